// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.biome;

import com.google.gson.JsonElement;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.WorldLoader;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class Biome {
    private final MobSpawnSettings mobSettings;
    private final float temperature;
    private final List<List<PlacedFeature>> features;
    public Biome() { this(new MobSpawnSettings(), 0.8F); }
    public Biome(MobSpawnSettings mobs, float temperature) { this(mobs, temperature, List.of()); }
    public Biome(MobSpawnSettings mobs, float temperature, List<List<PlacedFeature>> features) { this.mobSettings = mobs; this.temperature = temperature; this.features = features; }
    /** The placed features of each generation step, in step order. */
    public List<List<PlacedFeature>> features() { return features; }
    public MobSpawnSettings m_47518_() { return mobSettings; }
    public float m_47554_() { return temperature; }
    public boolean m_198904_(net.minecraft.core.BlockPos pos) { return temperature < 0.15F; }
    public boolean m_198906_(net.minecraft.core.BlockPos pos) { return temperature >= 0.15F; }

    /**
     * Forge's biome modifiers of type forge:add_spawns (data/<ns>/forge/biome_modifier/*.json): each spawner goes into
     * the spawn list of its type's category in every level biome that "biomes" names (a "#tag", an id, or a list of them).
     * The overworld's biome is in #minecraft:is_overworld, the nether's in #minecraft:is_nether.
     */
    public static void applyBiomeModifiers(MinecraftServer server) {
        for (ServerLevel level : server.m_129785_()) {
            String tag = level.m_46472_() == Level.f_46428_ ? "is_overworld" : level.m_46472_() == Level.f_46429_ ? "is_nether" : null;
            if (tag != null) TagKey.add(TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("minecraft", tag)), level.m_204166_(BlockPos.f_121853_).m_203334_());
        }
        WorldLoader.readData("forge/biome_modifier").forEach((id, json) -> {
            if (!json.get("type").getAsString().equals("forge:add_spawns")) return;
            JsonElement spawners = json.get("spawners");
            for (ServerLevel level : server.m_129785_()) {
                Holder<Biome> biome = level.m_204166_(BlockPos.f_121853_);
                if (!names(biome, json.get("biomes"))) continue;
                for (JsonElement e : spawners.isJsonArray() ? spawners.getAsJsonArray() : List.of(spawners)) {
                    MobSpawnSettings.SpawnerData spawner = MobSpawnSettings.SpawnerData.fromJson(e.getAsJsonObject(), "Biome modifier " + id);
                    biome.m_203334_().m_47518_().addSpawn(spawner.f_48404_.m_20674_(), spawner);
                }
            }
        });
    }

    private static boolean names(Holder<Biome> biome, JsonElement biomes) {
        if (biomes.isJsonArray()) {
            for (JsonElement e : biomes.getAsJsonArray()) if (names(biome, e)) return true;
            return false;
        }
        String name = biomes.getAsString();
        return name.startsWith("#") ? biome.m_203656_(TagKey.m_203882_(Registries.f_256952_, new ResourceLocation(name.substring(1))))
                : biome.m_203373_(new ResourceLocation(name));
    }
}
