package com.belrador.mocreatures_revival.entity;

/** Provides the layer-local transforms for rendering a rider while a scorpion climbs. */
public final class MoCScorpionClimbPose {
    private static final float MODEL_FLOOR_Y = 1.5F;
    private static final float MODEL_SADDLE_Y = 0.9375F;
    private static final float MODEL_SADDLE_Z = 0.1875F;
    private static final float MODEL_ORIGIN_Y = 1.6010001F;
    public static final float RIDER_HIP_HEIGHT = 0.7040625F;

    private MoCScorpionClimbPose() {}

    /** Offset toward the wall: half the width plus the model origin's height above its floor, scaled. */
    public static float wallTranslation(float wallHeight, float scale) {
        // With wall height 1 and scale 1: 0.5 + (1.601 - 1.5) = 0.601.
        return wallHeight / 2.0F + (MODEL_ORIGIN_Y - MODEL_FLOOR_Y) * scale;
    }

    public static float verticalTranslation(float wallHeight, float scale) {
        return wallHeight / 2.0F + MODEL_SADDLE_Z * scale;
    }

    /** Saddle position along the climbing direction, shifted by the saddle's height above the model floor. */
    public static float saddleForward(float wallWidth, float scale) {
        // The saddle sits 0.5625 below the floor line. Width 1 and scale 1 give 0.5 - 0.5625 =
        // -0.0625.
        return wallWidth / 2.0F + (MODEL_SADDLE_Y - MODEL_FLOOR_Y) * scale;
    }

    public static float riderForward(float wallWidth, float scale) {
        // The rider sits 0.45 behind the saddle; this shift is not scaled.
        return saddleForward(wallWidth, scale) - 0.45F;
    }

    public static float riderFeetHeight(float wallHeight) {
        // Not scaled. Wall height 2 gives 1 - 0.7040625 = 0.2959375.
        return wallHeight / 2.0F - RIDER_HIP_HEIGHT;
    }
}
