/*
 * Grows a MoCGradualGrowth mob to adulthood when a player uses the greatness potion on it. The
 * interaction handler writes three persistent-data entries: an active flag, the starting age and a
 * tick counter. The living-tick handler reads those entries each tick, moves the age toward the
 * maximum over GROWTH_DURATION ticks, then removes them. Those stored entries are the only link
 * between the two handlers, so the growth carries on across ticks without any field on the entity.
 */
package com.belrador.mocreatures_revival;

import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "mo_creatures_revival")
public final class MoCGreatnessPotionEvents {
    /**
     * Number of tick-handler calls the growth is spread over; the final age is reached on the call
     * where the counter hits this value.
     */
    private static final int GROWTH_DURATION = 120;
    private static final String ACTIVE_TAG = "MoCGreatnessGrowth";
    private static final String START_AGE_TAG = "MoCGreatnessStartAge";
    private static final String TICKS_TAG = "MoCGreatnessTicks";

    private MoCGreatnessPotionEvents() {
    }

    @SubscribeEvent
    public static void useGreatnessPotion(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof LivingEntity living) || !(event.getTarget() instanceof MoCGradualGrowth growth)) {
            return;
        }

        ItemStack stack = event.getItemStack();
        // Adult mobs are skipped, so the potion is not used up on them.
        if (!isGreatnessPotion(stack) || growth.isMoCAdult()) {
            return;
        }

        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.m_19078_(event.getLevel().f_46443_));
        if (event.getLevel().f_46443_) {
            return;
        }

        CompoundTag data = living.getPersistentData();
        data.m_128379_(ACTIVE_TAG, true);
        // Each tick computes the age from this fixed starting value rather than the current age,
        // so rounding never builds up.
        data.m_128405_(START_AGE_TAG, growth.getMoCAge());
        data.m_128405_(TICKS_TAG, 0);

        SoundEvent sound = ModSounds.get("transform");
        living.m_9236_().m_5594_(
            null,
            living.m_20183_(),
            sound == null ? SoundEvents.f_12616_ : sound,
            living.m_5720_(),
            1.0F,
            1.0F
        );

        // Unless the abilities flag f_35937_ is set, one potion is used and an Items.f_42590_
        // stack is handed back. The bottle replaces the held stack if that stack ran out.
        // Otherwise it goes to the inventory, or is dropped when the inventory refuses it.
        if (!event.getEntity().m_150110_().f_35937_) {
            stack.m_41774_(1);
            ItemStack bottle = new ItemStack(Items.f_42590_);
            if (stack.m_41619_()) {
                event.getEntity().m_21008_(event.getHand(), bottle);
            } else if (!event.getEntity().m_150109_().m_36054_(bottle)) {
                event.getEntity().m_36176_(bottle, false);
            }
        }
    }

    @SubscribeEvent
    public static void tickGreatnessGrowth(LivingEvent.LivingTickEvent event) {
        LivingEntity living = event.getEntity();
        // The handler returns early when the level flag f_46443_ is set, so growth is only
        // advanced where it is false.
        if (living.m_9236_().f_46443_ || !(living instanceof MoCGradualGrowth growth)) {
            return;
        }

        CompoundTag data = living.getPersistentData();
        if (!data.m_128471_(ACTIVE_TAG)) {
            return;
        }

        // If the start entry is missing, the current age is used as the base.
        int startAge = data.m_128441_(START_AGE_TAG) ? data.m_128451_(START_AGE_TAG) : growth.getMoCAge();
        int maxAge = growth.getMoCMaxAge();
        int ticks = data.m_128451_(TICKS_TAG) + 1;
        float progress = Math.min(1.0F, ticks / (float) GROWTH_DURATION);
        // Example: startAge 10, maxAge 130, tick 30 gives progress 0.25, so age = 10 + round(120 ×
        // 0.25) = 40. Progress is capped at 1, so the age never overshoots maxAge.
        int age = startAge + Math.round((maxAge - startAge) * progress);

        growth.setMoCAge(age);
        growth.setMoCAdult(age >= maxAge);
        data.m_128405_(TICKS_TAG, ticks);

        // The last tick sets the exact maximum age and adult status, then removes all three
        // entries so later ticks return at the active check.
        if (ticks >= GROWTH_DURATION) {
            growth.setMoCAge(maxAge);
            growth.setMoCAdult(true);
            data.m_128473_(ACTIVE_TAG);
            data.m_128473_(START_AGE_TAG);
            data.m_128473_(TICKS_TAG);
        }
    }

    private static boolean isGreatnessPotion(ItemStack stack) {
        RegistryObject<Item> potion = ModItems.LEGACY_ITEMS.get("greatness_potion");
        return potion != null && potion.isPresent() && stack.m_150930_(potion.get());
    }
}
