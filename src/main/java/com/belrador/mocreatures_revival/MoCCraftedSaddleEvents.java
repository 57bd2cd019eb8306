/*
 * Lets the mod's "horsesaddle" item be put on any Saddleable mob, then returns that item when the
 * mob dies. Equipping stores a boolean mark in the mob's persistent data. The death handler checks
 * that mark to swap one Items.f_42450_ drop for the crafted item, then clears the mark.
 * saddleDropFor offers the same choice to other callers. Everything depends on craftedSaddle: when
 * that registry entry is missing it yields empty, and the crafted path is never taken.
 */
package com.belrador.mocreatures_revival;

import java.util.Iterator;
import java.util.Optional;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Saddleable;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "mo_creatures_revival")
public final class MoCCraftedSaddleEvents {
    /**
     * markCraftedSaddle and hasCraftedSaddle both use this key. The death handler only finds the
     * mark because both sides write and read this same key.
     */
    private static final String CRAFTED_SADDLE_TAG = "MoCCraftedSaddle";

    private MoCCraftedSaddleEvents() {
    }

    @SubscribeEvent
    public static void equipCraftedSaddleOnVanillaMounts(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof LivingEntity living) || !(event.getTarget() instanceof Saddleable saddleable)) {
            return;
        }

        ItemStack stack = event.getItemStack();
        // Any other item, or a mob whose m_6254_ is true or whose m_6741_ is false, is left to the
        // normal interaction.
        if (!isCraftedSaddle(stack) || saddleable.m_6254_() || !saddleable.m_6741_()) {
            return;
        }

        // The event is cancelled on both sides, and the result is derived from the level flag so
        // both sides agree. Only the side that passes the following return plays the sound, sets
        // the mark and uses up the item.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.m_19078_(event.getLevel().f_46443_));
        if (event.getLevel().f_46443_) {
            return;
        }

        saddleable.m_5853_(SoundSource.NEUTRAL);
        markCraftedSaddle(living, true);
        // One item is consumed unless the player's abilities flag f_35937_ is set.
        if (!event.getEntity().m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }

    @SubscribeEvent
    public static void dropCraftedSaddle(LivingDropsEvent event) {
        LivingEntity entity = event.getEntity();
        if (!(entity instanceof Saddleable saddleable) || !hasCraftedSaddle(entity) || !saddleable.m_6254_()) {
            return;
        }

        // One Items.f_42450_ drop is removed first so the mob does not drop both kinds. If the
        // list holds none, the crafted saddle is simply added.
        removeOneVanillaSaddleDrop(event);
        craftedSaddle().ifPresent(saddle -> event.getDrops().add(new ItemEntity(
            entity.m_9236_(),
            entity.m_20185_(),
            entity.m_20186_(),
            entity.m_20189_(),
            new ItemStack(saddle)
        )));
        // Clearing the mark means a later drop event for the same entity adds no second crafted
        // saddle.
        markCraftedSaddle(entity, false);
    }

    public static boolean isCraftedSaddle(ItemStack stack) {
        return craftedSaddle().map(stack::m_150930_).orElse(false);
    }

    public static void markCraftedSaddle(LivingEntity entity, boolean crafted) {
        entity.getPersistentData().m_128379_(CRAFTED_SADDLE_TAG, crafted);
    }

    public static boolean hasCraftedSaddle(LivingEntity entity) {
        return entity.getPersistentData().m_128471_(CRAFTED_SADDLE_TAG);
    }

    public static ItemStack saddleDropFor(LivingEntity entity) {
        // A marked mob with the registry entry present yields the crafted saddle. An unmarked mob,
        // or a missing entry, yields an Items.f_42450_ stack.
        return craftedSaddle().filter(saddle -> hasCraftedSaddle(entity)).map(ItemStack::new).orElseGet(() -> new ItemStack(Items.f_42450_));
    }

    private static Optional<Item> craftedSaddle() {
        // A missing map key or an absent registry object both give empty. In that case
        // isCraftedSaddle returns false and no crafted drop is added.
        RegistryObject<Item> saddle = ModItems.LEGACY_ITEMS.get("horsesaddle");
        return saddle != null && saddle.isPresent() ? Optional.of(saddle.get()) : Optional.empty();
    }

    private static void removeOneVanillaSaddleDrop(LivingDropsEvent event) {
        Iterator<ItemEntity> drops = event.getDrops().iterator();
        while (drops.hasNext()) {
            ItemEntity drop = drops.next();
            ItemStack stack = drop.m_32055_();
            if (stack.m_150930_(Items.f_42450_)) {
                // The stack shrinks by one rather than being dropped outright, so a stack of two
                // leaves one behind. The item entity is removed only when its stack ends up empty.
                // The return stops the loop after the first match.
                stack.m_41774_(1);
                if (stack.m_41619_()) {
                    drops.remove();
                }
                return;
            }
        }
    }
}
