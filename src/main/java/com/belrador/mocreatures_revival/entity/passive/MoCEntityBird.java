/*
 * A small passive bird mob with six colour variants that tames itself by walking to dropped seeds
 * and eating one, after which its owner can pick it up and carry it. Variant, flying state, tame
 * flag, owner and carrier are kept in synced entity data so clients see them, and save and load
 * cover all of them except the carrier. Each movement tick does several things in turn: it picks a
 * variant if none is set, advances the wing values and keeps any carry in step with the carrying
 * player. It then makes small ground hops, and on the server only it runs seed taming and switches
 * the flying flag. Right-clicking with an empty hand picks the bird up or sets it down.
 */
package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.OpenPetNameScreenPacket;

import java.util.Comparator;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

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
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

public class MoCEntityBird extends Animal implements MoCTameablePet {

    /**
     * Variant number from 1 to 6, where 0 means not chosen yet; it is replaced on spawn or on the
     * first movement tick.
     */
    private static final EntityDataAccessor<Integer> BIRD_TYPE = SynchedEntityData.m_135353_(MoCEntityBird.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> IS_FLYING = SynchedEntityData.m_135353_(MoCEntityBird.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> TAMED = SynchedEntityData.m_135353_(MoCEntityBird.class, EntityDataSerializers.f_135035_);
    /**
     * Owner and carrier are optional player UUIDs and stay empty when absent.
     */
    private static final EntityDataAccessor<Optional<UUID>> OWNER = SynchedEntityData.m_135353_(MoCEntityBird.class, EntityDataSerializers.f_135041_);
    /**
     * The player currently carrying the bird; it is set together with riding that player and
     * cleared on release or when that player can't be found in the level.
     */
    private static final EntityDataAccessor<Optional<UUID>> CARRIER = SynchedEntityData.m_135353_(MoCEntityBird.class, EntityDataSerializers.f_135041_);

    /**
     * Wing values advanced once per tick by updateWings: winge and wingd hold the previous tick's
     * wingb and wingc, wingc is clamped to 0..1, and wingh sets how far wingb advances.
     */
    public float wingb;
    public float wingc;
    public float wingd;
    public float winge;
    public float wingh = 1.0F;
    /**
     * Ticks until the next ground hop; it counts down every tick and is reset to 15 after each
     * hop.
     */
    private int jumpTimer;

    public MoCEntityBird(EntityType<? extends MoCEntityBird> type, Level level) {
        super(type, level);
    }

    /**
     * Registers each synced value with its default: variant unset (0), not flying, untamed, no
     * owner and no carrier.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(BIRD_TYPE, 0);
        this.f_19804_.m_135372_(IS_FLYING, false);
        this.f_19804_.m_135372_(TAMED, false);
        this.f_19804_.m_135372_(OWNER, Optional.empty());
        this.f_19804_.m_135372_(CARRIER, Optional.empty());
    }

    /**
     * Lower numbers take priority: staying afloat, fleeing at 1.3 speed, wandering with a 1-in-80
     * chance, then looking at players within 8 blocks.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.3D));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 1.0D, 80));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21183_()
                .m_22268_(Attributes.f_22276_, 6.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22277_, 16.0D);
    }

    /**
     * Spawn eggs always pass; any other spawn type uses the standard animal spawn check.
     */
    public static boolean canSpawn(EntityType<MoCEntityBird> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return spawnType == MobSpawnType.SPAWN_EGG || Animal.m_218104_(type, level, spawnType, pos, random);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("BirdType", getBirdType());
        tag.m_128379_("Flying", isFlyingBird());
        tag.m_128379_("Tamed", isMoCTamed());

        UUID ownerId = getMoCOwnerId();
        if (ownerId != null) {
            tag.m_128362_("Owner", ownerId);
        }
    }

    /**
     * A missing BirdType reads as 0, which setBirdType clamps to variant 1. A missing Owner key
     * clears the owner instead of keeping the old one.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setBirdType(tag.m_128451_("BirdType"));
        setFlyingBird(tag.m_128471_("Flying"));
        setMoCTamed(tag.m_128471_("Tamed"));
        setMoCOwnerId(tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null);
    }

    /**
     * Rolls a random variant from 1 to 6 only when none is set yet, so a variant given beforehand
     * is kept.
     */
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
            SpawnGroupData spawnData, CompoundTag tag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, spawnType, spawnData, tag);

        if (this.f_19804_.m_135370_(BIRD_TYPE) == 0) {
            setBirdType(this.f_19796_.m_188503_(6) + 1);
        }

        return data;
    }

    /**
     * Runs every tick on both sides. The branch order matters: a carrier that can be found is
     * followed; a carrier id with no matching player is cleared; riding a player with no id adopts
     * that player; otherwise collision and gravity come back on.
     */
    @Override
    public void m_8107_() {
        super.m_8107_();
        ensureBirdType();
        updateWings();

        Player carrier = getCarrierPlayer();
        if (carrier != null) {
            updateCarriedByPlayerPosition(carrier);
        } else if (getCarrierId() != null) {
            clearCarrier();
        } else if (this.m_20202_() instanceof Player player) {
            setCarrier(player);
            updateCarriedByPlayerPosition(player);
        } else {
            this.f_19794_ = false;
            this.m_20242_(false);
        }

        // A hop fires every 15 ticks while the bird is on the ground and moving. It sets upward
        // speed to 0.25 and adds 0.2 along the facing direction.
        if (--jumpTimer <= 0 && this.m_20096_() && isMovingOnGround()) {
            Vec3 movement = this.m_20184_();
            this.m_20334_(movement.f_82479_, 0.25D, movement.f_82481_);
            float velX = Mth.m_14031_(this.m_146908_() * ((float) Math.PI / 180F));
            float velZ = Mth.m_14089_(this.m_146908_() * ((float) Math.PI / 180F));
            this.m_20256_(this.m_20184_().m_82520_(-0.2F * velX, 0.0D, 0.2F * velZ));
            jumpTimer = 15;
        }

        // Server only. Being airborne always sets flying. A grounded bird that is still flagged as
        // flying clears the flag with a 1-in-20 chance per tick. An unflagged bird takes off with
        // a 1-in-400 chance and a 0.32 upward push.
        if (!this.m_9236_().f_46443_) {
            tickDroppedSeedTaming();

            if (!this.isFlyingBird() && !this.m_20096_()) {
                this.setFlyingBird(true);
            } else if (this.isFlyingBird() && this.m_20096_() && this.f_19796_.m_188503_(20) == 0) {
                this.setFlyingBird(false);
            } else if (!this.isFlyingBird() && this.f_19796_.m_188503_(400) == 0) {
                this.setFlyingBird(true);
                this.m_20256_(this.m_20184_().m_82520_(0.0D, 0.32D, 0.0D));
            }
        }
    }

    /**
     * Per tick, wingc gains 1.2 in the air and loses 0.3 on the ground, so the value reaches 1 in
     * one tick and falls back to 0 over four. From wingh = 1.0 the values run 0.9, then
     * (0.9+0.05+0.03)*0.9 = 0.882, and they settle near 0.64. As a result wingb advances by about
     * 1.29 per tick.
     */
    private void updateWings() {
        winge = wingb;
        wingd = wingc;
        wingc += (this.m_20096_() ? -1 : 4) * 0.3F;
        wingc = Mth.m_14036_(wingc, 0.0F, 1.0F);

        if (wingh < 1.0F) {
            wingh += 0.05F + (wingh / 30.0F);
        }
        wingh = Math.min(wingh, 1.0F) * 0.9F;

        // While airborne and falling, the bird keeps only 80% of its downward speed each tick,
        // which slows the descent.
        if (!this.m_20096_() && this.m_20184_().f_82480_ < 0.0D) {
            this.m_20256_(this.m_20184_().m_82542_(1.0D, 0.8D, 1.0D));
        }
        wingb += wingh * 2.0F;
    }

    private boolean isMovingOnGround() {
        Vec3 movement = this.m_20184_();
        // True when either horizontal speed component is above 0.05.
        return Math.abs(movement.f_82479_) > 0.05D || Math.abs(movement.f_82481_) > 0.05D;
    }

    public int getBirdType() {
        int type = this.f_19804_.m_135370_(BIRD_TYPE);
        // An unset 0 is reported as variant 4.
        return type == 0 ? 4 : type;
    }

    public void setBirdType(int type) {
        // The value is clamped, so 0 is stored as 1 and 9 as 6.
        this.f_19804_.m_135381_(BIRD_TYPE, Mth.m_14045_(type, 1, 6));
    }

    /**
     * Called from every movement tick and rolls only while the stored value is still 0.
     */
    public void ensureBirdType() {
        if (this.f_19804_.m_135370_(BIRD_TYPE) == 0) {
            this.setBirdType(this.f_19796_.m_188503_(6) + 1);
        }
    }

    public boolean isFlyingBird() {
        return this.f_19804_.m_135370_(IS_FLYING);
    }

    public void setFlyingBird(boolean flying) {
        this.f_19804_.m_135381_(IS_FLYING, flying);
    }

    public boolean isOnAir() {
        // True while the bird is flagged as flying or simply off the ground.
        return isFlyingBird() || !this.m_20096_();
    }

    /**
     * Only untamed birds do this, and they target the nearest seed item. Beyond 1 block the bird
     * paths to the seed and gets a 0.035 nudge toward it, plus 0.03 upward if the seed is more
     * than 0.2 higher. Within reach it eats one seed and is tamed by the item's player owner, or
     * failing that by the nearest player within 8 blocks.
     */
    private void tickDroppedSeedTaming() {
        if (isMoCTamed()) {
            return;
        }

        findClosestSeedItem(12.0D).ifPresent(seed -> {
            this.m_21563_().m_24960_(seed, 30.0F, 30.0F);
            if (this.m_20280_(seed) > 1.0D) {
                this.m_21573_().m_5624_(seed, 1.0D);
                Vec3 toward = seed.m_20182_().m_82546_(this.m_20182_());
                // Normalising is skipped when the bird is already almost on top of the seed, since
                // the vector there is close to zero.
                if (toward.m_82556_() > 1.0E-4D) {
                    Vec3 nudge = toward.m_82541_().m_82490_(0.035D);
                    this.m_20256_(this.m_20184_().m_82520_(nudge.f_82479_, toward.f_82480_ > 0.2D ? 0.03D : 0.0D, nudge.f_82481_));
                }
                return;
            }

            Player owner = getSeedOwner(seed);
            if (owner == null) {
                owner = this.m_9236_().m_45930_(this, 8.0D);
            }
            consumeOneSeed(seed);
            m_5496_(SoundEvents.f_11912_, 0.8F, 1.1F);
            // If no player is found, the seed is still eaten but the bird stays untamed.
            if (owner instanceof ServerPlayer serverPlayer) {
                tameFor(serverPlayer);
            }
        });
    }

    /**
     * Candidates must be alive, not riding anything, and seeds. The search box is the bird's
     * bounds grown by range on every side, so its corners reach farther than range.
     */
    private java.util.Optional<ItemEntity> findClosestSeedItem(double range) {
        AABB searchBox = this.m_20191_().m_82400_(range);
        return this.m_9236_().m_6443_(ItemEntity.class, searchBox, item ->
                item.m_6084_() && item.m_20202_() == null && isSeed(item.m_32055_()))
                .stream()
                .min(java.util.Comparator.comparingDouble(this::m_20280_));
    }

    @Nullable
    private Player getSeedOwner(ItemEntity item) {
        return item.m_19749_() instanceof Player player ? player : null;
    }

    /**
     * Removes one item from the stack. An emptied item entity is discarded; otherwise the smaller
     * stack is written back.
     */
    private void consumeOneSeed(ItemEntity item) {
        ItemStack stack = item.m_32055_();
        stack.m_41774_(1);
        if (stack.m_41619_()) {
            item.m_146870_();
        } else {
            item.m_32045_(stack);
        }
    }

    /**
     * The four items counted as seeds; the same check decides what the bird treats as food.
     */
    private boolean isSeed(ItemStack stack) {
        return stack.m_150930_(Items.f_42404_)
                || stack.m_150930_(Items.f_42578_)
                || stack.m_150930_(Items.f_42577_)
                || stack.m_150930_(Items.f_42733_);
    }

    /**
     * Marks the bird tamed with the player's UUID, makes it persistent and broadcasts an entity
     * event. It then sends only that player a packet to open a naming screen for this entity id.
     */
    private void tameFor(ServerPlayer player) {
        this.setMoCTamed(true);
        this.setMoCOwnerId(player.m_20148_());
        this.m_21530_();
        this.m_9236_().m_7605_(this, (byte) 18);
        ModNetworking.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new OpenPetNameScreenPacket(this.m_19879_(), "Bird")
        );
    }

    /**
     * With an empty hand on the server, the current carrier sets the bird down, and the owner of a
     * tamed bird that is not being carried picks it up by setting the carrier and riding the
     * player. A held item goes to the standard animal handling.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (stack.m_41619_()) {
            if (!this.m_9236_().f_46443_) {
                if (this.isBeingCarried() && this.isCarriedBy(player)) {
                    releaseFromCarrier(player);
                    m_5496_(SoundEvents.f_11754_, 0.45F, 1.2F);
                    return InteractionResult.SUCCESS;
                } else if (!this.isBeingCarried() && this.isMoCTamed() && this.isMoCOwnedBy(player)) {
                    setCarrier(player);
                    this.m_7998_(player, true);
                    updateCarriedByPlayerPosition(player);
                    m_5496_(SoundEvents.f_12019_, 0.4F, 1.25F);
                    return InteractionResult.SUCCESS;
                }
            }

            // Tamed birds claim the click, as success on the client and consumed on the server;
            // untamed birds pass.
            return this.isMoCTamed() ? InteractionResult.m_19078_(this.m_9236_().f_46443_) : InteractionResult.PASS;
        }

        return super.m_6071_(player, hand);
    }

    /**
     * While riding a player, this keeps the carrier id set and snaps the bird to that player on
     * each riding tick.
     */
    @Override
    public void m_6083_() {
        super.m_6083_();
        if (this.m_20202_() instanceof Player player) {
            setCarrier(player);
            updateCarriedByPlayerPosition(player);
        }
    }

    /**
     * Stops pathing, turns off collision and gravity, and zeroes velocity. The bird is then placed
     * above the player's feet by the player's passenger offset plus the carry height, facing the
     * player's yaw with level pitch.
     */
    private void updateCarriedByPlayerPosition(Player player) {
        this.m_21573_().m_26573_();
        this.f_19794_ = true;
        this.m_20242_(true);
        this.setFlyingBird(true);
        this.m_20334_(0.0D, 0.0D, 0.0D);
        double yOffset = player.m_6048_() + getPlayerCarryOffset(player);
        this.m_6034_(player.m_20185_(), player.m_20186_() + yOffset, player.m_20189_());
        this.m_146922_(player.m_146908_());
        this.m_146926_(0.0F);
        this.f_20883_ = player.m_146908_();
        this.f_20885_ = player.m_146908_();
        softenCarrierFall(player);
    }

    /**
     * When the carrier falls faster than 0.15 per tick, the player keeps 72% of that vertical
     * speed and the bird's wings spread fully. Every call caps the player's fall distance at 2.
     */
    private void softenCarrierFall(Player player) {
        if (player.m_20184_().f_82480_ < -0.15D) {
            player.m_20256_(player.m_20184_().m_82542_(1.0D, 0.72D, 1.0D));
            this.wingc = 1.0F;
            this.wingh = 1.35F;
        }
        player.f_19789_ = Math.min(player.f_19789_, 2.0F);
    }

    private double getPlayerCarryOffset(Player player) {
        // The carry height is 0.42, or 0.15 while the player is crouching.
        return player.m_6144_() ? 0.15D : 0.42D;
    }

    private boolean isBeingCarried() {
        // The bird counts as carried if a carrier id is set or it is riding any player.
        return getCarrierId() != null || this.m_20202_() instanceof Player;
    }

    private boolean isCarriedBy(Player player) {
        UUID carrierId = getCarrierId();
        // Matches either the synced carrier id or the UUID of the entity the bird is riding.
        return (carrierId != null && carrierId.equals(player.m_20148_()))
                || (this.m_20202_() != null && this.m_20202_().m_20148_().equals(player.m_20148_()));
    }

    @Nullable
    private UUID getCarrierId() {
        return this.f_19804_.m_135370_(CARRIER).orElse(null);
    }

    private void setCarrier(Player player) {
        this.f_19804_.m_135381_(CARRIER, Optional.of(player.m_20148_()));
    }

    /**
     * Also dismounts when riding a player and turns collision and gravity back on.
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
     * Places the bird 0.75 blocks ahead of the player at foot height with a small 0.08 push
     * forward and upward. For yaw 0 that is +0.75 on Z.
     */
    private void releaseFromCarrier(Player player) {
        clearCarrier();
        double forwardX = -Mth.m_14031_(player.m_146908_() * ((float) Math.PI / 180F));
        double forwardZ = Mth.m_14089_(player.m_146908_() * ((float) Math.PI / 180F));
        this.m_6034_(player.m_20185_() + forwardX * 0.75D, player.m_20186_(), player.m_20189_() + forwardZ * 0.75D);
        this.m_20334_(forwardX * 0.08D, 0.08D, forwardZ * 0.08D);
    }

    @Nullable
    private Player getCarrierPlayer() {
        UUID carrierId = getCarrierId();
        // Looks only in this level and returns null when the player is absent.
        return carrierId == null ? null : this.m_9236_().m_46003_(carrierId);
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return isSeed(stack);
    }

    @Override
    public boolean isMoCTamed() {
        return this.f_19804_.m_135370_(TAMED);
    }

    @Override
    public void setMoCTamed(boolean tamed) {
        this.f_19804_.m_135381_(TAMED, tamed);
    }

    @Override
    @Nullable
    public UUID getMoCOwnerId() {
        return this.f_19804_.m_135370_(OWNER).orElse(null);
    }

    @Override
    public void setMoCOwnerId(@Nullable UUID ownerId) {
        this.f_19804_.m_135381_(OWNER, java.util.Optional.ofNullable(ownerId));
    }

    @Override
    protected SoundEvent m_7515_() {
        // Uses the variant's registered call sound, or the given fallback when that sound isn't
        // registered.
        return legacySound(soundNameForType(), SoundEvents.f_12188_);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12192_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12189_;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        m_5496_(SoundEvents.f_11754_, 0.15F, 1.0F);
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // Always returns false, so the bird takes no fall damage.
        return false;
    }

    @Override
    public void m_19956_(Entity passenger, Entity.MoveFunction moveFunction) {
        super.m_19956_(passenger, moveFunction);
        if (passenger instanceof Player player) {
            moveFunction.m_20372_(this, player.m_20185_(), player.m_20186_() + getPlayerCarryOffset(player), player.m_20189_());
            this.m_146922_(player.m_146908_());
            this.m_146926_(0.0F);
        }
    }

    @Override
    public double m_6049_() {
        if (this.m_20202_() instanceof Player player) {
            return getPlayerCarryOffset(player);
        }
        return 0.0D;
    }

    /**
     * Offspring are a new bird of the same entity type with a freshly rolled variant, not one
     * taken from either parent.
     */
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
        MoCEntityBird bird = (MoCEntityBird) this.m_6095_().m_20615_(level);
        if (bird != null) {
            bird.setBirdType(this.f_19796_.m_188503_(6) + 1);
        }
        return bird;
    }

    private String soundNameForType() {
        // Any value outside 1..6 falls back to the blue sound id.
        return switch (getBirdType()) {
            case 1 -> "birdwhite";
            case 2 -> "birdblack";
            case 3 -> "birdgreen";
            case 4 -> "birdblue";
            case 5 -> "birdyellow";
            case 6 -> "birdred";
            default -> "birdblue";
        };
    }

    private SoundEvent legacySound(String id, SoundEvent fallback) {
        SoundEvent sound = ModSounds.get(id);
        return sound == null ? fallback : sound;
    }
}
