// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public interface BucketPickup {
    default ItemStack m_142598_(LevelAccessor level, BlockPos pos, BlockState state) {
        // A source block is drained into its bucket; water is the only fluid with a bucket here.
        if (state.m_60819_().m_76178_() || !state.m_60819_().m_76170_()) return ItemStack.f_41583_;
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 11);
        return state.m_60819_().m_192917_(net.minecraft.world.level.material.Fluids.f_76193_)
                ? new ItemStack(net.minecraft.world.item.Items.f_42447_) : ItemStack.f_41583_;
    }
}
