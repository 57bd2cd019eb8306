/*
 * Gives a flying insect one of four synced visual variants, kept in the entity data under TYPE and
 * read back through getDragonflyType. The variant is drawn at random when the mob is first
 * initialized, written to NBT as "DragonflyType" on save, and restored on load, where a missing
 * key yields a fresh random variant. Sounds come from legacySound with vanilla fallbacks, and the
 * landing frequency is a fixed 250.
 */
package com.belrador.mocreatures_revival.entity.ambient;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class MoCEntityDragonfly extends MoCEntityInsect {
    /**
     * Registered against this class so the value is synced to clients; writes in this class go
     * through setDragonflyType, which keeps the value in 1 to 4.
     */
    private static final EntityDataAccessor<Integer> TYPE =
            SynchedEntityData.m_135353_(MoCEntityDragonfly.class, EntityDataSerializers.f_135028_);

    public MoCEntityDragonfly(EntityType<? extends MoCEntityDragonfly> entityType, Level level) {
        super(entityType, level);
    }

    /** Defines the synced dragonfly variant and default value. */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(TYPE, 1);
    }

    /** @return Active dragonfly variant from 1 to 4. */
    public int getDragonflyType() {
        return this.f_19804_.m_135370_(TYPE);
    }

    /** Sets the active dragonfly variant. */
    public void setDragonflyType(int type) {
        // Clamps out-of-range input instead of rejecting it: 0 becomes 1, 7 becomes 4, and 3 stays
        // 3.
        this.f_19804_.m_135381_(TYPE, Math.max(1, Math.min(4, type)));
    }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        SpawnGroupData result = super.m_6518_(level, difficulty, reason, spawnData, tag);
        // Replaces the default of 1 after the superclass setup has run; the random draw plus one
        // gives 1 to 4.
        this.setDragonflyType(this.f_19796_.m_188503_(4) + 1);
        return result;
    }

    /** How often the dragonfly lands. */
    protected int getLandingFrequency() {
        return 250;
    }

    /** Normal buzzing sound used while airborne. */
    protected SoundEvent getLoopingSound() {
        return legacySound("dragonfly", SoundEvents.f_11691_);
    }

    /** Hurt sound used when damaged. */
    protected SoundEvent m_7975_(DamageSource source) {
        return legacySound("dragonflyhurt", SoundEvents.f_11741_);
    }

    protected SoundEvent m_5592_() {
        return null;
    }

    /** Saves the dragonfly variant to NBT data. */
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("DragonflyType", this.getDragonflyType());
    }

    /** Loads the dragonfly variant from NBT data. */
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Without a saved key the variant is re-rolled rather than left at the default of 1, and a
        // saved value outside 1 to 4 is clamped by the setter.
        this.setDragonflyType(tag.m_128441_("DragonflyType") ? tag.m_128451_("DragonflyType") : this.f_19796_.m_188503_(4) + 1);
    }
}
