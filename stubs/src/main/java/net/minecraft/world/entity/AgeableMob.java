// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class AgeableMob extends PathfinderMob {
    private static final EntityDataAccessor<Boolean> DATA_BABY_ID = SynchedEntityData.m_135353_(AgeableMob.class, EntityDataSerializers.f_135035_);
    protected int f_146733_;
    protected int f_146734_;
    protected int f_146735_;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    @Nullable
    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob other);

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_BABY_ID, false);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        return super.m_6518_(level, difficulty, reason, data, tag);
    }

    public int m_146764_() { return m_9236_().f_46443_ ? (this.f_19804_.m_135370_(DATA_BABY_ID) ? -1 : 1) : this.f_146733_; }
    public void m_146762_(int age) {
        int old = this.f_146733_;
        this.f_146733_ = age;
        if (old < 0 && age >= 0 || old >= 0 && age < 0) {
            this.f_19804_.m_135381_(DATA_BABY_ID, age < 0);
            this.m_30232_();
        }
    }
    public void m_146758_(int amount) { m_146740_(amount, false); }
    /**
     * The forced flag is ignored and forced age never changes; the game also clamps every positive
     * result to 0, not only when the mob was a baby.
     */
    public void m_146740_(int amount, boolean forced) {
        int age = m_146764_();
        age += amount * 20;
        if (age > 0 && m_146764_() < 0) age = 0;
        m_146762_(age);
    }
    protected void m_30232_() { m_6210_(); }
    @Override public boolean m_6162_() { return m_146764_() < 0; }
    @Override public void m_6863_(boolean baby) { m_146762_(baby ? -24000 : 0); }
    public boolean m_30223_() { return true; }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (m_6084_() && !m_9236_().f_46443_) {
            int age = m_146764_();
            if (age < 0) m_146762_(age + 1);
            else if (age > 0) m_146762_(age - 1);
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Age", m_146764_());
        tag.m_128405_("ForcedAge", f_146734_);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        m_146762_(tag.m_128451_("Age"));
        f_146734_ = tag.m_128451_("ForcedAge");
    }

    public static class AgeableMobGroupData implements SpawnGroupData {
        private int groupSize;
        private final boolean shouldSpawnBaby;
        private final float babySpawnChance;
        public AgeableMobGroupData(boolean shouldSpawnBaby, float chance) { this.shouldSpawnBaby = shouldSpawnBaby; this.babySpawnChance = chance; }
        public AgeableMobGroupData(boolean shouldSpawnBaby) { this(shouldSpawnBaby, 0.05F); }
        public AgeableMobGroupData(float chance) { this(true, chance); }
        public int m_146777_() { return groupSize; }
        public void m_146780_() { ++groupSize; }
        public boolean m_146778_() { return shouldSpawnBaby; }
        public float m_146779_() { return babySpawnChance; }
    }
}
