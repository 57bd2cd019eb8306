// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block m_40614_() { return block; }
    public Block getBlock() { return block; }

    /** Places the block's default state in the free cell on the clicked face and takes one item (none in creative). */
    @Override
    public net.minecraft.world.InteractionResult m_6225_(net.minecraft.world.item.context.UseOnContext context) {
        net.minecraft.world.level.Level level = context.m_43725_();
        net.minecraft.core.BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        if (!level.m_8055_(pos).m_60795_()) return net.minecraft.world.InteractionResult.FAIL;
        if (!level.f_46443_) {
            level.m_7731_(pos, block.m_49966_(), 3);
            if (context.m_43723_() == null || !context.m_43723_().m_150110_().f_35937_) context.m_43722_().m_41774_(1);
        }
        return net.minecraft.world.InteractionResult.m_19078_(level.f_46443_);
    }
}
