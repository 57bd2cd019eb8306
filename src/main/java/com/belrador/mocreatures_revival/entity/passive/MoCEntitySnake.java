/*
 * A snake mob that gets a variant from its spawn biome and grows more aggressive while a player
 * stays near it. The variant, anger, bite, age and owner values live in synced entity data, so the
 * server and client read the same values. The per-tick method drives three things: hissing and
 * anger on the server, the bite countdown on both sides, and client-only animation phases. The
 * type number (1 to 8) sets several things: whether the snake flees or fights players, whether its
 * bite is venomous, its size factor and which egg it drops. Save and load write these values to
 * named tags.
 */
package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BiomeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class MoCEntitySnake extends PathfinderMob implements MoCTameablePet {

    /**
     * A stored value of 0 means no variant has been chosen yet. The getter reads it as type 1, and
     * the spawn setup uses the raw value to decide whether to pick a type from the biome.
     */
    private static final EntityDataAccessor<Integer> SNAKE_TYPE = SynchedEntityData.m_135353_(MoCEntitySnake.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> PISSED = SynchedEntityData.m_135353_(MoCEntitySnake.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> NEAR_PLAYER = SynchedEntityData.m_135353_(MoCEntitySnake.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> BITING = SynchedEntityData.m_135353_(MoCEntitySnake.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> MOVEMENT_VARIANT = SynchedEntityData.m_135353_(MoCEntitySnake.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> SNAKE_AGE = SynchedEntityData.m_135353_(MoCEntitySnake.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> TAMED = SynchedEntityData.m_135353_(MoCEntitySnake.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Optional<UUID>> OWNER = SynchedEntityData.m_135353_(MoCEntitySnake.class, EntityDataSerializers.f_135041_);

    /**
     * The tongue, mouth and rattle fields are client animation phases, where 0 means idle. A
     * nonzero value climbs each tick until it passes its limit and drops back to 0.
     */
    private float tongue;
    private float mouth;
    private float rattle;
    /**
     * Counts server ticks spent near a player while calm. It sets both the hiss rhythm and when
     * the snake becomes angry.
     */
    private int hissCounter;
    /**
     * Bite countdown. It drops by 0.5 each tick while biting and resets to 2.5 when a bite ends.
     */
    public float bodyswing = 2.0F;

    public MoCEntitySnake(EntityType<? extends MoCEntitySnake> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(SNAKE_TYPE, 0);
        this.f_19804_.m_135372_(PISSED, false);
        this.f_19804_.m_135372_(NEAR_PLAYER, false);
        this.f_19804_.m_135372_(BITING, false);
        // The movement variant starts at a random 0 to 9, and the age starts at a random 50 to 99.
        this.f_19804_.m_135372_(MOVEMENT_VARIANT, this.f_19796_.m_188503_(10));
        this.f_19804_.m_135372_(SNAKE_AGE, 50 + this.f_19796_.m_188503_(50));
        this.f_19804_.m_135372_(TAMED, false);
        this.f_19804_.m_135372_(OWNER, Optional.empty());
    }

    @Override
    protected void m_8099_() {
        // A lower number means higher priority. Floating comes first, then panic, then melee
        // attack, wandering and looking at players.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new PanicGoal(this, 0.8));
        this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 0.8D, 30));
        this.f_21345_.m_25352_(9, new LookAtPlayerGoal(this, Player.class, 8.0F));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // Prey is any animal less than 0.55 in both size measures, except other snakes.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Animal.class, 10, true, false,
            t -> t.m_20205_() < 0.55F && t.m_20206_() < 0.55F && !(t instanceof MoCEntitySnake)));
        // Players are targeted only when shouldAttackPlayer passes, which means the snake is angry
        // and of type 3 or higher.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Player.class, true, this::shouldAttackPlayer));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.f_22281_, 2.0D)
                .m_22268_(Attributes.f_22282_, 0.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22277_, 16.0D);
    }

    /**
     * Spawning needs a difficulty other than peaceful and a passing check on the block under pos.
     * The heightmap height at pos must also be no higher than pos, so snakes appear only at or
     * above that surface.
     */
    public static boolean canSpawn(EntityType<MoCEntitySnake> snake, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return level.m_46791_() != Difficulty.PEACEFUL
            && level.m_8055_(pos.m_7495_()).m_60643_(level, pos.m_7495_(), snake)
            && level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos).m_123342_() <= pos.m_123342_();
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        SpawnGroupData groupData = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        // A type that is already set, for example one read from a tag, is kept. A zero type or age
        // gets filled in here.
        if (this.getRawSnakeType() == 0) {
            this.selectTypeForBiome(level, this.m_20183_());
        }
        if (this.getSnakeAge() <= 0) {
            this.setSnakeAge(50 + this.f_19796_.m_188503_(50));
        }
        return groupData;
    }

    private void selectTypeForBiome(ServerLevelAccessor level, BlockPos pos) {
        Holder<Biome> biome = level.m_204166_(pos);
        // One 0 to 9 roll feeds each fixed split. In the second branch, rolls 0 to 3 give type 1,
        // rolls 4 to 6 give type 5 and rolls 7 to 9 give type 6. If the holder has no key, the
        // name is empty and the name checks fail.
        int roll = this.f_19796_.m_188503_(10);
        String biomeName = biome.m_203543_().map(key -> key.m_135782_().m_135815_()).orElse("");

        // Tag branches are tested in order, so a biome that matches several tags takes the first
        // match. Here rolls 0 to 4 give the rattlesnake type 7, which is a 50% chance.
        if (biome.m_203656_(BiomeTags.f_207607_) || biomeName.contains("desert")) {
            this.setSnakeType(roll < 5 ? 7 : 2);
        } else if (biome.m_203656_(BiomeTags.f_207608_)) {
            this.setSnakeType(roll < 4 ? 1 : (roll < 7 ? 5 : 6));
        } else if (biome.m_203656_(BiomeTags.f_207610_)) {
            this.setSnakeType(roll < 4 ? 6 : (roll < 7 ? 5 : 4));
        } else if (biome.m_203656_(BiomeTags.f_207611_)) {
            this.setSnakeType(roll < 4 ? 3 : (roll < 7 ? 4 : 1));
        } else if (biomeName.contains("swamp")) {
            this.setSnakeType(roll < 4 ? 8 : (roll < 8 ? 4 : 1));
        } else {
            // A biome that matches no branch gets a uniform type from 1 to 8.
            this.setSnakeType(this.f_19796_.m_188503_(8) + 1);
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        // The search reaches 12 blocks, but nearness needs the 25.0 threshold. Scared types 1 and
        // 2 never count as near through this test.
        Player player = this.m_9236_().m_45930_(this, 12.0D);
        boolean nearPlayer = false;
        if (player != null && this.isNotScared()) {
            nearPlayer = this.m_20280_(player) < 25.0D;
        }

        // A bite keeps the near flag set, so the snake stays alert while attacking.
        this.setNearPlayer(nearPlayer || this.isBiting());

        if (!this.m_9236_().f_46443_) {
            // The snake hisses every 25 ticks while calm and near. After 100 ticks, each tick has
            // a 1-in-50 chance to make it angry, so the earliest anger comes on tick 101. Once
            // angry, hissing stops and the counter starts again.
            if (this.getNearPlayer() && !this.isPissed() && this.isNotScared()) {
                this.hissCounter++;
                if (this.hissCounter % 25 == 0) {
                    this.mouth = 0.3F;
                    this.m_5496_(getSound("snakeupset", SoundEvents.f_11789_), 1.0F, 1.0F);
                }
                if (this.hissCounter > 100 && this.f_19796_.m_188503_(50) == 0) {
                    this.setPissed(true);
                    this.hissCounter = 0;
                }
            }
        }

        // The first bite lasts 5 ticks, as bodyswing falls 2.0 to -0.5. Later bites start from 2.5
        // and take 6 ticks. It runs on both sides, so the server clears the synced flag too.
        if (this.isBiting()) {
            this.bodyswing -= 0.5F;
            this.mouth = 0.3F;
            if (this.bodyswing < 0.0F) {
                this.m_5496_(getSound("snakesnap", SoundEvents.f_11945_), 1.0F, 1.0F);
                this.bodyswing = 2.5F;
                this.mouth = 0.0F;
                this.setBiting(false);
            }
        }

        if (this.m_9236_().f_46443_) {
            this.tickClientAnimation();
        }
    }

    /**
     * Runs only on the client, from the per-tick method. At +0.2 per tick, a tongue flick that
     * starts at 0.1 takes about 40 ticks to pass 8 and reset.
     */
    private void tickClientAnimation() {
        if (this.tongue != 0.0F) {
            this.tongue += 0.2F;
            if (this.tongue > 8.0F) {
                this.tongue = 0.0F;
            }
        }
        // A mouth value of 0.3 set by a hiss or bite goes 0.4, 0.5 and past 0.5, so it closes
        // within about 3 ticks.
        if (this.mouth != 0.0F) {
            this.mouth += 0.1F;
            if (this.mouth > 0.5F) {
                this.mouth = 0.0F;
            }
        }
        if (this.getSnakeType() == 7 && this.rattle != 0.0F) {
            this.rattle += 0.2F;
            if (this.rattle > 8.0F) {
                this.rattle = 0.0F;
            }
        }

        // Idle motions start at random: a tongue flick at 1 in 50 per tick and a mouth opening at
        // 1 in 100. Type 7 rattles at 1 in 30 when near a player and 1 in 100 otherwise.
        if (this.f_19796_.m_188503_(50) == 0 && this.tongue == 0.0F) {
            this.tongue = 0.1F;
        }
        if (this.f_19796_.m_188503_(100) == 0 && this.mouth == 0.0F) {
            this.mouth = 0.1F;
        }
        if (this.getSnakeType() == 7 && this.f_19796_.m_188503_(this.getNearPlayer() ? 30 : 100) == 0) {
            this.rattle = 0.1F;
        }
        // The movement variant is re-rolled only while the snake is not resting.
        if (!this.isResting() && this.f_19796_.m_188503_(50) == 0) {
            this.f_19804_.m_135381_(MOVEMENT_VARIANT, this.f_19796_.m_188503_(10));
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Players are refused unless the anger check passes. This holds even when the melee goal
        // is already running against one.
        if (target instanceof Player && !this.shouldAttackPlayer(target)) {
            return false;
        }
        // Setting the bite flag starts the countdown in the per-tick method. Venomous types also
        // give the target an effect lasting 150 ticks at amplifier 2 before the normal attack
        // runs.
        this.setBiting(true);
        if (target instanceof LivingEntity livingTarget && this.isVenomous()) {
            livingTarget.m_147207_(new MobEffectInstance(MobEffects.f_19614_, 150, 2), this);
        }
        return super.m_7327_(target);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean result = super.m_6469_(source, amount);
        // Only damage that actually lands, handled on the server, from a living source and against
        // type 3 or higher makes the snake angry and targets the attacker. Types 1 and 2 rely on
        // the generic hurt-by-target goal alone.
        if (result && !this.m_9236_().f_46443_ && this.getSnakeType() >= 3 && source.m_7639_() instanceof LivingEntity livingEntity) {
            this.setPissed(true);
            this.m_6710_(livingEntity);
        }
        return result;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Step sounds play only in water, and at low volume.
        if (this.m_20069_()) {
            this.m_5496_(getSound("snakeswim", SoundEvents.f_12279_), 0.4F, 1.0F);
        }
    }

    @Override
    protected SoundEvent m_7515_() {
        return getSound("snakehiss", SoundEvents.f_11789_);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return getSound("snakehurt", SoundEvents.f_12434_);
    }

    @Override
    protected SoundEvent m_5592_() {
        return getSound("snakedying", SoundEvents.f_12433_);
    }

    @Override
    protected void m_7472_(DamageSource damageSource, int looting, boolean recentlyHit) {
        super.m_7472_(damageSource, looting, recentlyHit);
        // Each death caused by a player has a 35% chance to drop the egg item that matches the
        // snake's type.
        if (damageSource.m_7639_() instanceof Player && this.f_19796_.m_188501_() < 0.35F) {
            this.m_19998_(getMoCEggItemForType());
        }
    }

    private Item getMoCEggItemForType() {
        return switch (this.getSnakeType()) {
            case 1 -> ModItems.DARK_SNAKE_MOCEGG.get();
            case 2 -> ModItems.SPOTTED_SNAKE_MOCEGG.get();
            case 3 -> ModItems.ORANGE_SNAKE_MOCEGG.get();
            case 4 -> ModItems.GREEN_SNAKE_MOCEGG.get();
            case 5 -> ModItems.CORAL_SNAKE_MOCEGG.get();
            case 6 -> ModItems.COBRA_MOCEGG.get();
            case 7 -> ModItems.RATTLESNAKE_MOCEGG.get();
            case 8 -> ModItems.PYTHON_MOCEGG.get();
            // Type 0 is never seen here, because the getter reads it as 1. The default branch
            // gives the type 1 egg.
            default -> ModItems.DARK_SNAKE_MOCEGG.get();
        };
    }

    /**
     * Uses the vanilla sound whenever the mod's registry lookup returns null.
     */
    private static SoundEvent getSound(String name, SoundEvent fallback) {
        SoundEvent sound = ModSounds.get(name);
        return sound == null ? fallback : sound;
    }

    private boolean shouldAttackPlayer(@Nullable Entity target) {
        return target instanceof Player player && this.isPissed() && this.isNotScared();
    }

    /** Scared types (1 and 2) leave iguanas alone, as they leave players alone. */
    public boolean canHuntIguana() {
        return this.isNotScared();
    }

    /**
     * Types 1 and 2 count as scared. They never hiss, never get angry from being hit, and never
     * target players or count as near one.
     */
    private boolean isNotScared() {
        return this.getSnakeType() > 2;
    }

    public boolean isResting() {
        // Resting means no player nearby, being on the ground, and both checked velocity
        // components being under 0.01 in size.
        return !this.getNearPlayer() && this.m_20096_() && Math.abs(this.m_20184_().f_82479_) < 0.01D && Math.abs(this.m_20184_().f_82481_) < 0.01D;
    }

    public boolean isClimbing() {
        // Counts as climbing when the horizontal collision flag is set and the vertical velocity
        // is above 0.01.
        return this.f_19862_ && this.m_20184_().f_82480_ > 0.01D;
    }

    /**
     * Size is age × 0.01 × a per-type factor, kept within 0.3 to 1.5. A python (type 8) aged 80
     * gives 80 × 0.01 × 1.5 = 1.2. A coral snake (type 5) aged 40 gives 0.24, which is raised to
     * 0.3.
     */
    public float getSizeF() {
        float factor = 1.0F;
        if (this.getSnakeType() == 1 || this.getSnakeType() == 2) {
            factor = 0.8F;
        } else if (this.getSnakeType() == 5) {
            factor = 0.6F;
        } else if (this.getSnakeType() == 6) {
            factor = 1.1F;
        } else if (this.getSnakeType() == 7) {
            factor = 0.9F;
        } else if (this.getSnakeType() == 8) {
            factor = 1.5F;
        }
        return Mth.m_14036_(this.getSnakeAge() * 0.01F * factor, 0.3F, 1.5F);
    }

    /**
     * Types 3 to 7 are venomous. Types 1, 2 and 8 bite without poison.
     */
    private boolean isVenomous() {
        int type = this.getSnakeType();
        return type == 3 || type == 4 || type == 5 || type == 6 || type == 7;
    }

    public int getSnakeType() {
        int type = this.f_19804_.m_135370_(SNAKE_TYPE);
        return type == 0 ? 1 : type;
    }

    public void setSnakeType(int snakeType) {
        // The type is stored bounded to 1 to 8, so a missing or out-of-range value never stays at
        // 0.
        this.f_19804_.m_135381_(SNAKE_TYPE, Mth.m_14045_(snakeType, 1, 8));
    }

    private int getRawSnakeType() {
        return this.f_19804_.m_135370_(SNAKE_TYPE);
    }

    public int getSnakeAge() {
        return this.f_19804_.m_135370_(SNAKE_AGE);
    }

    public void setSnakeAge(int age) {
        // Age is bounded to 30 to 100, which keeps the size computation within its expected range.
        this.f_19804_.m_135381_(SNAKE_AGE, Mth.m_14045_(age, 30, 100));
    }

    public boolean isPissed() {
        return this.f_19804_.m_135370_(PISSED);
    }

    private void setPissed(boolean pissed) {
        this.f_19804_.m_135381_(PISSED, pissed);
    }

    public boolean getNearPlayer() {
        // This reads as true during a bite even if the stored flag is false.
        return this.f_19804_.m_135370_(NEAR_PLAYER) || this.isBiting();
    }

    private void setNearPlayer(boolean nearPlayer) {
        this.f_19804_.m_135381_(NEAR_PLAYER, nearPlayer);
    }

    public boolean isBiting() {
        return this.f_19804_.m_135370_(BITING);
    }

    private void setBiting(boolean biting) {
        this.f_19804_.m_135381_(BITING, biting);
    }

    public int getMovInt() {
        return this.f_19804_.m_135370_(MOVEMENT_VARIANT);
    }

    public float getTongue() {
        return this.tongue;
    }

    public float getMouth() {
        return this.mouth;
    }

    public float getRattle() {
        return this.rattle;
    }

    @Override
    public boolean isMoCTamed() {
        return this.f_19804_.m_135370_(TAMED);
    }

    @Override
    public void setMoCTamed(boolean tamed) {
        this.f_19804_.m_135381_(TAMED, tamed);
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
        // Tamed snakes stay when players are far away, and untamed ones may be removed.
        return !this.isMoCTamed();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saving goes through the getter, so an unset raw type is written as 1.
        tag.m_128405_("SnakeType", this.getSnakeType());
        tag.m_128405_("SnakeAge", this.getSnakeAge());
        tag.m_128379_("Pissed", this.isPissed());
        tag.m_128379_("Tamed", this.isMoCTamed());
        UUID ownerId = this.getMoCOwnerId();
        if (ownerId != null) {
            tag.m_128362_("Owner", ownerId);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing SnakeType tag reads as 0, which the setter bounds into the valid range. A
        // missing age gets a new random 50 to 99, and the owner is set only when the tag holds
        // one.
        this.setSnakeType(tag.m_128451_("SnakeType"));
        this.setSnakeAge(tag.m_128441_("SnakeAge") ? tag.m_128451_("SnakeAge") : 50 + this.f_19796_.m_188503_(50));
        this.setPissed(tag.m_128471_("Pissed"));
        this.setMoCTamed(tag.m_128471_("Tamed"));
        if (tag.m_128403_("Owner")) {
            this.setMoCOwnerId(tag.m_128342_("Owner"));
        }
    }
}
