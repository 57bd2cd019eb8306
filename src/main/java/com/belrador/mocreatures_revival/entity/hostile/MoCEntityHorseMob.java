/*
 * Runs the hostile form of the mod's horse, which can only be one of four type codes kept through
 * getTypeMoC and setTypeMoC. Spawn setup picks the type, either from a saved TypeMoC value or from
 * selectMobType. Loading and every tick then run validateHorseMobType before the two attribute
 * setters, so a bad code is replaced before stats are applied. The type then drives daylight
 * burning, drops, the death slime and which mob is spawned as a rider. The attack and sound hooks
 * set the inherited standCounter and mouthCounter fields.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityHorse;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class MoCEntityHorseMob extends MoCEntityHorse {

    /**
     * Only these four codes pass validateHorseMobType, and any other value is replaced on spawn,
     * load and each tick.
     */
    public static final int TYPE_UNDEAD = 23;
    public static final int TYPE_SKELETON = 26;
    public static final int TYPE_BAT = 32;
    public static final int TYPE_NIGHTMARE = 38;

    /**
     * Spawn setup compares this against a roll with bound 100, so a rider is added when that roll
     * is below 5.
     */
    private static final int RIDER_CHANCE = 5;

    public MoCEntityHorseMob(EntityType<? extends MoCEntityHorseMob> type, Level level) {
        super(type, level);
        m_30651_(false);
        f_21364_ = 5;
    }

    /**
     * Starts from the horse builder and adds two attribute values; the 3.0 given to f_22281_ is
     * overwritten by applyDifficultyAttack on spawn, load and each tick.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Horse.m_30627_()
            .m_22268_(Attributes.f_22281_, 3.0D)
            .m_22268_(Attributes.f_22282_, 0.0D);
    }

    /**
     * The spawn egg check comes first, so eggs still work on peaceful, where natural spawns are
     * refused. Outside the dimension compared to Level.f_46429_, a spawn also needs m_46803_ at
     * the position to be 7 or less, on top of the general Mob check.
     */
    public static boolean canHorseMobSpawn(EntityType<MoCEntityHorseMob> type, LevelAccessor level,
                                           MobSpawnType reason, BlockPos pos, RandomSource random) {
        if (reason == MobSpawnType.SPAWN_EGG) {
            return true;
        }
        if (level.m_46791_() == Difficulty.PEACEFUL) {
            return false;
        }
        // Nether spawns ignore the light level check
        if (level instanceof ServerLevel serverLevel && serverLevel.m_46472_() == Level.f_46429_) {
            return Mob.m_217057_(type, level, reason, pos, random);
        }
        return level.m_46803_(pos) <= 7 && Mob.m_217057_(type, level, reason, pos, random);
    }

    /**
     * Keeps the parent's goals and adds a melee attack goal at priority 2 and a player targeting
     * goal at priority 1.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                  MobSpawnType reason, @Nullable SpawnGroupData spawnType, @Nullable CompoundTag compound) {
        // Read before the super call, because the parent's setup may overwrite the type.
        int presetType = getTypeMoC();
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnType, compound);

        // A saved TypeMoC in the compound wins. Without one, the type is re-rolled unless this is
        // a spawn egg and a positive type was set before the horse's own roll.
        if (compound != null && compound.m_128441_("TypeMoC")) {
            setTypeMoC(compound.m_128451_("TypeMoC"));
        } else if (presetType <= 0 || reason != MobSpawnType.SPAWN_EGG) {
            setTypeMoC(selectMobType());
        }
        // Validation runs before the attributes so they are applied to one of the four accepted
        // types.
        validateHorseMobType();
        applyHorseMobBaseAttributes();
        applyDifficultyAttack();
        m_21153_(m_21233_());

        // Egg spawns never get a rider from this roll.
        if (reason != MobSpawnType.SPAWN_EGG && this.f_19796_.m_188503_(100) < RIDER_CHANCE) {
            spawnMobRider();
        }

        return data;
    }

    /**
     * The saved type may be outside the four codes, and the attack value is recomputed from the
     * current difficulty rather than kept from the save.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        validateHorseMobType();
        applyHorseMobBaseAttributes();
        applyDifficultyAttack();
    }

    /**
     * Any other code becomes nightmare in the dimension compared to Level.f_46429_ and undead
     * elsewhere. For example, a type of 0 in another dimension becomes 23.
     */
    private void validateHorseMobType() {
        int type = getTypeMoC();
        if (type != TYPE_UNDEAD && type != TYPE_SKELETON && type != TYPE_BAT && type != TYPE_NIGHTMARE) {
            setTypeMoC(m_9236_().m_46472_() == Level.f_46429_ ? TYPE_NIGHTMARE : TYPE_UNDEAD);
        }
    }

    /**
     * That dimension always gives a nightmare, and elsewhere a nightmare is never rolled. Rolls
     * from 0 to 40 give undead, 41 to 80 skeleton, and anything higher bat, so a roll of 57 gives
     * 26.
     */
    private int selectMobType() {
        if (m_9236_().m_46472_() == Level.f_46429_) {
            return TYPE_NIGHTMARE;
        }
        int roll = this.f_19796_.m_188503_(100);
        if (roll <= 40) {
            return TYPE_UNDEAD;
        } else if (roll <= 80) {
            return TYPE_SKELETON;
        } else {
            return TYPE_BAT;
        }
    }

    /**
     * Nightmares answer true whatever the parent returns; the other types defer to it.
     */
    @Override
    public boolean m_5825_() {
        return getTypeMoC() == TYPE_NIGHTMARE || super.m_5825_();
    }

    @Override
    public void m_8107_() {
        // Attributes are reapplied on every call, so a change of difficulty reaches the attack
        // value within one tick.
        super.m_8107_();
        validateHorseMobType();
        applyHorseMobBaseAttributes();
        applyDifficultyAttack();

        // Burning and rider spawning only run when f_46443_ is false.
        if (!m_9236_().f_46443_) {
            if (getTypeMoC() != TYPE_NIGHTMARE && shouldBurnInDaylight()) {
                m_20254_(8);
            }
            // A new rider needs m_20160_ to be false, f_19797_ to be a multiple of 100, and a
            // further roll with bound 100 to land on exactly 0.
            if (!m_20160_() && this.f_19797_ % 100 == 0 && this.f_19796_.m_188503_(100) == 0) {
                spawnMobRider();
            }
        }
    }

    /**
     * Returns false early unless m_46461_ is true and both m_20071_ and f_146808_ are false, or
     * when the f_19607_ effect is present. Otherwise the block at eye height must pass m_45527_,
     * and the random float times 30 must be below 2, so a float below about 0.067 passes.
     */
    private boolean shouldBurnInDaylight() {
        if (!m_9236_().m_46461_() || m_20071_() || this.f_146808_) {
            return false;
        }
        if (m_21023_(MobEffects.f_19607_)) {
            return false;
        }

        BlockPos eyePos = BlockPos.m_274561_(m_20185_(), m_20188_(), m_20189_());
        return m_9236_().m_45527_(eyePos) && this.f_19796_.m_188501_() * 30.0F < 2.0F;
    }

    /**
     * Each attribute is null-checked, so a missing one is skipped. Both fixed values replace
     * whatever the parent or saved data set.
     */
    private void applyHorseMobBaseAttributes() {
        if (m_21051_(Attributes.f_22276_) != null) {
            m_21051_(Attributes.f_22276_).m_22100_(30.0D);
        }
        if (m_21051_(Attributes.f_22279_) != null) {
            m_21051_(Attributes.f_22279_).m_22100_(0.3D);
        }
    }

    /**
     * Any other difficulty, such as peaceful, gives 0.
     */
    private void applyDifficultyAttack() {
        if (m_21051_(Attributes.f_22281_) == null) {
            return;
        }
        double damage = switch (m_9236_().m_46791_()) {
            case HARD -> 4.0D;
            case NORMAL -> 3.0D;
            case EASY -> 2.0D;
            default -> 0.0D;
        };
        m_21051_(Attributes.f_22281_).m_22100_(damage);
    }

    /**
     * Only spawn eggs reach the parent handler. Every other item gets a result from m_19078_ and
     * nothing else happens.
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41720_() instanceof SpawnEggItem) {
            return super.m_6071_(player, hand);
        }
        return InteractionResult.m_19078_(m_9236_().f_46443_);
    }

    /**
     * This override and the three below it return false whatever they are given, which turns off
     * the parent behaviour behind each one.
     */
    @Override
    public boolean isMoCTamed() {
        return false;
    }

    @Override
    public boolean m_30614_() {
        return false;
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return false;
    }

    @Override
    public boolean m_7848_(Animal otherAnimal) {
        return false;
    }

    @Override
    public boolean m_7327_(Entity target) {
        // The stand animation is only triggered when m_20096_ is true and isOnAirMoC is false,
        // while the mouth is set on every attack.
        if (m_20096_() && !isOnAirMoC()) {
            this.standCounter = 1;
        }
        this.mouthCounter = 1;
        m_5496_(legacySound("horsemadundead", SoundEvents.f_11972_), 1.0F, 1.0F);
        // The sound and counters are set before the parent decides whether the hit lands, so they
        // happen even if it returns false.
        return super.m_7327_(target);
    }

    @Override
    public MobType m_6336_() {
        return getTypeMoC() == TYPE_UNDEAD ? MobType.f_21641_ : super.m_6336_();
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        // The bound is 3 plus looting, never below 1. With looting 0 the bound is 3, so count can
        // be 0, and a count of 0 drops nothing.
        int count = this.f_19796_.m_188503_(Math.max(1, 3 + looting));
        if (count > 0) {
            switch (getTypeMoC()) {
                case TYPE_UNDEAD -> m_19983_(new ItemStack(Items.f_42583_, count));
                case TYPE_SKELETON -> m_19983_(new ItemStack(Items.f_42500_, count));
                case TYPE_BAT, TYPE_NIGHTMARE -> m_19983_(new ItemStack(Items.f_42454_, count));
                default -> {}
            }
        }

        // The heart roll does not depend on whether the item drop above happened.
        dropRareHeart(looting);
    }

    private void dropRareHeart(int looting) {
        // With looting 0 the roll has bound 4 and must hit 0. At looting 3 or more the bound stays
        // at 1.
        int chance = Math.max(1, 4 - looting);
        if (this.f_19796_.m_188503_(chance) != 0) {
            return;
        }
        String heartId = switch (getTypeMoC()) {
            case TYPE_UNDEAD -> "heartundead";
            case TYPE_BAT -> "heartdarkness";
            case TYPE_NIGHTMARE -> "heartfire";
            // Skeletons map to the empty id and never drop a heart.
            default -> "";
        };
        // An id with no LEGACY_ITEMS entry drops nothing.
        if (!heartId.isEmpty() && ModItems.LEGACY_ITEMS.containsKey(heartId)) {
            m_19983_(new ItemStack(ModItems.LEGACY_ITEMS.get(heartId).get()));
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        // The type is read before the parent death handling runs, so the check uses the type the
        // horse had on entry.
        boolean spawnSlime = getTypeMoC() == TYPE_UNDEAD;
        super.m_6667_(source);
        if (spawnSlime && !m_9236_().f_46443_) {
            spawnSlimeOnDeath();
        }
    }

    private void spawnSlimeOnDeath() {
        // Returns early when the level is not a ServerLevel or the entity type creates nothing.
        if (!(m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        Slime slime = EntityType.f_20526_.m_20615_(serverLevel);
        if (slime == null) {
            return;
        }
        slime.m_7839_(1, true);
        // The slime takes the horse's position and yaw, with pitch set to 0.
        slime.m_7678_(m_20185_(), m_20186_(), m_20189_(), m_146908_(), 0.0F);
        serverLevel.m_7967_(slime);
    }

    private void spawnMobRider() {
        // Returns early on a non-server level or when m_20160_ is true.
        if (!(m_9236_() instanceof ServerLevel serverLevel) || m_20160_()) {
            return;
        }
        // Skeleton and bat horses get the f_20524_ entity, nightmares a coin flip between f_20531_
        // and f_20524_, and all other types f_20501_.
        Mob mob = switch (getTypeMoC()) {
            case TYPE_SKELETON, TYPE_BAT -> (Skeleton) EntityType.f_20524_.m_20615_(serverLevel);
            case TYPE_NIGHTMARE -> this.f_19796_.m_188499_()
                ? (Mob) EntityType.f_20531_.m_20615_(serverLevel)
                : (Mob) EntityType.f_20524_.m_20615_(serverLevel);
            default -> (Zombie) EntityType.f_20501_.m_20615_(serverLevel);
        };
        if (mob == null) {
            return;
        }
        mob.m_7678_(m_20185_(), m_20186_(), m_20189_(), m_146908_(), 0.0F);
        // The rider is set up as MOB_SUMMONED with the difficulty at the horse's position, then
        // added to the level, and m_7998_ with this horse runs last.
        mob.m_6518_(serverLevel, serverLevel.m_6436_(m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
        serverLevel.m_7967_(mob);
        mob.m_7998_(this, true);
    }

    @Override
    protected SoundEvent m_7515_() {
        // The mouth animation is set on every ambient sound, and the stand animation only when a
        // roll with bound 10 lands on 0.
        this.mouthCounter = 1;
        if (this.f_19796_.m_188503_(10) == 0) {
            this.standCounter = 1;
        }
        return legacySound("horsegruntundead", SoundEvents.f_12425_);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        // Hurt sounds always trigger both animations.
        this.mouthCounter = 1;
        this.standCounter = 1;
        return legacySound("horsehurtundead", SoundEvents.f_12427_);
    }

    @Override
    protected SoundEvent m_5592_() {
        return legacySound("horsedyingundead", SoundEvents.f_12426_);
    }

    // Uses the vanilla sound when the legacy one isn't registered
    private static SoundEvent legacySound(String id, SoundEvent fallback) {
        SoundEvent sound = ModSounds.get(id);
        return sound == null ? fallback : sound;
    }
}
