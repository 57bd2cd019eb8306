/*
 * A tameable raccoon mob that tracks growth with its own synced age and adult flag, and keeps the
 * inherited age at zero. Feeding with a stack that passes the m_41614_ check tames it to the
 * feeding server player, heals it and ages a juvenile by one step; taming also sends that player a
 * packet to open a naming screen. Adults hunt small animals and strike back when hurt unless the
 * attacker is their owner, while juveniles flee players unless tamed and trail the nearest adult
 * raccoon. Age, adult flag, tamed flag and owner are written to the saved tag and restored from
 * it.
 */
package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.OpenPetNameScreenPacket;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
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
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class MoCEntityRaccoon extends Animal implements MoCTameablePet, MoCGradualGrowth {
    /**
     * Synced fields keyed to this class: TAMED and OWNER carry ownership, MOC_AGE and MOC_ADULT
     * carry growth, and every getter and setter below reads or writes through them.
     */
    private static final EntityDataAccessor<Boolean> TAMED = SynchedEntityData.m_135353_(MoCEntityRaccoon.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Optional<UUID>> OWNER = SynchedEntityData.m_135353_(MoCEntityRaccoon.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Integer> MOC_AGE = SynchedEntityData.m_135353_(MoCEntityRaccoon.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> MOC_ADULT = SynchedEntityData.m_135353_(MoCEntityRaccoon.class, EntityDataSerializers.f_135035_);

    public MoCEntityRaccoon(EntityType<? extends MoCEntityRaccoon> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(TAMED, Boolean.valueOf(false));
        this.f_19804_.m_135372_(OWNER, Optional.empty());
        this.f_19804_.m_135372_(MOC_AGE, Integer.valueOf(60));
        // The adult flag is true unless m_188503_(3) returns 0, while the age still starts at the
        // minimum of 60, so a spawn can begin grown without a matching age.
        this.f_19804_.m_135372_(MOC_ADULT, Boolean.valueOf(this.f_19796_.m_188503_(3) != 0));
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new PanicGoal(this, 1.0));
        // isNotScared is just the adult flag, so only untamed juveniles flee players within the
        // 4.0 radius.
        this.f_21345_.m_25352_(3, new AvoidEntityGoal<Player>(this, Player.class, 4.0f, 1.0, 1.0,
                player -> !isMoCTamed() && !isNotScared()));
        // Shares priority 3 with avoidance; both goals claim movement.
        this.f_21345_.m_25352_(3, new FollowOwnerGoal(this));
        this.f_21345_.m_25352_(4, new FollowAdultGoal(this));
        // Acts on whatever target is set, either by the hunt selector below or by the retaliation
        // in m_6469_.
        this.f_21345_.m_25352_(5, new MeleeAttackGoal(this, 1.0, false));
        this.f_21345_.m_25352_(6, new RandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 8.0f));
        // canAttackTarget limits hunting to adults that neither carry a rider nor ride anything,
        // and to non-raccoon prey no larger than 0.7 in height and width.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<Animal>(this, Animal.class, 10, true, false,
                this::canAttackTarget));
    }

    /**
     * Starts from the inherited animal attribute set and overrides six of its values.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21183_()
                .m_22268_(Attributes.f_22276_, 12.0)
                .m_22268_(Attributes.f_22284_, 8.0)
                .m_22268_(Attributes.f_22281_, 2.0)
                .m_22268_(Attributes.f_22282_, 0.0)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22277_, 16.0);
    }

    public static boolean canSpawn(EntityType<MoCEntityRaccoon> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Spawn eggs always pass; every other reason defers to the inherited animal spawn rule.
        return reason == MobSpawnType.SPAWN_EGG || Animal.m_218104_(type, level, reason, pos, random);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        return super.m_6518_(level, difficulty, spawnType, spawnData, tag);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Growth advances only on the server; clients see the result through the synced age and
        // adult fields.
        if (!this.m_9236_().f_46443_) {
            this.tickMoCGrowth(this.f_19796_);
        }
    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float amount) {
        // A hit the inherited logic rejects returns early, so it never starts a counterattack.
        if (!super.m_6469_(damageSource, amount)) {
            return false;
        }

        Entity attacker = damageSource.m_7639_();
        // Only adults retaliate, never against themselves or their owner; any non-player living
        // attacker is targeted.
        if (attacker instanceof LivingEntity livingAttacker && attacker != this && isNotScared()) {
            if (!(attacker instanceof Player player) || !isMoCOwnedBy(player)) {
                this.m_6710_(livingAttacker);
            }
        }
        return true;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Any non-empty stack passing m_41614_ counts as food here, since m_6898_ rejects every
        // item as breeding food.
        if (!stack.m_41619_() && stack.m_41614_()) {
            // The stack is used up unless the player's f_35937_ ability flag is set.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }

            // Taming happens once, on the server, and needs a ServerPlayer because the naming
            // packet goes to that player.
            if (!this.m_9236_().f_46443_ && !isMoCTamed() && player instanceof ServerPlayer serverPlayer) {
                tameFor(serverPlayer);
            }

            this.m_5634_(this.m_21233_());
            // One feeding adds one age step to a juvenile; setMoCAge clamps the value and sets the
            // adult flag once the maximum is reached.
            if (!this.m_9236_().f_46443_ && !isMoCAdult() && getMoCAge() < getMoCMaxAge()) {
                setMoCAge(getMoCAge() + 1);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    /**
     * Sets the tamed flag and owner, broadcasts entity event 18, then asks the owner's client to
     * open a naming screen with "Raccoon" as the default name.
     */
    private void tameFor(ServerPlayer player) {
        this.setMoCTamed(true);
        this.setMoCOwnerId(player.m_20148_());
        this.m_21530_();
        this.m_9236_().m_7605_(this, (byte) 18);
        ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new OpenPetNameScreenPacket(this.m_19879_(), "Raccoon"));
    }

    @Override
    protected SoundEvent m_7515_() {
        // Each sound uses the mod's registered id when present and the listed vanilla sound
        // otherwise.
        return legacySound("raccoongrunt", SoundEvents.f_11944_);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return legacySound("raccoonhurt", SoundEvents.f_11948_);
    }

    @Override
    protected SoundEvent m_5592_() {
        return legacySound("raccoondying", SoundEvents.f_11946_);
    }

    @Override
    public boolean m_6898_(ItemStack itemStack) {
        // No item is breeding food, so the inherited interaction never treats a stack as one.
        return false;
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
        // The offspring is a fresh raccoon forced to baby age; the parent argument is not
        // consulted.
        MoCEntityRaccoon baby = (MoCEntityRaccoon) ModEntities.RACCOON.get().m_20615_(level);
        if (baby != null) {
            baby.setMoCBabyAge();
        }
        return baby;
    }

    public boolean isNotScared() {
        return this.isMoCAdult();
    }

    public boolean canAttackTarget(LivingEntity target) {
        // A target 0.6 tall and 0.9 wide fails, because both dimensions must be at most 0.7.
        return isReadyToHunt() && !(target instanceof MoCEntityRaccoon) && target.m_20206_() <= 0.7f && target.m_20205_() <= 0.7f;
    }

    public boolean isReadyToHunt() {
        return isMoCAdult() && !isMovementCeased();
    }

    public boolean isMovementCeased() {
        // Movement counts as ceased while the raccoon carries a rider or rides something, which
        // blocks both hunting and owner following.
        return this.m_20160_() || this.m_20159_();
    }

    public boolean isReadyToFollowOwnerPlayer() {
        return !isMovementCeased();
    }

    @Override
    public int getMoCAge() {
        return this.f_19804_.m_135370_(MOC_AGE);
    }

    @Override
    public void setMoCAge(int age) {
        // The stored age is clamped to the range from min to max, but the adult check uses the raw
        // argument: setMoCAge(50) stores 60, and any value at or above the maximum stores the
        // maximum and sets the adult flag. Nothing here clears the flag.
        this.f_19804_.m_135381_(MOC_AGE, Mth.m_14045_(age, getMoCMinAge(), getMoCMaxAge()));
        if (age >= getMoCMaxAge()) {
            this.f_19804_.m_135381_(MOC_ADULT, true);
        }
    }

    @Override
    public boolean isMoCAdult() {
        return this.f_19804_.m_135370_(MOC_ADULT);
    }

    @Override
    public void setMoCAdult(boolean adult) {
        this.f_19804_.m_135381_(MOC_ADULT, adult);
        // Becoming adult also pushes the age to the maximum; clearing the flag leaves the age
        // unchanged.
        if (adult) {
            setMoCAge(getMoCMaxAge());
        }
    }

    @Override
    public int getMoCMinAge() {
        // Matches the default age of 60 set when the synced fields are registered.
        return 60;
    }

    @Override
    public int getMoCGrowthChance() {
        // Read by the shared growth tick from the implemented interface.
        return 400;
    }

    @Override
    public boolean m_6162_() {
        // Baby status is derived from the adult flag alone, so it matches the MoC stage rather
        // than the inherited age.
        return !isMoCAdult();
    }

    @Override
    public void m_6863_(boolean baby) {
        // Maps the requested stage onto the MoC fields, then zeroes the inherited age.
        if (baby) {
            setMoCBabyAge();
        } else {
            setMoCAdult(true);
        }
        super.m_146762_(0);
    }

    // Vanilla age is kept at zero; growth is tracked by the MoC age instead
    @Override
    public void m_146762_(int age) {
        // Only the sign of the incoming age matters: any negative value makes a baby, any positive
        // value makes an adult, and zero leaves the stage as it is.
        if (age < 0) {
            setMoCBabyAge();
        } else if (age > 0) {
            setMoCAdult(true);
        }
        super.m_146762_(0);
    }

    @Override
    public boolean isMoCTamed() {
        return this.f_19804_.m_135370_(TAMED);
    }

    @Override
    public void setMoCTamed(boolean tamed) {
        this.f_19804_.m_135381_(TAMED, tamed);
        if (tamed) {
            this.m_21530_();
        }
    }

    @Nullable
    @Override
    public UUID getMoCOwnerId() {
        return this.f_19804_.m_135370_(OWNER).orElse(null);
    }

    @Override
    public void setMoCOwnerId(@Nullable UUID ownerId) {
        this.f_19804_.m_135381_(OWNER, Optional.ofNullable(ownerId));
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        // A tamed raccoon never despawns, and an untamed one may despawn at any distance.
        return !isMoCTamed();
    }

    @Override
    public float getMoCSizeFactor() {
        // Juveniles scale linearly with age: at age 60 the factor is 0.85 * 60 * 0.01 = 0.51,
        // while every adult uses 0.85 whatever its age.
        return isMoCAdult() ? 0.85f : 0.85f * getMoCAge() * 0.01f;
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // Eye height follows the current height at 86 percent, so it shrinks along with a
        // juvenile's size.
        return this.m_20206_() * 0.86f;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The keys written here are the same ones m_7378_ reads back.
        tag.m_128405_("MoCAge", getMoCAge());
        tag.m_128379_("MoCAdult", isMoCAdult());
        tag.m_128379_("Tamed", isMoCTamed());
        UUID ownerId = getMoCOwnerId();
        if (ownerId != null) {
            tag.m_128362_("Owner", ownerId);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Age is restored before the adult flag; a true flag then raises the age to the maximum,
        // and a false flag keeps the loaded age.
        if (tag.m_128441_("MoCAge")) {
            setMoCAge(tag.m_128451_("MoCAge"));
        }
        if (tag.m_128441_("MoCAdult")) {
            setMoCAdult(tag.m_128471_("MoCAdult"));
        }
        // With the key absent the raccoon loads as untamed; a loaded owner is kept even then.
        setMoCTamed(tag.m_128471_("Tamed"));
        if (tag.m_128403_("Owner")) {
            setMoCOwnerId(tag.m_128342_("Owner"));
        }
    }

    /**
     * Walks toward the owner when it is more than 4.0 away and keeps going until within 2.0, so it
     * stops well inside the distance that starts it; both values are compared against m_20280_.
     */
    private static class FollowOwnerGoal extends Goal {
        private final MoCEntityRaccoon raccoon;
        private Player owner;

        FollowOwnerGoal(MoCEntityRaccoon raccoon) {
            this.raccoon = raccoon;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            UUID ownerId = raccoon.getMoCOwnerId();
            if (ownerId == null || !raccoon.isReadyToFollowOwnerPlayer()) {
                return false;
            }
            // The owner is looked up by UUID in the raccoon's current level, so an owner absent
            // from that level gives null and the goal does not start.
            owner = raccoon.m_9236_().m_46003_(ownerId);
            return owner != null && raccoon.m_20280_(owner) > 4.0;
        }

        @Override
        public boolean m_8045_() {
            return owner != null && raccoon.isReadyToFollowOwnerPlayer() && raccoon.m_20280_(owner) > 2.0;
        }

        @Override
        public void m_8037_() {
            // Turns to face the owner and paths toward them at speed 0.8 on every tick.
            raccoon.m_21563_().m_24960_(owner, 10.0f, raccoon.m_8132_());
            raccoon.m_21573_().m_5624_(owner, 0.8);
        }

        @Override
        public void m_8041_() {
            // Clearing the owner makes the next start check look them up again, and stopping
            // navigation keeps the raccoon from walking the old path.
            owner = null;
            raccoon.m_21573_().m_26573_();
        }
    }

    /**
     * Lets a juvenile trail the nearest adult raccoon within a box grown by 8, 4 and 8 around it;
     * unlike the owner goal it claims only movement, so looking stays free.
     */
    private static class FollowAdultGoal extends Goal {
        private final MoCEntityRaccoon raccoon;
        private MoCEntityRaccoon adult;

        FollowAdultGoal(MoCEntityRaccoon raccoon) {
            this.raccoon = raccoon;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            if (raccoon.isMoCAdult()) {
                return false;
            }

            List<MoCEntityRaccoon> candidates = raccoon.m_9236_().m_6443_(MoCEntityRaccoon.class,
                    raccoon.m_20191_().m_82377_(8.0, 4.0, 8.0),
                    other -> other != raccoon && other.isMoCAdult());
            // Picks the closest candidate by m_20280_; an empty list leaves adult null and the
            // goal does not start.
            adult = candidates.stream().min(Comparator.comparingDouble(raccoon::m_20280_)).orElse(null);
            return adult != null && raccoon.m_20280_(adult) > 4.0;
        }

        @Override
        public boolean m_8045_() {
            // Start and continue share the 4.0 threshold, so a baby within 4.0 of an adult does not
            // follow it.
            return adult != null && adult.m_6084_() && raccoon.m_20280_(adult) > 4.0;
        }

        @Override
        public void m_8037_() {
            // The path to the adult is requested again each tick at speed 1.0, so it tracks a
            // moving adult.
            raccoon.m_21573_().m_5624_(adult, 1.0);
        }

        @Override
        public void m_8041_() {
            // Releasing the adult and stopping navigation lets the next start check pick a new
            // nearest adult.
            adult = null;
            raccoon.m_21573_().m_26573_();
        }
    }

    // Uses the mod's sound when registered, otherwise the vanilla fallback
    private static SoundEvent legacySound(String id, SoundEvent fallback) {
        SoundEvent sound = ModSounds.get(id);
        return sound == null ? fallback : sound;
    }
}
