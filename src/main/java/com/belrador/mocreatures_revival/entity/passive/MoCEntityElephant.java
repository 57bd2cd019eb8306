/*
 * Implements a rideable, tameable elephant or mammoth whose variant, tusks, harness and storage
 * level live in synced entity data and drive its size, health, speed and texture. Spawning picks a
 * variant from the biome, and feeding sugary food to a calf tames it. Tamed adults are then
 * equipped step by step, from harness to chests to decorations, through player interaction. Every
 * equip or variant change reruns refreshVariantAttributes so health tracks the variant. Save and
 * load mirror each other, and on death everything fitted or stored is dropped as items.
 */
package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.OpenPetNameScreenPacket;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class MoCEntityElephant extends Animal implements MoCTameablePet, MoCGradualGrowth {
    public static final int TYPE_AFRICAN = 1;
    public static final int TYPE_INDIAN = 2;
    public static final int TYPE_MAMMOTH = 3;
    public static final int TYPE_SONGHUA = 4;
    public static final int TYPE_DECORATED_INDIAN = 5;

    /**
     * Eight synced values shared with the client. Their defaults are set in m_8097_, and each
     * setter below clamps before writing, so every stored value stays in range.
     */
    private static final EntityDataAccessor<Integer> ELEPHANT_TYPE = SynchedEntityData.m_135353_(MoCEntityElephant.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> TUSK_TYPE = SynchedEntityData.m_135353_(MoCEntityElephant.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> STORAGE_TYPE = SynchedEntityData.m_135353_(MoCEntityElephant.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> HARNESS_TYPE = SynchedEntityData.m_135353_(MoCEntityElephant.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> TAMED = SynchedEntityData.m_135353_(MoCEntityElephant.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Optional<UUID>> OWNER = SynchedEntityData.m_135353_(MoCEntityElephant.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Integer> MOC_AGE = SynchedEntityData.m_135353_(MoCEntityElephant.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> MOC_ADULT = SynchedEntityData.m_135353_(MoCEntityElephant.class, EntityDataSerializers.f_135035_);

    /**
     * Animation counters: a counter at zero is idle; setting it to 1 starts it, and m_8107_
     * advances it each tick until it passes its limit and resets to zero.
     */
    public int sprintCounter;
    public int sitCounter;
    public int tailCounter;
    public int trunkCounter;
    public int earCounter;

    /**
     * Taming progress, raised by feeding a calf; taming happens at 10 or more, and the value is
     * saved as "Temper".
     */
    private int temper;
    /**
     * Damage value carried by the currently fitted tusks, so that removing them returns an item
     * with the same wear.
     */
    private int tuskUses;
    /**
     * Always holds 54 slots regardless of storage level; storageSlots only decides how many rows
     * the menu shows, and save and load skip empty slots and out-of-range indices.
     */
    private final SimpleContainer inventory = new SimpleContainer(54);

    public MoCEntityElephant(EntityType<? extends MoCEntityElephant> type, Level level) {
        super(type, level);
        // Sets the value 1.0 on the entity from construction.
        m_274367_(1.0F);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // A fresh elephant starts as an adult African with no gear, untamed and ownerless, with
        // age at the maximum; only setMoCBabyAge turns it into a calf.
        this.f_19804_.m_135372_(ELEPHANT_TYPE, TYPE_AFRICAN);
        this.f_19804_.m_135372_(TUSK_TYPE, 0);
        this.f_19804_.m_135372_(STORAGE_TYPE, 0);
        this.f_19804_.m_135372_(HARNESS_TYPE, 0);
        this.f_19804_.m_135372_(TAMED, false);
        this.f_19804_.m_135372_(OWNER, Optional.empty());
        this.f_19804_.m_135372_(MOC_AGE, getMoCMaxAge());
        this.f_19804_.m_135372_(MOC_ADULT, true);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers run first: floating beats panicking, which beats melee, strolling and
        // looking at players; the target selector only retaliates against whoever hurt it.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.0D));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Base values only; refreshVariantAttributes later overrides the first attribute per
        // variant, and m_8107_ rewrites the speed attribute every tick.
        return Animal.m_21183_()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22281_, 5.0D)
                .m_22268_(Attributes.f_22282_, 0.0D)
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22277_, 24.0D)
                .m_22268_(Attributes.f_22278_, 0.3D);
    }

    public static boolean canSpawn(EntityType<MoCEntityElephant> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Spawn eggs always succeed; any other reason falls back to the standard animal spawn
        // rule.
        return reason == MobSpawnType.SPAWN_EGG || Animal.m_218104_(type, level, reason, pos, random);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, tag);
        // A "TypeMoC" entry in the spawn tag forces the variant; otherwise the biome decides.
        if (tag != null && tag.m_128441_("TypeMoC")) {
            setElephantType(tag.m_128451_("TypeMoC"));
        } else {
            setElephantType(selectTypeForBiome(level, m_20183_()));
        }
        // One spawn in four becomes a calf that then grows through the MoC growth ticks.
        if (f_19796_.m_188503_(4) == 0) {
            setMoCBabyAge();
        }
        // Attributes are refreshed and the current value filled to the maximum, so a spawn starts
        // at the variant's full value, e.g. 60 for a Songhua mammoth.
        refreshVariantAttributes();
        m_21153_(m_21233_());
        return data;
    }

    private int selectTypeForBiome(ServerLevelAccessor level, BlockPos pos) {
        Holder<Biome> biome = level.m_204166_(pos);
        // Checks run in order and the first match wins, so a biome that fits several groups takes
        // the earliest type listed here.
        if (biome.m_203656_(BiomeTags.f_207610_)) {
            return TYPE_INDIAN;
        }
        if (biome.m_203656_(BiomeTags.f_215816_) || biome.m_203565_(Biomes.f_48203_) || biome.m_203565_(Biomes.f_48159_)) {
            return TYPE_AFRICAN;
        }
        if (biome.m_203656_(BiomeTags.f_207609_) || biome.m_203565_(Biomes.f_186761_) || biome.m_203565_(Biomes.f_48182_)
                || biome.m_203565_(Biomes.f_186755_) || biome.m_203565_(Biomes.f_186756_)) {
            // Cold-group biomes give TYPE_MAMMOTH plus 0 or 1, i.e. an even chance of a woolly or
            // a Songhua mammoth.
            return TYPE_MAMMOTH + f_19796_.m_188503_(2);
        }
        // Any unmatched biome gets a coin flip between African and Indian.
        return f_19796_.m_188499_() ? TYPE_AFRICAN : TYPE_INDIAN;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Tail, trunk and ear counters run to 20, 60 and 50 ticks respectively once started, then
        // drop back to idle.
        if (tailCounter > 0 && ++tailCounter > 20) {
            tailCounter = 0;
        }
        if (trunkCounter > 0 && ++trunkCounter > 60) {
            trunkCounter = 0;
        }
        if (earCounter > 0 && ++earCounter > 50) {
            earCounter = 0;
        }
        // The sit counter only advances while m_20160_() is false and resets after 120, ending the
        // zero-speed kneel.
        if (sitCounter > 0 && !m_20160_() && ++sitCounter > 120) {
            sitCounter = 0;
        }
        // About one tick in 220 on the server starts an ear flap.
        if (!m_9236_().f_46443_ && f_19796_.m_188503_(220) == 0) {
            earCounter = 1;
        }
        if (!m_9236_().f_46443_) {
            tickMoCGrowth(f_19796_);
        }
        // Rewrites the speed attribute every tick; e.g. an Indian elephant gets 0.6 × 0.2 = 0.12,
        // and a kneeling one gets 0.
        this.m_21051_(Attributes.f_22279_).m_22100_(getCustomSpeed() * 0.2D);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Spawn eggs skip all custom handling so the parent class can deal with them.
        if (stack.m_41720_() instanceof SpawnEggItem) {
            return super.m_6071_(player, hand);
        }

        // Only untamed calves can be tamed. Each f_42502_ item adds 2 temper and any other tame
        // food adds 1, so five f_42502_ items or ten sugar lumps tame it, and each feeding also
        // restores it fully.
        if (!isMoCTamed() && !isMoCAdult() && isTameFood(stack)) {
            if (!m_9236_().f_46443_) {
                temper += stack.m_150930_(Items.f_42502_) ? 2 : 1;
                consumeOne(player, stack);
                m_5634_(m_21233_());
                playEatingSound();
                if (temper >= 10) {
                    tameFor(player);
                }
            }
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }

        // Tamed adults try, in order, equipping the held item, opening storage while sneaking,
        // removing tusks, and mounting with an empty hand; the first match consumes the
        // interaction.
        if (isMoCTamed() && isMoCAdult()) {
            if (tryEquip(player, stack)) {
                return InteractionResult.m_19078_(m_9236_().f_46443_);
            }
            // Sneaking opens storage only once at least one chest level is fitted.
            if (player.m_36341_() && getStorageType() > 0) {
                if (!m_9236_().f_46443_) {
                    openStorage(player);
                }
                return InteractionResult.m_19078_(m_9236_().f_46443_);
            }
            if (isTuskRemovalTool(stack) && getTuskType() > 0) {
                if (!m_9236_().f_46443_) {
                    dropTusks();
                    m_9236_().m_5594_(null, m_20183_(), legacySound("armoroff", SoundEvents.f_11675_), SoundSource.NEUTRAL, 0.8F, 1.0F);
                }
                return InteractionResult.m_19078_(m_9236_().f_46443_);
            }
            // Mounting needs an empty hand and a harness; the sit counter is cleared so the
            // elephant is not left kneeling at zero speed.
            if (stack.m_41619_() && getHarnessType() >= 1 && !m_20160_()) {
                if (!m_9236_().f_46443_) {
                    sitCounter = 0;
                    player.m_20329_(this);
                }
                return InteractionResult.m_19078_(m_9236_().f_46443_);
            }
        }

        // Healing food works on any tamed elephant, including calves, and restores a fixed 6.
        if (!stack.m_41619_() && isHealFood(stack) && isMoCTamed()) {
            if (!m_9236_().f_46443_) {
                consumeOne(player, stack);
                m_5634_(6.0F);
                playEatingSound();
            }
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    private boolean tryEquip(Player player, ItemStack stack) {
        // Returns true when the stack matched an upgrade, even though the change itself happens
        // only on the server inside equip.
        if (stack.m_41619_()) {
            return false;
        }
        if (isLegacy(stack, "elephantharness") && getHarnessType() == 0) {
            equip(player, stack, () -> setHarnessType(1), SoundEvents.f_12034_);
            return true;
        }
        // Chests can add up to storage level 2 on any harnessed elephant; levels 3 and 4 need the
        // f_42009_ item and a woolly mammoth.
        if (isLegacy(stack, "elephantchest") && getHarnessType() >= 1 && getStorageType() < 2) {
            equip(player, stack, () -> setStorageType(getStorageType() + 1), SoundEvents.f_11749_);
            return true;
        }
        if (stack.m_150930_(Items.f_42009_) && getElephantType() == TYPE_MAMMOTH && getHarnessType() >= 1 && getStorageType() >= 2 && getStorageType() < 4) {
            equip(player, stack, () -> setStorageType(getStorageType() + 1), SoundEvents.f_11749_);
            return true;
        }
        // The garment turns a plain Indian elephant into the decorated variant and moves the
        // harness to 2; the howdah then needs exactly that state to reach 3.
        if (isLegacy(stack, "elephantgarment") && getElephantType() == TYPE_INDIAN && getHarnessType() == 1) {
            equip(player, stack, () -> {
                setElephantType(TYPE_DECORATED_INDIAN);
                setHarnessType(2);
            }, SoundEvents.f_11678_);
            return true;
        }
        if (isLegacy(stack, "elephanthowdah") && getElephantType() == TYPE_DECORATED_INDIAN && getHarnessType() == 2) {
            equip(player, stack, () -> setHarnessType(3), SoundEvents.f_11678_);
            return true;
        }
        // A Songhua mammoth goes straight from harness 1 to 3 with its platform.
        if (isLegacy(stack, "mammothplatform") && getElephantType() == TYPE_SONGHUA && getHarnessType() == 1) {
            equip(player, stack, () -> setHarnessType(3), SoundEvents.f_11678_);
            return true;
        }
        // Tusks have no variant, harness or age check beyond being a tamed adult; fitting a new
        // set drops the previous one first.
        if (isLegacy(stack, "tuskswood")) {
            equipTusks(player, stack, 1);
            return true;
        }
        if (isLegacy(stack, "tusksiron")) {
            equipTusks(player, stack, 2);
            return true;
        }
        if (isLegacy(stack, "tusksdiamond")) {
            equipTusks(player, stack, 3);
            return true;
        }
        return false;
    }

    private void equip(Player player, ItemStack stack, Runnable action, net.minecraft.sounds.SoundEvent sound) {
        // Consumes the item, applies the change, plays the sound and refreshes attributes, all on
        // the server only; the caller still reports success on both sides.
        if (!m_9236_().f_46443_) {
            consumeOne(player, stack);
            action.run();
            m_9236_().m_5594_(null, m_20183_(), sound, SoundSource.NEUTRAL, 0.8F, 1.0F);
            refreshVariantAttributes();
        }
    }

    private void equipTusks(Player player, ItemStack stack, int tusks) {
        if (!m_9236_().f_46443_) {
            // Dropping the old tusks first returns them with their stored wear before tuskUses is
            // overwritten by the new stack's value.
            dropTusks();
            consumeOne(player, stack);
            tuskUses = stack.m_41773_();
            setTuskType(tusks);
            m_9236_().m_5594_(null, m_20183_(), legacySound("armorput", SoundEvents.f_11677_), SoundSource.NEUTRAL, 0.8F, 1.0F);
        }
    }

    private void openStorage(Player player) {
        // Rows are the slot count rounded up to a multiple of nine and clamped to 2..6: 18 slots
        // give 2 rows, 36 give 4, 45 give 5 and 54 give 6; level 0 would give 0 and clamp to 2.
        int rows = Mth.m_14045_((storageSlots() + 8) / 9, 2, 6);
        player.m_5893_(new SimpleMenuProvider((containerId, playerInventory, owner) -> new ChestMenu(menuTypeForRows(rows), containerId, playerInventory, inventory, rows),
                Component.m_237115_("container.mo_creatures_revival.elephant_chest")));
    }

    private MenuType<ChestMenu> menuTypeForRows(int rows) {
        // Any row count without its own case, including 3, falls to the default menu type.
        return switch (rows) {
            case 2 -> MenuType.f_39958_;
            case 4 -> MenuType.f_39960_;
            case 5 -> MenuType.f_39961_;
            case 6 -> MenuType.f_39962_;
            default -> MenuType.f_39959_;
        };
    }

    private int storageSlots() {
        return switch (getStorageType()) {
            case 1 -> 18;
            case 2 -> 36;
            case 3 -> 45;
            case 4 -> 54;
            default -> 0;
        };
    }

    private boolean isTameFood(ItemStack stack) {
        return stack.m_150930_(Items.f_42502_) || isLegacy(stack, "sugarlump");
    }

    private boolean isHealFood(ItemStack stack) {
        return stack.m_150930_(Items.f_42502_) || stack.m_150930_(Items.f_42501_) || isLegacy(stack, "sugarlump") || isLegacy(stack, "haystack");
    }

    private boolean isTuskRemovalTool(ItemStack stack) {
        // Accepts the f_42574_ item or any pickaxe, and never an empty hand.
        return !stack.m_41619_() && (stack.m_150930_(Items.f_42574_) || stack.m_41720_() instanceof net.minecraft.world.item.PickaxeItem);
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // Always refuses, so the standard breeding by feeding never starts.
        return false;
    }

    @Override
    public boolean m_7848_(Animal otherAnimal) {
        return false;
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
        return null;
    }

    private void tameFor(Player player) {
        setMoCTamed(true);
        setMoCOwnerId(player.m_20148_());
        // Taming also calls m_21530_ and broadcasts entity event 18, then asks the taming player's
        // client to open the naming screen with a default name.
        m_21530_();
        m_9236_().m_7605_(this, (byte) 18);
        if (player instanceof ServerPlayer serverPlayer) {
            ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new OpenPetNameScreenPacket(m_19879_(), defaultPetName()));
        }
    }

    private String defaultPetName() {
        // Decorated and plain Indian elephants share the "Elephant" default with African ones.
        return switch (getElephantType()) {
            case TYPE_MAMMOTH -> "Mammoth";
            case TYPE_SONGHUA -> "Songhua Mammoth";
            default -> "Elephant";
        };
    }

    private void playEatingSound() {
        net.minecraft.sounds.SoundEvent sound = ModSounds.get("eating");
        // Falls back to a vanilla sound when the mod sound is not registered, with the pitch
        // randomised within about ±0.2 of 1.0; it also starts the trunk animation.
        m_5496_(sound == null ? SoundEvents.f_11912_ : sound, 1.0F, 1.0F + (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F);
        trunkCounter = 1;
    }

    private void consumeOne(Player player, ItemStack stack) {
        // Players with the f_35937_ ability flag keep the item.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }

    private boolean isLegacy(ItemStack stack, String id) {
        net.minecraftforge.registries.RegistryObject<net.minecraft.world.item.Item> item = ModItems.LEGACY_ITEMS.get(id);
        // A missing or not-yet-registered legacy item never matches, so the branches that depend
        // on it are skipped.
        return item != null && item.isPresent() && stack.m_150930_(item.get());
    }

    public int getElephantType() {
        return this.f_19804_.m_135370_(ELEPHANT_TYPE);
    }

    public void setElephantType(int type) {
        // Clamped to 1..5, so a missing or zero "TypeMoC" on load becomes African; the attribute
        // refresh keeps health in step with the variant.
        this.f_19804_.m_135381_(ELEPHANT_TYPE, Mth.m_14045_(type, 1, 5));
        refreshVariantAttributes();
    }

    public int getTuskType() {
        return this.f_19804_.m_135370_(TUSK_TYPE);
    }

    public void setTuskType(int type) {
        this.f_19804_.m_135381_(TUSK_TYPE, Mth.m_14045_(type, 0, 3));
    }

    public int getStorageType() {
        return this.f_19804_.m_135370_(STORAGE_TYPE);
    }

    public void setStorageType(int type) {
        this.f_19804_.m_135381_(STORAGE_TYPE, Mth.m_14045_(type, 0, 4));
    }

    public int getHarnessType() {
        return this.f_19804_.m_135370_(HARNESS_TYPE);
    }

    public void setHarnessType(int type) {
        this.f_19804_.m_135381_(HARNESS_TYPE, Mth.m_14045_(type, 0, 3));
    }

    public String getTextureName() {
        return switch (getElephantType()) {
            case TYPE_INDIAN -> "elephant_asian";
            case TYPE_MAMMOTH -> "mammoth_woolly";
            case TYPE_SONGHUA -> "mammoth_songhua";
            case TYPE_DECORATED_INDIAN -> "elephant_asian_decorated";
            default -> "elephant_african";
        };
    }

    @Override
    public float getMoCSizeFactor() {
        // Base 1.25; Indian variants scale by 0.8 to 1.0 and Songhua by 1.2 to 1.5, and calves
        // multiply in the growth factor on top.
        float size = 1.25F;
        if (getElephantType() == TYPE_INDIAN || getElephantType() == TYPE_DECORATED_INDIAN) {
            size *= 0.8F;
        } else if (getElephantType() == TYPE_SONGHUA) {
            size *= 1.2F;
        }
        if (!isMoCAdult()) {
            size *= MoCGradualGrowth.super.getMoCSizeFactor();
        }
        return size;
    }

    /** Each dismount try of a sneaking rider moves the kneel on; the rider gets off once it reaches 50. */
    public void beginDismountKneeling() {
        // Any value above zero makes getCustomSpeed return 0, and m_8107_ keeps advancing it while
        // m_20160_() is false.
        sitCounter++;
    }

    private float getCustomSpeed() {
        if (sitCounter > 0) {
            return 0.0F;
        }
        float speed = switch (getElephantType()) {
            case TYPE_INDIAN -> 0.6F;
            case TYPE_MAMMOTH, TYPE_DECORATED_INDIAN -> 0.5F;
            default -> 0.55F;
        };
        // Sprinting between 1 and 149 ticks multiplies speed by 1.5, and 150 or more halves it;
        // e.g. African 0.55 becomes 0.825 or 0.275.
        if (sprintCounter > 0 && sprintCounter < 150) {
            speed *= 1.5F;
        } else if (sprintCounter >= 150) {
            speed *= 0.5F;
        }
        return speed;
    }

    private double getVariantHealth() {
        return switch (getElephantType()) {
            case TYPE_AFRICAN, TYPE_DECORATED_INDIAN -> 40.0D;
            case TYPE_MAMMOTH -> 50.0D;
            case TYPE_SONGHUA -> 60.0D;
            default -> 30.0D;
        };
    }

    private void refreshVariantAttributes() {
        // The attribute lookup is null-checked so calls made before attributes exist are safe to
        // skip; the current value is clamped down when a variant change lowers the maximum.
        if (this.m_21051_(Attributes.f_22276_) != null) {
            this.m_21051_(Attributes.f_22276_).m_22100_(getVariantHealth());
            if (m_21223_() > m_21233_()) {
                m_21153_(m_21233_());
            }
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        if (target instanceof LivingEntity living) {
            // Pushes the target with strength 0.6, using the offset from target to elephant,
            // before the normal attack runs.
            living.m_147240_(0.6D, m_20185_() - target.m_20185_(), m_20189_() - target.m_20189_());
        }
        return super.m_7327_(target);
    }

    @Override
    protected net.minecraft.sounds.SoundEvent m_7515_() {
        // Each grunt also starts the trunk animation; calves use the calf sound instead.
        trunkCounter = 1;
        return legacySound(isMoCAdult() ? "elephantgrunt" : "elephantcalf", SoundEvents.f_12280_);
    }

    @Override
    public int getMoCAge() {
        return this.f_19804_.m_135370_(MOC_AGE);
    }

    @Override
    public void setMoCAge(int age) {
        // Age is kept within the min-to-max range of the growth interface; the minimum here is 45.
        this.f_19804_.m_135381_(MOC_AGE, Mth.m_14045_(age, getMoCMinAge(), getMoCMaxAge()));
    }

    @Override
    public boolean isMoCAdult() {
        return this.f_19804_.m_135370_(MOC_ADULT);
    }

    @Override
    public void setMoCAdult(boolean adult) {
        this.f_19804_.m_135381_(MOC_ADULT, adult);
        if (adult) {
            setMoCAge(getMoCMaxAge());
        }
        // Vanilla age is reset to zero whenever adulthood changes, so vanilla growth never
        // competes with the MoC age.
        super.m_146762_(0);
    }

    @Override
    public int getMoCMinAge() {
        return 45;
    }

    @Override
    public boolean m_6162_() {
        // Always reports not a baby to vanilla code; calf status is tracked separately through
        // MOC_ADULT.
        return false;
    }

    // Vanilla ageing is kept at zero; a negative age starts the MoC growth instead.
    @Override
    public void m_146762_(int age) {
        if (age < 0) {
            setMoCBabyAge();
        }
        super.m_146762_(0);
    }

    @Override
    protected net.minecraft.sounds.SoundEvent m_7975_(DamageSource source) {
        trunkCounter = 1;
        return legacySound("elephanthurt", SoundEvents.f_12283_);
    }

    @Override
    protected net.minecraft.sounds.SoundEvent m_5592_() {
        return legacySound("elephantdying", SoundEvents.f_12282_);
    }

    @Override
    public int m_8100_() {
        return 300;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Every key written here is read back in m_7378_; only non-empty inventory slots are
        // stored, each with its index as a byte.
        tag.m_128405_("TypeMoC", getElephantType());
        tag.m_128405_("Tusks", getTuskType());
        tag.m_128405_("TuskUses", tuskUses);
        tag.m_128405_("Storage", getStorageType());
        tag.m_128405_("Harness", getHarnessType());
        tag.m_128405_("Temper", temper);
        tag.m_128379_("Tamed", isMoCTamed());
        tag.m_128405_("MoCAge", getMoCAge());
        tag.m_128379_("MoCAdult", isMoCAdult());
        UUID owner = getMoCOwnerId();
        if (owner != null) {
            tag.m_128362_("Owner", owner);
        }
        ListTag items = new ListTag();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (!stack.m_41619_()) {
                CompoundTag itemTag = new CompoundTag();
                itemTag.m_128344_("Slot", (byte) i);
                stack.m_41739_(itemTag);
                items.add(itemTag);
            }
        }
        tag.m_128365_("ElephantItems", items);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The variant is set before the harness and storage so its attribute refresh happens
        // early; a final refresh at the end covers everything.
        setElephantType(tag.m_128451_("TypeMoC"));
        setTuskType(tag.m_128451_("Tusks"));
        this.tuskUses = tag.m_128451_("TuskUses");
        setStorageType(tag.m_128451_("Storage"));
        setHarnessType(tag.m_128451_("Harness"));
        this.temper = tag.m_128451_("Temper");
        setMoCTamed(tag.m_128471_("Tamed"));
        // Age is read before adulthood because setMoCAdult(true) resets age to the maximum; data
        // without "MoCAdult" loads as an adult.
        if (tag.m_128441_("MoCAge")) {
            setMoCAge(tag.m_128451_("MoCAge"));
        }
        if (tag.m_128441_("MoCAdult")) {
            setMoCAdult(tag.m_128471_("MoCAdult"));
        } else {
            setMoCAdult(true);
        }
        // Forces vanilla age back to zero after the MoC fields have been restored.
        super.m_146762_(0);
        if (tag.m_128403_("Owner")) {
            setMoCOwnerId(tag.m_128342_("Owner"));
        }
        // The inventory is cleared first so stale items cannot survive a reload.
        inventory.m_6211_();
        ListTag items = tag.m_128437_("ElephantItems", 10);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag itemTag = items.m_128728_(i);
            // Masking with 255 turns the signed byte back into 0..255, and indices of 54 or more
            // are ignored.
            int slot = itemTag.m_128445_("Slot") & 255;
            if (slot < inventory.m_6643_()) {
                inventory.m_6836_(slot, ItemStack.m_41712_(itemTag));
            }
        }
        refreshVariantAttributes();
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        // Every fitted part is dropped: tusks, harness, decorations that match the variant and
        // harness level, and each stored stack, with slots emptied after being copied out.
        dropTusks();
        if (getHarnessType() >= 1) dropLegacy("elephantharness");
        if (getElephantType() == TYPE_DECORATED_INDIAN && getHarnessType() >= 2) dropLegacy("elephantgarment");
        if (getElephantType() == TYPE_DECORATED_INDIAN && getHarnessType() >= 3) dropLegacy("elephanthowdah");
        if (getElephantType() == TYPE_SONGHUA && getHarnessType() >= 3) dropLegacy("mammothplatform");
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (!stack.m_41619_()) {
                m_19983_(stack.m_41777_());
                inventory.m_6836_(i, ItemStack.f_41583_);
            }
        }
        // Storage levels map back to items: up to two chests, plus one f_42009_ item for each
        // level above 2; e.g. level 4 drops two chests and two f_42009_ items.
        for (int i = 0; i < Math.min(getStorageType(), 2); i++) {
            dropLegacy("elephantchest");
        }
        for (int i = 2; i < getStorageType(); i++) {
            m_19983_(new ItemStack(Items.f_42009_));
        }
    }

    private void dropTusks() {
        if (getTuskType() <= 0) {
            return;
        }
        // Any tusk type above 2 is treated as diamond.
        String itemId = switch (getTuskType()) {
            case 1 -> "tuskswood";
            case 2 -> "tusksiron";
            default -> "tusksdiamond";
        };
        // The stored wear goes onto the dropped item, then the tusk state is cleared so the same
        // tusks cannot be dropped twice.
        dropLegacy(itemId, tuskUses);
        setTuskType(0);
        tuskUses = 0;
    }

    private void dropLegacy(String id) {
        dropLegacy(id, 0);
    }

    private void dropLegacy(String id, int damage) {
        net.minecraftforge.registries.RegistryObject<net.minecraft.world.item.Item> item = ModItems.LEGACY_ITEMS.get(id);
        if (item != null && item.isPresent()) {
            ItemStack stack = new ItemStack(item.get());
            if (damage > 0 && stack.m_41763_()) {
                // Wear is capped at one below m_41776_ and only applied to damageable items, so a
                // dropped item always keeps some durability.
                stack.m_41721_(Math.min(damage, stack.m_41776_() - 1));
            }
            m_19983_(stack);
        }
    }

    @Override
    public boolean isMoCTamed() {
        return this.f_19804_.m_135370_(TAMED);
    }

    @Override
    public void setMoCTamed(boolean tamed) {
        this.f_19804_.m_135381_(TAMED, tamed);
        // Taming also calls m_21530_; clearing the flag does not undo that.
        if (tamed) {
            m_21530_();
        }
    }

    @Nullable
    @Override
    public UUID getMoCOwnerId() {
        return this.f_19804_.m_135370_(OWNER).orElse(null);
    }

    @Override
    public void setMoCOwnerId(@Nullable UUID ownerId) {
        this.f_19804_.m_135381_(OWNER, Optional.ofNullable(ownerId));
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        // Only untamed elephants answer true here.
        return !isMoCTamed();
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        // While a player is the controlling passenger, the elephant turns with the rider's yaw,
        // takes half the rider's pitch, and moves at its speed attribute.
        if (m_6084_() && m_20160_() && m_6688_() instanceof Player rider) {
            m_146922_(rider.m_146908_());
            m_146926_(rider.m_146909_() * 0.5F);
            this.f_19859_ = m_146908_();
            this.f_19860_ = m_146909_();
            this.m_7910_((float) m_21133_(Attributes.f_22279_));
            // Sideways input is halved, and backward or zero forward input is cut to a quarter,
            // e.g. -1 becomes -0.25.
            float strafe = rider.f_20900_ * 0.5F;
            float forward = rider.f_20902_;
            if (forward <= 0.0F) {
                forward *= 0.25F;
            }
            super.m_7023_(new Vec3(strafe, travelVector.f_82480_, forward));
            return;
        }
        super.m_7023_(travelVector);
    }

    @Nullable
    @Override
    public LivingEntity m_6688_() {
        // Only a living first passenger counts as the controller; anything else yields null and
        // falls back to normal travel.
        Entity passenger = m_146895_();
        return passenger instanceof LivingEntity living ? living : null;
    }

    @Override
    protected void m_19956_(Entity passenger, MoveFunction callback) {
        if (m_20363_(passenger)) {
            // Seats the passenger at 82% of the elephant's height plus the passenger's own offset,
            // directly above its centre.
            callback.m_20372_(passenger, m_20185_(), m_20186_() + m_20206_() * 0.82D + passenger.m_6049_(), m_20189_());
        }
    }

    private static net.minecraft.sounds.SoundEvent legacySound(String id, net.minecraft.sounds.SoundEvent fallback) {
        // Every mod sound lookup here falls back to a vanilla sound when the mod sound is absent.
        net.minecraft.sounds.SoundEvent sound = ModSounds.get(id);
        return sound == null ? fallback : sound;
    }
}
