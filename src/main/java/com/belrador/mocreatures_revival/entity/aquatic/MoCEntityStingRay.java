/*
 * Adds a tail sting to MoCEntityRay. On the server, an untamed ray outside PEACEFUL stings now and
 * then a player that m_45930_ finds. It also stings a player passed to m_6123_ while its tail is
 * idle. Each sting restarts tailCounter, which m_8107_ ages and isPoisoning reports. Both counters
 * persist across saves.
 */
package com.belrador.mocreatures_revival.entity.aquatic;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class MoCEntityStingRay extends MoCEntityRay {

    /**
     * Counts server-side m_8107_ calls since the last successful sting, but only while the ray is
     * untamed and the difficulty is not PEACEFUL.
     */
    private int poisonCounter;
    /**
     * 0 means the tail is idle; any positive value counts the steps since the last sting.
     */
    private int tailCounter;

    public MoCEntityStingRay(EntityType<? extends MoCEntityStingRay> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return MoCEntityRay.createAttributes()
                .m_22268_(Attributes.f_22276_, 10.0D);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Once a sting sets it to 1, the counter runs 2..51 on both sides and then drops back to
        // 0. At 0 it stays idle.
        if (tailCounter > 0 && ++tailCounter > 50) tailCounter = 0;
        // The tail counter above is advanced before this return, so it ages on both sides;
        // everything below runs only where f_46443_ is false.
        if (m_9236_().f_46443_) {
            return;
        }

        if (!isMoCTamed() && m_9236_().m_46791_() != Difficulty.PEACEFUL) {
            poisonCounter++;
            // Past 250, each call has a 1 in 30 draw; if no player qualifies, the counter keeps
            // rising and the draw repeats on later calls.
            if (poisonCounter > 250 && f_19796_.m_188503_(30) == 0 && poisonNearbyPlayer()) {
                poisonCounter = 0;
                tailCounter = 1;
            }
        }
    }

    @Override
    public boolean isPoisoning() {
        return tailCounter > 0;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        // The attacker is recorded only when super reported the hit and the difficulty is not
        // PEACEFUL; the result is always super's.
        if (!hurt || m_9236_().m_46791_() == Difficulty.PEACEFUL) return hurt;

        if (source.m_7639_() instanceof LivingEntity living && living != this) {
            m_6703_(living);
        }
        return hurt;
    }

    @Override
    public void m_6123_(Player player) {
        // The tailCounter == 0 test keeps repeated touches from stinging again until the tail
        // window ends.
        if (!isMoCTamed() && m_9236_().m_46791_() != Difficulty.PEACEFUL && tailCounter == 0) {
            sting(player);
        }
        super.m_6123_(player);
    }

    private boolean poisonNearbyPlayer() {
        Player player = m_9236_().m_45930_(this, 2.0D);
        if (player == null || player.m_7500_() || player.m_5833_()) return false;

        sting(player);
        return true;
    }

    private void sting(LivingEntity target) {
        target.m_147207_(new MobEffectInstance(MobEffects.f_19614_, 460, 0), this);
        target.m_6469_(m_269291_().m_269333_(this), 1.0F);
        m_5496_(SoundEvents.f_12295_, 0.7F, 1.0F);
        tailCounter = 1;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        // With looting 0 the bound is 1 + max(1, 1) = 2, which gives 1 or 2 items; with looting 2
        // the bound is 4, which gives 1 to 4 items.
        m_19983_(new ItemStack(Items.f_42579_, 1 + f_19796_.m_188503_(1 + Math.max(1, looting + 1))));
        if (f_19796_.m_188499_()) m_19983_(new ItemStack(Items.f_42532_));
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // These key names must match the ones read in m_7378_, or the counters lose their values
        // on reload.
        tag.m_128405_("PoisonCounter", poisonCounter);
        tag.m_128405_("TailCounter", tailCounter);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        poisonCounter = tag.m_128451_("PoisonCounter");
        tailCounter = tag.m_128451_("TailCounter");
    }
}
