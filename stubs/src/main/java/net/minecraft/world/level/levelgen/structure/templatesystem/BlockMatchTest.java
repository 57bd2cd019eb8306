// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockMatchTest extends RuleTest {
    private final Block block;
    public BlockMatchTest(Block block) { this.block = block; }
    public boolean m_214163_(BlockState state, RandomSource random) { return state.m_60713_(block); }
}
