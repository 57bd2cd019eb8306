/*
 * Builds a Forge config spec with a single boolean, easyHorseBreeding, false by default. SPEC is
 * built only after the value is defined, so the value is part of it.
 */
package com.belrador.mocreatures_revival;

import net.minecraftforge.common.ForgeConfigSpec;

public final class MoCBreedingConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.BooleanValue EASY_HORSE_BREEDING;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        EASY_HORSE_BREEDING = builder.comment(
                "Original EasyBreeding: skip the 50% chance to inherit a parent's coat when crossing horse types.",
                "False matches Mo' Creatures 1.12.2.")
                .define("easyHorseBreeding", false);
        SPEC = builder.build();
    }

    private MoCBreedingConfig() {
    }
}
