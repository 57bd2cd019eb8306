// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.world.level.storage.loot.LootContext;

public class LootItemRandomChanceCondition implements LootItemCondition {
    private final float chance;
    LootItemRandomChanceCondition(float chance) { this.chance = chance; }
    public static LootItemCondition.Builder m_81927_(float chance) { return () -> new LootItemRandomChanceCondition(chance); }
    public float chance() { return chance; }
    public boolean test(LootContext ctx) { return ctx.m_230907_().m_188501_() < chance; }
}
