// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties f_60439_;
    protected final boolean f_60443_;
    public BlockBehaviour(Properties p) { this.f_60439_ = p; this.f_60443_ = p.hasCollision; }
    public Properties properties() { return f_60439_; }

    /**
     * Gives an empty shape for air and for blocks without collision that are not liquid, while the
     * real base method returns a full cube.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return f_60439_.isAir || !f_60439_.hasCollision && !f_60439_.liquid ? Shapes.m_83040_() : Shapes.m_83144_(); }
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) { return f_60443_ ? m_5940_(state, level, pos, ctx) : Shapes.m_83040_(); }
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {}
    public FluidState m_5888_(BlockState state) { return Fluids.f_76191_.m_76145_(); }
    public BlockState m_6843_(BlockState state, Rotation rotation) { return state; }
    public BlockState m_6943_(BlockState state, Mirror mirror) { return state; }
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return true; }
    /**
     * Returns the hardness itself, while the real method turns hardness and the player's dig speed
     * into a per-tick progress fraction.
     */
    public float m_5880_(BlockState state, net.minecraft.world.entity.player.Player player, BlockGetter level, BlockPos pos) { return f_60439_.destroyTime; }

    public static class Properties {
        public boolean hasCollision = true, isAir, liquid, replaceable, solid = true, occlusion = true;
        public float destroyTime, explosionResistance;
        public int lightEmission;
        public SoundType soundType = SoundType.f_56742_;
        public static Properties m_284310_() { return new Properties(); }
        public static Properties m_60926_(BlockBehaviour b) {
            Properties o = b.f_60439_, p = new Properties();
            p.hasCollision = o.hasCollision; p.isAir = o.isAir; p.liquid = o.liquid; p.replaceable = o.replaceable; p.solid = o.solid; p.occlusion = o.occlusion;
            p.destroyTime = o.destroyTime; p.explosionResistance = o.explosionResistance; p.lightEmission = o.lightEmission; p.soundType = o.soundType;
            return p;
        }
        public Properties m_60955_() { occlusion = false; return this; }
        public Properties m_60910_() { hasCollision = false; occlusion = false; solid = false; return this; }
        public Properties m_60913_(float destroy, float resist) { destroyTime = destroy; explosionResistance = resist; return this; }
        public Properties m_60978_(float s) { return m_60913_(s, s); }
        public Properties m_60966_() { return m_60978_(0.0F); }
        public Properties m_60918_(SoundType s) { soundType = s; return this; }
        /**
         * The light function is dropped, so a block set up this way emits 0 unless light(int) is
         * also called, unlike the real builder, which keeps the function.
         */
        public Properties m_60953_(java.util.function.ToIntFunction<BlockState> light) { return this; }
        public Properties m_60977_() { return this; }
        public Properties air() { isAir = true; hasCollision = false; solid = false; replaceable = true; return this; }
        public Properties liquid() { liquid = true; hasCollision = false; solid = false; replaceable = true; return this; }
        public Properties replaceable() { replaceable = true; return this; }
        public Properties light(int l) { lightEmission = l; return this; }
    }

    public abstract static class BlockStateBase {
        protected final Block owner;
        protected final Map<Property<?>, Comparable<?>> values;
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) { this.owner = owner; this.values = values; }
        public Block m_60734_() { return owner; }
        public boolean m_60713_(Block b) { return owner == b; }
        public boolean m_204336_(TagKey<Block> tag) { return TagKey.m_contains(tag, owner); }
        public boolean m_60795_() { return owner.properties().isAir; }
        public boolean m_278721_() { return owner.properties().liquid; }
        public boolean m_280555_() { return owner.properties().solid; }
        public boolean m_247087_() { return owner.properties().replaceable; }
        public boolean m_155947_() { return owner instanceof net.minecraft.world.level.block.EntityBlock; }
        public FluidState m_60819_() { return owner.m_5888_(asState()); }
        public boolean m_61138_(Property<?> p) { return values.containsKey(p); }
        @SuppressWarnings("unchecked")
        public <T extends Comparable<T>> T m_61143_(Property<T> p) {
            Comparable<?> v = values.get(p);
            if (v == null) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + owner);
            return (T) v;
        }
        public <T extends Comparable<T>> java.util.Optional<T> m_61145_(Property<T> p) { return m_61138_(p) ? java.util.Optional.of(m_61143_(p)) : java.util.Optional.empty(); }
        /**
         * Takes any value, while the real setValue throws when the value is not among the
         * property's possible values.
         */
        public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> p, V v) {
            if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist in " + owner);
            Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(values);
            m.put(p, v);
            return owner.m_49965_().state(m);
        }
        public Map<Property<?>, Comparable<?>> m_61148_() { return Collections.unmodifiableMap(values); }
        private BlockState asState() { return (BlockState) this; }
        public boolean m_60710_(LevelReader level, BlockPos pos) { return owner.m_7898_(asState(), level, pos); }
        public VoxelShape m_60808_(BlockGetter level, BlockPos pos) { return owner.m_5940_(asState(), level, pos, CollisionContext.m_82749_()); }
        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return owner.m_5939_(asState(), level, pos, CollisionContext.m_82749_()); }
        public VoxelShape m_60742_(BlockGetter level, BlockPos pos, CollisionContext ctx) { return owner.m_5939_(asState(), level, pos, ctx); }
        /**
         * Ignores the direction, so any solid block with a nonempty collision shape counts, unlike
         * the real test of the shape's given face.
         */
        public boolean m_60783_(BlockGetter level, BlockPos pos, Direction dir) { return !m_60812_(level, pos).m_83281_() && owner.properties().solid; }
        public boolean m_60804_(BlockGetter level, BlockPos pos) { return owner.properties().solid && owner.properties().occlusion && !m_60812_(level, pos).m_83281_(); }
        public boolean m_60643_(BlockGetter level, BlockPos pos, EntityType<?> type) { return m_60783_(level, pos, Direction.UP); }
        public int m_60739_(BlockGetter level, BlockPos pos) { return owner.properties().occlusion && owner.properties().solid ? 15 : 0; }
        public float m_60800_(BlockGetter level, BlockPos pos) { return owner.properties().destroyTime; }
        public boolean m_60815_() { return owner.properties().occlusion; }
        public BlockState m_60717_(Rotation r) { return owner.m_6843_(asState(), r); }
        public BlockState m_60715_(Mirror m) { return owner.m_6943_(asState(), m); }
        public void m_60682_(Level level, BlockPos pos, Entity e) { owner.m_7892_(asState(), level, pos, e); }
        public float getExplosionResistance(BlockGetter level, BlockPos pos, Explosion explosion) { return owner.getExplosionResistance(); }
        public int getLightEmission(BlockGetter level, BlockPos pos) { return owner.properties().lightEmission; }
        public SoundType getSoundType(LevelReader level, BlockPos pos, Entity entity) { return owner.properties().soundType; }
        public String toString() { return "Block{" + owner + "}" + (values.isEmpty() ? "" : values.toString()); }
    }
}
