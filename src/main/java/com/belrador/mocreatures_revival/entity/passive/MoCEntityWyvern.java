/*
 * A tameable, rideable flying mob with twelve variant types, whose state lives in synced entity
 * data so clients can read it. Each server tick handles growth, random takeoff and landing,
 * fleeing when badly hurt, and wandering flight targets. When a player rides it, the travel
 * override turns the rider's input into flight with jump thrust and dives. A click on it is
 * handled by a chain of checks on the held item: healing food, whip, saddle, armor, chest, chest
 * menu, mounting, then essences that lay eggs or transform a type 5. Type changes go through
 * setWyvernType, which clamps the value and refreshes max health and attack damage. Saving writes
 * the synced values plus the 18-slot chest, and death may drop an egg for the type along with the
 * worn gear.
 */
package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.MoCCraftedSaddleEvents;
import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.belrador.mocreatures_revival.entity.MoCSaddledPet;
import com.belrador.mocreatures_revival.entity.item.MoCEntityEgg;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

public class MoCEntityWyvern extends Animal implements MoCSaddledPet, MoCGradualGrowth, PlayerRideableJumping {
    /**
     * Key of the wyvern_lair level. Natural spawns are accepted only there, and a wyvern in it
     * that falls below y 10 is removed.
     */
    private static final ResourceKey<Level> WYVERN_LAIR = ResourceKey.m_135785_(
            Registries.f_256858_,
            ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "wyvern_lair"));

    /**
     * Raw variant id. 0 means no type has been chosen yet: selectType treats it as unset and
     * getWyvernType reads it as 1. setWyvernType clamps every later write to 1..12.
     */
    private static final EntityDataAccessor<Integer> WYVERN_TYPE = SynchedEntityData.m_135353_(MoCEntityWyvern.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> RIDEABLE = SynchedEntityData.m_135353_(MoCEntityWyvern.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> CHESTED = SynchedEntityData.m_135353_(MoCEntityWyvern.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> SITTING = SynchedEntityData.m_135353_(MoCEntityWyvern.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> GHOST = SynchedEntityData.m_135353_(MoCEntityWyvern.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> FLYING = SynchedEntityData.m_135353_(MoCEntityWyvern.class, EntityDataSerializers.f_135035_);
    /**
     * 0 means no armor. Values 1 to 3 match the three items in armorTypeFor and dropArmor, and the
     * setter clamps to that range.
     */
    private static final EntityDataAccessor<Integer> ARMOR_TYPE = SynchedEntityData.m_135353_(MoCEntityWyvern.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> TAMED = SynchedEntityData.m_135353_(MoCEntityWyvern.class, EntityDataSerializers.f_135035_);
    /**
     * Holds the owner's UUID; it is empty while no owner has been set.
     */
    private static final EntityDataAccessor<Optional<UUID>> OWNER = SynchedEntityData.m_135353_(MoCEntityWyvern.class, EntityDataSerializers.f_135041_);
    /**
     * Growth age, clamped by setMoCAge to MIN_GROWING_AGE..MAX_GROWING_AGE. It starts at the
     * maximum, so a fresh wyvern counts as full grown.
     */
    private static final EntityDataAccessor<Integer> MOC_AGE = SynchedEntityData.m_135353_(MoCEntityWyvern.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> MOC_ADULT = SynchedEntityData.m_135353_(MoCEntityWyvern.class, EntityDataSerializers.f_135035_);

    /**
     * Bounds for MOC_AGE. setMoCBaby puts the age at 35, and setMoCAdult(true) pins it at 100.
     */
    private static final int MIN_GROWING_AGE = 35;
    private static final int MAX_GROWING_AGE = 100;

    /**
     * Timers read from outside this class. m_8107_ lowers each one by one per tick until it
     * reaches 0. A bite or hurt sound sets mouthCounter to 25, and wing flaps and dives set the
     * others to 12.
     */
    public int mouthCounter;
    public int wingFlapCounter;
    public int diveCounter;

    /**
     * Backing store for the chest menu, which shows it as 2 rows of 9. Its slots are saved only
     * while CHESTED is true, and they are emptied when the gear is dropped.
     */
    private final SimpleContainer chestInventory = new SimpleContainer(18);
    /**
     * Ticks left until the next wing sound during flight that is not ridden. updateFlying resets
     * it to between 30 and 54 ticks.
     */
    private int wingSoundCooldown;
    /**
     * Set by a rider's jump input and consumed once, on the next ridden travel tick, which applies
     * the upward thrust.
     */
    private boolean jumpPending;

    public MoCEntityWyvern(EntityType<? extends MoCEntityWyvern> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 5;
        this.m_274367_(1.0F);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The type starts at 0 (unset) so that selectType can roll one. Age 100 with adult true
        // means an entity is grown unless setMoCBaby or saved data says otherwise.
        this.f_19804_.m_135372_(WYVERN_TYPE, 0);
        this.f_19804_.m_135372_(RIDEABLE, false);
        this.f_19804_.m_135372_(CHESTED, false);
        this.f_19804_.m_135372_(SITTING, false);
        this.f_19804_.m_135372_(GHOST, false);
        this.f_19804_.m_135372_(FLYING, false);
        this.f_19804_.m_135372_(ARMOR_TYPE, 0);
        this.f_19804_.m_135372_(TAMED, false);
        this.f_19804_.m_135372_(OWNER, Optional.empty());
        this.f_19804_.m_135372_(MOC_AGE, MAX_GROWING_AGE);
        this.f_19804_.m_135372_(MOC_ADULT, true);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take priority. The true argument of the melee goal keeps it chasing a
        // target it can no longer see.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1.0D, 80));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        // Wild wyverns check for players with random interval 0. Once tamed, the predicate rejects
        // every candidate, so neither target goal picks anything.
        this.f_21346_.m_25352_(1,
                new NearestAttackableTargetGoal<>(this, Player.class, 0, true, false, target -> !isMoCTamed()));
        // Prey must be an Animal no taller and no wider than 1.0 that is not another wyvern. It is
        // checked with random interval 20, so less often than the player search.
        this.f_21346_.m_25352_(2,
                new NearestAttackableTargetGoal<>(this, Animal.class, 20, true, false,
                        target -> !isMoCTamed()
                                && !(target instanceof MoCEntityWyvern)
                                && target.m_20206_() <= 1.0F
                                && target.m_20205_() <= 1.0F));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Max health (f_22276_) and attack damage (f_22281_) here are overwritten by
        // updateTypeAttributes as soon as a type is set. Common types get 40 and 3, and types 5 to
        // 8 get 80 and 17.
        return Animal.m_21183_()
                .m_22268_(Attributes.f_22276_, 80.0D)
                .m_22268_(Attributes.f_22284_, 14.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 5.0D)
                .m_22268_(Attributes.f_22282_, 0.0D)
                .m_22268_(Attributes.f_22280_, 0.5D)
                .m_22268_(Attributes.f_22277_, 16.0D);
    }

    /**
     * Spawn eggs are always accepted. Any other spawn reason outside the lair level is refused.
     * Inside the lair the block below must pass m_60804_, the spawn position and the block above
     * must pass m_46859_, and m_46803_ at the position must be at least 9.
     */
    public static boolean canSpawn(EntityType<MoCEntityWyvern> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        if (reason == MobSpawnType.SPAWN_EGG) {
            return true;
        }
        if (level instanceof ServerLevelAccessor serverLevel && serverLevel.m_6018_().m_46472_().equals(WYVERN_LAIR)) {
            BlockPos below = pos.m_7495_();
            return level.m_8055_(below).m_60804_(level, below)
                    && level.m_46859_(pos)
                    && level.m_46859_(pos.m_7494_())
                    && level.m_46803_(pos) >= 9;
        }
        return false;
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, tag);
        // A variant is rolled after the parent's setup, so every wyvern that comes through this
        // path leaves it with a type.
        this.selectType();
        return data;
    }

    /**
     * A type that is already set, from loaded data or from breeding, is kept, and only the
     * attributes are refreshed. Otherwise the roll gives type 5 with 5 chances in 100, or one of
     * the eight natural types with equal odds. For example, a roll of 40 followed by index 5 gives
     * type 10.
     */
    public void selectType() {
        if (this.getWyvernTypeRaw() != 0) {
            this.updateTypeAttributes();
            return;
        }

        // m_188503_(100) returns 0..99, so the values 0 to 4 give 5 hits in 100. setWyvernType
        // already refreshes the attributes, so this branch can return directly.
        if (this.f_19796_.m_188503_(100) < 5) {
            this.setWyvernType(5);
            return;
        }

        // Types 5 to 8 are left out of this list: 5 comes from the roll above, and 6 to 8 come
        // from transformTo.
        int[] naturalTypes = {1, 2, 3, 4, 9, 10, 11, 12};
        this.setWyvernType(naturalTypes[this.f_19796_.m_188503_(naturalTypes.length)]);
        this.updateTypeAttributes();
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.mouthCounter > 0) {
            this.mouthCounter--;
        }
        if (this.wingFlapCounter > 0) {
            this.wingFlapCounter--;
        }
        if (this.diveCounter > 0) {
            this.diveCounter--;
        }

        if (!this.m_9236_().f_46443_) {
            // A wyvern that has fallen below y 10 in the lair is removed with m_146870_, and the
            // rest of its tick is skipped.
            if (this.m_9236_().m_46472_().equals(WYVERN_LAIR) && this.m_20186_() < 10.0D) {
                this.m_146870_();
                return;
            }

            this.tickMoCGrowth(this.f_19796_);
            // A wild wyvern with a target and less than half health flees with a 1 in 80 chance
            // per tick: it drops the target, takes off and gains 0.35 upward speed. With max
            // health 40, any health under 20 qualifies, and the escape comes after about 80 ticks
            // on average.
            if (!this.isMoCTamed() && this.m_5448_() != null && this.m_21223_() < this.m_21233_() * 0.5F && this.f_19796_.m_188503_(80) == 0) {
                this.m_6710_(null);
                this.setIsFlying(true);
                this.m_20256_(this.m_20184_().m_82520_(0.0D, 0.35D, 0.0D));
            }
            this.updateFlying();
        }

        // While flying, the fall counter is reset each tick and the flap animation is kept
        // running. Sinking faster than 0.08 per tick is scaled by 0.55, so a vertical speed of
        // -0.2 becomes -0.11, which gives a glide instead of a drop.
        if (this.getIsFlying()) {
            this.f_19789_ = 0.0F;
            if (this.wingFlapCounter == 0) {
                this.wingFlapCounter = 12;
            }
            Vec3 movement = this.m_20184_();
            if (movement.f_82480_ < -0.08D) {
                this.m_20334_(movement.f_82479_, movement.f_82480_ * 0.55D, movement.f_82481_);
            }
        }
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        if (this.m_6084_() && this.m_20160_() && this.m_6688_() instanceof Player rider) {
            this.setIsFlying(true);
            this.m_146922_(rider.m_146908_());
            this.m_146926_(rider.m_146909_() * 0.5F);
            this.f_19859_ = this.m_146908_();
            this.f_19860_ = this.m_146909_();
            this.f_20883_ = this.m_146908_();
            this.f_20885_ = this.m_146908_();

            // Strafing is halved, and backward input is cut to a quarter, so a forward value of -1
            // becomes -0.25.
            float strafe = rider.f_20900_ * 0.5F;
            float forward = rider.f_20902_;
            if (forward <= 0.0F) {
                forward *= 0.25F;
            }

            Vec3 riderInput = new Vec3(strafe, travelVector.f_82480_, forward);
            // A pending jump adds flyerThrust to the vertical speed with a cap of 0.85. A speed of
            // 0.1 becomes 0.7, and 0.5 is capped at 0.85. The flag is cleared, so one key press
            // gives one boost.
            if (this.jumpPending) {
                Vec3 motion = this.m_20184_();
                this.m_20334_(motion.f_82479_, Math.min(motion.f_82480_ + this.flyerThrust(), 0.85D), motion.f_82481_);
                this.wingFlap();
                this.jumpPending = false;
                this.f_19812_ = true;
                this.f_19789_ = 0.0F;
            }

            // Airborne: the wyvern first moves by its current motion, then adds rider input scaled
            // by friction/10, then damps the horizontal speed by the friction, multiplies the
            // vertical speed by 0.89 and adds 0.055. With no other vertical input, the speed v
            // settles where v = 0.89v + 0.055, which is 0.5 per tick.
            if (!this.m_20096_() && this.isOnAir()) {
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_19920_(this.flyerFriction() / 10.0F, riderInput);
                this.m_20256_(this.m_20184_().m_82542_(this.flyerFriction(), 0.89D, this.flyerFriction()).m_82520_(0.0D, 0.055D, 0.0D));
                this.f_19789_ = 0.0F;
            } else {
                // On the ground, the movement speed attribute drives the normal travel, using the
                // rider's input instead of the AI's.
                this.m_7910_((float)this.m_21133_(Attributes.f_22279_));
                super.m_7023_(riderInput);
            }
            return;
        }
        // Without a player in control, the wyvern moves by the inherited travel.
        super.m_7023_(travelVector);
    }

    /**
     * Runs only on the server. A wyvern that is not sitting takes off with 0.45 upward speed when
     * f_19862_ is set or on a 1 in 180 chance per tick. While flying it lands with a 1 in 60
     * chance per tick on the ground, picks new flight targets and plays wing sounds.
     */
    private void updateFlying() {
        if (!this.getIsFlying() && !this.getIsSitting() && (this.f_19862_ || this.f_19796_.m_188503_(180) == 0)) {
            this.setIsFlying(true);
            this.m_20256_(this.m_20184_().m_82520_(0.0D, 0.45D, 0.0D));
        }

        if (!this.getIsFlying()) {
            return;
        }

        if (this.m_20096_() && this.f_19796_.m_188503_(60) == 0) {
            this.setIsFlying(false);
            return;
        }

        // A new target is picked only once the current path is finished, and then with a 1 in 24
        // chance. It lies within ±6 blocks horizontally and -0.5 to +3.5 blocks vertically: a
        // random value of 0.75 moves the x coordinate by +3.
        if (this.m_21573_().m_26571_() && this.f_19796_.m_188503_(24) == 0) {
            this.m_21573_().m_26519_(
                    this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 12.0D,
                    this.m_20186_() + this.f_19796_.m_188500_() * 4.0D - 0.5D,
                    this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 12.0D,
                    1.0D);
        }

        // The pitch varies between 0.9 and 1.1, and the next wing sound comes 30 to 54 ticks
        // later.
        if (--this.wingSoundCooldown <= 0) {
            this.m_5496_(legacySound("wyvernwingflap", SoundEvents.f_11893_), 0.45F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
            this.wingSoundCooldown = 30 + this.f_19796_.m_188503_(25);
        }
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        return false;
    }

    /**
     * Reads a raw 0 as 1, the type whose egg is JUNGLE_WYVERN_MOCEGG, so callers get a valid type
     * even before selectType has run.
     */
    public int getWyvernType() {
        int type = this.getWyvernTypeRaw();
        return type == 0 ? 1 : type;
    }

    public int getTypeMoC() {
        return this.getWyvernType();
    }

    public void setWyvernType(int type) {
        // Clamps the type to 1..12. When a saved tag has no WyvernType, the 0 read from it becomes
        // 1. The clamped value then decides the health and damage through updateTypeAttributes.
        this.f_19804_.m_135381_(WYVERN_TYPE, Mth.m_14045_(type, 1, 12));
        this.updateTypeAttributes();
    }

    private int getWyvernTypeRaw() {
        return this.f_19804_.m_135370_(WYVERN_TYPE);
    }

    public boolean getIsFlying() {
        return this.f_19804_.m_135370_(FLYING);
    }

    public void setIsFlying(boolean flying) {
        this.f_19804_.m_135381_(FLYING, flying);
    }

    /**
     * Just the inverse of the on-ground flag.
     */
    public boolean isOnAir() {
        return !this.m_20096_();
    }

    public int getArmorType() {
        return this.f_19804_.m_135370_(ARMOR_TYPE);
    }

    public void setArmorType(int armorType) {
        // Values outside 0..3 are clamped, so 7 becomes 3 and -1 becomes 0.
        this.f_19804_.m_135381_(ARMOR_TYPE, Mth.m_14045_(armorType, 0, 3));
    }

    public boolean getIsRideable() {
        return this.f_19804_.m_135370_(RIDEABLE);
    }

    public void setRideable(boolean rideable) {
        this.f_19804_.m_135381_(RIDEABLE, rideable);
    }

    public boolean getIsChested() {
        return this.f_19804_.m_135370_(CHESTED);
    }

    public void setIsChested(boolean chested) {
        this.f_19804_.m_135381_(CHESTED, chested);
    }

    public boolean getIsSitting() {
        return this.f_19804_.m_135370_(SITTING);
    }

    public void setSitting(boolean sitting) {
        this.f_19804_.m_135381_(SITTING, sitting);
    }

    @Override
    protected boolean m_6107_() {
        return super.m_6107_() || this.getIsSitting();
    }

    public boolean getIsGhost() {
        return this.f_19804_.m_135370_(GHOST);
    }

    public void setIsGhost(boolean ghost) {
        this.f_19804_.m_135381_(GHOST, ghost);
    }

    /**
     * Returns -0.2 while flying and 0 otherwise.
     */
    public float getAdjustedYOffset() {
            return this.getIsFlying() ? -0.2F : 0.0F;
    }

    public float tFloat() {
        // Returns 0.55 for a ghost and 1.0 otherwise.
        return this.getIsGhost() ? 0.55F : 1.0F;
    }

    @Override
    public int getMoCAge() {
        return this.f_19804_.m_135370_(MOC_AGE);
    }

    @Override
    public void setMoCAge(int age) {
        // Clamps to 35..100: 120 becomes 100, and 10 becomes 35.
        this.f_19804_.m_135381_(MOC_AGE, Mth.m_14045_(age, MIN_GROWING_AGE, MAX_GROWING_AGE));
    }

    @Override
    public boolean isMoCAdult() {
        return this.f_19804_.m_135370_(MOC_ADULT);
    }

    @Override
    public void setMoCAdult(boolean adult) {
        this.f_19804_.m_135381_(MOC_ADULT, adult);
        if (adult) {
            this.setMoCAge(MAX_GROWING_AGE);
        } else if (this.getMoCAge() >= MAX_GROWING_AGE) {
            this.setMoCAge(MIN_GROWING_AGE);
        }
        super.m_146762_(0);
    }

    /**
     * Unlike setMoCAdult(false), this always forces the age to 35, even in the middle of growth.
     */
    public void setMoCBaby() {
        this.setMoCAdult(false);
        this.setMoCAge(MIN_GROWING_AGE);
        super.m_146762_(0);
    }

    @Override
    public float getMoCSizeFactor() {
        return MoCGradualGrowth.super.getMoCSizeFactor();
    }

    @Override
    public boolean m_6162_() {
        return false;
    }

    @Override
    public void m_146762_(int age) {
        if (age < 0) {
            this.setMoCBaby();
        }
        super.m_146762_(0);
    }

    @Override
    public boolean isMoCTamed() {
        return this.f_19804_.m_135370_(TAMED);
    }

    @Override
    public void setMoCTamed(boolean tamed) {
        this.f_19804_.m_135381_(TAMED, tamed);
        if (tamed) {
            this.m_21530_();
            this.m_6710_(null);
        }
    }

    @Override
    @Nullable
    public UUID getMoCOwnerId() {
        return this.f_19804_.m_135370_(OWNER).orElse(null);
    }

    @Override
    public void setMoCOwnerId(@Nullable UUID ownerId) {
        this.f_19804_.m_135381_(OWNER, Optional.ofNullable(ownerId));
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return isHealFood(stack);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Healing needs a wounded wyvern: each item restores 5 health. It is not used up while the
        // player's f_35937_ ability is set.
        if (!stack.m_41619_() && this.isMoCTamed() && this.isMoCOwnedBy(player) && isHealFood(stack) && this.m_21223_() < this.m_21233_()) {
            if (!this.m_9236_().f_46443_) {
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                this.m_5634_(5.0F);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // The whip toggles sitting and only works while nobody is riding. It also drops the
        // target, ends flight and stops navigation, so the wyvern stays put.
        if (!stack.m_41619_() && this.isMoCTamed() && this.isMoCOwnedBy(player) && isLegacyItem(stack, "whip") && !this.m_20160_()) {
            if (!this.m_9236_().f_46443_) {
                this.setSitting(!this.getIsSitting());
                this.m_6710_(null);
                this.setIsFlying(false);
                this.m_21573_().m_26573_();
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // A saddle works only on an adult without one. MoCCraftedSaddleEvents records whether the
        // saddle used was a crafted one.
        if (!stack.m_41619_() && this.isMoCTamed() && this.isMoCOwnedBy(player) && this.isMoCAdult()
                && !this.getIsRideable() && (stack.m_150930_(Items.f_42450_) || isLegacyItem(stack, "horsesaddle"))) {
            if (!this.m_9236_().f_46443_) {
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                this.setRideable(true);
                MoCCraftedSaddleEvents.markCraftedSaddle(this, MoCCraftedSaddleEvents.isCraftedSaddle(stack));
                this.m_5496_(SoundEvents.f_12034_, 0.8F, 1.0F);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // Any armor item swaps in its tier, even if the same tier is worn. Items that do not match
        // fall through to the next checks.
        if (!stack.m_41619_() && this.isMoCTamed() && this.isMoCOwnedBy(player) && this.isMoCAdult()) {
            int armorType = this.armorTypeFor(stack);
            if (armorType > 0) {
                if (!this.m_9236_().f_46443_) {
                    // The worn piece is dropped before the new tier is set. For example, switching
                    // from tier 1 to tier 3 drops the tier 1 item.
                    this.dropArmor();
                    this.setArmorType(armorType);
                    if (!player.m_150110_().f_35937_) {
                        stack.m_41774_(1);
                    }
                    this.m_5496_(legacySound("armorput", SoundEvents.f_11677_), 0.8F, 1.0F);
                }
                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }
        }

        // A chest can be added once, to an adult. It is not used up while f_35937_ is set.
        if (!stack.m_41619_() && this.isMoCTamed() && this.isMoCOwnedBy(player) && this.isMoCAdult()
                && !this.getIsChested() && stack.m_150930_(Items.f_42009_)) {
            if (!this.m_9236_().f_46443_) {
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                this.setIsChested(true);
                this.m_5496_(SoundEvents.f_11749_, 0.8F, 1.0F);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // Sneaking opens the chest menu. Because this check comes before mounting, a sneaking
        // owner never mounts a chested wyvern.
        if (this.isMoCTamed() && this.isMoCOwnedBy(player) && this.getIsChested() && player.m_36341_()) {
            if (!this.m_9236_().f_46443_) {
                player.m_5893_(new SimpleMenuProvider(
                        (containerId, playerInventory, owner) -> new ChestMenu(MenuType.f_39958_, containerId, playerInventory, this.chestInventory, 2),
                        Component.m_237115_("container.mocreatures_revival.wyvern_chest")));
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // Mounting requires a saddled adult with no passenger and a player who is not sneaking.
        // Only if riding starts does the rider take the wyvern's facing, and the wyvern stands up
        // and starts flying.
        if (this.getIsRideable() && this.isMoCAdult() && this.isMoCTamed() && this.isMoCOwnedBy(player)
                && !this.m_20160_() && !player.m_36341_()) {
            if (!this.m_9236_().f_46443_ && player.m_20329_(this)) {
                player.m_146922_(this.m_146908_());
                player.m_146926_(this.m_146909_());
                this.setSitting(false);
                this.setIsFlying(true);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // Light essence on a non-ghost type 1 to 4 with age above 90, whether or not it is flagged
        // adult, lays an egg. The egg type is the wyvern type plus 49, so type 2 gives 51. The
        // type 5 checks below do not overlap with this one.
        if (!stack.m_41619_() && !this.getIsGhost() && this.isMoCTamed() && this.isMoCOwnedBy(player)
                && this.getMoCAge() > 90 && this.getWyvernType() < 5 && isLegacyItem(stack, "essencelight")) {
            this.consumeEssence(player, hand, stack);
            if (!this.m_9236_().f_46443_) {
                this.spawnWyvernEgg(player, this.getWyvernType(), this.getWyvernType() + 49);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // An adult type 5 transforms by essence: undead gives 6, light gives 7 and darkness gives
        // 8. Any other item falls through to the parent handler.
        if (!stack.m_41619_() && !this.getIsGhost() && this.isMoCTamed() && this.isMoCOwnedBy(player)
                && this.isMoCAdult() && this.getWyvernType() == 5) {
            if (isLegacyItem(stack, "essenceundead")) {
                this.consumeEssence(player, hand, stack);
                if (!this.m_9236_().f_46443_) {
                    this.transformTo(6);
                }
                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }
            if (isLegacyItem(stack, "essencelight")) {
                this.consumeEssence(player, hand, stack);
                if (!this.m_9236_().f_46443_) {
                    this.transformTo(7);
                }
                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }
            if (isLegacyItem(stack, "essencedarkness")) {
                this.consumeEssence(player, hand, stack);
                if (!this.m_9236_().f_46443_) {
                    this.transformTo(8);
                }
                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }
        }

        return super.m_6071_(player, hand);
    }

    /**
     * For types 5 to 8 the health and damage stay 80 and 17, so the refresh inside setWyvernType
     * leaves them unchanged.
     */
    private void transformTo(int type) {
        this.setWyvernType(type);
        this.m_5496_(legacySound("transform", SoundEvents.f_12275_), 0.8F, 1.0F);
    }

    /**
     * The egg appears at the player's position and facing. Its horizontal speed is the difference
     * of two random floats times 0.3, so each part lies in -0.3..0.3, and its vertical speed is
     * 0..0.05. If creating the entity returns null, nothing happens.
     */
    private void spawnWyvernEgg(Player player, int subType, int eggType) {
        MoCEntityEgg egg = ModEntities.MOC_EGG.get().m_20615_(this.m_9236_());
        if (egg == null) {
            return;
        }
        egg.configure(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "wyvern"), subType, eggType, new CompoundTag());
        egg.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), 0.0F);
        egg.m_20256_(new Vec3(
                (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.3F,
                this.f_19796_.m_188501_() * 0.05F,
                (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.3F));
        this.m_9236_().m_7967_(egg);
    }

    /**
     * Does nothing on the client. Outside f_35937_ one essence is used up, and an Items.f_42590_
     * stack is given back. It goes into the hand if the stack ran out, otherwise into the
     * inventory, and it is dropped if the inventory is full.
     */
    private void consumeEssence(Player player, InteractionHand hand, ItemStack stack) {
        if (this.m_9236_().f_46443_) {
            return;
        }
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        ItemStack bottle = new ItemStack(Items.f_42590_);
        if (stack.m_41619_()) {
            player.m_21008_(hand, bottle);
        } else if (!player.m_150109_().m_36054_(bottle)) {
            player.m_36176_(bottle, false);
        }
    }

    /**
     * A name missing from LEGACY_ITEMS, or an entry that is not present, never matches, so the
     * clicks that need that item do nothing.
     */
    private static boolean isLegacyItem(ItemStack stack, String name) {
        RegistryObject<Item> item = ModItems.LEGACY_ITEMS.get(name);
        return item != null && item.isPresent() && stack.m_150930_(item.get());
    }

    private boolean isHealFood(ItemStack stack) {
        return !stack.m_41619_() && (isLegacyItem(stack, "ratraw") || isLegacyItem(stack, "turkeyraw"));
    }

    /**
     * Each tier matches either one vanilla item or one legacy item. 0 means the stack is not
     * armor.
     */
    private int armorTypeFor(ItemStack stack) {
        if (stack.m_150930_(Items.f_42651_) || isLegacyItem(stack, "armormetal")) {
            return 1;
        }
        if (stack.m_150930_(Items.f_42652_) || isLegacyItem(stack, "armorgold")) {
            return 2;
        }
        if (stack.m_150930_(Items.f_42653_) || isLegacyItem(stack, "armordiamond")) {
            return 3;
        }
        return 0;
    }

    /**
     * The new max health is applied as the base value. Current health is raised to it only when it
     * was zero or already at the old max, within 0.01. A wyvern at 20/40 that becomes type 5 has
     * 20/80, while one at 40/40 gets 80/80.
     */
    private void updateTypeAttributes() {
        if (this.m_21051_(Attributes.f_22276_) != null) {
            double oldMax = this.m_21233_();
            this.m_21051_(Attributes.f_22276_).m_22100_(this.calculateMaxHealth());
            if (this.m_21223_() <= 0.0F || Math.abs(this.m_21223_() - oldMax) < 0.01D) {
                this.m_21153_(this.m_21233_());
            }
        }
        if (this.m_21051_(Attributes.f_22281_) != null) {
            this.m_21051_(Attributes.f_22281_).m_22100_(this.calculateAttackDamage());
        }
    }

    /**
     * Types 5 to 8 have 80, and every other type has 40.
     */
    public double calculateMaxHealth() {
        int type = this.getWyvernType();
        if (type == 5) {
            return 80.0D;
        }
        if (type == 6 || type == 7 || type == 8) {
            return 80.0D;
        }
        return 40.0D;
    }

    /**
     * Types 5 to 8 deal 17, and every other type deals 3.
     */
    public double calculateAttackDamage() {
        int type = this.getWyvernType();
        if (type == 5) {
            return 17.0D;
        }
        if (type == 6 || type == 7 || type == 8) {
            return 17.0D;
        }
        return 3.0D;
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
        MoCEntityWyvern wyvern = (MoCEntityWyvern) this.m_6095_().m_20615_(level);
        if (wyvern != null) {
            wyvern.setWyvernType(this.getWyvernType());
            wyvern.setMoCBaby();
        }
        return wyvern;
    }

    @Override
    protected SoundEvent m_7515_() {
        return legacySound("wyverngrunt", SoundEvents.f_11894_);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        // Picking the hurt sound also opens the mouth animation for 25 ticks.
        this.mouthCounter = 25;
        return legacySound("wyvernhurt", SoundEvents.f_11895_);
    }

    @Override
    protected SoundEvent m_5592_() {
        return legacySound("wyverndying", SoundEvents.f_11891_);
    }

    @Override
    public boolean m_7327_(Entity target) {
        if (target instanceof Player && this.isMoCTamed()) {
            return false;
        }

        this.mouthCounter = 25;
        if (target instanceof Player player && this.m_9236_().m_46791_() == Difficulty.PEACEFUL) {
            this.poisonTarget(player);
            return true;
        }

        boolean hurt = super.m_7327_(target);
        if (hurt && target instanceof Player player && this.f_19796_.m_188503_(3) == 0) {
            this.poisonTarget(player);
        }
        return hurt;
    }

    private void poisonTarget(Player player) {
        // Applies effect f_19614_ for 200 ticks (10 seconds) at amplifier 0, with this wyvern as
        // the source.
        player.m_147207_(new MobEffectInstance(MobEffects.f_19614_, 200, 0), this);
        this.m_5496_(legacySound("wyvernpoisoning", SoundEvents.f_12434_), 0.6F, 1.0F);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        Entity attacker = source.m_7639_();
        if (attacker != null && this.isMoCTamed() && this.getMoCOwnerId() != null && attacker.m_20148_().equals(this.getMoCOwnerId())) {
            return false;
        }

        boolean hurt = super.m_6469_(source, amount);
        if (hurt && attacker instanceof LivingEntity living) {
            if (!this.isMoCTamed() && attacker != this) {
                this.m_6710_(living);
            }
        }
        return hurt;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);

        int eggChance = this.getWyvernType() == 5 ? 3 : 10;
        if (this.f_19796_.m_188503_(eggChance) == 0) {
            Item egg = this.wyvernEggItem().m_41720_();
            // Guards against the empty default of wyvernEggItem.
            if (egg != Items.f_41852_) {
                this.m_19983_(new ItemStack(egg));
            }
        }

        if (this.getWyvernType() == 6) {
            this.spawnMaggots();
            this.spawnFlyLarvae();
        }

        this.dropEquipmentOnRelease();
    }

    private ItemStack wyvernEggItem() {
        return switch (this.getWyvernType()) {
            case 1 -> new ItemStack(ModItems.JUNGLE_WYVERN_MOCEGG.get());
            case 2 -> new ItemStack(ModItems.SWAMP_WYVERN_MOCEGG.get());
            case 3 -> new ItemStack(ModItems.SAND_WYVERN_MOCEGG.get());
            case 4 -> new ItemStack(ModItems.SAVANNA_WYVERN_MOCEGG.get());
            case 5 -> new ItemStack(ModItems.MOTHER_WYVERN_MOCEGG.get());
            case 6 -> new ItemStack(ModItems.UNDEAD_WYVERN_MOCEGG.get());
            case 7 -> new ItemStack(ModItems.LIGHT_WYVERN_MOCEGG.get());
            case 8 -> new ItemStack(ModItems.DARK_WYVERN_MOCEGG.get());
            case 9 -> new ItemStack(ModItems.ARCTIC_WYVERN_MOCEGG.get());
            case 10 -> new ItemStack(ModItems.CAVE_WYVERN_MOCEGG.get());
            case 11 -> new ItemStack(ModItems.MOUNTAIN_WYVERN_MOCEGG.get());
            case 12 -> new ItemStack(ModItems.SEA_WYVERN_MOCEGG.get());
            default -> ItemStack.f_41583_;
        };
    }

    /**
     * Runs only on a ServerLevel. It spawns 1 to 4 maggots, each within half a block of the body,
     * with a random yaw.
     */
    private void spawnMaggots() {
        if (!(this.m_9236_() instanceof ServerLevel)) {
            return;
        }
        int count = 1 + this.f_19796_.m_188503_(4);
        for (int i = 0; i < count; i++) {
            Entity maggot = ModEntities.MAGGOT.get().m_20615_(this.m_9236_());
            if (maggot != null) {
                maggot.m_7678_(
                        this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D),
                        this.m_20186_(),
                        this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D),
                        this.f_19796_.m_188501_() * 360.0F,
                        0.0F);
                this.m_9236_().m_7967_(maggot);
            }
        }
    }

    private void spawnFlyLarvae() {
        if (!(this.m_9236_() instanceof ServerLevel)) {
            return;
        }
        // m_188503_(4) gives 0 to 3, so some deaths release no larvae.
        int count = this.f_19796_.m_188503_(4);
        for (int i = 0; i < count; i++) {
            Entity larva = ModEntities.FLY_LARVA.get().m_20615_(this.m_9236_());
            if (larva != null) {
                larva.m_7678_(
                        this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D),
                        this.m_20186_(),
                        this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D),
                        this.f_19796_.m_188501_() * 360.0F,
                        0.0F);
                this.m_9236_().m_7967_(larva);
            }
        }
    }

    /**
     * Runs only on the server. It drops the armor, then one Items.f_42450_ saddle, then copies of
     * the chest's stacks with each slot emptied, and finally the chest item itself. The flags are
     * cleared, so a second call drops nothing more.
     */
    public void dropEquipmentOnRelease() {
        if (this.m_9236_().f_46443_) {
            return;
        }
        this.dropArmor();
        if (this.getIsRideable()) {
            this.m_19983_(new ItemStack(Items.f_42450_));
            this.setRideable(false);
        }
        if (this.getIsChested()) {
            for (int i = 0; i < this.chestInventory.m_6643_(); i++) {
                ItemStack stack = this.chestInventory.m_8020_(i);
                if (!stack.m_41619_()) {
                    this.m_19983_(stack.m_41777_());
                    this.chestInventory.m_6836_(i, ItemStack.f_41583_);
                }
            }
            this.m_19983_(new ItemStack(Items.f_42009_));
            this.setIsChested(false);
        }
    }

    /**
     * Drops the worn tier as its item and resets ARMOR_TYPE to 0. Tier 0 drops nothing and plays
     * no sound. Every caller shown reaches it only on the server.
     */
    public void dropArmor() {
        ItemStack armor = switch (this.getArmorType()) {
            case 1 -> new ItemStack(Items.f_42651_);
            case 2 -> new ItemStack(Items.f_42652_);
            case 3 -> new ItemStack(Items.f_42653_);
            default -> ItemStack.f_41583_;
        };
        if (!armor.m_41619_()) {
            ItemEntity item = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), armor);
            item.m_32010_(10);
            this.m_9236_().m_7967_(item);
            this.setArmorType(0);
            this.m_5496_(legacySound("armoroff", SoundEvents.f_11677_), 0.6F, 0.8F);
        }
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("WyvernType", this.getWyvernType());
        compound.m_128379_("Flying", this.getIsFlying());
        compound.m_128379_("Rideable", this.getIsRideable());
        compound.m_128379_("Chested", this.getIsChested());
        compound.m_128379_("Sitting", this.getIsSitting());
        compound.m_128379_("Ghost", this.getIsGhost());
        compound.m_128405_("ArmorType", this.getArmorType());
        compound.m_128379_("Tamed", this.isMoCTamed());
        compound.m_128405_("MoCAge", this.getMoCAge());
        compound.m_128379_("MoCAdult", this.isMoCAdult());

        if (this.getIsChested()) {
            ListTag items = new ListTag();
            for (int i = 0; i < this.chestInventory.m_6643_(); i++) {
                ItemStack stack = this.chestInventory.m_8020_(i);
                if (!stack.m_41619_()) {
                    CompoundTag itemTag = new CompoundTag();
                    itemTag.m_128344_("Slot", (byte)i);
                    stack.m_41739_(itemTag);
                    items.add(itemTag);
                }
            }
            compound.m_128365_("Items", items);
        }

        UUID ownerId = this.getMoCOwnerId();
        if (ownerId != null) {
            compound.m_128362_("Owner", ownerId);
        }
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.setWyvernType(compound.m_128451_("WyvernType"));
        this.setIsFlying(compound.m_128471_("Flying"));
        this.setRideable(compound.m_128471_("Rideable"));
        this.setIsChested(compound.m_128471_("Chested"));
        this.setSitting(compound.m_128471_("Sitting"));
        this.setIsGhost(compound.m_128471_("Ghost"));
        this.setArmorType(compound.m_128451_("ArmorType"));
        this.setMoCTamed(compound.m_128471_("Tamed"));
        if (compound.m_128441_("MoCAge")) {
            this.setMoCAge(compound.m_128451_("MoCAge"));
        }
        if (compound.m_128441_("MoCAdult")) {
            this.setMoCAdult(compound.m_128471_("MoCAdult"));
        }
        if (compound.m_128403_("Owner")) {
            this.setMoCOwnerId(compound.m_128342_("Owner"));
        }

        this.chestInventory.m_6211_();
        if (this.getIsChested()) {
            ListTag items = compound.m_128437_("Items", 10);
            for (int i = 0; i < items.size(); i++) {
                CompoundTag itemTag = items.m_128728_(i);
                int slot = itemTag.m_128445_("Slot") & 255;
                if (slot < this.chestInventory.m_6643_()) {
                    this.chestInventory.m_6836_(slot, ItemStack.m_41712_(itemTag));
                }
            }
        }
        this.updateTypeAttributes();
    }

    /**
     * A sound id with no registered sound falls back to the given vanilla event.
     */
    private SoundEvent legacySound(String id, SoundEvent fallback) {
        SoundEvent sound = ModSounds.get(id);
        return sound == null ? fallback : sound;
    }

    @Nullable
    public LivingEntity m_6688_() {
        Entity passenger = this.m_146895_();
        return passenger instanceof LivingEntity living ? living : null;
    }

    @Override
    protected void m_19956_(Entity passenger, Entity.MoveFunction callback) {
        if (this.m_20363_(passenger)) {
            double dist = this.getMoCSizeFactor() * 0.3D;
            double x = this.m_20185_() - dist * Math.cos(Mth.m_14177_(this.m_146908_() - 90.0F) * 0.017453292F);
            double z = this.m_20189_() - dist * Math.sin(Mth.m_14177_(this.m_146908_() - 90.0F) * 0.017453292F);
            callback.m_20372_(passenger, x, this.m_20186_() + this.m_6048_() + passenger.m_6049_(), z);
        }
    }

    @Override
    public double m_6048_() {
        return this.m_20206_() * 0.85D * this.getMoCSizeFactor();
    }

    @Override
    public void m_7888_(int jumpPower) {
        this.jumpPending = true;
        this.wingFlap();
    }

    @Override
    public boolean m_7132_() {
        return this.getIsRideable();
    }

    @Override
    public void m_7199_(int jumpPower) {
        this.m_7888_(jumpPower);
    }

    @Override
    public void m_8012_() {
    }

    /** A rider's dive: the jump's thrust turned downward. */
    public void requestRiderDive() {
        // The vertical speed drops by flyerThrust with a floor of -0.85: 0.2 becomes -0.4, and
        // -0.5 becomes -0.85. diveCounter runs for 12 ticks.
        Vec3 motion = this.m_20184_();
        this.m_20334_(motion.f_82479_, Math.max(motion.f_82480_ - this.flyerThrust(), -0.85D), motion.f_82481_);
        this.diveCounter = 12;
    }

    /**
     * The upward boost for a rider's jump and the downward push for a dive.
     */
    protected double flyerThrust() {
        return 0.6D;
    }

    /**
     * This factor is kept from the horizontal speed each ridden air tick. Types 5 to 8 and ghosts
     * keep 0.96, and other types keep 0.94. After 10 ticks without input, about 0.66 versus 0.54
     * of the speed is left.
     */
    protected float flyerFriction() {
        return this.getWyvernType() == 5 || this.getWyvernType() == 6 || this.getWyvernType() == 7
                || this.getWyvernType() == 8 || this.getIsGhost() ? 0.96F : 0.94F;
    }

    private void wingFlap() {
        // Plays the flap sound only after the animation counter has run out, and restarts the
        // counter at 12.
        if (this.wingFlapCounter == 0) {
            this.wingFlapCounter = 12;
            this.m_5496_(legacySound("wyvernwingflap", SoundEvents.f_11893_), 0.45F, 0.95F);
        }
    }
}
