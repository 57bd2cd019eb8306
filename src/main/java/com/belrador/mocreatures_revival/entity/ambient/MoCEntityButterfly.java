/*
 * Defines a flying butterfly insect with one of seven synced variants that hovers a little above
 * the ground. The variant sits in a synced data entry that starts at 0, meaning unset. Spawn
 * setup, the server tick and loading from saved data each pick a random variant 1..7 when none is
 * set, and saving writes it back. While flying, each server tick probes the ground below and
 * either pushes the butterfly upward or sends it to a nearby point about one block above the
 * ground. The variant chooses the texture, and a per-instance counter drives a bobbing offset for
 * rendering.
 */
package com.belrador.mocreatures_revival.entity.ambient;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class MoCEntityButterfly extends MoCEntityInsect {
    public static final int MIN_TYPE = 1;
    public static final int MAX_TYPE = 7;

    /**
     * Synced variant id; 0 marks "not chosen yet", while every value stored through
     * setButterflyType is clamped to 1..7.
     */
    private static final EntityDataAccessor<Integer> TYPE = SynchedEntityData.m_135353_(MoCEntityButterfly.class, EntityDataSerializers.f_135028_);
    /**
     * Frame counter used only by textureFloat; it is not saved and wraps back to 0 after passing
     * 1000.
     */
    private int floatCounter;

    public MoCEntityButterfly(EntityType<? extends MoCEntityButterfly> entityType, Level level) {
        super(entityType, level);
        this.setFlying(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return MoCEntityInsect.createAttributes().m_22268_(Attributes.f_22279_, 0.12D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(TYPE, 0);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor serverLevelAccessor, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        SpawnGroupData data = super.m_6518_(serverLevelAccessor, difficulty, spawnType, spawnData, tag);
        if (this.getButterflyTypeRaw() == 0) {
            // nextInt(7) yields 0..6, so adding MIN_TYPE gives 1..7; a nonzero type that is
            // already set is kept.
            this.setButterflyType(this.f_19796_.m_188503_(MAX_TYPE) + MIN_TYPE);
        }
        this.setFlying(true);
        // Raises the spawn position by 0.35 blocks so the butterfly starts in the air.
        this.m_7678_(this.m_20185_(), this.m_20186_() + 0.35D, this.m_20189_(), this.m_146908_(), this.m_146909_());
        return data;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Fallback for butterflies that skipped spawn setup: the server assigns a variant on the
        // first tick, so the 0 placeholder does not persist.
        if (!this.m_9236_().f_46443_ && this.getButterflyTypeRaw() == 0) {
            this.setButterflyType(this.f_19796_.m_188503_(MAX_TYPE) + MIN_TYPE);
        }
        if (!this.m_9236_().f_46443_ && this.isFlying()) {
            this.keepAboveGround();
        }
    }

    private void keepAboveGround() {
        double groundY = this.findGroundBelow();
        // With ground at 64.0, the hover target is 65.15 to 65.85, picked fresh each tick.
        double desiredY = groundY + 1.15D + this.f_19796_.m_188500_() * 0.7D;
        // Rises when lower than 0.55 above the ground, when touching the ground, or when the
        // collision flag is set.
        if (this.m_20186_() < groundY + 0.55D || this.m_20096_() || this.f_201939_) {
            // Keeps horizontal motion and forces an upward speed of at least 0.12; for example,
            // falling at -0.3 gives max(0.12, -0.12) = 0.12.
            this.m_20334_(this.m_20184_().f_82479_, Math.max(0.12D, this.m_20184_().f_82480_ + 0.18D), this.m_20184_().f_82481_);
        }

        // Only when the navigator is idle, with a 1 in 12 chance per tick, the butterfly wanders
        // to a point up to 2.5 blocks away on each horizontal axis, at the hover height.
        if (this.m_21573_().m_26571_() && this.f_19796_.m_188503_(12) == 0) {
            this.m_21573_().m_26519_(
                    this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 5.0D,
                    desiredY,
                    this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 5.0D,
                    0.9D);
        }
    }

    /**
     * Returns the top of the first block with a non-empty collision shape in the entity's column,
     * scanning down from its floored Y. The scan ends at the world's minimum height or after ten
     * blocks (startY down to startY - 9), and then falls back to one block below the entity.
     */
    private double findGroundBelow() {
        int x = Mth.m_14107_(this.m_20185_());
        int z = Mth.m_14107_(this.m_20189_());
        int startY = Mth.m_14107_(this.m_20186_());
        for (int y = startY; y >= this.m_9236_().m_141937_(); y--) {
            if (!this.m_9236_().m_8055_(new BlockPos(x, y, z)).m_60812_(this.m_9236_(), new BlockPos(x, y, z)).m_83281_()) {
                return y + 1.0D;
            }
            if (startY - y > 8) {
                break;
            }
        }
        return this.m_20186_() - 1.0D;
    }

    public int getButterflyType() {
        int type = this.getButterflyTypeRaw();
        // Reports the unset 0 as the first variant, so callers always see 1..7.
        return type == 0 ? MIN_TYPE : type;
    }

    public void setButterflyType(int type) {
        this.f_19804_.m_135381_(TYPE, Mth.m_14045_(type, MIN_TYPE, MAX_TYPE));
    }

    private int getButterflyTypeRaw() {
        return this.f_19804_.m_135370_(TYPE);
    }

    public String getTextureName() {
        // Types 1 to 6 have their own texture names; 7, the only other value the getter returns,
        // falls to the default branch.
        return switch (this.getButterflyType()) {
            case 1 -> "butterfly_agalais_urticae";
            case 2 -> "butterfly_argyreus_hyperbius";
            case 3 -> "butterfly_athyma_nefte";
            case 4 -> "butterfly_catopsilia_pomona";
            case 5 -> "butterfly_morpho_peleides";
            case 6 -> "butterfly_vanessa_atalanta";
            default -> "butterfly_pieris_rapae";
        };
    }

    public float textureFloat() {
        if (!this.isFlying()) {
            return 0.0F;
        }
        if (++this.floatCounter > 1000) {
            this.floatCounter = 0;
        }
        // The cosine of counter × 0.1 gives an offset between -0.2 and 0.2 that repeats about
        // every 63 calls (2π / 0.1); a butterfly that is not flying gets 0.
        return Mth.m_14089_(this.floatCounter * 0.1F) * 0.2F;
    }

    public float getSizeFactor() {
        return 0.7F;
    }

    @Override
    public boolean m_6898_(ItemStack itemStack) {
        // Only non-empty stacks carrying this item tag count as food.
        return !itemStack.m_41619_() && itemStack.m_204117_(ItemTags.f_13149_);
    }

    @Override
    protected int getFlyingFrequency() {
        return 20;
    }

    @Override
    protected int getLandingFrequency() {
        return 1200;
    }

    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        return 0.10F;
    }

    @Override
    protected SoundEvent getLoopingSound() {
        // The butterfly has no looping, hurt or death sound.
        return null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @Override
    protected SoundEvent m_5592_() {
        return null;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Going through the getter means an unset type is saved as 1 rather than 0.
        tag.m_128405_("ButterflyType", this.getButterflyType());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing key gets a random variant 1..7; stored values outside that range are clamped.
        this.setButterflyType(tag.m_128441_("ButterflyType") ? tag.m_128451_("ButterflyType") : this.f_19796_.m_188503_(MAX_TYPE) + MIN_TYPE);
    }
}
