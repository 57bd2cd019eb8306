// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class FluidState {
    private final Fluid type;
    private final boolean source;
    private final int amount;
    public FluidState(Fluid type, boolean source, int amount) { this.type = type; this.source = source; this.amount = amount; }
    public Fluid m_76152_() { return type; }
    public boolean m_76178_() { return type == Fluids.f_76191_; }
    public boolean m_76170_() { return source; }
    public int m_76186_() { return amount; }
    /**
     * Always the amount over nine here; the host gives 1.0 when the same fluid is above.
     */
    public float m_76155_(net.minecraft.world.level.BlockGetter level, net.minecraft.core.BlockPos pos) { return amount / 9.0F; }
    public boolean m_205070_(TagKey<Fluid> tag) { return TagKey.m_contains(tag, type); }
    public boolean m_192917_(Fluid f) { return type == f; }
    public BlockState m_76188_() { return type.legacyBlock(this); }
    public String toString() { return "FluidState{" + type + (source ? ",source" : "") + "}"; }
}
