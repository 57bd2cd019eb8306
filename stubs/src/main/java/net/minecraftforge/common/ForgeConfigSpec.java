// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraftforge.common;

import net.minecraftforge.fml.config.IConfigSpec;

import java.util.*;
import java.util.function.Supplier;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final List<ConfigValue<?>> values;
    private boolean loaded;
    private java.nio.file.Path file;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        for (ConfigValue<?> v : values) v.spec = this;
    }

    public boolean isLoaded() { return loaded; }

    /** Stand-in host side: give every value its default, mark the spec loaded and keep the file it saves to. */
    public void loadDefaults(java.nio.file.Path file) {
        for (ConfigValue<?> v : values) v.reset();
        loaded = true;
        this.file = file;
    }

    /** Writes every value to the config file as TOML: each section under its [header], comments as # lines. */
    public void save() {
        if (file == null) throw new IllegalStateException("Cannot save config value without assigned Config object present");
        StringBuilder out = new StringBuilder();
        String section = "";
        for (ConfigValue<?> v : values) {
            String at = String.join(".", v.path.subList(0, v.path.size() - 1));
            if (!at.equals(section)) out.append(out.length() > 0 ? "\n[" : "[").append(section = at).append("]\n");
            for (String line : v.comment) out.append("#").append(line).append("\n");
            Object value = v.get();
            out.append(v.path.get(v.path.size() - 1)).append(" = ").append(value instanceof String ? "\"" + value + "\"" : value).append("\n");
        }
        try {
            if (file.getParent() != null) java.nio.file.Files.createDirectories(file.getParent());
            java.nio.file.Files.writeString(file, out.toString());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public List<ConfigValue<?>> getValues() { return Collections.unmodifiableList(values); }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> path = new ArrayList<>();
        private String[] comment = new String[0];

        public Builder comment(String... comment) {
            this.comment = comment;
            return this;
        }

        /**
         * A pending comment() is not used up here, so it attaches to the next defined value; Forge
         * gives it to the pushed section.
         */
        public Builder push(String name) {
            path.addAll(Arrays.asList(name.split("\\.")));
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > path.size()) throw new IllegalArgumentException("Attempted to pop " + count + " elements when only " + path.size() + " exist");
            for (int i = 0; i < count; i++) path.remove(path.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(String name, V value) {
            List<String> full = new ArrayList<>(path);
            full.addAll(Arrays.asList(name.split("\\.")));
            ConfigValue<?> v = value;
            v.path = full;
            v.comment = comment;
            comment = new String[0];
            values.add(value);
            return value;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(path, new BooleanValue(defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(path, new IntValue(defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(path, new DoubleValue(defaultValue, min, max));
        }

        public ForgeConfigSpec build() {
            if (!path.isEmpty()) throw new IllegalStateException("Missing pop() before build(): " + path);
            return new ForgeConfigSpec(new ArrayList<>(values));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final T defaultValue;
        private T value;
        private List<String> path = List.of();
        private String[] comment = new String[0];
        private ForgeConfigSpec spec;

        ConfigValue(T defaultValue) {
            this.defaultValue = defaultValue;
        }

        public List<String> getPath() { return path; }

        public String[] getComment() { return comment; }

        public T getDefault() { return defaultValue; }

        @Override
        public T get() {
            if (spec == null) throw new IllegalStateException("Cannot get config value before spec is built");
            if (!spec.loaded) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return value;
        }

        /**
         * Works before loadDefaults() and is written to disk only by save(); Forge's set throws
         * when no config is loaded.
         */
        public void set(T value) {
            this.value = value;
        }

        public void save() {
            spec.save();
        }

        void reset() {
            value = defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) { super(defaultValue); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        /**
         * min and max are checked only against the default and then dropped, so set() takes any
         * number; Forge keeps the range to correct values read from the file.
         */
        IntValue(int defaultValue, int min, int max) {
            super(defaultValue);
            if (defaultValue < min || defaultValue > max) throw new IllegalArgumentException("Default out of range");
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double defaultValue, double min, double max) {
            super(defaultValue);
            if (defaultValue < min || defaultValue > max) throw new IllegalArgumentException("Default out of range");
        }
    }
}
