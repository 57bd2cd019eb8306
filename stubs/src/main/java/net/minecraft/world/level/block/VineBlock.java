// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class VineBlock extends Block {
    public static final BooleanProperty f_57833_ = BooleanProperty.m_61465_("up");
    public static final BooleanProperty f_57834_ = BooleanProperty.m_61465_("north");
    public static final BooleanProperty f_57835_ = BooleanProperty.m_61465_("east");
    public static final BooleanProperty f_57836_ = BooleanProperty.m_61465_("south");
    public static final BooleanProperty f_57837_ = BooleanProperty.m_61465_("west");
    public VineBlock(Properties p) { super(p); }
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> b) { b.m_61104_(f_57833_, f_57834_, f_57835_, f_57836_, f_57837_); }
    /**
     * DOWN throws here, while the real VineBlock looks the face up in a map that has no DOWN entry
     * and returns null.
     */
    public static BooleanProperty m_57883_(Direction d) {
        return switch (d) { case UP -> f_57833_; case NORTH -> f_57834_; case EAST -> f_57835_; case SOUTH -> f_57836_; case WEST -> f_57837_; default -> throw new IllegalArgumentException("no vine face " + d); };
    }
    public static boolean m_57853_(BlockGetter level, BlockPos pos, Direction dir) { return level.m_8055_(pos).m_60783_(level, pos, dir.m_122424_()); }
}
