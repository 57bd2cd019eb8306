// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatTracker;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * Health is synced entity data clamped to the max-health attribute. Damage, death, drops, jumps
 * and ticks post the Forge events shown, and death drops go to a capture list before the drops
 * event. Equipment is one map over every slot, saved as an Equipment compound keyed by slot name,
 * unlike the host, where Mob saves ArmorItems and HandItems lists.
 */
public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);

    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final CombatTracker combatTracker = new CombatTracker(this);
    private final Brain<?> brain = new Brain<>();
    public float f_20883_, f_20884_, f_20885_, f_20886_;
    public float f_20900_, f_20901_, f_20902_;
    public boolean f_20899_;
    public boolean f_20911_;
    public InteractionHand f_20912_ = InteractionHand.MAIN_HAND;
    public int f_20916_, f_20917_, f_20919_;
    public int f_20889_;
    protected boolean f_20890_;
    protected float f_20898_;
    private float speed;
    private int noActionTime;
    private int airSupply = 300;
    @Nullable private LivingEntity lastHurtByMob;
    @Nullable private LivingEntity lastHurtMob;
    @Nullable protected Player f_20888_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
        this.attributes = new AttributeMap(supplier != null ? supplier : m_21183_().m_22265_());
        this.m_21153_(this.m_21233_());
        this.f_20885_ = this.f_20883_ = this.m_146908_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    @Override
    protected void m_8097_() { this.f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F); }

    // attributes and health
    public AttributeMap m_21204_() { return attributes; }
    @Nullable public AttributeInstance m_21051_(Attribute attribute) { return attributes.m_22146_(attribute); }
    public double m_21133_(Attribute attribute) { return attributes.m_22181_(attribute); }
    public float m_21223_() { return this.f_19804_.m_135370_(DATA_HEALTH_ID); }
    public void m_21153_(float health) { this.f_19804_.m_135381_(DATA_HEALTH_ID, Math.max(0.0F, Math.min(health, m_21233_()))); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    /**
     * Unlike the host, heal posts no heal event and lets negative amounts through.
     */
    public void m_5634_(float amount) { if (m_21223_() > 0.0F) m_21153_(m_21223_() + amount); }
    public boolean m_21224_() { return m_21223_() <= 0.0F; }
    protected boolean m_6107_() { return m_21224_(); }
    @Override public boolean m_6084_() { return !m_213877_() && m_21223_() > 0.0F; }
    public int m_21230_() { return 0; }
    protected float m_6121_() { return 1.0F; }
    public float m_6100_() { return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + 1.0F; }
    public MobType m_6336_() { return MobType.f_21640_; }
    public boolean m_6162_() { return false; }
    public float m_6134_() { return m_6162_() ? 0.5F : 1.0F; }
    public boolean m_6040_() { return false; }
    public boolean m_6147_() { return false; }
    public boolean m_21255_() { return false; }
    public boolean m_5789_() { return false; }
    public int m_20146_() { return airSupply; }
    public void m_20301_(int air) { airSupply = air; }
    protected int m_7302_(int air) { return Math.min(air + 4, 300); }
    public int m_213860_() { return 0; }
    public Brain<?> m_6274_() { return brain; }
    public CombatTracker m_21231_() { return combatTracker; }
    public int m_21216_() { return noActionTime; }
    public void m_21310_(int t) { noActionTime = t; }

    // combat
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        // Within the invulnerability time after a hit, a new hit deals only what it exceeds the last one by.
        if (this.f_19802_ > 10) {
            if (amount <= this.f_20898_) return false;
            m_6475_(source, amount - this.f_20898_);
            this.f_20898_ = amount;
        } else {
            this.f_20898_ = amount;
            this.f_19802_ = 20;
            m_6475_(source, amount);
            this.f_20916_ = this.f_20917_ = 10;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) m_6703_(living);
        if (attacker instanceof Player player) { this.f_20888_ = player; this.f_20889_ = 100; }
        if (m_21224_()) m_6667_(source);
        return true;
    }
    /**
     * Unlike the host, no hurt event and no armor, enchantment or absorption reduction runs before
     * the damage event.
     */
    protected void m_6475_(DamageSource source, float amount) {
        if (m_6673_(source)) return;
        LivingDamageEvent event = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        float dealt = event.getAmount();
        if (dealt <= 0) return;
        combatTracker.m_289194_(source, dealt);
        m_21153_(m_21223_() - dealt);
    }
    public void m_6667_(DamageSource source) {
        if (m_213877_() || f_20890_) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        this.f_20890_ = true;
        Entity killer = source.m_7639_();
        // Kill score is always 0 here, where the host passes the entity's death score.
        if (killer instanceof LivingEntity living) living.m_5993_(this, 0, source);
        if (!m_9236_().f_46443_) m_6668_(source);
        m_9236_().m_7605_(this, (byte) 3);
    }
    public void m_5993_(Entity killed, int score, DamageSource source) {}
    /**
     * Only subclass drops at looting 0 are gathered; the host also rolls the loot table and drops
     * equipment and experience.
     */
    protected void m_6668_(DamageSource source) {
        List<ItemEntity> captured = new ArrayList<>();
        this.capturedDrops = captured;
        boolean recentlyHit = this.f_20889_ > 0;
        m_7472_(source, 0, recentlyHit);
        this.capturedDrops = null;
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, captured, 0, recentlyHit))) {
            for (ItemEntity item : captured) m_9236_().m_7967_(item);
        }
    }
    @Nullable private Collection<ItemEntity> capturedDrops;
    @Nullable public Collection<ItemEntity> captureDrops() { return capturedDrops; }
    @Override @Nullable
    public ItemEntity m_5552_(ItemStack stack, float yOffset) {
        if (capturedDrops == null) return super.m_5552_(stack, yOffset);
        if (stack.m_41619_() || m_9236_().f_46443_) return null;
        // No pickup delay is set, unlike the host's spawnAtLocation.
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + yOffset, m_20189_(), stack);
        capturedDrops.add(item);
        return item;
    }
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {}
    protected void m_6153_() {
        ++this.f_20919_;
        if (this.f_20919_ >= 20 && !m_9236_().f_46443_ && !m_213877_()) m_142687_(RemovalReason.KILLED);
    }
    public boolean m_7327_(Entity target) { m_21335_(target); return false; }
    public void m_21335_(Entity target) { if (target instanceof LivingEntity l) { this.lastHurtMob = l; this.lastHurtMobTimestamp = this.f_19797_; } }
    @Nullable public LivingEntity m_21188_() { return lastHurtByMob; }
    public void m_6703_(@Nullable LivingEntity mob) { this.lastHurtByMob = mob; this.lastHurtByMobTimestamp = this.f_19797_; }
    private int lastHurtByMobTimestamp;
    private int lastHurtMobTimestamp;
    public int m_21213_() { return lastHurtByMobTimestamp; }
    public int m_21215_() { return lastHurtMobTimestamp; }
    @Nullable public LivingEntity m_21214_() { return lastHurtMob; }
    /**
     * The host refuses players only on peaceful difficulty; this stub refuses creative players
     * instead.
     */
    public boolean m_6779_(LivingEntity target) { return !(target instanceof Player p && p.m_7500_()) && target.m_142066_(); }
    /**
     * There is no raycast, so blocks never hide the other entity, unlike the host.
     */
    public boolean m_142582_(Entity other) { return other.m_9236_() == m_9236_() && m_20270_(other) < 128.0D; }
    /**
     * No knockback event is posted, and a zero direction skips the motion halving that the host
     * still applies.
     */
    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0D - m_21133_(Attributes.f_22278_);
        if (strength <= 0.0D) return;
        f_19812_ = true;
        double len = Math.sqrt(x * x + z * z);
        if (len < 1.0E-5D) return;
        Vec3 m = m_20184_();
        m_20334_(m.f_82479_ / 2.0D - x / len * strength, m_20096_() ? Math.min(0.4D, m.f_82480_ / 2.0D + strength) : m.f_82480_, m.f_82481_ / 2.0D - z / len * strength);
    }
    /**
     * Jump boost and the fall event are ignored, unlike the host.
     */
    @Override public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        int dmg = (int) Math.ceil((distance - 3.0F) * multiplier);
        if (dmg <= 0) return false;
        m_6469_(source, dmg);
        return true;
    }
    @Nullable protected SoundEvent m_7975_(DamageSource source) { return null; }
    @Nullable protected SoundEvent m_5592_() { return null; }

    // effects
    public boolean m_7292_(MobEffectInstance effect) { return m_147207_(effect, null); }
    /**
     * No applicability event is posted, and updating an existing effect does not refresh its
     * attribute modifiers as the host does.
     */
    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity source) {
        if (!m_7301_(effect)) return false;
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        if (old == null) {
            activeEffects.put(effect.m_19544_(), effect);
            effect.m_19544_().m_6385_(this, attributes, effect.m_19564_());
            return true;
        }
        return old.m_19558_(effect);
    }
    public boolean m_7301_(MobEffectInstance effect) {
        return m_6336_() != MobType.f_21641_ || effect.m_19544_() != net.minecraft.world.effect.MobEffects.f_19605_ && effect.m_19544_() != net.minecraft.world.effect.MobEffects.f_19614_;
    }
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
    @Nullable public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }
    public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }
    public Map<MobEffect, MobEffectInstance> m_21221_() { return activeEffects; }
    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed != null) effect.m_6386_(this, attributes, removed.m_19564_());
        return removed != null;
    }
    /**
     * Unlike the host, this also runs client side and posts no removal events.
     */
    public boolean m_21219_() {
        boolean any = !activeEffects.isEmpty();
        for (MobEffect e : List.copyOf(activeEffects.keySet())) m_21195_(e);
        return any;
    }
    protected void m_21217_() {
        for (MobEffectInstance inst : List.copyOf(activeEffects.values())) {
            if (!inst.m_19552_(this)) m_21195_(inst.m_19544_());
        }
    }

    // equipment
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public Iterable<ItemStack> m_6168_() {
        List<ItemStack> armor = new ArrayList<>();
        for (EquipmentSlot s : EquipmentSlot.values()) if (s.m_20743_() == EquipmentSlot.Type.ARMOR) armor.add(m_6844_(s));
        return armor;
    }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
    public boolean m_21055_(net.minecraft.world.item.Item item) { return m_21205_().m_150930_(item) || m_21206_().m_150930_(item); }
    /**
     * Both break hooks are empty here; the host broadcasts break particles.
     */
    public void m_21166_(EquipmentSlot slot) {}
    public void m_21190_(InteractionHand hand) {}
    /**
     * Only the flags are set, with no swing timer or animation packet, unlike the host.
     */
    public void m_6674_(InteractionHand hand) { m_21011_(hand, false); }
    public void m_21011_(InteractionHand hand, boolean update) { this.f_20911_ = true; this.f_20912_ = hand; }

    private ItemStack useItem = ItemStack.f_41583_;
    /**
     * There is no use duration, start event or finish step, unlike the host.
     */
    public void m_6672_(InteractionHand hand) { this.useItem = m_21120_(hand); }
    public ItemStack m_21211_() { return useItem; }
    public boolean m_6117_() { return !useItem.m_41619_(); }
    public void m_5810_() { useItem = ItemStack.f_41583_; }
    /**
     * Unlike the host, this gives no food effects or sound, and food shrinks for creative players
     * too.
     */
    public ItemStack m_5584_(Level level, ItemStack food) {
        if (food.m_41614_()) food.m_41774_(1);
        return food;
    }
    public void m_7938_(Entity entity, int count) {}

    public float f_267362_speed;
    public void m_267651_(boolean includeHeight) {
        double dx = m_20185_() - f_19854_, dy = includeHeight ? m_20186_() - f_19855_ : 0.0D, dz = m_20189_() - f_19856_;
        float target = Math.min((float) Math.sqrt(dx * dx + dy * dy + dz * dz) * 4.0F, 1.0F);
        f_267362_speed += (target - f_267362_speed) * 0.4F;
    }

    // movement
    public float m_6113_() { return speed; }
    public void m_7910_(float speed) { this.speed = speed; }
    public void m_21564_(float zza) { this.f_20902_ = zza; }
    public void m_21567_(float yya) { this.f_20901_ = yya; }
    public void m_21570_(float xxa) { this.f_20900_ = xxa; }
    public void m_6862_(boolean jumping) { this.f_20899_ = jumping; }
    @Override public float m_6080_() { return f_20885_; }
    @Override public void m_5616_(float rot) { this.f_20885_ = rot; }
    @Override public void m_5618_(float rot) { this.f_20883_ = rot; }
    public boolean m_21515_() { return !m_9236_().f_46443_; }
    public boolean m_6109_() { return !m_9236_().f_46443_; }
    protected float m_6118_() { return 0.42F; }
    /**
     * Jump boost, the block jump factor and the sprint push are ignored, unlike the host.
     */
    protected void m_6135_() {
        Vec3 m = m_20184_();
        m_20334_(m.f_82479_, m_6118_(), m.f_82481_);
        this.f_19812_ = true;
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }
    protected void m_203347_(TagKey<Fluid> fluid) { m_20256_(m_20184_().m_82520_(0.0D, 0.04D, 0.0D)); }
    /**
     * Block slipperiness is fixed at 0.6, and lava drags like water at 0.8, where the host uses
     * each block's value and 0.5 in lava.
     */
    public void m_7023_(Vec3 input) {
        if (m_20069_() || m_20077_()) {
            m_19920_(0.02F, input);
            m_6478_(MoverType.SELF, m_20184_());
            Vec3 m = m_20184_().m_82490_(0.8D);
            m_20256_(m_20068_() ? m : m.m_82520_(0.0D, -0.005D, 0.0D));
        } else {
            m_19920_(m_20096_() ? m_6113_() * 0.21600002F / (0.6F * 0.6F * 0.6F) : 0.02F, input);
            m_6478_(MoverType.SELF, m_20184_());
            Vec3 m = m_20184_();
            double my = m_20068_() ? m.f_82480_ : m.f_82480_ - 0.08D;
            float friction = m_20096_() ? 0.546F : 0.91F;
            m_20334_(m.f_82479_ * friction, my * 0.98D, m.f_82481_ * friction);
        }
    }
    public void m_8107_() {
        // Out of powder snow (which this host has none of) frozen ticks thaw by 2 a tick.
        if (!m_9236_().f_46443_ && !m_21224_()) m_146917_(Math.max(0, m_146891_() - 2));
        if (!m_21515_()) return;
        if (m_6107_()) { this.f_20899_ = false; this.f_20900_ = 0.0F; this.f_20902_ = 0.0F; }
        else m_6140_();
        if (f_20899_ && m_20096_()) m_6135_();
        else if (f_20899_ && m_20069_()) m_203347_(net.minecraft.tags.FluidTags.f_13131_);
        this.f_20900_ *= 0.98F;
        this.f_20902_ *= 0.98F;
        Vec3 input = new Vec3(this.f_20900_, this.f_20901_, this.f_20902_);
        if (m_6688_() instanceof Player rider && m_6084_()) {
            Vec3 ridden = m_274312_(rider, input);
            m_274498_(rider, ridden);
            m_7910_(m_245547_(rider));
            m_7023_(ridden);
        } else {
            m_7023_(input);
        }
    }
    protected void m_6140_() {}
    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        this.f_20884_ = this.f_20883_;
        this.f_20886_ = this.f_20885_;
        if (this.f_20916_ > 0) --this.f_20916_;
        if (this.f_19802_ > 0) --this.f_19802_;
        if (this.f_20889_ > 0) --this.f_20889_; else this.f_20888_ = null;
        if (m_21224_() && !m_213877_()) m_6153_();
        m_21217_();
        // A passenger runs its AI step too, from rest; then its vehicle places it, and riding resets its fall.
        if (m_20159_()) m_20256_(Vec3.f_82478_);
        m_8107_();
        if (m_20159_()) { m_6083_(); m_183634_(); }
        this.f_20911_ = false;
        ++this.noActionTime;
    }

    // riding
    protected float m_245547_(Player rider) { return m_6113_(); }
    protected Vec3 m_274312_(Player rider, Vec3 input) { return input; }
    protected void m_274498_(Player rider, Vec3 input) {}
    @Override public boolean m_6094_() { return m_6084_(); }
    @Override public boolean m_6087_() { return !m_213877_(); }
    protected void m_7324_(Entity other) { other.m_7334_(this); }

    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", m_21223_());
        tag.m_128405_("DeathTime", f_20919_);
        tag.m_128365_("Attributes", attributes.m_22180_());
        net.minecraft.nbt.ListTag effects = new net.minecraft.nbt.ListTag();
        for (MobEffectInstance inst : activeEffects.values()) effects.add(inst.m_19555_(new CompoundTag()));
        tag.m_128365_("ActiveEffects", effects);
        CompoundTag items = new CompoundTag();
        for (Map.Entry<EquipmentSlot, ItemStack> e : equipment.entrySet()) if (!e.getValue().m_41619_()) items.m_128365_(e.getKey().name(), e.getValue().m_41739_(new CompoundTag()));
        tag.m_128365_("Equipment", items);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128425_("Attributes", 9)) attributes.m_22168_(tag.m_128437_("Attributes", 10));
        if (tag.m_128425_("Health", 99)) m_21153_(tag.m_128457_("Health"));
        f_20919_ = tag.m_128451_("DeathTime");
        if (tag.m_128425_("ActiveEffects", 9)) {
            activeEffects.clear();
            net.minecraft.nbt.ListTag effects = tag.m_128437_("ActiveEffects", 10);
            for (int i = 0; i < effects.size(); i++) {
                MobEffectInstance inst = MobEffectInstance.m_19560_(effects.m_128728_(i));
                if (inst != null) activeEffects.put(inst.m_19544_(), inst);
            }
        }
        if (tag.m_128425_("Equipment", 10)) {
            CompoundTag items = tag.m_128469_("Equipment");
            for (EquipmentSlot s : EquipmentSlot.values()) if (items.m_128441_(s.name())) equipment.put(s, ItemStack.m_41712_(items.m_128469_(s.name())));
        }
    }
}
