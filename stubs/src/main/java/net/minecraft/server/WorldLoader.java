// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;
import com.mojang.serialization.Codec;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraftforge.registries.GameData;

/** Reads the data files on the class path (data/<ns>/<folder>/<name>.json) and makes the server's levels and damage types. */
public final class WorldLoader {
    private WorldLoader() {}

    /** The overworld (flat: bedrock, two dirt, grass) and a level per dimension JSON; the damage types into the server's registries. */
    public static void loadLevels(MinecraftServer server) {
        MappedRegistry<DamageType> damageTypes = (MappedRegistry<DamageType>) server.m_206579_().<DamageType>m_175515_(Registries.f_268580_);
        readData("damage_type").forEach((id, json) -> damageTypes.register(id,
                new DamageType(json.get("message_id").getAsString(), json.has("exhaustion") ? json.get("exhaustion").getAsFloat() : 0.0F)));
        Map<ResourceLocation, JsonObject> types = readData("dimension_type");
        Map<ResourceLocation, JsonObject> dims = readData("dimension");
        long seed = new java.util.Random().nextLong();
        if (!dims.containsKey(Level.f_46428_.m_135782_())) server.addLevel(new ServerLevel(server, Level.f_46428_, DimensionType.OVERWORLD,
                new FlatLevelSource(List.of(Blocks.f_50752_.m_49966_(), Blocks.f_50493_.m_49966_(), Blocks.f_50493_.m_49966_(), Blocks.f_50440_.m_49966_())), seed));
        dims.forEach((id, json) -> server.addLevel(new ServerLevel(server, ResourceKey.m_135785_(Registries.f_256858_, id),
                dimensionType(json.get("type").getAsString(), types), generator(id, json.getAsJsonObject("generator")), seed)));
        net.minecraft.world.level.biome.Biome.applyBiomeModifiers(server);
    }

    private static DimensionType dimensionType(String name, Map<ResourceLocation, JsonObject> types) {
        JsonObject t = types.get(new ResourceLocation(name));
        if (t == null) return name.equals("minecraft:the_nether") ? DimensionType.NETHER : DimensionType.OVERWORLD;
        return new DimensionType(t.get("has_skylight").getAsBoolean(), t.get("has_ceiling").getAsBoolean(), t.get("ultrawarm").getAsBoolean(),
                t.get("ambient_light").getAsFloat(), t.get("min_y").getAsInt(), t.get("height").getAsInt());
    }

    /** "minecraft:flat" from its layers; any other type from the codec registered in the chunk generator registry. */
    private static ChunkGenerator generator(ResourceLocation dimension, JsonObject json) {
        ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
        if (type.toString().equals("minecraft:flat")) {
            List<BlockState> layers = new ArrayList<>();
            for (JsonElement e : json.getAsJsonObject("settings").getAsJsonArray("layers")) {
                ResourceLocation blockId = new ResourceLocation(e.getAsJsonObject().get("block").getAsString());
                Block block = BuiltInRegistries.f_256975_.m_7745_(blockId);
                if (block == null) throw new IllegalStateException("Dimension " + dimension + ": unknown block " + blockId);
                layers.addAll(Collections.nCopies(e.getAsJsonObject().get("height").getAsInt(), block.m_49966_()));
            }
            return new FlatLevelSource(layers);
        }
        Codec<? extends ChunkGenerator> codec = GameData.getRegistry(Registries.f_256783_).getValue(type);
        if (codec == null) throw new IllegalStateException("Dimension " + dimension + ": unknown chunk generator " + type);
        return codec.unitValue();
    }

    /** Every data/<ns>/<folder>/<path>.json on the class path, as ns:path -> its JSON; the first root holding an id wins. */
    public static Map<ResourceLocation, JsonObject> readData(String folder) {
        return readJson("data", folder);
    }

    /** The same for <top>/<ns>/<folder>/<path>.json, top being data or assets. */
    public static Map<ResourceLocation, JsonObject> readJson(String top, String folder) {
        Map<ResourceLocation, JsonObject> out = new LinkedHashMap<>();
        for (Path root : classPathRoots()) {
            if (!Files.isDirectory(root) && !root.toString().endsWith(".jar")) continue;
            try (FileSystem jar = Files.isDirectory(root) ? null : FileSystems.newFileSystem(root, (ClassLoader) null)) {
                Path data = jar == null ? root.resolve(top) : jar.getPath("/" + top);
                if (!Files.isDirectory(data)) continue;
                try (Stream<Path> namespaces = Files.list(data)) {
                    for (Path ns : namespaces.sorted().toList()) {
                        Path dir = ns.resolve(folder);
                        if (!Files.isDirectory(dir)) continue;
                        List<Path> files;
                        try (Stream<Path> walk = Files.walk(dir)) { files = walk.filter(p -> p.toString().endsWith(".json")).sorted().toList(); }
                        for (Path f : files) {
                            String path = dir.relativize(f).toString().replace('\\', '/');
                            ResourceLocation id = new ResourceLocation(ns.getFileName().toString().replace("/", ""), path.substring(0, path.length() - 5));
                            if (!out.containsKey(id)) out.put(id, JsonParser.parseString(Files.readString(f, StandardCharsets.UTF_8)).getAsJsonObject());
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException("Can't read " + root, e);
            }
        }
        return out;
    }

    /** The directories and jars the class loader reads from (those holding data/ or a manifest) and the java.class.path entries. */
    private static Set<Path> classPathRoots() {
        Set<Path> roots = new LinkedHashSet<>();
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            for (String marker : new String[] {"data", "META-INF/MANIFEST.MF"}) {
                for (URL url : Collections.list(loader.getResources(marker))) {
                    String s = url.toString();
                    if (s.startsWith("jar:file:")) roots.add(Path.of(new java.net.URI(s.substring(4, s.indexOf("!/")))));
                    else if (s.startsWith("file:")) roots.add(Path.of(url.toURI()).resolve(marker.equals("data") ? ".." : "../..").normalize());
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Can't list the class path", e);
        }
        for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
            if (!entry.isEmpty() && Files.exists(Path.of(entry))) roots.add(Path.of(entry).toAbsolutePath().normalize());
        }
        return roots;
    }
}
