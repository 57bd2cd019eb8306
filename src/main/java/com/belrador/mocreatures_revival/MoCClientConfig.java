/*
 * Builds a Forge config spec of eight boolean settings inside a static initializer that runs once,
 * when the class loads. Each value is defined before SPEC is built, so SPEC and every BooleanValue
 * field become available together. All defaults are true except legacyScorpionModels, which is
 * false.
 */
package com.belrador.mocreatures_revival;

import net.minecraftforge.common.ForgeConfigSpec;

public final class MoCClientConfig {
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue NATURAL_SPAWNING;
    public static final ForgeConfigSpec.BooleanValue PEACEFUL_CREATURES;
    public static final ForgeConfigSpec.BooleanValue HOSTILE_CREATURES;
    public static final ForgeConfigSpec.BooleanValue WATER_CREATURES;
    public static final ForgeConfigSpec.BooleanValue AMBIENT_CREATURES;
    public static final ForgeConfigSpec.BooleanValue LEGACY_SOUNDS;
    public static final ForgeConfigSpec.BooleanValue LEGACY_SCORPION_MODELS;
    public static final ForgeConfigSpec.BooleanValue WYVERN_LAIR_FOG;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // push opens a "gui" section and pop closes it. Every define in between is stored under
        // that section, so keys read as gui.naturalSpawning, gui.peacefulCreatures, and so on.
        builder.push("gui");
        NATURAL_SPAWNING = builder
            .comment("Master switch exposed by the Mo Creatures Revival settings screen.")
            .define("naturalSpawning", true);
        PEACEFUL_CREATURES = builder.define("peacefulCreatures", true);
        HOSTILE_CREATURES = builder.define("hostileCreatures", true);
        WATER_CREATURES = builder.define("waterCreatures", true);
        AMBIENT_CREATURES = builder.define("ambientCreatures", true);
        LEGACY_SOUNDS = builder.define("legacySounds", true);
        LEGACY_SCORPION_MODELS = builder
            .comment("Use the old flat scorpion model and legacy scorpion textures.")
            .define("legacyScorpionModels", false);
        WYVERN_LAIR_FOG = builder.define("wyvernLairFog", true);
        builder.pop();

        SPEC = builder.build();
    }

    private MoCClientConfig() {
    }
}
