/*
 * A hostile crab variant that reuses the crab base class but supplies its own goals, attribute
 * values and spawn rules. Natural spawns pass through canZombieCrabSpawn, then the
 * spawn-finalising override marks the crab adult and may seat a newly created zombie-type rider on
 * it. While untamed it targets players and every crab that isn't another zombie crab; once tamed
 * it follows and spares its owner. On its loot step it makes two independent coin flips, each of
 * which can release a small parasite entity next to the body.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityCrab;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biomes;

import org.jetbrains.annotations.Nullable;

public class MoCEntityZombieCrab extends MoCEntityCrab {

    public MoCEntityZombieCrab(EntityType<? extends MoCEntityZombieCrab> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Lower numbers win when goals compete, so following the owner at 1 outranks the melee attack
     * at 2, and the two look goals share priority 6. The player target rule only fires while
     * untamed and the crab rule is filtered by shouldAttackCrab, so a tamed crab picks targets
     * only through HurtByTargetGoal.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new FollowOwnerGoal(this, 0.9D, 6.0F, 5.0F, false));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 0.9D, 80));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, new Class[0]));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<Player>(this, Player.class, 10, true, false, entity -> !isMoCTamed()));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<MoCEntityCrab>(this, MoCEntityCrab.class, 10, true, false, this::shouldAttackCrab));
    }

    /**
     * Starts from the tamable-animal base set and overrides six attribute base values.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return TamableAnimal.m_21552_()
                .m_22268_(Attributes.f_22277_, 18.0D)
                .m_22268_(Attributes.f_22276_, 12.0D)
                .m_22268_(Attributes.f_22284_, 3.0D)
                .m_22268_(Attributes.f_22279_, 0.26D)
                .m_22268_(Attributes.f_22281_, 3.0D)
                .m_22268_(Attributes.f_22282_, 0.0D);
    }

    /**
     * Spawn eggs always pass. Otherwise the difficulty must not be peaceful and one of two cases
     * must hold: an ocean biome with water at the position over a block whose top face is sturdy,
     * or a dry shore block at night, on a sturdy floor, with block light of 7 or less.
     */
    public static boolean canZombieCrabSpawn(EntityType<MoCEntityZombieCrab> entityType, LevelAccessor level, MobSpawnType spawnType,
                                             BlockPos pos, RandomSource random) {
        if (spawnType == MobSpawnType.SPAWN_EGG) {
            return true;
        }
        boolean ocean = level.m_204166_(pos).m_203656_(BiomeTags.f_207603_);
        boolean shore = level.m_204166_(pos).m_203656_(BiomeTags.f_207604_)
                || level.m_204166_(pos).m_203565_(Biomes.f_48208_);
        boolean inWater = level.m_6425_(pos).m_205070_(FluidTags.f_13131_);
        boolean onSolidFloor = level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), Direction.UP);
        // The day clock is folded into one 24000-tick day, e.g. a clock of 37000 gives 13000, the
        // first tick counted as night; 23000 is the last.
        long dayTime = level.m_8044_() % 24000L;
        boolean night = dayTime >= 13000L && dayTime <= 23000L;
        boolean seaFloor = ocean && inWater && onSolidFloor;
        boolean nightShore = shore && !inWater && night && onSolidFloor && level.m_45517_(LightLayer.BLOCK, pos) <= 7;
        return level.m_46791_() != Difficulty.PEACEFUL && (seaFloor || nightShore);
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                  @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, spawnType, spawnData, tag);
        // Adult is set before the check, so the rider roll runs for every natural untamed spawn
        // that the adult flag then accepts.
        setMoCAdult(true);
        if (spawnType == MobSpawnType.NATURAL && isMoCAdult() && !isMoCTamed() && level instanceof ServerLevel serverLevel) {
            maybeSpawnBabyZombieRider(serverLevel);
        }
        return data;
    }

    /**
     * Rolls 1 in 3 when the crab is in water and 1 in 8 on land, and only a roll of 0 goes on.
     * Water picks one rider entity type and land the other; the instanceof checks set the same
     * boolean on a Drowned or a Zombie before it is placed at the crab's position and yaw, added
     * to the level and forced to ride the crab.
     */
    private void maybeSpawnBabyZombieRider(ServerLevel level) {
        boolean water = m_20072_();
        int chance = water ? 3 : 8;
        if (this.f_19796_.m_188503_(chance) != 0) {
            return;
        }

        LivingEntity rider = water ? EntityType.f_20562_.m_20615_(level) : EntityType.f_20501_.m_20615_(level);
        if (rider instanceof Drowned drowned) {
            drowned.m_6863_(true);
        } else if (rider instanceof Zombie zombie) {
            zombie.m_6863_(true);
        }
        if (rider != null) {
            rider.m_7678_(m_20185_(), m_20186_(), m_20189_(), m_146908_(), 0.0F);
            level.m_7967_(rider);
            rider.m_7998_(this, true);
        }
    }

    /**
     * Excludes zombie crabs, so these crabs never hunt each other, and turns off entirely once
     * tamed.
     */
    private boolean shouldAttackCrab(@Nullable LivingEntity target) {
        return !isMoCTamed()
                && target instanceof MoCEntityCrab
                && !(target instanceof MoCEntityZombieCrab);
    }

    /**
     * A tamed crab refuses its owner as a target, matched by UUID against the stored owner id;
     * every other case defers to the base rule.
     */
    @Override
    public boolean m_6779_(LivingEntity target) {
        if (target instanceof Player player && isMoCTamed() && player.m_20148_().equals(getMoCOwnerId())) {
            return false;
        }
        return super.m_6779_(target);
    }

    @Override
    public boolean m_6040_() {
        return true;
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21641_;
    }

    /**
     * Runs the normal drops first, then one roll for a maggot and one for a fly larva.
     */
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        spawnSmallParasiteRoll(true);
        spawnSmallParasiteRoll(false);
    }

    /**
     * Each call stops on a true coin flip, so each parasite appears half the time and both appear
     * a quarter of the time. The spawn point is shifted by up to half a block on X and Z from the
     * body, with a random yaw between 0 and 360 degrees.
     */
    private void spawnSmallParasiteRoll(boolean maggot) {
        if (this.f_19796_.m_188499_()) {
            return;
        }
        Entity parasite = maggot
                ? ModEntities.MAGGOT.get().m_20615_(this.m_9236_())
                : ModEntities.FLY_LARVA.get().m_20615_(this.m_9236_());
        if (parasite != null) {
            parasite.m_7678_(m_20185_() + (this.f_19796_.m_188500_() - 0.5D),
                    m_20186_(),
                    m_20189_() + (this.f_19796_.m_188500_() - 0.5D),
                    this.f_19796_.m_188501_() * 360.0F,
                    0.0F);
            this.m_9236_().m_7967_(parasite);
        }
    }

    /**
     * Names the texture file for this variant in place of the plain crab's.
     */
    @Override
    public String getRenderTextureName() {
        return "undead_crab.png";
    }
}
