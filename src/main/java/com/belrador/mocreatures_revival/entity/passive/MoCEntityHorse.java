/*
 * Layers a numbered horse type on the parent horse, and keeps the type, armor, chest, transform,
 * undead age and growth values in synced entity data so clients can draw and voice them.
 * Transformation, undead aging, breeding and growth run only on the server tick. Player clicks
 * pass through one ordered chain in m_6071_, where the first matching item wins. Essences and dyes
 * start a 100-tick transform that ends by swapping the type. Breeding skips the parent's goals and
 * food checks: a fed, tamed adult counts gestation beside one other horse, and horseGenetics picks
 * the foal's type. Saving and loading keep these values and rebuild the armor slot from the saved
 * armor type.
 */
package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.MoCBreedingConfig;
import com.belrador.mocreatures_revival.MoCCraftedSaddleEvents;
import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModParticles;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.belrador.mocreatures_revival.entity.MoCHorseRiderPose;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityHorseMob;
import com.belrador.mocreatures_revival.item.MoCItemPetAmulet;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.OpenPetNameScreenPacket;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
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
import net.minecraft.world.Container;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.animal.horse.Donkey;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.item.SaddleItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

/**
 * Type numbers drive almost every branch: the is...MoC checks group them, isValidTypeMoC lists the
 * allowed ones, and setTypeMoC turns any other value into TYPE_GLITCH.
 */
public class MoCEntityHorse extends Horse implements MoCTameablePet, MoCGradualGrowth {
    /**
     * The fallback for any invalid type and also a rare natural spawn; a pairing that includes it
     * is bred through glitchOffspringType.
     */
    public static final int TYPE_GLITCH = 99;

    /**
     * Synced so clients see the same type for rendering and sounds; it is written only through
     * setTypeMoC, which sanitizes the value first.
     */
    private static final EntityDataAccessor<Integer> HORSE_TYPE = SynchedEntityData.m_135353_(MoCEntityHorse.class, EntityDataSerializers.f_135028_);
    /**
     * 0 means no armor, 1 to 3 the three plain armors and 4 crystal armor, as getHorseArmorType
     * assigns them; m_6469_ lowers damage by this value plus 2.
     */
    private static final EntityDataAccessor<Integer> ARMOR_TYPE = SynchedEntityData.m_135353_(MoCEntityHorse.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> CHESTED = SynchedEntityData.m_135353_(MoCEntityHorse.class, EntityDataSerializers.f_135035_);
    /**
     * Backs getIsSittingMoC; it stays true during an eating pause, which m_8107_ ends after 51
     * ticks.
     */
    private static final EntityDataAccessor<Boolean> EATING_HAYSTACK = SynchedEntityData.m_135353_(MoCEntityHorse.class, EntityDataSerializers.f_135035_);
    /**
     * Client-visible copies of transformType and transformCounter, refreshed by syncTransformData
     * and read by getRenderTypeMoC and getTransformPulse.
     */
    private static final EntityDataAccessor<Integer> TRANSFORM_TARGET_TYPE = SynchedEntityData.m_135353_(MoCEntityHorse.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> TRANSFORM_COUNTER = SynchedEntityData.m_135353_(MoCEntityHorse.class, EntityDataSerializers.f_135028_);
    /**
     * Raised in tickUndeadAging; reaching 399 moves a type 23 to 25 horse three types up.
     */
    private static final EntityDataAccessor<Integer> UNDEAD_AGE = SynchedEntityData.m_135353_(MoCEntityHorse.class, EntityDataSerializers.f_135028_);
    /**
     * Growth age, which setMoCAge clamps between getMoCMinAge (50) and getMoCMaxAge; a new entity
     * starts at 100 with MOC_ADULT true.
     */
    private static final EntityDataAccessor<Integer> MOC_AGE = SynchedEntityData.m_135353_(MoCEntityHorse.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> MOC_ADULT = SynchedEntityData.m_135353_(MoCEntityHorse.class, EntityDataSerializers.f_135035_);

    /**
     * Pool for random natural types, picked uniformly; TYPE_GLITCH is left out because it has its
     * own 1-in-32 roll.
     */
    private static final int[] NATURAL_TYPES = new int[]{1, 2, 3, 4, 5, 6, 7, 8};
    private static final int GLITCH_NATURAL_CHANCE = 32;
    /**
     * Each row is {parentA, parentB, foal} and matches in either order, first match winning;
     * parents 4 and 2 match {2, 4, 3} and give 3.
     */
    private static final int[][] BREEDING_RESULTS = new int[][]{
            {1, 2, 6}, {1, 3, 2}, {1, 4, 7}, {1, 5, 9}, {1, 7, 12}, {1, 8, 7}, {1, 9, 13}, {1, 11, 12}, {1, 12, 13},
            {1, 17, 16}, {2, 4, 3}, {2, 5, 4}, {2, 7, 8}, {2, 8, 3}, {2, 12, 6}, {2, 16, 13}, {2, 17, 12},
            {3, 4, 8}, {3, 5, 8}, {3, 6, 2}, {3, 7, 11}, {3, 9, 8}, {3, 12, 11}, {3, 16, 11}, {3, 17, 11},
            {4, 6, 3}, {4, 7, 8}, {4, 9, 7}, {4, 11, 7}, {4, 12, 7}, {4, 13, 7}, {4, 16, 13}, {4, 17, 5},
            {5, 6, 4}, {5, 7, 4}, {5, 8, 4}, {5, 11, 17}, {5, 12, 13}, {5, 13, 16}, {5, 16, 17},
            {6, 8, 2}, {6, 17, 7}, {7, 16, 13}, {8, 11, 7}, {8, 12, 7}, {8, 13, 7}, {8, 16, 7}, {8, 17, 7},
            {9, 16, 13}, {11, 16, 13}, {11, 17, 7}, {12, 16, 13}, {13, 17, 9}
    };

    /**
     * Breeding readiness. Breeding food sets it, and so does a matching essence given to a
     * full-health adult. A foal's birth clears it, as does resetMoCBreeding.
     */
    private boolean eatenPumpkin;
    /**
     * Ticks spent in the current sitting pause; setSittingMoC(false) sets it back to 0.
     */
    private int countEating;
    /**
     * Ticks spent beside a mate; when it passes 300, spawnMoCBaby runs.
     */
    private int gestationTime;
    /**
     * Pending target type, where 0 means none. transformCounter runs from 1 to 100 while a
     * transform is active and is 0 otherwise.
     */
    private int transformType;
    private int transformCounter;
    /**
     * Animation counters: each stays 0 until set to 1, then rises once per tick in
     * tickMoCAnimationCounters and returns to 0 past its own limit (shuffle 1000, mouth 30, stand
     * 20, tail 8, sprint 300, wing flap 20).
     */
    public int shuffleCounter;
    public int wingFlapCounter;
    public int mouthCounter;
    public int standCounter;
    public int tailCounter;
    public int sprintCounter;
    // The rider's seat follows these while the horse rears (MoCHorseRiderPose).
    private float rearingAmount;
    private float prevRearingAmount;
    /**
     * Always 27 slots, the largest size; only the first getInventorySizeMoC slots are saved, shown
     * or dropped on death, so a 9-slot type uses slots 0 to 8.
     */
    private final SimpleContainer chestInventory = new SimpleContainer(27);

    public MoCEntityHorse(EntityType<? extends MoCEntityHorse> type, Level level) {
        super(type, level);
        this.m_274367_(1.0F);
    }

    /**
     * Same attribute set as the parent horse.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Horse.m_30627_();
    }

    /**
     * Spawn eggs always succeed; any other spawn reason needs one of the six listed biomes at the
     * position and must also pass the parent animal spawn rule.
     */
    public static boolean canSpawn(EntityType<MoCEntityHorse> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        if (reason == MobSpawnType.SPAWN_EGG) {
            return true;
        }

        boolean openBiome = level.m_204166_(pos).m_203565_(Biomes.f_48202_)
                || level.m_204166_(pos).m_203565_(Biomes.f_48176_)
                || level.m_204166_(pos).m_203565_(Biomes.f_186754_)
                || level.m_204166_(pos).m_203565_(Biomes.f_48157_)
                || level.m_204166_(pos).m_203565_(Biomes.f_48158_)
                || level.m_204166_(pos).m_203565_(Biomes.f_186768_);
        return openBiome && Animal.m_218104_(type, level, reason, pos, random);
    }

    /**
     * After the parent adds its goals, every tempt and breed goal is removed; taming food and
     * breeding are handled in m_6071_ and tickBreeding instead.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_262460_(goal -> goal instanceof TemptGoal || goal instanceof BreedGoal);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Type 0 marks an unset type, which m_6518_ replaces; a fresh horse is an adult at age 100
        // until something makes it a foal.
        this.f_19804_.m_135372_(HORSE_TYPE, 0);
        this.f_19804_.m_135372_(ARMOR_TYPE, 0);
        this.f_19804_.m_135372_(CHESTED, false);
        this.f_19804_.m_135372_(EATING_HAYSTACK, false);
        this.f_19804_.m_135372_(TRANSFORM_TARGET_TYPE, 0);
        this.f_19804_.m_135372_(TRANSFORM_COUNTER, 0);
        this.f_19804_.m_135372_(UNDEAD_AGE, 0);
        this.f_19804_.m_135372_(MOC_AGE, 100);
        this.f_19804_.m_135372_(MOC_ADULT, true);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        // Type priority: an explicit TypeMoC in the spawn tag comes first; otherwise a biome-based
        // pick is made while the type is still 0; otherwise the current type is written back
        // through setTypeMoC, so an invalid value becomes TYPE_GLITCH.
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, tag);
        if (tag != null && tag.m_128441_("TypeMoC")) {
            this.setTypeMoC(tag.m_128451_("TypeMoC"));
        } else if (this.getTypeMoC() <= 0) {
            this.setTypeMoC(selectNaturalTypeMoC(level, this.m_20183_(), this.f_19796_));
        } else {
            this.setTypeMoC(this.getTypeMoC());
        }
        // A spawn egg without a tag gives a foal one time in five and an adult otherwise; tagged
        // and natural spawns keep the age they already have.
        if (reason == MobSpawnType.SPAWN_EGG && tag == null) {
            if (this.f_19796_.m_188503_(5) == 0) {
                this.setMoCBabyAge();
            } else {
                this.setMoCAdult(true);
            }
        }
        return data;
    }

    /**
     * One roll in 32 gives TYPE_GLITCH; otherwise types 1 to 8 share the rest equally, about 12.1
     * percent each (31/32 divided by 8).
     */
    public static int selectNaturalTypeMoC(RandomSource random) {
        if (random.m_188503_(GLITCH_NATURAL_CHANCE) == 0) {
            return TYPE_GLITCH;
        }
        return NATURAL_TYPES[random.m_188503_(NATURAL_TYPES.length)];
    }

    /**
     * In a savanna a 0-to-9 roll gives type 60 on 0, 1 or 2 (30 percent) and type 65 on 3 (10
     * percent); rolls 4 to 9 fall through. Other open horse biomes give type 65 one time in 12.
     * Every fall-through, and any other biome, uses the plain natural pick.
     */
    public static int selectNaturalTypeMoC(ServerLevelAccessor level, BlockPos pos, RandomSource random) {
        if (isSavanna(level, pos)) {
            int roll = random.m_188503_(10);
            if (roll < 3) {
                return 60;
            }
            if (roll == 3) {
                return 65;
            }
        } else if (isOpenHorseBiome(level, pos) && random.m_188503_(12) == 0) {
            return 65;
        }
        return selectNaturalTypeMoC(random);
    }

    private static boolean isSavanna(LevelAccessor level, BlockPos pos) {
        return level.m_204166_(pos).m_203565_(Biomes.f_48157_) || level.m_204166_(pos).m_203565_(Biomes.f_48158_) || level.m_204166_(pos).m_203565_(Biomes.f_186768_);
    }

    private static boolean isOpenHorseBiome(LevelAccessor level, BlockPos pos) {
        return level.m_204166_(pos).m_203565_(Biomes.f_48202_) || level.m_204166_(pos).m_203565_(Biomes.f_48176_) || level.m_204166_(pos).m_203565_(Biomes.f_186754_) || isSavanna(level, pos);
    }

    /**
     * Saves the type, armor, breeding, transform, undead-age and growth values beside the parent's
     * data.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("TypeMoC", this.getTypeMoC());
        tag.m_128405_("MoCArmorType", this.getArmorTypeMoC());
        tag.m_128379_("MoCEatenPumpkin", this.eatenPumpkin);
        tag.m_128405_("MoCGestationTime", this.gestationTime);
        tag.m_128405_("MoCTransformType", this.transformType);
        tag.m_128405_("MoCTransformCounter", this.transformCounter);
        tag.m_128405_("MoCUndeadAge", this.getUndeadAgeMoC());
        tag.m_128405_("MoCAge", this.getMoCAge());
        tag.m_128379_("MoCAdult", this.isMoCAdult());
        tag.m_128379_("MoCChestedHorse", this.getIsChestedMoC());
        if (this.getIsChestedMoC()) {
            // Chest items are written only while the horse is chested. Each non-empty slot is
            // stored with its index as a byte, and empty slots are skipped.
            ListTag items = new ListTag();
            int maxSlots = this.getInventorySizeMoC();
            for (int i = 0; i < maxSlots; i++) {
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

    /**
     * Restores what m_7380_ wrote. A missing TypeMoC gets a random natural type, without the biome
     * rule, because no position-based pick is made here.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setTypeMoC(tag.m_128441_("TypeMoC") ? tag.m_128451_("TypeMoC") : selectNaturalTypeMoC(this.f_19796_));
        if (tag.m_128441_("MoCArmorType")) {
            this.setArmorTypeMoC(tag.m_128451_("MoCArmorType"));
        }
        // Reconciles the armor slot with ARMOR_TYPE. An item already in slot 1 decides the type.
        // Otherwise an armor item matching the saved type is placed into the slot.
        this.syncArmorToHorseInventory();
        this.eatenPumpkin = tag.m_128471_("MoCEatenPumpkin");
        // Sitting is never restored, so a horse always reloads standing.
        this.setSittingMoC(false);
        this.gestationTime = tag.m_128451_("MoCGestationTime");
        this.transformType = tag.m_128451_("MoCTransformType");
        this.transformCounter = tag.m_128451_("MoCTransformCounter");
        // Pushes the loaded transform fields into synced data, so a transform saved partway
        // through resumes on clients too.
        this.syncTransformData();
        this.setUndeadAgeMoC(tag.m_128451_("MoCUndeadAge"));
        if (tag.m_128441_("MoCAge")) {
            this.setMoCAge(tag.m_128451_("MoCAge"));
        }
        if (tag.m_128441_("MoCAdult")) {
            boolean savedAdult = tag.m_128471_("MoCAdult");
            // A saved foal whose saved age already reached the maximum loads as an adult. Without
            // an MoCAdult key, adulthood comes from the age alone.
            if (!savedAdult && tag.m_128441_("MoCAge") && tag.m_128451_("MoCAge") >= this.getMoCMaxAge()) {
                savedAdult = true;
            }
            this.setMoCAdult(savedAdult);
        } else {
            this.setMoCAdult(this.getMoCAge() >= this.getMoCMaxAge());
        }
        // The parent's own age is always kept at 0; growth state lives only in MOC_AGE and
        // MOC_ADULT.
        super.m_146762_(0);
        this.setIsChestedMoC(tag.m_128471_("MoCChestedHorse"));
        // Clearing first means a reload into a horse with no saved chest leaves no stale items
        // behind.
        this.chestInventory.m_6211_();
        if (this.getIsChestedMoC()) {
            ListTag items = tag.m_128437_("MoCChestItems", 10);
            int maxSlots = this.getInventorySizeMoC();
            for (int i = 0; i < items.size(); i++) {
                CompoundTag itemTag = items.m_128728_(i);
                // The slot is read as an unsigned byte. Slots at or past the current inventory
                // size are skipped, so their items are not loaded.
                int slot = itemTag.m_128445_("Slot") & 255;
                if (slot < maxSlots) {
                    this.chestInventory.m_6836_(slot, ItemStack.m_41712_(itemTag));
                }
            }
        }
    }

    /**
     * The parent tick runs on both sides. The four steps below are then server-only, and their
     * results reach clients through the synced data fields.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            this.tickTransform();
            this.tickUndeadAging();
            this.tickBreeding();
            this.tickMoCGrowth(this.f_19796_);
        }
    }

    /**
     * Per-tick animation and movement work that runs on both sides, with the sitting logic limited
     * to the server and the particles to the client.
     */
    @Override
    public void m_8107_() {
        super.m_8107_();
        this.tickMoCAnimationCounters();
        // Keeping the previous rearing amount lets getRearingAmount interpolate between ticks.
        this.prevRearingAmount = this.rearingAmount;
        this.rearingAmount = MoCHorseRiderPose.nextAmount(this.rearingAmount, MoCHorseRiderPose.isRearing(this));

        // A falling flyer or floater keeps 60 percent of its downward speed each tick, so -1.0
        // becomes -0.6. Its fall distance is also reset; with m_142535_ this removes fall damage
        // for these types.
        if (!this.m_20096_() && this.m_20184_().f_82480_ < 0.0 && (this.isFlyerMoC() || this.isFloaterMoC())) {
            Vec3 movement = this.m_20184_();
            this.m_20334_(movement.f_82479_, movement.f_82480_ * 0.6, movement.f_82481_);
            this.f_19789_ = 0.0F;
        }

        // About one tick in 200 starts a tail swish.
        if (this.f_19796_.m_188503_(200) == 0) {
            this.m_30611_();
        }

        if (!this.m_9236_().f_46443_) {
            // Only untamed horses start an eating pause on their own, one tick in 300, and only
            // when not ridden, rearing, shuffling or transforming; tamed horses start it from a
            // haystack.
            if (!this.getIsSittingMoC() && !this.m_30614_() && this.f_19796_.m_188503_(300) == 0 && !this.isMovementCeasedMoC()) {
                this.setSittingMoC(true);
            }
            // The pause ends on the tick countEating passes 50, so it lasts 51 ticks.
            if (this.getIsSittingMoC() && ++this.countEating > 50) {
                this.countEating = 0;
                this.setSittingMoC(false);
            }
        }

        if (this.isFlyerMoC() && this.isOnAirMoC()) {
            double horizontalSpeed = this.m_20184_().m_165924_();
            // Faster horizontal flight flaps more often: at speed 1.0 the chance is 1 in 15, and
            // at 2.0 or more it bottoms out at 1 in 5. An unridden flyer always uses 1 in 5.
            int wingFlapFrequency = (int) (25.0D - horizontalSpeed * 10.0D);
            if (!this.m_20160_() || wingFlapFrequency < 5) {
                wingFlapFrequency = 5;
            }
            if (this.f_19796_.m_188503_(wingFlapFrequency) == 0) {
                this.wingFlap();
            }
        }
        this.tickClientMagicParticles();
    }

    public int getTypeMoC() {
        return this.f_19804_.m_135370_(HORSE_TYPE);
    }

    /**
     * Any invalid type becomes TYPE_GLITCH, so the synced type is always one that isValidTypeMoC
     * accepts.
     */
    public void setTypeMoC(int type) {
        this.f_19804_.m_135381_(HORSE_TYPE, sanitizeTypeMoC(type));
    }

    public int getArmorTypeMoC() {
        return this.f_19804_.m_135370_(ARMOR_TYPE);
    }

    public void setArmorTypeMoC(int type) {
        this.f_19804_.m_135381_(ARMOR_TYPE, type);
    }

    /**
     * Accepts the three plain armors only on armored types and crystal armor only on types that
     * support it; any other item is refused.
     */
    public boolean m_6010_(ItemStack stack) {
        int armorType = getHorseArmorType(stack);
        if (armorType >= 1 && armorType <= 3) {
            return this.isArmoredMoC();
        }
        return armorType == 4 && this.supportsCrystalArmorMoC();
    }

    /**
     * When the horse's own container changes on the server, ARMOR_TYPE is re-read from slot 1.
     * Armor placed or taken out through the container therefore also changes the damage reduction
     * and the synced value.
     */
    @Override
    public void m_5757_(Container container) {
        super.m_5757_(container);
        if (!this.m_9236_().f_46443_ && container == this.f_30520_) {
            this.syncArmorFromHorseInventory();
        }
    }

    public int getTransformTargetTypeMoC() {
        return this.f_19804_.m_135370_(TRANSFORM_TARGET_TYPE);
    }

    public int getTransformCounterMoC() {
        return this.f_19804_.m_135370_(TRANSFORM_COUNTER);
    }

    public int getUndeadAgeMoC() {
        return this.f_19804_.m_135370_(UNDEAD_AGE);
    }

    private void setUndeadAgeMoC(int age) {
        this.f_19804_.m_135381_(UNDEAD_AGE, Math.max(0, age));
    }

    /**
     * Worn armor lowers each hit by its type plus 2, never below zero: with armor type 3, 10
     * damage becomes 5 and 4 damage becomes 0.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        int armorType = this.getArmorTypeMoC();
        if (armorType > 0) {
            amount = Math.max(0.0F, amount - (float) armorType - 2.0F);
        }
        return super.m_6469_(source, amount);
    }

    /**
     * Progress is (counter + partialTick) / 100, capped at 1, then fed through sin(progress times
     * pi). Counter 50 gives 1.0, and counters near 0 or 100 give about 0. Outside a transform the
     * result is 0.
     */
    public float getTransformPulse(float partialTick) {
        int counter = this.getTransformCounterMoC();
        int targetType = this.getTransformTargetTypeMoC();
        if (counter > 0 && targetType != 0) {
            float progress = Math.min(1.0F, (counter + partialTick) / 100.0F);
            return (float) Math.sin(progress * Math.PI);
        }
        return 0.0F;
    }

    /**
     * During a transform the drawn type flickers between the target and the current type, as
     * isShowingTransformTarget decides frame by frame.
     */
    public int getRenderTypeMoC() {
        int targetType = this.getTransformTargetTypeMoC();
        int counter = this.getTransformCounterMoC();
        if (targetType != 0 && isShowingTransformTarget(counter)) {
            return targetType;
        }
        return this.getTypeMoC();
    }

    /**
     * Target frames grow more frequent as the counter rises: multiples of 5 throughout, plus
     * multiples of 3 past 50 and multiples of 4 past 75. So 10 and 51 show the target, 52 does
     * not, and 76 does.
     */
    private static boolean isShowingTransformTarget(int counter) {
        return counter > 0 && (counter % 5 == 0 || counter > 50 && counter % 3 == 0 || counter > 75 && counter % 4 == 0);
    }

    /**
     * Types below 21 and TYPE_GLITCH can wear the three plain armors; crystal armor follows
     * supportsCrystalArmorMoC instead.
     */
    public boolean isArmoredMoC() {
        return this.getTypeMoC() < 21 || this.isGlitchHorseMoC();
    }

    public boolean isGlitchHorseMoC() {
        return this.getTypeMoC() == TYPE_GLITCH;
    }

    /**
     * The group checks below overlap. Type 36 is magic, a floater and unicorned. Types 48 to 59
     * are magic, flyers, unicorned and fairy all at once.
     */
    public boolean isMagicHorse() {
        int type = this.getTypeMoC();
        return type == 21 || type == 22 || type == 32 || type == 36 || type == 38 || type == 39 || type == 40 || (type >= 48 && type < 60);
    }

    public boolean isNightmare() {
        return this.getTypeMoC() == 38;
    }

    public boolean isPureBreedMoC() {
        int type = this.getTypeMoC();
        return type > 10 && type < 21;
    }

    public boolean isUndeadMoC() {
        int type = this.getTypeMoC();
        return type >= 23 && type <= 28;
    }

    public boolean isGhostMoC() {
        int type = this.getTypeMoC();
        return type == 21 || type == 22;
    }

    public boolean isFlyerMoC() {
        int type = this.getTypeMoC();
        return type == 21 || type == 25 || type == 28 || type == 32 || type == 39 || type == 40 || (type > 44 && type < 60);
    }

    public boolean isFloaterMoC() {
        int type = this.getTypeMoC();
        return type == 22 || type == 24 || type == 27 || type == 36;
    }

    public boolean isUnicornedMoC() {
        int type = this.getTypeMoC();
        return type == 24 || type == 27 || type == 36 || (type >= 45 && type < 60);
    }

    private boolean isZebraMoC() {
        return this.getTypeMoC() == 60;
    }

    private boolean isZorseMoC() {
        return this.getTypeMoC() == 61;
    }

    private boolean isPegasusMoC() {
        int type = this.getTypeMoC();
        return type == 39 || type == 40;
    }

    private boolean isFairyHorseMoC() {
        int type = this.getTypeMoC();
        return type >= 48 && type < 60;
    }

    private boolean supportsCrystalArmorMoC() {
        int type = this.getTypeMoC();
        return type == 21 || type == 22 || type == 32 || type == 36 || type == 39 || type == 40 || this.isFairyHorseMoC();
    }

    private boolean isDonkeyMoC() {
        return this.getTypeMoC() == 65;
    }

    private boolean isMuleMoC() {
        return this.getTypeMoC() == 66;
    }

    private boolean isZonkyMoC() {
        return this.getTypeMoC() == 67;
    }

    private boolean isDonkeyLikeMoC() {
        return this.isDonkeyMoC() || this.isMuleMoC() || this.isZonkyMoC();
    }

    public boolean getIsChestedMoC() {
        return this.f_19804_.m_135370_(CHESTED);
    }

    public void setIsChestedMoC(boolean chested) {
        this.f_19804_.m_135381_(CHESTED, chested);
    }

    /**
     * EATING_HAYSTACK doubles as the sitting flag. Clearing it also resets the pause counter, so
     * the next pause starts from 0.
     */
    public boolean getIsSittingMoC() {
        return this.f_19804_.m_135370_(EATING_HAYSTACK);
    }

    public void setSittingMoC(boolean sitting) {
        this.f_19804_.m_135381_(EATING_HAYSTACK, sitting);
        if (!sitting) {
            this.countEating = 0;
        }
    }

    /**
     * True while the horse is sitting, ridden, rearing, shuffling or transforming; m_8107_ uses it
     * to avoid starting an eating pause at those times.
     */
    private boolean isMovementCeasedMoC() {
        return this.getIsSittingMoC() || this.m_20160_() || this.standCounter != 0 || this.shuffleCounter != 0 || this.getTransformCounterMoC() != 0;
    }

    /**
     * Types that can take a chest: TYPE_GLITCH, 25, 28, 39, 40, 65 to 67 and 45 to 59.
     */
    private boolean isBaggerMoC() {
        int type = this.getTypeMoC();
        return type == TYPE_GLITCH || type == 25 || type == 28 || type == 39 || type == 40 || type == 65 || type == 66 || type == 67 || (type >= 45 && type < 60);
    }

    /**
     * Type 40 gets 18 slots, types above 64 (65 to 67 and TYPE_GLITCH) get 27, and every other
     * chested type gets 9.
     */
    private int getInventorySizeMoC() {
        if (this.getTypeMoC() == 40) {
            return 18;
        }
        return this.getTypeMoC() > 64 ? 27 : 9;
    }

    /**
     * Returns 0.55 for the two ghost types and 1.0 for all others.
     */
    public float tFloat() {
        return this.isGhostMoC() ? 0.55F : 1.0F;
    }

    /**
     * Clicks run through an ordered chain where the first branch that applies ends the call; later
     * branches never see an item an earlier one claimed. For example, a sneaking player holding
     * food on a chested horse opens the chest instead of feeding it. The effects happen on the
     * server, and both sides return the same sided result.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_()) {
            // Empty hand: a tamed horse gets the parent's handling, while an untamed one just
            // consumes the click.
            return this.m_30614_() ? super.m_6071_(player, hand) : InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // A vanilla or legacy saddle goes on only while the horse is unsaddled. The crafted flag
        // records whether this saddle was the crafted kind, so dropRidingEquipment can later drop
        // the matching saddle.
        if (isHorseSaddle(stack) && !this.m_6254_()) {
            if (!this.m_9236_().f_46443_) {
                this.m_5853_(this.m_5720_());
                MoCCraftedSaddleEvents.markCraftedSaddle(this, MoCCraftedSaddleEvents.isCraftedSaddle(stack));
                shrinkUnlessCreative(player, stack);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // A tamed zebra swaps any other record in hand for the shuffle record, dropped at its feet
        // with a 20-tick pickup delay; holding the shuffle record itself skips this branch.
        if (this.m_30614_() && this.isZebraMoC() && stack.m_41720_() instanceof RecordItem && !isZebraRecord(stack)) {
            if (!this.m_9236_().f_46443_) {
                player.m_21008_(hand, ItemStack.f_41583_);
                RegistryObject<Item> record = ModItems.LEGACY_ITEMS.get("recordshuffle");
                if (record != null && record.isPresent()) {
                    this.m_19983_(new ItemStack(record.get())).m_32010_(20);
                }
                this.playMoCEatingSound();
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        if (this.m_30614_() && this.handleArmor(player, stack)) {
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        if (this.m_30614_() && this.handleEssence(player, hand, stack)) {
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // Fairy dye also works on untamed horses, unlike armor, essences and amulets.
        if (this.handleFairyDye(player, stack)) {
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        if (this.m_30614_() && this.handleSpecialAmulet(player, hand, stack)) {
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // Chesting needs a tamed horse of a bagger type; a horse that is already chested passes
        // the click on.
        if (this.m_30614_() && stack.m_150930_(Items.f_42009_) && this.isBaggerMoC()) {
            if (this.getIsChestedMoC()) {
                return InteractionResult.PASS;
            }
            if (!this.m_9236_().f_46443_) {
                shrinkUnlessCreative(player, stack);
                this.setIsChestedMoC(true);
                this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11749_, this.m_5720_(), 0.8F, 1.0F);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // A sneaking player opens the chest menu, titled from a translation key, built by
        // createChestMenu for this horse's size.
        if (this.getIsChestedMoC() && player.m_36341_()) {
            if (!this.m_9236_().f_46443_) {
                player.m_5893_(new SimpleMenuProvider((containerId, playerInventory, owner) -> this.createChestMenu(containerId, playerInventory), Component.m_237115_("container.mocreatures_revival.horse_chest")));
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // The three plain food branches differ only in temper, healing and growth: 25/5/1, 25/10/2
        // and 100/20/3. Magic and undead types refuse every food branch, so their clicks fall
        // through to the last line.
        if (stack.m_150930_(Items.f_42405_) && !this.isMagicHorse() && !this.isUndeadMoC()) {
            if (!this.m_9236_().f_46443_) {
                this.applyFoodTemper(25);
                this.m_5634_(5.0F);
                this.growFromHorseFood(1);
                this.consumeHorseFood(player, hand, stack);
                this.playMoCEatingSound();
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        if (isLegacyItem(stack, "sugarlump") && !this.isMagicHorse() && !this.isUndeadMoC()) {
            if (!this.m_9236_().f_46443_) {
                this.applyFoodTemper(25);
                this.m_5634_(10.0F);
                this.growFromHorseFood(2);
                this.consumeHorseFood(player, hand, stack);
                this.playMoCEatingSound();
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        if (stack.m_150930_(Items.f_42406_) && !this.isMagicHorse() && !this.isUndeadMoC()) {
            if (!this.m_9236_().f_46443_) {
                this.applyFoodTemper(100);
                this.m_5634_(20.0F);
                this.growFromHorseFood(3);
                this.consumeHorseFood(player, hand, stack);
                this.playMoCEatingSound();
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // Taming food tames an untamed horse on the first bite and heals a horse to full; for a
        // zebra it counts only while the player rides a type 16, 17, 60 or 61 horse.
        if (this.isMoCTamingFood(player, stack) && !this.isMagicHorse() && !this.isUndeadMoC()) {
            if (!this.m_9236_().f_46443_) {
                if (!this.m_30614_()) {
                    this.tameMoCWithName(player);
                }
                this.m_5634_(this.m_21233_());
                this.growFromHorseFood(1);
                this.consumeHorseFood(player, hand, stack);
                this.playMoCEatingSound();
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // A haystack heals fully and grows the horse by 1. A tamed horse then sits to eat, while
        // an untamed one loses 25 temper.
        if (isLegacyItem(stack, "haystack") && !this.isMagicHorse() && !this.isUndeadMoC()) {
            if (!this.m_9236_().f_46443_) {
                this.m_5634_(this.m_21233_());
                this.growFromHorseFood(1);
                if (this.m_30614_()) {
                    this.setSittingMoC(true);
                } else {
                    this.lowerFoodTemper(25);
                }
                this.consumeHorseFood(player, hand, stack);
                this.playMoCEatingSound();
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // Breeding food always consumes the click, but only a tamed adult on the server eats it
        // and becomes ready for tickBreeding.
        if (this.isHorseBreedingFood(stack) && !this.isMagicHorse() && !this.isUndeadMoC()) {
            if (!this.m_9236_().f_46443_ && this.m_30614_() && this.isMoCAdult()) {
                this.beginMoCBreeding();
                this.consumeHorseFood(player, hand, stack);
                this.playMoCEatingSound();
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        return this.m_30614_() ? super.m_6071_(player, hand) : InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

    /**
     * All three menus sit over the same 27-slot container with 1, 2 or 3 rows, so a 9-slot horse
     * shows only slots 0 to 8.
     */
    private ChestMenu createChestMenu(int containerId, Inventory playerInventory) {
        return switch (this.getInventorySizeMoC()) {
            case 9 -> new ChestMenu(MenuType.f_39957_, containerId, playerInventory, this.chestInventory, 1);
            case 18 -> new ChestMenu(MenuType.f_39958_, containerId, playerInventory, this.chestInventory, 2);
            default -> ChestMenu.m_39237_(containerId, playerInventory, this.chestInventory);
        };
    }

    /**
     * Sets the owner, marks the horse tamed and persistent, broadcasts entity event 7, and asks
     * that player's client to open the naming screen with defaultPetName filled in.
     */
    private void tameMoCWithName(Player player) {
        this.m_30586_(player.m_20148_());
        this.m_30651_(true);
        this.m_21530_();
        this.m_9236_().m_7605_(this, (byte) 7);
        if (player instanceof ServerPlayer serverPlayer) {
            ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new OpenPetNameScreenPacket(this.m_19879_(), this.defaultPetName()));
        }
    }

    /**
     * Names follow the type groups; unlisted types, including 1 to 17, get "Horse".
     */
    private String defaultPetName() {
        return switch (this.getTypeMoC()) {
            case 21, 22 -> "Ghost Horse";
            case 23, 24, 25, 26, 27, 28 -> "Undead Horse";
            case 32 -> "Dark Pegasus";
            case 36 -> "Unicorn";
            case 38 -> "Nightmare";
            case 39, 40 -> "Pegasus";
            case 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59 -> "Fairy Horse";
            case 60 -> "Zebra";
            case 61 -> "Zorse";
            case 65 -> "Donkey";
            case 66 -> "Mule";
            case 67 -> "Zonky";
            case TYPE_GLITCH -> "Glitch Horse";
            default -> "Horse";
        };
    }

    private boolean isHorseTamingApple(ItemStack stack) {
        return stack.m_150930_(Items.f_42410_) || stack.m_150930_(Items.f_42436_) || stack.m_150930_(Items.f_42437_);
    }

    /**
     * Any of the three listed apple items tames a non-zebra; a zebra also needs
     * canPlayerTameZebra.
     */
    private boolean isMoCTamingFood(Player player, ItemStack stack) {
        if (this.isZebraMoC()) {
            return this.isHorseTamingApple(stack) && this.canPlayerTameZebra(player);
        }
        return this.isHorseTamingApple(stack);
    }

    /**
     * The player must be riding an MoC horse of type 16, 17, 60 or 61; on foot, or on any other
     * mount, the answer is false.
     */
    private boolean canPlayerTameZebra(Player player) {
        Entity vehicle = player.m_20202_();
        if (vehicle instanceof MoCEntityHorse horse) {
            int type = horse.getTypeMoC();
            return type == 16 || type == 17 || type == 60 || type == 61;
        }
        return false;
    }

    /**
     * Returns true whenever the held amulet matches the horse's group, even if storing fails, so
     * the click is consumed either way. On success the hand item becomes the filled amulet, and
     * the horse is removed with a sound and a particle burst.
     */
    private boolean handleSpecialAmulet(Player player, InteractionHand hand, ItemStack stack) {
        String fullAmulet = this.fullAmuletForType(stack);
        if (fullAmulet.isEmpty()) {
            return false;
        }
        if (!this.m_9236_().f_46443_) {
            ItemStack stored = this.storedSpecialAmulet(fullAmulet);
            if (!stored.m_41619_()) {
                player.m_21008_(hand, stored);
                this.m_9236_().m_5594_(null, this.m_20183_(), legacySound("vanish", SoundEvents.f_12049_), this.m_5720_(), 1.0F, 1.0F);
                this.spawnMoCParticleBurst(ModParticles.VANISH_FX.get(), 36, 0.12D);
                this.m_146870_();
            }
        }
        return true;
    }

    /**
     * An empty string means no amulet applies. Types 26 to 28 take the bone amulet, 48 to 59 the
     * fairy one, 39 and 40 the pegasus one, and 21 and 22 the ghost one.
     */
    private String fullAmuletForType(ItemStack stack) {
        if ((this.getTypeMoC() == 26 || this.getTypeMoC() == 27 || this.getTypeMoC() == 28) && isLegacyItem(stack, "amuletbone")) {
            return "amuletbonefull";
        }
        if (this.getTypeMoC() >= 48 && this.getTypeMoC() < 60 && isLegacyItem(stack, "amuletfairy")) {
            return "amuletfairyfull";
        }
        if ((this.getTypeMoC() == 39 || this.getTypeMoC() == 40) && isLegacyItem(stack, "amuletpegasus")) {
            return "amuletpegasusfull";
        }
        if (this.isGhostMoC() && isLegacyItem(stack, "amuletghost")) {
            return "amuletghostfull";
        }
        return "";
    }

    /**
     * Returns an empty stack when the filled amulet item is not registered or
     * MoCItemPetAmulet.storePet refuses the horse.
     */
    private ItemStack storedSpecialAmulet(String itemName) {
        RegistryObject<Item> amulet = ModItems.LEGACY_ITEMS.get(itemName);
        if (amulet == null || !amulet.isPresent()) {
            return ItemStack.f_41583_;
        }
        ItemStack stored = new ItemStack(amulet.get());
        return MoCItemPetAmulet.storePet(stored, this) ? stored : ItemStack.f_41583_;
    }

    private boolean isHorseBreedingFood(ItemStack stack) {
        return stack.m_150930_(Items.f_42046_) || stack.m_150930_(Items.f_42400_) || stack.m_150930_(Items.f_42502_);
    }

    private static boolean isZebraRecord(ItemStack stack) {
        RegistryObject<Item> record = ModItems.LEGACY_ITEMS.get("recordshuffle");
        return record != null && record.isPresent() && stack.m_150930_(record.get());
    }

    /**
     * Adds temper, and if the sum passes the maximum, sets it to the maximum minus 5. With a
     * maximum of 100, temper 90 plus 25 gives 115 and ends at 95.
     */
    private void applyFoodTemper(int amount) {
        this.m_30649_(this.m_30624_() + amount);
        if (this.m_30624_() > this.m_7555_()) {
            this.m_30649_(this.m_7555_() - 5);
        }
    }

    private void lowerFoodTemper(int amount) {
        this.m_30649_(Math.max(0, this.m_30624_() - amount));
    }

    /**
     * Only foals below the maximum age grow, and the result is capped at the maximum. With a
     * maximum of 100, age 98 plus 3 ends at 100.
     */
    private void growFromHorseFood(int amount) {
        if (!this.isMoCAdult() && this.getMoCAge() < this.getMoCMaxAge()) {
            this.setMoCAge(Math.min(this.getMoCMaxAge(), this.getMoCAge() + amount));
        }
    }

    /**
     * Creative players keep the item. The food that leaves a bowl puts it into the emptied hand,
     * or else into the inventory, and drops it when the inventory has no room.
     */
    private void consumeHorseFood(Player player, InteractionHand hand, ItemStack stack) {
        if (player.m_150110_().f_35937_) {
            return;
        }
        boolean returnsBowl = stack.m_150930_(Items.f_42400_);
        stack.m_41774_(1);
        if (returnsBowl) {
            ItemStack bowl = new ItemStack(Items.f_42399_);
            if (stack.m_41619_()) {
                player.m_21008_(hand, bowl);
            } else if (!player.m_150109_().m_36054_(bowl)) {
                player.m_36176_(bowl, false);
            }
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
    public int getMoCAge() {
        return this.f_19804_.m_135370_(MOC_AGE);
    }

    /**
     * Every age is clamped, so 20 becomes 50 and anything above the maximum becomes the maximum.
     */
    @Override
    public void setMoCAge(int age) {
        this.f_19804_.m_135381_(MOC_AGE, Mth.m_14045_(age, this.getMoCMinAge(), this.getMoCMaxAge()));
    }

    @Override
    public boolean isMoCAdult() {
        return this.f_19804_.m_135370_(MOC_ADULT);
    }

    /**
     * Becoming an adult also raises the age to the maximum. Becoming a foal leaves the age as it
     * is. Either way the parent's age is reset to 0.
     */
    @Override
    public void setMoCAdult(boolean adult) {
        this.f_19804_.m_135381_(MOC_ADULT, adult);
        if (adult) {
            this.setMoCAge(this.getMoCMaxAge());
        }
        super.m_146762_(0);
    }

    @Override
    public int getMoCMinAge() {
        return 50;
    }

    /**
     * Always false, so the parent never treats this horse as a baby; foal state lives in MOC_ADULT
     * and MOC_AGE.
     */
    @Override
    public boolean m_6162_() {
        return false;
    }

    /**
     * Maps the parent's baby switch onto the MoC age fields while keeping the parent's age at 0.
     */
    @Override
    public void m_6863_(boolean baby) {
        if (baby) {
            this.setMoCBabyAge();
        } else {
            this.setMoCAdult(true);
        }
        super.m_146762_(0);
    }

    /**
     * Parent age requests are translated. Negative values and 1 make a foal, and 0 only passes
     * through. Any other positive value, such as 6000, makes an adult. The parent's age always
     * ends at 0.
     */
    @Override
    public void m_146762_(int age) {
        if (age < 0 || age == 1) {
            this.setMoCBabyAge();
        } else if (age == 0) {
            super.m_146762_(0);
            return;
        } else {
            this.setMoCAdult(true);
        }
        super.m_146762_(0);
    }

    @Override
    public UUID getMoCOwnerId() {
        return this.m_21805_();
    }

    @Override
    public void setMoCOwnerId(UUID ownerId) {
        this.m_30586_(ownerId);
    }

    /**
     * The pitch varies by up to 0.2 either side of 1.0, from the difference of two uniform floats,
     * and the mouth animation starts.
     */
    private void playMoCEatingSound() {
        SoundEvent sound = legacySound("eating", SoundEvents.f_11912_);
        this.m_5496_(sound, 1.0F, 1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F);
        this.mouthCounter = 1;
    }

    private void playMoCDrinkingSound() {
        SoundEvent sound = legacySound("drinking", SoundEvents.f_11911_);
        this.m_5496_(sound, 1.0F, 1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F);
        this.mouthCounter = 1;
    }

    /**
     * Both return false, which keeps the parent's food-based breeding from starting; breeding goes
     * through tickBreeding instead.
     */
    public boolean m_6898_(ItemStack stack) {
        return false;
    }

    public boolean m_7848_(Animal otherAnimal) {
        return false;
    }

    /**
     * Returns false for non-armor, or armor this type cannot wear, so the click continues down the
     * chain. Otherwise any armor already worn is dropped first, and one item from the stack goes
     * into slot 1.
     */
    private boolean handleArmor(Player player, ItemStack stack) {
        int armorType = getHorseArmorType(stack);
        if (armorType > 0 && armorType < 4 && !this.isArmoredMoC()) {
            return false;
        }
        if (armorType == 4 && !this.supportsCrystalArmorMoC()) {
            return false;
        }
        if (armorType == 0) {
            return false;
        }
        if (!this.m_9236_().f_46443_) {
            if (this.getArmorTypeMoC() != 0 || !this.f_30520_.m_8020_(1).m_41619_()) {
                this.dropArmorMoC();
            }
            this.f_30520_.m_6836_(1, stack.m_255036_(1));
            this.setArmorTypeMoC(armorType);
            this.m_9236_().m_5594_(null, this.m_20183_(), legacySound("armorput", SoundEvents.f_11673_), this.m_5720_(), 0.8F, 1.0F);
            shrinkUnlessCreative(player, stack);
        }
        return true;
    }

    /**
     * Once an essence is recognised it is always drunk and the method returns true, even when it
     * has no effect on this type.
     */
    private boolean handleEssence(Player player, InteractionHand hand, ItemStack stack) {
        if (isLegacyItem(stack, "essenceundead")) {
            consumeEssence(player, hand, stack);
            if (this.isUndeadMoC() || this.isGhostMoC()) {
                this.m_21153_(this.m_21233_());
            }
            // Types 32, 39 and 40 become 25, while 36 and the fairy types become 24. Other types
            // from 21 upward get nothing, except 38, 60, 61 and TYPE_GLITCH, which join the types
            // below 21 in becoming 23.
            if (this.isPegasusMoC() || this.getTypeMoC() == 32) {
                this.transform(25);
            } else if (this.getTypeMoC() == 36 || this.isFairyHorseMoC()) {
                this.transform(24);
            } else if (this.getTypeMoC() >= 21 && this.getTypeMoC() != 38 && this.getTypeMoC() != 60 && this.getTypeMoC() != 61 && this.getTypeMoC() != TYPE_GLITCH) {
                // No undead form from this essence for this type.
            } else {
                this.transform(23);
            }
            return true;
        }

        if (isLegacyItem(stack, "essencefire")) {
            consumeEssence(player, hand, stack);
            if (this.isNightmare()) {
                // Health is compared before the heal, so readiness needs a full-health adult; a
                // hurt horse is only healed.
                if (this.isMoCAdult() && this.m_21223_() == this.m_21233_()) {
                    this.eatenPumpkin = true;
                }
                this.m_21153_(this.m_21233_());
            }
            if (this.getTypeMoC() == 61) {
                this.transform(38);
            }
            return true;
        }

        if (isLegacyItem(stack, "essencedarkness")) {
            consumeEssence(player, hand, stack);
            if (this.getTypeMoC() == 32) {
                if (this.isMoCAdult() && this.m_21223_() == this.m_21233_()) {
                    this.eatenPumpkin = true;
                }
                this.m_21153_(this.m_21233_());
            }
            if (this.getTypeMoC() == 61) {
                this.transform(32);
            }
            // Type 39 becomes 40 only at a height of 150 or more while unridden; the light essence
            // turns 32 into 39 under the same rule.
            if (this.getTypeMoC() == 39 && this.m_20186_() >= 150.0D && !this.m_20160_()) {
                this.transform(40);
            }
            return true;
        }

        if (isLegacyItem(stack, "essencelight")) {
            consumeEssence(player, hand, stack);
            if (this.isMagicHorse()) {
                if (this.isMoCAdult() && this.m_21223_() == this.m_21233_()) {
                    this.eatenPumpkin = true;
                }
                this.m_21153_(this.m_21233_());
            }
            if (this.isNightmare()) {
                this.transform(36);
            }
            if (this.getTypeMoC() == 32 && this.m_20186_() >= 150.0D && !this.m_20160_()) {
                this.transform(39);
            }
            // An undead adult has its undead age set to 10, and types 26 to 28 step back three, so
            // 27 becomes 24.
            if (this.isUndeadMoC() && this.isMoCAdult()) {
                this.setUndeadAgeMoC(10);
                if (this.getTypeMoC() >= 26) {
                    this.transform(this.getTypeMoC() - 3);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Only type 50 takes dye. Each of eleven colours maps to one fairy type from 48 to 59,
     * skipping 50. Any other colour returns false, so the click continues down the chain.
     */
    private boolean handleFairyDye(Player player, ItemStack stack) {
        if (this.getTypeMoC() != 50 || !(stack.m_41720_() instanceof DyeItem dye)) {
            return false;
        }
        int newType = switch (dye.m_41089_()) {
            case YELLOW -> 48;
            case PURPLE -> 49;
            case LIGHT_BLUE -> 51;
            case PINK -> 52;
            case LIME -> 53;
            case BLACK -> 54;
            case RED -> 55;
            case BLUE -> 56;
            case CYAN -> 57;
            case GREEN -> 58;
            case ORANGE -> 59;
            default -> 0;
        };
        if (newType == 0) {
            return false;
        }
        if (!this.m_9236_().f_46443_) {
            this.transform(newType);
            shrinkUnlessCreative(player, stack);
        }
        return true;
    }

    /**
     * Advances an active transform by one tick; with none active it only refreshes the synced
     * fields.
     */
    private void tickTransform() {
        if (this.transformCounter <= 0) {
            this.syncTransformData();
            return;
        }

        if (!this.m_9236_().f_46443_ && this.transformCounter % 4 == 0) {
            this.spawnMoCParticleBurst(ModParticles.STAR_FX.get(), 4, 0.05D);
        }
        if (this.transformCounter == 40) {
            SoundEvent sound = legacySound("transform", SoundEvents.f_12616_);
            this.m_9236_().m_5594_(null, this.m_20183_(), sound, this.m_5720_(), 1.0F, 1.0F);
        }
        // The counter passes 100 on the hundredth tick after transform() sets it to 1, and the
        // swap happens then. The sound fires at tick 40, and a small star burst every fourth tick.
        if (++this.transformCounter > 100) {
            this.transformCounter = 0;
            if (this.transformType != 0) {
                // At the swap, worn armor always comes off. Chest slots beyond the new size are
                // emptied onto the ground, so a type 40 horse (18 slots) turning into 25 (9 slots)
                // drops slots 9 to 17.
                this.dropArmorMoC();
                this.setTypeMoC(this.transformType);
                for (int i = this.getInventorySizeMoC(); i < this.chestInventory.m_6643_(); i++) {
                    ItemStack stack = this.chestInventory.m_8020_(i);
                    if (!stack.m_41619_()) {
                        this.m_19983_(stack.m_41777_());
                        this.chestInventory.m_6836_(i, ItemStack.f_41583_);
                    }
                }
                this.transformType = 0;
                if (!this.m_9236_().f_46443_) {
                    this.spawnMoCParticleBurst(ModParticles.STAR_FX.get(), 24, 0.08D);
                    this.spawnMoCParticleBurst(ModParticles.VANISH_FX.get(), 10, 0.05D);
                }
            }
        }
        this.syncTransformData();
    }

    /**
     * Client-only effects: type 36 trails stars while airborne, and type 38 gives off a vacuum
     * particle one tick in 35.
     */
    private void tickClientMagicParticles() {
        if (!this.m_9236_().f_46443_) {
            return;
        }
        if (this.getTypeMoC() == 36 && this.isOnAirMoC()) {
            this.addClientStarParticle();
        }
        if (this.isNightmare() && this.f_19796_.m_188503_(35) == 0) {
            this.m_9236_().m_7106_(ModParticles.VACUUM_FX.get(),
                    this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.45D, this.m_20189_(),
                    (this.f_19796_.m_188500_() - 0.5D) * 1.4D,
                    (this.f_19796_.m_188500_() - 0.5D) * 0.8D,
                    (this.f_19796_.m_188500_() - 0.5D) * 1.4D);
        }
    }

    private void addClientStarParticle() {
        this.m_9236_().m_7106_(ModParticles.STAR_FX.get(),
                this.m_20185_() + this.f_19796_.m_188501_() * this.m_20205_() * 2.0F - this.m_20205_(),
                this.m_20186_() + this.f_19796_.m_188501_() * this.m_20206_(),
                this.m_20189_() + this.f_19796_.m_188501_() * this.m_20205_() * 2.0F - this.m_20205_(),
                this.f_19796_.m_188583_() * 0.02D,
                this.f_19796_.m_188583_() * 0.02D,
                this.f_19796_.m_188583_() * 0.02D);
    }

    /**
     * Server-side burst centred at 55 percent of the body height and spread over roughly the
     * body's size; on a client level it does nothing.
     */
    private void spawnMoCParticleBurst(SimpleParticleType particle, int count, double speed) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        serverLevel.m_8767_(particle,
                this.m_20185_(),
                this.m_20186_() + this.m_20206_() * 0.55D,
                this.m_20189_(),
                count,
                this.m_20205_() * 0.55D,
                this.m_20206_() * 0.45D,
                this.m_20205_() * 0.55D,
                speed);
    }

    private void tickMoCAnimationCounters() {
        this.tickZebraShuffle();
        if (this.shuffleCounter > 0) {
            if (++this.shuffleCounter > 1000) {
                this.shuffleCounter = 0;
            }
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
        if (this.sprintCounter > 0 && ++this.sprintCounter > 300) {
            this.sprintCounter = 0;
        }
        // During the first 150 ticks of a sprint, the client adds a star particle every other
        // tick.
        if (this.m_9236_().f_46443_ && this.sprintCounter > 0 && this.sprintCounter < 150 && this.sprintCounter % 2 == 0) {
            this.addClientStarParticle();
        }
        // While a flyer flaps, the server plays the flap sound on tick 5 and the client adds a
        // star every 5 ticks; the flap ends after tick 20. Any non-flyer has its counter forced to
        // 0.
        if (this.isFlyerMoC() && this.wingFlapCounter > 0) {
            this.wingFlapCounter++;
            if (this.wingFlapCounter == 5 && !this.m_9236_().f_46443_) {
                this.m_5496_(legacySound("wingflap", SoundEvents.f_11893_), 0.45F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
            }
            if (this.m_9236_().f_46443_ && this.wingFlapCounter % 5 == 0) {
                this.addClientStarParticle();
            }
            if (this.wingFlapCounter > 20) {
                this.wingFlapCounter = 0;
            }
        }
        if (!this.isFlyerMoC()) {
            this.wingFlapCounter = 0;
        }
    }

    /**
     * On the server, a tamed zebra starts shuffling one tick in 50 when a jukebox playing the
     * shuffle record is in range, and stops as soon as none is. The client only adds a note
     * particle every 20 ticks while the counter runs.
     */
    private void tickZebraShuffle() {
        if (!this.isZebraMoC()) {
            this.shuffleCounter = 0;
            return;
        }
        if (!this.m_9236_().f_46443_ && this.m_30614_() && this.f_19796_.m_188503_(50) == 0 && this.shuffleCounter == 0 && this.nearZebraMusicBox()) {
            this.shuffleCounter = 1;
            this.m_9236_().m_7605_(this, (byte) 10);
        }
        if (this.shuffleCounter <= 0) {
            return;
        }
        if (this.m_9236_().f_46443_ && this.shuffleCounter % 20 == 0) {
            this.m_9236_().m_7106_(ParticleTypes.f_123758_,
                    this.m_20185_() + this.f_19796_.m_188501_() * this.m_20205_() * 2.0F - this.m_20205_(),
                    this.m_20186_() + 0.5D + this.f_19796_.m_188501_() * this.m_20206_(),
                    this.m_20189_() + this.f_19796_.m_188501_() * this.m_20205_() * 2.0F - this.m_20205_(),
                    this.f_19796_.m_188583_() * 0.5D,
                    this.f_19796_.m_188583_() * -0.1D,
                    this.f_19796_.m_188583_() * 0.02D);
        }
        if (!this.m_9236_().f_46443_ && !this.nearZebraMusicBox()) {
            this.shuffleCounter = 0;
            this.m_9236_().m_7605_(this, (byte) 11);
        }
    }

    // Events 10 and 11 start and stop the shuffle on the client.
    @Override
    public void m_7822_(byte id) {
        if (id == 10 || id == 11) {
            this.shuffleCounter = id == 10 ? 1 : 0;
        } else {
            super.m_7822_(id);
        }
    }

    private boolean nearZebraMusicBox() {
        // The scan answers only on the server. Clients follow shuffleCounter through events 10
        // and 11, which this class sends from the server.
        if (this.m_9236_().f_46443_) {
            return false;
        }

        // The scan covers a 13 by 13 by 13 cube, 2197 positions, looking for a jukebox holding the
        // shuffle record; it runs every server tick while a shuffle is active.
        int range = 6;
        BlockPos base = this.m_20183_();
        for (int x = -range; x <= range; x++) {
            for (int y = -range; y <= range; y++) {
                for (int z = -range; z <= range; z++) {
                    BlockPos pos = base.m_7918_(x, y, z);
                    if (this.m_9236_().m_8055_(pos).m_60734_() instanceof JukeboxBlock) {
                        BlockEntity blockEntity = this.m_9236_().m_7702_(pos);
                        if (blockEntity instanceof JukeboxBlockEntity jukebox && isZebraRecord(jukebox.m_272036_())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public boolean isRearingMoC() {
        return this.standCounter != 0;
    }

    /**
     * Blends the previous and current rearing amounts by the partial tick for smooth drawing.
     */
    public float getRearingAmount(float partialTick) {
        return Mth.m_14179_(partialTick, this.prevRearingAmount, this.rearingAmount);
    }

    /**
     * Airborne here means off the ground and outside both fluid checks.
     */
    public boolean isOnAirMoC() {
        return !this.m_20096_() && !this.m_20069_() && !this.m_20077_();
    }

    private void m_30611_() {
        this.tailCounter = 1;
    }

    /**
     * Starts a flap only for flyers and only when none is running, so repeated calls do not
     * restart it.
     */
    public void wingFlap() {
        if (this.isFlyerMoC() && this.wingFlapCounter == 0) {
            this.wingFlapCounter = 1;
        }
    }

    /**
     * For undead adults of types 23 to 25, each tick has a 1-in-20 chance of particles, then a
     * further 1-in-16 chance of aging, or 1 in 320 overall. At 399 the horse transforms three
     * types up, such as 23 to 26, after about 399 times 320, roughly 128,000 ticks on average.
     */
    private void tickUndeadAging() {
        if (!this.isUndeadMoC() || this.getTypeMoC() >= 26 || !this.isMoCAdult() || this.f_19796_.m_188503_(20) != 0) {
            return;
        }

        this.spawnUndeadParticles();
        if (this.f_19796_.m_188503_(16) == 0) {
            int nextAge = this.getUndeadAgeMoC() + 1;
            this.setUndeadAgeMoC(nextAge);
            if (nextAge >= 399) {
                this.transform(this.getTypeMoC() + 3);
                this.setUndeadAgeMoC(0);
            }
        }
    }

    /**
     * Falls back to a vanilla particle when the MoC undead particle is not registered.
     */
    private void spawnUndeadParticles() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        if (!ModParticles.UNDEAD_FX.isPresent()) {
            serverLevel.m_8767_(ParticleTypes.f_123762_,
                    this.m_20185_(), this.m_20186_() + this.f_19796_.m_188501_() * this.m_20206_(), this.m_20189_(),
                    2, this.m_20205_() * 0.4D, this.m_20206_() * 0.25D, this.m_20205_() * 0.4D, 0.02D);
            return;
        }
        int count = this.f_19796_.m_188503_(2) + 1;
        serverLevel.m_8767_(ModParticles.UNDEAD_FX.get(),
                this.m_20185_(), this.m_20186_() + this.f_19796_.m_188501_() * this.m_20206_(), this.m_20189_(),
                count, this.m_20205_() * 0.35D, this.m_20206_() * 0.25D, this.m_20205_() * 0.35D, 0.04D);
    }

    /**
     * Runs only for a ready parent. The wide box (8, 3, 8 around the body) may hold at most one
     * other horse. Each horse in the tight box (4, 2, 4), which lies inside the wide one, then
     * adds a gestation tick. An MoC horse there that is not ready itself ends the tick.
     */
    private void tickBreeding() {
        if (!this.readyForParenting()) {
            return;
        }
        AABB countBox = this.m_20191_().m_82377_(8.0D, 3.0D, 8.0D);
        int nearbyHorses = this.m_9236_().m_6249_(this, countBox, this::isHorseMateCandidate).size();
        if (nearbyHorses > 1) {
            return;
        }
        AABB mateBox = this.m_20191_().m_82377_(4.0D, 2.0D, 4.0D);
        for (Entity entity : this.m_9236_().m_6249_(this, mateBox, this::isHorseMateCandidate)) {
            boolean vanillaMate = entity instanceof AbstractHorse && !(entity instanceof MoCEntityHorse);
            if (vanillaMate || !(entity instanceof MoCEntityHorse mocMate) || mocMate.readyForParentingWith(this)) {
                this.gestationTime++;
                // Hearts go out when gestation is a multiple of 3 and the entity's tick count is a
                // multiple of 10, so about every 30 ticks.
                if (this.gestationTime % 3 == 0) {
                    this.showMoCBreedingHearts();
                }
                if (this.gestationTime > 300) {
                    this.spawnMoCBaby(entity);
                    break;
                }
            } else {
                return;
            }
        }
    }

    /**
     * Any horse-family entity other than this one, whether MoC or vanilla.
     */
    private boolean isHorseMateCandidate(Entity entity) {
        return entity != this && (entity instanceof MoCEntityHorse || entity instanceof AbstractHorse);
    }

    private boolean readyForParenting() {
        return this.readyForParentingWith(null);
    }

    /**
     * A ready parent is neither carrying nor riding anything, is tamed, fed and adult, and is
     * neither undead nor ghost; its type must also pass canBreedTypeWithMate.
     */
    private boolean readyForParentingWith(@Nullable Entity mate) {
        int type = this.getTypeMoC();
        return !this.m_20160_() && !this.m_20159_() && this.m_30614_() && this.eatenPumpkin
                && this.isMoCAdult() && !this.isUndeadMoC() && !this.isGhostMoC()
                && this.canBreedTypeWithMate(type, mate);
    }

    /**
     * Rejects type 61 and everything from 66 up, which covers 67 and TYPE_GLITCH; the mate is not
     * consulted.
     */
    private boolean canBreedTypeWithMate(int type, @Nullable Entity mate) {
        return type != 61 && type < 66;
    }

    public boolean readyForMoCBreeding() {
        return this.readyForParenting();
    }

    /**
     * Clears both the readiness flag and the gestation count.
     */
    public void resetMoCBreeding() {
        this.eatenPumpkin = false;
        this.gestationTime = 0;
    }

    /**
     * Entity event 18 is the same broadcast the gestation hearts use.
     */
    private void beginMoCBreeding() {
        this.eatenPumpkin = true;
        this.gestationTime = 0;
        this.m_9236_().m_7605_(this, (byte) 18);
    }

    private void showMoCBreedingHearts() {
        if (this.f_19797_ % 10 == 0) {
            this.m_9236_().m_7605_(this, (byte) 18);
        }
    }

    /**
     * An unmapped mate (-1) aborts before anything is reset. Otherwise both parents are reset, and
     * the foal is placed here with this horse's yaw. It is then made a foal, typed, given the
     * owner and added, and the owner gets a naming screen.
     */
    private void spawnMoCBaby(Entity mate) {
        MoCEntityHorse baby = ModEntities.WILD_HORSE.get().m_20615_(this.m_9236_());
        if (baby == null) {
            return;
        }

        int mateType = this.translateMateType(mate);
        if (mateType == -1) {
            return;
        }

        int babyType = this.horseGenetics(this.getTypeMoC(), mateType);
        this.eatenPumpkin = false;
        this.gestationTime = 0;
        if (mate instanceof MoCEntityHorse mocMate) {
            mocMate.eatenPumpkin = false;
            mocMate.gestationTime = 0;
        }

        baby.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), 0.0F);
        baby.setMoCBabyAge();
        baby.setTypeMoC(babyType);
        this.copyOwnerToBaby(baby);
        this.m_9236_().m_7967_(baby);
        this.openBabyNameScreen(baby, baby.defaultPetName());

        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11752_, this.m_5720_(), 1.0F, 1.0F);
        // A fairy foal from two MoC parents consumes both: 36 with 39 gives 50, and both parents
        // are discarded after the sound.
        if (isFairyType(babyType) && mate instanceof MoCEntityHorse mocMate) {
            this.m_9236_().m_5594_(null, this.m_20183_(), legacySound("appearmagic", SoundEvents.f_12049_), this.m_5720_(), 1.0F, 1.0F);
            mocMate.m_146870_();
            this.m_146870_();
        }
    }

    /**
     * Offspring path used by the parent's breeding: an unmapped mate counts as this horse's own
     * type, which horseGenetics then returns unchanged.
     */
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mate) {
        MoCEntityHorse baby = ModEntities.WILD_HORSE.get().m_20615_(level);
        if (baby == null) {
            return null;
        }
        int mateType = this.translateMateType(mate);
        baby.setTypeMoC(this.horseGenetics(this.getTypeMoC(), mateType == -1 ? this.getTypeMoC() : mateType));
        baby.setMoCBabyAge();
        this.copyOwnerToBaby(baby);
        return baby;
    }

    /**
     * A foal of an owned horse is tamed to the same owner and made persistent; an unowned parent
     * leaves it wild.
     */
    private void copyOwnerToBaby(MoCEntityHorse baby) {
        UUID owner = this.m_21805_();
        if (owner != null) {
            baby.m_30586_(owner);
            baby.m_30651_(true);
            baby.m_21530_();
        }
    }

    /**
     * The screen reaches the owner only while that player is online on this server; otherwise
     * nothing is sent.
     */
    private void openBabyNameScreen(Entity baby, String defaultName) {
        UUID owner = this.m_21805_();
        if (owner == null || this.m_9236_().f_46443_) {
            return;
        }
        ServerPlayer ownerPlayer = this.m_9236_().m_7654_().m_6846_().m_11259_(owner);
        if (ownerPlayer != null) {
            ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> ownerPlayer), new OpenPetNameScreenPacket(baby.m_19879_(), defaultName));
        }
    }

    /**
     * MoC horses keep their type and donkeys count as 65. Any Horse goes through the switch below,
     * and every other horse kind gives -1.
     */
    private int translateMateType(Entity mate) {
        if (mate instanceof MoCEntityHorse mocHorse) {
            return mocHorse.getTypeMoC();
        }
        if (mate instanceof Donkey) {
            return 65;
        }
        if (mate instanceof Horse horse) {
            // Maps the vanilla coat variant (by ordinal) to a MoC horse type.
            return switch (horse.m_30724_().ordinal()) {
                case 0 -> 1;
                case 1 -> 2;
                case 4 -> 5;
                case 5 -> 9;
                case 6 -> 4;
                default -> 3;
            };
        }
        return -1;
    }

    /**
     * Rules are tried in order, and the first match returns: TYPE_GLITCH, identical types, 60 with
     * 65, 60 or 65 with another horse type, magic with regular, two special magic pairs, fairy
     * pairs, other magic pairs, and finally regular pairs.
     */
    private int horseGenetics(int typeA, int typeB) {
        if (typeA == TYPE_GLITCH || typeB == TYPE_GLITCH) {
            int otherType = typeA == TYPE_GLITCH ? typeB : typeA;
            return glitchOffspringType(otherType);
        }

        if (typeA == typeB) {
            return typeA;
        }
        if ((typeA == 60 && typeB == 65) || (typeA == 65 && typeB == 60)) {
            return 67;
        }
        if (typeA == 60 && isHorseHybridParent(typeB) || typeB == 60 && isHorseHybridParent(typeA)) {
            return 61;
        }
        if (typeA == 65 && isHorseHybridParent(typeB) || typeB == 65 && isHorseHybridParent(typeA)) {
            return 66;
        }
        // One type above 20 and one below 21 give the lower one, so 36 with 4 gives 4.
        if (typeA > 20 && typeB < 21 || typeB > 20 && typeA < 21) {
            return Math.min(typeA, typeB);
        }

        if ((typeA == 36 && typeB == 39) || (typeA == 39 && typeB == 36)) {
            return 50;
        }
        if ((typeA == 36 && typeB == 40) || (typeA == 40 && typeB == 36)) {
            return 54;
        }
        if (isFairyType(typeA) && isFairyType(typeB)) {
            // A mismatched fairy pair gives a random type from 1 to 8; the equal case already
            // returned at the top.
            return typeA == typeB ? typeA : NATURAL_TYPES[this.f_19796_.m_188503_(NATURAL_TYPES.length)];
        }
        if (typeA > 20 && typeB > 20) {
            // Any remaining pair of types above 20, such as 23 with 39, gives a random type from 1
            // to 5.
            return this.f_19796_.m_188503_(5) + 1;
        }

        // With types 1 and 5, the parents are kept 25% each, and the table's 9 comes up 50% of the
        // time; easy breeding skips the parents' coats. Pairs absent from the table fall back to
        // typeA.
        if (!MoCBreedingConfig.EASY_HORSE_BREEDING.get() && this.f_19796_.m_188503_(4) < 2) {
            return this.f_19796_.m_188499_() ? typeA : typeB;
        }
        // Table lookup for regular pairs; a pair missing from the table returns typeA.
        for (int[] result : BREEDING_RESULTS) {
            if (typeA == result[0] && typeB == result[1] || typeA == result[1] && typeB == result[0]) {
                return result[2];
            }
        }
        return typeA;
    }

    /**
     * True for every type except TYPE_GLITCH, 60, 65, 66 and 67. So 61 counts as a hybrid parent,
     * and 60 with 61 gives 61.
     */
    private static boolean isHorseHybridParent(int type) {
        return type != TYPE_GLITCH && type != 60 && type != 65 && type != 66 && type != 67;
    }

    private static boolean isFairyType(int type) {
        return type >= 48 && type < 60;
    }

    /**
     * TYPE_GLITCH with 60 gives 61, with 61 or itself TYPE_GLITCH, and with 65 gives 66. With any
     * other valid type it gives that type, and with an invalid one a random type from 1 to 8.
     */
    private int glitchOffspringType(int otherType) {
        return switch (otherType) {
            case 60 -> 61;
            case 61, TYPE_GLITCH -> 99;
            case 65 -> 66;
            default -> isValidTypeMoC(otherType) ? otherType : NATURAL_TYPES[this.f_19796_.m_188503_(NATURAL_TYPES.length)];
        };
    }

    /**
     * A second transform is ignored while one runs, so an essence drunk mid-transform changes
     * nothing; 0 is never accepted as a target.
     */
    private void transform(int targetType) {
        if (targetType == 0 || this.transformCounter > 0) {
            return;
        }
        this.transformType = targetType;
        this.transformCounter = 1;
        this.syncTransformData();
    }

    /**
     * Must follow every change to transformType or transformCounter, since clients see only the
     * synced copies.
     */
    private void syncTransformData() {
        this.f_19804_.m_135381_(TRANSFORM_TARGET_TYPE, this.transformType);
        this.f_19804_.m_135381_(TRANSFORM_COUNTER, this.transformCounter);
    }

    /**
     * Server only. One essence is used up unless the player is creative, and one item is handed
     * back: into the emptied hand, otherwise into the inventory, otherwise dropped.
     */
    private void consumeEssence(Player player, InteractionHand hand, ItemStack stack) {
        if (this.m_9236_().f_46443_) {
            return;
        }
        shrinkUnlessCreative(player, stack);
        ItemStack bottle = new ItemStack(Items.f_42590_);
        if (stack.m_41619_()) {
            player.m_21008_(hand, bottle);
        } else if (!player.m_150109_().m_36054_(bottle)) {
            player.m_36176_(bottle, false);
        }
        this.playMoCDrinkingSound();
    }

    private static void shrinkUnlessCreative(Player player, ItemStack stack) {
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }

    private static boolean isHorseSaddle(ItemStack stack) {
        if (stack.m_41720_() instanceof SaddleItem) {
            return true;
        }
        return isLegacyItem(stack, "horsesaddle");
    }

    /**
     * 1 to 3 for the vanilla armors or their legacy twins, 4 for crystal armor, 0 for anything
     * else, including an empty stack.
     */
    private static int getHorseArmorType(ItemStack stack) {
        if (stack.m_150930_(Items.f_42651_) || isLegacyItem(stack, "armormetal")) {
            return 1;
        }
        if (stack.m_150930_(Items.f_42652_) || isLegacyItem(stack, "armorgold")) {
            return 2;
        }
        if (stack.m_150930_(Items.f_42653_) || isLegacyItem(stack, "armordiamond")) {
            return 3;
        }
        if (isCrystalArmor(stack)) {
            return 4;
        }
        return 0;
    }

    private static boolean isCrystalArmor(ItemStack stack) {
        return isLegacyItem(stack, "horsearmorcrystal");
    }

    private void syncArmorFromHorseInventory() {
        ItemStack armor = this.f_30520_.m_8020_(1);
        this.setArmorTypeMoC(getHorseArmorType(armor));
    }

    /**
     * Used on load. An item already in slot 1 decides the type. An empty slot is filled with an
     * item matching the saved type; for type 4 this needs the crystal item to be registered.
     */
    private void syncArmorToHorseInventory() {
        if (!this.f_30520_.m_8020_(1).m_41619_()) {
            this.syncArmorFromHorseInventory();
            return;
        }
        ItemStack armor = armorDropForType(this.getArmorTypeMoC());
        if (!armor.m_41619_()) {
            this.f_30520_.m_6836_(1, armor);
        }
    }

    private ItemStack armorDropForType(int armorType) {
        return switch (armorType) {
            case 1 -> new ItemStack(Items.f_42651_);
            case 2 -> new ItemStack(Items.f_42652_);
            case 3 -> new ItemStack(Items.f_42653_);
            case 4 -> {
                RegistryObject<Item> crystal = ModItems.LEGACY_ITEMS.get("horsearmorcrystal");
                yield crystal != null && crystal.isPresent() ? new ItemStack(crystal.get()) : ItemStack.f_41583_;
            }
            default -> ItemStack.f_41583_;
        };
    }

    /** Shearing takes off the saddle and the armor. */
    public void dropRidingEquipment() {
        // The saddle drop comes from MoCCraftedSaddleEvents, so it matches the recorded crafted
        // flag, which is then cleared with slot 0.
        if (this.m_6254_()) {
            this.m_19983_(MoCCraftedSaddleEvents.saddleDropFor(this));
            this.f_30520_.m_6836_(0, ItemStack.f_41583_);
            MoCCraftedSaddleEvents.markCraftedSaddle(this, false);
        }
        this.dropArmorMoC();
    }

    /**
     * Server only. Drops one item from slot 1, or an item rebuilt from ARMOR_TYPE when the slot is
     * empty. Both are then cleared, so the same armor cannot drop twice, and the sound plays only
     * when something dropped.
     */
    private void dropArmorMoC() {
        if (this.m_9236_().f_46443_) {
            return;
        }
        ItemStack equipped = this.f_30520_.m_8020_(1);
        ItemStack drop = !equipped.m_41619_() ? equipped.m_255036_(1) : armorDropForType(this.getArmorTypeMoC());
        this.f_30520_.m_6836_(1, ItemStack.f_41583_);
        this.setArmorTypeMoC(0);
        if (!drop.m_41619_()) {
            this.m_19983_(drop);
            this.m_5496_(legacySound("armoroff", SoundEvents.f_11675_), 0.8F, 1.0F);
        }
    }

    /**
     * Matches a registered legacy item by name; an unknown or unregistered name never matches.
     */
    private static boolean isLegacyItem(ItemStack stack, String name) {
        RegistryObject<Item> item = ModItems.LEGACY_ITEMS.get(name);
        return item != null && item.isPresent() && stack.m_150930_(item.get());
    }

    /**
     * After the parent's drops, adds the type's special loot. A chested horse also drops its used
     * chest slots and the chest item itself, and is no longer chested.
     */
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        this.dropSpecialHorseLoot(looting);
        if (this.getIsChestedMoC()) {
            int maxSlots = this.getInventorySizeMoC();
            for (int i = 0; i < maxSlots; i++) {
                ItemStack stack = this.chestInventory.m_8020_(i);
                if (!stack.m_41619_()) {
                    this.m_19983_(stack.m_41777_());
                    this.chestInventory.m_6836_(i, ItemStack.f_41583_);
                }
            }
            this.m_19983_(new ItemStack(Items.f_42009_));
            this.setIsChestedMoC(false);
        }
    }

    /**
     * Only the first matching group drops anything. The rare chance is 1 in max(1, 4 - looting):
     * looting 0 gives 1 in 4, looting 2 gives 1 in 2, and looting 3 or more always drops. Types
     * 39, 40, 21 and 22 drop their item every time.
     */
    private void dropSpecialHorseLoot(int looting) {
        int rareChance = Math.max(1, 4 - looting);
        int type = this.getTypeMoC();
        if (type == 39 || type == 40) {
            this.m_19983_(new ItemStack(Items.f_42402_));
            return;
        }
        if (type == 21 || type == 22) {
            this.m_19983_(new ItemStack(Items.f_42586_));
            return;
        }
        if ((type == 36 || type >= 50 && type < 60) && this.f_19796_.m_188503_(rareChance) == 0) {
            RegistryObject<Item> horn = ModItems.LEGACY_ITEMS.get("unicornhorn");
            if (horn != null && horn.isPresent()) {
                this.m_19983_(new ItemStack(horn.get()));
            }
            return;
        }
        if ((type == 23 || type == 24 || type == 25) && this.f_19796_.m_188503_(rareChance) == 0) {
            RegistryObject<Item> heart = ModItems.LEGACY_ITEMS.get("heartundead");
            if (heart != null && heart.isPresent()) {
                this.m_19983_(new ItemStack(heart.get()));
            }
            return;
        }
        if (type == 32 && this.f_19796_.m_188503_(rareChance) == 0) {
            RegistryObject<Item> heart = ModItems.LEGACY_ITEMS.get("heartdarkness");
            if (heart != null && heart.isPresent()) {
                this.m_19983_(new ItemStack(heart.get()));
            }
            return;
        }
        if (type == 38 && this.f_19796_.m_188503_(rareChance) == 0) {
            RegistryObject<Item> heart = ModItems.LEGACY_ITEMS.get("heartfire");
            if (heart != null && heart.isPresent()) {
                this.m_19983_(new ItemStack(heart.get()));
            }
        }
    }

    /**
     * The rolls and the owner are read before the parent's death handling, and the spawns then
     * happen only on the server. Maggots and larvae use two separate 1-in-10 rolls for types 23 to
     * 25. A ghost foal appears one time in four for a tamed magic or 11-to-20 type that is not a
     * ghost.
     */
    @Override
    public void m_6667_(DamageSource source) {
        boolean spawnUndeadMaggots = this.f_19796_.m_188503_(10) == 0
                && (this.getTypeMoC() == 23 || this.getTypeMoC() == 24 || this.getTypeMoC() == 25);
        boolean spawnUndeadLarvae = this.f_19796_.m_188503_(10) == 0
                && (this.getTypeMoC() == 23 || this.getTypeMoC() == 24 || this.getTypeMoC() == 25);
        boolean spawnGhostFoal = this.m_30614_()
                && (this.isMagicHorse() || this.isPureBreedMoC())
                && !this.isGhostMoC()
                && this.f_19796_.m_188503_(4) == 0;
        UUID owner = this.m_21805_();

        super.m_6667_(source);
        if (this.m_9236_().f_46443_) {
            return;
        }

        if (spawnUndeadMaggots) {
            this.spawnMaggotsAroundCorpse();
        }
        if (spawnUndeadLarvae) {
            this.spawnFlyLarvaeAroundCorpse();
        }
        if (spawnGhostFoal) {
            this.spawnGhostFoal(owner);
        }
    }

    /**
     * Spawns 1 to 3 entities, each within half a block of the body on x and z, at the body's
     * height.
     */
    private void spawnMaggotsAroundCorpse() {
        int count = 1 + this.f_19796_.m_188503_(3);
        for (int i = 0; i < count; i++) {
            Entity maggot = ModEntities.MAGGOT.get().m_20615_(this.m_9236_());
            if (maggot == null) {
                continue;
            }
            maggot.m_7678_(this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D), this.m_20186_(),
                    this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D), this.m_146908_(), 0.0F);
            this.m_9236_().m_7967_(maggot);
        }
    }

    private void spawnFlyLarvaeAroundCorpse() {
        int count = 1 + this.f_19796_.m_188503_(3);
        for (int i = 0; i < count; i++) {
            Entity larva = ModEntities.FLY_LARVA.get().m_20615_(this.m_9236_());
            if (larva == null) {
                continue;
            }
            larva.m_7678_(this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D), this.m_20186_(),
                    this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D), this.m_146908_(), 0.0F);
            this.m_9236_().m_7967_(larva);
        }
    }

    /**
     * The ghost foal is type 21 for a flyer and 22 otherwise. It is tamed to the dead horse's
     * owner if there is one, and that owner gets a naming screen.
     */
    private void spawnGhostFoal(@Nullable UUID owner) {
        MoCEntityHorse ghost = ModEntities.WILD_HORSE.get().m_20615_(this.m_9236_());
        if (ghost == null) {
            return;
        }
        ghost.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), 0.0F);
        ghost.setMoCBabyAge();
        ghost.setTypeMoC(this.isFlyerMoC() ? 21 : 22);
        if (owner != null) {
            ghost.m_30586_(owner);
            ghost.m_30651_(true);
            ghost.m_21530_();
        }
        this.m_9236_().m_7967_(ghost);
        this.m_9236_().m_5594_(null, this.m_20183_(), legacySound("appearmagic", SoundEvents.f_12049_), this.m_5720_(), 1.0F, 1.0F);
        this.openBabyNameScreen(ghost, ghost.defaultPetName());
    }

    /**
     * Types 32 and 38 use undead sounds ahead of every other group; each legacy sound falls back
     * to a vanilla one when not registered.
     */
    protected SoundEvent m_7515_() {
        if (this.getTypeMoC() == 32 || this.getTypeMoC() == 38) {
            return legacySound("horsegruntundead", SoundEvents.f_12425_);
        }
        if (this.isDonkeyLikeMoC()) {
            return legacySound("donkeygrunt", this.isMuleMoC() ? SoundEvents.f_12076_ : SoundEvents.f_11809_);
        }
        if (this.isZebraMoC() || this.isZorseMoC()) {
            return legacySound("zebragrunt", SoundEvents.f_11971_);
        }
        if (this.isGhostMoC()) {
            return legacySound("horsegruntghost", SoundEvents.f_11971_);
        }
        if (this.isUndeadMoC()) {
            return legacySound("horsegruntundead", SoundEvents.f_12425_);
        }
        return legacySound("horsegrunt", SoundEvents.f_11971_);
    }

    /**
     * Same grouping as the ambient sound; being hurt also starts the mouth animation.
     */
    protected SoundEvent m_7975_(DamageSource source) {
        this.mouthCounter = 1;
        if (this.getTypeMoC() == 32 || this.getTypeMoC() == 38) {
            return legacySound("horsehurtundead", SoundEvents.f_12427_);
        }
        if (this.isDonkeyLikeMoC()) {
            return legacySound("donkeyhurt", this.isMuleMoC() ? SoundEvents.f_12081_ : SoundEvents.f_11814_);
        }
        if (this.isZebraMoC() || this.isZorseMoC()) {
            return legacySound("zebrahurt", SoundEvents.f_11978_);
        }
        if (this.isGhostMoC()) {
            return legacySound("horsehurtghost", SoundEvents.f_11978_);
        }
        if (this.isUndeadMoC()) {
            return legacySound("horsehurtundead", SoundEvents.f_12427_);
        }
        return legacySound("horsehurt", SoundEvents.f_11978_);
    }

    protected SoundEvent m_5592_() {
        if (this.getTypeMoC() == 32 || this.getTypeMoC() == 38) {
            return legacySound("horsedyingundead", SoundEvents.f_12426_);
        }
        if (this.isDonkeyLikeMoC()) {
            return legacySound("donkeydying", this.isMuleMoC() ? SoundEvents.f_12079_ : SoundEvents.f_11812_);
        }
        if (this.isZebraMoC() || this.isZorseMoC()) {
            return legacySound("zebrahurt", SoundEvents.f_11975_);
        }
        if (this.isGhostMoC()) {
            return legacySound("horsedyingghost", SoundEvents.f_11975_);
        }
        if (this.isUndeadMoC()) {
            return legacySound("horsedyingundead", SoundEvents.f_12426_);
        }
        return legacySound("horsedying", SoundEvents.f_11975_);
    }

    /** A rider's jump, as the host's jump input gives it. */
    public void requestRiderJump(Player rider) {
        // Goes through this class's m_7199_, so every rider jump also starts rearing and a wing
        // flap.
        this.m_7888_(1);
        this.m_7199_(1);
    }

    /** A flyer's rider: a jump climbs (m_7199_ in the air), a dive turns the same 0.8 thrust downward. */
    public void requestRiderFlightControl(Player rider, boolean dive) {
        // A dive subtracts 0.8 from vertical speed, floored at -0.95: 0.2 becomes -0.6, and -0.5
        // stops at -0.95.
        if (!dive) {
            this.requestRiderJump(rider);
            return;
        }
        Vec3 motion = this.m_20184_();
        this.m_20334_(motion.f_82479_, Math.max(motion.f_82480_ - 0.8D, -0.95D), motion.f_82481_);
    }

    /** A tamed horse mob becomes this horse: its saved state (kind, place, health, gear) under a new UUID. */
    public void initializeFromHorseMob(MoCEntityHorseMob mob) {
        // Loading the mob's full saved data would also copy its UUID, so a fresh random UUID is
        // set afterwards to keep the two entities distinct.
        this.m_20258_(mob.m_20240_(new CompoundTag()));
        this.m_20084_(UUID.randomUUID());
    }

    @Override
    public void m_7199_(int jumpPower) {
        // Every jump starts rearing and a wing flap, whatever the type.
        this.standCounter = 1;
        this.wingFlap();

        // A ridden flyer off the ground gains 0.8 upward speed, capped at 0.95; a floater gains
        // 0.35, capped at 0.45. A flyer falling at -0.3 rises at 0.5, fall distance resets, and
        // the parent jump is skipped.
        if (this.m_20160_() && (this.isFlyerMoC() || this.isFloaterMoC()) && !this.m_20096_()) {
            double thrust = this.isFlyerMoC() ? 0.8D : 0.35D;
            Vec3 motion = this.m_20184_();
            this.m_20334_(motion.f_82479_, Math.min(motion.f_82480_ + thrust, this.isFlyerMoC() ? 0.95D : 0.45D), motion.f_82481_);
            this.f_19812_ = true;
            this.f_19789_ = 0.0F;
            return;
        }
        super.m_7199_(jumpPower);
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        // A ridden flyer or floater steered by a player takes the rider's yaw and half the rider's
        // pitch; the previous, body and head rotations are set to match.
        if (this.m_6084_() && this.m_20160_() && (this.isFlyerMoC() || this.isFloaterMoC()) && this.m_6688_() instanceof Player rider) {
            this.m_146922_(rider.m_146908_());
            this.m_146926_(rider.m_146909_() * 0.5F);
            this.f_19859_ = this.m_146908_();
            this.f_19860_ = this.m_146909_();
            this.f_20883_ = this.m_146908_();
            this.f_20885_ = this.m_146908_();

            // In the air, strafing runs at half speed and zero or backward input at a quarter,
            // with floaters at 0.7 of flyer speed. After moving and adding input, horizontal speed
            // is multiplied by friction and vertical by drag, plus lift. Ignoring input, a flyer
            // at vertical 0 ends at 0.055, and one at -0.5 at -0.39.
            if (!this.m_20096_() && this.isOnAirMoC()) {
                float strafe = rider.f_20900_ * 0.5F;
                float forward = rider.f_20902_;
                if (forward <= 0.0F) {
                    forward *= 0.25F;
                }
                double flightSpeed = this.isFloaterMoC() ? 0.7D : 1.0D;
                Vec3 input = new Vec3(strafe * flightSpeed, travelVector.f_82480_, forward * flightSpeed);
                float friction = this.isFloaterMoC() ? 0.92F : 0.96F;
                double verticalDrag = this.isFloaterMoC() ? 0.93D : 0.89D;
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_19920_(friction / 10.0F, input);
                this.m_20256_(this.m_20184_().m_82542_(friction, verticalDrag, friction).m_82520_(0.0D, this.isFloaterMoC() ? 0.035D : 0.055D, 0.0D));
                this.f_19789_ = 0.0F;
                return;
            }
        }
        super.m_7023_(travelVector);
    }

    @Override
    protected void m_19956_(Entity passenger, Entity.MoveFunction callback) {
        // The passenger sits a quarter block behind the centre along the body yaw; at yaw 0 that
        // is 0.25 toward negative z.
        if (this.m_20363_(passenger)) {
            double dist = 0.25D;
            double x = this.m_20185_() + dist * Math.sin(this.f_20883_ * (float) (Math.PI / 180.0));
            double z = this.m_20189_() - dist * Math.cos(this.f_20883_ * (float) (Math.PI / 180.0));
            callback.m_20372_(passenger, x, this.m_20186_() + this.m_6048_() + passenger.m_6049_(), z);
        }
    }

    /**
     * Flyers and floaters take no fall damage. Types 10 and up, except TYPE_GLITCH, take damage as
     * if from half the height, so a 10-block fall counts as 5.
     */
    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        if (this.isFlyerMoC() || this.isFloaterMoC()) {
            return false;
        }
        if (this.getTypeMoC() >= 10 && !this.isGlitchHorseMoC()) {
            return super.m_142535_(distance * 0.5F, multiplier, source);
        }
        return super.m_142535_(distance, multiplier, source);
    }

    /**
     * Invalid values such as 0, 10 or 14 all become TYPE_GLITCH.
     */
    private static int sanitizeTypeMoC(int type) {
        return isValidTypeMoC(type) ? type : TYPE_GLITCH;
    }

    /**
     * Rejects 10, 14, 15, 18 to 20 and every gap between the listed magic, undead and donkey
     * types; 48 to 59 pass through the default branch.
     */
    private static boolean isValidTypeMoC(int type) {
        return switch (type) {
            case 1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 12, 13, 16, 17,
                    21, 22, 23, 24, 25, 26, 27, 28, 32, 36, 38, 39, 40,
                    60, 61, 65, 66, 67, TYPE_GLITCH -> true;
            default -> type >= 48 && type <= 59;
        };
    }

    /**
     * Looks the id up in ModSounds and uses the fallback when that returns null.
     */
    private static SoundEvent legacySound(String id, SoundEvent fallback) {
        SoundEvent sound = ModSounds.get(id);
        return sound == null ? fallback : sound;
    }

    /**
     * Types 65 to 67 get the donkey grunt and types 60 and 61 the zebra grunt, each with a vanilla
     * fallback; every other type gets a fixed vanilla sound.
     */
    private static SoundEvent babyBirthSoundMoC(int type) {
        if (type == 65 || type == 66 || type == 67) {
            return legacySound("donkeygrunt", SoundEvents.f_11809_);
        }
        if (type == 60 || type == 61) {
            return legacySound("zebragrunt", SoundEvents.f_11971_);
        }
        return SoundEvents.f_11971_;
    }
}
