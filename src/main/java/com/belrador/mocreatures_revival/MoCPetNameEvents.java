/*
 * Keeps tamed pets of this mod named and lets their owner open a naming screen. The tick handler
 * calls MoCPetNames.ensureName for each tamed pet on every tick where the level flag f_46443_ is
 * false. The interaction handler accepts an Items.f_42656_ stack, the legacy medallion, or the
 * item that species is tamed with, and cancels the normal use. If the clicking player is a
 * ServerPlayer who owns the pet, it sends that player a packet carrying the entity id, the current
 * name and the default name.
 */
package com.belrador.mocreatures_revival;

import com.belrador.mocreatures_revival.entity.MoCPetNames;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityBee;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityFlyLarva;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityInsect;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityDonkey;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityHorse;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityKitty;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityMule;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityOstrich;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityZebra;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.OpenPetNameScreenPacket;

import net.minecraft.server.level.ServerPlayer;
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
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "mo_creatures_revival")
public final class MoCPetNameEvents {
    private MoCPetNameEvents() {
    }

    @SubscribeEvent
    public static void keepTamedPetsNamed(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        // Untamed pets are ignored, so they are never given a name by this handler.
        if (entity.m_9236_().f_46443_ || !(entity instanceof MoCTameablePet pet) || !pet.isMoCTamed()) {
            return;
        }

        MoCPetNames.ensureName(entity);
    }

    @SubscribeEvent
    public static void openNameScreenWithNameItem(PlayerInteractEvent.EntityInteract event) {
        // Untamed pets fall through, so the same items keep their normal effect on them.
        if (!(event.getTarget() instanceof LivingEntity living) || !(event.getTarget() instanceof MoCTameablePet pet) || !pet.isMoCTamed()) {
            return;
        }

        ItemStack stack = event.getItemStack();
        if (!isNamingItem(living, stack)) {
            return;
        }

        // Cancelling happens before the owner check, so a click by a non-owner, or any click on
        // the side where the entity is not a ServerPlayer, is swallowed and does nothing more.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.m_19078_(event.getLevel().f_46443_));
        if (!(event.getEntity() instanceof ServerPlayer player) || !pet.isMoCOwnedBy(player)) {
            return;
        }

        // A name is ensured first, so the current name sent in the packet is never blank for lack
        // of one.
        MoCPetNames.ensureName(living);
        // The packet goes only to the clicking owner, through PacketDistributor.PLAYER.
        ModNetworking.CHANNEL.send(
            PacketDistributor.PLAYER.with(() -> player),
            new OpenPetNameScreenPacket(
                living.m_19879_(),
                MoCPetNames.currentOrDefaultName(living),
                MoCPetNames.defaultName(living),
                false
            )
        );
    }

    private static boolean isNamingItem(LivingEntity living, ItemStack stack) {
        return stack.m_150930_(Items.f_42656_) || isLegacyItem(stack, "medallion") || isOriginalTamingItem(living, stack);
    }

    /**
     * Empty stacks are rejected before any species check. The instanceof checks run top to bottom
     * and the first match decides. For example, a kitty accepts only the medallion, so a perfume
     * item returns false for it. Any horse, including type 60, accepts the three items that
     * isHorseApple lists.
     */
    private static boolean isOriginalTamingItem(LivingEntity living, ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }

        if (living instanceof MoCEntityHorse horse && horse.getTypeMoC() == 60) {
            return isHorseApple(stack);
        }
        if (living instanceof MoCEntityZebra) {
            return isHorseApple(stack);
        }
        if (living instanceof MoCEntityHorse || living instanceof MoCEntityDonkey || living instanceof MoCEntityMule) {
            return isHorseApple(stack);
        }
        if (living instanceof MoCEntityKitty || living instanceof MoCEntityOstrich) {
            return isLegacyItem(stack, "medallion");
        }
        if (living instanceof MoCEntityInsect || living instanceof MoCEntityBee || living instanceof MoCEntityFlyLarva) {
            return isLegacyItem(stack, "perfume");
        }
        return false;
    }

    private static boolean isHorseApple(ItemStack stack) {
        return stack.m_150930_(Items.f_42410_) || stack.m_150930_(Items.f_42436_) || stack.m_150930_(Items.f_42437_);
    }

    private static boolean isLegacyItem(ItemStack stack, String name) {
        // containsKey guards the map lookup, so a name that was never added returns false instead
        // of reaching get.
        return ModItems.LEGACY_ITEMS.containsKey(name)
            && stack.m_150930_(ModItems.LEGACY_ITEMS.get(name).get());
    }
}
