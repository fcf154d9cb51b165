// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import com.electronwill.nightconfig.core.Config;

public record ModConfigSpec(List<IntValue> values) {
    public void load(Path file) {
        try {
            // A missing file gives defaults and is not created, unlike NeoForge, which writes one.
            Config config = Files.exists(file) ? new com.electronwill.nightconfig.toml.TomlParser().parse(Files.readString(file)) : Config.inMemory();
            for (IntValue value : values) {
                value.value = config.get(value.path) instanceof Number n ? (int) Math.max(value.min, Math.min(value.max, n.longValue())) : value.defaultValue;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<IntValue> values = new ArrayList<>();

        /**
         * The comment is discarded here, where NeoForge writes it into the file.
         */
        public Builder comment(String comment) { return this; }
        public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values)); }
        public Builder push(String name) { path.add(name); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            IntValue value = new IntValue(new ArrayList<>(path), defaultValue, min, max);
            value.path.add(name);
            values.add(value);
            return value;
        }
    }

    public static class IntValue {
        private final List<String> path;
        private final int defaultValue, min, max;
        private int value;

        IntValue(List<String> path, int... range) { this.path = path; value = defaultValue = range[0]; min = range[1]; max = range[2]; }
        public int get() { return value; }
    }
}
