// Stand-in for Minecraft's language table: the entries of every assets/<modid>/lang/en_us.json
// on the class path, read once when first needed. A key without an entry reads as itself.
package net.minecraft.locale;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

public final class Language {
    private static Map<String, String> entries;

    private Language() {}

    public static synchronized String getOrDefault(String key) {
        if (entries == null) entries = load();
        return entries.getOrDefault(key, key);
    }

    private static Map<String, String> load() {
        Map<String, String> found = new HashMap<>();
        try {
            for (URL root : Collections.list(Thread.currentThread().getContextClassLoader().getResources("assets"))) {
                // Only class-path directories are read, so lang files inside jars are skipped,
                // unlike Minecraft, which loads them from its resource packs.
                if (!root.getProtocol().equals("file")) continue;
                try (DirectoryStream<Path> mods = Files.newDirectoryStream(Paths.get(root.toURI()))) {
                    for (Path mod : mods) {
                        Path file = mod.resolve("lang/en_us.json");
                        if (!Files.isRegularFile(file)) continue;
                        try (Reader reader = Files.newBufferedReader(file)) {
                            JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                                    .forEach(e -> found.put(e.getKey(), e.getValue().getAsString()));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
