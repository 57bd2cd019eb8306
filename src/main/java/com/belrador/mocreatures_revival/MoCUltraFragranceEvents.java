/*
 * Handles server-side events for mobs tamed through MoCUltraPets. A right-click by a ServerPlayer
 * carrying the ULTRA_FRAGRANCE effect hands the mob to MoCUltraPets.tame. On success it broadcasts
 * the pet display, sends the rename screen to the owner and cancels the interaction. Players who
 * start tracking an ultra-tamed mob get the display packet too. isFriendlyTarget is shared by two
 * handlers, which clear new targets and cancel attacks when an ultra-tamed mob goes after a player
 * or an already tamed entity.
 */
package com.belrador.mocreatures_revival;

import com.belrador.mocreatures_revival.entity.MoCPetNames;
import com.belrador.mocreatures_revival.entity.MoCUltraPets;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.OpenPetNameScreenPacket;
import com.belrador.mocreatures_revival.network.UltraPetDisplayPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Server-side handling of the Ultra Fragrance effect: right-clicking a mob
 * while affected tames it for the player and opens the rename screen. Ultra
 * pets do not target or damage players or other tamed pets. The taming itself
 * lives in {@link MoCUltraPets}.
 */
@Mod.EventBusSubscriber(modid = MoCreaturesRevival.MODID)
public final class MoCUltraFragranceEvents {
    private MoCUltraFragranceEvents() {
    }

    /**
     * HIGH priority runs this before normal-priority handlers of the same click, such as the whip
     * handler. Forge by default skips canceled events for later handlers, so a successful tame
     * stops them from acting.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void tameOnRightClick(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // The click is left alone when m_5833_ is true or when m_21023_ reports no ULTRA_FRAGRANCE
        // effect on the player.
        if (player.m_5833_() || !player.m_21023_(ModMobEffects.ULTRA_FRAGRANCE.get())) {
            return;
        }
        if (!(event.getTarget() instanceof Mob target)) {
            return;
        }
        Mob tamed = MoCUltraPets.tame(target, player);
        // A null result means no taming happened, so the event stays uncanceled and normal
        // interaction continues.
        if (tamed == null) {
            return;
        }
        // Show the pet display to clients, then play the hearts (7).
        UltraPetDisplayPacket.broadcast(tamed, true);
        tamed.m_9236_().m_7605_(tamed, (byte) 7);
        // The new pet opens the rename GUI for its owner.
        if (!(player instanceof FakePlayer)) {
            // The screen opens with the pet's current name, or its default, normalized for that
            // mob. FakePlayer instances are skipped because no client sits behind them.
            String name = MoCPetNames.normalize(
                    MoCPetNames.currentOrDefaultName(tamed), tamed);
            ModNetworking.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new OpenPetNameScreenPacket(tamed.m_19879_(), name));
        }
        // Canceling with SUCCESS keeps the target's own right-click behaviour from also running
        // after the tame.
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);
    }

    /** Sync the display to clients starting to track an ultra-tamed pet. */
    @SubscribeEvent
    public static void syncPetDisplay(PlayerEvent.StartTracking event) {
        // Only ultra-tamed Mob targets qualify, and the packet goes to this one player. A client
        // that starts tracking the pet later still receives the display flag as true.
        if (event.getEntity() instanceof ServerPlayer player
                && event.getTarget() instanceof Mob mob
                && MoCUltraPets.isUltraTamed(mob)) {
            ModNetworking.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new UltraPetDisplayPacket(mob.m_19879_(), true));
        }
    }

    /**
     * LOWEST priority lets this run after other handlers that may pick a target, so its null
     * overrides theirs.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void preventPetTarget(LivingChangeTargetEvent event) {
        if (isFriendlyTarget(event.getEntity(), event.getNewTarget())) {
            event.setNewTarget(null);
        }
    }

    @SubscribeEvent
    public static void preventFriendlyDamage(LivingAttackEvent event) {
        // The attacker is whatever m_7639_ returns for the damage source; if that is not a Mob,
        // the instanceof check fails and the attack proceeds.
        if (isFriendlyTarget(event.getSource().m_7639_(), event.getEntity())) {
            event.setCanceled(true);
        }
    }

    /**
     * This is true only for an ultra-tamed Mob facing any Player or an already tamed entity. For
     * example, an ultra pet choosing an untamed zombie returns false and keeps its target.
     */
    private static boolean isFriendlyTarget(Entity attacker, Entity target) {
        return attacker instanceof Mob mob
                && MoCUltraPets.isUltraTamed(mob)
                && (target instanceof Player || MoCUltraPets.isAlreadyTamed(target));
    }
}
