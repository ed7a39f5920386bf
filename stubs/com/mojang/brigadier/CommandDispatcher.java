// Small working replacement for Brigadier's CommandDispatcher: registers literal and argument nodes,
// parses a command line against them (checking each node's requirement), runs the matched command
// and offers completions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>(null, null, s -> true, null, null);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public ParseResults<S> parse(String input, S source) {
        ParseResults<S> results = new ParseResults<>(input, source);
        results.matched = parseNodes(root, new StringReader(input), results);
        return results;
    }

    /**
     * Depth first, children in registration order, the first branch that reaches the end of the
     * line wins; Brigadier tries a matching literal alone, before any argument, and ranks all
     * candidate parses.
     */
    private boolean parseNodes(CommandNode<S> node, StringReader reader, ParseResults<S> results) {
        results.node = node;
        if (!reader.canRead()) return true;
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(results.source)) continue;
            int start = reader.getCursor();
            Map<String, Object> saved = new LinkedHashMap<>(results.arguments);
            try {
                child.parse(reader, results.arguments);
                if (reader.canRead() && reader.peek() != ' ') throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data");
                if (!reader.canRead()) {
                    results.node = child;
                    return true;
                }
                reader.skip();
                if (parseNodes(child, reader, results)) return true;
            } catch (CommandSyntaxException e) {
                results.error = e;
            }
            reader.setCursor(start);
            results.arguments = saved;
            results.node = node;
        }
        return false;
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (!parse.matched) throw parse.error != null ? parse.error : new CommandSyntaxException("Unknown or incomplete command");
        if (parse.node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command");
        return parse.node.getCommand().run(new CommandContext<>(parse.source, parse.arguments));
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    /** Completions for the last word of the parsed line. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        // The word starts after the last space, even inside quotes, and one builder is shared by
        // all children; Brigadier uses the parsed node ranges and merges each child's future.
        int start = parse.input.lastIndexOf(' ') + 1;
        ParseResults<S> prefix = parse(parse.input.substring(0, start), parse.source);
        SuggestionsBuilder builder = new SuggestionsBuilder(parse.input, start);
        if (!prefix.matched) return builder.buildFuture();
        CommandContext<S> context = new CommandContext<>(parse.source, prefix.arguments);
        for (CommandNode<S> child : prefix.node.getChildren()) {
            if (!child.canUse(parse.source)) continue;
            try {
                child.listSuggestions(context, builder);
            } catch (CommandSyntaxException ignored) {
                // a provider that fails offers nothing
            }
        }
        return builder.buildFuture();
    }
}
