/*
 * A hostile water mob with a synced age (60–200), a separately synced adult flag and its own move
 * control. Its target goals pick players, squids and dolphins only once it is adult and the
 * difficulty isn't peaceful. Fresh spawns start at age 160 as juveniles. On the server,
 * tickMoCGrowth and a 1-in-50 age step both run each tick, and reaching 200 sets the adult flag.
 * In water, travel applies small thrust with heavy damping and sinks slightly when idle. The move
 * control adds matching lift while the eyes are submerged and steers toward the navigation target.
 */
package com.belrador.mocreatures_revival.entity.aquatic;

import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class MoCEntityShark extends WaterAnimal implements MoCGradualGrowth {

    private static final EntityDataAccessor<Integer> MOC_AGE = SynchedEntityData
            .m_135353_(MoCEntityShark.class, EntityDataSerializers.f_135028_);
    /**
     * The adult flag is stored apart from age, and setMoCAge does not update it. Any code that
     * raises the age must set the flag itself, as aiStep does.
     */
    private static final EntityDataAccessor<Boolean> MOC_ADULT = SynchedEntityData
            .m_135353_(MoCEntityShark.class, EntityDataSerializers.f_135035_);

    public MoCEntityShark(EntityType<? extends MoCEntityShark> type, Level level) {
        super(type, level);
        // Experience reward of 3.
        this.f_21364_ = 3;
        // Swaps in the custom move control, so navigation movement goes through SharkMoveControl
        // instead of the default one.
        this.f_21342_ = new SharkMoveControl(this);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(MOC_AGE, 160);
        // These defaults mark the shark adult at 160, but m_6518_ rewrites the flag to false for a
        // fresh spawn because 160 is below 200.
        this.f_19804_.m_135372_(MOC_ADULT, true);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new SharkSwimGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, false));
        // Retaliation has the highest target priority. The player, squid and dolphin goals select
        // targets only while isReadyToHunt holds, and players must also pass shouldAttackPlayer.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, 5, true, false, this::shouldAttackPlayer));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Squid.class, 5, true, false, target -> target != null && this.isReadyToHunt()));
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, MoCEntityDolphin.class, 5, true, false, target -> target != null && this.isReadyToHunt()));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // 30 health, 1.0 movement speed, 5 attack damage and a 32-block follow range.
        // SharkMoveControl scales the speed further by the goal's modifier.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22279_, 1.0D)
                .m_22268_(Attributes.f_22281_, 5.0D)
                .m_22268_(Attributes.f_22282_, 0.0D)
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        // Water-bound navigation keeps path finding within water.
        return new WaterBoundPathNavigation(this, level);
    }

    public static boolean canSpawn(EntityType<MoCEntityShark> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Spawn eggs always pass, and other spawns use only the stock water-animal rule.
        return spawnType == MobSpawnType.SPAWN_EGG
                || WaterAnimal.m_218282_(type, level, spawnType, pos, random);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag tag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, spawnType, spawnGroupData, tag);
        // A saved MoCAge is used if present, otherwise 160. The adult flag then follows the
        // clamped age: 160 gives a juvenile, and a tag age of 250 clamps to 200 and gives an
        // adult.
        this.setMoCAge(tag != null && tag.m_128441_("MoCAge") ? tag.m_128451_("MoCAge") : 160);
        this.setMoCAdult(this.getMoCAge() >= this.getMoCMaxAge());
        return data;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!this.m_9236_().f_46443_) {
            this.tickMoCGrowth(this.f_19796_);
            // This extra growth path fires on about one tick in 50 and adds 1 age while the shark
            // is juvenile. Starting from 160, this path alone needs 40 steps to reach 200, and
            // then it sets the flag because setMoCAge does not.
            if (!this.isMoCAdult() && this.f_19796_.m_188503_(50) == 0) {
                this.setMoCAge(this.getMoCAge() + 1);
                if (this.getMoCAge() >= this.getMoCMaxAge()) {
                    this.setMoCAdult(true);
                }
            }
        }
        // Out of water, the body rotation is set to the entity's yaw every tick.
        if (!this.m_20069_()) {
            this.f_20883_ = this.m_146908_();
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Returns true only when damage landed and the difficulty isn't peaceful. In that case a
        // living attacker other than the shark itself becomes the target right away.
        if (super.m_6469_(source, amount) && this.m_9236_().m_46791_() != Difficulty.PEACEFUL) {
            Entity attacker = source.m_7639_();
            if (attacker instanceof LivingEntity livingAttacker && attacker != this) {
                this.m_6710_(livingAttacker);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Players sitting in a boat are never bitten
        if (target instanceof Player player && player.m_20202_() instanceof Boat) {
            return false;
        }
        return super.m_7327_(target);
    }

    public boolean isReadyToHunt() {
        // This check gates the player, squid and dolphin target goals, so juveniles and sharks on
        // peaceful difficulty never pick targets through them.
        return this.isMoCAdult() && this.m_9236_().m_46791_() != Difficulty.PEACEFUL;
    }

    public boolean isMovementCeased() {
        return !this.m_20069_();
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        // The custom water movement runs only when this side runs the AI and the shark is in
        // water; otherwise the inherited travel applies.
        if (this.m_21515_() && this.m_20069_()) {
            this.m_19920_(0.01F, travelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            // Damping by 0.9 each tick bounds the speed. A constant per-tick push p settles near
            // 9p, because v = 0.9 × (v + p).
            this.m_20256_(this.m_20184_().m_82490_(0.9D));
            if (this.m_5448_() == null) {
                // With no target, the shark sinks 0.005 per tick, which cancels the 0.005 lift
                // SharkMoveControl adds while the eyes are in water.
                this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.005D, 0.0D));
            }
        } else {
            super.m_7023_(travelVector);
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("MoCAge", this.getMoCAge());
        tag.m_128379_("MoCAdult", this.isMoCAdult());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing MoCAge falls back to 160. A missing MoCAdult is derived from the age, so flag
        // and age agree for tags that lack it.
        this.setMoCAge(tag.m_128441_("MoCAge") ? tag.m_128451_("MoCAge") : 160);
        this.setMoCAdult(tag.m_128441_("MoCAdult") ? tag.m_128471_("MoCAdult") : this.getMoCAge() >= this.getMoCMaxAge());
    }

    @Override
    public int getMoCAge() {
        return this.f_19804_.m_135370_(MOC_AGE);
    }

    @Override
    public void setMoCAge(int age) {
        this.f_19804_.m_135381_(MOC_AGE, Mth.m_14045_(age, this.getMoCMinAge(), this.getMoCMaxAge()));
    }

    @Override
    public boolean isMoCAdult() {
        return this.f_19804_.m_135370_(MOC_ADULT);
    }

    @Override
    public void setMoCAdult(boolean adult) {
        this.f_19804_.m_135381_(MOC_ADULT, adult);
    }

    @Override
    public int getMoCMinAge() {
        return 60;
    }

    @Override
    public int getMoCMaxAge() {
        return 200;
    }

    @Override
    public int getMoCGrowthChance() {
        return 50;
    }

    @Override
    public float getMoCSizeFactor() {
        // An age of 60–200 times 0.01 gives 0.6–2.0, so a fresh shark at 160 has a factor of 1.6.
        return Mth.m_14036_(this.getMoCAge() * 0.01F, 0.6F, 2.0F);
    }

    @Override
    public boolean m_6162_() {
        return false;
    }

    @Override
    public boolean m_6040_() {
        return true;
    }

    @Override
    protected int m_7302_(int air) {
        // Returns the air value unchanged, so this air hook leaves the air supply as it is.
        return air;
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // Eye height is 61% of the current height.
        return this.m_20206_() * 0.61F;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_11915_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11910_;
    }

    private boolean shouldAttackPlayer(@Nullable LivingEntity target) {
        // A player is hunted only by an adult shark on non-peaceful difficulty. The player must be
        // in water or closer than 16 blocks, and not in creative or spectator mode.
        return target instanceof Player player
                && this.isReadyToHunt()
                && (player.m_20069_() || this.m_20270_(player) < 16.0F)
                && !player.m_7500_()
                && !player.m_5833_();
    }

    /**
     * Drives the shark toward the navigation target with a smoothed speed, a vertical nudge toward
     * the target's height, and turning capped per tick.
     */
    static class SharkMoveControl extends MoveControl {
        private final MoCEntityShark shark;

        SharkMoveControl(MoCEntityShark shark) {
            super(shark);
            this.shark = shark;
        }

        @Override
        public void m_8126_() {
            // Adds 0.005 of lift every tick while the eyes are in water, whatever the move state.
            if (this.shark.m_204029_(FluidTags.f_13131_)) {
                this.shark.m_20256_(this.shark.m_20184_().m_82520_(0.0D, 0.005D, 0.0D));
            }
            if (this.f_24981_ == MoveControl.Operation.MOVE_TO && !this.shark.m_21573_().m_26571_()) {
                // Target speed is the goal's speed modifier times the movement-speed attribute.
                // Each tick the current speed closes 12.5% of the gap: from 0 toward 1.0 it goes
                // 0.125, then about 0.234.
                float speed = (float)(this.f_24978_ * this.shark.m_21133_(Attributes.f_22279_));
                this.shark.m_7910_(Mth.m_14179_(0.125F, this.shark.m_6113_(), speed));
                double dx = this.f_24975_ - this.shark.m_20185_();
                double dy = this.f_24976_ - this.shark.m_20186_();
                double dz = this.f_24977_ - this.shark.m_20189_();
                if (dy != 0.0D) {
                    // The vertical push is speed × (dy / distance) × 0.1. For example, speed 1.0
                    // with dy 3 over a distance of 5 adds 0.06. Since dy is non-zero here, the
                    // distance is never zero.
                    double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    this.shark.m_20256_(this.shark.m_20184_().m_82520_(0.0D, (double)this.shark.m_6113_() * (dy / distance) * 0.1D, 0.0D));
                }
                if (dx != 0.0D || dz != 0.0D) {
                    // atan2 in degrees minus 90 turns the horizontal offset into a yaw. The turn
                    // is limited to 90 degrees per tick, and the body rotation copies the result.
                    float yaw = (float)(Mth.m_14136_(dz, dx) * 57.2957763671875D) - 90.0F;
                    this.shark.m_146922_(this.m_24991_(this.shark.m_146908_(), yaw, 90.0F));
                    this.shark.f_20883_ = this.shark.m_146908_();
                }
            } else {
                // When there is no MOVE_TO, or navigation has finished, the speed drops to zero.
                this.shark.m_7910_(0.0F);
            }
        }
    }

    static class SharkSwimGoal extends RandomSwimmingGoal {
        SharkSwimGoal(MoCEntityShark shark) {
            // Random swimming with a speed modifier of 1.0 and an interval of 40.
            super(shark, 1.0D, 40);
        }
    }
}
