// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class JukeboxBlockEntity extends BlockEntity {
    private ItemStack record = ItemStack.f_41583_;
    public JukeboxBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }
    public ItemStack m_272036_() { return record; }
    public void m_272276_(ItemStack s) { record = s; }
}
