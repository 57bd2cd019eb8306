/*
 * Defines a deer mob that spawns as a stag, doe or fawn, keeps its kind, its own growth age and an
 * adult flag in synced entity data, and writes them to save data. Spawn setup rolls the kind once;
 * each AI step fills in a kind still at zero, advances growth on the server through the
 * gradual-growth interface, and makes the deer hop when it moves fast on the ground. Every age
 * handed to the base class from this class is zero. Becoming adult turns a fawn into a doe or stag
 * at random.
 */
package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;

public class MoCEntityDeer extends Animal implements MoCGradualGrowth {
    public static final int STAG = 1;
    public static final int DOE = 2;
    public static final int FAWN = 3;

    /**
     * Raw value 0 means no kind has been picked yet; spawn setup and ensureDeerType test for it,
     * while getDeerType reports it as a stag.
     */
    private static final EntityDataAccessor<Integer> DEER_TYPE =
            SynchedEntityData.m_135353_(MoCEntityDeer.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> MOC_AGE =
            SynchedEntityData.m_135353_(MoCEntityDeer.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> MOC_ADULT =
            SynchedEntityData.m_135353_(MoCEntityDeer.class, EntityDataSerializers.f_135035_);

    /**
     * Ticks left before the next hop may fire; it starts at 0, so the first fast move on the
     * ground can hop at once.
     */
    private int readyToJumpTimer;

    public MoCEntityDeer(EntityType<? extends MoCEntityDeer> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Left at 0 here so that spawn setup can tell a new deer from one whose kind was already
        // set.
        this.f_19804_.m_135372_(DEER_TYPE, 0);
        // Every deer starts fully grown; only the fawn paths lower the age.
        this.f_19804_.m_135372_(MOC_AGE, this.getMoCMaxAge());
        this.f_19804_.m_135372_(MOC_ADULT, true);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.32D));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 1.1D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21183_()
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.f_22279_, 0.35D)
                .m_22268_(Attributes.f_22277_, 16.0D);
    }

    public static boolean canSpawn(EntityType<MoCEntityDeer> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Spawn eggs bypass the usual animal spawn rule entirely.
        return spawnType == MobSpawnType.SPAWN_EGG || Animal.m_218104_(type, level, spawnType, pos, random);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, SpawnGroupData spawnData, CompoundTag tag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, spawnType, spawnData, tag);
        if (this.f_19804_.m_135370_(DEER_TYPE) == 0) {
            // The roll is 0 to 99: 0–20 gives a stag (21 in 100), 21–70 a doe (50 in 100), 71–99 a
            // fawn (29 in 100).
            int roll = this.f_19796_.m_188503_(100);
            if (roll <= 20) {
                this.setDeerType(STAG);
            } else if (roll <= 70) {
                this.setDeerType(DOE);
            } else {
                this.setDeerType(FAWN);
                // Only fawns get a baby age; stags and does keep the full age set when the data
                // was defined.
                this.setMoCBabyAge();
            }
        }
        return data;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("DeerType", this.getDeerType());
        tag.m_128405_("MoCAge", this.getMoCAge());
        tag.m_128379_("MoCAdult", this.isMoCAdult());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing key reads as 0, which setDeerType clamps to STAG.
        this.setDeerType(tag.m_128451_("DeerType"));
        if (tag.m_128441_("MoCAge")) {
            this.setMoCAge(tag.m_128451_("MoCAge"));
        }
        // Older saves without the flag count as adult unless they are fawns; passing true for a
        // fawn would also reroll it to a doe or stag.
        if (tag.m_128441_("MoCAdult")) {
            this.setMoCAdult(tag.m_128471_("MoCAdult"));
        } else {
            this.setMoCAdult(this.getDeerType() != FAWN);
        }
        // Resets the base age to zero after loading, so no saved base age carries over.
        super.m_146762_(0);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Covers deer that reach this point with kind 0, such as ones created without spawn setup.
        ensureDeerType();
        if (!m_9236_().f_46443_) {
            this.tickMoCGrowth(this.f_19796_);
        }
        // Hop forward periodically while moving fast enough on the ground
        if (!m_9236_().f_46443_ && this.m_20096_()) {
            // The timer is only counted down while on the ground on the server, and the hop needs
            // more than 0.17 blocks of travel since the last tick.
            if (--readyToJumpTimer <= 0 && movementSpeed() > 0.17D) {
                // realAngle folds the angle into 0–360; for example a yaw of 60 gives -30, which
                // becomes 330 degrees.
                double angle = Math.toRadians(realAngle(m_146908_() - 90.0F));
                double velX = 0.5D * Math.cos(angle);
                double velZ = 0.5D * Math.sin(angle);
                Vec3 movement = this.m_20184_();
                // Half a block per tick is taken off the current horizontal motion along that
                // angle, and the vertical speed is set to 0.5 to lift the deer.
                this.m_20334_(movement.f_82479_ - velX, 0.5D, movement.f_82481_ - velZ);
                // The next hop waits 20 to 29 ticks.
                readyToJumpTimer = this.f_19796_.m_188503_(10) + 20;
            }
        }
    }

    /**
     * Horizontal distance between the current position and the one stored for the last tick;
     * height change is ignored.
     */
    private double movementSpeed() {
        double dx = this.m_20185_() - this.f_19790_;
        double dz = this.m_20189_() - this.f_19792_;
        return Math.sqrt(dx * dx + dz * dz);
    }

    private static float realAngle(float angle) {
        // Java's remainder keeps the sign, so negative inputs need the extra 360.
        angle %= 360.0F;
        return angle < 0.0F ? angle + 360.0F : angle;
    }

    public int getDeerType() {
        int type = this.f_19804_.m_135370_(DEER_TYPE);
        return type == 0 ? STAG : type;
    }

    public void setDeerType(int type) {
        // Out-of-range kinds are clamped, for example 0 becomes STAG and 5 becomes FAWN.
        this.f_19804_.m_135381_(DEER_TYPE, Mth.m_14045_(type, STAG, FAWN));
    }

    public void ensureDeerType() {
        if (this.f_19804_.m_135370_(DEER_TYPE) == 0) {
            this.setDeerType(STAG);
        }
    }

    public boolean isStag() {
        return this.getDeerType() == STAG;
    }

    public boolean isFawn() {
        return this.getDeerType() == FAWN;
    }

    @Override
    public int getMoCAge() {
        return this.f_19804_.m_135370_(MOC_AGE);
    }

    @Override
    public void setMoCAge(int age) {
        // Any age outside the min–max range is clamped to it.
        this.f_19804_.m_135381_(MOC_AGE, Mth.m_14045_(age, this.getMoCMinAge(), this.getMoCMaxAge()));
    }

    @Override
    public boolean isMoCAdult() {
        return this.f_19804_.m_135370_(MOC_ADULT);
    }

    @Override
    public void setMoCAdult(boolean adult) {
        this.f_19804_.m_135381_(MOC_ADULT, adult);
        // Clearing the flag leaves age and kind unchanged; setting it jumps to full age and turns
        // a fawn into a doe or stag with even odds.
        if (adult) {
            this.setMoCAge(this.getMoCMaxAge());
            if (this.getDeerType() == FAWN) {
                this.setDeerType(this.f_19796_.m_188499_() ? DOE : STAG);
            }
        }
        super.m_146762_(0);
    }

    @Override
    public int getMoCMinAge() {
        return 55;
    }

    @Override
    public boolean m_6162_() {
        return false;
    }

    // Vanilla age stays at 0; a negative age turns this deer into a fawn with MoC growth instead
    @Override
    public void m_146762_(int age) {
        if (age < 0) {
            this.setDeerType(FAWN);
            this.setMoCBabyAge();
        }
        super.m_146762_(0);
    }

    public float getJumpPitch() {
        if (!m_20096_() && !(movementSpeed() <= 0.08D)) {
            double yMotion = this.m_20184_().f_82480_;
            if (yMotion > 0.5D) {
                return 25.0F;
            }
            if (yMotion < -0.5D) {
                return -25.0F;
            }
            // Between the limits the pitch is 70 times the vertical speed, so 0.2 gives 14 and
            // -0.1 gives -7, capped at ±25; on the ground or at 0.08 blocks per tick or slower the
            // pitch is 0.
            return Math.max(-25.0F, Math.min(25.0F, (float) (yMotion * 70.0D)));
        }
        return 0.0F;
    }

    protected SoundEvent m_7515_() {
        // Fawns and grown deer use different ambient grunts.
        return legacySound(this.isFawn() ? "deerbgrunt" : "deerfgrunt", SoundEvents.f_144163_);
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return legacySound("deerhurt", SoundEvents.f_144166_);
    }

    protected SoundEvent m_5592_() {
        return legacySound("deerdying", SoundEvents.f_144164_);
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        // Returning false means the deer never takes fall damage, which matters because of the
        // hops.
        return false;
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
        // The child is a fresh entity of this same type, started as a fawn with baby age; if
        // creation fails, null is passed back.
        MoCEntityDeer deer = (MoCEntityDeer) this.m_6095_().m_20615_(level);
        if (deer != null) {
            deer.setDeerType(FAWN);
            deer.setMoCBabyAge();
        }
        return deer;
    }

    private SoundEvent legacySound(String id, SoundEvent fallback) {
        SoundEvent sound = ModSounds.get(id);
        // Falls back to a vanilla sound when no sound is registered under the id.
        return sound == null ? fallback : sound;
    }
}
