// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    private FluidTags() {}
    public static TagKey<Fluid> create(ResourceLocation id) { return TagKey.m_203882_(Registries.f_256808_, id); }
    public static final TagKey<Fluid> f_13131_ = create(new ResourceLocation("minecraft", "water"));
    public static final TagKey<Fluid> f_13132_ = create(new ResourceLocation("minecraft", "lava"));
}
