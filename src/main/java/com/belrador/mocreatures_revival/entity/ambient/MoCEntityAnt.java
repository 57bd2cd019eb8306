/*
 * Defines a ground-bound insect that carries at most one food stack, kept in the synchronized
 * entry CARRIED_STACK, where an empty stack means no food. In m_8107_, while the level's f_46443_
 * flag is false, the ant sets its speed from whether it holds food. If it holds none, it heads for
 * the nearest favourite-food item within 8.0 of its bounding box and takes that item's stack once
 * m_20270_ is at most 1.0. The cargo later leaves by going to a touching player, by being dropped
 * in m_7472_, or by being saved under the "CarriedStack" tag, and later changes all pass through
 * setCarriedStack.
 */
package com.belrador.mocreatures_revival.entity.ambient;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;

public class MoCEntityAnt extends MoCEntityInsect {
    private static final EntityDataAccessor<ItemStack> CARRIED_STACK =
            SynchedEntityData.m_135353_(MoCEntityAnt.class, EntityDataSerializers.f_135033_);
    public MoCEntityAnt(EntityType<? extends MoCEntityAnt> type, Level level) {
        super(type, level);
        this.f_21364_ = 1 + this.f_19796_.m_188503_(3);
        this.m_274367_(1.0F);
    }

    protected void m_8097_() {
        super.m_8097_();
        // The entry starts as an empty stack, so hasFood is false until food is first taken.
        this.f_19804_.m_135372_(CARRIED_STACK, ItemStack.f_41583_);
    }
    public static AttributeSupplier.Builder createAttributes() {
        return MoCEntityInsect.createAttributes()
                .m_22268_(Attributes.f_22279_, 0.28);
    }

    public static boolean canSpawn(EntityType<? extends MoCEntityInsect> type, LevelAccessor level,
                                   MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Spawn eggs skip every placement check; other reasons need all four conditions on pos,
        // the block above it and the block below it, the last tested against its up face.
        if (reason == MobSpawnType.SPAWN_EGG) return true;
        BlockPos under = pos.m_7495_();
        return level.m_46803_(pos) >= 9
                && level.m_8055_(pos).m_60795_()
                && level.m_8055_(pos.m_7494_()).m_60795_()
                && level.m_8055_(under).m_60783_(level, under, Direction.UP);
    }

    public void m_8107_() {
        super.m_8107_();
        if (!this.m_9236_().f_46443_) {
            // Ants slow down while carrying food
            double speed = hasFood() ? 0.1 : 0.28;
            this.m_21051_(Attributes.f_22279_).m_22100_(speed);
            updateFoodCargo();
        }
    }

    private void updateFoodCargo() {
        // Only one stack is held, so no search runs while carrying and a second item is never
        // picked up.
        if (hasFood()) return;
        findClosestFood(8.0).ifPresent((food) -> {
            if (this.m_20270_(food) > 1.0F) {
                this.m_21573_().m_5624_(food, 1.2);
                this.m_21563_().m_24960_(food, 30.0F, 30.0F);
            } else {
                // The item's stack is stored as cargo before m_146870_ is called on the item
                // entity.
                this.setCarriedStack(food.m_32055_().m_41777_());
                food.m_146870_();
            }
        });
    }

    private Optional<ItemEntity> findClosestFood(double range) {
        AABB box = this.m_20191_().m_82400_(range);
        List<ItemEntity> items = this.m_9236_().m_6443_(ItemEntity.class, box, (item) ->
                item.m_6084_() && item.m_20202_() == null && isFavoriteFood(item.m_32055_()));
        // Candidates must pass m_6084_, have no m_20202_ entity and hold a favourite food; min by
        // m_20280_ picks the closest, and an empty list gives an empty Optional, so
        // updateFoodCargo does nothing.
        return items.stream().min(Comparator.comparingDouble(this::m_20280_));
    }

    public boolean hasFood() {
        return !this.getCarriedStack().m_41619_();
    }

    public ItemStack getCarriedStack() {
        return (ItemStack)this.f_19804_.m_135370_(CARRIED_STACK);
    }

    public void setCarriedStack(ItemStack stack) {
        this.f_19804_.m_135381_(CARRIED_STACK, stack.m_41777_());
    }

    protected boolean canFly() {
        return false;
    }

    public boolean isFlying() {
        return false;
    }

    public boolean m_6898_(ItemStack stack) {
        return this.isFavoriteFood(stack);
    }

    private boolean isFavoriteFood(ItemStack stack) {
        // Accepts a non-empty stack whose item is not Items.f_41852_ and that either passes
        // m_41614_ or is one of the three listed items; m_6898_ reuses this, so both tests accept
        // the same stacks.
        return !stack.m_41619_()
                && stack.m_41720_() != Items.f_41852_
                && (stack.m_41614_()
                || stack.m_150930_(Items.f_42501_)
                || stack.m_150930_(Items.f_42405_)
                || stack.m_150930_(Items.f_42404_));
    }

    // Avoids water and positions without solid ground beneath
    public float m_5610_(BlockPos pos, LevelReader level) {
        if (!level.m_6425_(pos).m_192917_(Fluids.f_76193_) && !level.m_6425_(pos.m_7495_()).m_192917_(Fluids.f_76193_)) {
            // Outside the fluid at pos and below it, a position whose lower block passes m_60795_
            // scores -1.0; otherwise the inherited score applies.
            return level.m_8055_(pos.m_7495_()).m_60795_() ? -1.0F : super.m_5610_(pos, level);
        } else {
            return -1.0F;
        }
    }

    // A touching player takes the carried food
    public void m_6123_(Player player) {
        if (!this.m_9236_().f_46443_ && this.hasFood()) {
            // The stack is held locally and cleared before it is given, so the player gets it once
            // and the count is read before the inventory can shrink the stack.
            ItemStack carried = this.getCarriedStack().m_41777_();
            int count = carried.m_41613_();
            this.setCarriedStack(ItemStack.f_41583_);
            // When m_36054_ returns false the stack goes to m_36176_ instead, so the cleared cargo
            // still reaches the player.
            if (!player.m_150109_().m_36054_(carried)) {
                player.m_36176_(carried, false);
            }

            player.m_7938_(this, count);
        }

        // The inherited touch handling runs in every case, including ants that carry nothing.
        super.m_6123_(player);
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        if (this.hasFood()) {
            // Cargo is dropped after the inherited drops and then cleared, so food held at death
            // is left behind.
            this.m_19983_(this.getCarriedStack().m_41777_());
            this.setCarriedStack(ItemStack.f_41583_);
        }

    }

    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (this.hasFood()) {
            // Only non-empty cargo is written; an absent key makes loading set an empty stack.
            tag.m_128365_("CarriedStack", this.getCarriedStack().m_41739_(new CompoundTag()));
        }

    }

    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Loading always assigns the cargo, so a tag without the key resets any existing cargo to
        // empty.
        this.setCarriedStack(tag.m_128441_("CarriedStack") ? ItemStack.m_41712_(tag.m_128469_("CarriedStack")) : ItemStack.f_41583_);
    }
}
