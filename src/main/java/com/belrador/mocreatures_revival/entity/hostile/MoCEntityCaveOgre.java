/*
 * Defines the cave variant of the ogre. It reuses the parent's attributes with max health raised
 * to 50, takes its block-destroying force from a config value and reports itself harmed by
 * daylight. Its spawn check wraps the parent's: spawn eggs always succeed, while any other reason
 * must pass a habitat test and then the ogre check.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import com.belrador.mocreatures_revival.MoCAurorianCompat;
import com.belrador.mocreatures_revival.MoCOgreConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Cave ogre: spawns in an ogre lair, below the surface in the Aurorian, or
 * below y=50 without sky access elsewhere.
 */
public class MoCEntityCaveOgre extends MoCEntityOgre {

    public MoCEntityCaveOgre(EntityType<? extends MoCEntityCaveOgre> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Every attribute other than the one overridden below is inherited unchanged from the ogre
        // builder.
        return MoCEntityOgre.createAttributes()
                .m_22268_(Attributes.f_22276_, 50.0D);   // max health
    }

    @Override
    public float getDestroyForce() {
        // The config value is read on each call, so a config change applies without respawning;
        // the Double is narrowed to float.
        return ((Double) MoCOgreConfig.CAVE_STRENGTH.get()).floatValue();
    }

    // This ogre is harmed by daylight.
    @Override
    protected boolean isHarmedByDaylight() {
        return true;
    }

    public static boolean canSpawn(EntityType<? extends MoCEntityOgre> type,
                                   ServerLevelAccessor level, MobSpawnType reason,
                                   BlockPos pos, RandomSource rand) {
        // Spawn eggs skip both the habitat test and the parent ogre check.
        if (reason == MobSpawnType.SPAWN_EGG) {
            return true;
        }
        return canSpawnInHabitat(level, pos)
                && MoCEntityOgre.canSpawn(type, level, reason, pos, rand);
    }

    static boolean canSpawnInHabitat(LevelAccessor level,
                                     BlockPos pos) {
        // A lair accepts any position, before the Aurorian or depth checks are reached.
        if (isOgreLair(level)) {
            return true;
        }
        if (MoCAurorianCompat.isAurorian(level, pos)) {
            // In the Aurorian the position must lie below the top of the no-leaves motion-blocking
            // heightmap in its column and must not see the sky.
            return pos.m_123342_() < level.m_5452_(
                    Heightmap.Types
                            .MOTION_BLOCKING_NO_LEAVES, pos).m_123342_()
                    && !level.m_45527_(pos);
        }
        // Example: y=49 under a roof passes; y=50, or any spot that sees the sky, fails.
        return pos.m_123342_() < 50 && !level.m_45527_(pos);
    }
}
