// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Blocks;

public class Fluids {
    public static final Fluid f_76191_ = new Fluid("empty", false, 0) {};
    public static final FlowingFluid f_76192_ = new FlowingFluid("flowing_water", false, () -> Blocks.f_49990_);
    public static final FlowingFluid f_76193_ = new FlowingFluid("water", true, () -> Blocks.f_49990_);
    public static final FlowingFluid f_76194_ = new FlowingFluid("flowing_lava", false, () -> Blocks.f_49991_);
    public static final FlowingFluid f_76195_ = new FlowingFluid("lava", true, () -> Blocks.f_49991_);
    static {
        // The fluid tags are filled here in code; the host loads them from data packs.
        TagKey.add(FluidTags.f_13131_, f_76192_, f_76193_);
        TagKey.add(FluidTags.f_13132_, f_76194_, f_76195_);
    }
}
