// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity implements net.minecraftforge.common.capabilities.ICapabilityProvider {
    @FunctionalInterface
    public interface MoveFunction { void m_20372_(Entity entity, double x, double y, double z); }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION;
        public boolean m_146965_() { return this == KILLED || this == DISCARDED; }
    }

    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    public Level f_19853_;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID f_19820_;
    protected final RandomSource f_19796_ = RandomSource.m_216335_(java.util.concurrent.ThreadLocalRandom.current().nextLong());
    protected final SynchedEntityData f_19804_;
    public int f_19797_;
    public double f_19854_, f_19855_, f_19856_;
    public double f_19790_, f_19791_, f_19792_;
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    public float f_19859_, f_19860_;
    private boolean onGround;
    public boolean f_19862_, f_19863_, f_201939_;
    public boolean f_19864_;
    public boolean f_19812_;
    public boolean f_19811_;
    public boolean f_19794_;
    public boolean f_146808_;
    public float f_19789_;
    public int f_19802_;
    private float maxUpStep = 0.6F;
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    private EntityDimensions dimensions;
    private RemovalReason removalReason;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private Component customName;
    private boolean customNameVisible, silent, noGravity, invisible, invulnerable, sprinting, shiftKeyDown;
    private int remainingFireTicks;
    private int ticksFrozen;
    private int portalCooldown;
    private Pose pose = Pose.STANDING;
    private CompoundTag persistentData;
    private final Set<String> tags = new HashSet<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        this.f_19820_ = UUID.randomUUID();
        this.dimensions = type == null ? EntityDimensions.m_20395_(0.6F, 1.8F) : type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0, 0, 0);
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return f_19853_; }
    public Level level() { return f_19853_; }
    public void m_284535_(Level level) { this.f_19853_ = level; }
    public SynchedEntityData m_20088_() { return f_19804_; }
    public RandomSource m_217043_() { return f_19796_; }
    public DamageSources m_269291_() { return f_19853_.m_269111_(); }
    public int m_19879_() { return id; }
    public void m_20234_(int id) { this.id = id; }
    public UUID m_20148_() { return f_19820_; }
    public void m_20084_(UUID uuid) { this.f_19820_ = uuid; }
    public String m_20149_() { return f_19820_.toString(); }
    /**
     * Does nothing in this stub; the game's Entity refreshes its dimensions here when the synced
     * pose changes.
     */
    public void m_7350_(EntityDataAccessor<?> key) {}

    // position and movement
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double m_20227_(double scale) { return y + dimensions.f_20378_ * scale; }
    public double m_20188_() { return y + m_20192_(); }
    public float m_20192_() { return m_6431_(pose, dimensions); }
    protected float m_6431_(Pose pose, EntityDimensions dims) { return dims.f_20378_ * 0.85F; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public BlockPos m_20097_() { return BlockPos.m_274561_(x, y - 0.2D, z); }
    public ChunkPos m_146902_() { return new ChunkPos(m_20183_()); }
    public double m_20208_(double scale) { return x + dimensions.f_20377_ * (2.0D * f_19796_.m_188500_() - 1.0D) * scale; }
    public double m_20187_() { return y + dimensions.f_20378_ * f_19796_.m_188500_(); }
    public double m_20262_(double scale) { return z + dimensions.f_20377_ * (2.0D * f_19796_.m_188500_() - 1.0D) * scale; }
    public Vec3 m_20318_(float partial) {
        return new Vec3(f_19854_ + (x - f_19854_) * partial, f_19855_ + (y - f_19855_) * partial, f_19856_ + (z - f_19856_) * partial);
    }
    public void m_6034_(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
        float w = dimensions.f_20377_ / 2.0F;
        this.bb = new AABB(x - w, y, z - w, x + w, y + dimensions.f_20378_, z + w);
    }
    public void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    public void m_20343_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19854_ = f_19790_ = x; f_19855_ = f_19791_ = y; f_19856_ = f_19792_ = z;
        m_146922_(yRot); m_146926_(xRot);
        f_19859_ = yRot; f_19860_ = xRot;
    }
    public void m_20035_(BlockPos pos, float yRot, float xRot) { m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yRot, xRot); }
    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
    public void m_20324_(double x, double y, double z) { m_6021_(x, y, z); }
    public AABB m_20191_() { return bb; }
    public void m_20011_(AABB bb) { this.bb = bb; }
    public float m_20205_() { return dimensions.f_20377_; }
    public float m_20206_() { return dimensions.f_20378_; }
    public EntityDimensions m_6972_(Pose pose) { return type == null ? dimensions : type.m_20680_(); }
    public void m_6210_() { this.dimensions = m_6972_(pose); m_6034_(x, y, z); }
    public Pose m_20089_() { return pose; }
    public void m_20124_(Pose pose) { this.pose = pose; }
    public float m_274421_() { return maxUpStep; }
    public void m_274367_(float step) { this.maxUpStep = step; }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { this.deltaMovement = new Vec3(x, y, z); }
    public void m_5997_(double x, double y, double z) { m_20334_(deltaMovement.f_82479_ + x, deltaMovement.f_82480_ + y, deltaMovement.f_82481_ + z); f_19812_ = true; }
    /**
     * Pushes only this entity, and leaves out the game's extra 1/distance factor (capped at 1);
     * the game also pushes the other entity the opposite way.
     */
    public void m_7334_(Entity other) {
        double dx = other.x - x, dz = other.z - z;
        double d = Math.max(Math.abs(dx), Math.abs(dz));
        if (d >= 0.01D) { d = Math.sqrt(d); dx = dx / d * 0.05D; dz = dz / d * 0.05D; m_5997_(-dx, 0, -dz); }
    }
    /**
     * Collision here looks only at whole blocks: a block ahead at foot height stops horizontal
     * motion, and a non-air block with no fluid below lands the entity on its top. The game sweeps
     * the bounding box against block shapes and can step up.
     */
    public void m_6478_(MoverType type, Vec3 motion) {
        if (f_19794_) { m_6034_(x + motion.f_82479_, y + motion.f_82480_, z + motion.f_82481_); return; }
        double y0 = y;
        double ny = y + motion.f_82480_;
        boolean landed = false;
        double mx = motion.f_82479_, mz = motion.f_82481_;
        f_19862_ = (mx != 0 || mz != 0) && isSolid(BlockPos.m_274561_(x + mx, y + 0.01D, z + mz));
        if (f_19862_) { mx = 0; mz = 0; }
        BlockPos below = BlockPos.m_274561_(x + mx, ny - 0.001D, z + mz);
        if (motion.f_82480_ <= 0 && isSolid(below) && ny < below.m_123342_() + 1.0D) { ny = below.m_123342_() + 1.0D; landed = true; }
        f_19863_ = landed || motion.f_82480_ != ny - y;
        f_201939_ = landed;
        m_6034_(x + mx, ny, z + mz);
        this.onGround = landed;
        m_7840_(ny - y0, landed, f_19853_.m_8055_(below), below);
        if (landed) deltaMovement = new Vec3(deltaMovement.f_82479_, 0, deltaMovement.f_82481_);
        checkInsideBlocks();
    }
    /** Each block the entity's box overlaps is told that the entity is inside it. */
    private void checkInsideBlocks() {
        AABB box = bb.m_82406_(1.0E-7D);
        for (BlockPos pos : BlockPos.m_121976_((int) Math.floor(box.f_82288_), (int) Math.floor(box.f_82289_), (int) Math.floor(box.f_82290_), (int) Math.floor(box.f_82291_), (int) Math.floor(box.f_82292_), (int) Math.floor(box.f_82293_))) {
            f_19853_.m_8055_(pos).m_60682_(f_19853_, pos, this);
        }
    }
    private boolean isSolid(BlockPos pos) {
        BlockState state = f_19853_.m_8055_(pos);
        return state != null && !state.m_60795_() && state.m_60819_().m_76178_();
    }
    public void m_19920_(float speed, Vec3 input) {
        double len = input.m_82556_();
        if (len < 1.0E-7D) return;
        Vec3 v = (len > 1.0D ? input.m_82541_() : input).m_82490_(speed);
        double sin = Math.sin(yRot * Math.PI / 180.0D), cos = Math.cos(yRot * Math.PI / 180.0D);
        m_20256_(deltaMovement.m_82520_(v.f_82479_ * cos - v.f_82481_ * sin, v.f_82480_, v.f_82481_ * cos + v.f_82479_ * sin));
    }
    public boolean m_20096_() { return onGround; }
    public void m_6853_(boolean onGround) { this.onGround = onGround; }

    public float m_146908_() { return yRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public float m_146909_() { return xRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public float m_6080_() { return 0.0F; }
    public void m_5616_(float yHeadRot) {}
    public void m_5618_(float yBodyRot) {}
    public float m_5675_(float partial) { return xRot; }
    public Vec3 m_20154_() { return m_20252_(1.0F); }
    /**
     * The partial tick is ignored here and in m_5675_; the game interpolates from the previous
     * rotation when partial is not 1.
     */
    public Vec3 m_20252_(float partial) {
        double p = xRot * Math.PI / 180.0D, yw = -yRot * Math.PI / 180.0D;
        return new Vec3(Math.sin(yw) * Math.cos(p), -Math.sin(p), Math.cos(yw) * Math.cos(p));
    }

    public double m_20270_(Entity other) { return Math.sqrt(m_20280_(other)); }
    public double m_20280_(Entity other) { return m_20275_(other.x, other.y, other.z); }
    public double m_20275_(double x, double y, double z) { double a = this.x - x, b = this.y - y, c = this.z - z; return a * a + b * b + c * c; }
    public double m_20238_(Vec3 v) { return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_); }

    // fluids
    public boolean m_20069_() { return fluidAt(m_20183_(), FluidTags.f_13131_); }
    public boolean m_20072_() { return m_20069_(); }
    public boolean m_20071_() { return m_20069_(); }
    public boolean m_20070_() { return m_20071_(); }
    public boolean m_5842_() { return m_204029_(FluidTags.f_13131_); }
    public boolean m_20077_() { return fluidAt(m_20183_(), FluidTags.f_13132_); }
    public boolean m_204029_(TagKey<Fluid> tag) { return fluidAt(BlockPos.m_274561_(x, m_20188_(), z), tag); }
    private boolean fluidAt(BlockPos pos, TagKey<Fluid> tag) { return f_19853_ != null && f_19853_.m_6425_(pos).m_205070_(tag); }

    // ticking and removal
    public void m_8119_() { m_6075_(); }
    /**
     * The game's base tick also handles fire damage, lava, freezing and portals, and it removes
     * the entity 64 blocks below the minimum build height rather than at a fixed y of -128.
     */
    public void m_6075_() {
        f_19854_ = x; f_19855_ = y; f_19856_ = z; f_19859_ = yRot; f_19860_ = xRot;
        f_19797_++;
        if (remainingFireTicks > 0) remainingFireTicks--;
        if (portalCooldown > 0) portalCooldown--;
        if (y < -128) m_146870_();
    }
    /**
     * Only positions the rider; the game's ride tick also zeroes motion and runs the rider's full
     * tick.
     */
    public void m_6083_() { if (vehicle != null) vehicle.m_7332_(this); }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    /**
     * Each call overwrites the reason and always leaves the vehicle, with no mount events; the
     * game keeps the first reason and leaves the vehicle only when the reason destroys the entity.
     */
    public void m_142687_(RemovalReason reason) {
        this.removalReason = reason;
        for (Entity p : List.copyOf(passengers)) { p.vehicle = null; passengers.remove(p); }
        if (vehicle != null) { vehicle.passengers.remove(this); vehicle = null; }
    }
    public void m_6074_() { m_142687_(RemovalReason.KILLED); }
    public boolean m_213877_() { return removalReason != null; }
    @Nullable public RemovalReason m_146911_() { return removalReason; }
    public boolean m_6084_() { return !m_213877_(); }

    // passengers
    public List<Entity> m_20197_() { return passengers; }
    @Nullable public Entity m_146895_() { return passengers.isEmpty() ? null : passengers.get(0); }
    public boolean m_20160_() { return !passengers.isEmpty(); }
    public boolean m_20159_() { return vehicle != null; }
    @Nullable public Entity m_20202_() { return vehicle; }
    public Entity m_20201_() { Entity e = this; while (e.vehicle != null) e = e.vehicle; return e; }
    public boolean m_20363_(Entity e) { return passengers.contains(e); }
    public boolean m_20365_(Entity e) { for (Entity p : passengers) if (p == e || p.m_20365_(e)) return true; return false; }
    public boolean m_20329_(Entity v) { return m_7998_(v, false); }
    public boolean m_7998_(Entity v, boolean force) {
        if (v == this || v == vehicle) return false;
        if (!force && !v.m_7310_(this)) return false;
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.EntityMountEvent(this, v, f_19853_, true))) return false;
        if (vehicle != null) m_8127_();
        this.vehicle = v;
        v.passengers.add(this);
        v.m_7332_(this);
        return true;
    }
    protected boolean m_7310_(Entity passenger) { return passengers.isEmpty(); }
    public void m_8127_() {
        if (vehicle == null) return;
        Entity v = vehicle;
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.EntityMountEvent(this, v, f_19853_, false))) return;
        vehicle = null;
        v.passengers.remove(this);
    }
    public void m_6038_() { m_8127_(); }
    public void m_20153_() { for (Entity p : List.copyOf(passengers)) p.m_8127_(); }
    @Nullable public LivingEntity m_6688_() { return null; }
    public void m_7332_(Entity passenger) { m_19956_(passenger, Entity::m_6034_); }
    protected void m_19956_(Entity passenger, MoveFunction fn) {
        if (m_20363_(passenger)) fn.m_20372_(passenger, x, y + m_6048_() + passenger.m_6049_(), z);
    }
    public double m_6048_() { return dimensions.f_20378_ * 0.75D; }
    public double m_6049_() { return 0.0D; }
    public Vec3 m_7688_(LivingEntity passenger) { return new Vec3(x, bb.f_82292_, z); }

    // flags
    public boolean m_20067_() { return silent; }
    public void m_20225_(boolean v) { silent = v; }
    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean v) { noGravity = v; }
    public boolean m_20145_() { return invisible; }
    public void m_6842_(boolean v) { invisible = v; }
    public boolean m_20147_() { return invulnerable; }
    public void m_20331_(boolean v) { invulnerable = v; }
    public boolean m_20142_() { return sprinting; }
    public void m_6858_(boolean v) { sprinting = v; }
    public boolean m_6144_() { return shiftKeyDown; }
    public boolean m_20164_() { return shiftKeyDown; }
    public void m_20260_(boolean v) { shiftKeyDown = v; }
    public boolean m_5829_() { return false; }
    public boolean m_6094_() { return false; }
    public boolean m_6087_() { return false; }
    public boolean m_6097_() { return true; }
    public boolean m_142066_() { return true; }
    public boolean m_6060_() { return remainingFireTicks > 0; }
    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }
    public void m_7311_(int ticks) { remainingFireTicks = ticks; }
    public int m_20094_() { return remainingFireTicks; }
    public void m_20095_() { remainingFireTicks = 0; }
    public int m_146891_() { return ticksFrozen; }
    public void m_146917_(int t) { ticksFrozen = t; }
    public boolean m_142079_() { return true; }
    public int m_8088_() { return 0; }
    public void m_20091_() { portalCooldown = 300; }
    public boolean m_20310_(int level) { return false; }
    /**
     * Only the invulnerable flag counts here; the game also treats removed entities as immune,
     * lets damage that bypasses invulnerability and creative players through, and honours fire
     * immunity.
     */
    public boolean m_6673_(DamageSource source) { return invulnerable; }
    /**
     * Returns true whenever the entity is not immune; the game's base Entity returns false.
     */
    public boolean m_6469_(DamageSource source, float amount) { return !m_6673_(source); }
    public boolean m_142535_(float distance, float multiplier, DamageSource source) { return false; }
    public void m_7822_(byte event) {}
    public boolean m_5825_() { return false; }
    public boolean m_6128_() { return false; }

    // names
    @Nullable public Component m_7770_() { return customName; }
    public boolean m_8077_() { return customName != null; }
    public void m_6593_(@Nullable Component name) { this.customName = name; }
    public boolean m_20151_() { return customNameVisible; }
    public void m_20340_(boolean v) { customNameVisible = v; }
    public Component m_7755_() { return customName != null ? customName : type != null ? type.m_20676_() : Component.m_237113_(getClass().getSimpleName()); }
    public Component m_5446_() { return m_7755_(); }

    // tags
    public Set<String> m_19880_() { return tags; }
    public boolean m_20049_(String tag) { return tags.size() < 1024 && tags.add(tag); }
    public boolean m_20137_(String tag) { return tags.remove(tag); }
    public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }

    // sounds and drops
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!silent) f_19853_.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
    }
    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }
    @Nullable public ItemEntity m_19998_(ItemLike item) { return m_20000_(item, 0); }
    @Nullable public ItemEntity m_20000_(ItemLike item, int yOffset) { return m_5552_(new ItemStack(item), yOffset); }
    @Nullable public ItemEntity m_19983_(ItemStack stack) { return m_5552_(stack, 0.0F); }
    /**
     * The game also gives the item its default pickup delay and lets Forge capture drops.
     */
    @Nullable public ItemEntity m_5552_(ItemStack stack, float yOffset) {
        if (stack.m_41619_() || f_19853_.f_46443_) return null;
        ItemEntity item = new ItemEntity(f_19853_, x, y + yOffset, z, stack);
        f_19853_.m_7967_(item);
        return item;
    }

    public void m_6123_(Player player) {}
    protected void m_7355_(BlockPos pos, BlockState state) {}
    /**
     * Fall damage is applied directly here instead of through the landing block's fallOn, so
     * blocks that soften falls change nothing.
     */
    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) { if (f_19789_ > 0.0F) m_142535_(f_19789_, 1.0F, m_269291_().m_268989_()); f_19789_ = 0.0F; }
        else if (y < 0.0D) f_19789_ -= (float) y;
    }
    public void m_183634_() { f_19789_ = 0.0F; }
    @Nullable public ItemStack m_142340_() { return null; }
    public net.minecraft.network.protocol.Packet<net.minecraft.network.protocol.game.ClientGamePacketListener> m_5654_() {
        return net.minecraftforge.network.NetworkHooks.getEntitySpawningPacket(this);
    }
    public boolean m_6783_(double distSq) { double d = 64.0D * Math.max(1.0D, dimensions.f_20377_); return distSq < d * d; }
    /**
     * Divides m_46803_ at the feet by 15; the game reads the dimension's brightness curve at eye
     * height.
     */
    public float m_213856_() { return f_19853_ == null ? 0.0F : f_19853_.m_46803_(m_20183_()) / 15.0F; }
    public boolean m_5833_() { return false; }
    public net.minecraft.core.Direction m_6350_() {
        int i = Math.floorMod((int) Math.floor(yRot / 90.0D + 0.5D), 4);
        return i == 0 ? net.minecraft.core.Direction.SOUTH : i == 1 ? net.minecraft.core.Direction.WEST : i == 2 ? net.minecraft.core.Direction.NORTH : net.minecraft.core.Direction.EAST;
    }
    private boolean addedToWorld;
    public boolean isAddedToWorld() { return addedToWorld; }
    public void onAddedToWorld() { addedToWorld = true; }
    public void onRemovedFromWorld() { addedToWorld = false; }
    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public boolean m_7306_(Entity other) { return this == other; }

    // save and load
    @Nullable public String m_20078_() {
        net.minecraft.resources.ResourceLocation key = type == null ? null : EntityType.m_20613_(type);
        return key == null ? null : key.toString();
    }
    public boolean m_20086_(CompoundTag tag) { return !m_20159_() && m_20223_(tag); }
    /**
     * Any removal reason blocks saving here; the game still saves an entity unloaded to its chunk.
     */
    public boolean m_20223_(CompoundTag tag) {
        String id = m_20078_();
        if (id == null || m_213877_()) return false;
        tag.m_128359_("id", id);
        m_20240_(tag);
        return true;
    }
    /**
     * Position, motion and rotation are written as compound tags with X/Y/Z or Yaw/Pitch keys, not
     * as the game's number lists, so saves from the game and from this stub do not match.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128347_("PosX", x); tag.m_128347_("PosY", y); tag.m_128347_("PosZ", z);
        CompoundTag pos = new CompoundTag();
        pos.m_128347_("X", x); pos.m_128347_("Y", y); pos.m_128347_("Z", z);
        tag.m_128365_("Pos", pos);
        CompoundTag motion = new CompoundTag();
        motion.m_128347_("X", deltaMovement.f_82479_); motion.m_128347_("Y", deltaMovement.f_82480_); motion.m_128347_("Z", deltaMovement.f_82481_);
        tag.m_128365_("Motion", motion);
        CompoundTag rot = new CompoundTag();
        rot.m_128350_("Yaw", yRot); rot.m_128350_("Pitch", xRot);
        tag.m_128365_("Rotation", rot);
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128379_("OnGround", onGround);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128362_("UUID", f_19820_);
        if (customName != null) tag.m_128359_("CustomName", Component.Serializer.m_130703_(customName));
        if (customNameVisible) tag.m_128379_("CustomNameVisible", true);
        if (silent) tag.m_128379_("Silent", true);
        if (noGravity) tag.m_128379_("NoGravity", true);
        if (ticksFrozen > 0) tag.m_128405_("TicksFrozen", ticksFrozen);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        if (!tags.isEmpty()) {
            net.minecraft.nbt.ListTag list = new net.minecraft.nbt.ListTag();
            for (String t : tags) { CompoundTag e = new CompoundTag(); e.m_128359_("Name", t); list.add(e); }
            tag.m_128365_("Tags", list);
        }
        m_7380_(tag);
        return tag;
    }
    public void m_20258_(CompoundTag tag) {
        if (tag.m_128441_("Pos")) {
            CompoundTag pos = tag.m_128469_("Pos");
            m_6034_(pos.m_128459_("X"), pos.m_128459_("Y"), pos.m_128459_("Z"));
            f_19854_ = f_19790_ = x; f_19855_ = f_19791_ = y; f_19856_ = f_19792_ = z;
        }
        if (tag.m_128441_("Motion")) {
            CompoundTag m = tag.m_128469_("Motion");
            m_20334_(m.m_128459_("X"), m.m_128459_("Y"), m.m_128459_("Z"));
        }
        if (tag.m_128441_("Rotation")) {
            CompoundTag r = tag.m_128469_("Rotation");
            m_146922_(r.m_128457_("Yaw")); m_146926_(r.m_128457_("Pitch"));
            f_19859_ = yRot; f_19860_ = xRot;
        }
        f_19789_ = tag.m_128457_("FallDistance");
        remainingFireTicks = tag.m_128451_("Fire");
        onGround = tag.m_128471_("OnGround");
        invulnerable = tag.m_128471_("Invulnerable");
        if (tag.m_128403_("UUID")) f_19820_ = tag.m_128342_("UUID");
        if (tag.m_128425_("CustomName", 8)) {
            String s = tag.m_128461_("CustomName");
            customName = s.isEmpty() ? null : Component.Serializer.m_130701_(s);
        }
        customNameVisible = tag.m_128471_("CustomNameVisible");
        silent = tag.m_128471_("Silent");
        noGravity = tag.m_128471_("NoGravity");
        ticksFrozen = tag.m_128451_("TicksFrozen");
        if (tag.m_128425_("ForgeData", 10)) persistentData = tag.m_128469_("ForgeData").m_6426_();
        if (tag.m_128425_("Tags", 9)) {
            tags.clear();
            net.minecraft.nbt.ListTag list = tag.m_128437_("Tags", 10);
            for (int i = 0; i < list.size(); i++) tags.add(list.m_128728_(i).m_128461_("Name"));
        }
        m_7378_(tag);
    }

    @Override public String toString() {
        return getClass().getSimpleName() + "[" + id + " @ " + x + "," + y + "," + z + "]";
    }
}
