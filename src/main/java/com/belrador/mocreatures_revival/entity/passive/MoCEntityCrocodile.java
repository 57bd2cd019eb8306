/*
 * A crocodile mob that rests on land, snaps its jaws, seeks nearby water, hunts in short random
 * windows, grabs small prey as a passenger and rolls it underwater for damage. The server-side
 * tick decides all of this; synced data fields carry the flags, jaw progress and roll counter to
 * clients, which copy them into plain fields for rendering. A custom move control handles swimming
 * depth, turning and speed in water, while land movement uses the parent behaviour. Age runs from
 * 50 to 100 and sets both size and adulthood, and save and load keep the state within the same
 * bounds.
 */
package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.AmphibiousPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class MoCEntityCrocodile extends Animal implements MoCTameablePet, MoCGradualGrowth {

    /**
     * Synced flags for resting, holding prey, mid-bite and the separate tame flag; the getters and
     * setters below read and write only these entries.
     */
    private static final EntityDataAccessor<Boolean> IS_RESTING = SynchedEntityData.m_135353_(MoCEntityCrocodile.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> EATING_PREY = SynchedEntityData.m_135353_(MoCEntityCrocodile.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_BITING = SynchedEntityData.m_135353_(MoCEntityCrocodile.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> TAMED = SynchedEntityData.m_135353_(MoCEntityCrocodile.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<java.util.Optional<UUID>> OWNER = SynchedEntityData.m_135353_(MoCEntityCrocodile.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Integer> MOC_AGE = SynchedEntityData.m_135353_(MoCEntityCrocodile.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> MOC_ADULT = SynchedEntityData.m_135353_(MoCEntityCrocodile.class, EntityDataSerializers.f_135035_);

    /**
     * Jaw opening, written on the server and kept between 0 and about 0.6. Each client tick
     * overwrites it from JAW_PROGRESS, so client-side changes do not persist.
     */
    public float biteProgress;
    public float spin;
    /**
     * Roll counter while spinning prey underwater. It rises by 3 per tick and resets once it
     * passes 80, so a full roll is 27 ticks (3 up to 81).
     */
    public int spinInt;

    /**
     * True while the crocodile is heading to water. It is cleared on entering water or on
     * releasing prey, and while set it blocks the stroll goal.
     */
    private boolean waterbound;
    /**
     * Ticks left before another water search is allowed; it is reset to 20 on each search.
     */
    private int waterSearchCooldown;
    /**
     * Zero when not hunting. Otherwise it counts up each tick from a random start, and while it is
     * above zero the animal-target goal may run.
     */
    private int huntingCounter;
    /**
     * Preferred depth below the water surface, in the range 0.2 to 1.0. A value of 0 means none
     * has been picked yet.
     */
    private double divingDepth;
    /**
     * Synced copies of biteProgress and spinInt, so clients can animate the jaw and the roll.
     */
    private static final EntityDataAccessor<Float> JAW_PROGRESS = SynchedEntityData.m_135353_(MoCEntityCrocodile.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> ROLL_PROGRESS = SynchedEntityData.m_135353_(MoCEntityCrocodile.class, EntityDataSerializers.f_135028_);

    public MoCEntityCrocodile(EntityType<? extends MoCEntityCrocodile> type, Level world) {
        super(type, world);
        this.f_21364_ = 5;
        this.f_21342_ = new CrocodileMoveControl();
        // A zero water malus lets the path finder treat water like open ground, so routes may
        // cross or end in it.
        this.m_21441_(BlockPathTypes.WATER, 0.0F);
        // Start age is 50 to 99, so a fresh crocodile is never fully grown. It becomes adult only
        // when growth reaches 100 through setMoCAge.
        setMoCAge(50 + this.f_19796_.m_188503_(50));
        setMoCAdult(false);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The 80 is only a placeholder. This registration runs inside the parent constructor,
        // before the constructor body replaces the age with a random one.
        int initialSize = 80;
        this.f_19804_.m_135372_(IS_RESTING, false);
        this.f_19804_.m_135372_(EATING_PREY, false);
        this.f_19804_.m_135372_(IS_BITING, false);
        this.f_19804_.m_135372_(TAMED, false);
        this.f_19804_.m_135372_(OWNER, java.util.Optional.empty());
        this.f_19804_.m_135372_(MOC_AGE, initialSize);
        this.f_19804_.m_135372_(MOC_ADULT, false);
        this.f_19804_.m_135372_(JAW_PROGRESS, 0.0F);
        this.f_19804_.m_135372_(ROLL_PROGRESS, 0);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers have higher priority. Melee and strolling both stand down while the
        // crocodile rests or holds prey, so a grabbed victim is not attacked again through the
        // goal.
        this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0D, true) {
            public boolean m_8036_() {
                return !MoCEntityCrocodile.this.isMovementCeased() && !MoCEntityCrocodile.this.getHasCaughtPrey() && super.m_8036_();
            }

            public boolean m_8045_() {
                return !MoCEntityCrocodile.this.isMovementCeased() && !MoCEntityCrocodile.this.getHasCaughtPrey() && super.m_8045_();
            }
        });
        this.f_21345_.m_25352_(7, new RandomStrollGoal(this, 0.9D) {
            public boolean m_8036_() {
                return !MoCEntityCrocodile.this.isMovementCeased() && !MoCEntityCrocodile.this.waterbound && !MoCEntityCrocodile.this.getHasCaughtPrey() && super.m_8036_();
            }

            public boolean m_8045_() {
                return !MoCEntityCrocodile.this.isMovementCeased() && !MoCEntityCrocodile.this.waterbound && !MoCEntityCrocodile.this.getHasCaughtPrey() && super.m_8045_();
            }
        });
        this.f_21345_.m_25352_(9, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // Animals become targets only while a hunting window is open (huntingCounter above zero).
        // The filter also requires isReadyToHunt and canAttackTarget, which excludes tamed pets
        // and other crocodiles.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<Animal>(this, Animal.class, 10, true, false,
            prey -> this.isReadyToHunt() && this.canAttackTarget(prey)) {
            public boolean m_8036_() {
                return MoCEntityCrocodile.this.isReadyToHunt() && MoCEntityCrocodile.this.huntingCounter > 0 && super.m_8036_();
            }
        });
        // Players are targeted whenever the crocodile is ready to hunt and the difficulty is not
        // peaceful. Creative and spectator players are excluded in this goal as well as in
        // canAttackTarget.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<Player>(this, Player.class, true, player ->
            this.isReadyToHunt() && this.m_9236_().m_46791_() != Difficulty.PEACEFUL && (!(player instanceof Player p) || (!p.m_7500_() && !p.m_5833_()))));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The base stats are 25 health, 3 attack damage, 0.25 speed, 16 follow range and 0 armor.
        // The load code resets older attack, armor and follow-range values to match these.
        return Animal.m_21183_()
                .m_22268_(Attributes.f_22276_, 25D)
                .m_22268_(Attributes.f_22281_, 3D)
                .m_22268_(Attributes.f_22282_, 0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22277_, 16D)
                .m_22268_(Attributes.f_22284_, 0D);
    }

    public static boolean canSpawn(EntityType<MoCEntityCrocodile> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return MoCAnimalSpawns.canSpawn(type, level, reason, pos);
    }

    @Override
    public boolean m_5545_(LevelAccessor level, MobSpawnType reason) {
        return canSpawn(ModEntities.CROCODILE.get(), level, reason, this.m_20183_(), this.f_19796_);
    }

    /**
     * The crocodile can stay underwater indefinitely without drowning.
     */
    public boolean m_6040_() {
        return true;
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        // Amphibious navigation, so paths can run both through water and over land.
        return new AmphibiousPathNavigation(this, level);
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        return super.m_6518_(level, difficulty, reason, spawnData, tag);
    }

    @Override
    public void m_8107_() {
        // On the client, only the synced jaw and roll values are copied for rendering. All the
        // behaviour below runs on the server.
        if (this.m_9236_().f_46443_) {
            this.biteProgress = this.f_19804_.m_135370_(JAW_PROGRESS);
            this.spinInt = this.f_19804_.m_135370_(ROLL_PROGRESS);
            super.m_8107_();
            return;
        }

        if (this.waterSearchCooldown > 0) {
            this.waterSearchCooldown--;
        }

        // Roughly once in 500 ticks an idle, untamed crocodile opens a hunting window with a start
        // value of 1 to 30.
        if (this.isReadyToHunt() && this.huntingCounter == 0 && this.f_19796_.m_188503_(500) == 0) {
            this.huntingCounter = this.f_19796_.m_188503_(30) + 1;
        }
        // The counter climbs each tick and is cleared after passing 50. For example, a start of 10
        // keeps hunting enabled for about 40 ticks.
        if (this.huntingCounter > 0 && ++this.huntingCounter > 50) {
            this.huntingCounter = 0;
        }

        // A new depth is chosen on first entering water, and afterwards occasionally while
        // swimming.
        if (this.m_20069_() && (this.divingDepth == 0.0D || this.f_19796_.m_188503_(500) == 0)) {
            this.divingDepth = 0.2D + this.f_19796_.m_188500_() * 0.8D;
        }

        // While resting, the crocodile pitches its head and slowly opens its jaw on land to at
        // most 0.3. It wakes on getting a target, entering water, holding prey or by a rare random
        // roll, which also resets the jaw.
        if (this.getIsSitting()) {
            this.m_146926_(-5.0F);
            if (!this.m_20069_() && this.biteProgress < 0.3F && this.f_19796_.m_188503_(5) == 0) {
                this.biteProgress += 0.005F;
            }
            if (this.m_5448_() != null || this.m_20069_() || this.getHasCaughtPrey() || this.f_19796_.m_188503_(500) == 0) {
                this.setIsSitting(false);
                this.biteProgress = 0.0F;
            }
        } else if (!this.m_9236_().f_46443_ && this.f_19796_.m_188503_(500) == 0 && this.m_5448_() == null && !this.getHasCaughtPrey() && !this.m_20069_()) {
            this.setIsSitting(true);
            this.m_21573_().m_26573_();
        }

        // Occasional idle jaw snap, which also plays through the bite timer in the tick method.
        if (this.f_19796_.m_188503_(500) == 0 && !this.getHasCaughtPrey() && !this.getIsSitting()) {
            this.crocBite();
        }

        // Rare random trip toward water when the crocodile is idle on land.
        if (!this.m_9236_().f_46443_ && this.f_19796_.m_188503_(500) == 0 && !this.waterbound && !this.getIsSitting() && !this.m_20069_()) {
            this.moveTowardNearbyWater();
        }

        // While waterbound on land, the search repeats; the 20-tick cooldown limits it to every 20
        // ticks. Reaching water ends the trip.
        if (this.waterbound) {
            if (!this.m_20069_()) {
                this.moveTowardNearbyWater();
            } else {
                this.waterbound = false;
            }
        }

        if (this.getHasCaughtPrey()) {
            this.tickCaughtPrey();
        }

        if (!this.m_9236_().f_46443_) {
            // Growth runs only on the server; the age reaches clients through the synced MOC_AGE.
            this.tickMoCGrowth(this.f_19796_);
        }

        super.m_8107_();
    }

    @Override
    public void m_7023_(Vec3 input) {
        // Resting or rolling freezes horizontal motion and clears input, but keeps vertical speed
        // so the crocodile still sinks or floats.
        if (this.isMovementCeased() || this.isSpinning()) {
            this.m_21573_().m_26573_();
            this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
            input = Vec3.f_82478_;
        }
        // Custom swimming: a small push along the input, then 10% damping per tick. Without a
        // target it sinks slowly, by 0.005 per tick.
        if (this.m_21515_() && this.m_20069_()) {
            this.m_19920_(0.1F, input);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.9D));
            if (this.m_5448_() == null) {
                this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.005D, 0.0D));
            }
            this.m_267651_(false);
        } else {
            super.m_7023_(input);
        }
    }

    @Override
    protected void m_6135_() {
        // In water a jump becomes a 0.3 upward push, except while holding prey, so the roll stays
        // submerged. On land it jumps only when chasing a target or carrying prey.
        if (this.m_20069_()) {
            if (!this.getHasCaughtPrey()) {
                this.m_20334_(this.m_20184_().f_82479_, 0.3D, this.m_20184_().f_82481_);
                this.f_19812_ = true;
            }
        } else if (this.m_5448_() != null || this.getHasCaughtPrey()) {
            super.m_6135_();
        }
    }

    @Override
    public void m_8119_() {
        // Server-side bite timer. It rises 0.1 per tick; with 0.1 steps only one tick lands in the
        // 0.4 to 0.5 band, so the snap sound plays once. Passing 0.6 ends the bite.
        if (!this.m_9236_().f_46443_ && this.getIsBiting() && !this.getHasCaughtPrey()) {
            this.biteProgress += 0.1F;
            if (this.biteProgress >= 0.4F && this.biteProgress < 0.5F) {
                this.m_5496_(getSound("crocjawsnap", SoundEvents.f_12316_), 1.0F, 1.0F);
            }
            if (this.biteProgress > 0.6F) {
                this.setBiting(false);
                this.biteProgress = 0.0F;
            }
        }
        super.m_8119_();
        // The synced values are written after the parent tick, so clients see this tick's jaw and
        // roll state.
        if (!this.m_9236_().f_46443_) {
            this.f_19804_.m_135381_(JAW_PROGRESS, this.biteProgress);
            this.f_19804_.m_135381_(ROLL_PROGRESS, this.spinInt);
        }
    }

    private void tickCaughtPrey() {
        // Releases a passenger that has died, so the checks below see no passenger.
        if (this.m_146895_() instanceof LivingEntity prey && !prey.m_6084_()) {
            this.unMountPrey();
        }
        // While carrying prey, the crocodile drops its target and holds its jaw at 0.4. On land it
        // heads for water, resets the prey's fall distance so it is not hurt when dropped, and
        // gives a 1-in-50 chance per tick of 2 damage.
        if (this.m_20160_()) {
            this.m_6710_(null);
            this.biteProgress = 0.4F;
            this.setIsSitting(false);
            if (!this.m_20069_()) {
                this.waterbound = true;
                if (this.m_146895_() instanceof LivingEntity living && living.m_21223_() > 0.0F) {
                    living.f_19789_ = 0.0F;
                }
                if (!this.m_9236_().f_46443_ && this.f_19796_.m_188503_(50) == 0 && this.m_146895_() != null) {
                    this.m_146895_().m_6469_(this.m_269291_().m_269333_(this), 2.0F);
                }
            }
        } else {
            this.setHasCaughtPrey(false);
            this.biteProgress = 0.0F;
            this.waterbound = false;
            this.spinInt = 0;
        }

        // Rolling happens only in water with prey. The counter moves 3, 6 up to 81; the only
        // multiple of 20 reached is 60, so the roll sound plays once per roll, and passing 80
        // deals 4 damage and restarts the roll.
        if (this.isSpinning()) {
            this.spinInt += 3;
            if (this.spinInt % 20 == 0) {
                this.m_5496_(getSound("crocroll", SoundEvents.f_12279_), 1.0F, 1.0F);
            }
            if (this.spinInt > 80) {
                this.spinInt = 0;
                if (this.m_146895_() != null) {
                    this.m_146895_().m_6469_(this.m_269291_().m_269333_(this), 4.0F);
                }
            }
        }
    }

    private void moveTowardNearbyWater() {
        // Runs only on the server and no more than once every 20 ticks.
        if (this.m_9236_().f_46443_ || this.waterSearchCooldown > 0) {
            return;
        }
        this.waterSearchCooldown = 20;

        BlockPos origin = this.m_20183_();
        // Squares of half-width 2, 4 up to 12 around the crocodile are scanned, each column from 2
        // below to 2 above. The first water block found becomes the path goal at its block centre.
        for (int radius = 2; radius <= 12; radius += 2) {
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = origin.m_7918_(x, 0, z);
                    for (int y = -2; y <= 2; y++) {
                        BlockPos water = pos.m_7918_(0, y, 0);
                        if (this.m_9236_().m_6425_(water).m_205070_(FluidTags.f_13131_)) {
                            this.m_21573_().m_26519_(water.m_123341_() + 0.5D, water.m_123342_(), water.m_123343_() + 0.5D, 1.0D);
                            this.waterbound = true;
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts a bite only if none is running, so repeated calls do not restart the jaw animation.
     */
    public void crocBite() {
        if (!this.getIsBiting()) {
            this.setBiting(true);
            this.biteProgress = 0.0F;
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        // No new attacks while holding prey, and only targets that pass canAttackTarget can be
        // hit.
        if (this.getHasCaughtPrey()) {
            return false;
        }
        if (target instanceof LivingEntity living && !this.canAttackTarget(living)) {
            return false;
        }
        if (!this.m_9236_().f_46443_) {
            this.crocBite();
        }
        boolean hit = super.m_7327_(target);
        // A successful hit on a small, living, unmounted target forces it to ride the crocodile as
        // grabbed prey. If the grab happens on land, the crocodile becomes waterbound so the roll
        // can start once it reaches water.
        if (hit && !this.m_9236_().f_46443_ && target instanceof LivingEntity living && this.canGrab(living) && living.m_7998_(this, true)) {
            this.setHasCaughtPrey(true);
            this.m_6710_(null);
            this.waterbound = !this.m_20069_();
        }
        return hit;
    }

    /**
     * Prey must fit within 1.4 wide and 1.8 tall, and the crocodile must not already carry a
     * passenger.
     */
    private boolean canGrab(LivingEntity living) {
        return !this.m_20160_() && !living.m_20159_() && living.m_6084_() && this.canAttackTarget(living)
            && living != this && living.m_20205_() <= 1.4F && living.m_20206_() <= 1.8F;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage from the carried prey is ignored half the time. Otherwise the prey is released
        // before the damage is applied, and if the hit lands the crocodile retargets that prey.
        boolean attackedByPrey = this.m_20160_() && source.m_7639_() == this.m_146895_();
        if (attackedByPrey) {
            if (this.f_19796_.m_188503_(2) != 0) {
                return false;
            }
            this.unMountPrey();
        }
        boolean hurt = super.m_6469_(source, amount);
        if (hurt && attackedByPrey && source.m_7639_() instanceof LivingEntity living && this.canAttackTarget(living)) {
            this.m_6710_(living);
        }
        return hurt;
    }

    @Override
    protected void m_19956_(Entity passenger, Entity.MoveFunction moveFunction) {
        // Places the prey in front of the jaws. The distance is age times 0.01 plus the prey width
        // minus 0.4; for example, age 100 and width 0.9 give 1.5 blocks. Subtracting cos and sin
        // of yaw minus 90 moves the point forward along the facing.
        if (this.m_20363_(passenger)) {
            double dist = this.getMoCAge() * 0.01F + passenger.m_20205_() - 0.4D;
            double angle = Math.toRadians(realAngle(this.m_146908_() - 90.0F));
            double newX = this.m_20185_() - dist * Math.cos(angle);
            double newZ = this.m_20189_() - dist * Math.sin(angle);
            moveFunction.m_20372_(passenger, newX, this.m_20186_() + this.m_6048_() + passenger.m_6049_(), newZ);
            // In the second half of a roll (counter above 40) the prey's body and head yaw are
            // mirrored, which flips its facing.
            int direction = this.spinInt > 40 ? -1 : 1;
            if (passenger instanceof LivingEntity living) {
                living.f_20883_ = this.m_146908_() * direction;
                living.f_20885_ = this.m_146908_() * direction;
            }
        }
    }

    /**
     * Wraps any angle into 0 to 360; for example, -90 gives -90 - 360 × (-1) = 270.
     */
    private static float realAngle(float angle) {
        return angle - 360.0F * Mth.m_14143_(angle / 360.0F);
    }

    @Override
    public double m_6048_() {
        // The prey rides at 35% of the crocodile's height.
        return this.m_20206_() * 0.35D;
    }

    @Override
    public void m_6667_(DamageSource source) {
        // Prey is released before death processing, so it is not left mounted on a dead crocodile.
        this.unMountPrey();
        super.m_6667_(source);
    }

    public void unMountPrey() {
        if (this.m_20160_()) {
            // The prey's fall distance is reset before dismounting so the drop does not deal fall
            // damage. The state below is cleared even when no passenger was present.
            if (this.m_146895_() instanceof LivingEntity living && living.m_21223_() > 0.0F) {
                living.f_19789_ = 0.0F;
            }
            this.m_20153_();
        }
        this.setHasCaughtPrey(false);
        this.waterbound = false;
        this.spinInt = 0;
        this.biteProgress = 0.0F;
    }

    /**
     * Rolling needs all three conditions: the prey flag, an actual passenger and being in water.
     */
    public boolean isSpinning() {
        return this.getHasCaughtPrey() && this.m_20160_() && this.m_20069_();
    }

    public boolean getIsBiting() {
        return this.f_19804_.m_135370_(IS_BITING);
    }

    public void setBiting(boolean biting) {
        this.f_19804_.m_135381_(IS_BITING, biting);
    }

    public boolean getIsSitting() {
        return this.f_19804_.m_135370_(IS_RESTING);
    }

    public void setIsSitting(boolean sitting) {
        this.f_19804_.m_135381_(IS_RESTING, sitting);
    }

    public boolean getHasCaughtPrey() {
        return this.f_19804_.m_135370_(EATING_PREY);
    }

    public void setHasCaughtPrey(boolean caught) {
        this.f_19804_.m_135381_(EATING_PREY, caught);
    }

    public boolean isMovementCeased() {
        return this.getIsSitting();
    }

    public boolean isNotScared() {
        return true;
    }

    /**
     * Tamed, resting, carrying or holding crocodiles never hunt. isNotScared always returns true
     * here.
     */
    public boolean isReadyToHunt() {
        return this.isNotScared() && !this.isMoCTamed() && !this.isMovementCeased() && !this.m_20160_() && !this.getHasCaughtPrey();
    }

    @Override
    public boolean m_6779_(LivingEntity entity) {
        return this.canAttackTarget(entity) && super.m_6779_(entity);
    }

    public boolean canAttackTarget(LivingEntity entity) {
        // Excludes itself, dead or non-targetable entities, other crocodiles, pets tamed through
        // either system, creative and spectator players, and its own owner.
        return entity != this && entity.m_6084_() && entity.m_142066_() && !(entity instanceof MoCEntityCrocodile)
            && !(entity instanceof MoCTameablePet pet && pet.isMoCTamed())
            && !(entity instanceof TamableAnimal pet && pet.m_21824_())
            && !(entity instanceof Player player && (player.m_7500_() || player.m_5833_() || this.isMoCOwnedBy(player)));
    }

    @Override
    protected SoundEvent m_5592_() {
        return getSound("crocdying", SoundEvents.f_12282_);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return getSound("crochurt", SoundEvents.f_12283_);
    }

    @Override
    protected SoundEvent m_7515_() {
        // Resting and grunting fall back to the same vanilla sound when the mod sounds are
        // missing.
        return this.getIsSitting() ? getSound("crocresting", SoundEvents.f_12280_) : getSound("crocgrunt", SoundEvents.f_12280_);
    }

    @Override
    public int m_8100_() {
        // Ambient sounds play at a 400-tick interval.
        return 400;
    }

    private static SoundEvent getSound(String id, SoundEvent fallback) {
        // Falls back to the given vanilla sound when the registry has no entry for the id.
        SoundEvent sound = ModSounds.get(id);
        return sound == null ? fallback : sound;
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return false;
    }

    public int getMoCMinAge() {
        return 50;
    }

    /**
     * Resets to the minimum age and full health.
     */
    public void setMoCBaby() {
        this.setMoCAdult(false);
        this.setMoCAge(50);
        this.m_21153_(this.m_21233_());
    }

    public float getMoCSizeFactor() {
        // Size scales linearly with age; for example, age 50 gives 0.5 and age 100 gives 1.0, and
        // the range is clamped to 0.5 to 1.0.
        return Mth.m_14036_(this.getMoCAge() * 0.01F, 0.5F, 1.0F);
    }

    public int getMoCMaxAge() {
        return 100;
    }

    public int getMoCAge() {
        return this.f_19804_.m_135370_(MOC_AGE);
    }

    public void setMoCAge(int age) {
        // The age is clamped to 1 to 100. Reaching 100 also sets adult, but lowering the age never
        // clears the adult flag here.
        int clamped = Mth.m_14045_(age, 1, this.getMoCMaxAge());
        this.f_19804_.m_135381_(MOC_AGE, clamped);
        if (clamped >= this.getMoCMaxAge()) {
            this.setMoCAdult(true);
        }
    }

    public boolean isMoCAdult() {
        return this.f_19804_.m_135370_(MOC_ADULT);
    }

    public void setMoCAdult(boolean adult) {
        this.f_19804_.m_135381_(MOC_ADULT, adult);
    }

    @Override
    public boolean m_6162_() {
        return false;
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        return null;
    }

    @Override
    public boolean isMoCTamed() {
        return this.f_19804_.m_135370_(TAMED);
    }

    @Override
    public void setMoCTamed(boolean tamed) {
        // Taming makes the crocodile persistent, clears its target and releases any prey. The
        // order matters for loading, since tamed crocodiles lose their saved prey state.
        this.f_19804_.m_135381_(TAMED, tamed);
        if (tamed) {
            this.m_21530_();
            this.m_6710_(null);
            this.unMountPrey();
        }
    }

    @Nullable
    public UUID getMoCOwnerId() {
        return this.f_19804_.m_135370_(OWNER).orElse(null);
    }

    public void setMoCOwnerId(@Nullable UUID ownerId) {
        this.f_19804_.m_135381_(OWNER, java.util.Optional.ofNullable(ownerId));
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // Eye height is 80% of the current hitbox height.
        return dimensions.f_20378_ * 0.8F;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The marker tells the loader that the attribute values in this save are already current.
        tag.m_128379_("Crocodile112", true);
        tag.m_128379_("Resting", this.getIsSitting());
        tag.m_128379_("EatingPrey", this.getHasCaughtPrey());
        tag.m_128350_("JawProgress", this.biteProgress);
        tag.m_128379_("Biting", this.getIsBiting());
        tag.m_128405_("RollProgress", this.spinInt);
        tag.m_128379_("MoCTamed", this.isMoCTamed());
        tag.m_128405_("MoCAge", this.getMoCAge());
        tag.m_128379_("MoCAdult", this.isMoCAdult());
        UUID ownerId = this.getMoCOwnerId();
        if (ownerId != null) {
            tag.m_128362_("MoCOwner", ownerId);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Saves without the marker still carry the old attribute values; reset them to the current defaults.
        if (!tag.m_128471_("Crocodile112")) {
            if (this.m_21051_(Attributes.f_22281_).m_22115_() == 5.0D) {
                this.m_21051_(Attributes.f_22281_).m_22100_(3.0D);
            }
            if (this.m_21051_(Attributes.f_22284_).m_22115_() == 6.0D) {
                this.m_21051_(Attributes.f_22284_).m_22100_(0.0D);
            }
            if (this.m_21051_(Attributes.f_22277_).m_22115_() == 24.0D) {
                this.m_21051_(Attributes.f_22277_).m_22100_(16.0D);
            }
        }
        this.setIsSitting(tag.m_128471_("Resting"));
        this.setHasCaughtPrey(tag.m_128471_("EatingPrey"));
        // Jaw and roll progress are clamped to the ranges the tick code produces, then pushed to
        // the synced fields right away.
        this.biteProgress = Mth.m_14036_(tag.m_128457_("JawProgress"), 0.0F, 0.6F);
        this.setBiting(tag.m_128471_("Biting"));
        this.spinInt = Mth.m_14045_(tag.m_128451_("RollProgress"), 0, 80);
        this.f_19804_.m_135381_(JAW_PROGRESS, this.biteProgress);
        this.f_19804_.m_135381_(ROLL_PROGRESS, this.spinInt);
        this.setMoCTamed(tag.m_128471_("MoCTamed"));
        // Without a saved age, the random age from the constructor is kept.
        this.setMoCAge(tag.m_128441_("MoCAge") ? tag.m_128451_("MoCAge") : this.getMoCAge());
        // A saved adult flag is trusted only alongside the marker; otherwise adulthood follows the
        // age alone.
        this.setMoCAdult(this.getMoCAge() >= this.getMoCMaxAge() || tag.m_128471_("Crocodile112") && tag.m_128471_("MoCAdult"));
        this.setMoCOwnerId(tag.m_128403_("MoCOwner") ? tag.m_128342_("MoCOwner") : null);
    }

    private int waterSurfaceY(BlockPos pos) {
        // Walks upward through water blocks, stopping below the build limit, and returns the Y of
        // the first non-water block, which is the surface used for depth.
        while (pos.m_123342_() < this.m_9236_().m_151558_() && this.m_9236_().m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
            pos = pos.m_7494_();
        }
        return pos.m_123342_();
    }

    /**
     * Move control with turning limited to 30 degrees per tick in water and 20 on land, whatever
     * the caller asks for. It freezes during rest or rolling, and in water it handles buoyancy and
     * 3D steering itself.
     */
    private class CrocodileMoveControl extends MoveControl {
        CrocodileMoveControl() {
            super(MoCEntityCrocodile.this);
        }

        protected float m_24991_(float angle, float target, float maxChange) {
            return super.m_24991_(angle, target, MoCEntityCrocodile.this.m_20069_() ? 30.0F : 20.0F);
        }

        public void m_8126_() {
            if (MoCEntityCrocodile.this.isMovementCeased() || MoCEntityCrocodile.this.isSpinning()) {
                MoCEntityCrocodile.this.m_7910_(0.0F);
                return;
            }
            if (!MoCEntityCrocodile.this.m_20069_()) {
                super.m_8126_();
                return;
            }

            if (!MoCEntityCrocodile.this.m_20160_()) {
                // Deeper than the chosen depth, upward speed grows with depth; for example, 3
                // blocks down adds 0.001 + 0.03 on top of any upward motion.
                double depth = MoCEntityCrocodile.this.waterSurfaceY(MoCEntityCrocodile.this.m_20183_()) - MoCEntityCrocodile.this.m_20186_();
                if (depth > MoCEntityCrocodile.this.divingDepth) {
                    Vec3 motion = MoCEntityCrocodile.this.m_20184_();
                    MoCEntityCrocodile.this.m_20334_(motion.f_82479_, Math.max(0.0D, motion.f_82480_) + 0.001D + depth * 0.01D, motion.f_82481_);
                }

                // Swimming into a wall while still following a path triggers the jump, which in
                // water means an upward push.
                if (!MoCEntityCrocodile.this.m_21573_().m_26571_() && MoCEntityCrocodile.this.f_19862_) {
                    MoCEntityCrocodile.this.m_6135_();
                }

                // When diving toward a target that is below the goal height and within 10 blocks,
                // downward speed is capped at 0.1.
                if (MoCEntityCrocodile.this.m_5448_() != null && MoCEntityCrocodile.this.m_5448_().m_20186_() < this.f_24976_ - 0.5D
                    && MoCEntityCrocodile.this.m_20270_(MoCEntityCrocodile.this.m_5448_()) < 10.0F && MoCEntityCrocodile.this.m_20184_().f_82480_ < -0.1D) {
                    MoCEntityCrocodile.this.m_20334_(MoCEntityCrocodile.this.m_20184_().f_82479_, -0.1D, MoCEntityCrocodile.this.m_20184_().f_82481_);
                }
            }

            if (this.f_24981_ != MoveControl.Operation.MOVE_TO || MoCEntityCrocodile.this.m_21573_().m_26571_()) {
                MoCEntityCrocodile.this.m_7910_(0.0F);
                return;
            }

            double dx = this.f_24975_ - MoCEntityCrocodile.this.m_20185_();
            double dy = this.f_24976_ - MoCEntityCrocodile.this.m_20186_();
            double dz = this.f_24977_ - MoCEntityCrocodile.this.m_20189_();
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // Within half a block of the goal, the crocodile stops and ends the path.
            if (distance < 0.5D) {
                MoCEntityCrocodile.this.m_7910_(0.0F);
                MoCEntityCrocodile.this.m_21573_().m_26573_();
                return;
            }

            MoCEntityCrocodile.this.m_146922_(this.m_24991_(MoCEntityCrocodile.this.m_146908_(), (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F, 30.0F));
            MoCEntityCrocodile.this.f_20883_ = MoCEntityCrocodile.this.m_146908_();
            float desired = (float) (this.f_24978_ * MoCEntityCrocodile.this.m_21133_(Attributes.f_22279_));
            // Speed moves an eighth of the way to the target speed each tick; for example, from 0
            // toward 0.25 it goes 0.031, then about 0.059.
            MoCEntityCrocodile.this.m_7910_(MoCEntityCrocodile.this.m_6113_() + (desired - MoCEntityCrocodile.this.m_6113_()) * 0.125F);
            double wobble = Math.sin((MoCEntityCrocodile.this.f_19797_ + MoCEntityCrocodile.this.m_19879_()) * 0.75D) * 0.01D;
            double cos = Math.cos(MoCEntityCrocodile.this.m_146908_() * Math.PI / 180.0D);
            double sin = Math.sin(MoCEntityCrocodile.this.m_146908_() * Math.PI / 180.0D);
            // A small sine wobble, offset by entity id so crocodiles differ, plus vertical speed
            // toward the goal scaled by 1.5 times the ratio dy/distance.
            MoCEntityCrocodile.this.m_20256_(MoCEntityCrocodile.this.m_20184_().m_82520_(
                wobble * cos,
                wobble * (sin + cos) * 0.25D + MoCEntityCrocodile.this.m_6113_() * dy / distance * 1.5D,
                wobble * sin
            ));
        }
    }

    @Override
    public ItemStack m_142340_() {
        // Picking this mob in creative gives the crocodile spawn egg.
        return new ItemStack(ModItems.CROCODILE_SPAWN_EGG.get());
    }
}
