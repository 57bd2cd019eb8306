// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.animal;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public abstract class Animal extends AgeableMob {
    private int inLove;
    private UUID loveCause;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    // Spawns on any solid block.
    public static boolean m_218104_(EntityType<? extends Animal> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Only checks that the block below is not air; Minecraft also requires that block to be in
        // its animal spawn tag and enough light.
        return !level.m_8055_(pos.m_7495_()).m_60795_();
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.m_146764_() != 0) this.inLove = 0;
        if (this.inLove > 0) this.inLove--;
    }

    /**
     * Always false here, so mobInteract never feeds or breeds through the base class; Minecraft's
     * base version accepts wheat.
     */
    public boolean m_6898_(ItemStack stack) {
        return false;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (this.m_6898_(stack)) {
            if (this.m_146764_() == 0 && this.m_5957_()) {
                if (!this.m_9236_().f_46443_) {
                    this.m_142075_(player, hand, stack);
                    this.m_27595_(player);
                }
                return InteractionResult.SUCCESS;
            }
            if (this.m_6162_()) {
                this.m_142075_(player, hand, stack);
                this.m_146762_(Math.min(0, this.m_146764_() + 2400));
                return InteractionResult.SUCCESS;
            }
        }
        return super.m_6071_(player, hand);
    }

    protected void m_142075_(Player player, InteractionHand hand, ItemStack stack) {
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
    }

    public boolean m_5957_() {
        return this.inLove <= 0;
    }

    public void m_27595_(Player player) {
        this.inLove = 600;
        if (player != null) this.loveCause = player.m_20148_();
    }

    public void m_27601_(int ticks) {
        this.inLove = ticks;
    }

    public int m_27591_() {
        return this.inLove;
    }

    public ServerPlayer m_27592_() {
        if (this.loveCause == null) return null;
        Player player = this.m_9236_().m_46003_(this.loveCause);
        return player instanceof ServerPlayer sp ? sp : null;
    }

    public boolean m_27593_() {
        return this.inLove > 0;
    }

    public void m_27594_() {
        this.inLove = 0;
    }

    public boolean m_7848_(Animal other) {
        return other != this && other.getClass() == this.getClass() && this.m_27593_() && other.m_27593_();
    }

    // Makes the baby from getBreedOffspring, puts it beside this animal and resets both parents.
    public void m_27563_(ServerLevel level, Animal partner) {
        AgeableMob baby = this.m_142606_(level, partner);
        if (baby == null) return;
        baby.m_6863_(true);
        baby.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0F, 0.0F);
        this.m_146762_(6000);
        partner.m_146762_(6000);
        this.m_27594_();
        partner.m_27594_();
        // Minecraft also drops experience and credits the breeding player; this stub only adds the
        // baby.
        level.m_7967_(baby);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("InLove", this.inLove);
        if (this.loveCause != null) tag.m_128362_("LoveCause", this.loveCause);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.inLove = tag.m_128451_("InLove");
        this.loveCause = tag.m_128403_("LoveCause") ? tag.m_128342_("LoveCause") : null;
    }
}
