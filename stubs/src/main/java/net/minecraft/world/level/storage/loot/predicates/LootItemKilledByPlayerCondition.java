// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.world.level.storage.loot.LootContext;

public class LootItemKilledByPlayerCondition implements LootItemCondition {
    public static LootItemCondition.Builder m_81901_() { return LootItemKilledByPlayerCondition::new; }
    public boolean test(LootContext ctx) { return ctx.killedByPlayer(); }
}
