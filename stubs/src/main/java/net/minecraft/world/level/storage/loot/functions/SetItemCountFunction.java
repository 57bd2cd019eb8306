// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemCountFunction implements LootItemFunction {
    private final NumberProvider count;
    SetItemCountFunction(NumberProvider count) { this.count = count; }
    public static LootItemFunction.Builder m_165412_(NumberProvider count) { return () -> new SetItemCountFunction(count); }
    public ItemStack apply(ItemStack stack, LootContext ctx) { stack.m_41764_(count.m_142683_(ctx)); return stack; }
}
