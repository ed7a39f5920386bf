// Small working replacement for Brigadier's Suggestions: the offered completions.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> getList) {
}
