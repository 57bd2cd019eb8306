/*
 * Defines a tameable, rideable ostrich mob whose behaviour hangs on a synced type number from 1 to
 * 8. That type picks the texture, max health, riding speed, flight, fire immunity and death drops.
 * Each AI step advances short animation counters and recomputes movement speed; on the server it
 * also ages the bird, lays and guards eggs and slowly heals tamed birds. The travel override turns
 * the rider's input, plus the pending-jump flag set by the jump callbacks, into ground or flight
 * motion. Player interaction is one ordered chain of item checks where the first matching branch
 * returns, and the lasting state is written to NBT and read back under fixed keys.
 */
package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.MoCCraftedSaddleEvents;
import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.belrador.mocreatures_revival.entity.MoCSaddledPet;
import com.belrador.mocreatures_revival.entity.item.MoCEntityEgg;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.OpenPetNameScreenPacket;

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
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class MoCEntityOstrich extends TamableAnimal implements MoCSaddledPet, MoCGradualGrowth, PlayerRideableJumping
{
    /**
     * Raw type as stored: 0 means not chosen yet, and getOstrichType reads it as 3; any other
     * value is clamped to 1..8 by setOstrichType.
     */
    private static final EntityDataAccessor<Integer> OSTRICH_TYPE = SynchedEntityData.m_135353_(MoCEntityOstrich.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> RIDEABLE = SynchedEntityData.m_135353_(MoCEntityOstrich.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> CHESTED = SynchedEntityData.m_135353_(MoCEntityOstrich.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> HIDING = SynchedEntityData.m_135353_(MoCEntityOstrich.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> EGG_WATCHING = SynchedEntityData.m_135353_(MoCEntityOstrich.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> HELMET = SynchedEntityData.m_135353_(MoCEntityOstrich.class, EntityDataSerializers.f_135028_);
    /**
     * Flag dye id; -1 means no flag has been dyed.
     */
    private static final EntityDataAccessor<Integer> FLAG_COLOR = SynchedEntityData.m_135353_(MoCEntityOstrich.class, EntityDataSerializers.f_135028_);
    /**
     * Growth age read and written through the MoCGradualGrowth interface; setMoCAge clamps it to
     * that interface's min and max.
     */
    private static final EntityDataAccessor<Integer> MOC_AGE = SynchedEntityData.m_135353_(MoCEntityOstrich.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> MOC_ADULT = SynchedEntityData.m_135353_(MoCEntityOstrich.class, EntityDataSerializers.f_135035_);

    /**
     * The public counters run as simple timers: a value of 1 starts them, tickCounters adds one
     * per tick and sets them back to 0 after a fixed limit, and 0 means idle.
     */
    public int mouthCounter;
    public int wingCounter;
    public int jumpCounter;
    public int sprintCounter;
    public int transformCounter;
    /**
     * Type (5..8) to switch to when transformCounter runs out; 0 means no change is pending.
     */
    public int transformType;
    /**
     * Set by feeding; lets a type 2 bird lay one egg and is cleared once the egg is laid.
     */
    public boolean canLayEggs;

    /**
     * Set by the rider's jump callback and consumed by the next ridden travel tick.
     */
    private boolean jumpPending;
    /**
     * Ticks left before egg laying can be attempted; counted down only while laying is allowed.
     */
    private int eggCounter;
    private int hidingCounter;

    public MoCEntityOstrich(EntityType<? extends MoCEntityOstrich> type, Level worldIn)
    {
        super(type, worldIn);
        // Sets the experience reward, a first egg delay of 1000 to 1999 ticks, and a step height
        // of one block.
        this.f_21364_ = 5;
        this.eggCounter = this.f_19796_.m_188503_(1000) + 1000;
        this.m_274367_(1.0F);
    }

    @Override
    protected void m_8097_()
    {
        super.m_8097_();
        // Registers the default of every synced field; these defaults make a new bird an untyped,
        // unsaddled adult with no flag.
        this.f_19804_.m_135372_(OSTRICH_TYPE, 0);
        this.f_19804_.m_135372_(RIDEABLE, false);
        this.f_19804_.m_135372_(CHESTED, false);
        this.f_19804_.m_135372_(HIDING, false);
        this.f_19804_.m_135372_(EGG_WATCHING, false);
        this.f_19804_.m_135372_(HELMET, 0);
        this.f_19804_.m_135372_(FLAG_COLOR, -1);
        this.f_19804_.m_135372_(MOC_AGE, 100);
        this.f_19804_.m_135372_(MOC_ADULT, true);
    }

    @Override
    protected void m_8099_()
    {
        // Lower numbers run first: floating and sitting on command come before following the
        // owner, wandering and looking at players.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        // Follows the owner at normal speed, starting beyond 6 blocks and stopping within 2.
        this.f_21345_.m_25352_(4, new FollowOwnerGoal(this, 1.0D, 6.0F, 2.0F, false));
        this.f_21345_.m_25352_(6, new RandomStrollGoal(this, 1.0D, 80));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
    }

    public static AttributeSupplier.Builder createAttributes()
    {
        // Base attribute values. Max health 35 is replaced per type by refreshStats, and movement
        // speed is overwritten every tick by updateMotion.
        return Animal.m_21183_()
                .m_22268_(Attributes.f_22276_, 35.0D)
                .m_22268_(Attributes.f_22279_, 0.28D)
                .m_22268_(Attributes.f_22281_, 3.0D)
                .m_22268_(Attributes.f_22282_, 0.0D)
                .m_22268_(Attributes.f_22277_, 16.0D);
    }

    public static boolean canSpawn(EntityType<MoCEntityOstrich> type, LevelAccessor worldIn, MobSpawnType reason, BlockPos pos, RandomSource random)
    {
        // A spawn egg always succeeds; any other reason falls back to the standard animal spawn
        // rules.
        return reason == MobSpawnType.SPAWN_EGG || Animal.m_218104_(type, worldIn, reason, pos, random);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor worldIn, DifficultyInstance difficultyIn, MobSpawnType reason, @Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag)
    {
        SpawnGroupData data = super.m_6518_(worldIn, difficultyIn, reason, spawnDataIn, dataTag);
        // Runs after the base spawn setup so the rolled type and its max health are in place
        // before the bird enters the world.
        this.selectType();
        return data;
    }

    public void selectType()
    {
        // A bird that already has a type, for example one set by a spawn egg's data or by loading,
        // keeps it and only gets its max health refreshed.
        if (this.getOstrichTypeRaw() != 0)
        {
            this.refreshStats();
            return;
        }

        // The roll is 0..99, so type 1 takes 0–20 (21%), type 2 takes 21–65 (45%), type 3 takes
        // 66–95 (30%) and type 4 takes 96–99 (4%).
        int roll = this.f_19796_.m_188503_(100);
        if (roll <= 20)
        {
            this.setOstrichType(1);
        }
        else if (roll <= 65)
        {
            this.setOstrichType(2);
        }
        else if (roll <= 95)
        {
            this.setOstrichType(3);
        }
        else
        {
            this.setOstrichType(4);
        }
    }

    @Override
    public void m_8107_()
    {
        super.m_8107_();
        // Counters and motion also run on the client, so animation timers and speed stay in step
        // on both sides.
        this.tickCounters();
        this.updateMotion();

        if (!this.m_9236_().f_46443_)
        {
            this.tickMoCGrowth(this.f_19796_);
            // A chick (type 1) that has grown up is reset to untyped and rolled again; if the roll
            // gives 1 again, the same check rolls once more on the next tick.
            if (this.getOstrichType() == 1 && this.isMoCAdult())
            {
                this.setOstrichType(0);
                this.selectType();
            }
            this.tickEggLaying();
            this.tickEggWatching();

            // A tamed, injured bird has a 1 in 300 chance each tick to heal 1 point.
            if (this.m_21824_() && this.f_19796_.m_188503_(300) == 0 && this.m_21223_() < this.m_21233_())
            {
                this.m_5634_(1.0F);
            }
        }
    }

    private void tickCounters()
    {
        // Each check adds one only while the counter is active. Example: mouthCounter set to 1
        // shows 1..20 and returns to 0 on the tick it would reach 21.
        if (this.mouthCounter > 0 && ++this.mouthCounter > 20)
        {
            this.mouthCounter = 0;
        }
        if (this.wingCounter > 0 && ++this.wingCounter > 80)
        {
            this.wingCounter = 0;
        }
        if (this.jumpCounter > 0 && ++this.jumpCounter > 8)
        {
            this.jumpCounter = 0;
        }
        if (this.sprintCounter > 0 && ++this.sprintCounter > 300)
        {
            this.sprintCounter = 0;
        }
        // When a transform finishes, the pending type is applied through setOstrichType, which
        // also resets max health.
        if (this.transformCounter > 0 && ++this.transformCounter > 100)
        {
            this.transformCounter = 0;
            if (this.transformType != 0)
            {
                this.setOstrichType(this.transformType);
                this.transformType = 0;
            }
        }
    }

    private void updateMotion()
    {
        // Speed is recomputed every tick from the type: type 3 has custom speed 1.1, giving 0.25 +
        // 1.1 × 0.08 = 0.338.
        this.m_21051_(Attributes.f_22279_).m_22100_(0.25D + this.getCustomSpeed() * 0.08D);
        if (this.getHiding())
        {
            // While hiding, body and head yaw are pinned to the body's facing so the bird does not
            // turn its head.
            this.f_20883_ = this.f_20885_ = this.m_146908_();
        }

        // A ridden flyer falling faster than 0.08 per tick has its fall distance cleared and its
        // downward speed cut to 55%, giving a glide.
        if (this.isFlyer() && this.m_20160_() && !this.m_20096_() && this.m_20184_().f_82480_ < -0.08D)
        {
            this.f_19789_ = 0.0F;
            this.m_20256_(this.m_20184_().m_82542_(1.0D, 0.55D, 1.0D));
        }
    }

    @Override
    public void m_7023_(Vec3 travelVector)
    {
        // Only a living player in the controlling seat steers; any other case uses the normal
        // travel below.
        if (this.m_6084_() && this.m_20160_() && this.m_6688_() instanceof Player rider)
        {
            // The bird copies the rider's yaw and half the pitch, and sets the previous and
            // body/head rotations to match so rendering does not lerp from the old heading.
            this.m_146922_(rider.m_146908_());
            this.m_146926_(rider.m_146909_() * 0.5F);
            this.f_19859_ = this.m_146908_();
            this.f_19860_ = this.m_146909_();
            this.f_20883_ = this.m_146908_();
            this.f_20885_ = this.m_146908_();

            float strafe = rider.f_20900_ * 0.5F;
            float forward = rider.f_20902_;
            // Backward input is cut to a quarter, so reversing is slow; strafing is already halved
            // above.
            if (forward <= 0.0F)
            {
                forward *= 0.25F;
            }

            // Both horizontal inputs are scaled by the type's speed, so sprint boosts and
            // slowdowns from getCustomSpeed apply to the rider's steering too.
            Vec3 riderInput = new Vec3(strafe * this.getCustomSpeed(), travelVector.f_82480_, forward * this.getCustomSpeed());

            if (this.jumpPending)
            {
                if (this.isFlyer())
                {
                    Vec3 motion = this.m_20184_();
                    // A flyer's jump adds 0.8 to upward speed, capped at 0.95, and works in
                    // mid-air as well.
                    this.m_20334_(motion.f_82479_, Math.min(motion.f_82480_ + this.flyerThrust(), 0.95D), motion.f_82481_);
                    // Only type 6 gets a forward push, 0.5 along its facing from the yaw's sine
                    // and cosine, when it flaps off the ground.
                    if (this.selfPropelledFlyer() && this.isOnAir())
                    {
                        float sin = Mth.m_14031_(this.m_146908_() * 0.017453292F);
                        float cos = Mth.m_14089_(this.m_146908_() * 0.017453292F);
                        this.m_20256_(this.m_20184_().m_82520_(-0.5F * sin, 0.0D, 0.5F * cos));
                    }
                    this.flapWings();
                    this.f_19789_ = 0.0F;
                }
                else if (this.m_20096_())
                {
                    this.m_20334_(this.m_20184_().f_82479_, 0.42D, this.m_20184_().f_82481_);
                    this.jumpCounter = 1;
                }

                // The request is dropped even when it could not be used, for example a non-flyer
                // asked to jump in mid-air.
                this.jumpPending = false;
                this.f_19812_ = true;
            }

            // Airborne flyers move by their own velocity and take steering with a small factor
            // (0.96 / 10 = 0.096). Velocity is then damped to 96% sideways and 89% vertically plus
            // a 0.055 lift; a vertical speed of -0.2 becomes -0.2 × 0.89 + 0.055 = -0.123.
            if (this.isFlyer() && !this.m_20096_() && this.isOnAir())
            {
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_19920_(this.flyerFriction() / 10.0F, riderInput);
                this.m_20256_(this.m_20184_().m_82542_(this.flyerFriction(), this.myFallSpeed(), this.flyerFriction()).m_82520_(0.0D, 0.055D, 0.0D));
            }
            else
            {
                // On the ground, the attribute speed set in updateMotion drives the standard
                // travel with the rider's input.
                this.m_7910_((float) this.m_21133_(Attributes.f_22279_));
                super.m_7023_(riderInput);
            }

            if (this.m_20096_())
            {
                this.jumpPending = false;
            }
            return;
        }

        super.m_7023_(travelVector);
    }

    private void tickEggLaying()
    {
        // Short-circuiting means the countdown only runs while laying is allowed. Once it is at or
        // below zero, each tick has a 1 in 5 chance to go on to the checks below.
        if (this.canLayEggs && this.getOstrichType() == 2 && !this.getEggWatching() && --this.eggCounter <= 0 && this.f_19796_.m_188503_(5) == 0)
        {
            Player nearbyPlayer = this.m_9236_().m_45930_(this, 12.0D);
            // Laying needs a player within 12 blocks whose squared distance is under 10, roughly
            // 3.2 blocks.
            if (nearbyPlayer == null || nearbyPlayer.m_20280_(this) >= 10.0D)
            {
                return;
            }

            // Any bird of type 3 or higher, which includes an untyped one, counts as a male; with
            // one nearby, the egg is laid with a 3% chance per attempt.
            MoCEntityOstrich male = this.getClosestMaleOstrich(8.0D);
            if (male != null && this.f_19796_.m_188503_(100) < 3)
            {
                MoCEntityEgg egg = ModEntities.MOC_EGG.get().m_20615_(this.m_9236_());
                if (egg == null)
                {
                    return;
                }

                // Egg type 31 marks a tamed bird's egg and 30 a wild one; only 30 is guarded by
                // getWatchedEgg.
                int eggType = this.m_21824_() ? 31 : 30;
                egg.configure(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "ostrich"), 1, eggType, new CompoundTag());
                egg.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), 0.0F);
                this.m_9236_().m_7967_(egg);

                // A wild pair both start guarding the egg; tamed birds never guard.
                if (!this.m_21824_())
                {
                    this.setEggWatching(true);
                    male.setEggWatching(true);
                    this.openMouth();
                }

                this.m_5496_(SoundEvents.f_11752_, 1.0F, 1.0F);
                // The next attempt waits 2000 to 3999 ticks, and the bird has to be fed again
                // before it can lay.
                this.eggCounter = this.f_19796_.m_188503_(2000) + 2000;
                this.canLayEggs = false;
            }
        }
    }

    private void tickEggWatching()
    {
        if (!this.getEggWatching())
        {
            return;
        }

        // Any wild-type egg within 8 blocks is guarded, not only one laid by this bird. A guard
        // more than 2 blocks away (squared distance 4) walks to it at 1.2 speed.
        MoCEntityEgg egg = this.getWatchedEgg();
        if (egg != null)
        {
            if (this.m_20280_(egg) > 4.0D)
            {
                this.m_21573_().m_5624_(egg, 1.2D);
            }
            return;
        }

        // Once no wild egg is left nearby, guarding ends; a wild bird then targets a player within
        // 10 blocks, unless the difficulty is peaceful.
        this.setEggWatching(false);
        Player player = this.m_9236_().m_45930_(this, 10.0D);
        if (!this.m_21824_() && player != null && this.m_9236_().m_46791_() != Difficulty.PEACEFUL)
        {
            this.m_6710_(player);
            this.flapWings();
        }
    }

    @Nullable
    private MoCEntityOstrich getClosestMaleOstrich(double distance)
    {
        // -1 marks that no candidate has been found yet, so the first match is always taken and
        // later ones only replace it when they are closer.
        double best = -1.0D;
        MoCEntityOstrich found = null;
        for (MoCEntityOstrich ostrich : this.m_9236_().m_45976_(MoCEntityOstrich.class, this.m_20191_().m_82400_(distance)))
        {
            if (ostrich == this || ostrich.getOstrichType() < 3) continue;
            double dist = ostrich.m_20280_(this);
            if (best < 0.0D || dist < best)
            {
                best = dist;
                found = ostrich;
            }
        }
        return found;
    }

    @Nullable
    private MoCEntityEgg getWatchedEgg()
    {
        // Returns the first wild egg in the search box, not the closest one.
        for (MoCEntityEgg egg : this.m_9236_().m_45976_(MoCEntityEgg.class, this.m_20191_().m_82400_(8.0D)))
        {
            if (egg.getEggType() == 30) return egg;
        }
        return null;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand)
    {
        ItemStack stack = player.m_21120_(hand);

        // An empty hand mounts a saddled adult; sneaking or an existing rider passes the click on
        // to the base tamed-animal handling.
        if (stack.m_41619_())
        {
            if (this.getIsRideable() && this.isMoCAdult() && !this.m_20160_() && !player.m_36341_())
            {
                if (!this.m_9236_().f_46443_)
                {
                    player.m_20329_(this);
                    player.m_146922_(this.m_146908_());
                    player.m_146926_(this.m_146909_());
                    this.setHiding(false);
                }
                // The client gets a success result without changing state; the server does the
                // mounting.
                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }
            return super.m_6071_(player, hand);
        }

        // Branches below are tried in order and each returns on a match, so an item that fits
        // several of them only triggers the first.
        if (!this.m_21824_() && isLegacyItem(stack, "medallion"))
        {
            if (!this.m_9236_().f_46443_)
            {
                shrinkUnlessCreative(player, stack);
                tameMoCWithName(player);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // Feeding a wild type 2 bird its food item (the same item m_6898_ accepts) enables one
        // egg.
        if (!this.m_21824_() && this.getOstrichType() == 2 && stack.m_150930_(Items.f_42575_))
        {
            if (!this.m_9236_().f_46443_)
            {
                shrinkUnlessCreative(player, stack);
                this.canLayEggs = true;
                this.openMouth();
                playLegacySound("eating", SoundEvents.f_11912_);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // The whip toggles hiding on both sides without a server check, and only while nobody
        // rides.
        if (this.m_21824_() && isLegacyItem(stack, "whip") && !this.m_20160_())
        {
            this.setHiding(!this.getHiding());
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // Essences only work on tamed non-chicks; handleEssence returns false for other items, so
        // the chain goes on.
        if (this.m_21824_() && this.getOstrichType() > 1 && this.handleEssence(player, stack))
        {
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // Either the legacy horse saddle or the listed vanilla item saddles the bird; whether it
        // was a crafted saddle is recorded so the matching saddle drops on death.
        if (this.m_21824_() && this.getOstrichType() > 1 && !this.getIsRideable() && (isLegacyItem(stack, "horsesaddle") || stack.m_150930_(Items.f_42450_)))
        {
            if (!this.m_9236_().f_46443_)
            {
                shrinkUnlessCreative(player, stack);
                this.setRideable(true);
                MoCCraftedSaddleEvents.markCraftedSaddle(this, MoCCraftedSaddleEvents.isCraftedSaddle(stack));
                this.m_5496_(SoundEvents.f_12034_, 0.8F, 1.0F);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        if (this.m_21824_() && this.getOstrichType() > 1 && !this.getIsChested() && stack.m_150930_(Items.f_42009_))
        {
            if (!this.m_9236_().f_46443_)
            {
                shrinkUnlessCreative(player, stack);
                this.setIsChested(true);
                this.m_5496_(SoundEvents.f_11749_, 0.8F, 1.0F);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // Dyeing needs a chested bird, and each dye replaces the previous flag color.
        if (this.m_21824_() && this.getIsChested() && stack.m_41720_() instanceof DyeItem dyeItem)
        {
            if (!this.m_9236_().f_46443_)
            {
                shrinkUnlessCreative(player, stack);
                this.setFlagColor(dyeItem.m_41089_());
                this.m_5496_(SoundEvents.f_12642_, 0.8F, 1.0F);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // Any head-slot armor fits. The old helmet is dropped first, then the helmet index is set
        // and a single item is put in the head slot before the held stack shrinks.
        if (this.m_21824_() && this.getOstrichType() > 1 && stack.m_41720_() instanceof ArmorItem armor && armor.m_40402_() == EquipmentSlot.HEAD)
        {
            if (!this.m_9236_().f_46443_)
            {
                this.dropHelmet();
                this.setHelmet(this.helmetType(stack));
                this.m_8061_(EquipmentSlot.HEAD, stack.m_255036_(1));
                shrinkUnlessCreative(player, stack);
                this.m_5496_(SoundEvents.f_11675_, 0.8F, 1.0F);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // Reached when the held item matched no branch above; mounting here also checks that
        // starting to ride succeeded before copying the bird's rotation to the rider.
        if (this.getIsRideable() && this.isMoCAdult() && !this.m_20160_() && !player.m_36341_())
        {
            if (!this.m_9236_().f_46443_ && player.m_20329_(this))
            {
                player.m_146922_(this.m_146908_());
                player.m_146926_(this.m_146909_());
                this.setHiding(false);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        return super.m_6071_(player, hand);
    }

    private boolean handleEssence(Player player, ItemStack stack)
    {
        // Each essence maps to a type from 5 to 8; 0 means the item is not an essence.
        int targetType = 0;
        if (isLegacyItem(stack, "essencefire"))
        {
            targetType = 5;
        }
        else if (isLegacyItem(stack, "essencedarkness"))
        {
            targetType = 6;
        }
        else if (isLegacyItem(stack, "essenceundead"))
        {
            targetType = 7;
        }
        else if (isLegacyItem(stack, "essencelight"))
        {
            targetType = 8;
        }

        if (targetType == 0) return false;

        if (!this.m_9236_().f_46443_)
        {
            shrinkUnlessCreative(player, stack);
            // A fixed item is handed back per essence, dropped in the world when the inventory
            // cannot take it.
            if (!player.m_150109_().m_36054_(new ItemStack(Items.f_42590_)))
            {
                player.m_36176_(new ItemStack(Items.f_42590_), false);
            }
            // Using the essence of the bird's current type fully heals it instead of starting a
            // transform.
            if (this.getOstrichType() == targetType)
            {
                this.m_5634_(this.m_21233_());
            }
            else
            {
                this.transform(targetType);
            }
        }
        return true;
    }

    public void transform(int type)
    {
        // The target is clamped to 5..8, and the change waits about 100 ticks in tickCounters
        // before it is applied.
        this.transformType = Mth.m_14045_(type, 5, 8);
        this.transformCounter = 1;
        this.playLegacySound("transform", SoundEvents.f_12616_);
    }

    public ResourceLocation getOstrichTexture()
    {
        if (this.transformCounter > 0 && this.transformType > 4)
        {
            String transforming = this.textureName(this.transformType);
            // During a transform the target texture flashes more often over time. Counter 10 shows
            // it (10 % 5 == 0), counter 51 shows it (past 50, 51 % 3 == 0), and counter 76 shows
            // it (past 75, 76 % 4 == 0).
            if (this.transformCounter % 5 == 0 || this.transformCounter > 50 && this.transformCounter % 3 == 0 || this.transformCounter > 75 && this.transformCounter % 4 == 0)
            {
                return this.texture(transforming);
            }
        }
        return this.texture(this.textureName(this.getOstrichType()));
    }

    private String textureName(int type)
    {
        // Types 1–4 map to letters out of order (type 3 is "a", type 2 is "b", type 1 is "c");
        // unknown types fall back to type 3's texture.
        return switch (type)
        {
            case 1 -> "ostrichc";
            case 2 -> "ostrichb";
            case 3 -> "ostricha";
            case 4 -> "ostrichd";
            case 5 -> "ostriche";
            case 6 -> "ostrichf";
            case 7 -> "ostrichg";
            case 8 -> "ostrichh";
            default -> "ostricha";
        };
    }

    private ResourceLocation texture(String file)
    {
        return ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/" + file + ".png");
    }

    public int getOstrichType()
    {
        int type = this.getOstrichTypeRaw();
        // An untyped bird acts as type 3 everywhere the effective type is read.
        return type == 0 ? 3 : type;
    }

    public int getTypeMoC()
    {
        return this.getOstrichType();
    }

    public void setOstrichType(int type)
    {
        // Keeps 0 so an untyped state can be stored; other values are clamped, for example 12
        // becomes 8 and -3 becomes 1.
        int chosen = type == 0 ? 0 : Mth.m_14045_(type, 1, 8);
        this.f_19804_.m_135381_(OSTRICH_TYPE, chosen);
        this.refreshStats();
    }

    private int getOstrichTypeRaw()
    {
        return this.f_19804_.m_135370_(OSTRICH_TYPE);
    }

    private void refreshStats()
    {
        // Setting the base max health does not lower current health, so it is clamped by hand when
        // the new maximum is smaller.
        this.m_21051_(Attributes.f_22276_).m_22100_(this.calculateMaxHealth());
        if (this.m_21223_() > this.m_21233_())
        {
            this.m_21153_(this.m_21233_());
        }
    }

    private double calculateMaxHealth()
    {
        // Type 1 has 10 health, 2 has 20, 3 and 4 have 25, 5 and 6 have 35; types 7 and 8 fall to
        // the default of 20.
        return switch (this.getOstrichType())
        {
            case 1 -> 10.0D;
            case 2 -> 20.0D;
            case 3, 4 -> 25.0D;
            case 5, 6 -> 35.0D;
            default -> 20.0D;
        };
    }

    public double getCustomSpeed()
    {
        double speed = switch (this.getOstrichType())
        {
            case 3 -> 1.1D;
            case 4 -> 1.3D;
            case 5 -> 1.4D;
            default -> 0.8D;
        };
        // Values 1..199 give 1.5x and 201..300 give 0.5x; exactly 200 and 0 leave the base speed.
        // Type 4 at counter 50 gives 1.3 × 1.5 = 1.95.
        if (this.sprintCounter > 0 && this.sprintCounter < 200)
        {
            speed *= 1.5D;
        }
        else if (this.sprintCounter > 200)
        {
            speed *= 0.5D;
        }
        return speed;
    }

    public boolean isFlyer()
    {
        // Only the fire (5) and darkness (6) types fly; flight uses the thrust, friction and fall
        // factors below.
        return this.getOstrichType() == 5 || this.getOstrichType() == 6;
    }

    public boolean isOnAir()
    {
        return !this.m_20096_();
    }

    protected double myFallSpeed()
    {
        return 0.89D;
    }

    protected double flyerThrust()
    {
        return 0.8D;
    }

    protected float flyerFriction()
    {
        return 0.96F;
    }

    protected boolean selfPropelledFlyer()
    {
        return this.getOstrichType() == 6;
    }

    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source)
    {
        // Flyers never take fall damage.
        return this.isFlyer() ? false : super.m_142535_(distance, damageMultiplier, source);
    }

    @Nullable
    public LivingEntity m_6688_()
    {
        // The first passenger controls the bird only if it is a living entity.
        Entity passenger = this.m_146895_();
        return passenger instanceof LivingEntity living ? living : null;
    }

    @Override
    protected void m_19956_(Entity passenger, MoveFunction callback)
    {
        // Riders sit centred over the bird at the riding offset plus their own offset.
        if (this.m_20363_(passenger))
        {
            callback.m_20372_(passenger, this.m_20185_(), this.m_20186_() + this.m_6048_() + passenger.m_6049_(), this.m_20189_());
        }
    }

    @Override
    public double m_6048_()
    {
        // Seat height is 94.5% of the bird's current height.
        return this.m_20206_() * 0.945D;
    }

    @Override
    public void m_7888_(int jumpPower)
    {
        // A request made while jumpCounter is past 5 restarts the counter at 1 instead of jumping,
        // so the rider has to wait until tickCounters clears it.
        if (this.jumpCounter > 5)
        {
            this.jumpCounter = 1;
        }

        // Only an idle counter sets the pending flag that travel consumes; the jump power is
        // ignored.
        if (this.jumpCounter == 0)
        {
            this.jumpPending = true;
            this.jumpCounter = 1;
            if (this.isFlyer())
            {
                this.flapWings();
                this.playLegacySound("wingflap", SoundEvents.f_11893_);
            }
        }
    }

    @Override
    public boolean m_7132_()
    {
        return this.getIsRideable();
    }

    @Override
    public void m_7199_(int jumpPower)
    {
        // Starting a jump does the same as a jump request.
        this.m_7888_(jumpPower);
    }

    @Override
    public void m_8012_()
    {
    }

    /** A rider's dive: a flyer's jump thrust turned downward. */
    public void requestRiderDive()
    {
        // The mirror of the flyer's jump: 0.8 taken off vertical speed, capped at -0.95; ground
        // types ignore it.
        if (this.isFlyer())
        {
            Vec3 motion = this.m_20184_();
            this.m_20334_(motion.f_82479_, Math.max(motion.f_82480_ - this.flyerThrust(), -0.95D), motion.f_82481_);
        }
    }

    public boolean getIsRideable()
    {
        return this.f_19804_.m_135370_(RIDEABLE);
    }

    public void setRideable(boolean rideable)
    {
        this.f_19804_.m_135381_(RIDEABLE, rideable);
    }

    public boolean getIsChested()
    {
        return this.f_19804_.m_135370_(CHESTED);
    }

    public void setIsChested(boolean chested)
    {
        this.f_19804_.m_135381_(CHESTED, chested);
    }

    public boolean getHiding()
    {
        return this.f_19804_.m_135370_(HIDING);
    }

    public void setHiding(boolean hiding)
    {
        this.f_19804_.m_135381_(HIDING, hiding);
        // Leaving hiding also resets its counter.
        if (!hiding)
        {
            this.hidingCounter = 0;
        }
    }

    public boolean getEggWatching()
    {
        return this.f_19804_.m_135370_(EGG_WATCHING);
    }

    public void setEggWatching(boolean flag)
    {
        this.f_19804_.m_135381_(EGG_WATCHING, flag);
    }

    public int getHelmet()
    {
        return this.f_19804_.m_135370_(HELMET);
    }

    /** Shearing takes off the head item put on in m_6071_. */
    public void dropHelmet()
    {
        // The stack is dropped as a copy before the slot is emptied, and the helmet index is reset
        // even when the slot was already empty.
        ItemStack helmet = this.m_6844_(EquipmentSlot.HEAD);
        if (!helmet.m_41619_())
        {
            this.m_19983_(helmet.m_41777_());
            this.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        }
        this.setHelmet(0);
    }

    public void setHelmet(int helmet)
    {
        // The index is clamped to 0..12; 0 means no helmet.
        this.f_19804_.m_135381_(HELMET, Mth.m_14045_(helmet, 0, 12));
    }

    public int getFlagColor()
    {
        return this.f_19804_.m_135370_(FLAG_COLOR);
    }

    public void setFlagColor(DyeColor color)
    {
        // Stores the dye's id, which the int overload and the NBT key share.
        this.f_19804_.m_135381_(FLAG_COLOR, color.m_41060_());
    }

    public void setFlagColor(int color)
    {
        this.f_19804_.m_135381_(FLAG_COLOR, color);
    }

    @Override
    public int getMoCAge()
    {
        return this.f_19804_.m_135370_(MOC_AGE);
    }

    @Override
    public void setMoCAge(int age)
    {
        this.f_19804_.m_135381_(MOC_AGE, Mth.m_14045_(age, this.getMoCMinAge(), this.getMoCMaxAge()));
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
        // Vanilla age is kept at 0 so vanilla baby logic never takes over from the MoC growth
        // values.
        super.m_146762_(0);
    }

    public void setMoCBaby()
    {
        // A baby starts as a chick at growth age 35, and the adult flag is off.
        this.setOstrichType(1);
        this.setMoCAge(35);
        this.setMoCAdult(false);
        super.m_146762_(0);
    }

    @Override
    public boolean m_6162_()
    {
        // Always reports adult to the base class; youth is tracked by the MoC age and adult flag
        // instead.
        return false;
    }

    @Override
    public void m_146762_(int age)
    {
        // A negative vanilla age, as the base class sets for newborns, turns into a MoC chick, and
        // the vanilla age is zeroed.
        if (age < 0)
        {
            this.setMoCBaby();
        }
        super.m_146762_(0);
    }

    @Override
    public boolean m_6898_(ItemStack stack)
    {
        return stack.m_150930_(Items.f_42575_);
    }

    @Override
    public boolean m_7848_(Animal otherAnimal)
    {
        // Vanilla mating never succeeds; offspring come from eggs.
        return false;
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mate)
    {
        // Entity creation can return null, so the baby is only set up when it exists.
        MoCEntityOstrich baby = ModEntities.OSTRICH.get().m_20615_(level);
        if (baby != null)
        {
            baby.setMoCBaby();
        }
        return baby;
    }

    @Override
    public void m_7380_(CompoundTag tag)
    {
        super.m_7380_(tag);
        // The raw type is saved so an untyped bird stays untyped after reloading.
        tag.m_128405_("OstrichType", this.getOstrichTypeRaw());
        tag.m_128379_("Rideable", this.getIsRideable());
        tag.m_128379_("Chested", this.getIsChested());
        tag.m_128379_("Hiding", this.getHiding());
        tag.m_128379_("EggWatch", this.getEggWatching());
        tag.m_128405_("Helmet", this.getHelmet());
        tag.m_128405_("FlagColor", this.getFlagColor());
        tag.m_128405_("MoCAge", this.getMoCAge());
        tag.m_128379_("MoCAdult", this.isMoCAdult());
        tag.m_128379_("CanLayEggs", this.canLayEggs);
        tag.m_128405_("EggCounter", this.eggCounter);
    }

    @Override
    public void m_7378_(CompoundTag tag)
    {
        super.m_7378_(tag);
        // Applying the type also resets max health by type over whatever the base load restored,
        // clamping current health if needed.
        this.setOstrichType(tag.m_128451_("OstrichType"));
        this.setRideable(tag.m_128471_("Rideable"));
        this.setIsChested(tag.m_128471_("Chested"));
        this.setHiding(tag.m_128471_("Hiding"));
        this.setEggWatching(tag.m_128471_("EggWatch"));
        this.setHelmet(tag.m_128451_("Helmet"));
        // Missing keys fall back to the spawn defaults: no flag, age 100, adult, and a fresh egg
        // delay of 1000 to 1999.
        this.setFlagColor(tag.m_128441_("FlagColor") ? tag.m_128451_("FlagColor") : -1);
        this.setMoCAge(tag.m_128441_("MoCAge") ? tag.m_128451_("MoCAge") : 100);
        this.setMoCAdult(!tag.m_128441_("MoCAdult") || tag.m_128471_("MoCAdult"));
        this.canLayEggs = tag.m_128471_("CanLayEggs");
        this.eggCounter = tag.m_128441_("EggCounter") ? tag.m_128451_("EggCounter") : this.f_19796_.m_188503_(1000) + 1000;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit)
    {
        super.m_7472_(source, looting, recentlyHit);
        // Meat is cooked if the bird dies burning; the count is 1 plus a roll below 2 + looting,
        // so 1–2 with no looting and 1–5 with looting 3.
        ItemStack food = new ItemStack(this.m_6060_() ? ModItems.LEGACY_ITEMS.get("ostrichcooked").get() : ModItems.LEGACY_ITEMS.get("ostrichraw").get(), 1 + this.f_19796_.m_188503_(2 + looting));
        this.m_19983_(food);
        if (this.getIsRideable())
        {
            // The saddle drops as whatever type was recorded when it was put on, and the record
            // and flag are cleared.
            this.m_19983_(MoCCraftedSaddleEvents.saddleDropFor(this));
            MoCCraftedSaddleEvents.markCraftedSaddle(this, false);
            this.setRideable(false);
        }
        if (this.getIsChested())
        {
            this.m_19983_(new ItemStack(Items.f_42009_));
            this.setIsChested(false);
        }

        // The special drops form an else-if chain with a 1 in 3 roll each, so a bird of types 5 to
        // 8 drops at most one.
        if (this.getOstrichType() == 5 && this.f_19796_.m_188503_(3) == 0)
        {
            this.m_19983_(new ItemStack(ModItems.LEGACY_ITEMS.get("heartfire").get()));
        }
        else if (this.getOstrichType() == 6 && this.f_19796_.m_188503_(3) == 0)
        {
            this.m_19983_(new ItemStack(ModItems.LEGACY_ITEMS.get("heartdarkness").get()));
        }
        else if (this.getOstrichType() == 7 && this.f_19796_.m_188503_(3) == 0)
        {
            this.m_19983_(new ItemStack(ModItems.LEGACY_ITEMS.get("heartundead").get()));
        }
        else if (this.getOstrichType() == 8 && this.f_19796_.m_188503_(3) == 0)
        {
            this.m_19983_(new ItemStack(ModItems.LEGACY_ITEMS.get("unicornhorn").get()));
        }
    }

    @Override
    public boolean m_5825_()
    {
        // The fire type is immune to fire on top of any base immunity.
        return this.getOstrichType() == 5 || super.m_5825_();
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_()
    {
        // Chicks use the chick call; every other type grunts. Each sound falls back to a vanilla
        // one when the legacy sound is not registered.
        return this.getOstrichType() == 1 ? legacySound("ostrichchick", SoundEvents.f_11750_) : legacySound("ostrichgrunt", SoundEvents.f_243764_);
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn)
    {
        return legacySound("ostrichhurt", SoundEvents.f_243775_);
    }

    @Nullable
    @Override
    protected SoundEvent m_5592_()
    {
        return legacySound("ostrichdying", SoundEvents.f_243972_);
    }

    @Override
    public boolean isMoCTamed()
    {
        return this.m_21824_();
    }

    @Override
    public void setMoCTamed(boolean tamed)
    {
        this.m_7105_(tamed);
    }

    @Override
    public UUID getMoCOwnerId()
    {
        return this.m_21805_();
    }

    @Override
    public void setMoCOwnerId(UUID ownerId)
    {
        this.m_21816_(ownerId);
    }

    private void tameMoCWithName(Player player)
    {
        // Ownership and the tamed flag are set and an entity event is broadcast to clients; then
        // the owning player is sent a packet that opens the naming screen for this entity id.
        this.m_21816_(player.m_20148_());
        this.m_7105_(true);
        this.m_21530_();
        this.m_9236_().m_7605_(this, (byte) 7);
        if (player instanceof ServerPlayer serverPlayer)
        {
            ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new OpenPetNameScreenPacket(this.m_19879_(), "Ostrich"));
        }
    }

    private int helmetType(ItemStack stack)
    {
        // Vanilla head items map to 1–4 and legacy helmets to 5–7 and 9–12; any other head armor
        // gives 0 and renders as no helmet even though it sits in the slot.
        if (stack.m_150930_(Items.f_42407_)) return 1;
        if (stack.m_150930_(Items.f_42468_)) return 2;
        if (stack.m_150930_(Items.f_42476_)) return 3;
        if (stack.m_150930_(Items.f_42472_)) return 4;
        if (isLegacyItem(stack, "hidehelmet")) return 5;
        if (isLegacyItem(stack, "furhelmet")) return 6;
        if (isLegacyItem(stack, "reptilehelmet")) return 7;
        if (isLegacyItem(stack, "scorphelmetdirt")) return 9;
        if (isLegacyItem(stack, "scorphelmetfrost")) return 10;
        if (isLegacyItem(stack, "scorphelmetcave")) return 11;
        if (isLegacyItem(stack, "scorphelmetnether")) return 12;
        return 0;
    }

    private void openMouth()
    {
        this.mouthCounter = 1;
    }

    private void flapWings()
    {
        this.wingCounter = 1;
    }

    private void shrinkUnlessCreative(Player player, ItemStack stack)
    {
        // Players with the creative instant-build ability keep their item.
        if (!player.m_150110_().f_35937_)
        {
            stack.m_41774_(1);
        }
    }

    private boolean isLegacyItem(ItemStack stack, String id)
    {
        // The key check comes first so an unregistered legacy id is treated as no match.
        return ModItems.LEGACY_ITEMS.containsKey(id) && stack.m_150930_((Item) ModItems.LEGACY_ITEMS.get(id).get());
    }

    private void playLegacySound(String id, SoundEvent fallback)
    {
        // Pitch is 1 plus the difference of two random floats times 0.2, so it lies between 0.8
        // and 1.2 and is most often near 1.
        this.m_5496_(legacySound(id, fallback), 1.0F, 1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F);
    }

    private static SoundEvent legacySound(String id, SoundEvent fallback)
    {
        SoundEvent sound = ModSounds.get(id);
        // Falls back when the legacy sound id is not registered.
        return sound == null ? fallback : sound;
    }
}
