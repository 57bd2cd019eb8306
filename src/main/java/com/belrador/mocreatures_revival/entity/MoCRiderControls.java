/*
 * Decides which mounts take a rider's jump or dive key, when a held key is sent again, and how one
 * received action is routed to the mount. shouldSendInput gates sending through supports and
 * repeatsHeld. apply checks supports again, requires the player to be the mount's m_146895_ and
 * checks ownership, then dispatches by mount class. The horse branch runs ahead of the general
 * tamed check.
 */
package com.belrador.mocreatures_revival.entity;

import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityRay;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityBigCat;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityHorse;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityKomodo;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityManticorePet;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityOstrich;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityWyvern;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/** Shared client-to-server mount control policy. */
public final class MoCRiderControls {
    private MoCRiderControls() {}

    /** Mounts that accept rider jump or dive input. */
    public static boolean supports(Entity vehicle) {
        return vehicle instanceof MoCEntityHorse || vehicle instanceof MoCEntityOstrich
                || vehicle instanceof MoCEntityWyvern || vehicle instanceof MoCEntityBigCat
                || vehicle instanceof MoCEntityKomodo || vehicle instanceof MoCEntityManticorePet
                || vehicle instanceof MoCEntityRay;
    }

    /**
     * Flying horses, ostriches and big cats, every wyvern and manticore, and a ray only while
     * m_20069_ holds send while the key is held. Because && binds tighter than ||, the water test
     * applies to the ray alone.
     */
    public static boolean repeatsHeld(Entity vehicle) {
        if (vehicle instanceof MoCEntityHorse horse) return horse.isFlyerMoC();
        if (vehicle instanceof MoCEntityOstrich ostrich) return ostrich.isFlyer();
        if (vehicle instanceof MoCEntityBigCat cat) return cat.isFlyer();
        return vehicle instanceof MoCEntityWyvern || vehicle instanceof MoCEntityManticorePet
                || vehicle instanceof MoCEntityRay ray && ray.m_20069_();
    }

    public static boolean shouldSendInput(Entity vehicle, boolean keyDown, boolean previouslyDown,
                                          boolean vehicleChanged) {
        // A press is sent on its first down tick, again right after the mount changes, and on
        // every down tick for repeating mounts; a released key never sends. Example: for a ground
        // horse with the key already down last tick, nothing is sent.
        return supports(vehicle) && keyDown && (!previouslyDown || vehicleChanged || repeatsHeld(vehicle));
    }

    /** Applies one rider jump or dive action to the player's current mount. */
    public static boolean apply(Player player, boolean vertical) {
        Entity vehicle = player.m_20202_();
        // A null vehicle fails every instanceof in supports, so the short-circuit prevents the
        // later calls on it.
        if (!supports(vehicle) || !vehicle.m_6084_() || vehicle.m_146895_() != player) return false;
        // A pet with a null owner id passes, and an owned pet passes only for its owner.
        if (vehicle instanceof MoCTameablePet pet && pet.getMoCOwnerId() != null
                && !pet.isMoCOwnedBy(player)) return false;
        // Because horses are handled before the tamed check below, an untamed ground horse can
        // still jump. Flight control needs a tamed flyer, and a vertical key that triggers nothing
        // still returns true.
        if (vehicle instanceof MoCEntityHorse horse) {
            if (!horse.m_7132_()) return false;
            if (horse.isFlyerMoC() && horse.isMoCTamed()) {
                horse.requestRiderFlightControl(player, vertical);
            } else if (!vertical) horse.requestRiderJump(player);
            return true;
        }
        if (vehicle instanceof MoCTameablePet pet && !pet.isMoCTamed()) return false;
        if (vehicle instanceof MoCEntityWyvern wyvern && wyvern.m_7132_()) {
            if (vertical) wyvern.requestRiderDive();
            else wyvern.m_7888_(1);
            return true;
        }
        if (vehicle instanceof MoCEntityOstrich ostrich && ostrich.m_7132_()) {
            if (vertical) ostrich.requestRiderDive();
            else ostrich.m_7888_(1);
            return true;
        }
        // Big cats and komodos are gated by canJump instead of m_7132_; a komodo ignores the
        // vertical key yet still reports success.
        if (vehicle instanceof MoCEntityBigCat cat && cat.canJump()) {
            if (vertical) cat.requestRiderDive();
            else cat.onPlayerJump(1);
            return true;
        }
        if (vehicle instanceof MoCEntityKomodo komodo && komodo.canJump()) {
            if (!vertical) komodo.onPlayerJump(1);
            return true;
        }
        // Manticores and rays pass both keys to requestRiderControl with no further gate here.
        if (vehicle instanceof MoCEntityManticorePet manticore) {
            manticore.requestRiderControl(player, vertical);
            return true;
        }
        if (vehicle instanceof MoCEntityRay ray) {
            ray.requestRiderControl(player, vertical);
            return true;
        }
        // Reached when a mount fails its own gate, e.g. a tamed wyvern whose m_7132_ is false.
        return false;
    }
}
