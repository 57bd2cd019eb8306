package com.belrador.mocreatures_revival.entity;

import com.belrador.mocreatures_revival.entity.hostile.MoCEntitySilverSkeleton;

import net.minecraft.network.protocol.game.ClientboundSetPassengersPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

public final class MoCMountInteractions {
    private MoCMountInteractions() {}

    /** Lets a nearby free skeleton or zombie ride an unoccupied mount. */
    public static void findRider(Mob mount) {
        if (mount.m_9236_().f_46443_ || !mount.m_6084_()
                || mount.m_20160_() || mount.m_20159_()) {
            return;
        }
        // Searches the mount's box grown by 4 horizontally and 2 vertically. Only skeletons,
        // zombies and silver skeletons qualify.
        for (Mob candidate : mount.m_9236_().m_6443_(Mob.class,
                mount.m_20191_().m_82377_(4.0D, 2.0D, 4.0D),
                nearby -> nearby.m_6084_() && !nearby.m_20159_()
                        && !nearby.m_20160_() && (nearby instanceof Skeleton
                        || nearby instanceof Zombie || nearby instanceof MoCEntitySilverSkeleton))) {
            // Stops at the first successful ride call, so at most one rider is added per call.
            if (candidate.m_20329_(mount)) break;
        }
    }

    /** True when the carrying player sneaks or is no longer alive. */
    public static boolean shouldReleaseCarried(Player rider) {
        return rider.m_6144_() || !rider.m_6084_();
    }

    /** Puts the pet on the player as a passenger, facing the player's direction. */
    public static boolean pickUp(Mob pet, Player rider) {
        if (!pet.m_6084_() || pet.m_20159_() || pet.m_20160_() || rider.m_20160_()
                || !pet.m_7998_(rider, true)) return false;
        // These changes happen only after the ride call succeeds, so a failed pickup leaves the
        // pet as it was.
        pet.m_21573_().m_26573_();
        pet.m_6710_(null);
        pet.m_146922_(rider.m_146908_());
        pet.m_5616_(rider.m_146908_());
        pet.m_5618_(rider.m_146908_());
        rider.m_7332_(pet);
        syncCarrierPassengers(rider);
        return true;
    }

    /** Sends the carrying player's passenger list to that player's client. */
    public static void syncCarrierPassengers(Player rider) {
        // Players that are not ServerPlayer instances get nothing sent.
        if (rider instanceof ServerPlayer player) {
            player.f_8906_.m_9829_(new ClientboundSetPassengersPacket(rider));
        }
    }

    public static void tickCarriedPet(Mob pet) {
        // Facing is copied before the level check, so it runs on both branches. Clearing
        // navigation and target and the release check run only past it.
        if (!(pet.m_20202_() instanceof Player rider)) return;
        pet.m_146922_(rider.m_146908_());
        pet.m_5616_(rider.m_146908_());
        pet.m_5618_(rider.m_146908_());
        if (pet.m_9236_().f_46443_) return;
        pet.m_21573_().m_26573_();
        pet.m_6710_(null);
        if (shouldReleaseCarried(rider)) release(pet, rider);
    }

    /** Drops the carried pet in front of the player and throws it along the player's motion. */
    public static void release(Mob pet, Player rider) {
        // Does nothing unless the pet rides this exact player, so repeated calls have no effect.
        if (pet.m_20202_() != rider) return;
        pet.m_8127_();
        // The passenger list is sent again after dismounting, so the player's client sees the pet
        // gone.
        syncCarrierPassengers(rider);
        // Offset is 1.5 along the yaw and 2 above. Yaw 0 places the pet at z + 1.5; yaw 90 places
        // it at x - 1.5.
        double angle = Math.toRadians(rider.m_146908_());
        pet.m_6034_(rider.m_20185_() - 1.5 * Math.sin(angle), rider.m_20186_() + 2.0,
                rider.m_20189_() + 1.5 * Math.cos(angle));
        // The rider's horizontal motion is multiplied by 5 and its vertical motion halved.
        pet.m_20256_(rider.m_20184_().m_82542_(5.0, 0.5, 5.0));
        pet.m_183634_();
    }
}
