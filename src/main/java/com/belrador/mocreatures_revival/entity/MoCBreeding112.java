/*
 * Static helpers with no shared state. findMate picks a partner only in a sparse area, hearts
 * spawns particles only on a ServerLevel, isCarnivoreFood matches a fixed set of sixteen items,
 * and nameBaby sends the owner a naming packet over ModNetworking.CHANNEL when the owner is found
 * as a ServerPlayer.
 */
package com.belrador.mocreatures_revival.entity;

import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.OpenPetNameScreenPacket;

import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;

/**
 * Mating helpers: finding a nearby mate, heart particles, carnivore food and naming offspring.
 */
public final class MoCBreeding112 {
    private MoCBreeding112() {}

    /** Returns null when the wider area is crowded; otherwise checks only the first close candidate. */
    @Nullable
    public static Entity findMate(Mob self, Predicate<Entity> sameKind, Predicate<Entity> adult) {
        Level level = self.m_9236_();
        // More than one same-kind entity in the box grown by 8, 3 and 8 counts as crowded; e.g.
        // two adult candidates nearby still gives null.
        if (level.m_6249_(self, self.m_20191_().m_82377_(8.0D, 3.0D, 8.0D), sameKind).size() > 1) return null;
        // The loop returns on its first pass: only the first same-kind entity in the box grown by
        // 4, 2 and 4 is tested with adult, and null is returned if it fails.
        for (Entity entity : level.m_6249_(self, self.m_20191_().m_82377_(4.0D, 2.0D, 4.0D), sameKind)) {
            return adult.test(entity) ? entity : null;
        }
        return null;
    }

    public static void hearts(Mob self) {
        if (self.m_9236_() instanceof ServerLevel level) {
            // Seven particles at the top of the mob's height, spread 0.5 on each axis; on other
            // level types nothing happens.
            level.m_8767_(ParticleTypes.f_123750_, self.m_20185_(), self.m_20186_() + self.m_20206_(), self.m_20189_(), 7, 0.5D, 0.5D, 0.5D, 0.02D);
        }
    }

    public static boolean isCarnivoreFood(ItemStack stack) {
        return stack.m_150930_(Items.f_42579_) || stack.m_150930_(Items.f_42580_) || stack.m_150930_(Items.f_42581_) || stack.m_150930_(Items.f_42582_)
                || stack.m_150930_(Items.f_42697_) || stack.m_150930_(Items.f_42698_) || stack.m_150930_(Items.f_42530_) || stack.m_150930_(Items.f_42531_)
                || stack.m_150930_(Items.f_42485_) || stack.m_150930_(Items.f_42486_) || stack.m_150930_(Items.f_42658_) || stack.m_150930_(Items.f_42659_)
                || stack.m_150930_(Items.f_42526_) || stack.m_150930_(Items.f_42527_) || stack.m_150930_(Items.f_42528_) || stack.m_150930_(Items.f_42529_);
    }

    public static void nameBaby(LivingEntity baby, @Nullable UUID ownerId) {
        // Nothing is sent when ownerId is null or m_46003_ does not yield a ServerPlayer.
        if (ownerId == null || !(baby.m_9236_().m_46003_(ownerId) instanceof ServerPlayer owner)) return;
        // The packet carries the baby's id, an empty string, the MoCPetNames default name and
        // true, and goes only to that owner.
        ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> owner),
                new OpenPetNameScreenPacket(baby.m_19879_(), "", MoCPetNames.defaultName(baby), true));
    }
}
