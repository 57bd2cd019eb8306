/*
 * Holds the biome tag key mo_creatures_revival:is_arid on Registries.f_256952_, so other code can
 * test a biome for membership.
 */
package com.belrador.mocreatures_revival;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public final class MoCBiomeTags {
    private MoCBiomeTags() {
    }

    public static final TagKey<Biome> IS_ARID = TagKey.m_203882_(
            Registries.f_256952_,
            new ResourceLocation("mo_creatures_revival", "is_arid"));
}
