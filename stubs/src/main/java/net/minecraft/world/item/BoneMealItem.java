// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

/** Bone meal on a growable block: on the server it may grow it, and one is used up either way. */
public class BoneMealItem extends Item {
    public BoneMealItem(Properties properties) { super(properties); }

    public static boolean m_40627_(ItemStack stack, Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (!(state.m_60734_() instanceof BonemealableBlock block) || !block.m_7370_(level, pos, state, level.f_46443_)) return false;
        if (level instanceof ServerLevel server) {
            if (block.m_214167_(level, level.f_46441_, pos, state)) block.m_214148_(server, level.f_46441_, pos, state);
            stack.m_41774_(1);
        }
        return true;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        if (!m_40627_(context.m_43722_(), context.m_43725_(), context.m_8083_())) return InteractionResult.PASS;
        return InteractionResult.m_19078_(context.m_43725_().f_46443_);
    }
}
