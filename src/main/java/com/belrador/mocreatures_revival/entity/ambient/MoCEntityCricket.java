/*
 * Defines a cricket insect with one of four synced variants that hops while walking and switches
 * its looping sound between a ground chirp and a flying sound. Spawn setup picks a random variant
 * 1..4. Saving and loading carry it under "CricketType", with a random pick when the key is
 * missing. On the server each tick, a grounded cricket that is moving gets a boosted hop, and
 * jumpCounter then blocks another hop for about 30 ticks.
 */
package com.belrador.mocreatures_revival.entity.ambient;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class MoCEntityCricket extends MoCEntityInsect {
    /**
     * Synced variant id; it defaults to 1, and the setter clamps it to 1..4.
     */
    private static final EntityDataAccessor<Integer> TYPE = SynchedEntityData.m_135353_(MoCEntityCricket.class, EntityDataSerializers.f_135028_);
    /**
     * 0 means a hop is allowed; 1..30 counts the cooldown ticks after a hop.
     */
    private int jumpCounter;

    public MoCEntityCricket(EntityType<? extends MoCEntityCricket> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(TYPE, 1);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // A squared horizontal speed above 0.0025 means moving faster than 0.05 per tick. For
        // example, a velocity of (0.1, 0, 0) becomes (0.5, 0.45, 0).
        if (!this.m_9236_().f_46443_ && this.m_20096_() && this.m_20184_().m_165925_() > 0.0025D && this.jumpCounter == 0) {
            // Cricket-like hop: forward velocity plus small upward pop.
            this.m_20256_(this.m_20184_().m_82542_(5.0D, 1.0D, 5.0D).m_82520_(0.0D, 0.45D, 0.0D));
            this.jumpCounter = 1;
        }
        // The counter climbs from 1 and resets to 0 once it passes 30, which allows the next hop.
        if (this.jumpCounter > 0 && ++this.jumpCounter > 30) {
            this.jumpCounter = 0;
        }
    }

    public int getCricketType() {
        return this.f_19804_.m_135370_(TYPE);
    }

    public void setCricketType(int cricketType) {
        this.f_19804_.m_135381_(TYPE, Math.max(1, Math.min(4, cricketType)));
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor serverLevel, DifficultyInstance difficulty, MobSpawnType spawnType,
            @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag tag) {
        SpawnGroupData data = super.m_6518_(serverLevel, difficulty, spawnType, spawnGroupData, tag);
        // nextInt(4) + 1 gives 1..4, replacing whatever variant was there before.
        this.setCricketType(this.f_19796_.m_188503_(4) + 1);
        return data;
    }

    @Override
    protected int getLandingFrequency() {
        return 50;
    }

    @Override
    protected boolean shouldPlayLoopingSound() {
        // The loop plays while flying, while off the ground, or when it is not daytime; a grounded
        // cricket in daylight stays silent.
        return this.isFlying() || !this.m_20096_() || !this.m_9236_().m_46461_();
    }

    @Override
    protected int getSoundDelay() {
        // Grounded crickets use a delay of 20 and crickets in the air use 10; the sound range
        // below follows the same split.
        return !this.isFlying() && this.m_20096_() ? 20 : 10;
    }

    @Override
    protected double getSoundRange() {
        return !this.isFlying() && this.m_20096_() ? 12.0D : 5.0D;
    }

    @Override
    protected SoundEvent getLoopingSound() {
        return !this.isFlying() && this.m_20096_()
                ? legacySound("cricketambient", SoundEvents.f_12210_.get())
                : legacySound("cricketfly", SoundEvents.f_11691_);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("CricketType", this.getCricketType());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing key gets a random variant 1..4; a stored value is clamped into that range.
        this.setCricketType(tag.m_128441_("CricketType") ? tag.m_128451_("CricketType") : this.f_19796_.m_188503_(4) + 1);
    }
}
