/*
 * Defines an item whose m_7203_ plays a sound and applies a configurable mob effect for a set
 * duration, then uses up one item and gives back an Items.f_42590_ stack.
 */
package com.belrador.mocreatures_revival.item;

import com.belrador.mocreatures_revival.ModMobEffects;
import com.belrador.mocreatures_revival.ModSounds;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class PerfumeItem extends Item {

    /**
     * Resolved with get() on each use, not in the constructor.
     */
    private final Supplier<MobEffect> effect;
    private final int duration;

    public PerfumeItem(Properties properties) {
        // Defaults to FRAGRANCE for 1800 ticks, which is 90 seconds at 20 ticks per second.
        this(properties, ModMobEffects.FRAGRANCE, 1800);
    }

    public PerfumeItem(Properties properties, Supplier<MobEffect> effect, int duration) {
        super(properties);
        this.effect = effect;
        this.duration = duration;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Sound and effect happen only when f_46443_ is false; the consumption below runs either
        // way.
        if (!level.f_46443_) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.PERFUME_SOUND.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

            MobEffect selectedEffect = this.effect.get();
            // The stronger fragrance replaces the regular one
            if (selectedEffect == ModMobEffects.ULTRA_FRAGRANCE.get()) {
                player.m_21195_(ModMobEffects.FRAGRANCE.get());
            }
            player.m_7292_(new MobEffectInstance(selectedEffect, this.duration));
        }

        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
            ItemStack emptyBottle = new ItemStack(Items.f_42590_);
            // If that was the last item, the bottle becomes the returned stack instead of going
            // into the inventory.
            if (stack.m_41619_()) {
                return InteractionResultHolder.m_19096_(emptyBottle);
            }
            // When m_36054_ returns false, the bottle goes to m_36176_ instead.
            if (!player.m_150109_().m_36054_(emptyBottle)) {
                player.m_36176_(emptyBottle, false);
            }
        }

        return InteractionResultHolder.m_19096_(stack);
    }
}
