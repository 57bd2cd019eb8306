/*
 * A MoCEntityOgre variant that returns true from m_5825_ and m_8028_. It reads its destroy force
 * from MoCOgreConfig.FIRE_STRENGTH. After the parent's death drops, it adds one f_42613_ stack.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import com.belrador.mocreatures_revival.MoCOgreConfig;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class MoCEntityFireOgre extends MoCEntityOgre {
    public MoCEntityFireOgre(EntityType<? extends MoCEntityFireOgre> type, Level level) {
        super(type, level);
        m_20254_(0);
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    public float getDestroyForce() {
        // The config value is cast to Double, so it must hold a Double or the cast throws
        // ClassCastException.
        return ((Double) MoCOgreConfig.FIRE_STRENGTH.get()).floatValue();
    }

    protected boolean m_8028_() {
        return true;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        m_19983_(new ItemStack(Items.f_42613_));
    }
}
