// Small working replacement for Brigadier's ParseResults: how far a command line matched the tree.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParseResults<S> {
    final String input;
    final S source;
    Map<String, Object> arguments = new LinkedHashMap<>();
    CommandNode<S> node;
    CommandSyntaxException error;
    boolean matched;

    ParseResults(String input, S source) {
        this.input = input;
        this.source = source;
    }
}
