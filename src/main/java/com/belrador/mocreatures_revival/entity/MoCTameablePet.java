/*
 * Gives a pet a tamed flag and an optional owner UUID. isMoCOwnedBy is false when no owner is
 * stored, and otherwise compares that UUID with the player's m_20148_ value.
 */
package com.belrador.mocreatures_revival.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;

public interface MoCTameablePet {
    boolean isMoCTamed();

    void setMoCTamed(boolean tamed);

    @Nullable
    UUID getMoCOwnerId();

    void setMoCOwnerId(@Nullable UUID ownerId);

    default boolean isMoCOwnedBy(Player player) {
        UUID ownerId = getMoCOwnerId();
        return ownerId != null && ownerId.equals(player.m_20148_());
    }
}
