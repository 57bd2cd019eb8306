// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.List;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;

public class OreConfiguration implements FeatureConfiguration {
    public final RuleTest target;
    public final BlockState state;
    public final int f_67839_;
    public final float f_161264_;
    public OreConfiguration(RuleTest target, BlockState state, int size, float discardChanceOnAirExposure) { this.target = target; this.state = state; this.f_67839_ = size; this.f_161264_ = discardChanceOnAirExposure; }
}
