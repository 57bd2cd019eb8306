// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnPlacements {
    public enum Type { ON_GROUND, IN_WATER, NO_RESTRICTIONS, IN_LAVA }

    @FunctionalInterface
    public interface SpawnPredicate<T extends Entity> {
        boolean m_217080_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random);
    }

    private record Data(Heightmap.Types heightmap, Type placement, SpawnPredicate<?> predicate) {}
    private static final Map<EntityType<?>, Data> DATA_BY_TYPE = new HashMap<>();

    public static <T extends Mob> void m_21754_(EntityType<T> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<T> predicate) {
        // A second registration for the same type silently replaces the first here; vanilla throws
        // IllegalStateException on a duplicate.
        DATA_BY_TYPE.put(type, new Data(heightmap, placement, predicate));
    }

    /** Plumbing for the host's SpawnPlacementRegisterEvent: any entity type. */
    public static void register(EntityType<?> type, Type placement, Heightmap.Types heightmap, SpawnPredicate<?> predicate) {
        DATA_BY_TYPE.put(type, new Data(heightmap, placement, predicate));
    }

    public static Type m_21752_(EntityType<?> type) {
        Data d = DATA_BY_TYPE.get(type);
        return d == null ? Type.NO_RESTRICTIONS : d.placement;
    }

    public static Heightmap.Types m_21765_(EntityType<?> type) {
        Data d = DATA_BY_TYPE.get(type);
        return d == null ? Heightmap.Types.MOTION_BLOCKING_NO_LEAVES : d.heightmap;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> boolean m_217074_(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        Data d = DATA_BY_TYPE.get(type);
        return d == null || ((SpawnPredicate<T>) d.predicate).m_217080_(type, level, reason, pos, random);
    }
}
