// Stand-in for Minecraft's GsonHelper JSON accessors.
package net.minecraft.util;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class GsonHelper {
    private GsonHelper() {}

    public static String m_13906_(JsonObject json, String key) {
        if (!json.has(key) || !json.get(key).isJsonPrimitive()) throw new JsonSyntaxException("Missing " + key + ", expected to find a string");
        return json.get(key).getAsString();
    }

    public static int m_13824_(JsonObject json, String key, int fallback) {
        // Accepts a string such as "5" here, while Minecraft requires a JSON number.
        return json.has(key) ? json.get(key).getAsInt() : fallback;
    }
}
