/*
 * Implements a tameable dolphin that grows up and breeds, with its state held in synced data
 * fields and saved to and loaded from tags. The tick path (m_8107_) ages juveniles, may tame the
 * dolphin for a Player passenger, steers it toward dropped raw fish and eats them, and breeds fed,
 * tamed adults into a tamed baby. Player interaction feeds raw fish (temper, health, growth),
 * feeds cooked fish (sets the hasEaten flag that breeding needs) or mounts on an empty hand. The
 * type value (1 to 6) sets speed, maximum temper and offspring type, so every type change goes
 * through setDolphinType to keep the speed attribute in step.
 */
package com.belrador.mocreatures_revival.entity.aquatic;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.OpenPetNameScreenPacket;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Dolphin;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class MoCEntityDolphin extends Dolphin implements MoCTameablePet, MoCGradualGrowth
{

    /**
     * Holds 0 until a type is picked; readers use getDolphinType, which reports 0 as 1.
     */
    private static final EntityDataAccessor<Integer> DOLPHIN_TYPE = SynchedEntityData.m_135353_(MoCEntityDolphin.class,
            EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> TAMED = SynchedEntityData.m_135353_(MoCEntityDolphin.class,
            EntityDataSerializers.f_135035_);
    /**
     * An empty Optional means no owner; getMoCOwnerId turns it into null.
     */
    private static final EntityDataAccessor<Optional<UUID>> OWNER = SynchedEntityData.m_135353_(MoCEntityDolphin.class,
            EntityDataSerializers.f_135041_);

    /**
     * Growth age, which setMoCAge keeps within 35..150; the adult flag below is stored separately
     * and only follows the age where the tick or load code sets it.
     */
    private static final EntityDataAccessor<Integer> MOC_AGE = SynchedEntityData.m_135353_(MoCEntityDolphin.class,
            EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> MOC_ADULT = SynchedEntityData.m_135353_(MoCEntityDolphin.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> HAS_EATEN = SynchedEntityData.m_135353_(MoCEntityDolphin.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> HUNGRY = SynchedEntityData.m_135353_(MoCEntityDolphin.class,
            EntityDataSerializers.f_135035_);
    /**
     * Temper runs from 0 up to one below getMaxTemper; the higher it is, the likelier rider taming
     * becomes.
     */
    private static final EntityDataAccessor<Integer> TEMPER = SynchedEntityData.m_135353_(MoCEntityDolphin.class,
            EntityDataSerializers.f_135028_);
    /**
     * Not synced: it lives only on this object and in the GestationTime tag, counts breeding
     * progress and is reset to 0 on both parents at birth.
     */
    private int gestationTime;

    public MoCEntityDolphin(EntityType<? extends MoCEntityDolphin> type, Level level)
    {
        super(type, level);
        this.f_21364_ = 2;
    }

    @Override
    protected void m_8097_()
    {
        super.m_8097_();
        // A fresh dolphin starts untamed with no owner, as an adult aged 120, with type 0 so that
        // m_6518_ knows it still has to pick one.
        this.f_19804_.m_135372_(DOLPHIN_TYPE, 0);
        this.f_19804_.m_135372_(TAMED, false);
        this.f_19804_.m_135372_(OWNER, Optional.empty());
        this.f_19804_.m_135372_(MOC_AGE, 120);
        this.f_19804_.m_135372_(MOC_ADULT, true);
        this.f_19804_.m_135372_(HAS_EATEN, false);
        this.f_19804_.m_135372_(HUNGRY, false);
        this.f_19804_.m_135372_(TEMPER, 0);
    }

    /**
     * The 0.18 f_22279_ value is replaced by updateSpeedFromType once a type is known.
     */
    public static AttributeSupplier.Builder m_28379_()
    {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 15.0D)
                .m_22268_(Attributes.f_22279_, 0.18D)
                .m_22268_(Attributes.f_22281_, 4.5D)
                .m_22268_(Attributes.f_22282_, 0.0D)
                .m_22268_(Attributes.f_22277_, 24.0D);
    }

    public static boolean canSpawn(EntityType<MoCEntityDolphin> type, LevelAccessor level, MobSpawnType reason,
            BlockPos pos, RandomSource random)
    {
        // Spawn eggs always pass; every other reason uses the WaterAnimal placement rule.
        return reason == MobSpawnType.SPAWN_EGG || WaterAnimal.m_218282_(type, level, reason, pos, random);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
            @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag)
    {
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, tag);
        // A type that is already nonzero is kept, and only type 0 gets a random roll.
        if (this.getDolphinTypeRaw() == 0)
        {
            this.selectType();
        }
        // Starting temper equals the maximum (type × 50), e.g. type 2 gives 100 of 100, so chance
        // in tryUntamedRiderTaming becomes max(1, 0) = 1.
        this.setTemper(this.getInitialTemper());
        this.updateSpeedFromType();
        return data;
    }

    @Override
    public void m_8107_()
    {
        super.m_8107_();
        // Growth, taming, fish eating and breeding run only while the level's f_46443_ flag is
        // false.
        if (this.m_9236_().f_46443_)
        {
            return;
        }

        // Juveniles gain 1 age on a 1-in-50 roll; going from 35 to 150 takes 115 steps, about 5750
        // calls on average, and the adult flag is set when age reaches 150.
        if (!this.isMoCAdult() && this.f_19796_.m_188503_(50) == 0)
        {
            this.setMoCAge(this.getMoCAge() + 1);
            if (this.getMoCAge() >= 150)
            {
                this.setMoCAdult(true);
            }
        }

        this.tryUntamedRiderTaming();
        this.eatDroppedFishWhenHungry();
        this.tickParenting();
    }

    private void tryUntamedRiderTaming()
    {
        // Applies only to an untamed dolphin whose m_146895_ passenger is a Player.
        if (this.isMoCTamed() || !this.m_20160_() || !(this.m_146895_() instanceof Player player))
        {
            return;
        }
        // Worked example: type 3 (max 150) at temper 100 gives chance 50, so a 1-in-400 roll per
        // call; at temper 149 the chance is 1, so the roll is 1 in 8.
        int chance = Math.max(1, this.getMaxTemper() - this.getTemper());
        if (this.f_19796_.m_188503_(chance * 8) == 0)
        {
            this.tameFor(player);
        }
    }

    private void eatDroppedFishWhenHungry()
    {
        // Untamed dolphins always look for fish unless they carry a passenger or have an m_5448_
        // target; tamed ones also need the HUNGRY flag.
        if (this.m_20160_() || this.m_5448_() != null || this.isMoCTamed() && !this.isHungry())
        {
            return;
        }
        // Paths toward any raw fish in a 12-block box, but only fish within 2 blocks can be eaten,
        // on a 1-in-20 roll per call.
        ItemEntity closeFish = this.getClosestDroppedRawFish(12.0D);
        if (closeFish == null)
        {
            return;
        }
        this.m_21573_().m_5624_(closeFish, 1.15D);
        ItemEntity edibleFish = this.getClosestDroppedRawFish(2.0D);
        if (edibleFish != null && this.f_19796_.m_188503_(20) == 0)
        {
            // Eating removes the item, adds 25 temper (capped by increaseTemper) and heals by
            // m_21233_().
            edibleFish.m_146870_();
            this.increaseTemper(25);
            this.m_5634_(this.m_21233_());
            this.playEatingSound();
        }
    }

    @Nullable
    private ItemEntity getClosestDroppedRawFish(double range)
    {
        // Inflates the bounding box by range on every axis, keeps live item entities holding raw
        // fish and returns the one with the smallest m_20280_ value, or null if there are none.
        return this.m_9236_()
                .m_6443_(ItemEntity.class,
                        this.m_20191_().m_82400_(range),
                        item -> item.m_6084_() && isRawFish(item.m_32055_()))
                .stream()
                .min((first, second) -> Double.compare(this.m_20280_(first), this.m_20280_(second)))
                .orElse(null);
    }

    private void tickParenting()
    {
        if (!readyForParenting(this))
        {
            return;
        }
        // Counts other dolphins in an 8×2×8 inflated box, and breeding stops when two or more are
        // there, so at most one neighbour is allowed.
        int nearbyDolphins = this.m_9236_()
                .m_6443_(MoCEntityDolphin.class,
                        this.m_20191_().m_82377_(8.0D, 2.0D, 8.0D),
                        dolphin -> dolphin != this)
                .size();
        if (nearbyDolphins > 1)
        {
            return;
        }
        // Takes the first ready dolphin in the smaller 4×2×4 box as the mate and returns after it,
        // so one mate at most is handled per call.
        for (MoCEntityDolphin mate : this.m_9236_()
                .m_6443_(MoCEntityDolphin.class,
                        this.m_20191_().m_82377_(4.0D, 2.0D, 4.0D),
                        dolphin -> dolphin != this))
        {
            if (!readyForParenting(mate))
            {
                continue;
            }
            // Each dolphin advances only its own counter, by 1 on a 1-in-100 roll; passing 50
            // needs 51 increments, about 5100 calls.
            if (this.f_19796_.m_188503_(100) == 0)
            {
                this.gestationTime++;
            }
            // The particle fires on every call while the counter sits at a multiple of 3,
            // including 0.
            if (this.gestationTime % 3 == 0)
            {
                ((ServerLevel) this.m_9236_()).m_8767_(ParticleTypes.f_123750_,
                        this.m_20185_(), this.m_20186_() + this.m_20206_() + 0.2D, this.m_20189_(),
                        1, 0.4D, 0.4D, 0.4D, 0.0D);
            }
            if (this.gestationTime > 50)
            {
                this.spawnBaby(mate);
            }
            return;
        }
    }

    private void spawnBaby(MoCEntityDolphin mate)
    {
        MoCEntityDolphin baby = ModEntities.DOLPHIN.get().m_20615_(this.m_9236_());
        // If creation fails, nothing is reset, so gestation stays above 50 and the birth is
        // retried on the next call.
        if (baby == null)
        {
            return;
        }
        baby.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0F, 0.0F);
        // The baby starts at the minimum age of 35 as a tamed juvenile, with this parent's owner
        // and a type from genetics.
        baby.setMoCAge(35);
        baby.setMoCAdult(false);
        baby.setDolphinType(this.genetics(this, mate));
        baby.setMoCTamed(true);
        baby.setMoCOwnerId(this.getMoCOwnerId());
        baby.m_21530_();
        this.m_9236_().m_7967_(baby);
        this.m_5496_(SoundEvents.f_11752_, 1.0F, 1.0F);
        // Both parents lose hasEaten and their gestation count, so each needs cooked fish again
        // before another birth.
        this.setHasEaten(false);
        mate.setHasEaten(false);
        this.gestationTime = 0;
        mate.gestationTime = 0;

        // The naming screen is sent only when the owner is found in this level as a ServerPlayer.
        if (this.getMoCOwnerId() != null && this.m_9236_().m_46003_(this.getMoCOwnerId()) instanceof ServerPlayer serverPlayer)
        {
            ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new OpenPetNameScreenPacket(baby.m_19879_(), "Dolphin"));
        }
    }

    private static boolean readyForParenting(MoCEntityDolphin dolphin)
    {
        // All five must hold; hasEaten is set only by feeding cooked fish to a tamed adult, and
        // spawnBaby clears it.
        return !dolphin.m_20160_()
                && dolphin.m_20202_() == null
                && dolphin.isMoCTamed()
                && dolphin.hasEaten()
                && dolphin.isMoCAdult();
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand)
    {
        ItemStack stack = player.m_21120_(hand);
        // Raw fish works on any dolphin: +25 temper, 15 health, +1 age for juveniles, and one item
        // used unless the player's f_35937_ ability is set.
        if (isRawFish(stack))
        {
            if (!this.m_9236_().f_46443_)
            {
                this.increaseTemper(25);
                this.m_5634_(15.0F);
                if (!this.isMoCAdult())
                {
                    this.setMoCAge(this.getMoCAge() + 1);
                }
                this.playEatingSound();
                if (!player.m_150110_().f_35937_)
                {
                    stack.m_41774_(1);
                }
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        // Cooked fish is accepted only by tamed adults; in any other case the stack is not empty,
        // so it falls through to the superclass handler.
        if (isCookedFish(stack) && this.isMoCTamed() && this.isMoCAdult())
        {
            if (!this.m_9236_().f_46443_)
            {
                this.m_5634_(25.0F);
                this.setHasEaten(true);
                this.playEatingSound();
                if (!player.m_150110_().f_35937_)
                {
                    stack.m_41774_(1);
                }
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // An empty hand on a dolphin without passengers runs player.m_20329_, then copies this
        // dolphin's two rotations to the player and moves the player to its Y height.
        if (stack.m_41619_() && !this.m_20160_())
        {
            if (!this.m_9236_().f_46443_ && player.m_20329_(this))
            {
                player.m_146922_(this.m_146908_());
                player.m_146926_(this.m_146909_());
                player.m_6034_(player.m_20185_(), this.m_20186_(), player.m_20189_());
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        return super.m_6071_(player, hand);
    }

    private void tameFor(Player player)
    {
        // Records the player's m_20148_ UUID as owner, sends entity event byte 7 through the
        // level, and sends the naming packet only to a ServerPlayer.
        this.setMoCTamed(true);
        this.setMoCOwnerId(player.m_20148_());
        this.m_21530_();
        this.m_9236_().m_7605_(this, (byte) 7);
        if (player instanceof ServerPlayer serverPlayer)
        {
            ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new OpenPetNameScreenPacket(this.m_19879_(), "Dolphin"));
        }
    }

    private int genetics(MoCEntityDolphin parentA, MoCEntityDolphin parentB)
    {
        // Equal parent types always pass on unchanged.
        if (parentA.getDolphinType() == parentB.getDolphinType())
        {
            return parentA.getDolphinType();
        }
        // Different types give at least 1+2 = 3. Sums 3 and 4 are kept on a 1-in-3 roll, sums 5
        // and 6 on a 1-in-10 roll, and higher sums such as 3+4 = 7 always give a random type.
        int sum = parentA.getDolphinType() + parentB.getDolphinType();
        if (sum < 5 && this.f_19796_.m_188503_(3) == 0)
        {
            return sum;
        }
        if ((sum == 5 || sum == 6) && this.f_19796_.m_188503_(10) == 0)
        {
            return sum;
        }
        return this.randomType();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount)
    {
        boolean hurt = super.m_6469_(source, amount);
        Entity attacker = source.m_7639_();
        // Only dolphins aged 100 or more target a living attacker, and an attacking Player that
        // isMoCOwnedBy accepts is ignored.
        if (hurt && this.getMoCAge() >= 100 && attacker instanceof LivingEntity living &&
                (!(attacker instanceof Player player) || !this.isMoCOwnedBy(player)))
        {
            this.m_6710_(living);
        }
        return hurt;
    }

    private void selectType()
    {
        this.setDolphinType(this.randomType());
    }

    private int randomType()
    {
        // Of the 100 possible rolls, 36 give type 1, 25 give type 2, 25 give type 3, 11 give type
        // 4, 2 give type 5 and 1 gives type 6.
        int roll = this.f_19796_.m_188503_(100);
        if (roll <= 35) return 1; // common
        if (roll <= 60) return 2; // less common
        if (roll <= 85) return 3; // less common
        if (roll <= 96) return 4; // rare
        if (roll <= 98) return 5; // very rare
        return 6; // legendary
    }

    public int getDolphinType()
    {
        int type = this.getDolphinTypeRaw();
        // The raw value 0 reads as type 1; other values are bounded to 1..6 by Mth.m_14045_.
        return type == 0 ? 1 : Mth.m_14045_(type, 1, 6);
    }

    public void setDolphinType(int type)
    {
        // Setting the type always refreshes speed, so spawning, breeding and loading keep the
        // attribute in step.
        this.f_19804_.m_135381_(DOLPHIN_TYPE, Mth.m_14045_(type, 1, 6));
        this.updateSpeedFromType();
    }

    private int getDolphinTypeRaw()
    {
        return this.f_19804_.m_135370_(DOLPHIN_TYPE);
    }

    private void updateSpeedFromType()
    {
        if (this.m_21051_(Attributes.f_22279_) != null)
        {
            // Speed is 0.14 + type × 0.025: type 1 gives 0.165 and type 6 gives 0.29.
            this.m_21051_(Attributes.f_22279_).m_22100_(0.14D + this.getDolphinType() * 0.025D);
        }
    }

    private int getMaxTemper()
    {
        // Type 1 gives a maximum of 50 and type 6 gives 300.
        return this.getDolphinType() * 50;
    }

    private int getInitialTemper()
    {
        return this.getDolphinType() * 50;
    }

    private int getTemper()
    {
        return this.f_19804_.m_135370_(TEMPER);
    }

    private void setTemper(int temper)
    {
        // Negative values are stored as 0.
        this.f_19804_.m_135381_(TEMPER, Math.max(0, temper));
    }

    private void increaseTemper(int amount)
    {
        // The result never exceeds max − 1: a type 1 dolphin at 40 gains 25 but is capped at 49.
        this.setTemper(Math.min(this.getTemper() + amount, this.getMaxTemper() - 1));
    }

    public boolean hasEaten()
    {
        return this.f_19804_.m_135370_(HAS_EATEN);
    }

    public void setHasEaten(boolean hasEaten)
    {
        this.f_19804_.m_135381_(HAS_EATEN, hasEaten);
    }

    public boolean isHungry()
    {
        return this.f_19804_.m_135370_(HUNGRY);
    }

    public void setHungry(boolean hungry)
    {
        this.f_19804_.m_135381_(HUNGRY, hungry);
    }

    private static boolean isRawFish(ItemStack stack)
    {
        // These four items are the ones feeding and the dropped-fish search treat as raw fish.
        return stack.m_150930_(Items.f_42526_)
                || stack.m_150930_(Items.f_42527_)
                || stack.m_150930_(Items.f_42528_)
                || stack.m_150930_(Items.f_42529_);
    }

    private static boolean isCookedFish(ItemStack stack)
    {
        return stack.m_150930_(Items.f_42530_)
                || stack.m_150930_(Items.f_42531_);
    }

    private void playEatingSound()
    {
        SoundEvent sound = ModSounds.get("eating");
        // Falls back to f_11912_ when ModSounds has no "eating" sound.
        this.m_5496_(sound == null ? SoundEvents.f_11912_ : sound, 1.0F, 1.0F);
    }

    @Override
    public boolean m_6162_()
    {
        // Returns false whatever the MoC age or adult flag says.
        return false;
    }

    @Override
    public int getMoCAge()
    {
        return this.f_19804_.m_135370_(MOC_AGE);
    }

    @Override
    public void setMoCAge(int age)
    {
        // Values below 35 or above 150 are bounded to that range, so age-ups from feeding stop at
        // 150.
        this.f_19804_.m_135381_(MOC_AGE, Mth.m_14045_(age, 35, 150));
    }

    @Override
    public boolean isMoCAdult()
    {
        return this.f_19804_.m_135370_(MOC_ADULT);
    }

    @Override
    public void setMoCAdult(boolean adult)
    {
        this.f_19804_.m_135381_(MOC_ADULT, adult);
    }

    @Override
    public int getMoCMaxAge()
    {
        return 150;
    }

    @Override
    public float getMoCSizeFactor()
    {
        // A juvenile's factor is age / 100 within 0.35..1: age 35 gives 0.35, 80 gives 0.8, and
        // 100 or more gives 1.0.
        return this.isMoCAdult() ? 1.0F : Mth.m_14036_(this.getMoCAge() / 100.0F, 0.35F, 1.0F);
    }

    @Override
    public boolean isMoCTamed()
    {
        return this.f_19804_.m_135370_(TAMED);
    }

    @Override
    public void setMoCTamed(boolean tamed)
    {
        this.f_19804_.m_135381_(TAMED, tamed);
    }

    @Override
    @Nullable
    public UUID getMoCOwnerId()
    {
        return this.f_19804_.m_135370_(OWNER).orElse(null);
    }

    @Override
    public void setMoCOwnerId(@Nullable UUID ownerId)
    {
        this.f_19804_.m_135381_(OWNER, Optional.ofNullable(ownerId));
    }

    @Override
    protected SoundEvent m_7515_()
    {
        return legacySound("dolphin", SoundEvents.f_11799_);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source)
    {
        return legacySound("dolphinhurt", SoundEvents.f_11804_);
    }

    protected SoundEvent m_5592_()
    {
        return legacySound("dolphindying", SoundEvents.f_11802_);
    }

    protected SoundEvent getAttackSound()
    {
        return legacySound("dolphinupset", SoundEvents.f_11801_);
    }

    /**
     * Uses the ModSounds entry when there is one, otherwise the given vanilla sound.
     */
    private static SoundEvent legacySound(String id, SoundEvent fallback)
    {
        SoundEvent sound = ModSounds.get(id);
        return sound == null ? fallback : sound;
    }

    @Override
    public void m_7380_(CompoundTag tag)
    {
        super.m_7380_(tag);
        // Saved through getDolphinType, so an unpicked 0 is written as 1.
        tag.m_128405_("DolphinType", this.getDolphinType());
        tag.m_128379_("MoCTamed", this.isMoCTamed());
        tag.m_128405_("MoCAge", this.getMoCAge());
        tag.m_128379_("MoCAdult", this.isMoCAdult());
        tag.m_128379_("HasEaten", this.hasEaten());
        tag.m_128379_("Hungry", this.isHungry());
        tag.m_128405_("Temper", this.getTemper());
        tag.m_128405_("GestationTime", this.gestationTime);
        // The MoCOwner key is written only when there is an owner.
        if (this.getMoCOwnerId() != null)
        {
            tag.m_128362_("MoCOwner", this.getMoCOwnerId());
        }
    }

    @Override
    public void m_7378_(CompoundTag tag)
    {
        super.m_7378_(tag);
        // Missing keys leave the current values for type, owner, age, adult, temper and gestation.
        if (tag.m_128441_("DolphinType"))
        {
            this.setDolphinType(tag.m_128451_("DolphinType"));
        }
        this.setMoCTamed(tag.m_128471_("MoCTamed"));
        if (tag.m_128403_("MoCOwner"))
        {
            this.setMoCOwnerId(tag.m_128342_("MoCOwner"));
        }
        if (tag.m_128441_("MoCAge"))
        {
            this.setMoCAge(tag.m_128451_("MoCAge"));
        }
        if (tag.m_128441_("MoCAdult"))
        {
            this.setMoCAdult(tag.m_128471_("MoCAdult"));
        }
        this.setHasEaten(tag.m_128471_("HasEaten"));
        this.setHungry(tag.m_128471_("Hungry"));
        if (tag.m_128441_("Temper"))
        {
            this.setTemper(tag.m_128451_("Temper"));
        }
        if (tag.m_128441_("GestationTime"))
        {
            this.gestationTime = tag.m_128451_("GestationTime");
        }
        // Runs even without a DolphinType key, so speed always matches the type after loading.
        this.updateSpeedFromType();
    }
}
