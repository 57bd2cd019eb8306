/*
 * Defines a donkey that carries a synced chest flag, its own age and adult state, and a 27-slot
 * chest inventory. The server tick drives hybrid breeding with nearby horse or zebra entities and
 * gradual growth, while the AI tick advances animation counters. Vanilla breeding is switched off:
 * the tempt and breed goals are removed, no item counts as food, and mating is refused.
 * Right-click handling covers opening the chest, fitting it, taming, starting breeding and
 * feeding. Save and load mirror the synced values, and chest items are written only while the
 * chest is fitted.
 */
package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.OpenPetNameScreenPacket;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.horse.AbstractChestedHorse;
import net.minecraft.world.entity.animal.horse.Donkey;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.RegistryObject;

public class MoCEntityDonkey extends Donkey implements MoCTameablePet, MoCGradualGrowth {
    /**
     * Synced values registered for this class; their starting values are set in m_8097_ before any
     * save data is read.
     */
    private static final EntityDataAccessor<Boolean> CHESTED =
            SynchedEntityData.m_135353_(MoCEntityDonkey.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> MOC_AGE =
            SynchedEntityData.m_135353_(MoCEntityDonkey.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> MOC_ADULT =
            SynchedEntityData.m_135353_(MoCEntityDonkey.class, EntityDataSerializers.f_135035_);

    /**
     * eatenPumpkin is set when breeding starts and cleared by resetMoCBreeding; gestationTime
     * counts the ticks a ready mate has stayed within reach.
     */
    private boolean eatenPumpkin;
    private int gestationTime;
    /**
     * Each animation counter rests at 0. Setting it to 1 starts it, and tickMoCAnimationCounters
     * then counts it up each tick until it passes its limit.
     */
    public int shuffleCounter;
    public int wingFlapCounter;
    public int mouthCounter;
    public int standCounter;
    public int tailCounter;
    /**
     * The chest is saved and loaded only while the chest flag is set, and it is emptied on death.
     */
    private final SimpleContainer chestInventory = new SimpleContainer(27);

    public MoCEntityDonkey(EntityType<? extends MoCEntityDonkey> entityType, Level level) {
        super(entityType, level);
        this.m_274367_(1.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return AbstractChestedHorse.m_30501_();
    }

    /**
     * Spawn eggs skip every check. Natural spawns need one of the five listed biomes and must also
     * pass the standard animal spawn rule.
     */
    public static boolean canSpawn(EntityType<MoCEntityDonkey> entityType, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        if (reason == MobSpawnType.SPAWN_EGG) {
            return true;
        }
        boolean dryOrOpen = level.m_204166_(pos).m_203565_(Biomes.f_48202_)
                || level.m_204166_(pos).m_203565_(Biomes.f_48176_)
                || level.m_204166_(pos).m_203565_(Biomes.f_48157_)
                || level.m_204166_(pos).m_203565_(Biomes.f_48158_)
                || level.m_204166_(pos).m_203565_(Biomes.f_186768_);
        return dryOrOpen && Animal.m_218104_(entityType, level, reason, pos, random);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Removes any tempt or breed goal the superclass added, so items never lure the donkey and
        // vanilla pairing never starts. Breeding runs only through tickMoCBreeding.
        this.f_21345_.m_262460_(goal -> goal instanceof TemptGoal || goal instanceof BreedGoal);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(CHESTED, false);
        // A new donkey starts as an adult at age 100. Loading or setMoCAdult can change this
        // afterwards.
        this.f_19804_.m_135372_(MOC_AGE, 100);
        this.f_19804_.m_135372_(MOC_ADULT, true);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("MoCEatenPumpkin", this.eatenPumpkin);
        tag.m_128405_("MoCGestationTime", this.gestationTime);
        tag.m_128379_("MoCChestedHorse", this.getIsChestedMoC());
        tag.m_128405_("MoCAge", this.getMoCAge());
        tag.m_128379_("MoCAdult", this.isMoCAdult());
        // Only occupied slots are written, each tagged with its slot index stored as a byte.
        if (this.getIsChestedMoC()) {
            ListTag items = new ListTag();
            for (int i = 0; i < this.getInventorySizeMoC(); i++) {
                ItemStack stack = this.chestInventory.m_8020_(i);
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
        this.eatenPumpkin = tag.m_128471_("MoCEatenPumpkin");
        this.gestationTime = tag.m_128451_("MoCGestationTime");
        this.setIsChestedMoC(tag.m_128471_("MoCChestedHorse"));
        if (tag.m_128441_("MoCAge")) {
            this.setMoCAge(tag.m_128451_("MoCAge"));
        }
        if (tag.m_128441_("MoCAdult")) {
            boolean savedAdult = tag.m_128471_("MoCAdult");
            // An old save may mark the donkey as not adult while its age is already high. For
            // example, MoCAge 60 with MoCAdult false loads as adult, and setMoCAdult then raises
            // the age to the maximum.
            if (!savedAdult && tag.m_128441_("MoCAge") && tag.m_128451_("MoCAge") >= 50) {
                savedAdult = true;
            }
            this.setMoCAdult(savedAdult);
        } else {
            // With no adult key saved, the donkey counts as adult only if its age already equals
            // the clamped maximum.
            this.setMoCAdult(this.getMoCAge() >= this.getMoCMaxAge());
        }
        // Calls the superclass age setter directly, so this class's age override cannot turn the
        // loaded state back into a baby or adult.
        super.m_146762_(0);
        // Clears the chest first, so slots missing from the save end up empty instead of keeping
        // old contents.
        this.chestInventory.m_6211_();
        if (this.getIsChestedMoC()) {
            ListTag items = tag.m_128437_("MoCChestItems", 10);
            for (int i = 0; i < items.size(); i++) {
                CompoundTag itemTag = items.m_128728_(i);
                // The mask turns the signed byte into 0–255. Slots at 27 or above are ignored.
                int slot = itemTag.m_128445_("Slot") & 255;
                if (slot < this.getInventorySizeMoC()) {
                    this.chestInventory.m_6836_(slot, ItemStack.m_41712_(itemTag));
                }
            }
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Breeding and growth change state, so they run only on the server.
        if (!this.m_9236_().f_46443_) {
            this.tickMoCBreeding();
            this.tickMoCGrowth(this.f_19796_);
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        this.tickMoCAnimationCounters();
        // Each AI tick has a 1-in-200 chance to start the tail animation.
        if (this.f_19796_.m_188503_(200) == 0) {
            this.tailCounter = 1;
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Sneaking with a chest fitted opens the chest before any held item is checked, so
        // sneaking with food never feeds the donkey.
        if (this.getIsChestedMoC() && player.m_36341_()) {
            if (!this.m_9236_().f_46443_) {
                player.m_5893_(new SimpleMenuProvider((containerId, playerInventory, owner) -> createChestMenu(containerId, playerInventory),
                        Component.m_237115_("container.mocreatures_revival.horse_chest")));
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        // This is the same item dropped on death when the chest comes off. It is fitted only to a
        // tamed donkey without a chest, and the hand result is returned even when nothing is
        // fitted.
        if (stack.m_150930_(Items.f_42009_)) {
            if (this.m_30614_() && !this.getIsChestedMoC() && !this.m_9236_().f_46443_) {
                shrinkUnlessCreative(player, stack);
                this.setIsChestedMoC(true);
                this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11749_, this.m_5720_(), 0.8F, 1.0F);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        if (stack.m_41619_()) {
            // An untamed donkey takes the empty-hand click itself and does nothing, rather than
            // passing it to the inherited handling.
            return this.m_30614_() ? super.m_6071_(player, hand) : InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        if (!this.m_30614_() && stack.m_150930_(Items.f_42046_)) {
            if (!this.m_9236_().f_46443_) {
                shrinkUnlessCreative(player, stack);
                // Taming lowers a stored value to five below its maximum, but not below 0. It also
                // refills health, then sends the naming screen.
                this.m_30649_(Math.max(0, this.m_7555_() - 5));
                this.m_21153_(this.m_21233_());
                playMoCEatingSound();
                tameMoCWithName(player);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        // The same item given to a tamed adult starts breeding instead of taming.
        if (stack.m_150930_(Items.f_42046_) && this.m_30614_() && this.isMoCAdult()) {
            if (!this.m_9236_().f_46443_) {
                beginMoCBreeding();
                this.m_30649_(Math.min(this.m_7555_(), this.m_30624_() + 25));
                shrinkUnlessCreative(player, stack);
                playMoCEatingSound();
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        if (isSugarLump(stack)) {
            if (!this.m_9236_().f_46443_) {
                this.m_30649_(Math.min(this.m_7555_(), this.m_30624_() + 25));
                this.m_5634_(10.0F);
                shrinkUnlessCreative(player, stack);
                playMoCEatingSound();
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        // Any other item reaches the inherited handling only when the donkey is tamed.
        return this.m_30614_() ? super.m_6071_(player, hand) : InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

    public boolean getIsChestedMoC() {
        return this.f_19804_.m_135370_(CHESTED);
    }

    public void setIsChestedMoC(boolean chested) {
        this.f_19804_.m_135381_(CHESTED, chested);
    }

    /**
     * Fixed at 27 to match the container size, and used as the slot bound in save, load and death
     * drops.
     */
    public int getInventorySizeMoC() {
        return 27;
    }

    private ChestMenu createChestMenu(int containerId, Inventory playerInventory) {
        return ChestMenu.m_39237_(containerId, playerInventory, this.chestInventory);
    }

    /**
     * Marks the pet as owned, tamed and persistent, broadcasts entity event 7, and asks only that
     * server player's client to open the naming screen with the default name "Donkey".
     */
    private void tameMoCWithName(Player player) {
        this.m_30586_(player.m_20148_());
        this.m_30651_(true);
        this.m_21530_();
        this.m_9236_().m_7605_(this, (byte) 7);
        if (player instanceof ServerPlayer serverPlayer) {
            ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new OpenPetNameScreenPacket(this.m_19879_(), "Donkey"));
        }
    }

    @Override
    public boolean isMoCTamed() {
        return this.m_30614_();
    }

    @Override
    public void setMoCTamed(boolean tamed) {
        this.m_30651_(tamed);
    }

    @Override
    public UUID getMoCOwnerId() {
        return this.m_21805_();
    }

    @Override
    public void setMoCOwnerId(UUID ownerId) {
        this.m_30586_(ownerId);
    }

    public boolean readyForMoCBreeding() {
        // Also requires that the donkey is neither carrying a rider nor riding anything, so
        // breeding pauses while it is mounted.
        return this.m_30614_() && this.eatenPumpkin && this.isMoCAdult() && !this.m_20160_() && !this.m_20159_();
    }

    public void resetMoCBreeding() {
        this.eatenPumpkin = false;
        this.gestationTime = 0;
    }

    private void beginMoCBreeding() {
        this.eatenPumpkin = true;
        this.gestationTime = 0;
        // Broadcasts entity event 18 once at the start. showMoCBreedingHearts repeats the same
        // event every 10 ticks.
        this.m_9236_().m_7605_(this, (byte) 18);
    }

    private void showMoCBreedingHearts() {
        if (this.f_19797_ % 10 == 0) {
            this.m_9236_().m_7605_(this, (byte) 18);
        }
    }

    private void tickMoCBreeding() {
        if (!this.readyForMoCBreeding()) {
            return;
        }
        this.showMoCBreedingHearts();

        // Searches 16 blocks horizontally and 4 blocks vertically around the donkey's bounding
        // box.
        AABB mateBox = this.m_20191_().m_82377_(16.0D, 4.0D, 16.0D);
        for (Entity entity : this.m_9236_().m_6249_(this, mateBox, this::isMoCMateCandidate)) {
            // only the partner with the lower id drives the pairing
            if (this.m_19879_() > entity.m_19879_()) {
                continue;
            }

            // A candidate that is not ready ends the whole scan for this tick, including any
            // candidates after it.
            if (entity instanceof MoCEntityHorse horse && !horse.readyForMoCBreeding()) {
                return;
            }
            if (entity instanceof MoCEntityZebra zebra && !zebra.readyForMoCBreeding()) {
                return;
            }

            // This compares the squared distance, so 9.0 means 3 blocks. A farther mate is pathed
            // toward and gestation does not advance that tick.
            if (this.m_20280_(entity) > 9.0D) {
                this.m_21573_().m_5624_(entity, 1.0D);
                return;
            }

            this.gestationTime++;
            // A mate must stay close for 61 counted ticks before the baby appears. The counter is
            // not reset when the mate walks away.
            if (this.gestationTime > 60) {
                this.spawnHybridBaby(entity);
                return;
            }
        }
    }

    private boolean isMoCMateCandidate(Entity entity) {
        return entity != this && (entity instanceof MoCEntityHorse || entity instanceof MoCEntityZebra);
    }

    private void spawnHybridBaby(Entity mate) {
        // A horse mate yields a baby of type 66 with the default name "Mule". Any other mate (only
        // a zebra passes the candidate check) yields type 67 with the default name "Zonky".
        if (mate instanceof MoCEntityHorse) {
            MoCEntityHorse baby = ModEntities.WILD_HORSE.get().m_20615_(this.m_9236_());
            // If the entity cannot be created, breeding state is left as it was, so the next tick
            // tries again.
            if (baby == null) {
                return;
            }
            this.resetMoCBreeding();
            if (mate instanceof MoCEntityHorse horse) {
                horse.resetMoCBreeding();
            }
            // The baby appears at the donkey's position with the donkey's yaw and zero pitch.
            baby.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), 0.0F);
            baby.setMoCBabyAge();
            baby.setTypeMoC(66);
            var owner = this.m_21805_();
            // The baby takes the donkey's owner, is tamed, and is made persistent. An unowned
            // donkey produces a wild baby.
            if (owner != null) {
                baby.m_30586_(owner);
                baby.m_30651_(true);
                baby.m_21530_();
            }
            this.m_9236_().m_7967_(baby);
            this.openBabyNameScreen(baby, "Mule");
            this.m_9236_().m_5594_(null, this.m_20183_(), legacySound("donkeygrunt", SoundEvents.f_11809_), this.m_5720_(), 1.0F, 1.0F);
            return;
        }

        MoCEntityHorse baby = ModEntities.WILD_HORSE.get().m_20615_(this.m_9236_());
        if (baby == null) {
            return;
        }
        int babyType = 67;
        this.resetMoCBreeding();
        if (mate instanceof MoCEntityZebra zebra) {
            zebra.resetMoCBreeding();
        }
        baby.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), 0.0F);
        baby.setMoCBabyAge();
        baby.setTypeMoC(babyType);
        var owner = this.m_21805_();
        if (owner != null) {
            baby.m_30586_(owner);
            baby.m_30651_(true);
            baby.m_21530_();
        }
        this.m_9236_().m_7967_(baby);
        this.openBabyNameScreen(baby, "Zonky");
        this.m_9236_().m_5594_(null, this.m_20183_(), legacySound("donkeygrunt", SoundEvents.f_11809_), this.m_5720_(), 1.0F, 1.0F);
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // Returning false means no item counts as breeding food for vanilla logic.
        return false;
    }

    @Override
    public boolean m_7848_(Animal otherAnimal) {
        return false;
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mate) {
        // Used only if vanilla breeding runs anyway. It returns an unplaced type-65 baby, or null
        // if creation fails.
        MoCEntityHorse baby = ModEntities.WILD_HORSE.get().m_20615_(level);
        if (baby == null) {
            return null;
        }
        baby.setMoCBabyAge();
        baby.setTypeMoC(65);
        var owner = this.m_21805_();
        if (owner != null) {
            baby.m_30586_(owner);
            baby.m_30651_(true);
            baby.m_21530_();
        }
        return baby;
    }

    private void openBabyNameScreen(Entity baby, String defaultName) {
        var owner = this.m_21805_();
        // The naming screen is sent only from the server, and only to the owner, looked up by UUID
        // among online players.
        if (owner == null || this.m_9236_().f_46443_) {
            return;
        }

        var ownerPlayer = this.m_9236_().m_7654_().m_6846_().m_11259_(owner);
        if (ownerPlayer != null) {
            ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> ownerPlayer), new OpenPetNameScreenPacket(baby.m_19879_(), defaultName));
        }
    }

    private static void shrinkUnlessCreative(Player player, ItemStack stack) {
        // Items are used up unless the player has creative instant-build.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }

    private static boolean isSugarLump(ItemStack stack) {
        RegistryObject<Item> sugarLump = ModItems.LEGACY_ITEMS.get("sugarlump");
        // The registry entry may be absent or not yet present; either case counts as not a sugar
        // lump.
        return sugarLump != null && sugarLump.isPresent() && stack.m_150930_(sugarLump.get());
    }

    @Override
    public int getMoCAge() {
        return this.f_19804_.m_135370_(MOC_AGE);
    }

    @Override
    public void setMoCAge(int age) {
        // Clamps the age to the range from 1 to the maximum, so for example setMoCAge(0) stores 1.
        this.f_19804_.m_135381_(MOC_AGE, Mth.m_14045_(age, this.getMoCMinAge(), this.getMoCMaxAge()));
    }

    @Override
    public boolean isMoCAdult() {
        return this.f_19804_.m_135370_(MOC_ADULT);
    }

    @Override
    public void setMoCAdult(boolean adult) {
        this.f_19804_.m_135381_(MOC_ADULT, adult);
        // Becoming adult forces the age to the maximum. Turning adult off leaves the age as it is.
        if (adult) {
            this.setMoCAge(this.getMoCMaxAge());
        }
        // Calls the superclass setter directly, so this class's override cannot call back into
        // setMoCAdult.
        super.m_146762_(0);
    }

    @Override
    public int getMoCMinAge() {
        return 1;
    }

    // growth is tracked by the MoC age, so the vanilla baby state stays off
    @Override
    public boolean m_6162_() {
        return false;
    }

    @Override
    public void m_6863_(boolean baby) {
        // The baby flag is translated into the MoC age state; the vanilla age is always left at 0.
        if (baby) {
            this.setMoCBabyAge();
        } else {
            this.setMoCAdult(true);
        }
        super.m_146762_(0);
    }

    @Override
    public void m_146762_(int age) {
        // A negative age or exactly 1 makes a baby, any other positive value makes an adult, and 0
        // only resets the vanilla age. For example, -24000 gives a baby and 6000 gives an adult.
        if (age < 0 || age == 1) {
            this.setMoCBabyAge();
        } else if (age > 0) {
            this.setMoCAdult(true);
        }
        super.m_146762_(0);
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        if (this.getIsChestedMoC()) {
            for (int i = 0; i < this.getInventorySizeMoC(); i++) {
                ItemStack stack = this.chestInventory.m_8020_(i);
                if (!stack.m_41619_()) {
                    // Drops a copy and empties the slot, so the same stack cannot drop twice.
                    this.m_19983_(stack.m_41777_());
                    this.chestInventory.m_6836_(i, ItemStack.f_41583_);
                }
            }
            // The chest item is returned and the flag cleared, so the chest contents drop only
            // once.
            this.m_19983_(new ItemStack(Items.f_42009_));
            this.setIsChestedMoC(false);
        }
    }

    @Override
    protected SoundEvent m_7515_() {
        return legacySound("donkeygrunt", SoundEvents.f_11809_);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        // Getting the hurt sound also starts the mouth animation.
        this.mouthCounter = 1;
        return legacySound("donkeyhurt", SoundEvents.f_11814_);
    }

    @Override
    protected SoundEvent m_5592_() {
        return legacySound("donkeydying", SoundEvents.f_11812_);
    }

    /**
     * Uses the mod's sound when it is registered under that id, and the vanilla fallback
     * otherwise.
     */
    protected static SoundEvent legacySound(String id, SoundEvent fallback) {
        SoundEvent sound = ModSounds.get(id);
        return sound == null ? fallback : sound;
    }

    private void playMoCEatingSound() {
        // The difference of two random floats from 0 to 1 is scaled by 0.2, so the pitch ranges
        // from 0.8 to 1.2.
        this.m_5496_(legacySound("eating", SoundEvents.f_11912_), 1.0F, 1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F);
        this.mouthCounter = 1;
    }

    private void tickMoCAnimationCounters() {
        // The limits are shuffle 1000, mouth 30, stand 20 and tail 8 ticks. For example, tail
        // starts at 1, reaches 9 on its eighth tick, and then drops to 0.
        if (this.shuffleCounter > 0 && ++this.shuffleCounter > 1000) {
            this.shuffleCounter = 0;
        }
        if (this.mouthCounter > 0 && ++this.mouthCounter > 30) {
            this.mouthCounter = 0;
        }
        if (this.standCounter > 0 && ++this.standCounter > 20) {
            this.standCounter = 0;
        }
        if (this.tailCounter > 0 && ++this.tailCounter > 8) {
            this.tailCounter = 0;
        }
        // The wing counter is forced to 0 on every tick.
        this.wingFlapCounter = 0;
    }
}
