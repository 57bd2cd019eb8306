/*
 * Lets players who have the FRAGRANCE effect draw in and tame untamed mobs. tick steers a mob
 * toward the closest such player within ATTRACTION_RANGE, found by findFragrantPlayer, and sets
 * insects and bees flying. tryTameOnClick tames the mob for a clicking player who has the effect
 * and sends that player an OpenPetNameScreenPacket with the mob's id and default name. Both do
 * nothing when the level's f_46443_ flag is set or the pet is already tamed.
 */
package com.belrador.mocreatures_revival.entity.ai;

import com.belrador.mocreatures_revival.ModMobEffects;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityBee;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityInsect;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.OpenPetNameScreenPacket;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

public final class MoCPerfumeTaming {
    private static final double ATTRACTION_RANGE = 12.0D;

    private MoCPerfumeTaming() {
    }

    public static void tick(PathfinderMob mob, MoCTameablePet pet, String defaultName) {
        if (mob.m_9236_().f_46443_ || pet.isMoCTamed()) {
            return;
        }

        ServerPlayer player = findFragrantPlayer(mob);
        if (player == null) {
            return;
        }

        mob.m_21563_().m_24960_(player, 30.0F, 30.0F);
        mob.m_21573_().m_5624_(player, 1.25D);

        if (mob instanceof MoCEntityInsect insect) {
            insect.setFlying(true);
        } else if (mob instanceof MoCEntityBee bee) {
            bee.setFlying(true);
        }
    }

    public static boolean tryTameOnClick(PathfinderMob mob, MoCTameablePet pet, Player player, String defaultName) {
        if (mob.m_9236_().f_46443_ || pet.isMoCTamed() || !(player instanceof ServerPlayer serverPlayer)) {
            return false;
        }
        if (!serverPlayer.m_21023_((MobEffect) ModMobEffects.FRAGRANCE.get())) {
            return false;
        }

        // The owner is stored together with the tamed flag, so isMoCOwnedBy holds at once. Byte 7
        // goes to m_7605_ before the packet asks the player to name the mob.
        pet.setMoCTamed(true);
        pet.setMoCOwnerId(player.m_20148_());
        mob.m_21530_();
        mob.m_9236_().m_7605_(mob, (byte)7);
        ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                new OpenPetNameScreenPacket(mob.m_19879_(), defaultName));
        return true;
    }

    @Nullable
    private static ServerPlayer findFragrantPlayer(PathfinderMob mob) {
        ServerPlayer closest = null;
        // Starts at 144, the square of the range, and shrinks to each accepted distance. Because
        // the test is <=, a later player at an equal distance replaces an earlier one, and a
        // player exactly at the bound still counts.
        double closestDistance = ATTRACTION_RANGE * ATTRACTION_RANGE;
        for (Player player : mob.m_9236_().m_6907_()) {
            if (!(player instanceof ServerPlayer serverPlayer)
                    || !serverPlayer.m_21023_((MobEffect) ModMobEffects.FRAGRANCE.get())) {
                continue;
            }
            double distance = mob.m_20280_(serverPlayer);
            if (distance <= closestDistance) {
                closest = serverPlayer;
                closestDistance = distance;
            }
        }
        return closest;
    }
}
