// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraftforge.fml.config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;

/** Loads the registered configs of a type: their defaults, then the values of config/<file> where it exists. */
public final class ConfigTracker {
    private ConfigTracker() {}

    public static void loadConfigs(ModConfig.Type type) {
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            if (config.getType() != type || !(config.getSpec() instanceof ForgeConfigSpec spec)) continue;
            Path file = Path.of("config", config.getFileName());
            spec.loadDefaults(file);
            // A missing file keeps the defaults and is not created, whereas Forge writes a default
            // config file.
            if (!Files.isRegularFile(file)) continue;
            Map<String, String> values = readToml(file);
            for (ForgeConfigSpec.ConfigValue<?> value : spec.getValues()) {
                String text = values.get(String.join(".", value.getPath()));
                if (text != null) set(value, text);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void set(ForgeConfigSpec.ConfigValue<?> value, String text) {
        Object def = value.getDefault();
        Object parsed = def instanceof Boolean ? (Object) Boolean.parseBoolean(text)
                : def instanceof Integer ? (Object) Integer.parseInt(text)
                : def instanceof Double ? (Object) Double.parseDouble(text)
                : text.replaceAll("^\"|\"$", "");
        ((ForgeConfigSpec.ConfigValue<Object>) value).set(parsed);
    }

    /** Plain TOML: [section] headers and key = value lines; answers "section.key" -> value text. */
    private static Map<String, String> readToml(Path file) {
        Map<String, String> out = new HashMap<>();
        String section = "";
        try {
            for (String raw : Files.readAllLines(file)) {
                // Text after the first # is cut, whether or not it is quoted, and only single-line
                // key = value entries are read by hand, where Forge parses the file with a TOML
                // library.
                String line = raw.contains("#") ? raw.substring(0, raw.indexOf('#')).trim() : raw.trim();
                if (line.startsWith("[") && line.endsWith("]")) section = line.substring(1, line.length() - 1).trim();
                else if (line.contains("=")) {
                    String key = line.substring(0, line.indexOf('=')).trim().replace("\"", "");
                    out.put(section.isEmpty() ? key : section + "." + key, line.substring(line.indexOf('=') + 1).trim());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out;
    }
}
