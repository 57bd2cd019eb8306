/*
 * A stationary litter box entity built on Mob: it refuses damage, zeroes its own velocity, and
 * applies movement only on the server under set conditions. Once USED_LITTER is set, the server
 * counts litterTime up on each m_8119_ call and pulls nearby Monster entities toward the box until
 * the count passes MAX_DIRTY_TIME, which clears the flag. Player interaction cleans the box with a
 * specific block item, hands it back as a KITTY_LITTER item when m_6144_() holds, or otherwise
 * turns it by 90 degrees. UsedLitter and LitterTime persist through the tag methods, while
 * PICKED_UP is synced but not saved.
 */
package com.belrador.mocreatures_revival.entity.item;

import com.belrador.mocreatures_revival.ModItems;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class MoCEntityLitterBox extends Mob {
    /**
     * litterTime must go above this value, so the reset comes on the 5001st server increment.
     */
    private static final int MAX_DIRTY_TIME = 5000;
    private static final EntityDataAccessor<Boolean> PICKED_UP = SynchedEntityData.m_135353_(MoCEntityLitterBox.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> USED_LITTER = SynchedEntityData.m_135353_(MoCEntityLitterBox.class, EntityDataSerializers.f_135035_);
    /**
     * Not synced; it is changed only on the server and reset to 0 by cleaning or by passing
     * MAX_DIRTY_TIME.
     */
    private int litterTime;

    public MoCEntityLitterBox(EntityType<? extends MoCEntityLitterBox> type, Level level) {
        super(type, level);
        this.m_21557_(true); // No AI tasks
        this.m_20242_(true); // No gravity
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D) // MAX_HEALTH
                .m_22268_(Attributes.f_22279_, 0.0D); // MOVEMENT_SPEED
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both flags start false, so a new or reloaded box is clean and not picked up until set
        // again.
        this.f_19804_.m_135372_(PICKED_UP, false);
        this.f_19804_.m_135372_(USED_LITTER, false);
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
	    return false;
    }
    
    @Override
    public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
        return false; // No fall damage
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    @Override
    public void m_6478_(MoverType type, Vec3 pos) {
        if (!this.m_9236_().f_46443_) {
            // Any other move request is dropped, which keeps the box still on the server unless
            // m_20159_() is true, m_20096_() is false or PICKED_UP is set.
            if (this.m_20159_() || !this.m_20096_() || this.getPickedUp()) {
                super.m_6478_(type, pos);
            }
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Clears PICKED_UP, and with it the movement allowance in m_6478_, once m_20096_() holds
        // while m_20159_() does not.
        if (this.m_20096_() && !this.m_20159_()) {
            this.setPickedUp(false);
        }

        if (getUsedLitter()) {
            if (this.m_9236_().f_46443_) {
                // Spawn smoke particles (client-side)
                this.m_9236_().m_7106_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0D, 0.0D, 0.0D);
            } else {
                this.litterTime++;
                attractHostileMobs();
            }

            // This check runs on both sides but only the server branch raises litterTime.
            if (this.litterTime > MAX_DIRTY_TIME) {
                this.setUsedLitter(false);
                this.litterTime = 0;
            }
        }

        // Velocity is zeroed on every call unless m_20159_() is true.
        if (!this.m_20159_()) {
            this.m_20256_(Vec3.f_82478_); // Stop movement unless riding
        }
    }

    private void attractHostileMobs() {
        double range = 12.0D;
        // The box is inflated by 12 on each horizontal side and 4 vertically, so a 1x1x1 box
        // becomes a 25x9x25 search area.
        AABB area = this.m_20191_().m_82377_(range, 4.0D, range);
        List<Monster> monsters = this.m_9236_().m_45976_(Monster.class, area);

        for (Monster monster : monsters) {
            // Each monster that passes m_6084_() is given this box as target and sent toward it at
            // speed factor 1.0, and creepers also get m_32283_(-1).
            if (monster.m_6084_()) {
                monster.m_6710_(this);
                monster.m_21573_().m_5624_(this, 1.0D);

                if (monster instanceof Creeper) {
                    ((Creeper) monster).m_32283_(-1);
                }
            }
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Cleaning is checked first and runs whether or not m_20160_() holds; the stack shrinks by
        // one unless the f_35937_ ability flag is set.
        if (stack.m_150930_(Blocks.f_49992_.m_5456_())) {
            if (!this.m_9236_().f_46443_) {
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                this.setUsedLitter(false);
                this.litterTime = 0;
                this.m_5496_(SoundEvents.f_12334_, 0.4F, 1.0F);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // When m_20160_() is true, neither branch runs and the call falls through to the last
        // return with no change.
        if (!this.m_20160_()) {            
            if (player.m_6144_()) {
                if (!this.m_9236_().f_46443_) {
                    giveAsItem(player);
                }
                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            } else {
                if (!this.m_9236_().f_46443_) {
                    // Yaw snaps to the nearest multiple of 90, then adds 90: a yaw of 100 becomes
                    // 90 and then 180.
                    this.m_146922_(roundToNearest90(this.m_146908_()) + 90);
                    this.m_5496_(SoundEvents.f_12635_, 0.4F, 1.0F);
                }
                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }
        }

        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

    private float roundToNearest90(float rotation) {
        // Math.round rounds halves up, so 45 gives 0.5, rounds to 1 and returns 90, while -45
        // gives -0.5, rounds to 0 and returns 0.
        return Math.round(rotation / 90.0F) * 90.0F;
    }

    private void giveAsItem(Player player) {
        // The stack is a fresh KITTY_LITTER item with no tag data, so the used state and
        // litterTime are not carried over when the entity is removed.
        player.m_150109_().m_150079_(new ItemStack(ModItems.KITTY_LITTER.get())); 
        this.m_5496_(SoundEvents.f_12019_, 0.2F, 1.6F);
        this.m_146870_();
    }

    public boolean getPickedUp() {
        return this.f_19804_.m_135370_(PICKED_UP);
    }

    public void setPickedUp(boolean pickedUp) {
        this.f_19804_.m_135381_(PICKED_UP, pickedUp);
    }

    public boolean getUsedLitter() {
        return this.f_19804_.m_135370_(USED_LITTER);
    }

    public void setUsedLitter(boolean usedLitter) {
        this.f_19804_.m_135381_(USED_LITTER, usedLitter);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // PICKED_UP is not written, so after loading it reverts to the false default from m_8097_.
        tag.m_128379_("UsedLitter", this.getUsedLitter());
        tag.m_128405_("LitterTime", this.litterTime);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setUsedLitter(tag.m_128471_("UsedLitter"));
        this.litterTime = tag.m_128451_("LitterTime");
    }
}
