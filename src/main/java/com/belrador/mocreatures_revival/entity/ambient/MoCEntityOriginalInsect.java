/*
 * An insect that wanders the ground on wall-climbing navigation and switches to a separately built
 * flying navigation, a flying move control and its own damped motion while its flying flag is set.
 * updateFlightState rolls random chances to take off and to land, and a takeoff is more likely
 * when another sizeable visible living entity is within 4 blocks. setFlying and the synced-data
 * callback m_7350_ both call updateControls, which swaps navigation and move control only when the
 * flag differs from the last state applied. setFlying also sets the speed attribute from
 * walkingSpeed or flightSpeed. The server writes a synced CLIMBING flag in m_8107_, and it stays
 * true for a few ticks after climbing stops.
 */
package com.belrador.mocreatures_revival.entity.ambient;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WallClimberNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

/**
 * Insect that walks and climbs walls on the ground, and swaps to flying
 * navigation, move control and its own flight motion while airborne.
 */
public abstract class MoCEntityOriginalInsect extends MoCEntityInsect {
    /**
     * Synced, so climbing() can be read on either side while only the server runs the countdown
     * that sets it.
     */
    private static final EntityDataAccessor<Boolean> CLIMBING = SynchedEntityData.m_135353_(MoCEntityOriginalInsect.class, EntityDataSerializers.f_135035_);

    /**
     * Field initialisers run after the superclass constructor, so this copies whatever f_21344_
     * holds at that point; updateControls restores it when the insect lands.
     */
    private PathNavigation groundNavigation = f_21344_;
    private FlyingPathNavigation flyingNavigation;
    /**
     * Last flying state applied to navigation and move control; it starts false, which matches the
     * ground navigation and the MoveControl set in the constructor.
     */
    private boolean flyingControls;
    /**
     * Set to 8 on each server tick spent climbing off the ground, then counted down; CLIMBING
     * mirrors whether it is above zero.
     */
    private int climbTicks;

    protected MoCEntityOriginalInsect(EntityType<? extends MoCEntityOriginalInsect> type, Level level) {
        super(type, level);
        // Built once here and reused on every takeoff rather than recreated.
        this.flyingNavigation = new FlyingPathNavigation(this, level);
        this.flyingNavigation.m_26440_(false);
        this.flyingNavigation.m_7008_(true);
        this.flyingNavigation.m_26443_(true);
        this.f_21342_ = new MoveControl(this);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(CLIMBING, false);
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        return new WallClimberNavigation(this, level);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));

        // The stroll and flight goals share priority 4 and exclude each other through the isFlying
        // checks in both their start and continue tests, so a running goal stops as soon as the
        // flag flips.
        this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1.0D, 80) {
            @Override
            public boolean m_8036_() {
                return !MoCEntityOriginalInsect.this.isFlying() && super.m_8036_();
            }

            @Override
            public boolean m_8045_() {
                return !MoCEntityOriginalInsect.this.isFlying() && super.m_8045_();
            }
        });
        WaterAvoidingRandomFlyingGoal flyGoal = new WaterAvoidingRandomFlyingGoal(this, 1.0D) {
            @Override
            public boolean m_8036_() {
                return MoCEntityOriginalInsect.this.isFlying() && super.m_8036_();
            }

            @Override
            public boolean m_8045_() {
                return MoCEntityOriginalInsect.this.isFlying() && super.m_8045_();
            }
        };
        flyGoal.m_25746_(80);
        this.f_21345_.m_25352_(4, flyGoal);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
        SpawnGroupData groundData = super.m_6518_(level, difficulty, reason, data, tag);
        // Every spawn through this path starts grounded, and setFlying also applies the walking
        // speed and the ground controls.
        this.setFlying(false);
        return groundData;
    }

    protected abstract double walkingSpeed();

    protected abstract double flightSpeed();

    @Override
    protected int getFlyingFrequency() {
        return 20;
    }

    @Override
    protected int getLandingFrequency() {
        return 50;
    }

    protected boolean usesOwnFlightMotion() {
        return true;
    }

    @Override
    public boolean m_6147_() {
        // Reported only in ground mode, so a flying insect never counts as climbing.
        return !this.isFlying() && this.f_19862_;
    }

    public boolean climbing() {
        return this.f_19804_.m_135370_(CLIMBING);
    }

    @Override
    protected void updateFlightState() {
        // With a frequency of 20, each call has a 1-in-20 chance to scan a box grown by 4 for any
        // other living entity at least 0.4 wide and 0.4 tall that passes m_142582_; one match is
        // enough to take off.
        if (!this.isFlying() && this.f_19796_.m_188503_(this.getFlyingFrequency()) == 0) {
            boolean nearby = !this.m_9236_()
                .m_6443_(LivingEntity.class, this.m_20191_().m_82400_(4.0D),
                    entity -> entity != this && entity.m_20205_() >= 0.4F && entity.m_20206_() >= 0.4F && this.m_142582_(entity))
                .isEmpty();
            if (nearby) {
                this.setFlying(true);
            }
        }
        // An independent 1-in-200 chance to take off with nothing nearby.
        if (!this.isFlying() && this.f_19796_.m_188503_(200) == 0) {
            this.setFlying(true);
        }

        // Checked after the takeoff rolls, so an insect that has just launched can land on the
        // same call, with a 1-in-50 chance.
        if (this.isFlying() && this.f_19796_.m_188503_(this.getLandingFrequency()) == 0) {
            this.setFlying(false);
        }
    }

    private void updateControls() {
        // Fields are still unset while the superclass constructor runs
        if (this.groundNavigation == null || this.flyingNavigation == null) {
            return;
        }
        boolean flying = this.isFlying();
        // Swapping only on a change means m_26573_ runs once on the outgoing navigation and a new
        // move control is not built on every call.
        if (flying != this.flyingControls) {
            this.m_21573_().m_26573_();
            this.flyingControls = flying;
            this.f_21344_ = flying ? this.flyingNavigation : this.groundNavigation;
            this.f_21342_ = flying ? new FlyingMoveControl(this, 10, true) : new MoveControl(this);
        }
        // Applied on every call, even without a change, so m_20242_ stays in step with the flag.
        this.m_20242_(flying);
    }

    @Override
    public void setFlying(boolean flying) {
        super.setFlying(flying);
        this.updateControls();
        // Skips the speed change when no movement-speed attribute instance exists.
        if (this.m_21051_(Attributes.f_22279_) != null) {
            this.m_21051_(Attributes.f_22279_).m_22100_(flying ? this.flightSpeed() : this.walkingSpeed());
        }
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        // Runs for every synced key, not only the flying one, so controls follow a flag that
        // changes without setFlying; the change check in updateControls keeps repeat calls cheap.
        super.m_7350_(key);
        this.updateControls();
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.isFlying()) {
            // Reset every tick in flight, so no value builds up while airborne.
            this.f_19789_ = 0.0F;
        }
        if (!this.m_9236_().f_46443_) {
            if (this.m_6147_() && !this.m_20096_()) {
                // Example: on the last airborne climbing tick the count is 8, and CLIMBING stays
                // true for the next 7 ticks as it drops from 7 to 1, then turns false at 0.
                this.climbTicks = 8;
            } else if (this.climbTicks > 0) {
                this.climbTicks--;
            }
            this.f_19804_.m_135381_(CLIMBING, this.climbTicks > 0);
        }
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        // Ground mode uses the superclass travel unchanged.
        if (!this.isFlying()) {
            super.m_7023_(travelVector);
            return;
        }

        // m_19920_ takes travelVector with factor 0.1, the entity moves by its velocity, and then
        // velocity is scaled by 0.9. With no new input, a speed of 1.0 decays to 0.9, then 0.81,
        // on successive ticks.
        if (this.m_6109_()) {
            this.m_19920_(0.1F, travelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.9D));
            this.m_267651_(false);
        }
    }

}
