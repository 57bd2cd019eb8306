/*
 * nextAmount steps a 0–1 rearing value up toward 1 or down toward 0. amount asks a horse mount for
 * getRearingAmount at a partial tick, and uprightSeat turns that into a seat that slides back and
 * rises as rearing grows. Only the two horse classes are recognised. Any other vehicle, and any
 * vehicle for which m_20159_ holds, counts as not rearing and has amount 0.
 */
package com.belrador.mocreatures_revival.entity;

import com.belrador.mocreatures_revival.entity.hostile.MoCEntityHorseMob;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityHorse;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

/** Computes the rider seat offset of horse mounts, including while they rear. */
public final class MoCHorseRiderPose {
    /**
     * Extra rider height at full rearing per unit of size factor: at scale 1 and amount 1 the seat
     * rises by 0.15.
     */
    private static final double RIDER_LIFT = 0.15D;

    /** Horizontal and vertical rider offsets in the horse's facing space. */
    public record Seat(double forward, double height) {}

    private MoCHorseRiderPose() {}

    /**
     * A horse rears only while its shuffleCounter is zero; a horse mob rears whenever its
     * standCounter is nonzero.
     */
    public static boolean isRearing(Entity vehicle) {
        if (vehicle.m_20159_()) return false;
        if (vehicle instanceof MoCEntityHorse horse) {
            return horse.isRearingMoC() && horse.shuffleCounter == 0;
        }
        return vehicle instanceof MoCEntityHorseMob mob && mob.standCounter != 0;
    }

    public static boolean isHorseMount(Entity vehicle) {
        return vehicle instanceof MoCEntityHorse || vehicle instanceof MoCEntityHorseMob;
    }

    /**
     * Rising from 0 gives 0.45, then 0.55 * 0.4 + 0.05 = 0.27 more, reaching 0.72. Falling from 1
     * gives (0.8 - 1) * 0.6 - 0.05 = -0.17, reaching 0.83. The clamp stops both directions exactly
     * at 0 or 1.
     */
    public static float nextAmount(float current, boolean rearingUp) {
        float delta = rearingUp
                ? (1.0F - current) * 0.4F + 0.05F
                : (0.8F * current * current * current - current) * 0.6F - 0.05F;
        return Mth.m_14036_(current + delta, 0.0F, 1.0F);
    }

    /**
     * A horse with a nonzero shuffleCounter reports 0 whatever its stored rearing.
     */
    public static float amount(Entity vehicle, float partialTick) {
        if (vehicle.m_20159_()) return 0.0F;
        if (vehicle instanceof MoCEntityHorse horse) {
            return horse.shuffleCounter == 0 ? horse.getRearingAmount(partialTick) : 0.0F;
        }
        return vehicle instanceof MoCEntityHorseMob mob ? mob.getRearingAmount(partialTick) : 0.0F;
    }

    public static Seat currentSeat(Entity vehicle, Entity passenger, float partialTick) {
        boolean horse = vehicle instanceof MoCEntityHorse;
        // Horses default to 0.25 forward and other mounts to 0.4. The height sums m_6048_ of the
        // vehicle and m_6049_ of the passenger.
        return seat(vehicle, passenger, horse ? 0.25D : 0.4D,
                vehicle.m_6048_() + passenger.m_6049_(), partialTick);
    }

    public static Seat seat(Entity vehicle, Entity passenger, double normalForward, double normalHeight) {
        return seat(vehicle, passenger, normalForward, normalHeight, 1.0F);
    }

    public static Seat seat(Entity vehicle, Entity passenger, double normalForward, double normalHeight,
                             float partialTick) {
        // Only MoCEntityHorse scales by its size factor; every other mount uses 1.
        float scale = vehicle instanceof MoCEntityHorse horse ? horse.getMoCSizeFactor() : 1.0F;
        return uprightSeat(scale, normalForward, normalHeight, amount(vehicle, partialTick));
    }

    public static Seat uprightSeat(float scale, double normalForward, double normalHeight,
                                    float rearingAmount) {
        // At amount 0 forward is -normalForward, and at amount 1 it is -0.7 * scale. Example:
        // normalForward 0.25, scale 1, amount 0.5 gives forward -0.475 and adds 0.075 to height.
        double forward = Mth.m_14139_(rearingAmount, -normalForward, -0.7 * scale);
        double height = normalHeight + RIDER_LIFT * scale * rearingAmount;
        return new Seat(forward, height);
    }
}
