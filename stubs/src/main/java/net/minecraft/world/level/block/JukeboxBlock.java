// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.block;

public class JukeboxBlock extends Block implements EntityBlock {
    public JukeboxBlock(Properties p) { super(p); }
    public net.minecraft.world.level.block.entity.BlockEntity m_142194_(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state) { return new net.minecraft.world.level.block.entity.JukeboxBlockEntity(pos, state); }
}
