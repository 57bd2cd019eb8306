/*
 * Runs a tameable cat-like animal whose behaviour is driven by a numbered state held in synced
 * entity data. On each server tick the movement step runs growth, dropped-fish taming, the state
 * switch and litter-box use, in that order. Every state change goes through changeKittyState,
 * which resets the shared timer, the targets and the sitting flag, so each state's timer counts
 * ticks since that state began. A wild kitty is tamed with a medallion once it is shy or has eaten
 * dropped cooked fish; after that its owner can feed it, give it a wool ball or pick it up. Beds,
 * litter boxes, mates and kittens are found by box searches around the kitty, and the save methods
 * write and restore every synced value plus the litter need.
 */
package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.belrador.mocreatures_revival.entity.MoCPetNames;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.entity.item.MoCEntityKittyBed;
import com.belrador.mocreatures_revival.entity.item.MoCEntityLitterBox;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.OpenPetNameScreenPacket;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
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
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * State numbers used in this class: 1 wild idle, 2 shy, 3 hungry and seeking a stocked bed, 4
 * eating in a bed, 5 needs the litter box, 7 content, 9 ready to mate, 10 kitten, 12 resting, 13
 * angry, 15 carried on the back, 18 mating, 19 seeking a bed to give birth, 20 giving birth, 21
 * mother with kittens.
 */
public class MoCEntityKitty extends Animal implements MoCTameablePet, MoCGradualGrowth {
    /**
     * All these keys are synced, so the client reads the same state, sitting flag and emote flag
     * that the server sets.
     */
    private static final EntityDataAccessor<Integer> KITTY_TYPE = SynchedEntityData.m_135353_(MoCEntityKitty.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> KITTY_STATE = SynchedEntityData.m_135353_(MoCEntityKitty.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> TEMPER = SynchedEntityData.m_135353_(MoCEntityKitty.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> SITTING = SynchedEntityData.m_135353_(MoCEntityKitty.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> HUNGRY = SynchedEntityData.m_135353_(MoCEntityKitty.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> ATE_TAMING_FISH = SynchedEntityData.m_135353_(MoCEntityKitty.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> HAS_WOOL_BALL = SynchedEntityData.m_135353_(MoCEntityKitty.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> SHOW_EMOTE = SynchedEntityData.m_135353_(MoCEntityKitty.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> CLIMBING = SynchedEntityData.m_135353_(MoCEntityKitty.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> TAMED = SynchedEntityData.m_135353_(MoCEntityKitty.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> HAS_MEDALLION = SynchedEntityData.m_135353_(MoCEntityKitty.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Optional<UUID>> OWNER = SynchedEntityData.m_135353_(MoCEntityKitty.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Integer> MOC_AGE = SynchedEntityData.m_135353_(MoCEntityKitty.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> MOC_ADULT = SynchedEntityData.m_135353_(MoCEntityKitty.class, EntityDataSerializers.f_135035_);

    /**
     * Set when food sends the kitty to state 5; it is cleared only after a finished litter-box
     * visit, and it is saved to the tag so the need survives a reload.
     */
    private boolean needsLitterBox;
    /**
     * Cached box from the search that runs every 20 ticks; changeKittyState and a finished visit
     * both set it back to null.
     */
    private MoCEntityLitterBox litterTarget;
    private MoCEntityKittyBed bedTarget;
    /**
     * Set in pairs by state 9, with each partner pointing at the other; changeKittyState does not
     * clear it, so state 18 checks that the partner is alive and still in state 18 before using
     * it.
     */
    private MoCEntityKitty mateTarget;
    /**
     * Counts ticks spent riding a litter box; a visit ends once it passes 300.
     */
    private int litterUseTimer;
    /**
     * Shared timer for whichever state is active; changeKittyState zeroes it, so each state's
     * limit (500, 1000, 2000 or 2500) is measured from when that state began.
     */
    private int kittyTimer;
    /**
     * Hits left before an angry kitty calms down. It is not saved and starts at 0, so the first
     * angry spell ends after a single hit.
     */
    private int madTimer;

    public MoCEntityKitty(EntityType<? extends MoCEntityKitty> type, Level level) {
        super(type, level);
    }

    /**
     * Gives each synced key its starting value. A new kitty starts in state 1, adult, at age 40
     * and with type 0; type 0 means "not yet chosen" and is replaced by a random type later.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(KITTY_TYPE, 0);
        f_19804_.m_135372_(KITTY_STATE, 1);
        f_19804_.m_135372_(TEMPER, 0);
        f_19804_.m_135372_(SITTING, false);
        f_19804_.m_135372_(HUNGRY, false);
        f_19804_.m_135372_(ATE_TAMING_FISH, false);
        f_19804_.m_135372_(HAS_WOOL_BALL, false);
        f_19804_.m_135372_(SHOW_EMOTE, false);
        f_19804_.m_135372_(CLIMBING, false);
        f_19804_.m_135372_(TAMED, false);
        f_19804_.m_135372_(HAS_MEDALLION, false);
        f_19804_.m_135372_(OWNER, Optional.empty());
        f_19804_.m_135372_(MOC_AGE, 40);
        f_19804_.m_135372_(MOC_ADULT, true);
    }

    /**
     * Lower numbers win when goals compete, so floating and panic come before following an adult,
     * melee attack, wandering and looking at players.
     */
    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(0, new FloatGoal(this));
        f_21345_.m_25352_(1, new PanicGoal(this, 1.0D));
        f_21345_.m_25352_(2, new FollowAdultGoal(this));
        f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.0D, false));
        f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
    }

    /**
     * Builds on the base animal attributes and sets six values, one for each listed attribute.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21183_()
                .m_22268_(Attributes.f_22276_, 12.0D)
                .m_22268_(Attributes.f_22284_, 10.0D)
                .m_22268_(Attributes.f_22281_, 2.0D)
                .m_22268_(Attributes.f_22282_, 0.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22277_, 12.0D);
    }

    /**
     * A spawn egg always passes. Any other spawn needs a valid block underneath and a position at
     * or above the top of the no-leaves motion-blocking heightmap: with a surface at y 64, a spawn
     * at y 64 passes and one at y 63 fails.
     */
    public static boolean canSpawn(EntityType<MoCEntityKitty> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return reason == MobSpawnType.SPAWN_EGG
                || level.m_8055_(pos.m_7495_()).m_60643_(level, pos.m_7495_(), type)
                && level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos).m_123342_() <= pos.m_123342_();
    }

    /**
     * Keeps a type that is already set and otherwise draws one from 1 to 11, so type 0 never
     * survives spawning.
     */
    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, tag);
        if (getKittyType() == 0) {
            setKittyType(f_19796_.m_188503_(11) + 1);
        }
        // Temper is drawn from 0, 1 or 2, the three values the hurt handler checks when a player
        // strikes.
        setTemper(f_19796_.m_188503_(3));
        return data;
    }

    /**
     * The type check also runs here so that kitties created without the spawn setup, such as
     * kittens or entities loaded with type 0, still get a type on their first tick.
     */
    @Override
    public void m_8107_() {
        super.m_8107_();
        if (getKittyType() == 0) {
            setKittyType(f_19796_.m_188503_(11) + 1);
        }
        // Only the server runs the behaviour; the client just sees the synced results.
        if (!m_9236_().f_46443_) {
            tickMoCGrowth(f_19796_);
            tickDroppedFishTaming();
            tickKittyStates();
            tickLitterBoxUse();
            // While sitting, the kitty drops its current path and its horizontal motion is scaled
            // to a quarter each tick, so it soon comes to rest while vertical motion is left
            // alone.
            if (getIsSitting()) {
                m_21573_().m_26573_();
                m_20256_(m_20184_().m_82542_(0.25D, 1.0D, 0.25D));
            }
        }
    }

    /**
     * The taming branches come first, so a medallion is handled before any owner action; each
     * branch changes state only on the server and returns a result that depends on which side is
     * running.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Taming by fish: this only works after tickDroppedFishTaming has set the fish flag. The
        // flag is cleared here so it cannot be used a second time, and the new pet moves to state
        // 3 to look for food.
        if (isMedallion(stack) && !isMoCTamed() && hasEatenTamingFish()) {
            if (!m_9236_().f_46443_ && player instanceof ServerPlayer serverPlayer) {
                setMoCTamed(true);
                setHasMedallion(true);
                setMoCOwnerId(player.m_20148_());
                setAteTamingFish(false);
                m_21530_();
                MoCPetNames.applyName(this, "Kitty", "Kitty");
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                // Broadcasts entity event 18 and then sends the owning player a packet that opens
                // the naming screen for this entity's id.
                m_9236_().m_7605_(this, (byte) 18);
                ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new OpenPetNameScreenPacket(m_19879_(), "Kitty"));
                changeKittyState(3);
            }
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }

        // Taming a shy kitty in state 2 does not need the fish flag and also restores the kitty's
        // health before it moves to state 3.
        if (isMedallion(stack) && !isMoCTamed() && getKittyState() == 2) {
            if (!m_9236_().f_46443_ && player instanceof ServerPlayer serverPlayer) {
                setMoCTamed(true);
                setHasMedallion(true);
                setMoCOwnerId(player.m_20148_());
                m_21530_();
                MoCPetNames.applyName(this, "Kitty", "Kitty");
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                m_5634_(m_21233_());
                m_9236_().m_7605_(this, (byte) 18);
                ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new OpenPetNameScreenPacket(m_19879_(), "Kitty"));
                changeKittyState(3);
            }
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }

        // Everything below needs a tamed kitty and the owner as the player; anyone else falls
        // through to the base interaction.
        if (isMoCTamed() && isMoCOwnedBy(player)) {
            // The ball is taken from the hand only when the kitty has none, so a second ball is
            // never taken in.
            if (isWoolBall(stack) && !hasWoolBall()) {
                if (!m_9236_().f_46443_) {
                    setHasWoolBall(true);
                    m_5496_(sound("kittypurr", SoundEvents.f_11792_), 0.6F, 1.0F);
                    if (!player.m_150110_().f_35937_) {
                        stack.m_41774_(1);
                    }
                }
                return InteractionResult.m_19078_(m_9236_().f_46443_);
            }

            // This empty-hand check comes before the pick-up and sit branch, so while the kitty
            // holds a ball an empty hand takes the ball back instead. The ball goes into the
            // inventory, or is dropped at the kitty if the inventory refuses it.
            if (stack.m_41619_() && hasWoolBall()) {
                if (!m_9236_().f_46443_) {
                    setHasWoolBall(false);
                    Item woolBall = ModItems.LEGACY_ITEMS.get("woolball").get();
                    if (!player.m_36356_(new ItemStack(woolBall))) {
                        m_19998_(woolBall);
                    }
                }
                return InteractionResult.m_19078_(m_9236_().f_46443_);
            }

            // Cooked fish heals 2 and other food heals 4. The next state depends on the current
            // one: angry 13 calms to 7, a content adult given cooked fish becomes ready to mate
            // (9), and any other case goes to 5 and marks the litter need.
            if (isKittyFood(stack)) {
                if (!m_9236_().f_46443_) {
                    m_5634_(isCookedFish(stack) ? 2.0F : 4.0F);
                    setHungry(false);
                    m_5496_(isCookedFish(stack) ? sound("kittyeatingf", SoundEvents.f_11788_) : sound("kittyfood", SoundEvents.f_11912_), 0.7F, 1.0F);
                    if (getKittyState() == 13) {
                        changeKittyState(7);
                    } else if (getKittyState() == 7 && isCookedFish(stack) && isMoCAdult()) {
                        changeKittyState(9);
                    } else {
                        changeKittyState(5);
                        needsLitterBox = true;
                    }
                    if (!player.m_150110_().f_35937_) {
                        stack.m_41774_(1);
                    }
                }
                return InteractionResult.m_19078_(m_9236_().f_46443_);
            }

            // On an empty hand the kitty is picked up when its state allows it, and otherwise its
            // sitting flag flips.
            if (stack.m_41619_()) {
                if (!m_9236_().f_46443_) {
                    // While already riding a player, the result is always the current state again,
                    // so this only resets the timers, targets and sitting flag through
                    // changeKittyState.
                    if (m_20202_() instanceof Player) {
                        changeKittyState(onMaBack() ? 15 : getKittyState());
                    } else if (pickable() && m_7998_(player, true)) {
                        changeKittyState(15);
                    } else {
                        setSitting(!getIsSitting());
                        m_5496_(sound("kittypurr", SoundEvents.f_11792_), 0.35F, 1.0F);
                    }
                }
                return InteractionResult.m_19078_(m_9236_().f_46443_);
            }
        }

        return super.m_6071_(player, hand);
    }

    // A wild kitty eats cooked fish dropped nearby while no player is close, which readies it for the medallion.
    private void tickDroppedFishTaming() {
        // Stops early when the kitty is tamed, has already eaten, is sitting, or has a player
        // within 4.
        if (isMoCTamed() || hasEatenTamingFish() || getIsSitting() || m_9236_().m_45930_(this, 4.0D) != null) {
            return;
        }
        // Only the first live stack of cooked fish found within 2.5 around the bounding box is
        // eaten, because the loop returns after a single bite.
        for (ItemEntity itemEntity : m_9236_().m_45976_(ItemEntity.class, m_20191_().m_82400_(2.5D))) {
            ItemStack stack = itemEntity.m_32055_();
            if (!isCookedFish(stack) || !itemEntity.m_6084_()) {
                continue;
            }
            setAteTamingFish(true);
            // Temper rises by 25 and is capped at 100; for example, 0 becomes 25 and 90 becomes
            // 100. Any temper above 2 makes the hurt handler treat player attacks like other
            // attacks.
            setTemper(Math.min(100, getTemper() + 25));
            m_5496_(sound("kittyeatingf", SoundEvents.f_11788_), 0.7F, 1.0F);
            changeKittyState(2);
            // Takes exactly one fish from the dropped stack and removes the item entity only when
            // the stack is empty, so a stack of 3 feeds three separate kitties or ticks.
            stack.m_41774_(1);
            if (stack.m_41619_()) {
                itemEntity.m_146870_();
            }
            m_9236_().m_7605_(this, (byte) 18);
            return;
        }
    }

    /**
     * Runs every server tick. The forced kitten state and the random flag flips come first, then
     * the state switch, then the handling of being carried by a player.
     */
    private void tickKittyStates() {
        // Any non-adult is kept in state 10 no matter what set it before; case 10 releases it to 7
        // once it grows up.
        if (!isMoCAdult() && getKittyState() != 10) {
            changeKittyState(10);
        }
        // A 1-in-200 chance per tick to toggle the emote icon, about once every 10 seconds on
        // average.
        if (f_19796_.m_188503_(200) == 0) {
            setShowEmoteIcon(!getShowEmoteIcon());
        }
        // A 1-in-100 chance per tick to become hungry while not sitting; being hungry only matters
        // to state 7, which uses it to start looking for food.
        if (!getIsHungry() && !getIsSitting() && f_19796_.m_188503_(100) == 0) {
            setHungry(true);
        }

        switch (getKittyState()) {
            case 0 -> changeKittyState(1);
            // The wild kitty switches between idle and shy: it enters state 2 with a 1-in-20
            // chance per tick and goes back to 1 with a 1-in-200 chance.
            case 1 -> {
                if (f_19796_.m_188503_(20) == 0) {
                    changeKittyState(2);
                }
            }
            case 2 -> {
                // Shy: move away from the nearest player.
                Player player = m_9236_().m_45930_(this, 6.0D);
                if (player != null) {
                    // Paths to the point mirrored through the kitty from the player: with the
                    // kitty at x 10 and the player at x 7 the target x is 13, directly away from
                    // the player.
                    m_21573_().m_26519_(m_20185_() + (m_20185_() - player.m_20185_()), m_20186_(), m_20189_() + (m_20189_() - player.m_20189_()), 1.0D);
                }
                if (f_19796_.m_188503_(200) == 0) {
                    changeKittyState(1);
                }
            }
            // After 500 ticks there is a 1-in-500 chance per tick to give up and become content.
            // Until then, every 20 ticks it looks for the nearest visible bed holding food or milk
            // and heads into it as state 4.
            case 3 -> {
                kittyTimer++;
                if (kittyTimer > 500 && f_19796_.m_188503_(500) == 0) {
                    changeKittyState(7);
                } else if (f_19797_ % 20 == 0) {
                    MoCEntityKittyBed bed = findNearestBed(true);
                    if (bed != null) {
                        goToBedOrRide(bed, 4);
                    }
                }
            }
            // Stays in a stocked bed for 2500 ticks, then heals, leaves and becomes content. If it
            // is not in a stocked bed it heals, leaves at once and moves to state 5, which sets up
            // the litter-box trip.
            case 4 -> {
                if (m_20202_() instanceof MoCEntityKittyBed bed && (bed.getHasFood() || bed.getHasMilk())) {
                    kittyTimer++;
                    if (kittyTimer > 2500) {
                        m_5634_(m_21233_());
                        m_8127_();
                        changeKittyState(7);
                    }
                } else {
                    m_5634_(m_21233_());
                    m_8127_();
                    changeKittyState(5);
                }
            }
            // The litter need is set again every tick in this state; tickLitterBoxUse ends the
            // visit and returns the kitty to 7.
            case 5 -> {
                kittyTimer++;
                needsLitterBox = true;
            }
            // A hungry, content kitty has a 1-in-300 chance per tick to start looking for food
            // again.
            case 7 -> {
                if (getIsHungry() && f_19796_.m_188503_(300) == 0) {
                    changeKittyState(3);
                }
            }
            // Every 50 ticks it looks for another adult also in state 9 and moves both into state
            // 18 together. If no mate turns up within 2000 ticks it goes back to 7.
            case 9 -> {
                kittyTimer++;
                if (f_19797_ % 50 == 0) {
                    MoCEntityKitty mate = findMate();
                    if (mate != null) {
                        mateTarget = mate;
                        mate.mateTarget = this;
                        changeKittyState(18);
                        mate.changeKittyState(18);
                    }
                }
                if (kittyTimer > 2000) {
                    changeKittyState(7);
                }
            }
            case 10 -> {
                if (isMoCAdult()) {
                    changeKittyState(7);
                }
            }
            // Resting keeps the sitting flag set every tick. It ends after 500 ticks, or earlier
            // with a 1-in-500 chance on any tick.
            case 12 -> {
                setSitting(true);
                kittyTimer++;
                if (kittyTimer > 500 || f_19796_.m_188503_(500) == 0) {
                    changeKittyState(7);
                }
            }
            // Hunger is cleared while angry. The kitty targets the nearest player within 18 and,
            // when close (distance value below 2.25), has a 1-in-20 chance per tick to deal 1
            // damage. Each hit uses one madTimer count; for example, with madTimer 3 the hits
            // leave 2, 1 and then 0, which is below 1, so it calms after three hits and gets a new
            // count from 0 to 4.
            case 13 -> {
                setHungry(false);
                Player player = m_9236_().m_45930_(this, 18.0D);
                if (player != null) {
                    m_6710_(player);
                    if (m_20280_(player) < 2.25D && f_19796_.m_188503_(20) == 0) {
                        player.m_6469_(m_269291_().m_269333_(this), 1.0F);
                        madTimer--;
                        if (madTimer < 1) {
                            madTimer = f_19796_.m_188503_(5);
                            changeKittyState(7);
                        }
                    }
                } else {
                    changeKittyState(7);
                }
            }
            // Follows the partner only when it is beyond 25. After 500 ticks, a 1-in-50 chance per
            // tick sends the partner to 7 and this kitty to 19, so whichever kitty's check
            // succeeds first is the one that gives birth. A lost or changed partner sends it back
            // to 9, which restarts that state's 2000-tick limit.
            case 18 -> {
                if (mateTarget != null && mateTarget.m_6084_() && mateTarget.getKittyState() == 18) {
                    if (m_20280_(mateTarget) > 25.0D) {
                        m_21573_().m_5624_(mateTarget, 1.0D);
                    }
                    kittyTimer++;
                    if (kittyTimer > 500 && f_19796_.m_188503_(50) == 0) {
                        mateTarget.changeKittyState(7);
                        changeKittyState(19);
                    }
                } else {
                    changeKittyState(9);
                }
            }
            // Unlike state 3 this accepts any free visible bed, even an empty one, and entering it
            // moves the kitty to state 20.
            case 19 -> {
                if (f_19797_ % 20 == 0) {
                    MoCEntityKittyBed bed = findNearestBed(false);
                    if (bed != null) {
                        goToBedOrRide(bed, 20);
                    }
                }
            }
            // After 1000 ticks in a bed it has the kittens, leaves the bed and becomes a mother
            // (21). Leaving the bed early sends it back to 19 with its timer reset to zero.
            case 20 -> {
                if (m_20202_() instanceof MoCEntityKittyBed) {
                    kittyTimer++;
                    if (kittyTimer > 1000) {
                        spawnKittens();
                        m_8127_();
                        changeKittyState(21);
                    }
                } else {
                    changeKittyState(19);
                }
            }
            // A mother stays in state 21 for at least 2000 ticks and until no other kitty in state
            // 10 is within 24 by 8 by 24.
            case 21 -> {
                kittyTimer++;
                if (kittyTimer > 2000 && countNearbyKittens() < 1) {
                    changeKittyState(7);
                }
            }
            // State numbers above 22 are reset to content. Other states with no case here, such as
            // 6, 12 through 17 or -1, stay as they are until another path changes them.
            default -> {
                if (getKittyState() > 22) {
                    changeKittyState(7);
                }
            }
        }

        // While carried, the kitty turns to the player's yaw plus 90 degrees. A crouching player
        // drops it and it becomes content; the passenger update below applies the same rule.
        if (m_20202_() instanceof Player player) {
            m_146922_(player.m_146908_() + 90.0F);
            f_20883_ = m_146908_();
            f_20885_ = m_146908_();
            if (player.m_6144_()) {
                m_8127_();
                changeKittyState(7);
            }
        }
    }

    /**
     * Works only for a live tamed kitty with a pending litter need; wild kitties ignore the flag.
     */
    private void tickLitterBoxUse() {
        if (!needsLitterBox || !isMoCTamed() || !m_6084_()) {
            return;
        }
        // Riding a box counts as using it. After more than 300 ticks it marks the box used, clears
        // the need and all litter state, dismounts, and returns a kitty still in state 5 to
        // content.
        if (m_20202_() instanceof MoCEntityLitterBox litterBox) {
            litterUseTimer++;
            m_21573_().m_26573_();
            setSitting(true);
            if (litterUseTimer > 300) {
                litterBox.setUsedLitter(true);
                needsLitterBox = false;
                litterTarget = null;
                litterUseTimer = 0;
                m_8127_();
                setSitting(false);
                if (getKittyState() == 5) {
                    changeKittyState(7);
                }
                m_5496_(sound("kittylitter", SoundEvents.f_11785_), 0.6F, 1.0F);
            }
            return;
        }

        // The use count is reset whenever the kitty is not in a box, so a visit that is cut short
        // starts again from zero.
        litterUseTimer = 0;
        // The search runs only every 20 ticks and only when there is no cached box or the cached
        // box has become taken, used, dead or hidden.
        if (f_19797_ % 20 == 0 && (litterTarget == null || !isUsableLitterBox(litterTarget))) {
            litterTarget = findCleanLitterBox();
        }
        if (litterTarget == null) {
            return;
        }
        // Paths to the box until within 4 and only then tries to mount it, marking the kitty as
        // sitting if that works.
        if (m_20280_(litterTarget) > 4.0D) {
            m_21573_().m_5624_(litterTarget, 1.0D);
        } else if (m_7998_(litterTarget, true)) {
            setSitting(true);
        }
    }

    /**
     * Returns the closest bed within 18 that is alive, has no rider, can be seen and, when
     * needsFood is set, holds food or milk. Returns null when none qualifies.
     */
    @Nullable
    private MoCEntityKittyBed findNearestBed(boolean needsFood) {
        return m_9236_().m_6443_(MoCEntityKittyBed.class, m_20191_().m_82400_(18.0D), bed ->
                        bed.m_6084_() && !bed.m_20160_() && (!needsFood || bed.getHasFood() || bed.getHasMilk()) && m_142582_(bed)).stream()
                .min(Comparator.comparingDouble(this::m_20280_))
                .orElse(null);
    }

    /**
     * Remembers the bed and paths toward it until within 4. Only a successful mount changes the
     * state; sitting is set after the state change because changeKittyState clears it.
     */
    private void goToBedOrRide(MoCEntityKittyBed bed, int nextState) {
        bedTarget = bed;
        if (m_20280_(bed) > 4.0D) {
            m_21573_().m_5624_(bed, 1.0D);
        } else if (m_7998_(bed, true)) {
            changeKittyState(nextState);
            setSitting(true);
        }
    }

    /**
     * Searches a 16 by 6 by 16 area for the nearest other live adult that is also in state 9, so
     * both kitties must be ready at the same time.
     */
    @Nullable
    private MoCEntityKitty findMate() {
        return m_9236_().m_6443_(MoCEntityKitty.class, m_20191_().m_82377_(16.0D, 6.0D, 16.0D), kitty ->
                        kitty != this && kitty.m_6084_() && kitty.isMoCAdult() && kitty.getKittyState() == 9).stream()
                .min(Comparator.comparingDouble(this::m_20280_))
                .orElse(null);
    }

    /**
     * Has one to three kittens at the mother's position. Each kitten gets the mother's type with a
     * 1-in-2 chance and otherwise a random type from 1 to 8, is made non-adult with a baby age,
     * and starts in state 10. A kitten that fails to be created is skipped without trying again.
     */
    private void spawnKittens() {
        if (!(m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        int count = f_19796_.m_188503_(3) + 1;
        for (int i = 0; i < count; i++) {
            MoCEntityKitty baby = ModEntities.KITTY.get().m_20615_(serverLevel);
            if (baby == null) {
                continue;
            }
            int babyType = f_19796_.m_188503_(2) == 0 ? getKittyType() : f_19796_.m_188503_(8) + 1;
            baby.setKittyType(babyType);
            baby.m_7678_(m_20185_(), m_20186_(), m_20189_(), m_146908_(), 0.0F);
            baby.setMoCAdult(false);
            baby.setMoCBabyAge();
            baby.changeKittyState(10);
            serverLevel.m_7967_(baby);
            m_5496_(SoundEvents.f_11752_, 1.0F, 1.0F);
        }
    }

    /**
     * Counts every other kitty in state 10 within the box, whoever its mother is.
     */
    private int countNearbyKittens() {
        return m_9236_().m_6443_(MoCEntityKitty.class, m_20191_().m_82377_(24.0D, 8.0D, 24.0D), kitty ->
                kitty != this && kitty.getKittyState() == 10).size();
    }

    /**
     * Returns the nearest box within 18 that passes isUsableLitterBox, or null. Ties keep the
     * first box found, because only a strictly smaller distance replaces the current one.
     */
    @Nullable
    private MoCEntityLitterBox findCleanLitterBox() {
        MoCEntityLitterBox nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (MoCEntityLitterBox litterBox : m_9236_().m_45976_(MoCEntityLitterBox.class, m_20191_().m_82400_(18.0D))) {
            if (!isUsableLitterBox(litterBox)) {
                continue;
            }
            double distance = m_20280_(litterBox);
            if (distance < nearestDistance) {
                nearest = litterBox;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    /**
     * A box is usable only when it exists, is alive, has no rider, has not been used and can be
     * seen from the kitty.
     */
    private boolean isUsableLitterBox(MoCEntityLitterBox litterBox) {
        return litterBox != null && litterBox.m_6084_() && !litterBox.m_20160_() && !litterBox.getUsedLitter() && m_142582_(litterBox);
    }

    /**
     * Returns false when the mod has no registered medallion item, so taming cannot happen without
     * one.
     */
    private boolean isMedallion(ItemStack stack) {
        return !stack.m_41619_() && ModItems.LEGACY_ITEMS.containsKey("medallion") && stack.m_150930_(ModItems.LEGACY_ITEMS.get("medallion").get());
    }

    private boolean isWoolBall(ItemStack stack) {
        return !stack.m_41619_() && ModItems.LEGACY_ITEMS.containsKey("woolball") && stack.m_150930_(ModItems.LEGACY_ITEMS.get("woolball").get());
    }

    /**
     * Cooked fish of either kind, one further vanilla item, and pet food when that item is
     * registered all count as food.
     */
    private boolean isKittyFood(ItemStack stack) {
        return isCookedFish(stack)
                || stack.m_150930_(Items.f_42502_)
                || ModItems.LEGACY_ITEMS.containsKey("petfood") && stack.m_150930_(ModItems.LEGACY_ITEMS.get("petfood").get());
    }

    private boolean isCookedFish(ItemStack stack) {
        return stack.m_150930_(Items.f_42530_) || stack.m_150930_(Items.f_42531_);
    }

    /**
     * Returning false for every stack keeps the base animal's food and breeding handling out, so
     * feeding goes only through the owner branch above.
     */
    @Override
    public boolean m_6898_(ItemStack stack) {
        return false;
    }

    /**
     * Breeding through the base animal gives a baby-aged kitten with the type of either parent,
     * chosen by a coin flip; it assumes the other parent is also a kitty.
     */
    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        MoCEntityKitty baby = ModEntities.KITTY.get().m_20615_(level);
        if (baby != null) {
            baby.setMoCBabyAge();
            baby.setKittyType(f_19796_.m_188499_() ? getKittyType() : ((MoCEntityKitty) otherParent).getKittyType());
        }
        return baby;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("KittyType", getKittyType());
        tag.m_128405_("KittyState", getKittyState());
        tag.m_128405_("Temper", getTemper());
        tag.m_128379_("Sitting", getIsSitting());
        tag.m_128379_("Hungry", getIsHungry());
        tag.m_128379_("AteTamingFish", hasEatenTamingFish());
        tag.m_128379_("HasWoolBall", hasWoolBall());
        tag.m_128379_("ShowEmote", getShowEmoteIcon());
        tag.m_128379_("NeedsLitterBox", needsLitterBox);
        tag.m_128379_("MoCTamed", isMoCTamed());
        tag.m_128379_("HasMedallion", hasMedallion());
        tag.m_128405_("MoCAge", getMoCAge());
        tag.m_128379_("MoCAdult", isMoCAdult());
        UUID owner = getMoCOwnerId();
        if (owner != null) {
            tag.m_128362_("MoCOwner", owner);
        }
    }

    /**
     * Restores saved values with fallbacks. Type is clamped to 0 through 11, a missing state
     * becomes 1, a missing age 40, a missing adult flag true, and a missing owner null.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setKittyType(Mth.m_14045_(tag.m_128451_("KittyType"), 0, 11));
        setKittyState(tag.m_128441_("KittyState") ? tag.m_128451_("KittyState") : 1);
        setTemper(tag.m_128451_("Temper"));
        setSitting(tag.m_128471_("Sitting"));
        setHungry(tag.m_128471_("Hungry"));
        setAteTamingFish(tag.m_128471_("AteTamingFish"));
        setHasWoolBall(tag.m_128471_("HasWoolBall"));
        setShowEmoteIcon(tag.m_128471_("ShowEmote"));
        needsLitterBox = tag.m_128471_("NeedsLitterBox");
        setMoCTamed(tag.m_128471_("MoCTamed"));
        setHasMedallion(tag.m_128471_("HasMedallion"));
        setMoCAge(tag.m_128441_("MoCAge") ? tag.m_128451_("MoCAge") : 40);
        setMoCAdult(!tag.m_128441_("MoCAdult") || tag.m_128471_("MoCAdult"));
        setMoCOwnerId(tag.m_128403_("MoCOwner") ? tag.m_128342_("MoCOwner") : null);
    }

    /**
     * Picks the ambient sound from the state and falls back to the given vanilla sound when the
     * named mod sound is not found. For example, a kitty eating in a bed (state 4) uses the milk
     * sound when the bed holds milk and the fish sound otherwise.
     */
    @Override
    protected SoundEvent m_7515_() {
        return switch (getKittyState()) {
            case 12, 18 -> sound("kittypurr", SoundEvents.f_11792_);
            case 3 -> sound("kittyfood", SoundEvents.f_11785_);
            case 6 -> sound("kittyeatingm", SoundEvents.f_11785_);
            case 4 -> sound(m_20202_() instanceof MoCEntityKittyBed bed && bed.getHasMilk() ? "kittyeatingm" : "kittyeatingf", SoundEvents.f_11788_);
            case 17 -> sound("kittytrapped", SoundEvents.f_11786_);
            case 13 -> sound("kittyupset", SoundEvents.f_11789_);
            case 10 -> sound("kittengrunt", SoundEvents.f_11785_);
            default -> sound("kittygrunt", SoundEvents.f_11785_);
        };
    }

    /**
     * Kittens in state 10 use the kitten sound variants for hurt and death; every other state uses
     * the adult sounds.
     */
    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return getKittyState() == 10 ? sound("kittenhurt", SoundEvents.f_11791_) : sound("kittyhurt", SoundEvents.f_11791_);
    }

    @Override
    protected SoundEvent m_5592_() {
        return getKittyState() == 10 ? sound("kittendying", SoundEvents.f_11787_) : sound("kittydying", SoundEvents.f_11787_);
    }

    /**
     * Looks up a mod sound by name and uses the fallback only when the lookup returns null.
     */
    private SoundEvent sound(String name, SoundEvent fallback) {
        SoundEvent sound = ModSounds.get(name);
        return sound == null ? fallback : sound;
    }

    public int getKittyType() {
        return f_19804_.m_135370_(KITTY_TYPE);
    }

    /**
     * Clamps to 0 through 11, so values such as 12 or -3 end up as 11 and 0.
     */
    public void setKittyType(int type) {
        f_19804_.m_135381_(KITTY_TYPE, Mth.m_14045_(type, 0, 11));
    }

    public int getKittyState() {
        return f_19804_.m_135370_(KITTY_STATE);
    }

    public void setKittyState(int state) {
        f_19804_.m_135381_(KITTY_STATE, state);
    }

    /**
     * The central way to move between states. It clears sitting, both timers, the bed and litter
     * targets, the attack target and the current path; the partner reference is the only per-state
     * field left untouched.
     */
    public void changeKittyState(int state) {
        setKittyState(state);
        setSitting(false);
        kittyTimer = 0;
        litterUseTimer = 0;
        bedTarget = null;
        litterTarget = null;
        m_6710_(null);
        m_21573_().m_26573_();
    }

    public int getTemper() {
        return f_19804_.m_135370_(TEMPER);
    }

    public void setTemper(int temper) {
        f_19804_.m_135381_(TEMPER, temper);
    }

    public boolean getIsSitting() {
        return f_19804_.m_135370_(SITTING);
    }

    public void setSitting(boolean sitting) {
        f_19804_.m_135381_(SITTING, sitting);
    }

    public boolean getIsHungry() {
        return f_19804_.m_135370_(HUNGRY);
    }

    public void setHungry(boolean hungry) {
        f_19804_.m_135381_(HUNGRY, hungry);
    }

    public boolean hasEatenTamingFish() {
        return f_19804_.m_135370_(ATE_TAMING_FISH);
    }

    public void setAteTamingFish(boolean ateFish) {
        f_19804_.m_135381_(ATE_TAMING_FISH, ateFish);
    }

    public boolean hasWoolBall() {
        return f_19804_.m_135370_(HAS_WOOL_BALL);
    }

    public void setHasWoolBall(boolean hasWoolBall) {
        f_19804_.m_135381_(HAS_WOOL_BALL, hasWoolBall);
    }

    public boolean getIsSwinging() {
        return f_20911_;
    }

    public boolean getShowEmoteIcon() {
        return f_19804_.m_135370_(SHOW_EMOTE);
    }

    public void setShowEmoteIcon(boolean show) {
        f_19804_.m_135381_(SHOW_EMOTE, show);
    }

    /**
     * Maps each state to a texture path under the mocreatures namespace; for example, states 9 and
     * 18 share emoticon_9, and any state not listed uses emoticon_1.
     */
    public ResourceLocation getEmoteIcon() {
        String name = switch (getKittyState()) {
            case 3 -> "emoticon_3";
            case 4 -> "emoticon_4";
            case 5 -> "emoticon_5";
            case 7 -> "emoticon_7";
            case 8 -> "emoticon_8";
            case 9, 18 -> "emoticon_9";
            case 10, 21 -> "emoticon_10";
            case 11 -> "emoticon_11";
            case 12 -> "emoticon_12";
            case 13 -> "emoticon_13";
            case 16 -> "emoticon_16";
            case 17 -> "emoticon_17";
            case 19, 20 -> "emoticon_19";
            case -1 -> "emoticon_blank";
            default -> "emoticon_1";
        };
        return ResourceLocation.fromNamespaceAndPath("mocreatures", "textures/misc/" + name + ".png");
    }

    /**
     * Reports climbing only in state 16 and only while the synced climbing flag is also set.
     */
    public boolean climbingTree() {
        return getKittyState() == 16 && f_19804_.m_135370_(CLIMBING);
    }

    public boolean upsideDown() {
        return getKittyState() == 14;
    }

    public boolean onMaBack() {
        return getKittyState() == 15;
    }

    @Override
    public void m_6083_() {
        super.m_6083_();
        if (m_20202_() instanceof Player player) {
            m_146922_(player.m_146908_() + 90.0F);
            f_20883_ = m_146908_();
            f_20885_ = m_146908_();
            if (player.m_6144_()) {
                m_8127_();
                changeKittyState(7);
            }
        }
    }

    /**
     * The riding offset changes only while carried by a player: +0.4 for a kitten, -0.1 for state
     * 14 and +0.1 for state 15.
     */
    @Override
    public double m_6049_() {
        if (m_20202_() instanceof Player) {
            if (getKittyState() == 10) {
                return super.m_6049_() + 0.4D;
            }
            if (upsideDown()) {
                return super.m_6049_() - 0.1D;
            }
            if (onMaBack()) {
                return super.m_6049_() + 0.1D;
            }
        }
        return super.m_6049_();
    }

    private boolean pickable() {
        int state = getKittyState();
        return state != 13 && state != 14 && state != 15 && state != 19 && state != 20 && state != 21;
    }

    /**
     * Beside sitting, several states count as stopped, and the follow goal will not start while
     * any of them is active.
     */
    public boolean isMovementCeased() {
        return getIsSitting()
                || getKittyState() == 6
                || getKittyState() == 12
                || getKittyState() == 14
                || getKittyState() == 17
                || getKittyState() == 20
                || getKittyState() == 23;
    }

    /**
     * Runs the reactions only after the base damage succeeds, and ignores damage with no living
     * attacker or caused by the kitty itself.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!super.m_6469_(source, amount)) {
            return false;
        }
        Entity attacker = source.m_7639_();
        if (!(attacker instanceof LivingEntity living) || attacker == this) {
            return true;
        }
        // A hurt kitten calls a nearby mother to defend it.
        if (getKittyState() == 10) {
            // A hurt kitten sets the attacker as the target of the first kitty found nearby in
            // state 21 and skips its own reaction. With no mother nearby it carries on to the
            // checks below.
            for (MoCEntityKitty kitty : m_9236_().m_6443_(MoCEntityKitty.class, m_20191_().m_82377_(16.0D, 6.0D, 16.0D), other -> other.getKittyState() == 21)) {
                kitty.m_6710_(living);
                return true;
            }
        }
        // A player triggers the state-based reaction when temper is 2, or when temper is 0 and a
        // 1-in-2 roll passes. States below 2 strike back, birth states strike back and stand up,
        // and other states except kittens become angry. Any other attacker, including a player
        // facing temper 1 or temper 25, is simply targeted.
        if (attacker instanceof Player && (getTemper() == 2 || getTemper() == 0 && f_19796_.m_188503_(2) == 0)) {
            if (getKittyState() < 2) {
                m_6710_(living);
            } else if (getKittyState() == 19 || getKittyState() == 20 || getKittyState() == 21) {
                m_6710_(living);
                setSitting(false);
            } else if (getKittyState() > 1 && getKittyState() != 10) {
                changeKittyState(13);
            }
        } else {
            m_6710_(living);
        }
        return true;
    }

    /**
     * On the server the stored medallion is dropped and the flag cleared before the base death
     * handling runs.
     */
    @Override
    public void m_6667_(DamageSource source) {
        if (!m_9236_().f_46443_ && hasMedallion() && ModItems.LEGACY_ITEMS.containsKey("medallion")) {
            m_19983_(new ItemStack(ModItems.LEGACY_ITEMS.get("medallion").get()));
            setHasMedallion(false);
        }
        super.m_6667_(source);
    }

    /**
     * The arm swing is shown except while mating or as a kitten. Real melee damage is blocked for
     * angry kitties against players, mating kitties against other kitties, and every kitten; an
     * angry kitty deals its damage in the state tick instead.
     */
    @Override
    public boolean m_7327_(Entity target) {
        if (getKittyState() != 18 && getKittyState() != 10) {
            m_6674_(InteractionHand.MAIN_HAND);
        }
        if (getKittyState() == 13 && target instanceof Player
                || getKittyState() == 18 && target instanceof MoCEntityKitty
                || getKittyState() == 10) {
            return false;
        }
        return super.m_7327_(target);
    }

    /**
     * Returns false whatever the fall distance or multiplier.
     */
    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
        return false;
    }

    /**
     * The eye height is set at 80 percent of the height given by the dimensions for the pose.
     */
    @Override
    protected float m_6431_(Pose pose, EntityDimensions size) {
        return size.f_20378_ * 0.8F;
    }

    @Override
    public boolean isMoCTamed() {
        return f_19804_.m_135370_(TAMED);
    }

    @Override
    public void setMoCTamed(boolean tamed) {
        f_19804_.m_135381_(TAMED, tamed);
    }

    public boolean hasMedallion() {
        return f_19804_.m_135370_(HAS_MEDALLION);
    }

    public void setHasMedallion(boolean hasMedallion) {
        f_19804_.m_135381_(HAS_MEDALLION, hasMedallion);
    }

    @Nullable
    @Override
    public UUID getMoCOwnerId() {
        return f_19804_.m_135370_(OWNER).orElse(null);
    }

    @Override
    public void setMoCOwnerId(@Nullable UUID ownerId) {
        f_19804_.m_135381_(OWNER, Optional.ofNullable(ownerId));
    }

    @Override
    public int getMoCAge() {
        return f_19804_.m_135370_(MOC_AGE);
    }

    /**
     * Age is clamped between the minimum of 40 here and the maximum from getMoCMaxAge.
     */
    @Override
    public void setMoCAge(int age) {
        f_19804_.m_135381_(MOC_AGE, Mth.m_14045_(age, getMoCMinAge(), getMoCMaxAge()));
    }

    @Override
    public boolean isMoCAdult() {
        return f_19804_.m_135370_(MOC_ADULT);
    }

    @Override
    public void setMoCAdult(boolean adult) {
        f_19804_.m_135381_(MOC_ADULT, adult);
    }

    @Override
    public int getMoCMinAge() {
        return 40;
    }

    @Override
    public int getMoCGrowthChance() {
        return 250;
    }

    /**
     * Makes a kitten keep near an adult kitty; it takes only the movement flag, so looking around
     * is not blocked.
     */
    private static class FollowAdultGoal extends Goal {
        private final MoCEntityKitty kitty;
        private MoCEntityKitty adult;

        FollowAdultGoal(MoCEntityKitty kitty) {
            this.kitty = kitty;
            m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        /**
         * Only starts for a non-adult that is not stopped. It picks the nearest other adult kitty
         * within 8 by 4 by 8, and fails when there is none.
         */
        @Override
        public boolean m_8036_() {
            if (kitty.isMoCAdult() || kitty.isMovementCeased()) {
                return false;
            }
            adult = kitty.m_9236_().m_6443_(MoCEntityKitty.class, kitty.m_20191_().m_82377_(8.0D, 4.0D, 8.0D), other ->
                            other != kitty && other.isMoCAdult())
                    .stream()
                    .min(Comparator.comparingDouble(kitty::m_20280_))
                    .orElse(null);
            return adult != null;
        }

        /**
         * Keeps following while the chosen adult is alive and farther than 4; once the kitten is
         * within that range the goal ends and its stop step halts the path.
         */
        @Override
        public boolean m_8045_() {
            return adult != null && adult.m_6084_() && kitty.m_20280_(adult) > 4.0D;
        }

        @Override
        public void m_8037_() {
            kitty.m_21573_().m_5624_(adult, 1.0D);
        }

        /**
         * Drops the adult reference so the next start searches again, and stops the path so the
         * kitten does not keep moving toward a spot it has already reached.
         */
        @Override
        public void m_8041_() {
            adult = null;
            kitty.m_21573_().m_26573_();
        }
    }
}
