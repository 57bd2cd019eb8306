// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
    private final String name;
    private final NumberProvider rolls;
    private final List<LootItemCondition> conditions;
    private final List<LootPoolEntryContainer> entries;
    LootPool(String name, NumberProvider rolls, List<LootItemCondition> conditions, List<LootPoolEntryContainer> entries) { this.name = name; this.rolls = rolls; this.conditions = conditions; this.entries = entries; }
    public static Builder m_79043_() { return new Builder(); }
    public String getName() { return name; }
    public List<LootPoolEntryContainer> entries() { return entries; }
    public List<LootItemCondition> conditions() { return conditions; }
    public void addRandomItems(List<ItemStack> out, LootContext ctx) {
        for (LootItemCondition c : conditions) if (!c.test(ctx)) return;
        if (entries.isEmpty()) return;
        int n = rolls.m_142683_(ctx);
        // Each roll picks one entry uniformly at random and ignores entry weights, entry
        // conditions and luck-based bonus rolls, unlike the host, which draws by weight among
        // entries whose conditions pass.
        for (int i = 0; i < n; i++) entries.get(ctx.m_230907_().m_188503_(entries.size())).createItems(out, ctx);
    }
    public static class Builder {
        private String name;
        private NumberProvider rolls = ConstantValue.m_165692_(1.0F);
        private final List<LootItemCondition> conditions = new ArrayList<>();
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();
        public Builder name(String n) { name = n; return this; }
        public Builder m_165133_(NumberProvider r) { rolls = r; return this; }
        public Builder m_79080_(LootItemCondition.Builder c) { conditions.add(c.m_6409_()); return this; }
        public Builder m_79076_(LootPoolEntryContainer.Builder<?> e) { entries.add(e.m_7512_()); return this; }
        public LootPool m_79082_() { return new LootPool(name, rolls, conditions, entries); }
    }
}
