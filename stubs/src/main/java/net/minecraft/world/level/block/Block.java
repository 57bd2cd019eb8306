// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Base block; subclasses add their state properties in m_7926_, which the constructor calls before
 * building the state definition.
 */
public class Block extends BlockBehaviour implements ItemLike {
    public static final java.util.Map<Block, Item> ITEM_BY_BLOCK = new java.util.HashMap<>();
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;
    public String name = "block";

    public Block(BlockBehaviour.Properties p) {
        super(p);
        StateDefinition.Builder<Block, BlockState> b = new StateDefinition.Builder<>(this);
        m_7926_(b);
        this.f_49792_ = b.m_61101_(BlockState::new);
        this.defaultState = f_49792_.m_61090_();
    }
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {}
    protected final void m_49959_(BlockState s) { this.defaultState = s; }
    public final BlockState m_49966_() { return defaultState; }
    public StateDefinition<Block, BlockState> m_49965_() { return f_49792_; }
    /**
     * Gives null for a block with no entry in ITEM_BY_BLOCK, whereas Minecraft's asItem gives air
     * there.
     */
    public Item m_5456_() { return ITEM_BY_BLOCK.get(this); }
    public float getExplosionResistance() { return f_60439_.explosionResistance; }
    public float m_7325_() { return f_60439_.explosionResistance; }
    public float m_155943_() { return f_60439_.destroyTime; }
    /**
     * Both give 0 for every block, unlike Forge, whose defaults read the fire block's burn and
     * ignite odds.
     */
    public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction face) { return 0; }
    public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction face) { return 0; }
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) { return Shapes.m_83048_(x1 / 16.0D, y1 / 16.0D, z1 / 16.0D, x2 / 16.0D, y2 / 16.0D, z2 / 16.0D); }
    public static BlockState m_49931_(BlockState s) { return s; }
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        if (level.f_46443_ || stack.m_41619_()) return;
        ItemEntity e = new ItemEntity(level, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, stack);
        level.m_7967_(e);
    }
    /**
     * Drops are one of the block's item, or none without an item; unlike Minecraft, loot tables,
     * tool and block entity are ignored.
     */
    public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, BlockEntity be, Entity entity, ItemStack tool) {
        List<ItemStack> out = new ArrayList<>();
        Item item = state.m_60734_().m_5456_();
        if (item != null) out.add(new ItemStack(item));
        return out;
    }
    public static void m_49881_(BlockState state, Level level, BlockPos pos, BlockEntity be, Entity entity, ItemStack tool) {
        if (level instanceof ServerLevel sl) for (ItemStack s : m_49874_(state, sl, pos, be, entity, tool)) m_49840_(level, pos, s);
    }
    public static void m_49950_(BlockState state, Level level, BlockPos pos) { m_49881_(state, level, pos, null, null, ItemStack.f_41583_); }
    public void m_7592_(Level level, BlockPos pos, net.minecraft.world.level.Explosion explosion) {}
    public String toString() { return "Block{" + name + "}"; }
}
