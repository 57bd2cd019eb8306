/*
 * Defines a pathfinding rat that is immune to fire, takes no fall damage, climbs walls and burns
 * what it hits. Darkness drives its behaviour: both of its hunting goals need its own brightness
 * value under 0.5. On the server, each living tick has a 1-in-100 chance of dropping the target
 * once that value passes 0.5. A synced climbing flag, written only on the server in the tick,
 * feeds the climbing check so clients see the same state. On the client the living tick advances a
 * texture counter and emits flame particles.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import com.belrador.mocreatures_revival.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WallClimberNavigation;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * Hell rat: a wall-climbing, fire-immune rat that sets what it hits on fire,
 * hunts in the dark and gives off flame particles.
 */
public class MoCEntityHellRat extends PathfinderMob {

    @Override
    protected SoundEvent m_7515_() {
        // Returns the sound registered as "hellratgrunt"; the hurt and death overrides below
        // follow the same pattern with their own names.
        return ModSounds.get("hellratgrunt");
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.get("hellrathurt");
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.get("hellratdying");
    }

    /**
     * Kept in synced entity data so the climbing state set on the server reaches clients.
     */
    private static final EntityDataAccessor<Boolean> CLIMBING =
            SynchedEntityData.m_135353_(MoCEntityHellRat.class,
                    EntityDataSerializers.f_135035_);

    /** Client-side counter driving the texture frame. */
    private int textureTicks;

    public MoCEntityHellRat(EntityType<? extends MoCEntityHellRat> type, Level level) {
        super(type, level);
        this.f_21364_ = 7; // experience reward
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the base mob attribute set and overrides six values, beginning with 20 max
        // health.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.325D)
                .m_22268_(Attributes.f_22281_, 4.5D)
                .m_22268_(Attributes.f_22284_, 7.0D)
                .m_22268_(Attributes.f_22277_, 16.0D)
                .m_22268_(Attributes.f_22282_, 0.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registering CLIMBING here gives it a false default before m_6147_ ever reads it.
        this.f_19804_.m_135372_(CLIMBING, false);
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        // Uses the wall-climbing navigator, so paths may lead up vertical faces.
        return new WallClimberNavigation(this, level);
    }

    @Override
    protected void m_8099_() {
        // A lower number means higher priority: floating comes first, then melee at speed 1.0,
        // then strolling with interval 80, then looking at players within 8.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, true) {
            // Example: a target of width 0.6 yields 4.6.
            @Override
            protected double m_6639_(LivingEntity target) {
                // attack reach grows with the target's width
                return 4.0D + target.m_20205_();
            }
        });
        this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1.0D, 80));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        // Retaliation outranks hunting, so an attacker is still chosen in bright light, where the
        // goals below are blocked.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // only hunts while the rat itself stands in the dark
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this,
                Player.class, true, p -> m_213856_() < 0.5F));
        // Iron golems rank below players and pass the same darkness test, which ignores the
        // candidate and checks only the rat.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this,
                IronGolem.class, true,
                g -> m_213856_() < 0.5F));
    }

    /** Spawn gate: blocked on peaceful, otherwise the standard mob spawn rules. */
    public static boolean canHellRatSpawn(
            EntityType<? extends MoCEntityHellRat> type,
            ServerLevelAccessor level, MobSpawnType reason, BlockPos pos,
            RandomSource rand) {
        // Peaceful is checked first; on other difficulties the result is whatever the shared mob
        // spawn check returns.
        return level.m_46791_() != Difficulty.PEACEFUL
                && Mob.m_217057_(type, level, reason, pos, rand);
    }

    @Override
    public boolean m_5825_() {
        // Returning true makes the rat immune to fire, which suits its own burning attack.
        return true;
    }

    @Override
    protected boolean m_8028_() {
        return true;
    }

    @Override
    public boolean m_142535_(float distance, float multiplier,
                             DamageSource source) {
        return false; // no fall damage
    }

    // --------- wall climbing ---------

    @Override
    public boolean m_6147_() {
        // Reads the synced flag, so client and server agree on whether the rat is climbing.
        return this.f_19804_.m_135370_(CLIMBING);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Only the server writes the flag, refreshing it every tick from the entity's collision
        // field; clients just receive the value.
        if (!this.m_9236_().f_46443_) {
            this.f_19804_.m_135381_(CLIMBING, this.f_19862_);
        }
    }

    // --------- combat ---------

    @Override
    public boolean m_7327_(Entity target) {
        boolean hit = super.m_7327_(target);
        // Missed hits and non-living targets return the plain result without any burning.
        if (!hit || !(target instanceof LivingEntity)) {
            return hit;
        }
        // Ignites the target with a duration of 5, then reports the successful hit.
        target.m_20254_(5);
        return true;
    }

    /** When hurt, nearby rats without a target join in against the attacker. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hit = super.m_6469_(source, amount);
        // Only server-side hits with a living source rally help; damage without one still returns
        // the result unchanged.
        if (hit && !this.m_9236_().f_46443_
                && source.m_7639_() instanceof LivingEntity attacker) {
            this.m_6710_(attacker);
            // The search box grows the rat's bounds by 16 on x and z but only 4 on y, so allies
            // far above or below stay out.
            for (LivingEntity nearby : this.m_9236_().m_45976_(
                    LivingEntity.class,
                    this.m_20191_().m_82377_(16.0D, 4.0D, 16.0D))) {
                // Ordinary rats answer too, and any rat already fighting keeps its target. The rat
                // itself is also in range but was just given the attacker, so the null check skips
                // it.
                if ((nearby instanceof MoCEntityHellRat
                        || nearby instanceof MoCEntityRat)
                        && nearby instanceof Mob mob && mob.m_5448_() == null) {
                    mob.m_6710_(attacker);
                }
            }
        }
        return hit;
    }

    // --------- tick + particles ---------

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.m_9236_().f_46443_) {
            // On average every other client tick advances the counter, which wraps at 20, so each
            // texture frame lasts about 20 ticks.
            if (this.f_19796_.m_188503_(2) == 0) {
                this.textureTicks = (this.textureTicks + 1) % 20;
            }
            // flame particles around the body
            for (int i = 0; i < 2; ++i) {
                // Two particles per tick, each at a random x and z within half the width of the
                // centre and a random height up the body, with no velocity.
                this.m_9236_().m_7106_(ParticleTypes.f_123744_,
                        this.m_20185_()
                                + (this.f_19796_.m_188500_() - 0.5D)
                                * this.m_20205_(),
                        this.m_20186_()
                                + this.f_19796_.m_188500_() * this.m_20206_(),
                        this.m_20189_()
                                + (this.f_19796_.m_188500_() - 0.5D)
                                * this.m_20205_(),
                        0.0, 0.0, 0.0);
            }
        } else if (this.f_19796_.m_188503_(100) == 0
                && this.m_213856_() > 0.5F) {
            // now and then drop the target while in bright light
            this.m_6710_(null);
        }
    }

    /** Render hook: texture frame 1 or 2, alternating with the counter. */
    public int getTextureFrame() {
        // Counter values 0 to 9 give frame 1; 10 to 19 give frame 2.
        return this.textureTicks < 10 ? 1 : 2;
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions size) {
        // The eye height is 0.485 of the given size's height value.
        return size.f_20378_ * 0.485F;
    }
}
