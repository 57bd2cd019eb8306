// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
    private final Vec3 from, to;
    private final Block block;
    private final Fluid fluid;
    private final Entity entity;
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) { this.from = from; this.to = to; this.block = block; this.fluid = fluid; this.entity = entity; }
    public Vec3 m_45702_() { return from; }
    public Vec3 m_45693_() { return to; }
    /**
     * Only COLLIDER uses collision shapes and every other mode takes the outline, while the real
     * VISUAL and FALLDAMAGE_RESETTING modes differ.
     */
    public VoxelShape shape(BlockState s, BlockGetter level, BlockPos pos) { return block == Block.COLLIDER ? s.m_60812_(level, pos) : s.m_60808_(level, pos); }
    public boolean fluidHits(FluidState f) { return switch (fluid) { case NONE -> false; case SOURCE_ONLY -> f.m_76170_(); case ANY -> !f.m_76178_(); case WATER -> f.m_205070_(net.minecraft.tags.FluidTags.f_13131_); }; }
    public enum Block { COLLIDER, OUTLINE, VISUAL, FALLDAMAGE_RESETTING }
    public enum Fluid { NONE, SOURCE_ONLY, ANY, WATER }
}
