/*
 * Runs a tameable, rideable bear whose age, adulthood, pose, tame status, saddle, chest and owner
 * are kept in synced entity data, so clients can render them. Server-side aiStep drives the pose
 * timers, random hunting windows, the growth tick, difficulty-based attribute updates and a
 * breeding loop fed by carnivore meals. Cubs grow only through feeding and the growth tick, never
 * through vanilla ageing. Interaction handles saddling, chest fitting, opening the chest, feeding
 * or taming, and mounting, in that order. Save and load write and read every flag and the chest
 * items, and rewrite stored attack, range and health values that still match fixed numbers.
 */
package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.MoCCraftedSaddleEvents;
import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.MoCBreeding112;
import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.belrador.mocreatures_revival.entity.MoCSaddledPet;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.entity.ai.MoCBearFollowAdultGoal;
import com.belrador.mocreatures_revival.entity.ai.MoCFollowOwnerGoal;
import com.belrador.mocreatures_revival.entity.ai.MoCPanicGoal;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.OpenPetNameScreenPacket;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

/**
 * Subclass checks (panda, polar, grizzly, black) inside this class pick per-variant behaviour, so
 * new variants that need different rules must be added to those instanceof chains.
 */
public class MoCEntityBear extends Animal implements MoCSaddledPet, MoCGradualGrowth {

    /**
     * Pose codes stored in BEAR_STATE; setBearState clamps any value into 0..2, so these three are
     * the only poses that can be stored.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_STANDING = 1;
    public static final int STATE_SITTING = 2;
    /**
     * Top of the age scale. Age runs from getMoCMinAge (35) to this value, and size factor and
     * rider height scale with it.
     */
    private static final int MO_CREATURES_ADULT_AGE = 100;
    /**
     * Cubs accept taming food only while their age is below this. A cub spawned at 55 gains one
     * point per meal, so it has 25 meals before the chance closes.
     */
    private static final int MO_CREATURES_TAME_CUTOFF_AGE = 80;
    /**
     * Synced data keys. Values set through them on the server reach clients, so pose, tame flag,
     * saddle, chest, owner, age and adulthood are visible to rendering code.
     */
    private static final EntityDataAccessor<Integer> BEAR_STATE =
            SynchedEntityData.m_135353_(MoCEntityBear.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> TAMED =
            SynchedEntityData.m_135353_(MoCEntityBear.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> RIDEABLE =
            SynchedEntityData.m_135353_(MoCEntityBear.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> CHESTED =
            SynchedEntityData.m_135353_(MoCEntityBear.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Optional<UUID>> OWNER =
            SynchedEntityData.m_135353_(MoCEntityBear.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Integer> MOC_AGE =
            SynchedEntityData.m_135353_(MoCEntityBear.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> MOC_ADULT =
            SynchedEntityData.m_135353_(MoCEntityBear.class, EntityDataSerializers.f_135035_);

    /**
     * Ticks since the mouth opened, with 0 meaning closed. openMouth sets it to 1 and aiStep
     * counts it up on both sides, clearing it once it passes 20.
     */
    public int mouthCounter;
    /**
     * Swing timer started by startAttack on the server or by entity event 60 on clients. It counts
     * up and resets after passing 9, and the zero check in startAttack blocks a new swing until
     * then.
     */
    private int attackCounter;
    /**
     * Stand timer. setStand sets it to 1, and aiStep returns the bear to the normal pose once it
     * passes 100, about five seconds at 20 ticks per second.
     */
    private int standingCounter;
    /**
     * Hunting window, with 0 meaning not hunting. The animal-target goal accepts prey only while
     * this is positive.
     */
    private int huntingCounter;
    /**
     * Last attack and range values written by this class. updateDifficultyAttributes compares the
     * live attributes against these to tell its own values from ones set elsewhere.
     */
    private double derivedAttack;
    private double derivedRange;
    /**
     * Eighteen slots, shown as two rows of a nine-wide chest menu. They are saved, loaded and
     * dropped only while CHESTED is true.
     */
    private final SimpleContainer chestInventory = new SimpleContainer(18);
    /**
     * Set when a tamed bear eats carnivore food. readyForMoCBreeding requires it, and both parents
     * clear it when a baby is spawned.
     */
    private boolean hasEatenForBreeding;
    /**
     * Counts breeding ticks in which a mate was found; a baby is spawned once it passes 50. Loaded
     * values are clamped to 0..51.
     */
    private int gestationTime;

    public MoCEntityBear(EntityType<? extends MoCEntityBear> type, Level level) {
        super((EntityType<? extends Animal>) type, level);
        // Lets the bear step up a full block while walking.
        this.m_274367_(1.0F);
        // Variant attributes are set before health, so filling health then uses the variant's
        // maximum rather than the builder default.
        this.refreshVariantAttributes();
        this.m_21153_(this.m_21233_());
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults describe a wild adult: normal pose, untamed, no saddle, chest or owner, and age
        // at the maximum.
        this.f_19804_.m_135372_(BEAR_STATE, STATE_NORMAL);
        this.f_19804_.m_135372_(TAMED, false);
        this.f_19804_.m_135372_(RIDEABLE, false);
        this.f_19804_.m_135372_(CHESTED, false);
        this.f_19804_.m_135372_(OWNER, Optional.empty());
        this.f_19804_.m_135372_(MOC_AGE, this.getMoCMaxAge());
        this.f_19804_.m_135372_(MOC_ADULT, true);
    }

    @Override
    protected void m_8099_() {
        // Goal priorities: lower numbers win when goals compete for the same controls, and melee
        // attack and follow-owner share priority 3.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The supplier here is true for adults, since the baby check reads MOC_ADULT.
        this.f_21345_.m_25352_(1, new MoCPanicGoal(this, 1.0D, () -> !this.m_6162_()));
        this.f_21345_.m_25352_(4, new MoCBearFollowAdultGoal(this));
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.0D, true));
        // This supplier is true while the bear carries a passenger or sits.
        this.f_21345_.m_25352_(3, new MoCFollowOwnerGoal(this, this, 1.0D, 2.0F, 10.0F,
                () -> this.m_20160_() || this.getBearState() == STATE_SITTING));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        // Searches any Animal, but the predicate admits prey only during a hunting window and only
        // if canHunt accepts its kind, tame status and size.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Animal.class, 10, true, false,
                livingEntity -> this.huntingCounter > 0 && this.canHunt(livingEntity)));
        // Player targeting reuses the same aggression rules as the stand-up threat in aiStep,
        // through shouldTargetPlayer.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true,
                this::shouldTargetPlayer));
    }

    /**
     * Registry defaults. refreshVariantAttributes overwrites max health, attack damage and follow
     * range right after construction, so the other entries are the ones these values really
     * decide.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21183_()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22281_, 2.0D)
                .m_22268_(Attributes.f_22282_, 0.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22277_, 24.0D)
                .m_22268_(Attributes.f_22278_, 0.0D);
    }

    @Override
    public boolean m_5545_(LevelAccessor level, MobSpawnType reason) {
        // Natural spawn checks for an already built bear go through the same static rules as spawn
        // placement.
        return canSpawn((EntityType<MoCEntityBear>) this.m_6095_(), level, reason, this.m_20183_(), this.m_217043_());
    }

    /**
     * Checks run in this order: spawn eggs pass at once, then free space and ground are checked,
     * then biome, ground kind and light.
     */
    public static boolean canSpawn(
            EntityType<MoCEntityBear> type,
            LevelAccessor level,
            MobSpawnType reason,
            BlockPos pos,
            RandomSource random) {
        if (reason == MobSpawnType.SPAWN_EGG) {
            return true;
        }
        // Rejects positions holding fluid and ground this entity type cannot spawn on.
        if (!level.m_6425_(pos).m_76178_() || !level.m_8055_(pos.m_7495_()).m_60643_(level, pos.m_7495_(), type)) {
            return false;
        }
        // Biomes carrying this tag accept any valid ground and skip the light check.
        if (level.m_204166_(pos).m_203656_(BiomeTags.f_207610_)) {
            return true;
        }
        BlockState ground = level.m_8055_(pos.m_7495_());
        // In biomes with this second tag, the two listed blocks also count as ground.
        boolean bearGround = level.m_204166_(pos).m_203656_(BiomeTags.f_207609_)
                && (ground.m_60713_(Blocks.f_50599_)
                || ground.m_60713_(Blocks.f_50546_));
        // Blocks with the first tag count as ground for every bear. The wild polar bear type also
        // accepts blocks with either of two more tags.
        boolean isDirt = bearGround || ground.m_204336_(BlockTags.f_184228_)
                || (type == ModEntities.WILD_POLAR_BEAR.get()
                && (level.m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_144279_)
                || level.m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_13047_)));
        // Raw brightness must be above 8, so dark spots fail even on suitable ground.
        return isDirt && level.m_46803_(pos) > 8;
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level,
                                  DifficultyInstance difficulty,
                                  MobSpawnType reason,
                                  @Nullable SpawnGroupData spawnData,
                                  @Nullable CompoundTag tag) {
        // Runs the vanilla setup first, then decides between cub and adult.
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, tag);
        // 25% chance to spawn as a cub
        if (this.f_19796_.m_188503_(4) == 0) {
            // Cubs start at age 55, a size factor of 0.55, which is still under the taming cutoff
            // of 80.
            this.setMoCAge(55);
            this.setMoCAdult(false);
        } else {
            this.setMoCAdult(true);
        }
        // Attributes are recomputed because follow range depends on the current difficulty, and
        // health is then refilled to the possibly changed maximum.
        this.refreshVariantAttributes();
        this.m_21153_(this.m_21233_());
        return data;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Mouth and swing timers advance on both client and server so each side animates. Only a
        // timer that is already nonzero advances.
        if (this.mouthCounter > 0 && ++this.mouthCounter > 20) {
            this.mouthCounter = 0;
        }
        if (this.attackCounter > 0 && ++this.attackCounter > 9) {
            this.attackCounter = 0;
        }
        // Everything below runs only on the server, and synced data carries the results to
        // clients.
        if (!this.m_9236_().f_46443_) {
            this.tickMoCGrowth(this.f_19796_);
            this.updateDifficultyAttributes();
            // A ready bear with no hunt starts one on about 1 in 500 ticks, with the counter set
            // to 1..30.
            if (this.isReadyToHunt() && this.huntingCounter == 0 && this.f_19796_.m_188503_(500) == 0) {
                this.huntingCounter = this.f_19796_.m_188503_(30) + 1;
            }
            // The counter rises each tick until it passes 50. A start at 30 ends after 21
            // increments and a start at 1 after 50, so a start value near 30 gives a shorter hunt.
            if (this.huntingCounter > 0 && ++this.huntingCounter > 50) {
                this.huntingCounter = 0;
            }
            // Losing readiness by sitting or being a cub or panda ends a hunt at once.
            if (!this.isReadyToHunt()) {
                this.huntingCounter = 0;
            }
            // Wild pandas sit down at random, about once per 300 ticks, even when adult.
            if (this instanceof MoCEntityPandaBear
                    && !this.isMoCTamed()
                    && this.f_19796_.m_188503_(300) == 0) {
                this.setBearState(STATE_SITTING);
            }
            // Breeding advances on about 1 in 100 ticks, so the 51 mate-found steps take around
            // 5100 ticks on average.
            if (this.readyForMoCBreeding() && this.f_19796_.m_188503_(100) == 0) {
                this.tickMoCBreeding();
            }
            // A ridden bear is never left standing.
            if (this.m_20160_() && this.getBearState() == STATE_STANDING) {
                this.setBearState(STATE_NORMAL);
                this.standingCounter = 0;
            }
            // Young cubs occasionally sit down.
            if (this.m_6162_()
                    && this.getMoCAge() < 80
                    && this.getBearState() == STATE_NORMAL
                    && this.f_19796_.m_188503_(300) == 0) {
                this.setBearState(STATE_SITTING);
            }
            // Wild sitters get up on their own about once per 800 ticks. Tamed bears stay seated
            // until they are hurt, mounted, or forced up by travel in water or fire.
            if (this.getBearState() == STATE_SITTING && !this.isMoCTamed() && this.f_19796_.m_188503_(800) == 0) {
                this.setBearState(STATE_NORMAL);
            }
            // Ends a stand after roughly 100 ticks.
            if (this.standingCounter > 0 && ++this.standingCounter > 100) {
                this.standingCounter = 0;
                this.setBearState(STATE_NORMAL);
            }
            // Threat display: an aggressive wild adult in the normal pose rears up, on about 1 in
            // 200 ticks, when a non-creative player within 4 blocks is in its line of sight.
            if (!this.isMoCTamed()
                    && !this.m_6162_()
                    && this.getBearState() == STATE_NORMAL
                    && this.shouldAttackPlayers()
                    && this.f_19796_.m_188503_(200) == 0) {
                Player player = this.m_9236_().m_45930_(this, 4.0D);
                if (player != null && !player.m_7500_() && this.m_142582_(player)) {
                    this.setStand();
                }
            }
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Every melee attempt starts the swing and stands the bear first, even if the hit then
        // fails.
        this.startAttack();
        return super.m_7327_(target);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The pose and retaliation reactions run only when damage was actually taken.
        boolean hurt = super.m_6469_(source, amount);
        if (hurt) {
            // Any accepted damage gets a sitting bear up, whether it is tamed or not.
            if (this.getBearState() == STATE_SITTING) {
                this.setBearState(STATE_NORMAL);
            }
            Entity attacker = source.m_7639_();
            // Only wild adults outside peaceful retaliate. They target a living attacker that is
            // not their own passenger, then rear up.
            if (attacker instanceof LivingEntity livingAttacker
                    && attacker != this
                    && !this.m_6162_()
                    && !this.isMoCTamed()
                    && this.m_9236_().m_46791_() != Difficulty.PEACEFUL
                    && !this.m_20363_(attacker)) {
                this.m_6710_(livingAttacker);
                this.setStand();
            }
        }
        return hurt;
    }

    public boolean isReadyToHunt() {
        // Adult, not sitting, and not a panda. This gates the start and length of hunts and the
        // prey check.
        return this.isMoCAdult()
                && this.getBearState() != STATE_SITTING
                && !(this instanceof MoCEntityPandaBear);
    }

    private boolean canHunt(LivingEntity target) {
        // A tamed bear skips tamed pets, and no bear hunts another bear. Prey must be at most one
        // block tall and wide, so larger animals are ignored.
        return this.isReadyToHunt()
                && !(target instanceof MoCEntityBear)
                && (!this.isMoCTamed() || !(target instanceof MoCTameablePet pet) || !pet.isMoCTamed())
                && target.m_20206_() <= 1.0F
                && target.m_20205_() <= 1.0F;
    }

    /** Per-subclass aggression toward players. */
    public boolean shouldAttackPlayers() {
        // Tamed bears, cubs, sitting bears and peaceful worlds never turn hostile.
        if (this.isMoCTamed() || this.m_6162_() || this.getBearState() == STATE_SITTING
                || this.m_9236_().m_46791_() == Difficulty.PEACEFUL) return false;
        // Black bears and pandas are never hostile to players.
        if (this instanceof MoCEntityBlackBear || this instanceof MoCEntityPandaBear) return false;
        float light = this.m_9236_().m_46803_(this.m_20183_()) / 15.0F;
        float ambientFraction = this.m_9236_().m_6042_().f_63838_();
        // Brightness runs from the dimension's ambient fraction to 1. With ambient 0, light 10
        // gives 0.667/2 = 0.33, which is hostile, and light 11 gives 0.733/1.8 = 0.41, so
        // grizzlies stop attacking from light 11 upward.
        float brightness = ambientFraction + (1.0F - ambientFraction) * light / (4.0F - 3.0F * light);
        // Grizzlies become passive in bright light; polar bears lack that exception.
        return !(this instanceof MoCEntityGrizzlyBear) || brightness < 0.4F;
    }

    private boolean shouldTargetPlayer(LivingEntity target) {
        // Creative players and spectators are never targeted.
        return shouldAttackPlayers() && target instanceof Player player
                && !player.m_7500_() && !player.m_5833_();
    }

    public int getBearState() {
        return this.f_19804_.m_135370_(BEAR_STATE);
    }

    public void setBearState(int state) {
        // Out-of-range codes are clamped: -1 becomes normal and 7 becomes sitting. Sitting clears
        // the stand and swing timers so a seated bear does not finish them.
        this.f_19804_.m_135381_(BEAR_STATE, Mth.m_14045_(state, STATE_NORMAL, STATE_SITTING));
        if (state == STATE_SITTING) {
            this.standingCounter = 0;
            this.attackCounter = 0;
        }
    }

    public float getAttackSwing() {
        return this.attackCounter == 0 ? 0.0F : 1.5F + ((float) this.attackCounter / 10.0F - 10.0F) * 5.0F;
    }

    public float getBearSize() {
        return 1.0F;
    }

    public double getMountedYOffset() {
        // Rider height scales with age: at age 100 it is 0.61 of the bear's height ((8.6 - 2.5) /
        // 10), and at age 35 it is 0.051.
        return this.m_20206_() * ((0.086D * this.getMoCBearAge() - 2.5D) / 10.0D);
    }

    public int getMoCBearAge() {
        return this.getMoCAge();
    }

    @Override
    public int getMoCMaxAge() {
        return MO_CREATURES_ADULT_AGE;
    }

    protected boolean canBeTamedByAge() {
        // Only cubs below age 80 can be tamed by feeding.
        return this.m_6162_() && this.getMoCBearAge() < MO_CREATURES_TAME_CUTOFF_AGE;
    }

    public String getTextureName() {
        return "bearbrowm";
    }

    /** Base health for this variant. */
    protected double getVariantHealth() {
        return 30.0D;
    }

    /** Base attack damage for this variant. */
    protected double getVariantAttack() {
        return 2.0D;
    }

    /** Follow range for this variant, doubled on Normal and Hard difficulty. */
    protected double originalFollowRange() {
        // Pandas keep 8 at every difficulty. Other bears double on difficulties with an id above
        // 1: a grizzly goes from 6 to 12 and a polar bear from 8 to 16.
        if (this instanceof MoCEntityPandaBear) return 8.0D;
        double base = this instanceof MoCEntityPolarBear ? 8.0D : 6.0D;
        return base * (this.m_9236_().m_46791_().m_19028_() > 1 ? 2 : 1);
    }

    /**
     * Resets max health, attack damage and follow range to this variant's values and clamps
     * the current health to the new maximum.
     */
    protected void refreshVariantAttributes() {
        // Max health is written before the clamp below, so that clamp compares against the new
        // maximum.
        this.m_21051_(Attributes.f_22276_).m_22100_(this.getVariantHealth());
        this.derivedAttack = this.getVariantAttack();
        this.derivedRange = this.originalFollowRange();
        this.m_21051_(Attributes.f_22281_).m_22100_(this.derivedAttack);
        this.m_21051_(Attributes.f_22277_).m_22100_(this.derivedRange);
        // Only health above the new maximum is lowered; lower health is kept as it is.
        if (this.m_21223_() > this.m_21233_()) {
            this.m_21153_(this.m_21233_());
        }
    }

    /**
     * Re-derives attack damage/range when the difficulty changes at runtime: each attribute
     * follows the recomputed derived value only while it still holds the previous derived value.
     */
    private void updateDifficultyAttributes() {
        AttributeInstance attack = this.m_21051_(Attributes.f_22281_);
        AttributeInstance range = this.m_21051_(Attributes.f_22277_);
        // Exact equality with the last written value means nothing else changed the attribute. For
        // example, moving to hard lifts a grizzly's range from 6 to 12 only if it still reads 6.
        if (attack.m_22115_() == this.derivedAttack) {
            attack.m_22100_(this.getVariantAttack());
        }
        if (range.m_22115_() == this.derivedRange) {
            range.m_22100_(this.originalFollowRange());
        }
        // The baselines are refreshed every tick so the next comparison uses the current
        // difficulty's values.
        this.derivedAttack = this.getVariantAttack();
        this.derivedRange = this.originalFollowRange();
    }

    /** Size factor derived from age: 0.01 per age point. */
    @Override
    public float getMoCSizeFactor() {
        // Age 100 gives 1.0 and the minimum age 35 gives 0.35.
        return 0.01F * this.getMoCAge();
    }

    public int m_5792_() {
        // At most four bears in one natural spawn group.
        return 4;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Checks run in order: saddle, chest, sneak-open chest, food, mount, then vanilla. The
        // first match returns.
        ItemStack stack = player.m_21120_(hand);
        // Accept the vanilla saddle or the legacy horsesaddle item.
        if (!stack.m_41619_() && this.isSaddleItem(stack) && this.isMoCTamed()
                && !this.getIsRideable() && !this.m_6162_()) {
            // Items are used and state is changed only on the server. The client returns the sided
            // success so the hand still swings.
            if (!this.m_9236_().f_46443_) {
                // The crafted flag is read before the stack shrinks. markCraftedSaddle stores it
                // so the death drop can return the same kind of saddle.
                boolean craftedSaddle = MoCCraftedSaddleEvents.isCraftedSaddle(stack);
                // Creative players keep the item.
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                this.setRideable(true);
                MoCCraftedSaddleEvents.markCraftedSaddle(this, craftedSaddle);
                this.m_9236_().m_5594_(null, this.m_20183_(),
                        SoundEvents.f_12034_, SoundSource.NEUTRAL, 0.8F, 1.0F);
            }
            // This gives success on the client and consume on the server.
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        // A chest fits only on a tamed adult that has none.
        if (!stack.m_41619_() && stack.m_150930_(Items.f_42009_) && this.isMoCTamed()
                && !this.getIsChested() && !this.m_6162_()) {
            if (!this.m_9236_().f_46443_) {
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                this.setIsChested(true);
                this.m_9236_().m_5594_(null, this.m_20183_(),
                        SoundEvents.f_11749_, SoundSource.NEUTRAL, 0.8F, 1.0F);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        // Sneaking opens a chested tamed bear's inventory. Because the saddle and chest checks
        // come first, sneaking with either item in hand still uses the item.
        if (this.isMoCTamed() && this.getIsChested() && player.m_36341_()) {
            if (!this.m_9236_().f_46443_) {
                // The menu works directly on chestInventory, so changes made in it land in the
                // bear's container.
                player.m_5893_(new SimpleMenuProvider(
                        (containerId, inventory, owner) -> new ChestMenu(MenuType.f_39958_, containerId,
                                inventory, this.chestInventory, 2),
                        Component.m_237115_("container.mocreatures_revival.bear_chest")));
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        // Once tamed, every variant takes carnivore food as a breeding meal, including pandas,
        // whose taming food is different.
        boolean breedingMeal = this.isMoCTamed() && MoCBreeding112.isCarnivoreFood(stack);
        if (!stack.m_41619_() && (this.isBearFood(stack) || breedingMeal)) {
            // Wild adults and cubs aged 80 or more get PASS, so the food falls through to no other
            // handler here.
            if (!this.isMoCTamed() && !this.canBeTamedByAge()) {
                return InteractionResult.PASS;
            }
            if (!this.m_9236_().f_46443_) {
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                if (!this.isMoCTamed()) {
                    this.tameFor(player);
                }
                // Each meal heals by the full maximum, refilling health.
                this.m_5634_(this.m_21233_());
                if (breedingMeal) {
                    this.hasEatenForBreeding = true;
                }
                // Feeding ends any hunt in progress.
                this.huntingCounter = 0;
                this.playEatingSound();
                // Each meal grows a cub by one age point, so a cub at 55 needs 45 meals to reach
                // 100 and become an adult.
                if (this.m_6162_()) {
                    this.growMoCBear(1);
                }
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        // Mounting needs a tamed, saddled adult, no sneaking, and no existing passenger.
        if (this.isMoCTamed() && this.getIsRideable()
                && !this.m_6162_() && !player.m_36341_() && this.m_20197_().isEmpty()) {
            if (!this.m_9236_().f_46443_) {
                // The bear is set to the normal pose first, so the sitting branch in travel does
                // not hold a ridden bear in place.
                this.setBearState(STATE_NORMAL);
                player.m_20329_(this);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        // Because of the isFood override below, the vanilla handler never treats an item as
        // breeding food.
        return super.m_6071_(player, hand);
    }

    /**
     * True for the vanilla saddle or the legacy {@code horsesaddle} item.
     */
    private boolean isSaddleItem(ItemStack stack) {
        if (stack.m_150930_(Items.f_42450_)) {
            return true;
        }
        // A missing legacy entry yields false rather than an error.
        RegistryObject<Item> saddle = ModItems.LEGACY_ITEMS.get("horsesaddle");
        return saddle != null && saddle.isPresent() && stack.m_150930_(saddle.get());
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // No item counts as food for vanilla breeding and love mode; feeding and breeding go
        // through the interact handler and tickMoCBreeding instead.
        return false;
    }

    protected boolean isBearFood(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        // Pandas eat the two listed vanilla items or the legacy sugarlump. Every other variant
        // eats carnivore food.
        if (this instanceof MoCEntityPandaBear) {
            return stack.m_150930_(Items.f_41911_)
                    || stack.m_150930_(Items.f_41909_)
                    || this.isLegacyFood(stack, "sugarlump");
        }
        return MoCBreeding112.isCarnivoreFood(stack);
    }

    private boolean isLegacyFood(ItemStack stack, String id) {
        // Uses the same absent-or-unregistered guard as isSaddleItem.
        RegistryObject<Item> item = ModItems.LEGACY_ITEMS.get(id);
        return item != null && item.isPresent() && stack.m_150930_(item.get());
    }

    private void tameFor(Player player) {
        this.setMoCTamed(true);
        // The owner is the feeding player's UUID.
        this.setMoCOwnerId(player.m_20148_());
        this.m_21530_();
        this.m_9236_().m_7605_(this, (byte) 18);
        // The naming screen packet goes only to server players, with a default name chosen from
        // the subclass.
        if (player instanceof ServerPlayer serverPlayer) {
            String defaultName = this instanceof MoCEntityPandaBear ? "Panda"
                    : this instanceof MoCEntityPolarBear ? "Polar Bear"
                    : this instanceof MoCEntityBlackBear ? "Black Bear" : "Grizzly Bear";
            ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new OpenPetNameScreenPacket(this.m_19879_(), defaultName));
        }
    }

    private void playEatingSound() {
        SoundEvent sound = ModSounds.get("eating");
        // Uses the mod's eating sound when registered and a vanilla fallback otherwise, at a pitch
        // between 0.8 and 1.2.
        this.m_5496_(sound == null ? SoundEvents.f_11912_ : sound, 1.0F,
                1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F);
        this.openMouth();
    }

    private void openMouth() {
        this.mouthCounter = 1;
    }

    private void startAttack() {
        // Server-only, and a new swing starts only once the previous one is done. Event 60 repeats
        // the swing on clients through the event handler below.
        if (!this.m_9236_().f_46443_ && this.attackCounter == 0) {
            this.setStand();
            this.attackCounter = 1;
            this.m_9236_().m_7605_(this, (byte) 60);
        }
    }

    @Override
    public void m_7822_(byte event) {
        // Client side of event 60: it mirrors startAttack's counters and sets the standing pose
        // directly rather than through setStand.
        if (event == 60) {
            this.attackCounter = 1;
            this.standingCounter = 1;
            this.setBearState(STATE_STANDING);
        } else {
            super.m_7822_(event);
        }
    }

    private void setStand() {
        // A bear carrying a passenger cannot stand, so it drops to the normal pose and its stand
        // timer is cleared.
        if (this.m_20160_()) {
            this.setBearState(STATE_NORMAL);
            this.standingCounter = 0;
        } else {
            this.standingCounter = 1;
            this.setBearState(STATE_STANDING);
        }
    }

    @Override
    protected SoundEvent m_7515_() {
        // Grunt and hurt sounds open the mouth as they are chosen, so the mouth animation plays
        // with them.
        this.openMouth();
        return legacySound("beargrunt", SoundEvents.f_12280_);
    }

    @Override
    public float m_6100_() {
        // Gives a pitch between 0.8 and 1.2, centred on 1.0.
        return (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F + 1.0F;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        this.openMouth();
        return legacySound("bearhurt", SoundEvents.f_12283_);
    }

    @Override
    protected SoundEvent m_5592_() {
        return legacySound("beardeath", SoundEvents.f_12282_);
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        super.m_7355_(pos, state);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("BearState", this.getBearState());
        tag.m_128379_("HasEatenForBreeding", this.hasEatenForBreeding);
        tag.m_128405_("GestationTime", this.gestationTime);
        tag.m_128379_("Tamed", this.isMoCTamed());
        tag.m_128379_("Saddle", this.getIsRideable());
        tag.m_128379_("Chested", this.getIsChested());
        UUID owner = this.getMoCOwnerId();
        if (owner != null) {
            tag.m_128362_("Owner", owner);
        }
        tag.m_128405_("MoCAge", this.getMoCAge());
        tag.m_128379_("MoCAdult", this.isMoCAdult());
        // This flag and the difficulty id let loading recognise attribute values written under
        // this scheme and the difficulty they were derived from.
        tag.m_128379_("Bear112Stats", true);
        tag.m_128405_("Bear112Difficulty", this.m_9236_().m_46791_().m_19028_());
        if (this.getIsChested()) {
            ListTag items = new ListTag();
            // Only non-empty slots are written, each tagged with its slot index as a byte.
            for (int i = 0; i < this.chestInventory.m_6643_(); i++) {
                ItemStack stack = this.chestInventory.m_8020_(i);
                if (!stack.m_41619_()) {
                    CompoundTag itemTag = new CompoundTag();
                    itemTag.m_128344_("Slot", (byte) i);
                    stack.m_41739_(itemTag);
                    items.add(itemTag);
                }
            }
            tag.m_128365_("Items", items);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A corrupt pose value is clamped through setBearState.
        this.setBearState(tag.m_128451_("BearState"));
        this.hasEatenForBreeding = tag.m_128471_("HasEatenForBreeding");
        this.gestationTime = Mth.m_14045_(tag.m_128451_("GestationTime"), 0, 51);
        this.setMoCTamed(tag.m_128471_("Tamed"));
        this.setRideable(tag.m_128471_("Saddle"));
        this.setIsChested(tag.m_128471_("Chested"));
        if (tag.m_128403_("Owner")) {
            this.setMoCOwnerId(tag.m_128342_("Owner"));
        }
        // If the key is missing, the current synced age stays, which is the maximum by default.
        if (tag.m_128441_("MoCAge")) {
            this.setMoCAge(tag.m_128451_("MoCAge"));
        }
        if (tag.m_128441_("MoCAdult")) {
            this.setMoCAdult(tag.m_128471_("MoCAdult"));
        } else {
            // Without an adult flag, adulthood follows age: only full age counts as adult.
            this.setMoCAdult(this.getMoCAge() >= this.getMoCMaxAge());
        }

        // The chest is emptied before refilling, so a reload never merges into items already held.
        this.chestInventory.m_6211_();
        if (this.getIsChested()) {
            ListTag items = tag.m_128437_("Items", 10);
            for (int i = 0; i < items.size(); i++) {
                CompoundTag itemTag = items.m_128728_(i);
                // The mask reads the stored byte as 0..255, and slots 18 and above are skipped.
                int slot = itemTag.m_128445_("Slot") & 255;
                if (slot < this.chestInventory.m_6643_()) {
                    this.chestInventory.m_6836_(slot, ItemStack.m_41712_(itemTag));
                }
            }
        }

        // For tags without Bear112Stats, a max health still equal to the listed fixed value is
        // replaced by the variant value, keeping the same fraction of health.
        double previousMax = this.m_21051_(Attributes.f_22276_).m_22115_();
        double oldMax = this instanceof MoCEntityBlackBear ? 25.0D
                : this instanceof MoCEntityPandaBear ? 30.0D
                : this.getVariantHealth();
        if (!tag.m_128471_("Bear112Stats") && previousMax == oldMax) {
            // For example, a black bear at 20 of 25 keeps a fraction of 0.8, which is then applied
            // to the variant's max health.
            float fraction = this.m_21223_() / (float) previousMax;
            this.m_21051_(Attributes.f_22276_).m_22100_(this.getVariantHealth());
            this.m_21153_(fraction * this.m_21233_());
        }
        if (!tag.m_128471_("Bear112Stats")) {
            // The same rule applies to attack, to range equal to 24, and to the fourth attribute
            // equal to 0.2, which is reset to 0.
            double oldAttack = this instanceof MoCEntityPolarBear ? 5.0D
                    : this instanceof MoCEntityGrizzlyBear ? 4.0D : 2.0D;
            if (this.m_21051_(Attributes.f_22281_).m_22115_() == oldAttack) {
                this.m_21051_(Attributes.f_22281_).m_22100_(this.getVariantAttack());
            }
            if (this.m_21051_(Attributes.f_22277_).m_22115_() == 24.0D) {
                this.m_21051_(Attributes.f_22277_).m_22100_(this.originalFollowRange());
            }
            if (this.m_21051_(Attributes.f_22278_).m_22115_() == 0.2D) {
                this.m_21051_(Attributes.f_22278_).m_22100_(0.0D);
            }
        }
        if (tag.m_128471_("Bear112Stats") && tag.m_128441_("Bear112Difficulty")) {
            // Rebuilds the values derived under the saved difficulty. A grizzly saved at
            // difficulty 3 had attack 9 and range 12, and stats still holding those are re-derived
            // for the current difficulty.
            int previousDifficulty = tag.m_128451_("Bear112Difficulty");
            double base = this instanceof MoCEntityPolarBear ? 4.0D
                    : this instanceof MoCEntityGrizzlyBear ? 3.0D : 2.0D;
            double oldAttack = this instanceof MoCEntityPandaBear ? 1.0D : base * previousDifficulty;
            double oldRange = this instanceof MoCEntityPandaBear ? 8.0D
                    : (this instanceof MoCEntityPolarBear ? 8.0D : 6.0D)
                    * (previousDifficulty > 1 ? 2 : 1);
            if (this.m_21051_(Attributes.f_22281_).m_22115_() == oldAttack) {
                this.m_21051_(Attributes.f_22281_).m_22100_(this.getVariantAttack());
            }
            if (this.m_21051_(Attributes.f_22277_).m_22115_() == oldRange) {
                this.m_21051_(Attributes.f_22277_).m_22100_(this.originalFollowRange());
            }
        }
        // The baselines are reset so updateDifficultyAttributes starts from the values just set.
        this.derivedAttack = this.getVariantAttack();
        this.derivedRange = this.originalFollowRange();
    }

    public boolean readyForMoCBreeding() {
        // Breeding requires the bear to be alive, tamed, adult and fed, and neither carrying a
        // passenger nor riding.
        return this.m_6084_()
                && this.isMoCTamed()
                && this.isMoCAdult()
                && this.hasEatenForBreeding
                && !this.m_20160_()
                && !this.m_20159_();
    }

    private void tickMoCBreeding() {
        // A mate must be the same entity type and also ready to breed.
        Entity found = MoCBreeding112.findMate(this,
                entity -> entity.m_6095_() == this.m_6095_() && entity instanceof MoCEntityBear,
                entity -> ((MoCEntityBear) entity).readyForMoCBreeding());
        if (!(found instanceof MoCEntityBear mate)) {
            return;
        }
        // Only the bear running this tick advances, so gestation builds on whichever partner rolls
        // the tick.
        this.gestationTime++;
        this.m_9236_().m_7605_(this, (byte) 18); // heart particles
        if (this.gestationTime <= 50) {
            return;
        }
        MoCEntityBear baby = (MoCEntityBear) this.m_6095_().m_20615_(this.m_9236_());
        if (baby == null) {
            return;
        }
        baby.m_146884_(this.m_20182_());
        // The baby starts at the minimum age, tamed to this bear's owner and persistent.
        baby.setMoCAge(35);
        baby.setMoCAdult(false);
        baby.setMoCTamed(true);
        baby.setMoCOwnerId(this.getMoCOwnerId());
        baby.m_21530_();
        // If spawning fails nothing is reset, so the next mating tick tries again with gestation
        // still above 50.
        if (!this.m_9236_().m_7967_(baby)) {
            return;
        }
        // Both parents need a new carnivore meal and start gestation from zero.
        this.hasEatenForBreeding = false;
        mate.hasEatenForBreeding = false;
        this.gestationTime = 0;
        mate.gestationTime = 0;
        MoCBreeding112.nameBaby(baby, this.getMoCOwnerId());
        this.m_5496_(SoundEvents.f_11752_, 1.0F, 1.0F);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
        // Returns null if the type does not create a bear. The new bear gets cub age and variant
        // attributes.
        Entity baby = this.m_6095_().m_20615_(level);
        if (baby instanceof MoCEntityBear bear) {
            bear.setMoCBabyAge();
            bear.refreshVariantAttributes();
            return bear;
        }
        return null;
    }

    @Override
    public int getMoCAge() {
        return this.f_19804_.m_135370_(MOC_AGE);
    }

    @Override
    public void setMoCAge(int age) {
        // Age is always clamped to 35..100.
        this.f_19804_.m_135381_(MOC_AGE, Mth.m_14045_(age, this.getMoCMinAge(), this.getMoCMaxAge()));
    }

    @Override
    public boolean isMoCAdult() {
        return this.f_19804_.m_135370_(MOC_ADULT);
    }

    @Override
    public void setMoCAdult(boolean adult) {
        this.f_19804_.m_135381_(MOC_ADULT, adult);
        // Becoming an adult forces full age; becoming a cub leaves age unchanged.
        if (adult) {
            this.setMoCAge(this.getMoCMaxAge());
        }
        // Vanilla age is always zeroed, so its growth timer never changes the bear; cub or adult
        // status comes only from MOC_ADULT.
        super.m_146762_(0);
    }

    @Override
    public int getMoCMinAge() {
        return 35;
    }

    @Override
    public boolean m_6162_() {
        return !this.isMoCAdult();
    }

    @Override
    public void m_6863_(boolean baby) {
        if (baby) {
            this.setMoCBabyAge();
        } else {
            this.setMoCAdult(true);
        }
        super.m_146762_(0);
    }

    @Override
    public void m_146762_(int age) {
        if (age < 0) {
            this.setMoCBabyAge();
        } else if (age > 0) {
            this.setMoCAdult(true);
        }
        super.m_146762_(0);
    }

    private void growMoCBear(int amount) {
        if (!this.isMoCAdult()) {
            // Growth stops at full age, and reaching it sets adulthood, which reads the maximum
            // back in.
            this.setMoCAge(Math.min(this.getMoCMaxAge(), this.getMoCAge() + amount));
            if (this.getMoCAge() >= this.getMoCMaxAge()) {
                this.setMoCAdult(true);
            }
        }
    }

    @Override
    public boolean isMoCTamed() {
        return this.f_19804_.m_135370_(TAMED);
    }

    @Override
    public boolean getIsRideable() {
        return this.f_19804_.m_135370_(RIDEABLE);
    }

    @Override
    public void setRideable(boolean rideable) {
        this.f_19804_.m_135381_(RIDEABLE, rideable);
    }

    public boolean getIsChested() {
        return this.f_19804_.m_135370_(CHESTED);
    }

    public void setIsChested(boolean chested) {
        this.f_19804_.m_135381_(CHESTED, chested);
    }

    @Override
    public void setMoCTamed(boolean tamed) {
        this.f_19804_.m_135381_(TAMED, tamed);
        // Taming clears the current target and last attacker, and keeps the bear from despawning.
        if (tamed) {
            this.m_6710_(null);
            this.m_6703_(null);
            this.m_21530_();
        }
    }

    @Override
    @Nullable
    public UUID getMoCOwnerId() {
        // An empty owner slot is returned as null.
        return this.f_19804_.m_135370_(OWNER).orElse(null);
    }

    @Override
    public void setMoCOwnerId(@Nullable UUID ownerId) {
        this.f_19804_.m_135381_(OWNER, Optional.ofNullable(ownerId));
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        // Tamed bears never despawn with distance; wild ones use the vanilla despawn rules.
        return !this.isMoCTamed();
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        // Sitting tamed bears stay put unless ridden, in water or burning. Wild ones stay put only
        // while navigation is done and they have no target.
        if (this.getBearState() == STATE_SITTING) {
            // Sitting bears stay put unless ridden, swimming or burning; wild ones only while idle.
            if (!this.m_20160_() && !this.m_20072_() && !this.m_6060_()
                    && (this.isMoCTamed() || this.m_21573_().m_26571_() && this.m_5448_() == null)) {
                // Navigation stops and inputs and horizontal velocity are zeroed, while vertical
                // speed is kept so the bear still falls.
                this.m_21573_().m_26573_();
                this.f_20900_ = 0.0F;
                this.f_20902_ = 0.0F;
                this.m_7910_(0.0F);
                this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
                super.m_7023_(Vec3.f_82478_);
                return;
            }
            // Otherwise the bear gets up and moves normally this tick.
            this.setBearState(STATE_NORMAL);
        }

        // When a player rider controls the bear, it faces the rider's yaw at half the rider's
        // pitch.
        if (this.m_6084_() && this.m_20160_() && this.m_6688_() instanceof Player rider) {
            this.m_146922_(rider.m_146908_());
            this.m_146926_(rider.m_146909_() * 0.5F);
            this.f_19859_ = this.m_146908_();
            this.f_19860_ = this.m_146909_();
            // Speed is 0.9 times the movement attribute, so the default 0.25 becomes 0.225.
            this.m_7910_((float) this.m_21133_(Attributes.f_22279_) * 0.9F);

            float strafe = rider.f_20900_ * 0.5F;
            float forward = rider.f_20902_;
            // Backward input is cut to a quarter, so -1 becomes -0.25; strafing is halved above.
            if (forward <= 0.0F) {
                forward *= 0.25F;
            }
            super.m_7023_(new Vec3(strafe, travelVector.f_82480_, forward));
            return;
        }
        super.m_7023_(travelVector);
    }

    @Nullable
    public LivingEntity m_6688_() {
        // The first passenger controls the bear only if it is a living entity.
        Entity passenger = this.m_146895_();
        return passenger instanceof LivingEntity livingPassenger ? livingPassenger : null;
    }

    @Override
    protected void m_19956_(Entity passenger, Entity.MoveFunction callback) {
        if (this.m_20363_(passenger)) {
            // The rider is shifted against the facing direction by 0.1 times the size factor: 0.1
            // blocks at age 100 and 0.035 at age 35.
            double dist = this.getMoCSizeFactor() * 0.1D;
            double x = this.m_20185_() + dist * Math.sin(this.m_146908_() * ((float) Math.PI / 180.0F));
            double z = this.m_20189_() - dist * Math.cos(this.m_146908_() * ((float) Math.PI / 180.0F));
            // Height is the age-based mounted offset plus the passenger's own riding offset.
            callback.m_20372_(passenger, x, this.m_20186_() + this.getMountedYOffset()
                    + passenger.m_6049_(), z);
        }
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        // Drop 0-2 hides, plus up to the looting level extra.
        int hides = this.f_19796_.m_188503_(3) + (looting > 0 ? this.f_19796_.m_188503_(looting + 1) : 0);
        if (hides > 0) {
            this.m_19983_(new ItemStack(ModItems.LEGACY_ITEMS.get("hide").get(), hides));
        }
        if (this.getIsRideable()) {
            // The saddle drop matches the stored crafted flag, and the flag and saddle state are
            // then cleared.
            this.m_19983_(MoCCraftedSaddleEvents.saddleDropFor(this));
            MoCCraftedSaddleEvents.markCraftedSaddle(this, false);
            this.setRideable(false);
        }
        if (this.getIsChested()) {
            for (int i = 0; i < this.chestInventory.m_6643_(); i++) {
                ItemStack stack = this.chestInventory.m_8020_(i);
                if (!stack.m_41619_()) {
                    // Each stack is copied before its slot is emptied, so the dropped item does
                    // not share the stack with the container.
                    this.m_19983_(stack.m_41777_());
                    this.chestInventory.m_6836_(i, ItemStack.f_41583_);
                }
            }
            // The chest item itself is dropped last.
            this.m_19983_(new ItemStack(Items.f_42009_));
            this.setIsChested(false);
        }
    }

    private static SoundEvent legacySound(String id, SoundEvent fallback) {
        // Uses the mod sound when registered and the given vanilla sound otherwise.
        SoundEvent sound = ModSounds.get(id);
        return sound == null ? fallback : sound;
    }
}
