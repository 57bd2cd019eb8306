// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.util.random.WeightedEntry;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

/** Spawners per category and spawn costs per type; empty unless filled. */
public class MobSpawnSettings {
    private final Map<MobCategory, List<SpawnerData>> spawners = new HashMap<>();
    private final Map<EntityType<?>, MobSpawnCost> costs = new HashMap<>();
    public WeightedRandomList<SpawnerData> m_151798_(MobCategory c) { return WeightedRandomList.m_146328_(spawners.getOrDefault(c, List.of())); }
    public MobSpawnCost m_48345_(EntityType<?> type) { return costs.get(type); }
    public void addSpawn(MobCategory c, SpawnerData d) { spawners.computeIfAbsent(c, k -> new ArrayList<>()).add(d); }
    public void addCost(EntityType<?> type, MobSpawnCost cost) { costs.put(type, cost); }

    public record MobSpawnCost(double f_48385_, double f_48386_) {}

    public static class SpawnerData extends WeightedEntry.IntrusiveBase {
        public final EntityType<?> f_48404_;
        public final int f_48405_;
        public final int f_48406_;
        public SpawnerData(EntityType<?> type, int weight, int min, int max) { super(weight); f_48404_ = type; f_48405_ = min; f_48406_ = max; }
        /** A spawner as data files write it ("type", "weight", "minCount", "maxCount"); where names the file for the error. */
        public static SpawnerData fromJson(com.google.gson.JsonObject s, String where) {
            EntityType<?> type = net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getValue(new net.minecraft.resources.ResourceLocation(s.get("type").getAsString()));
            if (type == null) throw new IllegalStateException(where + ": unknown entity type " + s.get("type").getAsString());
            return new SpawnerData(type, s.get("weight").getAsInt(), s.get("minCount").getAsInt(), s.get("maxCount").getAsInt());
        }
    }
}
