// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

/**
 * Only reads and extracts; Forge's InvWrapper also inserts items and reports slot limits and
 * whether an item is valid.
 */
public class InvWrapper implements IItemHandler {
    private final Container inv;

    public InvWrapper(Container inv) {
        this.inv = inv;
    }

    @Override
    public int getSlots() { return inv.m_6643_(); }

    @Override
    public ItemStack getStackInSlot(int slot) { return inv.m_8020_(slot); }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack stack = inv.m_8020_(slot);
        if (amount <= 0 || stack.m_41619_()) return ItemStack.f_41583_;
        if (simulate) {
            ItemStack copy = stack.m_41777_();
            copy.m_41764_(Math.min(amount, stack.m_41613_()));
            return copy;
        }
        ItemStack out = inv.m_7407_(slot, Math.min(amount, stack.m_41613_()));
        inv.m_6596_();
        return out;
    }
}
