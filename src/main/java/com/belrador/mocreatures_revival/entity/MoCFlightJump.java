/*
 * Converts a jump power into a scale between 0.25 and 1, or 0 when negative.
 */
package com.belrador.mocreatures_revival.entity;

public final class MoCFlightJump {
    private MoCFlightJump() {
    }

    public static float chargeScale(int jumpPower) {
        if (jumpPower < 0) {
            return 0.0F;
        }
        // Power above 90 counts as 90; 45 gives 0.25 + 0.375 = 0.625.
        return 0.25F + 0.75F * Math.min(jumpPower, 90) / 90.0F;
    }
}
