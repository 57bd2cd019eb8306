// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

public class LiquidBlock extends Block implements BucketPickup {
    protected final FlowingFluid fluid;
    public LiquidBlock(FlowingFluid fluid, Properties p) { super(p); this.fluid = fluid; }
    public FluidState m_5888_(BlockState state) { return fluid.m_76068_(false); }
    public FlowingFluid getFluid() { return fluid; }
}
