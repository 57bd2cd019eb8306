// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class FlowingFluid extends Fluid {
    private final java.util.function.Supplier<Block> block;
    private FluidState falling;
    protected FlowingFluid(String name, boolean source, java.util.function.Supplier<Block> block) { super(name, source, source ? 8 : 7); this.block = block; }
    public FluidState m_76068_(boolean fall) { if (!fall) return m_76145_(); if (falling == null) falling = new FluidState(this, m_76145_().m_76170_(), 8); return falling; }
    public BlockState legacyBlock(FluidState state) { return block.get().m_49966_(); }
}
