/*
 * Models a tameable big cat whose age, tame flag, fed flag, amulet flag and variant number live in
 * synced entity data, while the owner UUID and breeding cooldown are plain fields. m_8119_ grows
 * cubs at random, lets untamed cats eat raw meat lying nearby, counts down the cooldown and starts
 * breeding. Player interaction tries amulet capture first, then medallion taming, then hand
 * feeding. Breeding pairs fed, tamed, adult cats of fertile variants within 8 blocks, and
 * getOffspringFor picks the cub's registry id and variant from both parents. Save and load carry
 * these values through NBT, choosing a natural variant whenever none is stored.
 */
package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.LegacyMoCMob;
import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.belrador.mocreatures_revival.entity.MoCPetNames;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.item.MoCItemPetAmulet;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.OpenPetNameScreenPacket;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

public class MoCEntityBigCat extends LegacyMoCMob implements MoCTameablePet, MoCGradualGrowth {
    /**
     * Growth value that setMoCAge clamps to 1..getMoCMaxAge; a cat counts as adult only at that
     * maximum.
     */
    private static final EntityDataAccessor<Integer> MOC_AGE =
            SynchedEntityData.m_135353_(MoCEntityBigCat.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> TAME =
            SynchedEntityData.m_135353_(MoCEntityBigCat.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> HAS_EATEN =
            SynchedEntityData.m_135353_(MoCEntityBigCat.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> HAS_AMULET =
            SynchedEntityData.m_135353_(MoCEntityBigCat.class, EntityDataSerializers.f_135035_);
    /**
     * Variant number whose meaning depends on the registry path from bigCatId; 0 means unset and
     * is replaced by selectNaturalType on spawn and on load.
     */
    private static final EntityDataAccessor<Integer> BIG_CAT_TYPE =
            SynchedEntityData.m_135353_(MoCEntityBigCat.class, EntityDataSerializers.f_135028_);

    /**
     * A fed wild cat can be tamed with a medallion only below this age; setMoCAdult(false) caps
     * the age at 79 so a cub stays tameable.
     */
    private static final int TAMEABLE_MAX_AGE = 80;
    /**
     * Base maximum age; most lion variants raise it to 110 or 120 in getMoCMaxAge.
     */
    private static final int ADULT_AGE = 100;
    @Nullable
    private UUID ownerId;
    /**
     * Counts down by one per m_8119_ call when f_46443_ is false; both parents get 6000 after a
     * birth, and it is saved under "BreedCooldown".
     */
    private int breedCooldown;
    /**
     * openMouth sets this to 1; where f_46443_ is set, m_8119_ keeps advancing it and resets it to
     * 0 once it passes 30.
     */
    public int mouthCounter;

    public MoCEntityBigCat(EntityType<? extends LegacyMoCMob> type, Level level) {
        super(type, level);
        this.f_21364_ = 5;
    }

    @Override
    protected void m_8097_() {
        // Starting values: age 45, a cub below TAMEABLE_MAX_AGE; every flag false; variant 0,
        // meaning unset.
        super.m_8097_();
        this.f_19804_.m_135372_(MOC_AGE, 45);
        this.f_19804_.m_135372_(TAME, false);
        this.f_19804_.m_135372_(HAS_EATEN, false);
        this.f_19804_.m_135372_(HAS_AMULET, false);
        this.f_19804_.m_135372_(BIG_CAT_TYPE, 0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs only after openMouth has started the counter; the pre-increment counts 2 through
        // 31, and 31 resets it.
        if (this.m_9236_().f_46443_ && this.mouthCounter > 0 && ++this.mouthCounter > 30) {
            this.mouthCounter = 0;
        }
        if (!this.m_9236_().f_46443_) {
            // Each call has a 1 in 300 chance of adding one age step, capped at the maximum; a
            // spawned lion cub of variant 1 at age 45 needs 65 steps to reach 110.
            if (!this.isMoCAdult() && this.f_19796_.m_188503_(300) == 0) {
                this.setMoCAge(Math.min(this.getMoCAge() + 1, this.getMoCMaxAge()));
            }
            // Only wild cats that have not eaten look for meat; once fed they stop looking.
            if (!this.isMoCTamed() && !this.hasEaten()) {
                this.eatDroppedTamingFood();
            }
            if (this.breedCooldown > 0) {
                this.breedCooldown--;
            }
            // Checked on every call, so a fed pair that only later comes within range still breeds
            // without another feeding.
            if (this.canUseFoodForBreeding()) {
                this.tryBreedWithNearbyMate();
            }
        }
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                  MobSpawnType reason, @Nullable SpawnGroupData spawnData,
                                  @Nullable CompoundTag tag) {
        // The parent result comes first; a variant that is already non-zero is kept, and only 0
        // draws a natural one.
        spawnData = super.m_6518_(level, difficulty, reason, spawnData, tag);
        if (this.getBigCatTypeMoC() == 0) {
            this.selectNaturalType();
        }

        // Three spawns in four become adults at the variant's maximum, which is why the variant is
        // chosen first; the rest are set to age 45.
        boolean adult = this.f_19796_.m_188503_(4) != 0;
        this.setMoCAdult(adult);
        if (!adult) {
            this.setMoCAge(45);
        }
        return spawnData;
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // When capture does not consume the interaction, the other item checks still run.
        if (stack.m_41720_() instanceof MoCItemPetAmulet amulet) {
            InteractionResult result = amulet.capturePet(stack, player, this, hand);
            if (result.m_19077_()) {
                return result;
            }
        }

        // On a tamed cat the medallion only adds the amulet flag, and the item is used once; no
        // item is taken while the player's m_150110_().f_35937_ flag is set.
        if (!stack.m_41619_() && isMedallion(stack)) {
            if (this.isMoCTamed()) {
                if (!this.hasAmulet()) {
                    this.setHasAmulet(true);
                    if (!player.m_150110_().f_35937_) {
                        stack.m_41774_(1);
                    }
                }
                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }
            // A wild cat must have eaten and be younger than 80, so an adult lion at 120 cannot be
            // tamed. Taming runs only when f_46443_ is false, but the item is taken on both sides.
            if (this.hasEaten() && this.getMoCAge() < TAMEABLE_MAX_AGE) {
                if (!this.m_9236_().f_46443_ && player instanceof ServerPlayer serverPlayer) {
                    this.tameFor(serverPlayer);
                }
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }
        }

        // Hand feeding works only on tamed cats: it fully heals, sets the fed flag and tries
        // breeding right away.
        if (this.isMoCTamed() && isRawCarnivoreFood(stack)) {
            if (!this.m_9236_().f_46443_) {
                this.m_5634_(this.m_21233_());
                this.setHasEaten(true);
                this.playEatingSound();
                this.tryBreedWithNearbyMate();
            }
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        return super.m_6071_(player, hand);
    }

    /**
     * Sets the tame flag, owner and amulet flag, broadcasts entity event 7, then sends the naming
     * packet to this player alone, with an empty current name and the default name.
     */
    private void tameFor(ServerPlayer player) {
        this.setMoCTamed(true);
        this.setMoCOwnerId(player.m_20148_());
        this.setHasAmulet(true);
        this.m_9236_().m_7605_(this, (byte) 7);
        String defaultName = MoCPetNames.defaultName(this);
        ModNetworking.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new OpenPetNameScreenPacket(this.m_19879_(), "", defaultName, true));
    }

    /**
     * Scans item entities within the bounding box grown by 2 blocks. It takes one item from the
     * first raw-meat stack, removes that entity when the stack empties, heals fully and sets the
     * fed flag; the break limits it to one item per call.
     */
    private void eatDroppedTamingFood() {
        for (ItemEntity item : this.m_9236_().m_45976_(ItemEntity.class, this.m_20191_().m_82400_(2.0D))) {
            ItemStack stack = item.m_32055_();
            if (!isRawCarnivoreFood(stack)) {
                continue;
            }
            stack.m_41774_(1);
            if (stack.m_41619_()) {
                item.m_146870_();
            }
            this.setHasEaten(true);
            this.m_5634_(this.m_21233_());
            this.playEatingSound();
            break;
        }
    }

    /**
     * The guard is repeated because hand feeding calls this directly. The 8-block search also
     * returns this cat, which is skipped, and the first compatible fed mate is used. Both cats
     * lose the fed flag and get the 6000 cooldown even when spawnMixedCub returns without a cub.
     */
    private void tryBreedWithNearbyMate() {
        if (!this.canUseFoodForBreeding()) {
            return;
        }
        for (MoCEntityBigCat mate : this.m_9236_().m_45976_(MoCEntityBigCat.class, this.m_20191_().m_82400_(8.0D))) {
            if (mate == this || !mate.canUseFoodForBreeding() || !this.isCompatibleMate(mate)) {
                continue;
            }
            this.spawnMixedCub(mate);
            this.setHasEaten(false);
            mate.setHasEaten(false);
            this.breedCooldown = 6000;
            mate.breedCooldown = 6000;
            break;
        }
    }

    /**
     * getOffspringFor is called again here, so random variant picks are redrawn; the cub's
     * registry id is fixed by the parents, so the match found earlier still holds.
     */
    private void spawnMixedCub(MoCEntityBigCat mate) {
        Offspring offspring = this.getOffspringFor(mate);
        if (offspring == null) {
            return;
        }

        // The cub type is looked up under the "mo_creatures_revival" namespace; an unknown id, or
        // an entity that is not a MoCEntityBigCat, produces no cub.
        EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(
                ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", offspring.entityId()));
        if (entityType == null) {
            return;
        }

        Entity entity = entityType.m_20615_(this.m_9236_());
        if (!(entity instanceof MoCEntityBigCat cub)) {
            return;
        }

        // The cub goes at the midpoint of the parents' X and Z, at this cat's Y, with a random yaw
        // from 0 to 360.
        cub.m_7678_((this.m_20185_() + mate.m_20185_()) * 0.5D, this.m_20186_(),
                (this.m_20189_() + mate.m_20189_()) * 0.5D, this.f_19796_.m_188501_() * 360.0F, 0.0F);
        cub.setBigCatTypeMoC(offspring.type());
        // Age 35 is below 79, so the following setMoCAdult(false) leaves it at 35.
        cub.setMoCAge(35);
        cub.setMoCAdult(false);
        // The cub is tamed only if both parents are. It gets an owner and a default name only when
        // both parents share the same non-null owner id; otherwise a tamed cub has no owner.
        cub.setMoCTamed(this.isMoCTamed() && mate.isMoCTamed());
        if (cub.isMoCTamed() && this.ownerId != null && this.ownerId.equals(mate.ownerId)) {
            cub.setMoCOwnerId(this.ownerId);
            MoCPetNames.applyName(cub, MoCPetNames.defaultName(cub), MoCPetNames.defaultName(cub));
        }
        this.m_9236_().m_7967_(cub);
        this.m_9236_().m_7605_(cub, (byte) 7);
    }

    /**
     * All five must hold: tamed, adult, fed, cooldown at 0 or below, and a fertile variant.
     */
    private boolean canUseFoodForBreeding() {
        return this.isMoCTamed() && this.isMoCAdult() && this.hasEaten()
                && this.breedCooldown <= 0 && this.isFertileType();
    }

    /**
     * Lists the fertile variants per species; hybrid ids and any other id fall to default and
     * never breed. For example, lion variant 3 is infertile.
     */
    private boolean isFertileType() {
        String id = this.bigCatId();
        int type = this.getBigCatTypeMoC();
        return switch (id) {
            case "lion" -> type < 3 || type == 6 || type == 7;
            case "tiger" -> type < 3;
            case "leopard" -> type == 1 || type == 2;
            case "panther" -> type == 1;
            default -> false;
        };
    }

    private boolean isCompatibleMate(MoCEntityBigCat mate) {
        return this.getOffspringFor(mate) != null;
    }

    /**
     * Same-species pairs are checked first. A lion pair goes through lionOffspringType; a tiger
     * cub takes either parent's variant at random; leopards need matching variants; panthers need
     * variant 1 on both sides. Each cross-species rule is tested in both orders, so the result
     * does not depend on which cat started the search. For example, lion variant 7 with tiger
     * variant 1 gives a liger of variant 1. Null means the pair is incompatible.
     */
    @Nullable
    private Offspring getOffspringFor(MoCEntityBigCat mate) {
        String aId = this.bigCatId();
        String bId = mate.bigCatId();
        int aType = this.getBigCatTypeMoC();
        int bType = mate.getBigCatTypeMoC();

        if ("lion".equals(aId) && "lion".equals(bId)) {
            int type = lionOffspringType(aType, bType);
            return type == 0 ? null : new Offspring("lion", type);
        }
        if ("tiger".equals(aId) && "tiger".equals(bId) && aType < 3 && bType < 3) {
            return new Offspring("tiger", this.f_19796_.m_188499_() ? aType : bType);
        }
        if ("leopard".equals(aId) && "leopard".equals(bId) && aType == bType) {
            return new Offspring("leopard", aType);
        }
        if ("panther".equals(aId) && "panther".equals(bId) && aType == 1 && bType == 1) {
            return new Offspring("panther", 1);
        }
        if ((isMaleLion(aId, aType) && "tiger".equals(bId) && bType < 3)
                || (isMaleLion(bId, bType) && "tiger".equals(aId) && aType < 3)) {
            return new Offspring("liger", 1);
        }
        if ((isMaleLion(aId, aType) && "leopard".equals(bId) && bType == 1)
                || (isMaleLion(bId, bType) && "leopard".equals(aId) && aType == 1)) {
            return new Offspring("liard", 1);
        }
        if ((isMaleLion(aId, aType) && "panther".equals(bId) && bType == 1)
                || (isMaleLion(bId, bType) && "panther".equals(aId) && aType == 1)) {
            return new Offspring("lither", 1);
        }
        if (("tiger".equals(aId) && aType == 1 && "leopard".equals(bId) && bType == 1)
                || ("tiger".equals(bId) && bType == 1 && "leopard".equals(aId) && aType == 1)) {
            return new Offspring("leoger", 1);
        }
        if (("panther".equals(aId) && aType == 1 && "leopard".equals(bId) && bType == 1)
                || ("panther".equals(bId) && bType == 1 && "leopard".equals(aId) && aType == 1)) {
            return new Offspring("panthard", 1);
        }
        if (("panther".equals(aId) && aType == 1 && "tiger".equals(bId) && bType == 1)
                || ("panther".equals(bId) && bType == 1 && "tiger".equals(aId) && aType == 1)) {
            return new Offspring("panthger", 1);
        }
        return null;
    }

    /**
     * 1 with 2 gives 1 or 2; 6 with 7 gives 6 or 7; 7 with 1 or 6 with 2 gives 1 or 2. Any other
     * pair, such as 1 with 1 or 6 with 1, returns 0, meaning no cub.
     */
    private int lionOffspringType(int first, int second) {
        if ((first == 1 && second == 2) || (first == 2 && second == 1)) {
            return this.f_19796_.m_188503_(2) + 1;
        }
        if ((first == 6 && second == 7) || (first == 7 && second == 6)) {
            return this.f_19796_.m_188503_(2) + 6;
        }
        if ((first == 7 && second == 1) || (first == 6 && second == 2)
                || (first == 1 && second == 7) || (first == 2 && second == 6)) {
            return this.f_19796_.m_188503_(2) + 1;
        }
        return 0;
    }

    /**
     * Only lion variants 2 and 7 qualify for the cross-species rules.
     */
    private static boolean isMaleLion(String id, int type) {
        return "lion".equals(id) && (type == 2 || type == 7);
    }

    private void playEatingSound() {
        // The sound is skipped if "eating" is not registered in ModSounds.
        SoundEvent sound = ModSounds.get("eating");
        if (sound != null) {
            this.m_9236_().m_6269_(null, this, sound, SoundSource.NEUTRAL, 1.0F, 1.0F);
        }
    }

    public boolean hasEaten() {
        return this.f_19804_.m_135370_(HAS_EATEN);
    }

    public void setHasEaten(boolean eaten) {
        this.f_19804_.m_135381_(HAS_EATEN, eaten);
    }

    public boolean hasAmulet() {
        return this.f_19804_.m_135370_(HAS_AMULET);
    }

    public void setHasAmulet(boolean amulet) {
        this.f_19804_.m_135381_(HAS_AMULET, amulet);
    }

    public int getBigCatTypeMoC() {
        return this.f_19804_.m_135370_(BIG_CAT_TYPE);
    }

    /**
     * Negative values become 0, which leaves the variant unset.
     */
    public void setBigCatTypeMoC(int type) {
        this.f_19804_.m_135381_(BIG_CAT_TYPE, Math.max(0, type));
    }

    @Override
    public boolean isMoCTamed() {
        return this.f_19804_.m_135370_(TAME);
    }

    @Override
    public void setMoCTamed(boolean tamed) {
        this.f_19804_.m_135381_(TAME, tamed);
    }

    @Override
    @Nullable
    public UUID getMoCOwnerId() {
        return this.ownerId;
    }

    @Override
    public void setMoCOwnerId(@Nullable UUID ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public int getMoCAge() {
        return this.f_19804_.m_135370_(MOC_AGE);
    }

    @Override
    public void setMoCAge(int age) {
        // Clamps to 1..max: 200 on a tiger stores 100, and 0 stores 1. The max reads the variant,
        // so the variant has to be set before the age.
        this.f_19804_.m_135381_(MOC_AGE, Math.max(1, Math.min(age, this.getMoCMaxAge())));
    }

    @Override
    public int getMoCMaxAge() {
        // Lion variants 1 and 6 get 110, every other lion variant except 9 gets 120, and lion 9
        // and all other ids get 100.
        if ("lion".equals(this.bigCatId())) {
            int type = this.getBigCatTypeMoC();
            if (type == 1 || type == 6) {
                return ADULT_AGE + 10;
            }
            if (type != 9) {
                return ADULT_AGE + 20;
            }
        }
        return ADULT_AGE;
    }

    @Override
    public void setMoCAdult(boolean adult) {
        // True jumps to the maximum; false keeps smaller ages but drops larger ones to 79, so an
        // adult lion at 120 becomes a tameable 79.
        this.setMoCAge(adult ? this.getMoCMaxAge() : Math.min(this.getMoCAge(), TAMEABLE_MAX_AGE - 1));
    }

    @Override
    public boolean isMoCAdult() {
        // Depends on the variant's max age: a lion of variant 1 at age 110 is adult, but after
        // switching to variant 2 (max 120) it no longer is.
        return this.getMoCAge() >= this.getMoCMaxAge();
    }

    @Override
    public boolean m_6162_() {
        return !this.isMoCAdult();
    }

    @Override
    public float getMoCSizeFactor() {
        // Cubs scale with age at 0.01 per step, with a floor of 0.45: age 35 gives 0.45, age 60
        // gives 0.6, and adults give 1.0.
        return this.isMoCAdult() ? 1.0F : Math.max(0.45F, this.getMoCAge() * 0.01F);
    }

    @Override
    protected SoundEvent m_7515_() {
        // Each sound getter opens the mouth and falls back to a vanilla sound when the legacy id
        // is not registered.
        this.openMouth();
        return legacySound(this.isMoCAdult() ? "liongrunt" : "cubgrunt", SoundEvents.f_12280_);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        this.openMouth();
        return legacySound(this.isMoCAdult() ? "lionhurt" : "cubhurt", SoundEvents.f_12283_);
    }

    @Override
    protected SoundEvent m_5592_() {
        this.openMouth();
        return legacySound(this.isMoCAdult() ? "liondeath" : "cubdying", SoundEvents.f_12282_);
    }

    private void openMouth() {
        this.mouthCounter = 1;
    }

    private static SoundEvent legacySound(String id, SoundEvent fallback) {
        SoundEvent sound = ModSounds.get(id);
        return sound == null ? fallback : sound;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // "Edad" holds the age. "Adult" is written as well so that load can force the maximum age,
        // and "Owner" is written only when an owner is set.
        super.m_7380_(tag);
        tag.m_128405_("Edad", this.getMoCAge());
        tag.m_128379_("Adult", this.isMoCAdult());
        tag.m_128379_("Tamed", this.isMoCTamed());
        tag.m_128379_("HasEaten", this.hasEaten());
        tag.m_128379_("Amulet", this.hasAmulet());
        tag.m_128405_("TypeInt", this.getBigCatTypeMoC());
        tag.m_128405_("BreedCooldown", this.breedCooldown);
        if (this.ownerId != null) {
            tag.m_128362_("Owner", this.ownerId);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The variant loads before the age because the max age depends on it; a missing or 0
        // variant draws a natural one.
        this.setBigCatTypeMoC(tag.m_128441_("TypeInt") ? tag.m_128451_("TypeInt") : 0);
        if (this.getBigCatTypeMoC() == 0) {
            this.selectNaturalType();
        }
        // A missing "Edad" loads as the max age. A saved "Adult" then wins: true forces the max
        // age, and false keeps the saved age. Without "Adult", any age of 45 or more loads as a
        // full adult, so Edad 60 becomes the max age.
        int savedAge = tag.m_128441_("Edad") ? tag.m_128451_("Edad") : this.getMoCMaxAge();
        this.setMoCAge(savedAge);
        if (tag.m_128441_("Adult")) {
            if (tag.m_128471_("Adult")) {
                this.setMoCAdult(true);
            }
        } else if (savedAge >= 45) {
            this.setMoCAdult(true);
        }
        this.setMoCTamed(tag.m_128471_("Tamed"));
        this.setHasEaten(tag.m_128471_("HasEaten"));
        this.setHasAmulet(tag.m_128471_("Amulet"));
        this.breedCooldown = tag.m_128451_("BreedCooldown");
        // The owner is read only when m_128403_ reports an "Owner" entry; otherwise it is cleared.
        this.ownerId = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
    }

    private void selectNaturalType() {
        // Lions: 1 in 20 become 6 or 7, the rest 1 or 2. Tigers: 1 in 20 become 2, the rest 1.
        // Leopards: 2 when the biome test passes, otherwise 1. Every other id gets 1.
        int type = switch (this.bigCatId()) {
            case "lion" -> this.f_19796_.m_188503_(20) == 0 ? this.f_19796_.m_188503_(2) + 6 : this.f_19796_.m_188503_(2) + 1;
            case "tiger" -> this.f_19796_.m_188503_(20) == 0 ? 2 : 1;
            case "leopard" -> this.isSnowyBiome() ? 2 : 1;
            case "panther", "liard", "leoger", "liger", "lither", "panthard", "panthger" -> 1;
            default -> 1;
        };
        this.setBigCatTypeMoC(type);
    }

    private boolean isSnowyBiome() {
        // Tests the biome at the cat's current block position through m_198904_.
        Holder<Biome> biome = this.m_9236_().m_204166_(this.m_20183_());
        return biome.m_203334_().m_198904_(this.m_20183_());
    }

    /**
     * All species switches key on this path; an unregistered type gives "", which falls to the
     * defaults: infertile, natural variant 1 and max age 100.
     */
    private String bigCatId() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this.m_6095_());
        return key == null ? "" : key.m_135815_();
    }

    private static boolean isMedallion(ItemStack stack) {
        // False whenever "medallion" is missing from LEGACY_ITEMS, so no stack matches.
        return ModItems.LEGACY_ITEMS.containsKey("medallion")
                && stack.m_150930_(ModItems.LEGACY_ITEMS.get("medallion").get());
    }

    private static boolean isRawCarnivoreFood(ItemStack stack) {
        // An empty stack never counts. Otherwise four vanilla items match, plus the legacy raw
        // meats that are present in LEGACY_ITEMS.
        if (stack.m_41619_()) {
            return false;
        }
        return stack.m_150930_(Items.f_42526_)
                || stack.m_150930_(Items.f_42527_)
                || stack.m_150930_(Items.f_42528_)
                || stack.m_150930_(Items.f_42485_)
                || isLegacyFood(stack, "duckraw")
                || isLegacyFood(stack, "turkeyraw")
                || isLegacyFood(stack, "ostrichraw")
                || isLegacyFood(stack, "ratraw")
                || isLegacyFood(stack, "turtleraw");
    }

    private static boolean isLegacyFood(ItemStack stack, String name) {
        // A missing legacy name never matches, so absent items simply narrow the food list.
        return ModItems.LEGACY_ITEMS.containsKey(name) && stack.m_150930_(ModItems.LEGACY_ITEMS.get(name).get());
    }

    // Rider input (MoCRiderControls). A cat walks: it never flies, and a dive does nothing.
    public boolean isFlyer() {
        return false;
    }

    /**
     * Only adults, meaning cats at the max age, can jump.
     */
    public boolean canJump() {
        return this.isMoCAdult();
    }

    /**
     * The power value is ignored; a jump happens only while m_20096_ is true.
     */
    public void onPlayerJump(int power) {
        if (this.m_20096_()) this.m_6135_();
    }

    public void requestRiderDive() {
    }

    /**
     * True for eleven registry paths. "pinkpanther" is one of them, and selectNaturalType gives it
     * variant 1 through its default case.
     */
    public static boolean isBigCatType(EntityType<?> type) {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(type);
        if (key == null) {
            return false;
        }
        return switch (key.m_135815_()) {
            case "leoger", "leopard", "liard", "lion", "liger", "lither", "panthard", "panther",
                    "pinkpanther", "panthger", "tiger" -> true;
            default -> false;
        };
    }

    /**
     * The registry path and variant number that spawnMixedCub uses for the cub.
     */
    private record Offspring(String entityId, int type) {
    }
}
