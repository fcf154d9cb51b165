// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.io.*;
import java.util.*;

public record Component(String text, Object[] args) {
    private static final Map<String, Map<?, ?>> LANGUAGES = new HashMap<>();

    public static Component literal(String text) { return new Component(text, null); }
    public static Component translatable(String key, Object... args) { return new Component(key, args); }

    public String getString() {
        if (args == null) {
            return text;
        }
        String[] parts = text.split("\\.");
        // Reads en_us.json of the namespace named by the key's second dot-separated part rather
        // than the game's loaded language; an unknown key shows as itself.
        Object format = LANGUAGES.computeIfAbsent(parts.length > 1 ? parts[1] : "minecraft", Component::load).get(text);
        return String.format(Objects.toString(format, text), Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
    }

    private static Map<?, ?> load(String namespace) {
        try (InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            return in == null ? Map.of() : new com.google.gson.Gson().fromJson(new InputStreamReader(in, "UTF-8"), Map.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
