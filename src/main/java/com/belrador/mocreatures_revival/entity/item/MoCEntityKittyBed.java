/*
 * Keeps a kitty bed's state in four synced values (milk flag, food flag, picked-up flag and a
 * sheet colour clamped to 0–15) plus an unsynced milkLevel counter saved with them. Player use
 * tries, in order, Items.f_42455_ for milk, the "petfood" entry of ModItems.LEGACY_ITEMS for food,
 * sneaking to return the bed and its contents as items, and otherwise a quarter turn of the yaw.
 * Milk and food exclude each other: each fill clears the other flag and resets milkLevel. m_8119_
 * zeroes the velocity unless m_20159_() holds and, while m_20160_() holds, raises milkLevel until
 * both contents clear.
 */
package com.belrador.mocreatures_revival.entity.item;

import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModSounds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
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
 * Placeable kitty bed entity.
 * <ul>
 *     <li>Right-click rotates the bed by a quarter turn; milk or pet food fills it.</li>
 *     <li>The bed cannot be damaged; sneaking with a right-click takes it back as an item along with its contents.</li>
 *     <li>Sheet colour is kept in the range 0-15.</li>
 *     <li>Milk or food is used up slowly while something rides the bed.</li>
 * </ul>
 */
public class MoCEntityKittyBed extends Mob {
    private static final EntityDataAccessor<Boolean> HAS_MILK = SynchedEntityData.m_135353_(MoCEntityKittyBed.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> HAS_FOOD = SynchedEntityData.m_135353_(MoCEntityKittyBed.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> PICKED_UP = SynchedEntityData.m_135353_(MoCEntityKittyBed.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> SHEET_COLOR = SynchedEntityData.m_135353_(MoCEntityKittyBed.class, EntityDataSerializers.f_135028_);

    /**
     * Public and not synced; rises by 0.003 per qualifying m_8119_ call and returns to 0 on each
     * fill and once it passes 2.0.
     */
    public float milkLevel;

    public MoCEntityKittyBed(EntityType<? extends MoCEntityKittyBed> entityType, Level level) {
        super(entityType, level);
        m_21557_(true);
        m_20242_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(HAS_MILK, false);
        this.f_19804_.m_135372_(HAS_FOOD, false);
        this.f_19804_.m_135372_(PICKED_UP, false);
        this.f_19804_.m_135372_(SHEET_COLOR, 0);
    }

    @Override
    public boolean m_6094_() {
        // Unlike the fish bowl, this always returns false.
        return false;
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
    protected void m_7324_(Entity entity) {
        // The bed is never pushed by other entities.
    }

    @Override
    public void m_6478_(MoverType type, Vec3 pos) {
        // Movement requests are ignored unless m_20159_() or the picked-up flag holds, so the bed
        // otherwise stays where it was placed.
        if (m_20159_() || getPickedUp()) {
            super.m_6478_(type, pos);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Clearing the velocity each call stops any motion left over from outside forces.
        if (!m_20159_()) {
            m_20256_(Vec3.f_82478_);
        }

        if ((getHasMilk() || getHasFood()) && m_20160_() && !m_9236_().f_46443_) {
            // Only the side where m_9236_().f_46443_ is false counts; at 0.003 per call it takes
            // about 667 calls to pass 2.0, after which both milk and food are cleared.
            milkLevel += 0.003F;
            if (milkLevel > 2.0F) {
                milkLevel = 0.0F;
                setHasMilk(false);
                setHasFood(false);
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Every damage source is rejected, so the bed can only be removed through the sneak case.
        return false;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!stack.m_41619_()) {
            // Milk is taken regardless of current contents, so refilling replaces any food and
            // restarts milkLevel.
            if (stack.m_150930_(Items.f_42455_)) {
                if (!m_9236_().f_46443_) {
                    if (!player.m_150110_().f_35937_) {
                        player.m_21008_(hand, new ItemStack(Items.f_42446_));
                    }
                    milkLevel = 0.0F;
                    setHasMilk(true);
                    setHasFood(false);
                    playBedSound("pouringmilk", SoundEvents.f_11778_);
                }
                return InteractionResult.m_19078_(m_9236_().f_46443_);
            }
            // The containsKey check keeps get from being used on a missing entry; holding pet food
            // while food is already present falls through to the sneak or rotate cases.
            if (ModItems.LEGACY_ITEMS.containsKey("petfood") && !getHasFood() && stack.m_150930_(ModItems.LEGACY_ITEMS.get("petfood").get())) {
                if (!m_9236_().f_46443_) {
                    if (!player.m_150110_().f_35937_) {
                        stack.m_41774_(1);
                    }
                    milkLevel = 0.0F;
                    setHasFood(true);
                    setHasMilk(false);
                    playBedSound("pouringfood", SoundEvents.f_12642_);
                }
                return InteractionResult.m_19078_(m_9236_().f_46443_);
            }
        }

        if (player.m_6144_()) {
            if (!m_9236_().f_46443_) {
                // The bed item is chosen by sheet colour; at most one item for the contents
                // follows, food taking precedence over milk.
                player.m_150109_().m_150079_(new ItemStack(ModItems.getKittyBedItem(getSheetColor())));
                if (getHasFood() && ModItems.LEGACY_ITEMS.containsKey("petfood")) {
                    player.m_150109_().m_150079_(new ItemStack(ModItems.LEGACY_ITEMS.get("petfood").get()));
                } else if (getHasMilk()) {
                    player.m_150109_().m_150079_(new ItemStack(Items.f_42455_));
                }
                playBedSound("kittybedpickup", SoundEvents.f_12019_);
                m_146870_();
            }
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }

        // Snaps the yaw to the nearest multiple of 90 and adds 90; a yaw of 100 snaps to 90 and
        // becomes 180. This runs with no check of m_9236_().f_46443_.
        m_146922_(roundToNearest90(m_146908_()) + 90.0F);
        playBedSound("kittybedrotate", SoundEvents.f_12642_);
        return InteractionResult.m_19078_(m_9236_().f_46443_);
    }

    private float roundToNearest90(float rotation) {
        // Math.round on a float rounds halves upward: 135 gives 1.5, then 2, so 180; -45 gives
        // -0.5, then 0.
        return Math.round(rotation / 90.0F) * 90.0F;
    }

    private void playBedSound(String id, SoundEvent fallback) {
        var sound = ModSounds.get(id);
        // Uses the given vanilla event whenever ModSounds.get returns null for the id.
        m_5496_(sound == null ? fallback : sound, 0.4F, 1.0F);
    }

    public boolean getHasFood() {
        return this.f_19804_.m_135370_(HAS_FOOD);
    }

    public void setHasFood(boolean hasFood) {
        this.f_19804_.m_135381_(HAS_FOOD, hasFood);
    }

    public boolean getHasMilk() {
        return this.f_19804_.m_135370_(HAS_MILK);
    }

    public void setHasMilk(boolean hasMilk) {
        this.f_19804_.m_135381_(HAS_MILK, hasMilk);
    }

    public boolean getPickedUp() {
        return this.f_19804_.m_135370_(PICKED_UP);
    }

    public void setPickedUp(boolean pickedUp) {
        this.f_19804_.m_135381_(PICKED_UP, pickedUp);
    }

    public int getSheetColor() {
        return this.f_19804_.m_135370_(SHEET_COLOR);
    }

    public void setSheetColor(int color) {
        // Example: 20 is stored as 15 and -1 as 0.
        this.f_19804_.m_135381_(SHEET_COLOR, Math.max(0, Math.min(15, color)));
    }

    @Override
    public void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);
        compoundTag.m_128379_("HasMilk", getHasMilk());
        compoundTag.m_128379_("HasFood", getHasFood());
        compoundTag.m_128405_("SheetColour", getSheetColor());
        compoundTag.m_128350_("MilkLevel", milkLevel);
    }

    @Override
    public void m_7378_(CompoundTag compoundTag) {
        super.m_7378_(compoundTag);
        setHasMilk(compoundTag.m_128471_("HasMilk"));
        setHasFood(compoundTag.m_128471_("HasFood"));
        // Reading goes through setSheetColor, so a saved colour is clamped, while milkLevel below
        // is read back unchanged.
        setSheetColor(compoundTag.m_128451_("SheetColour"));
        milkLevel = compoundTag.m_128457_("MilkLevel");
    }
}
