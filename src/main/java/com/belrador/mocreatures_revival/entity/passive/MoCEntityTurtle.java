/*
 * A tameable land turtle mob that hides from nearby players, can be flipped onto its back, rocks
 * itself upright again, and can be picked up to ride on its owner. Nearly all of its state sits in
 * synced entity data, so clients can see hiding, orientation, swinging, age and carrier. The
 * server runs taming, growth and flop logic from the per-tick method, while the client only counts
 * swing ticks for animation. An untamed turtle is tamed when it reaches dropped food: the nearest
 * player becomes owner and is sent a naming-screen packet. Being carried is tracked both through
 * the vehicle link and a stored carrier UUID, and the tick methods keep the two in step.
 */
package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.OpenPetNameScreenPacket;

import java.util.EnumSet;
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
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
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
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

public class MoCEntityTurtle extends Animal implements MoCTameablePet, MoCGradualGrowth {
    /**
     * Each accessor gets its default in the synced-data setup below; the two Optional UUID slots
     * hold the owner and the current carrier, and empty means none.
     */
    private static final EntityDataAccessor<Boolean> TAMED = SynchedEntityData.m_135353_(MoCEntityTurtle.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Optional<UUID>> OWNER = SynchedEntityData.m_135353_(MoCEntityTurtle.class,
            EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Boolean> UPSIDE_DOWN = SynchedEntityData.m_135353_(MoCEntityTurtle.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> HIDING = SynchedEntityData.m_135353_(MoCEntityTurtle.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> MOC_AGE = SynchedEntityData.m_135353_(MoCEntityTurtle.class,
            EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> MOC_ADULT = SynchedEntityData.m_135353_(MoCEntityTurtle.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Optional<UUID>> CARRIER = SynchedEntityData.m_135353_(MoCEntityTurtle.class,
            EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Boolean> SWINGING = SynchedEntityData.m_135353_(MoCEntityTurtle.class,
            EntityDataSerializers.f_135035_);

    /**
     * Side the shell rocks toward; it flips at random when a swing ends and is read as +1 or -1
     * through getFlipDirection.
     */
    private boolean twistRight;
    /**
     * Server-side count of swings started since the last orientation change; setIsUpsideDown
     * resets it, and tickFlop compares it with a random 8 to 10 to decide whether the turtle is
     * tired.
     */
    private int flopCounter;
    /**
     * Ticks into the current swing. The server uses it for timing, and the client rebuilds its own
     * copy from the synced SWINGING flag for getSwingProgress.
     */
    private int swingCounter;

    public MoCEntityTurtle(EntityType<? extends MoCEntityTurtle> entityType, Level level) {
        super(entityType, level);
        // setMoCAge clamps into 0..120, so every turtle starts at age 90 as an adult.
        this.setMoCAge(90);
        this.setMoCAdult(true);
    }

    @Override
    protected void m_8097_() {
        // These defaults are what clients see before any update arrives; age 90 and adult match
        // the constructor and the spawn setup.
        super.m_8097_();
        this.f_19804_.m_135372_(TAMED, false);
        this.f_19804_.m_135372_(OWNER, Optional.empty());
        this.f_19804_.m_135372_(UPSIDE_DOWN, false);
        this.f_19804_.m_135372_(HIDING, false);
        this.f_19804_.m_135372_(MOC_AGE, 90);
        this.f_19804_.m_135372_(MOC_ADULT, true);
        this.f_19804_.m_135372_(CARRIER, Optional.empty());
        this.f_19804_.m_135372_(SWINGING, false);
    }

    @Override
    protected void m_8099_() {
        // Goals with lower numbers take precedence where their flags overlap: floating first, then
        // following the owner, then wandering at speed 0.8 with interval 50, then looking at
        // players within 6 blocks.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new FollowOwnerGoal(this));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 0.8, 50));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0f));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21183_()
                .m_22268_(Attributes.f_22276_, 12.0)
                .m_22268_(Attributes.f_22279_, 0.15)
                .m_22268_(Attributes.f_22284_, 5.0)
                .m_22268_(Attributes.f_22277_, 12.0);
    }

    public static boolean canSpawn(EntityType<MoCEntityTurtle> type, LevelAccessor level, MobSpawnType reason,
            BlockPos pos, RandomSource random) {
        // Spawn eggs skip the normal animal spawn-rule check; every other spawn reason must pass
        // it.
        return reason == MobSpawnType.SPAWN_EGG || Animal.m_218104_(type, level, reason, pos, random);
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
            @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        // Re-applies age 90 and adult status after the inherited spawn setup, so spawned turtles
        // start the same way as constructed ones.
        this.setMoCAge(90);
        this.setMoCAdult(true);
        return data;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Riding a player refreshes the stored carrier and copies the player's facing every tick.
        if (this.m_20202_() instanceof Player player) {
            this.setCarrier(player);
            this.syncWithCarrier(player);
        } else if (this.getCarrierId() != null) {
            // A leftover carrier id with no player vehicle is cleared, which also restores physics
            // and gravity.
            this.clearCarrier();
        } else {
            this.f_19794_ = false;
            this.m_20242_(false);
        }

        // Growth, hiding, taming and flopping run only on the server; their results reach clients
        // through the synced flags.
        if (!this.m_9236_().f_46443_) {
            this.tickMoCGrowth(this.f_19796_);
            this.tickUntamedBehavior();
            this.tickFlop();
        } else {
            // The client counts swing ticks only while the synced flag is set and drops back to 0
            // as soon as it clears.
            this.swingCounter = this.getIsSwinging() ? this.swingCounter + 1 : 0;
        }
    }

    private void tickUntamedBehavior() {
        // Upside-down or tamed turtles neither hide nor look for food.
        if (this.getIsUpsideDown() || this.isMoCTamed()) {
            return;
        }
        Player nearby = this.m_9236_().m_45930_(this, 4.0);
        // A non-creative player within 4 blocks in line of sight halts navigation every tick. The
        // hiss and the switch to hiding happen once, on the transition, and only out of water.
        if (nearby != null && !nearby.m_7500_() && this.m_142582_(nearby)) {
            if (!this.getIsHiding() && !this.m_20069_()) {
                this.m_5496_(legacySound("turtlehissing",
                        SoundEvents.f_12485_), 0.8f, 1.0f);
                this.setIsHiding(true);
            }
            this.m_21573_().m_26573_();
        } else {
            this.setIsHiding(false);
            // With no such player the turtle stops hiding and, on about 1 tick in 50, searches for
            // dropped food.
            if (this.f_19796_.m_188503_(50) == 0) {
                this.tryTameFromDroppedFood();
            }
        }
    }

    private void tryTameFromDroppedFood() {
        // The search box is the bounding box grown by 10 blocks horizontally and 2 vertically, and
        // only stacks that pass isTurtleFood are considered.
        AABB area = this.m_20191_().m_82377_(10.0, 2.0, 10.0);
        ItemEntity closestFood = null;
        double closestDistance = Double.MAX_VALUE;
        for (ItemEntity itemEntity : this.m_9236_().m_6443_(ItemEntity.class, area, item -> this.isTurtleFood(item.m_32055_()))) {
            double distance = itemEntity.m_20270_(this);
            if (distance < closestDistance) {
                closestFood = itemEntity;
                closestDistance = distance;
            }
        }
        if (closestFood == null) {
            return;
        }
        // Food farther than 2 blocks only draws the turtle toward it at speed 0.8. For example, an
        // item 3 blocks away is approached, while one 1.5 blocks away is eaten.
        if (closestDistance > 2.0) {
            this.m_21573_().m_5624_(closestFood, 0.8);
            return;
        }
        // Eating waits until the hurt timer is back at 0.
        if (this.f_20916_ != 0) {
            return;
        }
        closestFood.m_146870_();
        this.m_5496_(legacySound("eating",
                SoundEvents.f_11912_), 0.7f, 1.0f);
        // The owner is the nearest player within 24 blocks, not whoever dropped the food; if no
        // server player is that close, the item is still eaten but the turtle stays wild.
        Player player = this.m_9236_().m_45930_(this, 24.0);
        if (player instanceof ServerPlayer serverPlayer) {
            this.tameFor(serverPlayer);
            ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new OpenPetNameScreenPacket(this.m_19879_(), "Turtle"));
        }
    }

    private void tickFlop() {
        // Water rights an upside-down turtle at once.
        if (this.getIsUpsideDown() && this.m_20069_()) {
            this.setIsUpsideDown(false);
        }
        // While the turtle is on its back and not riding, each tick has a 1 in 20 chance to start
        // or restart a swing and count it.
        if (this.getIsUpsideDown() && this.m_20202_() == null && this.f_19796_.m_188503_(20) == 0) {
            this.setSwinging(true);
            ++this.flopCounter;
        }
        if (!this.getIsSwinging()) {
            return;
        }
        ++this.swingCounter;
        // The threshold is rolled again every tick as 8 to 10, so the turtle is tired once more
        // than that many swings have started.
        boolean tired = this.flopCounter > this.f_19796_.m_188503_(3) + 8;
        // A swing ends after 10 ticks unless the turtle is tired, in which case only a 1 in 20
        // roll per tick ends it early.
        if (this.swingCounter > 10 && (!tired || this.f_19796_.m_188503_(20) == 0)) {
            this.setSwinging(false);
            if (this.f_19796_.m_188499_()) {
                this.twistRight = !this.twistRight;
            }
        } else if (this.swingCounter > 45 && tired) {
            this.setSwinging(false);
            this.m_5496_(SoundEvents.f_12533_,
                    0.7f, 1.0f);
            this.setIsUpsideDown(false);
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The owner heals a hurt tamed turtle by 3 with food, using one item unless the player has
        // instant-build abilities.
        if (this.isMoCTamed() && this.isMoCOwnedBy(player) && this.isTurtleFood(stack) && this.m_21223_() < this.m_21233_()) {
            if (!this.m_9236_().f_46443_) {
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                this.m_5634_(3.0f);
                this.m_5496_(legacySound("eating",
                        SoundEvents.f_11912_), 0.7f, 1.0f);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        if (this.isMoCTamed()) {
            if (!this.m_9236_().f_46443_) {
                // Any player can right a tamed turtle that is on its back.
                if (this.getIsUpsideDown()) {
                    this.flipflop(false);
                    return InteractionResult.SUCCESS;
                }
                // A turtle already on this player just takes the click; it is put down by
                // sneaking, which rideTick handles.
                if (this.m_20202_() instanceof Player && this.isCarriedBy(player)) {
                    return InteractionResult.SUCCESS;
                }
                if (this.m_20202_() == null && this.isMoCOwnedBy(player)) {
                    // The mount is forced onto the player, and the carrier id is stored so the
                    // tick methods can tell a carried turtle from a dropped one.
                    this.m_7998_(player, true);
                    this.setCarrier(player);
                    this.syncWithCarrier(player);
                    return InteractionResult.SUCCESS;
                }
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        if (!this.m_9236_().f_46443_) {
            // Clicking an untamed turtle toggles it between upside down and upright.
            this.flipflop(!this.getIsUpsideDown());
        }
        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

    public boolean isTMNT() {
        String name = this.getPetNameLower();
        // True only for a tamed turtle whose lower-cased custom name is one of the four names that
        // also pick a special texture.
        return this.isMoCTamed() && (name.equals("donatello") || name.equals("leonardo") || name.equals("raphael") || name.equals("michelangelo"));
    }

    public String getTextureName() {
        // Untamed turtles always use the base texture, even when named.
        if (!this.isMoCTamed()) {
            return "turtle.png";
        }
        return switch (this.getPetNameLower()) {
            case "donatello" -> "turtle_donatello.png";
            case "leonardo" -> "turtle_leonardo.png";
            case "raphael" -> "turtle_raphael.png";
            case "michelangelo" -> "turtle_michelangelo.png";
            default -> "turtle.png";
        };
    }

    private String getPetNameLower() {
        // Unnamed turtles give an empty string, so every name check falls to its default.
        return this.m_7770_() == null ? "" : this.m_7770_().getString().toLowerCase();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Carried turtles take no damage.
        if (this.m_20202_() != null) {
            return false;
        }
        // Hiding blocks all damage, but each hit has a 1 in 10 chance to flip the turtle over,
        // which also ends hiding.
        if (this.getIsHiding()) {
            if (this.f_19796_.m_188503_(10) == 0) {
                this.flipflop(true);
            }
            return false;
        }
        boolean hurt = super.m_6469_(source, amount);
        // Damage that lands flips the turtle onto its back with a 1 in 3 chance.
        if (hurt && this.f_19796_.m_188503_(3) == 0) {
            this.flipflop(true);
        }
        return hurt;
    }

    public void flipflop(boolean upsideDown) {
        // Changing orientation resets the swing state; hiding ends and navigation stops so the
        // turtle does not keep walking.
        this.setIsUpsideDown(upsideDown);
        this.setIsHiding(false);
        this.m_21573_().m_26573_();
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // Uses the same three items that tame and heal.
        return this.isTurtleFood(stack);
    }

    private boolean isTurtleFood(ItemStack stack) {
        return stack.m_150930_(Items.f_41909_)
                || stack.m_150930_(Items.f_42575_)
                || stack.m_150930_(Items.f_42028_);
    }

    @Override
    public void m_6083_() {
        super.m_6083_();
        // Each riding tick keeps the carrier id and facing matched to the player; when the player
        // sneaks, the turtle dismounts and the carrier is cleared.
        if (this.m_20202_() instanceof Player player) {
            this.setCarrier(player);
            this.syncWithCarrier(player);
            if (player.m_6144_()) {
                this.m_8127_();
                this.clearCarrier();
            }
        }
    }

    private void syncWithCarrier(Player player) {
        // Stops the turtle's own pathing and motion, then copies the player's yaw to its rotation,
        // body and head with zero pitch, so it turns with the carrier.
        this.m_21573_().m_26573_();
        this.m_20334_(0.0, 0.0, 0.0);
        this.m_146922_(player.m_146908_());
        this.m_146926_(0.0f);
        this.f_20883_ = player.m_146908_();
        this.f_20885_ = player.m_146908_();
    }

    private boolean isCarriedBy(Player player) {
        UUID carrierId = this.getCarrierId();
        // Matches either the stored carrier id or the current vehicle's UUID, so it still holds
        // when only one of them has been updated.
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

    private void clearCarrier() {
        this.f_19804_.m_135381_(CARRIER, Optional.empty());
        // Only a player vehicle is left here; physics and gravity are restored in every case.
        if (this.m_20202_() instanceof Player) {
            this.m_8127_();
        }
        this.f_19794_ = false;
        this.m_20242_(false);
    }

    private void releaseFromCarrier(Player player) {
        this.clearCarrier();
    }

    @Nullable
    private Player getCarrierPlayer() {
        UUID carrierId = this.getCarrierId();
        return carrierId == null ? null : this.m_9236_().m_46003_(carrierId);
    }

    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
        // Fall damage is skipped entirely.
        return false;
    }

    @Override
    protected net.minecraft.sounds.SoundEvent m_7515_() {
        return legacySound("turtlegrunt",
                SoundEvents.f_12530_);
    }

    @Override
    protected net.minecraft.sounds.SoundEvent m_7975_(DamageSource source) {
        return legacySound("turtlehurt",
                SoundEvents.f_12536_);
    }

    @Override
    protected net.minecraft.sounds.SoundEvent m_5592_() {
        return legacySound("turtledying",
                SoundEvents.f_12531_);
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // A quiet step sound at volume 0.15.
        this.m_5496_(SoundEvents.f_12487_, 0.15f, 1.0f);
    }

    @Override
    protected void m_203347_(TagKey<Fluid> fluidTag) {
        // Adds 0.03 upward velocity on each call, in place of the inherited liquid jump.
        this.m_20256_(this.m_20184_().m_82520_(0.0, 0.03, 0.0));
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        // m_6162_ always returns false, so on the server the extra item drops whenever the 1 in 10
        // roll succeeds.
        if (!this.m_9236_().f_46443_ && !this.m_6162_() && this.f_19796_.m_188503_(10) == 0) {
            this.m_19983_(new ItemStack(Items.f_42354_));
        }
        Item drop = this.getNinjaDrop();
        if (drop != null) {
            this.m_19998_(drop);
        }
    }

    @Nullable
    private Item getNinjaDrop() {
        // Maps the lower-cased name, including two alternate spellings, to a legacy item id.
        // Unlike the texture, this does not require the turtle to be tamed.
        String itemName = switch (this.getPetNameLower()) {
            case "donatello" -> "bo";
            case "leonardo" -> "katana";
            case "rafael", "raphael" -> "sai";
            case "michelangelo", "michaelangelo" -> "nunchaku";
            default -> null;
        };
        if (itemName == null) {
            return null;
        }
        RegistryObject<Item> item = ModItems.LEGACY_ITEMS.get(itemName);
        // An id missing from the table or an item that is not registered gives null, so nothing
        // drops.
        return item != null && item.isPresent() ? item.get() : null;
    }

    private void tameFor(ServerPlayer player) {
        // Taming records the player's UUID as owner, makes the turtle persistent and broadcasts an
        // entity event to clients.
        this.setMoCTamed(true);
        this.setMoCOwnerId(player.m_20148_());
        this.m_21530_();
        this.m_9236_().m_7605_(this, (byte) 18);
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
        // No offspring is ever produced.
        return null;
    }

    @Override
    public boolean isMoCTamed() {
        return this.f_19804_.m_135370_(TAMED);
    }

    @Override
    public void setMoCTamed(boolean tamed) {
        this.f_19804_.m_135381_(TAMED, tamed);
        // Taming also makes the turtle persistent; untaming leaves persistence as it is.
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
        // Null is stored as an empty Optional, which clears the owner.
        this.f_19804_.m_135381_(OWNER, Optional.ofNullable(ownerId));
    }

    public boolean getIsUpsideDown() {
        return this.f_19804_.m_135370_(UPSIDE_DOWN);
    }

    public void setIsUpsideDown(boolean upsideDown) {
        // Every orientation change, including one made while loading, clears both counters and
        // ends any swing, so counting starts again from zero.
        this.flopCounter = 0;
        this.swingCounter = 0;
        this.setSwinging(false);
        this.f_19804_.m_135381_(UPSIDE_DOWN, upsideDown);
    }

    public boolean getIsHiding() {
        return this.f_19804_.m_135370_(HIDING);
    }

    public void setIsHiding(boolean hiding) {
        this.f_19804_.m_135381_(HIDING, hiding);
    }

    public boolean getIsSwinging() {
        return this.f_19804_.m_135370_(SWINGING);
    }

    public float getSwingProgress() {
        // Gives 0.2 per swing tick; for example, 10 ticks give 2.0.
        return this.swingCounter * 0.2f;
    }

    public void setSwinging(boolean swinging) {
        this.f_19804_.m_135381_(SWINGING, swinging);
        // Ending a swing always zeroes the counter; starting one leaves it as it is.
        if (!swinging) {
            this.swingCounter = 0;
        }
    }

    public int getFlipDirection() {
        return this.twistRight ? 1 : -1;
    }

    @Override
    public int getMoCAge() {
        return this.f_19804_.m_135370_(MOC_AGE);
    }

    @Override
    public void setMoCAge(int age) {
        // Clamped to 0..getMoCMaxAge(), so 150 is stored as 120 and -5 as 0.
        this.f_19804_.m_135381_(MOC_AGE, Mth.m_14045_(age, 0, this.getMoCMaxAge()));
    }

    @Override
    public boolean isMoCAdult() {
        return this.f_19804_.m_135370_(MOC_ADULT);
    }

    @Override
    public void setMoCAdult(boolean adult) {
        this.f_19804_.m_135381_(MOC_ADULT, adult);
    }

    @Override
    public boolean m_6162_() {
        // Never reports itself a baby to inherited code; growth is tracked through MOC_AGE
        // instead.
        return false;
    }

    @Override
    public void m_146762_(int age) {
        // A negative age is passed to setMoCBabyAge, and the inherited age is always pinned to 0.
        if (age < 0) {
            this.setMoCBabyAge();
        }
        super.m_146762_(0);
    }

    @Override
    public int getMoCMaxAge() {
        return 120;
    }

    @Override
    public int getMoCGrowthChance() {
        // 900 when tamed, 1200 otherwise.
        return this.isMoCTamed() ? 900 : 1200;
    }

    @Override
    public double m_6049_() {
        if (this.m_20202_() instanceof Player player) {
            // While riding a player, the offset is (300 - age) / 500, lowered a further 0.25 when
            // the player sneaks. For example, at age 90 that gives 0.42, or 0.17 while sneaking.
            return player.m_6144_()
                    ? -0.25 + (300.0 - this.getMoCAge()) / 500.0
                    : (300.0 - this.getMoCAge()) / 500.0;
        }
        return super.m_6049_();
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // Eye height is 0.525 of the current bounding-box height, whatever the pose.
        return this.m_20206_() * 0.525f;
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        // Only untamed turtles may despawn far from players.
        return !this.isMoCTamed();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Carrier and swing state are not saved, and the owner is written only when one is set.
        super.m_7380_(tag);
        tag.m_128379_("Tamed", this.isMoCTamed());
        tag.m_128379_("UpsideDown", this.getIsUpsideDown());
        tag.m_128379_("Hiding", this.getIsHiding());
        tag.m_128405_("MoCAge", this.getMoCAge());
        tag.m_128379_("MoCAdult", this.isMoCAdult());
        UUID owner = this.getMoCOwnerId();
        if (owner != null) {
            tag.m_128362_("Owner", owner);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // setIsUpsideDown also resets the counters. A missing MoCAge keeps the current age, but a
        // missing MoCAdult reads as false.
        this.setMoCTamed(tag.m_128471_("Tamed"));
        this.setIsUpsideDown(tag.m_128471_("UpsideDown"));
        this.setIsHiding(tag.m_128471_("Hiding"));
        if (tag.m_128441_("MoCAge")) {
            this.setMoCAge(tag.m_128451_("MoCAge"));
        }
        this.setMoCAdult(tag.m_128471_("MoCAdult"));
        if (tag.m_128403_("Owner")) {
            this.setMoCOwnerId(tag.m_128342_("Owner"));
        }
    }

    private static SoundEvent legacySound(String id, SoundEvent fallback) {
        // Prefers the mod sound registered under the id and falls back to the given built-in event
        // when the lookup returns null.
        SoundEvent sound = ModSounds.get(id);
        return sound == null ? fallback : sound;
    }

    /**
     * Sends the turtle after its owner when the owner is more than 2 blocks away (squared distance
     * above 4), and keeps following until it is within about 1.7 blocks (squared 3) or the path
     * finishes. The goal cannot start while the turtle is carried, hiding or upside down.
     */
    private static final class FollowOwnerGoal extends Goal {
        private final MoCEntityTurtle turtle;
        private Player owner;

        private FollowOwnerGoal(MoCEntityTurtle turtle) {
            this.turtle = turtle;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            if (!this.turtle.isMoCTamed() || this.turtle.m_20202_() != null
                    || this.turtle.getIsHiding() || this.turtle.getIsUpsideDown()) {
                return false;
            }
            UUID ownerId = this.turtle.getMoCOwnerId();
            if (ownerId == null) {
                return false;
            }
            // The owner is looked up again by UUID on every check, so an owner who is not in this
            // level makes the goal unusable.
            this.owner = this.turtle.m_9236_().m_46003_(ownerId);
            return this.owner != null && this.turtle.m_20280_(this.owner) > 4.0;
        }

        @Override
        public boolean m_8045_() {
            return this.owner != null && this.turtle.isMoCTamed() && this.turtle.m_20280_(this.owner) > 3.0
                    && !this.turtle.m_21573_().m_26571_();
        }

        @Override
        public void m_8056_() {
            this.turtle.m_21573_().m_5624_(this.owner, 0.8);
        }

        @Override
        public void m_8037_() {
            this.turtle.m_21563_().m_24960_(this.owner, 10.0f, this.turtle.m_8132_());
            // Re-paths each tick while the owner is beyond the start distance, so a moving owner
            // stays tracked.
            if (this.turtle.m_20280_(this.owner) > 4.0) {
                this.turtle.m_21573_().m_5624_(this.owner, 0.8);
            }
        }

        @Override
        public void m_8041_() {
            // Clears the owner reference and halts pathing so the turtle stops when the goal ends.
            this.owner = null;
            this.turtle.m_21573_().m_26573_();
        }
    }
}
