// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

public abstract class Fluid {
    private final String name;
    private final FluidState defaultState;
    protected Fluid(String name, boolean source, int amount) { this.name = name; this.defaultState = new FluidState(this, source, amount); }
    public FluidState m_76145_() { return defaultState; }
    public boolean m_6212_(Fluid other) { return other == this; }
    public BlockState legacyBlock(FluidState state) { return net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(); }
    public String toString() { return name; }
}
