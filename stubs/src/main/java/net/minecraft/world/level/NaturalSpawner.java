// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.ForgeEventFactory;

/** Natural spawning: picks from the biome's spawner list for a category (filled by the biome modifiers), a few tries per call. */
public final class NaturalSpawner {
    private NaturalSpawner() {}
    @FunctionalInterface public interface SpawnPredicate { boolean m_47106_(EntityType<?> type, BlockPos pos, ChunkAccess chunk); }
    @FunctionalInterface public interface AfterSpawnCallback { void m_47100_(Mob mob, ChunkAccess chunk); }
    /** A random column of the chunk, at a random height from the bottom up to its surface. */
    public static void m_47045_(MobCategory category, ServerLevel level, LevelChunk chunk, SpawnPredicate filter, AfterSpawnCallback after) {
        int x = chunk.m_7697_().m_45604_() + level.f_46441_.m_188503_(16);
        int z = chunk.m_7697_().m_45605_() + level.f_46441_.m_188503_(16);
        int top = level.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z);
        m_47038_(category, level, chunk, new BlockPos(x, level.f_46441_.m_216332_(level.m_141937_(), top), z), filter, after);
    }

    /** Four tries at pos and around it: a weighted spawner of the biome's list, placement, the type's rule and the caller's filter, then a finalized mob added. */
    public static void m_47038_(MobCategory category, ServerLevel level, ChunkAccess chunk, BlockPos pos, SpawnPredicate filter, AfterSpawnCallback after) {
        RandomSource random = level.f_46441_;
        SpawnGroupData group = null;
        for (int i = 0; i < 4; i++) {
            BlockPos at = i == 0 ? pos : pos.m_7918_(random.m_188503_(6) - random.m_188503_(6), 0, random.m_188503_(6) - random.m_188503_(6));
            WeightedRandomList<MobSpawnSettings.SpawnerData> list = ForgeEventFactory.getPotentialSpawns(level, category, at,
                    level.m_7726_().m_8481_() == null ? level.m_204166_(at).m_203334_().m_47518_().m_151798_(category)
                    : level.m_7726_().m_8481_().m_223133_(level.m_204166_(at), level.m_215010_(), category, at));
            MobSpawnSettings.SpawnerData data = list.m_216829_(random).orElse(null);
            if (data == null) return;
            EntityType<?> type = data.f_48404_;
            if (type.m_20674_() == MobCategory.MISC || !m_47051_(SpawnPlacements.m_21752_(type), level, at, type)
                    || !SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, at, random) || !filter.m_47106_(type, at, chunk)) continue;
            if (!(type.m_20615_(level) instanceof Mob mob)) continue;
            mob.m_7678_(at.m_123341_() + 0.5D, at.m_123342_(), at.m_123343_() + 0.5D, random.m_188501_() * 360.0F, 0.0F);
            if (!ForgeEventFactory.checkSpawnPosition(mob, level, MobSpawnType.NATURAL)) continue;
            group = ForgeEventFactory.onFinalizeSpawn(mob, level, level.m_6436_(at), MobSpawnType.NATURAL, group, null);
            level.m_47205_(mob);
            after.m_47100_(mob, chunk);
        }
    }
    public static boolean m_47051_(SpawnPlacements.Type placement, LevelReader level, BlockPos pos, EntityType<?> type) {
        if (placement == SpawnPlacements.Type.NO_RESTRICTIONS) return true;
        if (!level.m_8055_(pos).m_60812_(level, pos).m_83281_() || !level.m_8055_(pos.m_7494_()).m_60812_(level, pos.m_7494_()).m_83281_()) return false;
        if (placement == SpawnPlacements.Type.IN_WATER) return !level.m_6425_(pos).m_76178_();
        BlockPos below = pos.m_7495_();
        return level.m_8055_(below).m_60643_(level, below, type) && level.m_6425_(pos).m_76178_();
    }
}
