// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    public static void m_19002_(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), container.m_8020_(i));
    }
    public static void m_18998_(Level level, net.minecraft.world.entity.Entity entity, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) m_18992_(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), container.m_8020_(i));
    }
    /** Drops the whole stack as one item entity at the spot. */
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        if (stack.m_41619_()) return;
        level.m_7967_(new ItemEntity(level, x + 0.5D, y + 0.5D, z + 0.5D, stack.m_41620_(stack.m_41613_())));
    }
}
