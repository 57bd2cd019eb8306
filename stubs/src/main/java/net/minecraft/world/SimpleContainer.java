// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final int size;
    public final NonNullList<ItemStack> f_19147_;
    private List<ContainerListener> listeners;

    public SimpleContainer(int size) {
        this.size = size;
        this.f_19147_ = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    public SimpleContainer(ItemStack... items) {
        this(items.length);
        for (int i = 0; i < items.length; i++) f_19147_.set(i, items[i]);
    }

    public void m_19164_(ContainerListener listener) {
        if (listeners == null) listeners = new ArrayList<>();
        listeners.add(listener);
    }
    public void m_19181_(ContainerListener listener) { if (listeners != null) listeners.remove(listener); }

    @Override public int m_6643_() { return size; }
    @Override public boolean m_7983_() {
        for (ItemStack s : f_19147_) if (!s.m_41619_()) return false;
        return true;
    }
    @Override public ItemStack m_8020_(int slot) { return slot >= 0 && slot < size ? f_19147_.get(slot) : ItemStack.f_41583_; }
    @Override public ItemStack m_7407_(int slot, int count) {
        ItemStack stack = m_8020_(slot);
        if (stack.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack part = stack.m_41620_(count);
        if (stack.m_41619_()) f_19147_.set(slot, ItemStack.f_41583_);
        m_6596_();
        return part;
    }
    @Override public ItemStack m_8016_(int slot) {
        ItemStack stack = m_8020_(slot);
        if (stack.m_41619_()) return ItemStack.f_41583_;
        f_19147_.set(slot, ItemStack.f_41583_);
        return stack;
    }
    @Override public void m_6836_(int slot, ItemStack stack) {
        f_19147_.set(slot, stack);
        if (!stack.m_41619_() && stack.m_41613_() > m_6893_()) stack.m_41764_(m_6893_());
        m_6596_();
    }
    @Override public void m_6596_() {
        if (listeners != null) for (ContainerListener l : new ArrayList<>(listeners)) l.m_5757_(this);
    }
    @Override public boolean m_6542_(Player player) { return true; }
    @Override public void m_6211_() { f_19147_.clear(); m_6596_(); }

    /** Puts the stack into matching stacks first, then empty slots; returns what didn't fit. */
    public ItemStack m_19173_(ItemStack stack) {
        ItemStack rest = stack.m_41777_();
        for (int i = 0; i < size && !rest.m_41619_(); i++) {
            ItemStack s = f_19147_.get(i);
            if (!s.m_41619_() && ItemStack.m_150942_(s, rest)) {
                int move = Math.min(rest.m_41613_(), Math.min(m_6893_(), s.m_41741_()) - s.m_41613_());
                if (move > 0) { s.m_41769_(move); rest.m_41774_(move); }
            }
        }
        for (int i = 0; i < size && !rest.m_41619_(); i++) {
            // An empty slot takes all of the rest, even past m_6893_, while Minecraft places it
            // through m_6836_, which caps the count at that limit.
            if (f_19147_.get(i).m_41619_()) { f_19147_.set(i, rest.m_41777_()); rest.m_41764_(0); }
        }
        // Listeners hear once here even when nothing moved or the stack was empty, while Minecraft
        // notifies only when items actually move.
        m_6596_();
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }
    public boolean m_19183_(ItemStack stack) {
        for (ItemStack s : f_19147_) {
            if (s.m_41619_() || ItemStack.m_150942_(s, stack) && s.m_41613_() < s.m_41741_()) return true;
        }
        return false;
    }

    public void m_7797_(ListTag list) {
        m_6211_();
        for (int i = 0; i < list.size(); i++) {
            ItemStack stack = ItemStack.m_41712_(list.m_128728_(i));
            if (!stack.m_41619_()) m_19173_(stack);
        }
    }
    public ListTag m_7927_() {
        ListTag list = new ListTag();
        for (ItemStack s : f_19147_) if (!s.m_41619_()) list.add(s.m_41739_(new CompoundTag()));
        return list;
    }
    @Override public String toString() { return f_19147_.toString(); }
}
