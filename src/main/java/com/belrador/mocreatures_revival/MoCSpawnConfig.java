/*
 * Declares a Forge config spec in one static block. Global settings come first, then one nested
 * section per population that pairs a category from MoCSpawnCategories with a cap and an interval.
 * Everything is defined on the same builder before build, so SPEC holds every value listed here.
 * Population.due is the per-tick test for whether a population should be replenished.
 */
package com.belrador.mocreatures_revival;

import java.util.List;

import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Settings for the integrated MoC population manager.
 */
public final class MoCSpawnConfig {
    /**
     * Holds the config handles rather than plain numbers, so the values are read at call time.
     */
    public record Population(MobCategory category, ForgeConfigSpec.IntValue cap,
                             ForgeConfigSpec.IntValue interval) {
        /**
         * Example: an interval of 400 is due at times 0, 400, 800 and so on, while the hostile
         * interval of 1 is due every tick. A cap of 0 is never due. The interval's minimum of 1
         * keeps the modulo from dividing by zero.
         */
        public boolean due(long time) {
            return cap.get() > 0 && time % interval.get() == 0L;
        }
    }

    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.BooleanValue ENABLED;
    public static final ForgeConfigSpec.IntValue RADIUS;
    public static final ForgeConfigSpec.DoubleValue INITIAL_CHANCE;
    public static final ForgeConfigSpec.IntValue INITIAL_CHUNKS_PER_TICK;
    public static final List<Population> POPULATIONS;

    static {
        var b = new ForgeConfigSpec.Builder();
        ENABLED = b.comment("Enable the integrated MoC population manager. Vanilla and other mods keep their own spawning.")
            .define("enabled", true);
        RADIUS = b.comment("Chunk radius around non-spectator players; only loaded, entity-ticking chunks are eligible.")
            .defineInRange("spawnRadius", 8, 1, 8);
        INITIAL_CHANCE = b.comment("Initial fauna group chance, once per newly generated chunk. Never repopulates old chunks.",
                "CMS default: 0.1. At most four groups / sixteen animals per chunk, even at chance 1.")
            .defineInRange("initialFaunaChance", 0.10D, 0.0D, 1.0D);
        INITIAL_CHUNKS_PER_TICK = b.comment("Maximum new chunks processed per server tick; avoids generation spikes.")
            .defineInRange("initialChunksPerTick", 2, 1, 16);
        // Defaults as cap and interval: fauna 40/400, insects 20/100, aquatic 25/100, hostile
        // 70/1, cave 15/400. The list order is also the order of the sections in the file.
        POPULATIONS = List.of(
            population(b, "fauna", MoCSpawnCategories.FAUNA, 40, 400),
            population(b, "insects", MoCSpawnCategories.INSECTS, 20, 100),
            population(b, "aquatic", MoCSpawnCategories.AQUATIC, 25, 100),
            population(b, "hostile", MoCSpawnCategories.HOSTILE, 70, 1),
            population(b, "cave", MoCSpawnCategories.CAVE, 15, 400));
        // Must come after every define call, including those inside population.
        SPEC = b.build();
    }

    private static Population population(ForgeConfigSpec.Builder b, String name, MobCategory category, int cap, int interval) {
        // push and pop nest the two values under the population name, for example fauna.cap and
        // fauna.interval, so the sections don't clash.
        b.push(name);
        var capValue = b.comment("Wild population per 289 eligible chunks, with a per-player cap. Zero disables this population.")
            .defineInRange("cap", cap, 0, 1000);
        var intervalValue = b.comment("Ticks between replenishment attempts (20 ticks = one second).")
            .defineInRange("interval", interval, 1, 24000);
        b.pop();
        return new Population(category, capValue, intervalValue);
    }

    private MoCSpawnConfig() { }
}
