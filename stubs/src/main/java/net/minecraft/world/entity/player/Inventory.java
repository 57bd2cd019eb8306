// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) { this.f_35978_ = player; }

    public static int m_36059_() { return 9; }
    public static boolean m_36045_(int slot) { return slot >= 0 && slot < 9; }

    public ItemStack m_36056_() { return m_36045_(f_35977_) ? f_35974_.get(f_35977_) : ItemStack.f_41583_; }

    public int m_36050_() {
        for (int i = 0; i < f_35974_.size(); i++) if (f_35974_.get(i).m_41619_()) return i;
        return -1;
    }
    public int m_36030_(ItemStack stack) {
        for (int i = 0; i < f_35974_.size(); i++) if (!f_35974_.get(i).m_41619_() && ItemStack.m_150942_(stack, f_35974_.get(i))) return i;
        return -1;
    }
    public boolean m_36063_(ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments)
            for (ItemStack s : list) if (!s.m_41619_() && ItemStack.m_150942_(s, stack)) return true;
        return false;
    }

    /** Adds the stack to matching stacks, then to free slots; the given stack shrinks by what went in. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            List<Integer> order = new java.util.ArrayList<>();
            order.add(f_35977_);
            order.add(40);
            for (int i = 0; i < f_35974_.size(); i++) order.add(i);
            for (int slot : order) {
                if (stack.m_41619_()) break;
                ItemStack s = m_8020_(slot);
                if (pass == 0 && !s.m_41619_() && ItemStack.m_150942_(s, stack)) {
                    int move = Math.min(stack.m_41613_(), Math.min(s.m_41741_(), m_6893_()) - s.m_41613_());
                    if (move > 0) { s.m_41769_(move); stack.m_41774_(move); }
                } else if (pass == 1 && slot < f_35974_.size() && s.m_41619_()) {
                    // Real Inventory caps a free slot at the stack's max size and spreads the
                    // rest; here one free slot takes the whole stack.
                    f_35974_.set(slot, stack.m_41620_(stack.m_41613_()));
                }
            }
        }
        // Real add also sets pop time and, for a creative player, empties what did not fit and
        // returns true; this stub does neither.
        return stack.m_41613_() < before;
    }

    /** Puts the stack in, or drops what doesn't fit next to the player. */
    public void m_150079_(ItemStack stack) {
        m_36054_(stack);
        if (!stack.m_41619_() && f_35978_ != null) f_35978_.m_36176_(stack.m_41620_(stack.m_41613_()), false);
    }

    public void m_36057_(ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments)
            for (int i = 0; i < list.size(); i++) if (list.get(i) == stack) { list.set(i, ItemStack.f_41583_); return; }
    }

    private NonNullList<ItemStack> listFor(int slot) {
        int i = slot;
        for (NonNullList<ItemStack> list : compartments) {
            if (i < list.size()) return list;
            i -= list.size();
        }
        return null;
    }
    private int indexIn(int slot) {
        int i = slot;
        for (NonNullList<ItemStack> list : compartments) {
            if (i < list.size()) return i;
            i -= list.size();
        }
        return -1;
    }

    @Override public int m_6643_() { return 41; }
    @Override public boolean m_7983_() {
        for (NonNullList<ItemStack> list : compartments) for (ItemStack s : list) if (!s.m_41619_()) return false;
        return true;
    }
    @Override public ItemStack m_8020_(int slot) {
        NonNullList<ItemStack> list = slot < 0 ? null : listFor(slot);
        return list == null ? ItemStack.f_41583_ : list.get(indexIn(slot));
    }
    @Override public ItemStack m_7407_(int slot, int count) {
        ItemStack s = m_8020_(slot);
        if (s.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack part = s.m_41620_(count);
        if (s.m_41619_()) m_6836_(slot, ItemStack.f_41583_);
        return part;
    }
    @Override public ItemStack m_8016_(int slot) {
        ItemStack s = m_8020_(slot);
        if (!s.m_41619_()) m_6836_(slot, ItemStack.f_41583_);
        return s;
    }
    @Override public void m_6836_(int slot, ItemStack stack) {
        NonNullList<ItemStack> list = slot < 0 ? null : listFor(slot);
        if (list != null) list.set(indexIn(slot), stack);
    }
    /**
     * Real Inventory counts each change here; this stub keeps no count.
     */
    @Override public void m_6596_() {}
    @Override public boolean m_6542_(Player player) { return player == f_35978_; }
    @Override public void m_6211_() { for (NonNullList<ItemStack> list : compartments) list.clear(); }
    public ItemStack m_36052_(int armorSlot) { return f_35975_.get(armorSlot); }

    public ListTag m_36026_(ListTag out) {
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack s = m_8020_(i);
            if (s.m_41619_()) continue;
            CompoundTag t = new CompoundTag();
            t.m_128344_("Slot", (byte) (i < 36 ? i : i < 40 ? 100 + i - 36 : 150));
            out.add(s.m_41739_(t));
        }
        return out;
    }
    public void m_36035_(ListTag list) {
        m_6211_();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.m_128728_(i);
            int slot = t.m_128445_("Slot") & 255;
            ItemStack s = ItemStack.m_41712_(t);
            if (s.m_41619_()) continue;
            if (slot < 36) f_35974_.set(slot, s);
            else if (slot >= 100 && slot < 104) f_35975_.set(slot - 100, s);
            else if (slot == 150) f_35976_.set(0, s);
        }
    }
    public int m_18947_(Item item) { return Container.super.m_18947_(item); }
}
