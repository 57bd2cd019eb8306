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
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Stream;
import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraftforge.registries.ForgeRegistries;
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

    /** The biomes of the server being loaded, which the dimensions' biome sources name. */
    private static Map<ResourceLocation, Holder<Biome>> biomes;

    /** The overworld (flat plains: bedrock, two dirt, grass) and a level per dimension JSON; the damage types, configured features and biomes into the server's registries. */
    public static void loadLevels(MinecraftServer server) {
        MappedRegistry<DamageType> damageTypes = (MappedRegistry<DamageType>) server.m_206579_().<DamageType>m_175515_(Registries.f_268580_);
        readData("damage_type").forEach((id, json) -> damageTypes.register(id,
                new DamageType(json.get("message_id").getAsString(), json.has("exhaustion") ? json.get("exhaustion").getAsFloat() : 0.0F)));
        loadBiomes(server);
        Map<ResourceLocation, JsonObject> types = readData("dimension_type");
        Map<ResourceLocation, JsonObject> dims = readData("dimension");
        // The seed is drawn anew on every load, whereas the host takes it from the world's saved
        // options, so generation differs between runs.
        long seed = new java.util.Random().nextLong();
        // Without an overworld JSON, the overworld is a flat plains level of bedrock, two dirt and
        // grass, unlike the host, whose default overworld uses noise terrain.
        if (!dims.containsKey(Level.f_46428_.m_135782_())) server.addLevel(new ServerLevel(server, Level.f_46428_, DimensionType.OVERWORLD,
                new FlatLevelSource(List.of(Blocks.f_50752_.m_49966_(), Blocks.f_50493_.m_49966_(), Blocks.f_50493_.m_49966_(), Blocks.f_50440_.m_49966_()), biome(Biomes.f_48202_.m_135782_())), seed));
        dims.forEach((id, json) -> server.addLevel(new ServerLevel(server, ResourceKey.m_135785_(Registries.f_256858_, id),
                dimensionType(json.get("type").getAsString(), types), generator(id, json.getAsJsonObject("generator")), seed)));
        biomes = null;
        net.minecraft.world.level.biome.Biome.applyBiomeModifiers(server);
    }

    /** A biome of the server being loaded, by id. */
    public static Holder<Biome> biome(ResourceLocation id) {
        Holder<Biome> biome = biomes.get(id);
        if (biome == null) throw new IllegalStateException("Unknown biome " + id);
        return biome;
    }

    /**
     * Configured features (through the registered features), placed features and biomes from data/<ns>/worldgen/; plains is built in.
     * A biome keeps its spawners per category name, its spawn costs and its placed features per generation step.
     */
    private static void loadBiomes(MinecraftServer server) {
        MappedRegistry<ConfiguredFeature<?, ?>> configured = (MappedRegistry<ConfiguredFeature<?, ?>>) server.m_206579_().<ConfiguredFeature<?, ?>>m_175515_(Registries.f_256911_);
        readData("worldgen/configured_feature").forEach((id, json) -> {
            Feature<?> feature = GameData.getRegistry(Registries.f_256833_).getValue(new ResourceLocation(json.get("type").getAsString()));
            if (feature == null) throw new IllegalStateException("Configured feature " + id + ": unknown feature " + json.get("type"));
            configured.register(id, configure(feature, json.get("config")));
        });
        Map<ResourceLocation, PlacedFeature> placed = new LinkedHashMap<>();
        readData("worldgen/placed_feature").forEach((id, json) -> {
            ResourceKey<ConfiguredFeature<?, ?>> key = ResourceKey.m_135785_(Registries.f_256911_, new ResourceLocation(json.get("feature").getAsString()));
            List<PlacementModifier> modifiers = new ArrayList<>();
            if (json.has("placement")) json.getAsJsonArray("placement").forEach(e -> modifiers.add(PlacementModifier.fromJson(e.getAsJsonObject())));
            placed.put(id, new PlacedFeature(configured.m_246971_(key), modifiers));
        });
        MappedRegistry<Biome> registry = (MappedRegistry<Biome>) server.m_206579_().<Biome>m_175515_(Registries.f_256952_);
        biomes = new LinkedHashMap<>();
        biomes.put(Biomes.f_48202_.m_135782_(), registry.m_255290_(Biomes.f_48202_, new Biome()));
        readData("worldgen/biome").forEach((id, json) -> {
            MobSpawnSettings mobs = new MobSpawnSettings();
            json.getAsJsonObject("spawners").entrySet().forEach(category -> category.getValue().getAsJsonArray().forEach(e ->
                mobs.addSpawn(Arrays.stream(MobCategory.values()).filter(c -> c.m_21607_().equals(category.getKey())).findFirst().orElseThrow(),
                        MobSpawnSettings.SpawnerData.fromJson(e.getAsJsonObject(), "Biome " + id))));
            json.getAsJsonObject("spawn_costs").entrySet().forEach(cost -> mobs.addCost(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(cost.getKey())),
                    new MobSpawnSettings.MobSpawnCost(cost.getValue().getAsJsonObject().get("energy_budget").getAsDouble(), cost.getValue().getAsJsonObject().get("charge").getAsDouble())));
            List<List<PlacedFeature>> steps = new ArrayList<>();
            for (JsonElement step : json.getAsJsonArray("features")) {
                List<PlacedFeature> features = new ArrayList<>();
                step.getAsJsonArray().forEach(f -> features.add(Objects.requireNonNull(placed.get(new ResourceLocation(f.getAsString())), "Biome " + id + ": unknown placed feature " + f)));
                steps.add(features);
            }
            // Only spawners, spawn costs, features and temperature are read; the host's biome also
            // takes effects, carvers, downfall and precipitation from the same JSON, which are
            // ignored here.
            biomes.put(id, registry.register(id, new Biome(mobs, json.get("temperature").getAsFloat(), steps)));
        });
    }

    @SuppressWarnings("unchecked")
    private static <FC extends FeatureConfiguration> ConfiguredFeature<FC, Feature<FC>> configure(Feature<FC> feature, JsonElement config) {
        return new ConfiguredFeature<>(feature, feature.codec().read(config));
    }

    private static DimensionType dimensionType(String name, Map<ResourceLocation, JsonObject> types) {
        JsonObject t = types.get(new ResourceLocation(name));
        // A dimension type absent from the data falls back to the built-in nether or overworld,
        // and only six fields are read, where the host's dimension type also reads others such as
        // logical height and infiniburn.
        if (t == null) return name.equals("minecraft:the_nether") ? DimensionType.NETHER : DimensionType.OVERWORLD;
        return new DimensionType(t.get("has_skylight").getAsBoolean(), t.get("has_ceiling").getAsBoolean(), t.get("ultrawarm").getAsBoolean(),
                t.get("ambient_light").getAsFloat(), t.get("min_y").getAsInt(), t.get("height").getAsInt());
    }

    /** "minecraft:flat" from its layers and biome; any other type read by the codec registered in the chunk generator registry. */
    private static ChunkGenerator generator(ResourceLocation dimension, JsonObject json) {
        ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
        // A flat generator takes only its layers and biome; the host's flat settings also read
        // features, lakes and structure overrides, which this stub ignores.
        if (type.toString().equals("minecraft:flat")) {
            List<BlockState> layers = new ArrayList<>();
            for (JsonElement e : json.getAsJsonObject("settings").getAsJsonArray("layers")) {
                ResourceLocation blockId = new ResourceLocation(e.getAsJsonObject().get("block").getAsString());
                Block block = BuiltInRegistries.f_256975_.m_7745_(blockId);
                if (block == null) throw new IllegalStateException("Dimension " + dimension + ": unknown block " + blockId);
                layers.addAll(Collections.nCopies(e.getAsJsonObject().get("height").getAsInt(), block.m_49966_()));
            }
            return new FlatLevelSource(layers, biome(new ResourceLocation(json.getAsJsonObject("settings").get("biome").getAsString())));
        }
        Codec<? extends ChunkGenerator> codec = GameData.getRegistry(Registries.f_256783_).getValue(type);
        if (codec == null) throw new IllegalStateException("Dimension " + dimension + ": unknown chunk generator " + type);
        return codec.read(json);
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
                            // On duplicate ids the earliest class path root wins, whereas the host
                            // lets the higher-priority pack in its stack override the lower ones.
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
