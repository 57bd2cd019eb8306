package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.entity.LegacyMoCMob;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * The walking tree: a peaceful legacy mob that wanders. Attributes come from
 * LegacyMoCMob.createAttributes().
 */
public class MoCEntityEnt extends LegacyMoCMob {

    public MoCEntityEnt(EntityType<? extends MoCEntityEnt> type, Level level) {
        super(type, level);
    }

    /** The same sky-light and ground rules as the other land animals. */
    public static boolean canSpawn(EntityType<MoCEntityEnt> type, ServerLevelAccessor level, MobSpawnType reason,
            BlockPos pos, RandomSource random) {
        return MoCAnimalSpawns.canSpawn(type, level, reason, pos);
    }

    /** The file name with its extension, as the renderer reads it. */
    public String getTextureName() {
        return "ent.png";
    }
}
