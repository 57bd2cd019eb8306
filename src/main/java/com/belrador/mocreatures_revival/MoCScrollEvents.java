/*
 * Lets a player use one of three legacy scroll items on a tamed MoC pet: freedom releases it back
 * to the wild, while owner and sale only clear its owner. onEntityInteract finds the pet through
 * MoCUltraPets.petFor, maps the held item to an action with actionFor and isLegacy, then checks
 * permission with canUseScroll. Pet state changes only on the server. Once a scroll is recognised,
 * the event is cancelled on both sides, whether or not use was allowed, so no other interaction
 * handles the click.
 */
package com.belrador.mocreatures_revival;

import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.entity.MoCUltraPets;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityPetScorpion;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityWyvern;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.RegistryObject;

public final class MoCScrollEvents {
    /**
     * OWNER and SALE have the same effect and differ only in who may use them (see canUseScroll).
     */
    private enum ScrollAction {FREEDOM, OWNER, SALE}

    private MoCScrollEvents() {
    }

    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        MoCTameablePet pet = MoCUltraPets.petFor(event.getTarget());
        // Two views of one target are needed: the pet interface for owner state, and the living
        // entity for name and ultra-taming cleanup.
        if (!(event.getTarget() instanceof LivingEntity living) || pet == null) {
            return;
        }
        ItemStack item = event.getItemStack();
        // An empty hand or an untamed pet returns without cancelling, so normal interaction goes
        // ahead.
        if (item.m_41619_() || !pet.isMoCTamed()) {
            return;
        }
        var action = actionFor(item.m_41720_());
        if (action == null) {
            return;
        }
        Player player = event.getEntity();
        // A refused scroll is still consumed as an interaction, so the click does not fall through
        // to other handling.
        if (!canUseScroll(player, pet, action)) {
            event.setCancellationResult(InteractionResult.m_19078_(player.m_9236_().f_46443_));
            event.setCanceled(true);
            return;
        }
        // The client only reports the result; ownership and the item stack change only on the
        // server.
        if (!player.m_9236_().f_46443_) {
            switch (action) {
                case FREEDOM -> {
                    // Scorpions and wyverns drop their equipment before taming is cleared.
                    if (living instanceof MoCEntityPetScorpion scorpion) {
                        scorpion.dropEquipmentOnRelease();
                    }
                    if (living instanceof MoCEntityWyvern wyvern) {
                        wyvern.dropEquipmentOnRelease();
                    }
                    pet.setMoCOwnerId(null);
                    pet.setMoCTamed(false);
                    // Besides owner and tamed flags, ultra-taming, custom name and name visibility
                    // are reset, so the released pet counts as wild again.
                    MoCUltraPets.clearUltraTaming(living);
                    living.m_6593_(null);
                    living.m_20340_(false);
                }
                case OWNER, SALE -> pet.setMoCOwnerId(null);
            }
            // Creative players keep the scroll.
            if (!player.m_150110_().f_35937_) {
                item.m_41774_(1);
            }
        }
        event.setCancellationResult(InteractionResult.m_19078_(player.m_9236_().f_46443_));
        event.setCanceled(true);
    }

    /**
     * The OWNER scroll needs permission level 2 or creative mode. Any other scroll works on an
     * ownerless pet, on the player's own pet, or for such a player. Example: a survival player
     * without permissions holding SALE on someone else's pet gets false.
     */
    private static boolean canUseScroll(Player player, MoCTameablePet pet, ScrollAction action) {
        if (action == ScrollAction.OWNER && !player.m_20310_(2) && !player.m_150110_().f_35937_) {
            return false;
        }
        return pet.getMoCOwnerId() == null || pet.isMoCOwnedBy(player) || player.m_20310_(2) || player.m_150110_().f_35937_;
    }

    /**
     * Returns null for any other item, and the caller then ignores the interaction.
     */
    private static ScrollAction actionFor(Item item) {
        if (isLegacy(item, "scrolloffreedom")) return ScrollAction.FREEDOM;
        if (isLegacy(item, "scrollofowner")) return ScrollAction.OWNER;
        if (isLegacy(item, "scrollofsale")) return ScrollAction.SALE;
        return null;
    }

    private static boolean isLegacy(Item item, String path) {
        // A missing or unregistered legacy entry yields false instead of throwing.
        RegistryObject<Item> supplier = ModItems.LEGACY_ITEMS.get(path);
        return supplier != null && supplier.isPresent() && item == supplier.get();
    }

}
