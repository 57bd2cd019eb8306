/*
 * Keeps a fish bowl's state in two synced values, a type clamped to 0–11 and a picked-up flag, and
 * changes them through player use, damage and saved data. Player use is tried in a fixed order:
 * filling a type-0 bowl with Items.f_42447_, handing the bowl's contents over when the player
 * holds an item ModItems.isEmptyOrWaterFishBowl accepts, taking the whole bowl back on sneak, and
 * otherwise mounting on or leaving the player. m_8119_ turns the fish angle for types 1 to 10 and
 * applies a simple fall with drag. Each item given back or dropped comes from
 * ModItems.fishBowlStack with the current type.
 */
package com.belrador.mocreatures_revival.entity.item;

import com.belrador.mocreatures_revival.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Placeable fish bowl entity.
 * <ul>
 *     <li>Bowl type 0 is empty, 11 is filled with water, 1 to 10 hold a fish that swims in circles.</li>
 *     <li>Can be carried by a player, taken back as an item by sneaking, and drops its item when hit.</li>
 * </ul>
 */
public class MoCEntityFishBowl extends Mob {
    /**
     * Set to true when the bowl mounts a player and on every m_6048_ call; nothing in this class
     * sets it back to false.
     */
    private static final EntityDataAccessor<Boolean> PICKED_UP = SynchedEntityData.m_135353_(MoCEntityFishBowl.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> TYPE = SynchedEntityData.m_135353_(MoCEntityFishBowl.class, EntityDataSerializers.f_135028_);

    /**
     * Fish angle in degrees, advanced by m_8119_ and wrapped by subtracting 360; it is saved and
     * loaded without clamping.
     */
    private int rotation;
    /**
     * Chooses the turn step, 4 when true and 2 when false, and flips with a 1-in-80 chance per
     * m_8119_ call.
     */
    private boolean moving;

    public MoCEntityFishBowl(EntityType<? extends MoCEntityFishBowl> entityType, Level level) {
        super(entityType, level);
        m_21557_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 5.0D)
                .m_22268_(Attributes.f_22279_, 0.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(PICKED_UP, false);
        this.f_19804_.m_135372_(TYPE, 0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Only fish types 1 to 10 animate, so an empty bowl (0) or a water bowl (11) keeps its
        // last angle.
        if (getBowlType() > 0 && getBowlType() < 11) {
            if (f_19796_.m_188503_(80) == 0) {
                moving = !moving;
            }
            // Example: rotation 358 with moving true becomes 362, then 2 after the wrap; a step of
            // at most 4 never needs more than one subtraction.
            rotation += moving ? 4 : 2;
            if (rotation >= 360) {
                rotation -= 360;
            }
        }

        // Fall step: add -0.08 to vertical speed, move by it, then damp all axes by 0.98; from
        // rest the move uses -0.08 and -0.0784 is stored.
        if (!m_20159_() && !m_20096_()) {
            Vec3 velocity = m_20184_().m_82520_(0.0D, -0.08D, 0.0D);
            m_20256_(velocity);
            m_6478_(MoverType.SELF, velocity);
            m_20256_(m_20184_().m_82542_(0.98D, 0.98D, 0.98D));
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Only an empty bowl takes Items.f_42447_; the held stack becomes Items.f_42446_ unless
        // player.m_150110_().f_35937_ is set.
        if (!stack.m_41619_() && stack.m_150930_(Items.f_42447_) && getBowlType() == 0) {
            if (!m_9236_().f_46443_) {
                setBowlType(11);
                if (!player.m_150110_().f_35937_) {
                    player.m_21008_(hand, new ItemStack(Items.f_42446_));
                }
                m_5496_(SoundEvents.f_11778_, 0.6F, 1.0F);
            }
            // The result depends only on m_9236_().f_46443_, so both sides leave through the same
            // branch while state changes only where that flag is false.
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }

        // fishBowlStack is built before setBowlType(0), so the player gets the current contents;
        // with type 5 they receive fishBowlStack(5) and the entity is left empty.
        if (!stack.m_41619_() && getBowlType() > 0 && ModItems.isEmptyOrWaterFishBowl(stack)) {
            if (!m_9236_().f_46443_) {
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                player.m_150109_().m_150079_(ModItems.fishBowlStack(getBowlType()));
                setBowlType(0);
                m_5496_(SoundEvents.f_12019_, 0.4F, 1.0F);
            }
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }

        // A held item that matched neither branch above also reaches this sneak case, which
        // returns the bowl with its type and removes the entity.
        if (player.m_6144_()) {
            if (!m_9236_().f_46443_) {
                player.m_150109_().m_150079_(ModItems.fishBowlStack(getBowlType()));
                m_5496_(SoundEvents.f_12019_, 0.4F, 1.0F);
                m_146870_();
            }
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }

        if (!m_9236_().f_46443_) {
            // The throw scales the player's speed by 3 sideways and 0.5 upward, plus 0.2 up; a
            // player speed of (0.1, 0, 0) throws at (0.3, 0.2, 0).
            if (m_20202_() == player) {
                m_8127_();
                m_20256_(player.m_20184_().m_82542_(3.0D, 0.5D, 3.0D).m_82520_(0.0D, 0.2D, 0.0D));
            } else if (!m_20159_()) {
                m_146922_(player.m_146908_());
                m_5496_(SoundEvents.f_11752_, 1.0F, 1.0F);
                m_7998_(player, true);
                setPickedUp(true);
            }
        }
        return InteractionResult.m_19078_(m_9236_().f_46443_);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Sources that m_6673_ accepts leave the bowl untouched; any other hit, of any amount,
        // drops the item and removes the entity, so the health of 5 is never worn down.
        if (m_6673_(source)) return false;
        if (!m_9236_().f_46443_) {
            m_19983_(ModItems.fishBowlStack(getBowlType()));
            m_5496_(SoundEvents.f_11983_, 0.6F, 1.0F);
            m_146870_();
        }
        return true;
    }

    @Override
    public boolean m_6094_() {
        return !m_213877_();
    }

    @Override
    protected void m_7324_(Entity entity) {
        super.m_7324_(entity);
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
        return false;
    }

    @Override
    public void m_6478_(MoverType type, Vec3 pos) {
        super.m_6478_(type, pos);
    }

    @Override
    public double m_6048_() {
        // Every call also marks the bowl as picked up.
        setPickedUp(true);
        return -0.4D;
    }

    public int getRotation() {
        return rotation;
    }

    public int getBowlType() {
        return this.f_19804_.m_135370_(TYPE);
    }

    public void setBowlType(int type) {
        // Example: 15 is stored as 11 and -3 as 0.
        this.f_19804_.m_135381_(TYPE, Math.max(0, Math.min(11, type)));
    }

    public boolean getPickedUp() {
        return this.f_19804_.m_135370_(PICKED_UP);
    }

    public void setPickedUp(boolean pickedUp) {
        this.f_19804_.m_135381_(PICKED_UP, pickedUp);
    }

    @Override
    public void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);
        // The type is stored under the "SheetColour" key; reading goes through setBowlType, so an
        // out-of-range saved value is clamped.
        compoundTag.m_128405_("SheetColour", getBowlType());
        compoundTag.m_128405_("FishRotation", rotation);
    }

    @Override
    public void m_7378_(CompoundTag compoundTag) {
        super.m_7378_(compoundTag);
        setBowlType(compoundTag.m_128451_("SheetColour"));
        rotation = compoundTag.m_128451_("FishRotation");
    }
}
