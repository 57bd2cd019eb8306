/*
 * A tameable, saddleable manticore that the owner can ride. The four values held in `f_19804_` are
 * type, rideable flag, growth age and adult flag; they are read by the texture, sound and
 * rider-offset code and written to and from save tags. `m_6071_` takes in turn the whip (sit
 * toggle), a saddle (sets rideable) and mounting. While a player rides, `m_7023_` steers from the
 * rider's input. The jump callbacks only set `jumpPending`, and the next ridden `m_7023_` turns
 * that into lift. Client-side counters drive mouth, tail and wing timing, and a short poison
 * window opens after each landed hit.
 */
package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.MoCCraftedSaddleEvents;
import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.belrador.mocreatures_revival.entity.MoCSaddledPet;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

public class MoCEntityManticorePet extends TamableAnimal implements MoCSaddledPet, MoCGradualGrowth, PlayerRideableJumping {
    /**
     * Synced keys registered against this class. `MANTICORE_TYPE` is clamped to 1–5 on both read
     * and write, and `MOC_AGE` is clamped to the growth range by `setMoCAge`.
     */
    private static final EntityDataAccessor<Integer> MANTICORE_TYPE = SynchedEntityData.m_135353_(MoCEntityManticorePet.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> RIDEABLE = SynchedEntityData.m_135353_(MoCEntityManticorePet.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> MOC_AGE = SynchedEntityData.m_135353_(MoCEntityManticorePet.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> MOC_ADULT = SynchedEntityData.m_135353_(MoCEntityManticorePet.class, EntityDataSerializers.f_135035_);

    /**
     * `mouthCounter` is started at 1 by each sound method and `tailCounter` starts at random; both
     * advance only on the client in `m_8107_`. `wingFlapCounter` advances on both sides and is
     * restarted only through `wingFlap`.
     */
    public int mouthCounter;
    public int tailCounter;
    public int wingFlapCounter;
    /**
     * Set by a successful hit on a living target and cleared once `poisonTimer` passes 50;
     * `swingingTail` reads both.
     */
    private boolean poisoning;
    private int poisonTimer;
    /**
     * Set by the jump callbacks and consumed by the next ridden `m_7023_` call, so a jump never
     * applies while no player controls the mount.
     */
    private boolean jumpPending;

    public MoCEntityManticorePet(EntityType<? extends MoCEntityManticorePet> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The `f_22279_` base of 0.4 is the value `m_7023_` reads back as ridden ground speed.
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 40.0D)
                .m_22268_(Attributes.f_22279_, 0.4D)
                .m_22268_(Attributes.f_22277_, 32.0D)
                .m_22268_(Attributes.f_22281_, 7.0D)
                .m_22268_(Attributes.f_22282_, 0.0D)
                .m_22268_(Attributes.f_22284_, 4.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults give type 1 (fire texture), no saddle, age at maximum and adult, so a fresh
        // manticore starts grown until growth code or a save says otherwise.
        this.f_19804_.m_135372_(MANTICORE_TYPE, 1);
        this.f_19804_.m_135372_(RIDEABLE, false);
        this.f_19804_.m_135372_(MOC_AGE, this.getMoCMaxAge());
        this.f_19804_.m_135372_(MOC_ADULT, true);
    }

    protected void m_8099_() {
        // Lower numbers run first: floating and sit orders come before attacking, following the
        // owner and idle wandering.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.05D, false));
        this.f_21345_.m_25352_(3, new FollowOwnerGoal(this, 1.0D, 8.0F, 3.0F, false));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 0.9D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this, new Class[0]));
    }

    public void m_8107_() {
        super.m_8107_();
        // Growth advances only on the server; the client sees the result through the synced age
        // and adult values.
        if (!this.m_9236_().f_46443_)
            this.tickMoCGrowth(this.f_19796_);
        if (this.m_9236_().f_46443_) {
            // The counter runs only once a sound has set it to 1, so the mouth stays open for
            // values 1 through 30; the step from 30 to 31 resets it to 0.
            if (this.mouthCounter > 0 && ++this.mouthCounter > 30)
                this.mouthCounter = 0;
            if (this.f_19796_.m_188503_(250) == 0)
                this.tailCounter = 1;
            // A tail swing starts with a 1-in-250 chance per tick. After passing 10 it ends with a
            // 1-in-15 chance each tick, so its length varies.
            if (this.tailCounter > 0 && ++this.tailCounter > 10 && this.f_19796_
                    .m_188503_(15) == 0)
                this.tailCounter = 0;
        }
        if (this.wingFlapCounter > 0 && ++this.wingFlapCounter > 20)
            this.wingFlapCounter = 0;
        // Only the server triggers random flaps while the block below is air, at 1 in 15 per tick.
        if (!this.m_9236_().f_46443_ && isOnAir() && this.f_19796_.m_188503_(15) == 0)
            wingFlap();
        // While carrying a passenger and falling faster than 0.08 per tick, fall distance is
        // cleared and vertical speed is scaled to 55%, e.g. -0.2 becomes -0.11.
        if (this.m_20160_() && this.m_20184_().f_82480_ < -0.08D) {
            this.f_19789_ = 0.0F;
            this.m_20256_(this.m_20184_().m_82542_(1.0D, 0.55D, 1.0D));
        }
        // The window opens with the timer at 0 and closes on the tick it reaches 51.
        if (this.poisoning && ++this.poisonTimer > 50) {
            this.poisonTimer = 0;
            this.poisoning = false;
        }
    }

    public void m_7023_(Vec3 travelVector) {
        // Rider steering applies only while alive, carrying a passenger and controlled by a
        // player; anything else falls through to the plain travel at the end.
        if (this.m_6084_() && this.m_20160_() && this.m_6688_() instanceof Player) {
            Player rider = (Player)this.m_6688_();
            // The mount takes the rider's yaw and half the rider's pitch. The other rotation
            // fields are set to match, so body, head and previous rotation all agree.
            this.m_146922_(rider.m_146908_());
            this.m_146926_(rider.m_146909_() * 0.5F);
            this.f_19859_ = this.m_146908_();
            this.f_19860_ = this.m_146909_();
            this.f_20883_ = this.m_146908_();
            this.f_20885_ = this.m_146908_();
            // Strafing is halved and backward input is quartered, e.g. forward -1 becomes -0.25,
            // while forward input stays at full strength.
            float strafe = rider.f_20900_ * 0.5F;
            float forward = rider.f_20902_;
            if (forward <= 0.0F)
                forward *= 0.25F;
            Vec3 riderInput = new Vec3(strafe, travelVector.f_82480_, forward);
            if (this.jumpPending) {
                Vec3 motion = this.m_20184_();
                // The jump adds 0.7 to vertical speed, capped at 0.9: -0.3 becomes 0.4, and 0.5
                // becomes 0.9 rather than 1.2.
                this.m_20334_(motion.f_82479_, Math.min(motion.f_82480_ + 0.7D, 0.9D), motion.f_82481_);
                wingFlap();
                this.jumpPending = false;
                this.f_19812_ = true;
                this.f_19789_ = 0.0F;
            }
            // In the air over an air block, the mount moves by its own motion and adds rider input
            // at factor 0.095. Horizontal speed then keeps 95%, and vertical keeps 89% plus 0.055
            // of lift, e.g. 0 becomes 0.055. The base travel call is skipped on this path.
            if (!this.m_20096_() && isOnAir()) {
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_19920_(0.095F, riderInput);
                this.m_20256_(this.m_20184_().m_82542_(0.95D, 0.89D, 0.95D).m_82520_(0.0D, 0.055D, 0.0D));
                this.f_19789_ = 0.0F;
            } else {
                // On the ground, or with something solid below, ridden speed comes from the
                // attribute and base travel uses the rider input in place of `travelVector`.
                this.m_7910_((float)this.m_21133_(Attributes.f_22279_));
                super.m_7023_(riderInput);
            }
            return;
        }
        super.m_7023_(travelVector);
    }

    public boolean m_7327_(Entity target) {
        // The poison window restarts only when the base attack reports a hit on a living entity; a
        // miss leaves any running window alone.
        boolean hurt = super.m_7327_(target);
        if (hurt && target instanceof LivingEntity) {
            this.poisoning = true;
            this.poisonTimer = 0;
        }
        return hurt;
    }

    public boolean isOnAir() {
        // Tests the block position under the entity, not the one it occupies.
        return this.m_9236_().m_46859_(this.m_20183_().m_7495_());
    }

    public void wingFlap() {
        // A call during a running flap does nothing, so repeated triggers never stretch or restart
        // a flap.
        if (this.wingFlapCounter == 0)
            this.wingFlapCounter = 1;
    }

    public boolean swingingTail() {
        // True during the first 15 ticks of the poison window.
        return (this.poisoning && this.poisonTimer < 15);
    }

    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The whip is checked first, so it toggles sitting even on a saddled mount. It also stops
        // navigation and drops the current target.
        if (!stack.m_41619_() && isMoCTamed() && isMoCOwnedBy(player) && isLegacyItem(stack, "whip")) {
            this.m_21839_(!this.m_21827_());
            this.f_21344_.m_26573_();
            this.m_6710_((LivingEntity)null);
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        // A saddle counts only for the tamed adult owner of a mount without one. Both the vanilla
        // item and the legacy item are accepted.
        if (!stack.m_41619_() && isMoCTamed() && isMoCOwnedBy(player) && isMoCAdult() && !getIsRideable() && (stack
                .m_150930_(Items.f_42450_) || isLegacyItem(stack, "horsesaddle"))) {
            if (!this.m_9236_().f_46443_) {
                // One item is used up unless the player's `f_35937_` ability flag is set.
                if (!player.m_150110_().f_35937_)
                    stack.m_41774_(1);
                setRideable(true);
                // Records, for this entity, whether the stack was a crafted saddle, as judged by
                // `isCraftedSaddle`.
                MoCCraftedSaddleEvents.markCraftedSaddle(this, MoCCraftedSaddleEvents.isCraftedSaddle(stack));
                this.m_5496_(SoundEvents.f_12034_, 0.8F, 1.0F);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        // Mounting needs a saddled, tamed adult owned by this player, with no current rider and
        // `m_36341_` false; otherwise base handling runs.
        if (!getIsRideable() || !isMoCAdult() || !isMoCTamed() || !isMoCOwnedBy(player) || this.m_20160_() || player.m_36341_())
            return super.m_6071_(player, hand);
        // Mounting happens only on the server. On success the rider faces the mount's direction
        // and sitting is cleared.
        if (!this.m_9236_().f_46443_ && player.m_20329_((Entity)this)) {
            player.m_146922_(this.m_146908_());
            player.m_146926_(this.m_146909_());
            this.m_21839_(false);
        }
        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

    private static boolean isLegacyItem(ItemStack stack, String name) {
        // An unknown name or an entry not present yields false rather than an error.
        RegistryObject<Item> item = (RegistryObject<Item>)ModItems.LEGACY_ITEMS.get(name);
        return (item != null && item.isPresent() && stack.m_150930_((Item)item.get()));
    }

    public int getManticoreType() {
        // A stored value outside 1–5 reads clamped, e.g. 0 reads as 1.
        return Mth.m_14045_(((Integer)this.f_19804_.m_135370_(MANTICORE_TYPE)).intValue(), 1, 5);
    }

    public void setManticoreType(int type) {
        this.f_19804_.m_135381_(MANTICORE_TYPE, Mth.m_14045_(type, 1, 5));
    }

    public boolean getIsRideable() {
        return ((Boolean)this.f_19804_.m_135370_(RIDEABLE)).booleanValue();
    }

    public void setRideable(boolean rideable) {
        this.f_19804_.m_135381_(RIDEABLE, Boolean.valueOf(rideable));
    }

    public ResourceLocation getManticoreTexture() {
        String s;
        // Type 1, and any value the clamp cannot produce, falls to the fire texture, e.g. type 3
        // gives `textures/models/manticore_frost.png`.
        switch (getManticoreType()) {
            case 2:
                s = "manticore_dark";
                break;
            case 3:
                s = "manticore_frost";
                break;
            case 4:
                s = "manticore_toxic";
                break;
            case 5:
                s = "manticore_plain";
                break;
            default:
                s = "manticore_fire";
                break;
        }
        String texture = s;
        return ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/" + texture + ".png");
    }

    protected SoundEvent m_7515_() {
        // Each sound method opens the mouth by starting `mouthCounter`. It falls back to a vanilla
        // sound when `ModSounds` has no entry for the name.
        this.mouthCounter = 1;
        SoundEvent sound = ModSounds.get(isMoCAdult() ? "liongrunt" : "cubgrunt");
        return (sound == null) ? SoundEvents.f_12280_ : sound;
    }

    protected SoundEvent m_7975_(DamageSource damageSource) {
        this.mouthCounter = 1;
        SoundEvent sound = ModSounds.get(isMoCAdult() ? "lionhurt" : "cubhurt");
        return (sound == null) ? SoundEvents.f_12283_ : sound;
    }

    protected SoundEvent m_5592_() {
        this.mouthCounter = 1;
        SoundEvent sound = ModSounds.get(isMoCAdult() ? "liondeath" : "cubdying");
        return (sound == null) ? SoundEvents.f_12282_ : sound;
    }

    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
        // Returns false for every fall, whatever the distance, multiplier or source.
        return false;
    }

    @Nullable
    public LivingEntity m_6688_() {
        // Only a living first passenger counts as controller; any other passenger yields null.
        Entity passenger = this.m_146895_();
        return (passenger instanceof LivingEntity) ? (LivingEntity)passenger : null;
    }

    protected void m_19956_(Entity passenger, Entity.MoveFunction callback) {
        if (this.m_20363_(passenger)) {
            // The seat shifts along body yaw by a tenth of the size factor, e.g. size 10 gives 1
            // block; 0.017453292 converts degrees to radians.
            double dist = getMoCSizeFactor() * 0.1D;
            double x = this.m_20185_() + dist * Math.sin(this.f_20883_ * 0.017453292F);
            double z = this.m_20189_() - dist * Math.cos(this.f_20883_ * 0.017453292F);
            callback.m_20372_(passenger, x, this.m_20186_() + m_6048_() + passenger.m_6049_(), z);
        }
    }

    public double m_6048_() {
        // The seat rises with age: at age 100 it is (8.33 - 2.5) / 10 = 0.583 of the height, and
        // at the minimum age 55 about 0.208.
        return m_20206_() * ((0.0833D * getMoCAge() - 2.5D) / 10.0D);
    }

    public void m_7888_(int jumpPower) {
        // The power value is ignored; every jump gives the same fixed lift when `m_7023_` next
        // runs.
        this.jumpPending = true;
        wingFlap();
    }

    public boolean m_7132_() {
        return getIsRideable();
    }

    public void m_7199_(int jumpPower) {
        // The jump-start callback goes the same way as `m_7888_`, so both mark one pending jump.
        m_7888_(jumpPower);
    }

    public void m_8012_() {}

    /** Rider input: a jump climbs as m_7888_ does, a dive turns the same 0.7 thrust downward. */
    public void requestRiderControl(Player player, boolean dive) {
        if (!dive) {
            this.m_7888_(1);
            return;
        }
        Vec3 motion = this.m_20184_();
        // A dive applies at once rather than waiting for travel: 0.2 becomes -0.5, and -0.5 is
        // held at the floor of -0.9.
        this.m_20334_(motion.f_82479_, Math.max(motion.f_82480_ - 0.7D, -0.9D), motion.f_82481_);
    }

    public boolean isMoCTamed() {
        return m_21824_();
    }

    public void setMoCTamed(boolean tamed) {
        m_7105_(tamed);
    }

    @Nullable
    public UUID getMoCOwnerId() {
        return m_21805_();
    }

    public void setMoCOwnerId(@Nullable UUID ownerId) {
        m_21816_(ownerId);
    }

    public int getMoCAge() {
        return ((Integer)this.f_19804_.m_135370_(MOC_AGE)).intValue();
    }

    public void setMoCAge(int age) {
        // Ages are kept between 55 and the interface's maximum.
        this.f_19804_.m_135381_(MOC_AGE, Mth.m_14045_(age, getMoCMinAge(), getMoCMaxAge()));
    }

    public boolean isMoCAdult() {
        return ((Boolean)this.f_19804_.m_135370_(MOC_ADULT)).booleanValue();
    }

    public void setMoCAdult(boolean adult) {
        // Becoming adult forces age to the maximum. Either way the base age is zeroed, so vanilla
        // aging never runs alongside this growth.
        this.f_19804_.m_135381_(MOC_ADULT, Boolean.valueOf(adult));
        if (adult)
            setMoCAge(getMoCMaxAge());
        super.m_146762_(0);
    }

    public int getMoCMinAge() {
        return 55;
    }

    public boolean m_6162_() {
        // Always reports not a baby, so vanilla baby handling never applies; youth is tracked only
        // by the adult flag and growth age.
        return false;
    }

    public void m_146762_(int age) {
        // A negative age, as vanilla baby spawning would set, becomes this mob's own baby setup,
        // and the stored base age stays 0.
        if (age < 0)
            setMoCBabyAge();
        super.m_146762_(0);
    }

    @Nullable
    public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
        // No offspring is ever produced.
        return null;
    }

    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("ManticoreType", getManticoreType());
        tag.m_128379_("Rideable", getIsRideable());
        tag.m_128405_("MoCAge", getMoCAge());
        tag.m_128379_("MoCAdult", isMoCAdult());
    }

    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing type reads as 0 and clamps to 1, and a missing rideable flag reads false. Age
        // is applied before the adult flag, so for an adult the saved age is replaced by the
        // maximum.
        setManticoreType(tag.m_128451_("ManticoreType"));
        setRideable(tag.m_128471_("Rideable"));
        if (tag.m_128441_("MoCAge"))
            setMoCAge(tag.m_128451_("MoCAge"));
        if (tag.m_128441_("MoCAdult")) {
            setMoCAdult(tag.m_128471_("MoCAdult"));
        } else {
            setMoCAdult(true);
        }
        // The base age is zeroed again after loading, since the super call may have restored a
        // nonzero value from the tag.
        super.m_146762_(0);
    }
}
