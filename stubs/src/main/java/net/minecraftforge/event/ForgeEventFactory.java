// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraftforge.event;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;

/** The host's hooks the mod calls; no listener of the mod needs their events, so each does the host's plain part. */
public class ForgeEventFactory {
    public static WeightedRandomList<MobSpawnSettings.SpawnerData> getPotentialSpawns(LevelAccessor level, MobCategory category, BlockPos pos,
                                                                                      WeightedRandomList<MobSpawnSettings.SpawnerData> oldList) {
        return oldList;
    }

    public static boolean checkSpawnPosition(Mob mob, ServerLevelAccessor level, MobSpawnType spawnType) {
        return mob.m_5545_(level, spawnType) && mob.m_6914_(level);
    }

    public static SpawnGroupData onFinalizeSpawn(Mob mob, ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                                 SpawnGroupData spawnData, CompoundTag spawnTag) {
        return mob.m_6518_(level, difficulty, spawnType, spawnData, spawnTag);
    }

    public static int getMaxSpawnPackSize(Mob mob) {
        return mob.m_5792_();
    }

    /**
     * Always false here, so no projectile impact is ever treated as cancelled; Forge posts an
     * impact event and reports whether a listener cancelled it.
     */
    public static boolean onProjectileImpact(Projectile projectile, HitResult ray) {
        return false;
    }

    public static boolean getMobGriefingEvent(Level level, Entity entity) {
        return level.m_46469_().m_46207_(GameRules.f_46132_);
    }

    /**
     * Always true here, so a mob may break any block; Forge posts a destroy-block event for the
     * entity and gives false when a listener cancels it.
     */
    public static boolean onEntityDestroyBlock(LivingEntity entity, BlockPos pos, BlockState state) {
        return true;
    }
}
