// Small working replacement for Brigadier's StringReader: a cursor over the command line.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    public char read() {
        return string.charAt(cursor++);
    }

    public void skip() {
        cursor++;
    }

    /**
     * Stops only at a space and throws when empty; Brigadier stops at characters outside letters,
     * digits and _-.+ and returns empty.
     */
    public String readUnquotedString() throws CommandSyntaxException {
        int start = cursor;
        while (canRead() && peek() != ' ') cursor++;
        if (start == cursor) throw new CommandSyntaxException("Expected a value at position " + start);
        return string.substring(start, cursor);
    }

    public String readString() throws CommandSyntaxException {
        if (!canRead() || peek() != '"') return readUnquotedString();
        skip();
        StringBuilder result = new StringBuilder();
        while (canRead()) {
            char c = read();
            // Any character may be escaped, unlike Brigadier.
            if (c == '\\' && canRead()) result.append(read());
            else if (c == '"') return result.toString();
            else result.append(c);
        }
        throw new CommandSyntaxException("Unclosed quoted string");
    }

    public int readInt() throws CommandSyntaxException {
        String number = readUnquotedString();
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid integer '" + number + "'");
        }
    }

    public double readDouble() throws CommandSyntaxException {
        String number = readUnquotedString();
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid double '" + number + "'");
        }
    }
}
