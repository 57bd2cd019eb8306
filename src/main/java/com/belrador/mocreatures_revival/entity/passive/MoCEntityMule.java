/*
 * Extends the vanilla mule with its own synced chest flag, growth age and adult flag, plus a
 * 27-slot chest saved under separate tag keys. The vanilla baby age is always kept at 0: vanilla
 * baby and age requests are turned into MoC growth calls, and the MoC growth tick advances age on
 * the server. Interaction is layered: crouching opens the chest when one is fitted, the chest item
 * fits one to a tamed mule, untamed mules absorb all other interactions, and only tamed ones reach
 * vanilla handling. Animation counters advance every AI step, and on death the chest contents and
 * the chest item drop.
 */
package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.horse.AbstractChestedHorse;
import net.minecraft.world.entity.animal.horse.Mule;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.biome.Biomes;

public class MoCEntityMule extends Mule implements MoCTameablePet, MoCGradualGrowth {

    /**
     * Separate from the vanilla chest flag, so this class decides when the chest exists and what
     * it holds.
     */
    private static final EntityDataAccessor<Boolean> CHESTED =
            SynchedEntityData.m_135353_(MoCEntityMule.class, EntityDataSerializers.f_135035_);
    /**
     * Stored clamped between getMoCMinAge (1) and getMoCMaxAge; defaults to 100, with the mule an
     * adult.
     */
    private static final EntityDataAccessor<Integer> MOC_AGE =
            SynchedEntityData.m_135353_(MoCEntityMule.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> MOC_ADULT =
            SynchedEntityData.m_135353_(MoCEntityMule.class, EntityDataSerializers.f_135035_);

    /**
     * Each counter stays idle at 0; once set to 1 it counts up every AI step and returns to 0 past
     * its limit (shuffle 1000, mouth 30, stand 20, tail 8).
     */
    public int shuffleCounter;
    public int wingFlapCounter;
    public int mouthCounter;
    public int standCounter;
    public int tailCounter;

    /**
     * Holds the chest contents; slots are written to save data only while the mule is chested.
     */
    private final SimpleContainer chestInventory = new SimpleContainer(27);

    public MoCEntityMule(EntityType<? extends MoCEntityMule> type, Level level) {
        super(type, level);
        // Lets the mule step up full one-block ledges without jumping.
        this.m_274367_(1.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractChestedHorse.m_30501_();
    }

    public static boolean canSpawn(EntityType<MoCEntityMule> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Spawn eggs ignore every restriction; natural spawns need one of the listed biomes, a
        // 1-in-4 roll and the standard animal spawn rules.
        if (reason == MobSpawnType.SPAWN_EGG) {
            return true;
        }

        boolean dryOrOpen = level.m_204166_(pos).m_203565_(Biomes.f_48202_)
                || level.m_204166_(pos).m_203565_(Biomes.f_48176_)
                || level.m_204166_(pos).m_203565_(Biomes.f_48157_)
                || level.m_204166_(pos).m_203565_(Biomes.f_48158_)
                || level.m_204166_(pos).m_203565_(Biomes.f_186768_);

        return dryOrOpen && random.m_188503_(4) == 0 && Animal.m_218104_(type, level, reason, pos, random);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Removes every tempt and breed goal the vanilla mule registered, so food neither lures
        // nor breeds this mule.
        this.f_21345_.m_262460_(goal -> goal instanceof TemptGoal || goal instanceof BreedGoal);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(CHESTED, false);
        this.f_19804_.m_135372_(MOC_AGE, 100);
        this.f_19804_.m_135372_(MOC_ADULT, true);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("MoCChestedHorse", getIsChestedMoC());
        tag.m_128405_("MoCAge", getMoCAge());
        tag.m_128379_("MoCAdult", isMoCAdult());

        // Slots 0..26 fit in the signed Slot byte, and empty stacks are skipped.
        if (getIsChestedMoC()) {
            ListTag items = new ListTag();
            for (int i = 0; i < getInventorySizeMoC(); i++) {
                ItemStack stack = chestInventory.m_8020_(i);
                if (!stack.m_41619_()) {
                    CompoundTag itemTag = new CompoundTag();
                    itemTag.m_128344_("Slot", (byte) i);
                    stack.m_41739_(itemTag);
                    items.add(itemTag);
                }
            }
            tag.m_128365_("MoCChestItems", items);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setIsChestedMoC(tag.m_128471_("MoCChestedHorse"));

        if (tag.m_128441_("MoCAge")) {
            setMoCAge(tag.m_128451_("MoCAge"));
        }
        if (tag.m_128441_("MoCAdult")) {
            boolean savedAdult = tag.m_128471_("MoCAdult");
            // A saved age of 50 or more overrides a false MoCAdult; for example age 60 with
            // MoCAdult false loads as an adult, and setMoCAdult then raises the age to its
            // maximum.
            if (!savedAdult && tag.m_128441_("MoCAge") && tag.m_128451_("MoCAge") >= 50) {
                savedAdult = true;
            }
            setMoCAdult(savedAdult);
        } else {
            // Saves without MoCAdult decide adulthood from the age alone.
            setMoCAdult(getMoCAge() >= getMoCMaxAge());
        }
        // Pins the vanilla age to 0 after loading, since vanilla data read by super may hold a
        // baby age.
        super.m_146762_(0);

        // Cleared before refilling so that reading into an existing entity does not leave old
        // items behind.
        chestInventory.m_6211_();
        if (getIsChestedMoC()) {
            // Type 10 selects compound entries, the form each slot was written in.
            ListTag items = tag.m_128437_("MoCChestItems", 10);
            for (int i = 0; i < items.size(); i++) {
                CompoundTag itemTag = items.m_128728_(i);
                // Masking reads the byte as 0..255 rather than negative, and any slot past 26 is
                // dropped.
                int slot = itemTag.m_128445_("Slot") & 255;
                if (slot < getInventorySizeMoC()) {
                    chestInventory.m_6836_(slot, ItemStack.m_41712_(itemTag));
                }
            }
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        tickMoCAnimationCounters();
        if (!this.m_9236_().f_46443_) {
            tickMoCGrowth(this.f_19796_);
        }
        // On average once every 200 AI steps, a tail swish starts.
        if (this.f_19796_.m_188503_(200) == 0) {
            tailCounter = 1;
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Crouching while chested always opens the chest, before any item in hand is checked; the
        // client returns SUCCESS and the server CONSUME.
        if (getIsChestedMoC() && player.m_36341_()) {
            if (!this.m_9236_().f_46443_) {
                player.m_5893_(new SimpleMenuProvider((containerId, playerInventory, owner) -> createChestMenu(containerId, playerInventory),
                        Component.m_237115_("container.mocreatures_revival.horse_chest")));
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        if (stack.m_150930_(Items.f_42009_)) {
            // The chest item is used only on the server when the mule is tamed and not already
            // chested, but it always ends the interaction, so untamed mules ignore it.
            if (m_30614_() && !getIsChestedMoC() && !this.m_9236_().f_46443_) {
                shrinkUnlessCreative(player, stack);
                setIsChestedMoC(true);
                this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11749_, m_5720_(), 0.8F, 1.0F);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        if (!m_30614_()) {
            // Untamed mules absorb the interaction here, so vanilla interaction such as mounting
            // runs only for tamed ones.
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        return super.m_6071_(player, hand);
    }

    public boolean getIsChestedMoC() {
        return this.f_19804_.m_135370_(CHESTED);
    }

    public void setIsChestedMoC(boolean chested) {
        this.f_19804_.m_135381_(CHESTED, chested);
    }

    public int getInventorySizeMoC() {
        return 27;
    }

    private ChestMenu createChestMenu(int containerId, Inventory playerInventory) {
        return ChestMenu.m_39237_(containerId, playerInventory, this.chestInventory);
    }

    @Override
    protected SoundEvent m_7515_() {
        return MoCEntityDonkey.legacySound("donkeygrunt", SoundEvents.f_12076_);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        // Requesting the hurt sound also starts the mouth animation.
        mouthCounter = 1;
        return MoCEntityDonkey.legacySound("donkeyhurt", SoundEvents.f_12081_);
    }

    @Override
    protected SoundEvent m_5592_() {
        return MoCEntityDonkey.legacySound("donkeydying", SoundEvents.f_12079_);
    }

    @Override
    public boolean isMoCTamed() {
        // Tame state and owner map straight onto the vanilla horse's own fields, so MoC code and
        // vanilla share them.
        return m_30614_();
    }

    @Override
    public void setMoCTamed(boolean tamed) {
        m_30651_(tamed);
    }

    @Override
    public UUID getMoCOwnerId() {
        return m_21805_();
    }

    @Override
    public void setMoCOwnerId(UUID ownerId) {
        m_30586_(ownerId);
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        // Each non-empty stack drops as a copy and its slot is emptied, then the chest item drops
        // and the flag is cleared, so nothing can drop twice.
        super.m_7472_(source, looting, recentlyHit);
        if (getIsChestedMoC()) {
            for (int i = 0; i < getInventorySizeMoC(); i++) {
                ItemStack stack = chestInventory.m_8020_(i);
                if (!stack.m_41619_()) {
                    this.m_19983_(stack.m_41777_());
                    chestInventory.m_6836_(i, ItemStack.f_41583_);
                }
            }
            this.m_19983_(new ItemStack(Items.f_42009_));
            setIsChestedMoC(false);
        }
    }

    private static void shrinkUnlessCreative(Player player, ItemStack stack) {
        // Players with creative-mode abilities keep the item.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }

    @Override
    public int getMoCAge() {
        return this.f_19804_.m_135370_(MOC_AGE);
    }

    @Override
    public void setMoCAge(int age) {
        // For example, age 0 is stored as 1 and anything above the maximum as the maximum.
        this.f_19804_.m_135381_(MOC_AGE, Mth.m_14045_(age, getMoCMinAge(), getMoCMaxAge()));
    }

    @Override
    public boolean isMoCAdult() {
        return this.f_19804_.m_135370_(MOC_ADULT);
    }

    @Override
    public void setMoCAdult(boolean adult) {
        // Marking adult also jumps the age to its maximum, and either way the vanilla age is reset
        // to 0.
        this.f_19804_.m_135381_(MOC_ADULT, adult);
        if (adult) {
            setMoCAge(getMoCMaxAge());
        }
        super.m_146762_(0);
    }

    @Override
    public int getMoCMinAge() {
        return 1;
    }

    @Override
    public boolean m_6162_() {
        // Vanilla code always sees an adult; the MoC age and adult flag carry the growth state
        // instead.
        return false;
    }

    @Override
    public void m_6863_(boolean baby) {
        if (baby) {
            setMoCBabyAge();
        } else {
            setMoCAdult(true);
        }
        super.m_146762_(0);
    }

    /**
     * Vanilla ages map as follows: negative or exactly 1 means baby, any other positive value
     * means adult, and 0 leaves MoC growth alone; for example a bred foal's negative age turns
     * into the MoC baby age.
     */
    @Override
    public void m_146762_(int age) {
        if (age < 0 || age == 1) {
            setMoCBabyAge();
        } else if (age > 0) {
            setMoCAdult(true);
        }
        super.m_146762_(0);
    }

    private void tickMoCAnimationCounters() {
        if (shuffleCounter > 0 && ++shuffleCounter > 1000) {
            shuffleCounter = 0;
        }
        if (mouthCounter > 0 && ++mouthCounter > 30) {
            mouthCounter = 0;
        }
        if (standCounter > 0 && ++standCounter > 20) {
            standCounter = 0;
        }
        if (tailCounter > 0 && ++tailCounter > 8) {
            tailCounter = 0;
        }
        // Wing flapping is forced off every step.
        wingFlapCounter = 0;
    }
}
