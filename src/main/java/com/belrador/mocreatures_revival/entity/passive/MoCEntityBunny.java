/*
 * Defines a tameable bunny mob whose colour type, eaten flag, tamed flag, owner, carrier, growth
 * age and adult state all live in synced entity data. Each tick the carry state is settled first,
 * then, on the server only, the hop, growth and reproduction timers advance. Right-clicking with
 * the accepted food heals the bunny and marks it eaten. An empty hand lifts it, puts it down or
 * tames it, and taming sends the player a packet that opens a naming screen. The eaten flag and
 * two counters gate breeding with a nearby fed adult, and three nested goals add owner following,
 * fleeing players while untamed, and following adults while young.
 */
package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.OpenPetNameScreenPacket;

import java.util.EnumSet;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BiomeTags;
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
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/**
 * Every piece of state the MoCTameablePet and MoCGradualGrowth contracts ask for is kept under the
 * synced keys declared below, so the getters and setters here are the only place that state is
 * read or written.
 */
public class MoCEntityBunny extends Animal implements MoCTameablePet, MoCGradualGrowth {

    /**
     * Colour type. A stored 0 means no type has been chosen yet and is replaced at spawn or on the
     * next tick; setBunnyType itself only ever stores 1 to 5.
     */
    private static final EntityDataAccessor<Integer> BUNNY_TYPE = SynchedEntityData.m_135353_(MoCEntityBunny.class,
            EntityDataSerializers.f_135028_);
    /**
     * Set by feeding and cleared by proceed; tickReproduction requires it on both partners.
     */
    private static final EntityDataAccessor<Boolean> HAS_EATEN = SynchedEntityData.m_135353_(MoCEntityBunny.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> TAMED = SynchedEntityData.m_135353_(MoCEntityBunny.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Optional<UUID>> OWNER = SynchedEntityData.m_135353_(MoCEntityBunny.class,
            EntityDataSerializers.f_135041_);
    /**
     * UUID of the player holding the bunny. It is checked alongside m_20202_, and the tick clears
     * it once the player can no longer be found in the level.
     */
    private static final EntityDataAccessor<Optional<UUID>> CARRIER = SynchedEntityData.m_135353_(MoCEntityBunny.class,
            EntityDataSerializers.f_135041_);
    /**
     * Growth progress, kept inside MIN_GROWING_AGE..MAX_GROWING_AGE by setMoCAge.
     */
    private static final EntityDataAccessor<Integer> MOC_AGE = SynchedEntityData.m_135353_(MoCEntityBunny.class,
            EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> MOC_ADULT = SynchedEntityData.m_135353_(MoCEntityBunny.class,
            EntityDataSerializers.f_135035_);

    /**
     * setMoCBaby starts a bunny at 35, and setMoCAdult(true) jumps straight to 100.
     */
    private static final int MIN_GROWING_AGE = 35;
    private static final int MAX_GROWING_AGE = 100;

    /**
     * Starts from a draw bounded by 64, the same reset proceed uses, so bunnies created together
     * do not all reach 1023 on the same tick.
     */
    private int reproduceTickerA = this.f_19796_.m_188503_(64);
    /**
     * Second countdown stage; it only advances once reproduceTickerA has reached 1023, and it
     * counts up to 127.
     */
    private int reproduceTickerB;
    /**
     * Hop cooldown in ticks; it is decremented every server tick and set to 15 after each hop.
     */
    private int jumpTimer;

    public MoCEntityBunny(EntityType<? extends MoCEntityBunny> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Type 0 is the unchosen marker that selectTypeForBiome and the tick look for.
        this.f_19804_.m_135372_(BUNNY_TYPE, 0);
        this.f_19804_.m_135372_(HAS_EATEN, false);
        this.f_19804_.m_135372_(TAMED, false);
        this.f_19804_.m_135372_(OWNER, Optional.empty());
        this.f_19804_.m_135372_(CARRIER, Optional.empty());
        // Starting age is 50 plus a draw bounded by 15; it is written directly and does not pass
        // through the clamp in setMoCAge.
        this.f_19804_.m_135372_(MOC_AGE, 50 + this.f_19796_.m_188503_(15));
        // The bunny starts adult unless the draw bounded by 4 comes back 0.
        this.f_19804_.m_135372_(MOC_ADULT, this.f_19796_.m_188503_(4) != 0);
    }

    @Override
    protected void m_8099_() {
        // The three nested goals all claim the MOVE flag, and lower priority numbers win, so
        // following the owner beats fleeing, which beats following an adult.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new FollowMoCOwnerGoal(this));
        this.f_21345_.m_25352_(2, new PanicGoal(this, 1.0D));
        this.f_21345_.m_25352_(3, new FleeUntamedPlayerGoal(this));
        this.f_21345_.m_25352_(4, new FollowAdultGoal(this));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 0.8D, 40));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21183_()
                .m_22268_(Attributes.f_22276_, 4.0D)
                .m_22268_(Attributes.f_22284_, 1.0D)
                .m_22268_(Attributes.f_22279_, 0.35D)
                .m_22268_(Attributes.f_22277_, 12.0D);
    }

    /**
     * Spawn eggs always pass. Other spawns need the state below to pass its check for this type,
     * and the position must not lie below the MOTION_BLOCKING_NO_LEAVES heightmap, which refuses
     * spots under solid cover.
     */
    public static boolean canSpawn(EntityType<MoCEntityBunny> type, LevelAccessor level, MobSpawnType reason,
            BlockPos pos, RandomSource random) {
        return reason == MobSpawnType.SPAWN_EGG
                || level.m_8055_(pos.m_7495_()).m_60643_(level, pos.m_7495_(), type)
                        && level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos).m_123342_() <= pos.m_123342_();
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
            @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        // Runs the parent setup first, then picks a colour from the biome at the current position;
        // the parent's group data is returned unchanged.
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, tag);
        selectTypeForBiome(level, this.m_20183_());
        return data;
    }

    private void selectTypeForBiome(ServerLevelAccessor level, BlockPos pos) {
        // Keeps any type already chosen, so the biome never overrides it.
        if (getBunnyTypeRaw() != 0) {
            return;
        }

        // Cold biomes always give the snow-coloured type
        Holder<Biome> biome = level.m_204166_(pos);
        // A biome without a key gives an empty path, so only the tag check can match it; otherwise
        // a path containing snow, frozen or ice counts as cold.
        String path = biome.m_203543_().map(key -> key.m_135782_().m_135815_()).orElse("");
        if (biome.m_203656_(BiomeTags.f_207609_)
                || path.contains("snow")
                || path.contains("frozen")
                || path.contains("ice")) {
            setBunnyType(3);
        } else {
            // The draw bounded by 5, plus one, is clamped to 1..5 by setBunnyType.
            setBunnyType(this.f_19796_.m_188503_(5) + 1);
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Covers a bunny that reaches a tick still on type 0 without having gone through the spawn
        // setup; this choice ignores the biome.
        if (getBunnyTypeRaw() == 0) {
            setBunnyType(this.f_19796_.m_188503_(5) + 1);
        }

        // Carry state is settled in this order. A carrier that can be found is followed. A stored
        // id that no longer resolves is cleared. A player found through m_20202_ with no stored id
        // is adopted. Otherwise the flags set while carrying are reset.
        Player carrier = getCarrierPlayer();
        if (carrier != null) {
            updateCarriedByPlayerPosition(carrier);
        } else if (getCarrierId() != null) {
            clearCarrier();
        } else if (this.m_20202_() instanceof Player ridingPlayer) {
            setCarrier(ridingPlayer);
            updateCarriedByPlayerPosition(ridingPlayer);
        } else {
            // Undoes what updateCarriedByPlayerPosition sets, so a bunny that was put down or
            // never carried moves normally.
            this.f_19794_ = false;
            this.m_20242_(false);
        }

        // The timers run on the server only; clients see the results through the synced keys.
        if (!this.m_9236_().f_46443_) {
            tickJumping();
            tickGrowing();
            tickReproduction();
        }
    }

    /**
     * Hops only once the cooldown has run out, m_20096_ is true and horizontal speed is above 0.05
     * on either axis, so a still bunny never hops. Horizontal motion is kept and the vertical part
     * is set to 0.30. The timer keeps falling below zero until a hop resets it.
     */
    private void tickJumping() {
        if (--this.jumpTimer <= 0 && this.m_20096_()
                && (Math.abs(this.m_20184_().f_82479_) > 0.05D || Math.abs(this.m_20184_().f_82481_) > 0.05D)) {
            this.m_20334_(this.m_20184_().f_82479_, 0.30D, this.m_20184_().f_82481_);
            this.jumpTimer = 15;
        }
    }

    /**
     * Delegates to the interface's tickMoCGrowth, using this entity's random source.
     */
    private void tickGrowing() {
        tickMoCGrowth(this.f_19796_);
    }

    private void tickReproduction() {
        // Only a tamed, adult, fed bunny that is not being carried counts down; otherwise both
        // counters pause where they are.
        if (!isMoCTamed() || !isMoCAdult() || !hasEaten() || isBeingCarried()) {
            return;
        }

        // Two-stage countdown before a fed adult looks for a partner
        if (this.reproduceTickerA < 1023) {
            this.reproduceTickerA++;
            return;
        }
        if (this.reproduceTickerB < 127) {
            this.reproduceTickerB++;
            return;
        }

        // Searches a box grown by 4 horizontally and 2 vertically. A partner needs m_20202_ unset,
        // counter A at 1023 or more, adulthood and the eaten flag.
        for (MoCEntityBunny other : this.m_9236_().m_6443_(MoCEntityBunny.class,
                this.m_20191_().m_82377_(4.0D, 2.0D, 4.0D), bunny -> bunny != this)) {
            if (other.m_20202_() != null || other.reproduceTickerA < 1023 || !other.isMoCAdult() || !other.hasEaten()) {
                continue;
            }

            // Only the first qualifying partner is tried. If m_20615_ returns null, break still
            // ends the loop, no one is reset, and the search runs again next tick.
            MoCEntityBunny baby = ModEntities.BUNNY.get().m_20615_(this.m_9236_());
            if (baby != null) {
                baby.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), 0.0F);
                baby.setMoCBaby();
                // A single random draw picks between this bunny's type and the partner's.
                baby.setBunnyType(this.f_19796_.m_188499_() ? this.getBunnyType() : other.getBunnyType());
                this.m_9236_().m_7967_(baby);
                this.m_5496_(SoundEvents.f_11752_, 1.0F, 1.0F);
                proceed();
                other.proceed();
            }
            break;
        }
    }

    /**
     * Resets a parent after breeding: it must be fed again, B restarts at 0 and A restarts from a
     * draw bounded by 64.
     */
    private void proceed() {
        setHasEaten(false);
        this.reproduceTickerB = 0;
        this.reproduceTickerA = this.f_19796_.m_188503_(64);
    }

    /**
     * The accepted food feeds the bunny, an empty hand carries, releases or tames it, and any
     * other item falls back to the parent handler. Both handled paths do their work on the server
     * only and return m_19078_ for the current side.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_150930_(Items.f_42619_)) {
            if (!this.m_9236_().f_46443_) {
                // The 2.0 from m_5634_ is applied only while m_21223_ is below m_21233_. The eaten
                // flag is set either way, and that flag is what arms tickReproduction.
                if (this.m_21223_() < this.m_21233_()) {
                    this.m_5634_(2.0F);
                }
                setHasEaten(true);
                playEatingSound();
                // One item is used up unless the player's f_35937_ ability flag is set.
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        if (stack.m_41619_()) {
            if (!this.m_9236_().f_46443_) {
                // Captured before taming happens below, so an untamed bunny can be lifted on the
                // same click that tames it.
                boolean wasUntamed = !isMoCTamed();
                // A click by the holder puts the bunny down and returns before the taming check.
                if (isBeingCarried() && isCarriedBy(player)) {
                    releaseFromCarrier(player);
                    this.m_5496_(getSound("rabbitland", SoundEvents.f_12354_), 0.4F, 1.0F);
                    return InteractionResult.SUCCESS;
                }
                // A free bunny can be lifted by anyone while it is untamed, and only by its owner
                // once tamed. A bunny held by someone else is left alone, but the click still
                // reports success.
                if (!isBeingCarried() && (wasUntamed || isMoCOwnedBy(player))) {
                    setCarrier(player);
                    m_7998_(player, true);
                    updateCarriedByPlayerPosition(player);
                    this.m_5496_(getSound("rabbitlift", SoundEvents.f_12019_), 0.4F, 1.0F);
                }
                // The first empty-hand click by a server player tames the bunny to them and tells
                // their client to open the naming screen for this entity id.
                if (!isMoCTamed() && player instanceof ServerPlayer serverPlayer) {
                    tameFor(serverPlayer);
                    ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                            new OpenPetNameScreenPacket(this.m_19879_(), "Bunny"));
                }
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        return super.m_6071_(player, hand);
    }

    /**
     * Re-stores the carrier id and position while m_20202_ is a player, so a bunny that became a
     * passenger without going through the click path still gets a carrier.
     */
    @Override
    public void m_6083_() {
        super.m_6083_();
        if (this.m_20202_() instanceof Player rider) {
            setCarrier(rider);
            updateCarriedByPlayerPosition(rider);
        }
    }

    /**
     * Stops navigation, sets f_19794_ and the m_20242_ flag, and zeroes motion. It then places the
     * bunny at the player's position raised by m_6048_ plus the carry offset and turns body and
     * head to the player's yaw. It runs every tick while the bunny is carried, so the position is
     * overwritten rather than tracked.
     */
    private void updateCarriedByPlayerPosition(Player player) {
        this.m_21573_().m_26573_();
        this.f_19794_ = true;
        this.m_20242_(true);
        this.m_20334_(0.0D, 0.0D, 0.0D);
        double yOffset = player.m_6048_() + getPlayerCarryOffset(player);
        this.m_6034_(player.m_20185_(), player.m_20186_() + yOffset, player.m_20189_());
        this.m_146922_(player.m_146908_());
        this.m_146926_(0.0F);
        this.f_20883_ = player.m_146908_();
        this.f_20885_ = player.m_146908_();
    }

    /**
     * Gives 0.25 while m_6144_ is true and 0.5 otherwise; m_19956_ uses the same pair of values.
     */
    private double getPlayerCarryOffset(Player player) {
        return player.m_6144_() ? 0.25D : 0.5D;
    }

    /**
     * True from either source, so a stored id on its own still blocks breeding and lifting until
     * the tick clears it.
     */
    private boolean isBeingCarried() {
        return getCarrierId() != null || this.m_20202_() instanceof Player;
    }

    /**
     * Either the stored carrier id or the UUID of m_20202_ matching the player is enough.
     */
    private boolean isCarriedBy(Player player) {
        UUID carrierId = getCarrierId();
        return carrierId != null && carrierId.equals(player.m_20148_())
                || this.m_20202_() != null && this.m_20202_().m_20148_().equals(player.m_20148_());
    }

    @Nullable
    private UUID getCarrierId() {
        return this.f_19804_.m_135370_(CARRIER).orElse(null);
    }

    private void setCarrier(Player player) {
        this.f_19804_.m_135381_(CARRIER, Optional.of(player.m_20148_()));
    }

    /**
     * Detaches the bunny in one call: clears the id, calls m_8127_ when m_20202_ is a player, and
     * resets both flags that updateCarriedByPlayerPosition sets.
     */
    private void clearCarrier() {
        this.f_19804_.m_135381_(CARRIER, Optional.empty());
        if (this.m_20202_() instanceof Player) {
            this.m_8127_();
        }
        this.f_19794_ = false;
        this.m_20242_(false);
    }

    /**
     * Clearing first drops the carrier id, so getCarrierPlayer no longer finds anyone and the
     * carry path does not overwrite the position set below.
     */
    private void releaseFromCarrier(Player player) {
        clearCarrier();
        // Drop the bunny slightly in front of the player
        double forwardX = -Mth.m_14031_(player.m_146908_() * 0.017453292F);
        double forwardZ = Mth.m_14089_(player.m_146908_() * 0.017453292F);
        this.m_6034_(player.m_20185_() + forwardX * 0.8D, player.m_20186_(), player.m_20189_() + forwardZ * 0.8D);
        this.m_20334_(forwardX * 0.08D, 0.1D, forwardZ * 0.08D);
    }

    /**
     * A null result means the player is not in this level, which makes the tick clear the carrier.
     */
    @Nullable
    private Player getCarrierPlayer() {
        UUID carrierId = getCarrierId();
        return carrierId == null ? null : this.m_9236_().m_46003_(carrierId);
    }

    /**
     * Marks the bunny tamed, stores the player's UUID as owner, and sends byte event 18 for this
     * entity through m_7605_.
     */
    private void tameFor(ServerPlayer player) {
        setMoCTamed(true);
        setMoCOwnerId(player.m_20148_());
        this.m_21530_();
        this.m_9236_().m_7605_(this, (byte) 18);
    }

    /**
     * Accepts only Items.f_42619_, the same item the interaction handler feeds.
     */
    @Override
    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.f_42619_);
    }

    /**
     * Builds a baby at MIN_GROWING_AGE. It takes the other parent's type when that parent is a
     * bunny and the random draw agrees, and this bunny's type otherwise.
     */
    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
        MoCEntityBunny bunny = ModEntities.BUNNY.get().m_20615_(level);
        if (bunny != null) {
            bunny.setMoCBaby();
            bunny.setBunnyType(parent instanceof MoCEntityBunny other && this.f_19796_.m_188499_()
                    ? other.getBunnyType()
                    : this.getBunnyType());
        }
        return bunny;
    }

    /**
     * Always returns false, whatever the distance, multiplier or source.
     */
    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
        return false;
    }

    /**
     * After the parent placement, a player passenger makes the move function receive this bunny,
     * not the passenger. The bunny is moved to the player's position raised by 0.25 or 0.5 and
     * turned to the player's yaw.
     */
    @Override
    public void m_19956_(Entity passenger, Entity.MoveFunction moveFunction) {
        super.m_19956_(passenger, moveFunction);
        if (passenger instanceof Player player) {
            double y = player.m_6144_() ? 0.25D : 0.5D;
            moveFunction.m_20372_(this, player.m_20185_(), player.m_20186_() + y, player.m_20189_());
            this.m_146922_(player.m_146908_());
            this.m_146926_(0.0F);
        }
    }

    /**
     * Returns the carry offset while m_20202_ is a player, and 0.2 otherwise.
     */
    @Override
    public double m_6049_() {
        if (this.m_20202_() instanceof Player player) {
            return getPlayerCarryOffset(player);
        }
        return 0.2D;
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12297_;
    }

    /**
     * The hurt, death, land and lift sounds are looked up in ModSounds through getSound, falling
     * back to the given built-in event when the lookup returns null.
     */
    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return getSound("rabbithurt", SoundEvents.f_12353_);
    }

    @Override
    protected SoundEvent m_5592_() {
        return getSound("rabbitdeath", SoundEvents.f_12352_);
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Steps reuse the landing sound at volume 0.12.
        this.m_5496_(getSound("rabbitland", SoundEvents.f_12354_), 0.12F, 1.0F);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Returns false without calling the parent whenever m_20202_ is set; otherwise the parent
        // decides.
        if (this.m_20202_() != null) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    /**
     * Reports 1 while the stored type is still 0, so saves and offspring never carry 0.
     */
    public int getBunnyType() {
        int type = getBunnyTypeRaw();
        return type == 0 ? 1 : type;
    }

    /**
     * Clamps to 1..5, so 0 becomes 1 and 9 becomes 5.
     */
    public void setBunnyType(int type) {
        this.f_19804_.m_135381_(BUNNY_TYPE, Mth.m_14045_(type, 1, 5));
    }

    private int getBunnyTypeRaw() {
        return this.f_19804_.m_135370_(BUNNY_TYPE);
    }

    public boolean hasEaten() {
        return this.f_19804_.m_135370_(HAS_EATEN);
    }

    public void setHasEaten(boolean eaten) {
        this.f_19804_.m_135381_(HAS_EATEN, eaten);
    }

    @Override
    public int getMoCAge() {
        return this.f_19804_.m_135370_(MOC_AGE);
    }

    @Override
    public void setMoCAge(int age) {
        // An age of 120 is stored as 100 and 10 as 35; m_6210_ is called after every change.
        this.f_19804_.m_135381_(MOC_AGE, Mth.m_14045_(age, MIN_GROWING_AGE, MAX_GROWING_AGE));
        this.m_6210_();
    }

    @Override
    public boolean isMoCAdult() {
        return this.f_19804_.m_135370_(MOC_ADULT);
    }

    /**
     * Becoming adult forces age 100. Turning a fully grown bunny back into a baby drops it to 35,
     * while a partly grown one keeps its age. The parent's m_146762_ is always called with 0.
     */
    @Override
    public void setMoCAdult(boolean adult) {
        this.f_19804_.m_135381_(MOC_ADULT, adult);
        if (adult) {
            setMoCAge(MAX_GROWING_AGE);
        } else if (getMoCAge() >= MAX_GROWING_AGE) {
            setMoCAge(MIN_GROWING_AGE);
        }
        super.m_146762_(0);
        this.m_6210_();
    }

    /**
     * Also pins the age at 35 when it was between 35 and 100, which setMoCAdult(false) alone would
     * keep.
     */
    public void setMoCBaby() {
        setMoCAdult(false);
        setMoCAge(MIN_GROWING_AGE);
        super.m_146762_(0);
    }

    @Override
    public float getMoCSizeFactor() {
        return MoCGradualGrowth.super.getMoCSizeFactor();
    }

    /**
     * Always false; youth is tracked only through MOC_ADULT and MOC_AGE.
     */
    @Override
    public boolean m_6162_() {
        return false;
    }

    /**
     * Any negative value turns the bunny into a baby, and every value is replaced by 0 before it
     * reaches the parent.
     */
    @Override
    public void m_146762_(int age) {
        if (age < 0) {
            setMoCBaby();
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

    /**
     * True only while untamed, for any distance.
     */
    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return !isMoCTamed();
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // Scales f_20378_ of the given dimensions by 0.675.
        return dimensions.f_20378_ * 0.675F;
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // Returns the entity type's dimensions for every pose, with no scaling applied here.
        return this.m_6095_().m_20680_();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Written through getBunnyType, so an unchosen 0 is saved as 1. The owner is written only
        // when set, and both counters are saved so breeding progress is kept.
        tag.m_128405_("BunnyType", getBunnyType());
        tag.m_128379_("HasEaten", hasEaten());
        tag.m_128379_("Tamed", isMoCTamed());
        tag.m_128405_("MoCAge", getMoCAge());
        tag.m_128379_("MoCAdult", isMoCAdult());
        tag.m_128405_("ReproduceA", this.reproduceTickerA);
        tag.m_128405_("ReproduceB", this.reproduceTickerB);
        UUID owner = getMoCOwnerId();
        if (owner != null) {
            tag.m_128362_("Owner", owner);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The type passes the 1..5 clamp. Age and adult are applied only when present, and adult
        // is applied last because setMoCAdult can replace the age just loaded: adult true forces
        // 100 whatever MoCAge held.
        setBunnyType(tag.m_128451_("BunnyType"));
        setHasEaten(tag.m_128471_("HasEaten"));
        setMoCTamed(tag.m_128471_("Tamed"));
        if (tag.m_128403_("Owner")) {
            setMoCOwnerId(tag.m_128342_("Owner"));
        }
        if (tag.m_128441_("MoCAge")) {
            setMoCAge(tag.m_128451_("MoCAge"));
        }
        if (tag.m_128441_("MoCAdult")) {
            setMoCAdult(tag.m_128471_("MoCAdult"));
        }
        // Both counters are restored with no bound; an A of 1023 or more skips the first stage.
        this.reproduceTickerA = tag.m_128451_("ReproduceA");
        this.reproduceTickerB = tag.m_128451_("ReproduceB");
    }

    private void playEatingSound() {
        SoundEvent sound = ModSounds.get("eating");
        // Pitch is 1 plus the difference of two draws scaled by 0.2, so it varies on both sides of
        // 1.
        this.m_5496_(sound == null ? SoundEvents.f_11912_ : sound, 1.0F,
                1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F);
    }

    private static SoundEvent getSound(String id, SoundEvent fallback) {
        SoundEvent sound = ModSounds.get(id);
        return sound == null ? fallback : sound;
    }

    /**
     * Starts only for a bunny that has an owner id and m_20202_ unset, and whose owner is in this
     * level and more than 36 away by m_20280_. Between 36 and 256 it paths toward the owner at
     * speed 0.8.
     */
    private static final class FollowMoCOwnerGoal extends Goal {
        private final MoCEntityBunny bunny;
        private Player owner;

        private FollowMoCOwnerGoal(MoCEntityBunny bunny) {
            this.bunny = bunny;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            UUID ownerId = this.bunny.getMoCOwnerId();
            if (ownerId == null || this.bunny.m_20202_() != null) {
                return false;
            }
            this.owner = this.bunny.m_9236_().m_46003_(ownerId);
            return this.owner != null && this.bunny.m_20280_(this.owner) > 36.0D;
        }

        @Override
        public void m_8037_() {
            if (this.owner == null) {
                return;
            }
            // Teleport when too far away to catch up by walking
            if (this.bunny.m_20280_(this.owner) > 256.0D) {
                this.bunny.m_6021_(this.owner.m_20185_(), this.owner.m_20186_(), this.owner.m_20189_());
            } else {
                this.bunny.m_21573_().m_5624_(this.owner, 0.8D);
            }
        }
    }

    /**
     * Only untamed bunnies flee, from the player returned by m_45930_ with range 4.
     */
    private static final class FleeUntamedPlayerGoal extends Goal {
        private final MoCEntityBunny bunny;
        private Player target;

        private FleeUntamedPlayerGoal(MoCEntityBunny bunny) {
            this.bunny = bunny;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            if (this.bunny.isMoCTamed()) {
                return false;
            }
            this.target = this.bunny.m_9236_().m_45930_(this.bunny, 4.0D);
            return this.target != null;
        }

        @Override
        public void m_8037_() {
            if (this.target == null) {
                return;
            }
            // Targets the point mirrored away from the player: a bunny at x 10 with the player at
            // x 8 heads for x 12, at speed 1.0.
            double dx = this.bunny.m_20185_() - this.target.m_20185_();
            double dz = this.bunny.m_20189_() - this.target.m_20189_();
            this.bunny.m_21573_().m_26519_(this.bunny.m_20185_() + dx, this.bunny.m_20186_(), this.bunny.m_20189_() + dz, 1.0D);
        }
    }

    /**
     * A bunny that is not adult picks the first adult bunny in a box grown 8 by 4 by 8 and paths
     * to it at speed 1.0. The filter is isMoCAdult, so the bunny never matches itself.
     */
    private static final class FollowAdultGoal extends Goal {
        private final MoCEntityBunny bunny;
        private MoCEntityBunny adult;

        private FollowAdultGoal(MoCEntityBunny bunny) {
            this.bunny = bunny;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            if (this.bunny.isMoCAdult()) {
                return false;
            }
            AABB area = this.bunny.m_20191_().m_82377_(8.0D, 4.0D, 8.0D);
            this.adult = this.bunny.m_9236_().m_6443_(MoCEntityBunny.class, area,
                    MoCEntityBunny::isMoCAdult).stream().findFirst().orElse(null);
            return this.adult != null;
        }

        @Override
        public void m_8037_() {
            if (this.adult != null) {
                this.bunny.m_21573_().m_5624_(this.adult, 1.0D);
            }
        }
    }
}
