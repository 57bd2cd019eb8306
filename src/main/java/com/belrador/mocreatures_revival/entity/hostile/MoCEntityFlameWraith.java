/*
 * A MoCEntityWraith variant that can take damage in daylight, calls m_20254_ on whatever it hits,
 * and returns true from m_5825_. Its attributes are built from Monster.m_33035_, not from the
 * parent class.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class MoCEntityFlameWraith extends MoCEntityWraith {
    /**
     * Passed to m_20254_ on each m_7327_ call outside levels where f_63857_ is true.
     */
    private static final int BURNING_TIME = 30;

    public MoCEntityFlameWraith(EntityType<? extends MoCEntityFlameWraith> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 15.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22280_, 0.25D)
                .m_22268_(Attributes.f_22281_, 3.0D)
                .m_22268_(Attributes.f_22282_, 0.0D)
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    @Override
    public void m_8107_() {
        if (!m_9236_().f_46443_
                && m_9236_().m_46461_()
                && !m_9236_().m_6042_().f_63856_()) {
            float brightness = m_213856_();
            // At brightness 1.0 the right side is (1.0 - 0.4) * 2 = 1.2, so the m_188501_ draw
            // times 30 must stay under 1.2. At 0.6 the right side is only 0.4.
            if (brightness > 0.5F
                    && m_9236_().m_45527_(m_20183_())
                    && f_19796_.m_188501_() * 30.0F < (brightness - 0.4F) * 2.0F) {
                m_6469_(m_269291_().m_269549_(), 2.0F);
            }
        }
        super.m_8107_();
    }

    @Override
    public boolean m_7327_(Entity entity) {
        if (!m_9236_().f_46443_ && !m_9236_().m_6042_().f_63857_()) {
            entity.m_20254_(BURNING_TIME);
        }
        return super.m_7327_(entity);
    }

    @Override
    public boolean m_6060_() {
        // Returns true on about 1 in 100 calls, with a fresh random draw each time.
        return f_19796_.m_188503_(100) == 0;
    }

    @Override
    public boolean m_5825_() {
        return true;
    }
}
