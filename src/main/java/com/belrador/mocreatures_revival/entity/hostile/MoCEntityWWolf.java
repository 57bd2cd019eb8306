package com.belrador.mocreatures_revival.entity.hostile;

import com.belrador.mocreatures_revival.entity.LegacyMoCMob;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * Wild wolf: the legacy mob's wandering and sounds, plus a melee attack on players. Attributes
 * come from LegacyMoCMob.createAttributes().
 */
public class MoCEntityWWolf extends LegacyMoCMob {

    public MoCEntityWWolf(EntityType<? extends MoCEntityWWolf> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2D, true));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /**
     * A spawn egg always passes; otherwise not on peaceful, only in the dark like the other hostile
     * mobs, and only on a block a mob can stand on.
     */
    public static boolean canSpawn(EntityType<MoCEntityWWolf> type, ServerLevelAccessor level, MobSpawnType reason,
            BlockPos pos, RandomSource random) {
        return reason == MobSpawnType.SPAWN_EGG || (level.m_46791_() != Difficulty.PEACEFUL
                && level.m_46803_(pos) <= 7 && level.m_8055_(pos.m_7495_()).m_60643_(level, pos.m_7495_(), type));
    }

    /** The file name with its extension, as the renderer reads it. */
    public String getTextureName() {
        return "wwolf.png";
    }
}
