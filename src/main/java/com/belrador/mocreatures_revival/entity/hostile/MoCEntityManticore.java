/*
 * Runs a flying hostile manticore whose variant, fixed at construction, picks its texture, sting,
 * egg type and death loot. Movement uses ManticoreFlight's move control and navigation, every move
 * is passed through MoCFlightDescent, and the stroll goal only picks spots 1 to 10 blocks above
 * the floor. Animation counters start either locally or from entity event bytes the server
 * broadcasts, so the byte handler keeps client counters in step with server decisions. Natural
 * spawning follows lair rules or the Wraith rules depending on variant and biome. Saves carry a
 * marker so older base attribute values are migrated only once.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import com.belrador.mocreatures_revival.MoCAurorianCompat;
import com.belrador.mocreatures_revival.MoCGoodNightsSleepCompat;
import com.belrador.mocreatures_revival.MoCPopulationManager;
import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.ManticoreFlight;
import com.belrador.mocreatures_revival.entity.ManticoreSting;
import com.belrador.mocreatures_revival.entity.MoCFlightDescent;
import com.belrador.mocreatures_revival.entity.MoCMountInteractions;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

public class MoCEntityManticore extends Monster {
   /**
    * Biome key used both by the lair spawn-rule choice and by the crowding check that limits plain
    * manticores in that biome.
    */
   private static final ResourceKey<Biome> OGRE_LAIR_BIOME = ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("mo_creatures_revival", "ogre_lair"));

   /**
    * Animation counters share one pattern: 0 means idle, a positive value counts up each tick and
    * resets to 0 once past its limit (mouth 30, tail 8, wing 20).
    */
   public int mouthCounter;
   public int tailCounter;
   public int wingFlapCounter;
   /**
    * The poison window lasts until poisonTimer passes 50; the tail swing uses its first 15 ticks
    * and another sting cannot start while it is open.
    */
   private boolean poisoning;
   private int poisonTimer;
   /**
    * Fixed per instance, so subclasses choose the variant through the protected constructor.
    */
   private final MoCEntityManticore.ManticoreVariant variant;

   public MoCEntityManticore(EntityType<? extends MoCEntityManticore> type, Level level) {
      // Entity types built through this public constructor are always fire manticores.
      this(type, level, MoCEntityManticore.ManticoreVariant.FIRE);
   }

   protected MoCEntityManticore(EntityType<? extends MoCEntityManticore> type, Level level, MoCEntityManticore.ManticoreVariant variant) {
      super(type, level);
      this.variant = variant;
      // Experience reward on death.
      this.f_21364_ = 5;
      // The flight move control is installed here and paired with the flight navigation from the
      // navigation factory below; changing one without the other would mix flying and ground
      // pathing.
      this.f_21342_ = ManticoreFlight.create(this);
   }

   @Override
   protected PathNavigation m_6037_(Level level) {
      return ManticoreFlight.navigation(this, level);
   }

   /**
    * petSubType feeds ManticoreSting.apply through getManticoreSubType, and eggType is exposed
    * through getManticoreEggType.
    */
   public static enum ManticoreVariant {
      FIRE("manticore_fire", 1, 62),
      DARK("manticore_dark", 2, 63),
      FROST("manticore_frost", 3, 64),
      TOXIC("manticore_toxic", 4, 65),
      PLAIN("manticore_plain", 5, 66);

      private final String texture;
      private final int petSubType;
      private final int eggType;

      private ManticoreVariant(String texture, int petSubType, int eggType) {
         this.texture = texture;
         this.petSubType = petSubType;
         this.eggType = eggType;
      }

      public ResourceLocation texture() {
         // FROST gives mo_creatures_revival:textures/models/manticore_frost.png; a new location
         // object is built on each call.
         return new ResourceLocation("mo_creatures_revival", "textures/models/" + this.texture + ".png");
      }

      public int petSubType() {
         return this.petSubType;
      }

      public int eggType() {
         return this.eggType;
      }
   }

   @Override
   public ItemStack m_142340_() {
      // The picked item is the same generic spawn egg for every variant.
      return new ItemStack(ModItems.MANTICORE_SPAWN_EGG.get());
   }

   public static AttributeSupplier.Builder createAttributes() {
      // Base attributes for all variants; the literal values also appear as migration targets in
      // the NBT load method, so keep both in step.
      return Mob.m_21552_()
            .m_22268_(Attributes.f_22276_, 40.0)
            .m_22268_(Attributes.f_22279_, 0.4)
            .m_22268_(Attributes.f_22277_, 16.0)
            .m_22268_(Attributes.f_22281_, 6.0)
            .m_22268_(Attributes.f_22282_, 0.0)
            .m_22268_(Attributes.f_22284_, 0.0)
            .m_22268_(Attributes.f_22278_, 0.0);
   }

   public static boolean checkManticoreSpawnRules(
      EntityType<? extends Monster> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random
   ) {
      // Inside a lair the standard monster check applies; everywhere else the Wraith spawn check
      // decides.
      return usesLairSpawnRules(type, level, pos)
         ? Monster.m_219019_(type, level, reason, pos, random)
         : MoCEntityWraith.canSpawn(type, level, reason, pos, random);
   }

   /**
    * Plain manticore in the ogre lair gives true; plain, toxic or dark in an Aurorian location
    * gives true; fire and frost always give false.
    */
   private static boolean usesLairSpawnRules(EntityType<?> type, LevelAccessor level, BlockPos pos) {
      boolean plain = type == ModEntities.PLAIN_MANTICORE.get();
      if (plain && level.m_204166_(pos).m_203565_(OGRE_LAIR_BIOME)) {
         return true;
      }
      return (plain || type == ModEntities.TOXIC_MANTICORE.get() || type == ModEntities.DARK_MANTICORE.get())
         && MoCAurorianCompat.isAurorian(level, pos);
   }

   @Override
   public boolean m_5545_(LevelAccessor level, MobSpawnType reason) {
      // Spawn eggs skip every other condition below.
      if (reason == MobSpawnType.SPAWN_EGG) {
         return true;
      }
      // A natural plain manticore in the ogre lair is refused when another plain manticore that
      // counts toward population sits inside its box grown by 40 blocks horizontally and 24
      // vertically, so the lair keeps them spread out.
      if (reason == MobSpawnType.NATURAL
         && this.m_6095_() == ModEntities.PLAIN_MANTICORE.get()
         && level.m_204166_(this.m_20183_()).m_203565_(OGRE_LAIR_BIOME)
         && !level.m_6443_(
               MoCEntityPlainManticore.class,
               this.m_20191_().m_82377_(40.0, 24.0, 40.0),
               manticore -> manticore != this && MoCPopulationManager.countsTowardsPopulation(manticore)
            )
            .isEmpty()) {
         return false;
      }
      // In nightmare biomes or lair locations only peaceful difficulty blocks the spawn, skipping
      // the superclass check.
      if (MoCGoodNightsSleepCompat.isNightmareBiome(level, this.m_20183_()) || usesLairSpawnRules(this.m_6095_(), level, this.m_20183_())) {
         return level.m_46791_() != Difficulty.PEACEFUL;
      }
      return super.m_5545_(level, reason);
   }

   protected void m_8099_() {
      this.f_21345_.m_25352_(0, new FloatGoal(this));
      this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0, true));
      // Wander goal with interval 80 whose target picker keeps the manticore hovering low.
      this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 1.0, 80) {
         @Override
         protected Vec3 m_7037_() {
            // Tries up to 10 random positions within 10 blocks; a candidate is kept only if it
            // lies 1 to 10 blocks above the floor, and returning null skips this stroll.
            for (int i = 0; i < 10; i++) {
               Vec3 candidate = DefaultRandomPos.m_148403_(MoCEntityManticore.this, 10, 10);
               if (candidate == null) {
                  continue;
               }

               int height = ManticoreFlight.distanceToFloor(MoCEntityManticore.this, BlockPos.m_274446_(candidate));
               if (height >= 1 && height <= 10) {
                  return candidate;
               }
            }
            return null;
         }
      });
      this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
      this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
      // Retaliation runs before player targeting.
      this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
      this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
   }

   @Nullable
   @Override
   public SpawnGroupData m_6518_(
      ServerLevelAccessor level,
      DifficultyInstance difficulty,
      MobSpawnType reason,
      @Nullable SpawnGroupData spawnData,
      @Nullable CompoundTag dataTag
   ) {
      spawnData = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
      // Health is set to maximum after the superclass finishes spawn setup, so spawned manticores
      // start at full health.
      this.m_21153_(this.m_21233_());
      return spawnData;
   }

   @Override
   public void m_8107_() {
      super.m_8107_();
      // Mouth and tail counters advance only on the client; the tail starts on a 1-in-200 roll
      // each tick.
      if (this.m_9236_().f_46443_) {
         if (this.mouthCounter > 0 && ++this.mouthCounter > 30) {
            this.mouthCounter = 0;
         }

         if (this.f_19796_.m_188503_(200) == 0) {
            this.tailCounter = 1;
         }

         if (this.tailCounter > 0 && ++this.tailCounter > 8) {
            this.tailCounter = 0;
         }
      }

      // The wing counter runs on both sides, since event 80 starts it on clients too.
      if (this.wingFlapCounter > 0 && ++this.wingFlapCounter > 20) {
         this.wingFlapCounter = 0;
      }

      // The flap sound plays once per flap, when the server counter reaches 5.
      if (!this.m_9236_().f_46443_ && this.wingFlapCounter == 5) {
         this.playSoundOrFallback("wingflap", SoundEvents.f_11893_);
      }

      // While airborne and not flapping, the server starts a flap with a 1-in-5 chance each tick.
      if (!this.m_9236_().f_46443_ && this.isOnAir() && this.wingFlapCounter == 0 && this.f_19796_.m_188503_(5) == 0) {
         this.wingFlap();
      }

      // About once per 200 ticks an unridden manticore asks MoCMountInteractions to look for a
      // rider.
      if (!this.m_9236_().f_46443_ && !this.m_20160_() && this.f_19796_.m_188503_(200) == 0) {
         MoCMountInteractions.findRider(this);
      }

      // Starting from 0 the timer resets on the tick it reaches 51, ending the poison window on
      // both sides.
      if (this.poisoning && ++this.poisonTimer > 50) {
         this.poisonTimer = 0;
         this.poisoning = false;
      }
   }

   @Override
   public boolean m_7327_(Entity target) {
      // Extra effects run only on the server after a hit that landed on a living target.
      boolean hurt = super.m_7327_(target);
      if (hurt && !this.m_9236_().f_46443_ && target instanceof LivingEntity living) {
         // A 1-in-5 roll outside an open poison window stings; every other landed hit plays the
         // bite animation instead.
         if (!this.poisoning && this.f_19796_.m_188503_(5) == 0) {
            this.poisoning = true;
            this.poisonTimer = 0;
            // Event 81 opens the poison window on clients, matching the handler below.
            this.m_9236_().m_7605_(this, (byte)81);
            this.playSoundOrFallback("scorpionsting", SoundEvents.f_12434_);
            ManticoreSting.apply(this.getManticoreSubType(), living, this);
         } else {
            this.mouthCounter = 1;
            // Event 82 starts the client mouth animation.
            this.m_9236_().m_7605_(this, (byte)82);
         }
      }

      return hurt;
   }

   public void wingFlap() {
      // Calls during an active flap do nothing, so the flap is never restarted mid-cycle.
      if (this.wingFlapCounter == 0) {
         this.wingFlapCounter = 1;
         if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_7605_(this, (byte)80);
         }
      }
   }

   @Override
   public void m_7822_(byte event) {
      // Each event byte mirrors one server-side trigger: 80 wing flap, 81 poison window, 82 mouth.
      if (event == 80) {
         this.wingFlapCounter = 1;
      } else if (event == 81) {
         this.poisoning = true;
         this.poisonTimer = 0;
      } else if (event == 82) {
         this.mouthCounter = 1;
      } else {
         super.m_7822_(event);
      }
   }

   /**
    * Server only; at most one nearby zombie, skeleton or silver skeleton that is not already
    * riding, found in a box grown by 4, 2, 4, is mounted.
    */
   public void findNearbyMonsterRider() {
      if (this.m_9236_().f_46443_ || this.m_20160_()) {
         return;
      }

      for (Entity candidate : this.m_9236_().m_45933_(this, this.m_20191_().m_82377_(4.0, 2.0, 4.0))) {
         if (!candidate.m_20159_() && (candidate instanceof Zombie || candidate instanceof Skeleton || candidate instanceof MoCEntitySilverSkeleton)) {
            candidate.m_20329_(this);
            break;
         }
      }
   }

   @Override
   public double m_6048_() {
      // For a 2-block-tall box this gives 2 × 0.75 − 0.1 = 1.4.
      return (double)this.m_20206_() * 0.75 - 0.1;
   }

   /**
    * Places the rider 0.1 blocks along the body yaw and turns it to the manticore's yaw.
    */
   protected void m_19956_(Entity passenger, Entity.MoveFunction callback) {
      if (this.m_20363_(passenger)) {
         double yaw = Math.toRadians(this.f_20883_);
         callback.m_20372_(
            passenger,
            this.m_20185_() - 0.1 * Math.sin(yaw),
            this.m_20186_() + this.m_6048_() + passenger.m_6049_(),
            this.m_20189_() + 0.1 * Math.cos(yaw)
         );
         passenger.m_146922_(this.m_146908_());
      }
   }

   @Override
   public boolean m_5825_() {
      // Always true, so the manticore takes no fire damage.
      return true;
   }

   @Override
   public void m_7380_(CompoundTag nbt) {
      super.m_7380_(nbt);
      // Written on every save; loads lacking it are treated as older data by the migration below.
      nbt.m_128379_("Manticore112Stats", true);
   }

   @Override
   public void m_7378_(CompoundTag nbt) {
      super.m_7378_(nbt);
      // Older saves still carry the previous base attribute values; move them to the current ones.
      if (!nbt.m_128471_("Manticore112Stats")) {
         // Exact equality means only untouched old defaults are rewritten; any other base value is
         // left as it is.
         if (this.m_21051_(Attributes.f_22279_).m_22115_() == 0.35) {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.4);
         }

         if (this.m_21051_(Attributes.f_22277_).m_22115_() == 32.0) {
            this.m_21051_(Attributes.f_22277_).m_22100_(16.0);
         }

         if (this.m_21051_(Attributes.f_22281_).m_22115_() == 7.0) {
            this.m_21051_(Attributes.f_22281_).m_22100_(6.0);
         }

         if (this.m_21051_(Attributes.f_22284_).m_22115_() == 4.0) {
            this.m_21051_(Attributes.f_22284_).m_22100_(0.0);
         }

         if (this.m_21051_(Attributes.f_22278_).m_22115_() == 0.35) {
            this.m_21051_(Attributes.f_22278_).m_22100_(0.0);
         }
      }
   }

   public boolean isOnAir() {
      // Airborne means the block 0.2 below the feet is air; standing on a block edge over air also
      // counts.
      BlockPos pos = BlockPos.m_274561_(this.m_20185_(), this.m_20186_() - 0.2, this.m_20189_());
      return this.m_9236_().m_46859_(pos);
   }

   public boolean swingingTail() {
      // True only for the first 15 ticks of the poison window.
      return this.poisoning && this.poisonTimer < 15;
   }

   public MoCEntityManticore.ManticoreVariant getManticoreVariant() {
      return this.variant;
   }

   public ResourceLocation getManticoreTexture() {
      return this.variant.texture();
   }

   @Override
   protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
      super.m_7472_(source, looting, recentlyHit);
      // One 25% roll drops a variant egg; otherwise chitin or, on a further 25% roll, a sting is
      // dropped.
      if (this.f_19796_.m_188503_(100) < 25) {
         RegistryObject<Item> egg = switch (this.variant) {
            case FIRE -> ModItems.FIRE_MANTICORE_MOCEGG;
            case DARK -> ModItems.DARK_MANTICORE_MOCEGG;
            case FROST -> ModItems.FROST_MANTICORE_MOCEGG;
            case TOXIC -> ModItems.TOXIC_MANTICORE_MOCEGG;
            case PLAIN -> ModItems.PLAIN_MANTICORE_MOCEGG;
         };
         this.m_19998_(egg.get());
      } else {
         boolean sting = this.f_19796_.m_188503_(100) < 25;
         String item = switch (this.variant) {
            case FIRE -> sting ? "scorpstingnether" : "chitinnether";
            case DARK -> sting ? "scorpstingcave" : "chitinblack";
            case FROST -> sting ? "scorpstingfrost" : "chitinfrost";
            case TOXIC, PLAIN -> sting ? "scorpstingdirt" : "chitin";
         };
         // Base 0 to 2 items plus 0 to looting more; looting 2 gives 0 to 4 in all, and a count of
         // zero drops nothing.
         int count = this.f_19796_.m_188503_(3) + (looting > 0 ? this.f_19796_.m_188503_(looting + 1) : 0);

         for (int i = 0; i < count; i++) {
            // Items are looked up by name in the legacy item map.
            this.m_19998_(ModItems.LEGACY_ITEMS.get(item).get());
         }
      }
   }

   public int getManticoreEggType() {
      return this.variant.eggType();
   }

   public int getManticoreSubType() {
      return this.variant.petSubType();
   }

   @Override
   public boolean m_142535_(float distance, float damageMultiplier, DamageSource source) {
      // Returning false means falls never deal damage.
      return false;
   }

   @Override
   public float m_6431_(Pose pose, EntityDimensions dimensions) {
      // Eye height is 94.5% of the current dimensions' height.
      return dimensions.f_20378_ * 0.945F;
   }

   @Override
   protected SoundEvent m_7515_() {
      // Each of the ambient, hurt and death sound lookups also restarts the mouth animation.
      this.mouthCounter = 1;
      return soundOrFallback("liongrunt", SoundEvents.f_12280_);
   }

   @Override
   protected SoundEvent m_7975_(DamageSource source) {
      this.mouthCounter = 1;
      return soundOrFallback("lionhurt", SoundEvents.f_12283_);
   }

   @Override
   protected SoundEvent m_5592_() {
      this.mouthCounter = 1;
      return soundOrFallback("liondeath", SoundEvents.f_12282_);
   }

   private void playSoundOrFallback(String name, SoundEvent fallback) {
      this.m_5496_(soundOrFallback(name, fallback), 1.0F, 1.0F);
   }

   private static SoundEvent soundOrFallback(String name, SoundEvent fallback) {
      SoundEvent sound = ModSounds.get(name);
      // A missing mod sound falls back to the given vanilla sound.
      return sound == null ? fallback : sound;
   }

   @Override
   public void m_6478_(MoverType type, Vec3 movement) {
      // Every move vector is first limited by MoCFlightDescent before the normal movement runs.
      super.m_6478_(type, MoCFlightDescent.limit(this, type, movement, true));
   }
}
