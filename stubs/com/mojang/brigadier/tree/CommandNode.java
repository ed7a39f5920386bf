// Small working replacement for Brigadier's CommandNode: a literal or an argument with children,
// a requirement, an optional command and, for arguments, optional suggestions.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final String name;
    private final ArgumentType<?> type;
    private final Predicate<S> requirement;
    private final Command<S> command;
    private final SuggestionProvider<S> suggestions;

    public CommandNode(String name, ArgumentType<?> type, Predicate<S> requirement, Command<S> command, SuggestionProvider<S> suggestions) {
        this.name = name;
        this.type = type;
        this.requirement = requirement;
        this.command = command;
        this.suggestions = suggestions;
    }

    public String getName() {
        return name;
    }

    public Command<S> getCommand() {
        return command;
    }

    public Collection<CommandNode<S>> getChildren() {
        return children.values();
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public void addChild(CommandNode<S> node) {
        // A second child of the same name replaces the first; Brigadier merges the two.
        children.put(node.name, node);
    }

    /** A literal must match its name; an argument stores its parsed value under its name. */
    public void parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        if (type == null) {
            int start = reader.getCursor();
            if (!reader.readUnquotedString().equals(name)) {
                reader.setCursor(start);
                throw new CommandSyntaxException("Unknown or incomplete command");
            }
        } else {
            arguments.put(name, type.parse(reader));
        }
    }

    public void listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException {
        if (type == null) {
            // Not lowercased, so a literal with capitals is offered only on empty input, unlike
            // Brigadier.
            if (name.startsWith(builder.getRemainingLowerCase())) builder.suggest(name);
        } else if (suggestions != null) {
            // With no provider nothing is offered; Brigadier falls back to the argument type.
            suggestions.getSuggestions(context, builder);
        }
    }
}
