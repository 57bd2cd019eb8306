/*
 * Keeps tame, saddled and owner state in synched entity data, backed by a two-slot container whose
 * slot 0 drives the SADDLED flag through the m_5757_ listener. Saving writes tame, temper, owner
 * and both slots by tag name, and loading may swap slot 0 for the item from saddleDropFor. While
 * untamed and carrying a player, m_8107_ rolls on each call to run the subclass's tameByRiding or
 * to throw the rider off. Rider jumps are queued with onPlayerJump and carried out in m_274498_ or
 * m_8107_; subclasses supply getCustomJump and tameByRiding.
 */
package com.belrador.mocreatures_revival.entity;

import com.belrador.mocreatures_revival.MoCCraftedSaddleEvents;
import com.belrador.mocreatures_revival.entity.ai.MoCHorseFollowAdultGoal;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerListener;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HasCustomInventoryScreen;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Saddleable;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Base class for tameable, ridable mounts with a saddle slot and an armor slot.
 */
public abstract class MoCAbstractHorse extends Animal implements Saddleable, ContainerListener, HasCustomInventoryScreen {
    /**
     * TAMED, SADDLED and OWNER are synched data entries; m_8097_ gives them their defaults of
     * false, false and empty.
     */
    private static final EntityDataAccessor<Boolean> TAMED = SynchedEntityData.m_135353_(MoCAbstractHorse.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> SADDLED = SynchedEntityData.m_135353_(MoCAbstractHorse.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Optional<UUID>> OWNER = SynchedEntityData.m_135353_(MoCAbstractHorse.class, EntityDataSerializers.f_135041_);

    /**
     * Slot 0 holds the saddle and slot 1, this constant, the armor; both are written by m_7380_
     * and read by m_7378_.
     */
    protected static final int INV_SLOT_ARMOR = 1;
    /**
     * The constructor registers this entity as listener, so every slot change reaches m_5757_.
     */
    protected final SimpleContainer inventory = new SimpleContainer(2);
    /**
     * setTemper clamps temper at 0, but m_7378_ assigns the stored value directly and there is no
     * upper clamp.
     */
    private int temper;
    /**
     * jumping marks a jump in progress and is cleared on ground; pendingJump is a requested jump
     * not yet performed.
     */
    private boolean jumping;
    private boolean pendingJump;

    protected MoCAbstractHorse(EntityType<? extends MoCAbstractHorse> type, Level level) {
        super(type, level);
        this.inventory.m_19164_(this);
        this.m_274367_(1.0F);
    }

    public static AttributeSupplier.Builder createBaseHorseAttributes() {
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22288_, 0.7D);
    }

    @Override protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(TAMED, false);
        this.f_19804_.m_135372_(SADDLED, false);
        this.f_19804_.m_135372_(OWNER, Optional.empty());
    }

    @Override protected void m_8099_() {
        // Lower numbers take precedence in the goal selector, so FloatGoal outranks following,
        // strolling and looking.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(3, new MoCHorseFollowAdultGoal(this));
        this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1.0D, 80));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
    }

    @Override public void m_7822_(byte event) {
        // Events 7 and 6 each spawn seven particles around the body, f_123750_ for 7 and f_123762_
        // for 6, with small gaussian velocities; every other event goes to the superclass.
        if (event == 7 || event == 6) {
            SimpleParticleType particle = event == 7 ? ParticleTypes.f_123750_ : ParticleTypes.f_123762_;
            for (int i = 0; i < 7; ++i) {
                this.m_9236_().m_7106_(particle, this.m_20208_(1.0D), this.m_20187_() + 0.5D, this.m_20262_(1.0D),
                        this.f_19796_.m_188583_() * 0.02D, this.f_19796_.m_188583_() * 0.02D, this.f_19796_.m_188583_() * 0.02D);
            }
        } else super.m_7822_(event);
    }

    public boolean isTamed() { return f_19804_.m_135370_(TAMED); }

    /**
     * Setting true also calls m_21530_; setting false does not undo it.
     */
    public void setTamed(boolean tame) {
        f_19804_.m_135381_(TAMED, tame);
        if (tame) {
            m_21530_();
        }
    }

    @Nullable
    public UUID getOwnerUUID() {
        return f_19804_.m_135370_(OWNER).orElse(null);
    }

    public void setOwnerUUID(@Nullable UUID owner) {
        f_19804_.m_135381_(OWNER, Optional.ofNullable(owner));
    }

    public int getTemper() { return this.temper; }
    /**
     * Negative values become 0; e.g. -5 stores 0.
     */
    public void setTemper(int temper) { this.temper = Math.max(0, temper); }
    public int getMaxTemper() { return 100; }
    @Override public boolean m_6254_() { return this.f_19804_.m_135370_(SADDLED); }
    /**
     * Entities not implementing MoCGradualGrowth always count as adult.
     */
    public boolean isAdultHorse() { return !(this instanceof MoCGradualGrowth growth) || growth.isMoCAdult(); }
    @Override public boolean m_6741_() { return this.m_6084_() && this.isAdultHorse(); }

    /**
     * A new f_42450_ item always replaces whatever is in slot 0, which sets SADDLED through
     * m_5757_; the sound plays only when not already saddled, a source is given and f_46443_ is
     * false.
     */
    @Override public void m_5853_(@Nullable SoundSource source) {
        boolean alreadySaddled = this.m_6254_();
        this.inventory.m_6836_(0, new ItemStack(Items.f_42450_));
        if (!alreadySaddled && source != null && !this.m_9236_().f_46443_) {
            this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12034_, source, 0.8F, 1.0F);
        }
    }

    public void rememberSaddle(ItemStack saddle) { this.inventory.m_6836_(0, saddle.m_255036_(1)); }
    public boolean isArmor(ItemStack stack) { return false; }
    /**
     * SADDLED follows only whether slot 0 is non-empty; slot 1 has no effect on it.
     */
    @Override public void m_5757_(Container container) { this.f_19804_.m_135381_(SADDLED, !this.inventory.m_8020_(0).m_41619_()); }
    protected void randomizeAttributes(RandomSource random) {}

    @Override public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                            @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        // randomizeAttributes runs before the superclass spawn setup; the base version does
        // nothing.
        randomizeAttributes(this.m_217043_());
        return super.m_6518_(level, difficulty, reason, data, tag);
    }

    @Override public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Tame", this.isTamed());
        tag.m_128405_("Temper", this.temper);
        // Owner and both items are written only when present, so loading treats missing keys as no
        // owner and empty slots.
        if (this.getOwnerUUID() != null) tag.m_128362_("Owner", this.getOwnerUUID());
        if (!this.inventory.m_8020_(0).m_41619_()) tag.m_128365_("SaddleItem", this.inventory.m_8020_(0).m_41739_(new CompoundTag()));
        if (!this.inventory.m_8020_(1).m_41619_()) tag.m_128365_("ArmorItem", this.inventory.m_8020_(1).m_41739_(new CompoundTag()));
    }

    @Override public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // On each load with Tame true, setTamed calls m_21530_ again.
        this.setTamed(tag.m_128471_("Tame"));
        this.temper = tag.m_128451_("Temper");
        this.setOwnerUUID(tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null);
        // These slot writes fire m_5757_, so SADDLED is rebuilt from the loaded items rather than
        // stored.
        this.inventory.m_6836_(0, tag.m_128441_("SaddleItem") ? ItemStack.m_41712_(tag.m_128469_("SaddleItem")) : ItemStack.f_41583_);
        this.inventory.m_6836_(1, tag.m_128441_("ArmorItem") ? ItemStack.m_41712_(tag.m_128469_("ArmorItem")) : ItemStack.f_41583_);
        // When the crafted-saddle check holds but slot 0 holds another item, slot 0 is replaced
        // with saddleDropFor's stack, which m_7472_ later drops.
        if (this.m_6254_() && MoCCraftedSaddleEvents.hasCraftedSaddle(this) && !MoCCraftedSaddleEvents.isCraftedSaddle(this.inventory.m_8020_(0))) {
            this.rememberSaddle(MoCCraftedSaddleEvents.saddleDropFor(this));
        }
        // Jump flags are not saved, and resetting them means a reload never resumes a jump.
        this.pendingJump = false;
        this.jumping = false;
    }

    @Override public void m_8107_() {
        super.m_8107_();
        // A queued jump is discarded whenever m_20160_ is false.
        if (!this.m_20160_()) this.pendingJump = false;
        // The taming and throwing logic below runs only where f_46443_ is false, the mount is
        // untamed, and m_146895_ is a Player.
        if (this.m_9236_().f_46443_ || this.isTamed()) return;
        if (!(this.m_146895_() instanceof Player rider)) return;
        // An untamed mount performs a queued jump on a 1-in-5 roll per call, using half of
        // getCustomJump as upward motion.
        if (this.pendingJump && !this.jumping && this.f_19796_.m_188503_(5) == 0) {
            this.m_20256_(this.m_20184_().m_82520_(0.0D, this.getCustomJump() * 0.5D, 0.0D));
            this.pendingJump = false; this.jumping = true;
        }
        if (this.m_20096_()) this.jumping = false;
        // On a 1-in-10 roll the mount drifts by a random fraction divided by 30 on x and by 10 on
        // z.
        if (this.f_19796_.m_188503_(10) == 0) {
            this.m_20256_(this.m_20184_().m_82520_(this.f_19796_.m_188500_() / 30.0D, 0.0D, this.f_19796_.m_188500_() / 10.0D));
        }
        // Taming odds are 1 in (max temper − temper) × 8, never better than 1 in 8: temper 0 gives
        // 1 in 800, 90 gives 1 in 80, 100 or more gives 1 in 8. Only when that roll fails is the
        // 1-in-50 throw tried, pushing the rider by 0.9 up and -0.3 on z and calling m_8127_.
        int chance = Math.max(1, this.getMaxTemper() - this.getTemper());
        if (this.f_19796_.m_188503_(chance * 8) == 0) this.tameByRiding(rider);
        else if (this.f_19796_.m_188503_(50) == 0) {
            rider.m_20256_(rider.m_20184_().m_82520_(0.0D, 0.9D, -0.3D));
            rider.m_8127_();
        }
    }

    protected abstract void tameByRiding(Player rider);

    protected void prepareForMount() {}

    @Override public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Only an adult, saddled mount with m_20160_ false can be boarded; m_20329_ runs only
        // where f_46443_ is false, and both sides return m_19078_ of that flag. Tamed state is not
        // checked here.
        if (this.isAdultHorse() && this.m_6254_() && !this.m_20160_()) {
            if (!this.m_9236_().f_46443_) {
                prepareForMount();
                player.m_20329_(this);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        return InteractionResult.PASS;
    }

    @Nullable @Override public LivingEntity m_6688_() {
        // Returns the rider only for a tamed, saddled, adult mount; otherwise null.
        return this.isTamed() && this.m_6254_() && this.isAdultHorse() && this.m_146895_() instanceof Player rider ? rider : null;
    }

    protected Vec3 m_274312_(Player rider, Vec3 mounted) {
        // Sideways input is halved and forward input passed through; the y component is always 0.
        return new Vec3(rider.f_20900_ * 0.5D, 0.0D, rider.f_20902_);
    }

    protected float m_245547_(Player rider) { return (float) this.m_21133_(Attributes.f_22279_); }

    protected void m_274498_(Player rider, Vec3 mounted) {
        // Copies the rider's yaw and half its pitch, then sets f_20885_, f_20883_ and f_19859_ to
        // that yaw.
        this.m_146922_(rider.m_146908_());
        this.m_146926_(rider.m_146909_() * 0.5F);
        this.f_20885_ = this.f_20883_ = this.f_19859_ = this.m_146908_();
        // When m_6109_ holds and the mount is on ground, a queued jump is performed, and the queue
        // is cleared either way.
        if (this.m_6109_() && this.m_20096_()) {
            this.jumping = false;
            if (this.pendingJump) this.executeRidersJump(1.0F, mounted);
            this.pendingJump = false;
        }
    }

    public boolean isJumping() { return this.jumping; }
    public void setIsJumping(boolean jumping) { this.jumping = jumping; }
    public abstract double getCustomJump();

    protected void executeRidersJump(float power, Vec3 mounted) {
        Vec3 motion = this.m_20184_();
        // Only y motion is replaced, with getCustomJump; power and mounted are not used here.
        // f_19812_ is set to true.
        this.m_20334_(motion.f_82479_, getCustomJump(), motion.f_82481_);
        this.jumping = true;
        this.f_19812_ = true;
    }

    public boolean canJump() { return this.m_6254_() && this.isAdultHorse(); }
    /**
     * A jump is queued only when canJump holds and m_20096_ is true; power is not used.
     */
    public void onPlayerJump(int power) { if (this.canJump() && this.m_20096_()) this.pendingJump = true; }

    public void requestRiderJump(Player rider) {
        // Only the current m_146895_ rider can request a jump; after queuing, the handleStartJump
        // hook runs, which does nothing here.
        if (this.m_146895_() == rider && this.canJump() && this.m_20096_()) {
            this.onPlayerJump(1);
            this.handleStartJump(1);
        }
    }

    public void handleStartJump(int power) {}
    public void handleStopJump() {}
    public void m_213583_(Player player) {}

    @Override protected void m_7472_(DamageSource source, int looting, boolean hitRecently) {
        super.m_7472_(source, looting, hitRecently);
        // After the superclass drops, each slot's stack is taken out with m_8016_ and dropped if
        // non-empty, so saddle and armor come out of the container.
        for (int slot = 0; slot < this.inventory.m_6643_(); ++slot) {
            ItemStack stack = this.inventory.m_8016_(slot);
            if (!stack.m_41619_()) this.m_19983_(stack);
        }
    }
}
