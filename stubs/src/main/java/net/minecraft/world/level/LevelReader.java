// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public interface LevelReader extends BlockGetter {
    Holder<Biome> m_204166_(BlockPos pos);
    DimensionType m_6042_();
    int m_6924_(Heightmap.Types type, int x, int z);
    default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) { return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_()); }
    int m_45517_(net.minecraft.world.level.LightLayer layer, BlockPos pos);
    int m_45524_(BlockPos pos, int skyDarken);
    default int m_46803_(BlockPos pos) { return m_45524_(pos, 0); }
    boolean m_45527_(BlockPos pos);
    default boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }
    default int m_5736_() { return 63; }
    boolean m_5776_();
    boolean m_45784_(Entity entity);
    boolean m_45786_(Entity entity);
    boolean m_45756_(Entity entity, AABB box);
    default boolean m_46749_(BlockPos pos) { return true; }
    default boolean m_46805_(BlockPos pos) { return true; }
    default boolean m_45772_(AABB box) { return m_45756_(null, box); }
}
