// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_;
    public final GoalSelector f_21346_;
    protected MoveControl f_21342_;
    protected LookControl f_21365_;
    protected JumpControl f_21343_;
    protected PathNavigation f_21344_;
    protected int f_21364_;
    public int f_21363_;
    @Nullable private LivingEntity target;
    private boolean persistenceRequired;
    private boolean noAi;
    @Nullable private Entity leashHolder;
    @Nullable private UUID leashUuid;
    private final Map<BlockPathTypes, Float> pathfindingMalus = new java.util.HashMap<>();

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21345_ = new GoalSelector();
        this.f_21346_ = new GoalSelector();
        this.f_21342_ = new MoveControl(this);
        this.f_21365_ = new LookControl(this);
        this.f_21343_ = new JumpControl(this);
        this.f_21344_ = this.m_6037_(level);
        if (level != null && !level.f_46443_) this.m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D).m_22266_(Attributes.f_22282_);
    }

    /**
     * Any non-air block below passes here, unlike vanilla, which asks that block state whether
     * this entity type may spawn on it.
     */
    public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        BlockPos below = pos.m_7495_();
        return reason == MobSpawnType.SPAWNER || !level.m_8055_(below).m_60795_();
    }

    protected void m_8099_() {}
    protected PathNavigation m_6037_(Level level) { return new GroundPathNavigation(this, level); }
    public PathNavigation m_21573_() { return f_21344_; }
    public LookControl m_21563_() { return f_21365_; }
    public MoveControl m_21566_() { return f_21342_; }
    public JumpControl m_21569_() { return f_21343_; }
    /**
     * A path type with no stored malus gives 0 in this stub, unlike vanilla, which falls back to
     * that type's own default malus.
     */
    public float m_21439_(BlockPathTypes type) { Float f = pathfindingMalus.get(type); return f != null ? f : 0.0F; }
    public void m_21441_(BlockPathTypes type, float malus) { pathfindingMalus.put(type, malus); }

    @Nullable public LivingEntity m_5448_() { return target; }
    public void m_6710_(@Nullable LivingEntity target) {
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target, LivingChangeTargetEvent.LivingTargetType.MOB_TARGET);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        this.target = event.getNewTarget();
    }
    /**
     * Always true here; vanilla refuses ghasts.
     */
    public boolean m_6549_(EntityType<?> type) { return true; }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        return data;
    }
    public boolean m_5545_(LevelAccessor level, MobSpawnType reason) { return true; }
    public boolean m_6914_(LevelReader level) { return true; }
    public int m_5792_() { return 4; }
    public boolean m_7296_(int size) { return false; }

    public void m_21530_() { this.persistenceRequired = true; }
    public boolean m_21532_() { return persistenceRequired; }
    public boolean m_8023_() { return m_20159_(); }
    public boolean m_6785_(double distanceSq) { return true; }
    protected boolean m_8028_() { return false; }
    public void m_21557_(boolean noAi) { this.noAi = noAi; }
    public boolean m_21525_() { return noAi; }
    @Override public boolean m_21515_() { return !noAi && super.m_21515_(); }
    /**
     * Base reward only; vanilla can add a bonus for each worn or held item.
     */
    @Override public int m_213860_() { return f_21364_; }
    /** A mob's speed is also its forward input. */
    @Override public void m_7910_(float speed) { super.m_7910_(speed); m_21564_(speed); }

    // leash
    public boolean m_21523_() { return leashHolder != null; }
    @Nullable public Entity m_21524_() { return leashHolder; }
    /**
     * The broadcast flag is ignored in this stub, whereas vanilla sends clients a leash update.
     */
    public void m_21463_(Entity holder, boolean broadcast) { this.leashHolder = holder; this.leashUuid = holder == null ? null : holder.m_20148_(); }
    public void m_21455_(boolean broadcast, boolean dropItem) {
        if (leashHolder != null) {
            leashHolder = null; leashUuid = null;
            if (dropItem && !m_9236_().f_46443_) m_19998_(net.minecraft.world.item.Items.f_42655_);
        }
    }
    /**
     * Vanilla also refuses enemies; this stub does not.
     */
    public boolean m_6573_(Player player) { return !m_21523_(); }

    // interaction
    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (!m_6084_()) return InteractionResult.PASS;
        if (m_21524_() == player) { m_21455_(true, !player.m_150110_().f_35937_); return InteractionResult.m_19078_(m_9236_().f_46443_); }
        // A spawn egg of this mob's own type brings a baby of it, before the mob's interact.
        net.minecraft.world.item.ItemStack held = player.m_21120_(hand);
        if (held.m_41720_() instanceof net.minecraft.world.item.SpawnEggItem egg && egg.m_43230_(held.m_41783_(), m_6095_())) {
            if (!m_9236_().f_46443_ && m_6095_().m_20615_(m_9236_()) instanceof Mob baby) {
                baby.m_6863_(true);
                baby.m_7678_(m_20185_(), m_20186_(), m_20189_(), 0.0F, 0.0F);
                m_9236_().m_7967_(baby);
                if (!player.m_150110_().f_35937_) held.m_41774_(1);
            }
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }
        return m_6071_(player, hand);
    }
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    // sounds and looks
    @Nullable protected SoundEvent m_7515_() { return null; }
    public int m_8100_() { return 80; }
    public void m_8032_() { SoundEvent s = m_7515_(); if (s != null) m_5496_(s, m_6121_(), m_6100_()); }
    public int m_8132_() { return 40; }
    public int m_8085_() { return 75; }
    public int m_21529_() { return 10; }
    public void m_6863_(boolean baby) {}
    public void m_21553_(boolean left) {}
    /**
     * Ignored in this stub; vanilla stores the chance for the slot.
     */
    public void m_21409_(EquipmentSlot slot, float chance) {}
    public boolean m_21531_() { return false; }
    public void m_8026_() {}

    @Override
    public boolean m_7327_(Entity target) {
        // Base attack damage only; vanilla also adds enchantment damage, knockback and fire
        // aspect.
        float dmg = (float) m_21133_(Attributes.f_22281_);
        boolean hit = target.m_6469_(m_269291_().m_269333_(this), dmg);
        if (hit) m_21335_(target);
        return hit;
    }

    @Override
    protected void m_6140_() {
        ++this.f_21363_;
        this.f_21346_.m_25373_();
        this.f_21345_.m_25373_();
        this.f_21344_.m_7638_();
        this.m_8024_();
        this.f_21342_.m_8126_();
        this.f_21365_.m_8128_();
        this.f_21343_.m_8124_();
    }
    protected void m_8024_() {}

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_ && f_19796_.m_188503_(1000) < f_21363_ % 1000 && m_8100_() > 0 && f_19797_ % m_8100_() == 0) m_8032_();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only these three values are saved here; vanilla also writes equipment, drop chances and
        // handedness.
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        if (noAi) tag.m_128379_("NoAI", true);
        if (leashUuid != null) tag.m_128362_("Leash", leashUuid);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        persistenceRequired = tag.m_128471_("PersistenceRequired");
        noAi = tag.m_128471_("NoAI");
        if (tag.m_128403_("Leash")) leashUuid = tag.m_128342_("Leash");
    }
}
