// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.storage.loot;

import net.minecraft.util.RandomSource;

public class LootContext {
    private final RandomSource random;
    private final boolean killedByPlayer;
    public LootContext(RandomSource random, boolean killedByPlayer) { this.random = random; this.killedByPlayer = killedByPlayer; }
    public RandomSource m_230907_() { return random; }
    public boolean killedByPlayer() { return killedByPlayer; }
}
