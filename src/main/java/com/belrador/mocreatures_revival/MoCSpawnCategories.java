/*
 * Creates five extra MobCategory values when the class loads, with separate friendly flags for
 * land and water animals versus hostile and cave mobs. bootstrap must run early so those static
 * fields exist before configs or spawn logic read them.
 */
package com.belrador.mocreatures_revival;

import java.util.Locale;

import net.minecraft.world.entity.MobCategory;

/**
 * Runtime categories for the integrated population manager, separate from the vanilla categories.
 */
public final class MoCSpawnCategories {
    public static final MobCategory FAUNA = category("fauna", true);
    public static final MobCategory INSECTS = category("insects", true);
    public static final MobCategory AQUATIC = category("aquatic", true);
    public static final MobCategory HOSTILE = category("hostile", false);
    public static final MobCategory CAVE = category("cave", false);

    private MoCSpawnCategories() { }

    /**
     * Calling this forces the static initializers above to run. The null check fails loudly if
     * creation did not succeed.
     */
    public static void bootstrap() {
        if (FAUNA == null || INSECTS == null || AQUATIC == null || HOSTILE == null || CAVE == null) {
            throw new IllegalStateException("MoC spawn categories failed to initialize");
        }
    }

    /**
     * Example: "fauna" gives the enum name MO_CREATURES_REVIVAL_FAUNA and the id
     * mo_creatures_revival_fauna. Locale.ROOT keeps the upper-casing the same under any default
     * locale.
     */
    private static MobCategory category(String suffix, boolean friendly) {
        return MobCategory.create("MO_CREATURES_REVIVAL_" + suffix.toUpperCase(Locale.ROOT),
            "mo_creatures_revival_" + suffix, 0, friendly, false, 128);
    }
}
