/*
 * Defines four ogre settings in one Forge config spec, built once in the static initializer: three
 * destruction strengths and a detection radius. The public value handles are read elsewhere
 * through the built SPEC.
 */
package com.belrador.mocreatures_revival;

import net.minecraftforge.common.ForgeConfigSpec;

public final class MoCOgreConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.DoubleValue GREEN_STRENGTH;
    public static final ForgeConfigSpec.DoubleValue FIRE_STRENGTH;
    public static final ForgeConfigSpec.DoubleValue CAVE_STRENGTH;
    public static final ForgeConfigSpec.IntValue ATTACK_RANGE;

    private MoCOgreConfig() {
    }

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();
        // Each strength is bounded to 0.1 through 5.0; the green default is 2.5, fire 2.0 and cave
        // 3.0.
        GREEN_STRENGTH = b.comment("Green ogre destruction strength (1.12.2 default: 2.5).")
            .defineInRange("greenOgreStrength", 2.5D, 0.1D, 5.0D);
        FIRE_STRENGTH = b.comment("Fire ogre destruction strength (1.12.2 default: 2.0).")
            .defineInRange("fireOgreStrength", 2.0D, 0.1D, 5.0D);
        CAVE_STRENGTH = b.comment("Cave ogre destruction strength (1.12.2 default: 3.0).")
            .defineInRange("caveOgreStrength", 3.0D, 0.1D, 5.0D);
        // An integer from 1 to 24 blocks, defaulting to 12.
        ATTACK_RANGE = b.comment("Player detection radius (1.12.2 default: 12 blocks).")
            .defineInRange("ogreAttackRange", 12, 1, 24);
        // Every define call must come before build, since the spec contains only what the builder
        // holds at that moment.
        SPEC = b.build();
    }
}
