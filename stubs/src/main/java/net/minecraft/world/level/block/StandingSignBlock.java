// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.block;

public class StandingSignBlock extends Block {
    public StandingSignBlock(Properties p) { super(p); }
}
