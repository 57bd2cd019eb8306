/*
 * Declares the golem config spec with one boolean, golemDestroyBlocks, which defaults to true. The
 * static block defines the value on the builder before calling build(), so the value belongs to
 * SPEC.
 */
package com.belrador.mocreatures_revival;

import net.minecraftforge.common.ForgeConfigSpec;

public final class MoCGolemConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.BooleanValue DESTROY_BLOCKS;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        DESTROY_BLOCKS = builder
                .comment("Allow big golems to remove terrain and drop their component blocks. Also requires mobGriefing, as in 1.12.2.")
                .define("golemDestroyBlocks", true);
        SPEC = builder.build();
    }

    private MoCGolemConfig() {}
}
