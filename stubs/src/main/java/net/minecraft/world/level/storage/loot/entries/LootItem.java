// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public class LootItem extends LootPoolEntryContainer {
    private final Item item;
    private final List<LootItemFunction> functions;
    LootItem(Item item, List<LootItemFunction> functions) { this.item = item; this.functions = functions; }
    public Item item() { return item; }
    public static Builder m_79579_(ItemLike item) { return new Builder(item.m_5456_()); }
    /**
     * Here an entry has no weight or conditions of its own and always adds exactly one stack after
     * running each function in order, whereas host entries carry both.
     */
    public void createItems(List<ItemStack> out, LootContext ctx) {
        ItemStack s = new ItemStack(item);
        for (LootItemFunction f : functions) s = f.apply(s, ctx);
        out.add(s);
    }
    public static class Builder extends LootPoolEntryContainer.Builder<Builder> {
        private final Item item;
        private final List<LootItemFunction> functions = new ArrayList<>();
        Builder(Item item) { this.item = item; }
        public Builder m_79078_(LootItemFunction.Builder f) { functions.add(f.m_7453_()); return this; }
        public LootItem m_7512_() { return new LootItem(item, functions); }
    }
}
