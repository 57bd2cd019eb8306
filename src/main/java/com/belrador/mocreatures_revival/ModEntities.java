/*
 * Declares the mod's entity types in one DeferredRegister under the "mo_creatures_revival"
 * namespace, and builds an attribute set for the living ones. Each dedicated field pairs a
 * registry id with a constructor reference, a spawn category and a builder chain. The static
 * initializer then walks the LEGACY_MOB_DEFS table: registerLegacyMob adds a generic registration,
 * with a factory picked by legacyFactory, only for ids that no dedicated field already claims, and
 * records each one in LEGACY_MOBS. register(bus) attaches the register to the event bus.
 * registerEntityAttributes later reads the filled RegistryObjects, including every LEGACY_MOBS
 * entry, and hands each living type its attribute set.
 */
package com.belrador.mocreatures_revival;

import com.belrador.mocreatures_revival.entity.LegacyMoCMob;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityAnt;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityBee;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityButterfly;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityCrab;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityCricket;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityDragonfly;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityFirefly;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityFly;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityFlyLarva;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityInsect;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityMaggot;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityRoach;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntitySnail;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityAnchovy;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityAngelFish;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityAngler;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityBass;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityClownFish;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityCod;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityDolphin;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityFishy;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityGoldFish;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityHippoTang;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityJellyFish;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityManderin;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityMantaRay;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityMediumFish;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityPiranha;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityRay;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntitySalmon;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityShark;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntitySmallFish;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityStingRay;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityCaveOgre;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityCaveScorpion;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityDarkManticore;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityDirtScorpion;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityFireManticore;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityFireOgre;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityFireScorpion;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityFlameWraith;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityFrostManticore;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityFrostScorpion;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityGolem;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityGreenOgre;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityHellRat;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityHorseMob;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityManticore;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityMiniGolem;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityOgre;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityPetScorpion;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityPlainManticore;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityRat;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityScorpion;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntitySilverSkeleton;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityToxicManticore;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityUndeadCrab;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityUndeadScorpion;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityWWolf;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityWerewolf;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityWraith;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityZombieCrab;
import com.belrador.mocreatures_revival.entity.item.MoCEntityEgg;
import com.belrador.mocreatures_revival.entity.item.MoCEntityFishBowl;
import com.belrador.mocreatures_revival.entity.item.MoCEntityKittyBed;
import com.belrador.mocreatures_revival.entity.item.MoCEntityLitterBox;
import com.belrador.mocreatures_revival.entity.item.MoCEntityRope;
import com.belrador.mocreatures_revival.entity.item.MoCEntityRopeKnot;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityBear;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityBigCat;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityBird;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityBlackBear;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityBoar;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityBunny;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityCrocodile;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityDeer;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityDonkey;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityDuck;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityElephant;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityEnt;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityFox;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityGoat;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityGrizzlyBear;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityHorse;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityIguana;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityKitty;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityKomodo;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityManticorePet;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityMouse;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityMule;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityOstrich;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityPandaBear;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityPolarBear;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityRaccoon;
import com.belrador.mocreatures_revival.entity.passive.MoCEntitySnake;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityTurkey;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityTurtle;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityWyvern;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityZebra;
import com.belrador.mocreatures_revival.entity.projectile.DuckEggProjectile;
import com.belrador.mocreatures_revival.entity.projectile.GolemRockProjectile;
import com.belrador.mocreatures_revival.entity.projectile.MagicStaffProjectile;
import com.belrador.mocreatures_revival.entity.projectile.TurkeyEggProjectile;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityType.Builder;
import net.minecraft.world.entity.EntityType.EntityFactory;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * All members are static, and no code here creates an instance. Every registration field, and the
 * legacy loop in the static block, runs while the class initializes. So the first touch of any
 * static member, such as the call to register(bus), queues every entry in ENTITY_TYPES at once.
 * Later calls add nothing more.
 */
public class ModEntities {
   /**
    * The namespace literal here is repeated in every ResourceLocation.fromNamespaceAndPath call
    * below. If it changes in one place, the string passed to m_20712_ names a different namespace
    * from the one the entry is registered under.
    */
   public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "mo_creatures_revival");
   /**
    * register hands back a RegistryObject at once, but the lambda is only a Supplier.
    * DeferredRegister runs it later, during registration, so neither the builder chain nor the
    * constructor reference is evaluated at class load. The id appears twice in each entry, as
    * register's name and as the path given to m_20712_. Both strings must be edited together.
    */
   public static final RegistryObject<EntityType<MoCEntityDuck>> DUCK = ENTITY_TYPES.register("duck", () -> {
      // Among the dedicated fields, m_20720_ follows m_20704_ on the FAUNA entries only. HOSTILE,
      // INSECTS, CAVE, AQUATIC and MISC entries skip it. ResourceLocation.toString joins namespace
      // and path with a colon, so m_20712_ receives "mo_creatures_revival:duck" here.
      return Builder.m_20704_(MoCEntityDuck::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(0.4F, 0.7F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "duck").toString());
   });
   /**
    * Duck, bird, boar and deer have no row in LEGACY_MOB_DEFS, so this field is the only place
    * their category and the numbers passed to m_20699_ are set.
    */
   public static final RegistryObject<EntityType<MoCEntityBird>> BIRD = ENTITY_TYPES.register("bird", () -> {
      return Builder.m_20704_(MoCEntityBird::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(0.5F, 0.9F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "bird").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityBoar>> BOAR = ENTITY_TYPES.register("boar", () -> {
      return Builder.m_20704_(MoCEntityBoar::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(0.9F, 0.9F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "boar").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityBunny>> BUNNY = ENTITY_TYPES.register("bunny", () -> {
      return Builder.m_20704_(MoCEntityBunny::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(0.5F, 0.5F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "bunny").toString());
   });
   /**
    * Deer uses 0.9F/1.425F, and its attributes come from MoCEntityDeer.createAttributes in
    * registerEntityAttributes.
    */
   public static final RegistryObject<EntityType<MoCEntityDeer>> DEER = ENTITY_TYPES.register("deer", () -> {
      return Builder.m_20704_(MoCEntityDeer::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(0.9F, 1.425F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "deer").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityFox>> FOX = ENTITY_TYPES.register("fox", () -> {
      return Builder.m_20704_(MoCEntityFox::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(0.7F, 0.85F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "fox").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityRaccoon>> RACCOON = ENTITY_TYPES.register("raccoon", () -> {
      return Builder.m_20704_(MoCEntityRaccoon::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(0.5F, 0.6F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "raccoon").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityGoat>> GOAT = ENTITY_TYPES.register("goat", () -> {
      return Builder.m_20704_(MoCEntityGoat::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(0.8F, 1.0F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "goat").toString());
   });
   /**
    * The "ent" row in LEGACY_MOB_DEFS repeats 1.4F/7.0F, but registerLegacyMob skips that id, so
    * this chain is the one that runs. 7.0F is the largest second argument to m_20699_ in the
    * class.
    */
   public static final RegistryObject<EntityType<MoCEntityEnt>> ENT = ENTITY_TYPES.register("ent", () -> {
      return Builder.m_20704_(MoCEntityEnt::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(1.4F, 7.0F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "ent").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityTurtle>> TURTLE = ENTITY_TYPES.register("turtle", () -> {
      return Builder.m_20704_(MoCEntityTurtle::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(0.6F, 0.425F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "turtle").toString());
   });
   /**
    * The field is typed EntityType<MoCEntityBear>, while the factory builds MoCEntityBlackBear.
    * The four bear fields share this base type, and registerEntityAttributes gives all four the
    * same MoCEntityBear.createAttributes set. Anything that differs between bear kinds therefore
    * cannot come from attributes registered here.
    */
   public static final RegistryObject<EntityType<MoCEntityBear>> BLACK_BEAR = ENTITY_TYPES.register("blackbear", () -> {
      // The explicit <MoCEntityBear> type argument fixes the builder's type parameter to the base
      // class. The resulting EntityType then matches the field's declared type, while the
      // constructor reference still produces the subclass instance.
      return Builder.<MoCEntityBear>m_20704_(MoCEntityBlackBear::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(0.85F, 1.175F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "blackbear").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityBear>> GRIZZLY_BEAR = ENTITY_TYPES.register("grizzlybear", () -> {
      return Builder.<MoCEntityBear>m_20704_(MoCEntityGrizzlyBear::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(1.125F, 1.57F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "grizzlybear").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityBear>> PANDA_BEAR = ENTITY_TYPES.register("pandabear", () -> {
      return Builder.<MoCEntityBear>m_20704_(MoCEntityPandaBear::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(0.8F, 1.05F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "pandabear").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityBear>> WILD_POLAR_BEAR = ENTITY_TYPES.register("wildpolarbear", () -> {
      // "wildpolarbear" is both this registry name and a skipped row in LEGACY_MOB_DEFS with the
      // same 1.5F/1.834F. Renaming this id without also editing the skip list would make the
      // legacy loop register a second, generic "wildpolarbear".
      return Builder.<MoCEntityBear>m_20704_(MoCEntityPolarBear::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(1.5F, 1.834F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "wildpolarbear").toString());
   });
   public static final RegistryObject<EntityType<MoCEntitySnake>> SNAKE = ENTITY_TYPES.register("snake", () -> {
      return Builder.m_20704_(MoCEntitySnake::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(1.4F, 0.5F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "snake").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityCrocodile>> CROCODILE = ENTITY_TYPES.register("crocodile", () -> {
      return Builder.m_20704_(MoCEntityCrocodile::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(1.4F, 0.6F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "crocodile").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityKomodo>> KOMODO_DRAGON = ENTITY_TYPES.register("komododragon", () -> {
      return Builder.m_20704_(MoCEntityKomodo::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(1.6F, 0.5F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "komododragon").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityIguana>> IGUANA = ENTITY_TYPES.register("iguana", () -> {
      return Builder.m_20704_(MoCEntityIguana::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(0.95F, 0.32F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "iguana").toString());
   });
   /**
    * This is the first non-FAUNA entry, so no m_20720_ call appears. Silver skeleton, wraith and
    * flame wraith have no LEGACY_MOB_DEFS row.
    */
   public static final RegistryObject<EntityType<MoCEntitySilverSkeleton>> SILVER_SKELETON = ENTITY_TYPES.register("silverskeleton", () -> {
      return Builder.m_20704_(MoCEntitySilverSkeleton::new, MoCSpawnCategories.HOSTILE).m_20699_(0.6F, 1.95F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "silverskeleton").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityWraith>> WRAITH = ENTITY_TYPES.register("wraith", () -> {
      return Builder.m_20704_(MoCEntityWraith::new, MoCSpawnCategories.HOSTILE).m_20699_(1.5F, 1.5F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "wraith").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityFlameWraith>> FLAME_WRAITH = ENTITY_TYPES.register("flamewraith", () -> {
      // m_20719_ appears only in this chain and in FIRE_OGRE's. No other entry, dedicated or
      // legacy, calls it.
      return Builder.m_20704_(MoCEntityFlameWraith::new, MoCSpawnCategories.HOSTILE).m_20719_().m_20699_(1.5F, 1.5F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "flamewraith").toString());
   });
   /**
    * The "rat" row in LEGACY_MOB_DEFS lists MobCategory.MONSTER with 0.58F/0.455F. Because
    * registerLegacyMob skips "rat", the HOSTILE category and 0.5F/0.5F written here are what take
    * effect.
    */
   public static final RegistryObject<EntityType<MoCEntityRat>> RAT = ENTITY_TYPES.register("rat", () -> {
      return Builder.m_20704_(MoCEntityRat::new, MoCSpawnCategories.HOSTILE).m_20699_(0.5F, 0.5F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "rat").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityWWolf>> WWOLF = ENTITY_TYPES.register("wwolf", () -> {
      return Builder.m_20704_(MoCEntityWWolf::new, MoCSpawnCategories.HOSTILE).m_20699_(0.9F, 1.3F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "wwolf").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityWerewolf>> WEREWOLF = ENTITY_TYPES.register("werewolf", () -> {
      return Builder.m_20704_(MoCEntityWerewolf::new, MoCSpawnCategories.HOSTILE).m_20699_(0.9F, 1.8F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "werewolf").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityHellRat>> HELL_RAT = ENTITY_TYPES.register("hellrat", () -> {
      return Builder.m_20704_(MoCEntityHellRat::new, MoCSpawnCategories.HOSTILE).m_20699_(0.7F, 0.65F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "hellrat").toString());
   });
   /**
    * Mouse sits among the hostile entries in source order but uses FAUNA and therefore calls
    * m_20720_. The mouse row in the legacy table (0.45F/0.3F) is skipped.
    */
   public static final RegistryObject<EntityType<MoCEntityMouse>> MOUSE = ENTITY_TYPES.register("mouse", () -> {
      return Builder.m_20704_(MoCEntityMouse::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(0.3F, 0.3F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "mouse").toString());
   });
   /**
    * The four ogre fields share 1.8F/3.05F. Green, fire and plain ogre take
    * MoCEntityOgre.createAttributes, while CAVE_OGRE gets its own MoCEntityCaveOgre set.
    */
   public static final RegistryObject<EntityType<MoCEntityGreenOgre>> GREEN_OGRE = ENTITY_TYPES.register("greenogre", () -> {
      return Builder.m_20704_(MoCEntityGreenOgre::new, MoCSpawnCategories.HOSTILE).m_20699_(1.8F, 3.05F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "greenogre").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityFireOgre>> FIRE_OGRE = ENTITY_TYPES.register("fireogre", () -> {
      return Builder.m_20704_(MoCEntityFireOgre::new, MoCSpawnCategories.HOSTILE).m_20719_().m_20699_(1.8F, 3.05F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "fireogre").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityCaveOgre>> CAVE_OGRE = ENTITY_TYPES.register("caveogre", () -> {
      // This is the only entry that uses MoCSpawnCategories.CAVE. The "caveogre" legacy row's
      // MobCategory.MONSTER is ignored because that id is skipped.
      return Builder.m_20704_(MoCEntityCaveOgre::new, MoCSpawnCategories.CAVE).m_20699_(1.8F, 3.05F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "caveogre").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityOgre>> OGRE = ENTITY_TYPES.register("ogre", () -> {
      return Builder.m_20704_(MoCEntityOgre::new, MoCSpawnCategories.HOSTILE).m_20699_(1.8F, 3.05F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "ogre").toString());
   });
   /**
    * The INSECTS entries from snail through fly larva never call m_20720_. Each is also named in
    * registerLegacyMob's skip list or absent from the table, so none is registered twice.
    */
   public static final RegistryObject<EntityType<MoCEntitySnail>> SNAIL = ENTITY_TYPES.register("snail", () -> {
      return Builder.m_20704_(MoCEntitySnail::new, MoCSpawnCategories.INSECTS).m_20699_(0.2F, 0.2F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "snail").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityBee>> BEE = ENTITY_TYPES.register("bee", () -> {
      return Builder.m_20704_(MoCEntityBee::new, MoCSpawnCategories.INSECTS).m_20699_(0.2F, 0.2F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "bee").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityAnt>> ANT = ENTITY_TYPES.register("ant", () -> {
      return Builder.m_20704_(MoCEntityAnt::new, MoCSpawnCategories.INSECTS).m_20699_(0.2F, 0.2F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "ant").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityFly>> FLY = ENTITY_TYPES.register("fly", () -> {
      return Builder.m_20704_(MoCEntityFly::new, MoCSpawnCategories.INSECTS).m_20699_(0.2F, 0.2F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "fly").toString());
   });
   /**
    * Firefly, cricket and dragonfly have their own classes as factories, but
    * registerEntityAttributes gives all three MoCEntityInsect.createAttributes.
    */
   public static final RegistryObject<EntityType<MoCEntityFirefly>> FIREFLY = ENTITY_TYPES.register("firefly", () -> {
      return Builder.m_20704_(MoCEntityFirefly::new, MoCSpawnCategories.INSECTS).m_20699_(0.3F, 0.3F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "firefly").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityCricket>> CRICKET = ENTITY_TYPES.register("cricket", () -> {
      return Builder.m_20704_(MoCEntityCricket::new, MoCSpawnCategories.INSECTS).m_20699_(0.3F, 0.3F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "cricket").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityDragonfly>> DRAGONFLY = ENTITY_TYPES.register("dragonfly", () -> {
      return Builder.m_20704_(MoCEntityDragonfly::new, MoCSpawnCategories.INSECTS).m_20699_(0.5F, 0.3F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "dragonfly").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityButterfly>> BUTTERFLY = ENTITY_TYPES.register("butterfly", () -> {
      return Builder.m_20704_(MoCEntityButterfly::new, MoCSpawnCategories.INSECTS).m_20699_(0.5F, 0.3F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "butterfly").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityMaggot>> MAGGOT = ENTITY_TYPES.register("maggot", () -> {
      return Builder.m_20704_(MoCEntityMaggot::new, MoCSpawnCategories.INSECTS).m_20699_(0.3F, 0.3F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "maggot").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityRoach>> ROACH = ENTITY_TYPES.register("roach", () -> {
      return Builder.m_20704_(MoCEntityRoach::new, MoCSpawnCategories.INSECTS).m_20699_(0.3F, 0.3F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "roach").toString());
   });
   /**
    * Crab has no LEGACY_MOB_DEFS row. It shares its m_20699_ arguments with ZOMBIE_CRAB and
    * UNDEAD_CRAB, and each of the three gets attributes from its own class.
    */
   public static final RegistryObject<EntityType<MoCEntityCrab>> CRAB = ENTITY_TYPES.register("crab", () -> {
      return Builder.m_20704_(MoCEntityCrab::new, MoCSpawnCategories.INSECTS).m_20699_(0.45F, 0.3F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "crab").toString());
   });
   /**
    * The registry id contains an underscore, unlike most ids here. It must be spelled exactly
    * "zombie_crab" wherever the id is referenced. This entry uses the same 0.45F/0.3F passed to
    * m_20699_ as CRAB, but with MoCSpawnCategories.HOSTILE instead of AMBIENT.
    */
   public static final RegistryObject<EntityType<MoCEntityZombieCrab>> ZOMBIE_CRAB = ENTITY_TYPES.register("zombie_crab", () -> {
      return Builder.m_20704_(MoCEntityZombieCrab::new, MoCSpawnCategories.HOSTILE).m_20699_(0.45F, 0.3F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "zombie_crab").toString());
   });
   // The crab that a tamed crab turns into with undead essence. Same size and category as ZOMBIE_CRAB.
   public static final RegistryObject<EntityType<MoCEntityUndeadCrab>> UNDEAD_CRAB = ENTITY_TYPES.register("undead_crab", () -> {
      return Builder.m_20704_(MoCEntityUndeadCrab::new, MoCSpawnCategories.HOSTILE).m_20699_(0.45F, 0.3F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "undead_crab").toString());
   });
   /**
    * The id uses an underscore like the crab variants. registerEntityAttributes gives this type
    * MoCEntityMaggot's attribute set rather than one from MoCEntityFlyLarva.
    */
   public static final RegistryObject<EntityType<MoCEntityFlyLarva>> FLY_LARVA = ENTITY_TYPES.register("fly_larva", () -> {
      return Builder.m_20704_(MoCEntityFlyLarva::new, MoCSpawnCategories.INSECTS).m_20699_(0.3F, 0.3F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "fly_larva").toString());
   });
   /**
    * The AQUATIC entries use no m_20720_. Their attributes come from the fish classes' m_27495_
    * rather than createAttributes, except for shark and the three rays, which use
    * createAttributes.
    */
   public static final RegistryObject<EntityType<MoCEntityFishy>> FISHY = ENTITY_TYPES.register("fishy", () -> {
      return Builder.m_20704_(MoCEntityFishy::new, MoCSpawnCategories.AQUATIC).m_20699_(0.3F, 0.3F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "fishy").toString());
   });
   /**
    * Small fish's m_27495_ is also the attribute source for anchovy, angelfish, angler, clownfish,
    * goldfish, hippotang and manderin in registerEntityAttributes. Changing it affects all eight
    * types.
    */
   public static final RegistryObject<EntityType<MoCEntitySmallFish>> SMALL_FISH = ENTITY_TYPES.register("smallfish", () -> {
      return Builder.m_20704_(MoCEntitySmallFish::new, MoCSpawnCategories.AQUATIC).m_20699_(0.3F, 0.3F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "smallfish").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityAnchovy>> ANCHOVY = ENTITY_TYPES.register("anchovy", () -> {
      return Builder.m_20704_(MoCEntityAnchovy::new, MoCSpawnCategories.AQUATIC).m_20699_(0.5F, 0.3F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "anchovy").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityAngelFish>> ANGELFISH = ENTITY_TYPES.register("angelfish", () -> {
      return Builder.m_20704_(MoCEntityAngelFish::new, MoCSpawnCategories.AQUATIC).m_20699_(0.5F, 0.3F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "angelfish").toString());
   });
   /**
    * Angler pairs 0.5F with 1.5F, unlike the 0.3F second argument shared by most small fish here.
    */
   public static final RegistryObject<EntityType<MoCEntityAngler>> ANGLER = ENTITY_TYPES.register("angler", () -> {
      return Builder.m_20704_(MoCEntityAngler::new, MoCSpawnCategories.AQUATIC).m_20699_(0.5F, 1.5F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "angler").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityClownFish>> CLOWNFISH = ENTITY_TYPES.register("clownfish", () -> {
      return Builder.m_20704_(MoCEntityClownFish::new, MoCSpawnCategories.AQUATIC).m_20699_(0.5F, 0.3F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "clownfish").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityGoldFish>> GOLDFISH = ENTITY_TYPES.register("goldfish", () -> {
      return Builder.m_20704_(MoCEntityGoldFish::new, MoCSpawnCategories.AQUATIC).m_20699_(0.3F, 0.2F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "goldfish").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityHippoTang>> HIPPOTANG = ENTITY_TYPES.register("hippotang", () -> {
      return Builder.m_20704_(MoCEntityHippoTang::new, MoCSpawnCategories.AQUATIC).m_20699_(0.5F, 0.3F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "hippotang").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityManderin>> MANDERIN = ENTITY_TYPES.register("manderin", () -> {
      return Builder.m_20704_(MoCEntityManderin::new, MoCSpawnCategories.AQUATIC).m_20699_(0.5F, 0.3F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "manderin").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityPiranha>> PIRANHA = ENTITY_TYPES.register("piranha", () -> {
      return Builder.m_20704_(MoCEntityPiranha::new, MoCSpawnCategories.AQUATIC).m_20699_(0.3F, 0.3F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "piranha").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityMediumFish>> MEDIUM_FISH = ENTITY_TYPES.register("mediumfish", () -> {
      return Builder.m_20704_(MoCEntityMediumFish::new, MoCSpawnCategories.AQUATIC).m_20699_(0.5F, 0.3F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "mediumfish").toString());
   });
   /**
    * The type argument <MoCEntityMediumFish> gives salmon, cod and bass the same field type as
    * MEDIUM_FISH, while each factory still builds its own subclass. All four receive
    * MoCEntityMediumFish.m_27495_ in registerEntityAttributes.
    */
   public static final RegistryObject<EntityType<MoCEntityMediumFish>> SALMON = ENTITY_TYPES.register("salmon", () -> {
      return Builder.<MoCEntityMediumFish>m_20704_(MoCEntitySalmon::new, MoCSpawnCategories.AQUATIC).m_20699_(0.7F, 0.4F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "salmon").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityMediumFish>> COD = ENTITY_TYPES.register("cod", () -> {
      return Builder.<MoCEntityMediumFish>m_20704_(MoCEntityCod::new, MoCSpawnCategories.AQUATIC).m_20699_(0.5F, 0.3F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "cod").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityMediumFish>> BASS = ENTITY_TYPES.register("bass", () -> {
      return Builder.<MoCEntityMediumFish>m_20704_(MoCEntityBass::new, MoCSpawnCategories.AQUATIC).m_20699_(0.7F, 0.3F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "bass").toString());
   });
   /**
    * This is the only entry whose attributes come from m_28379_. The "dolphin" legacy row lists
    * 1.3F/0.605F, but it is skipped, so 1.3F/0.7F here is used.
    */
   public static final RegistryObject<EntityType<MoCEntityDolphin>> DOLPHIN = ENTITY_TYPES.register("dolphin", () -> {
      return Builder.m_20704_(MoCEntityDolphin::new, MoCSpawnCategories.AQUATIC).m_20699_(1.3F, 0.7F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "dolphin").toString());
   });
   /**
    * The shark legacy row lists 1.65F/0.9F. Since "shark" is in the skip list, the 1.7F/0.8F
    * passed here is what the registered type gets.
    */
   public static final RegistryObject<EntityType<MoCEntityShark>> SHARK = ENTITY_TYPES.register("shark", () -> {
      return Builder.m_20704_(MoCEntityShark::new, MoCSpawnCategories.AQUATIC).m_20699_(1.7F, 0.8F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "shark").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityStingRay>> STINGRAY = ENTITY_TYPES.register("stingray", () -> {
      return Builder.m_20704_(MoCEntityStingRay::new, MoCSpawnCategories.AQUATIC).m_20699_(1.2F, 0.3F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "stingray").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityMantaRay>> MANTA_RAY = ENTITY_TYPES.register("mantaray", () -> {
      return Builder.m_20704_(MoCEntityMantaRay::new, MoCSpawnCategories.AQUATIC).m_20699_(2.0F, 0.5F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "mantaray").toString());
   });
   // "ray" and "hellrat" have rows in LEGACY_MOB_DEFS; their sizes and categories come from there.
   public static final RegistryObject<EntityType<MoCEntityRay>> RAY = ENTITY_TYPES.register("ray", () -> {
      // "ray" and "hellrat" both appear in registerLegacyMob's skip list, so each is built only
      // from its dedicated field: here AQUATIC with 1.45F/0.4F. The legacy "ray" row is never
      // read.
      return Builder.m_20704_(MoCEntityRay::new, MoCSpawnCategories.AQUATIC).m_20699_(1.45F, 0.4F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "ray").toString());
   });
   /**
    * Jellyfish has no legacy row and takes its attributes from MoCEntityJellyFish.m_27495_.
    */
   public static final RegistryObject<EntityType<MoCEntityJellyFish>> JELLYFISH = ENTITY_TYPES.register("jellyfish", () -> {
      return Builder.m_20704_(MoCEntityJellyFish::new, MoCSpawnCategories.AQUATIC).m_20699_(0.9F, 0.9F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "jellyfish").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityTurkey>> TURKEY = ENTITY_TYPES.register("turkey", () -> {
      return Builder.m_20704_(MoCEntityTurkey::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(0.8F, 1.0F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "turkey").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityWyvern>> WYVERN = ENTITY_TYPES.register("wyvern", () -> {
      // This is the only chain that passes 96 to m_20702_. Every other living entry passes 80, and
      // the MISC entries pass 64, 4 or 256.
      return Builder.m_20704_(MoCEntityWyvern::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(1.9F, 1.7F).m_20702_(96).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "wyvern").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityOstrich>> OSTRICH = ENTITY_TYPES.register("ostrich", () -> {
      return Builder.m_20704_(MoCEntityOstrich::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(0.8F, 2.225F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "ostrich").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityElephant>> ELEPHANT = ENTITY_TYPES.register("elephant", () -> {
      return Builder.m_20704_(MoCEntityElephant::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(1.1F, 3.0F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "elephant").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityKitty>> KITTY = ENTITY_TYPES.register("kitty", () -> {
      return Builder.m_20704_(MoCEntityKitty::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(0.8F, 0.8F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "kitty").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityHorse>> WILD_HORSE = ENTITY_TYPES.register("wildhorse", () -> {
      // The five dedicated horse-shaped entries (wild horse, zebra, donkey, mule, horse mob) share
      // 1.3964844F as the first m_20699_ argument. Donkey alone uses 1.5F as the second.
      return Builder.m_20704_(MoCEntityHorse::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(1.3964844F, 1.6F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "wildhorse").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityZebra>> ZEBRA = ENTITY_TYPES.register("zebra", () -> {
      return Builder.m_20704_(MoCEntityZebra::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(1.3964844F, 1.6F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "zebra").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityDonkey>> DONKEY = ENTITY_TYPES.register("donkey", () -> {
      return Builder.m_20704_(MoCEntityDonkey::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(1.3964844F, 1.5F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "donkey").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityMule>> MULE = ENTITY_TYPES.register("mule", () -> {
      return Builder.m_20704_(MoCEntityMule::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(1.3964844F, 1.6F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "mule").toString());
   });
   /**
    * Horse mob is the HOSTILE counterpart of the horse group, so it has no m_20720_ call. It has
    * no legacy row.
    */
   public static final RegistryObject<EntityType<MoCEntityHorseMob>> HORSE_MOB = ENTITY_TYPES.register("horsemob", () -> {
      return Builder.m_20704_(MoCEntityHorseMob::new, MoCSpawnCategories.HOSTILE).m_20699_(1.3964844F, 1.6F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "horsemob").toString());
   });
   /**
    * Pet scorpion is FAUNA with m_20720_, while the other five scorpions are HOSTILE without it.
    * All six pass 1.4F/0.9F and share MoCEntityScorpion.createAttributes.
    */
   public static final RegistryObject<EntityType<MoCEntityPetScorpion>> PET_SCORPION = ENTITY_TYPES.register("petscorpion", () -> {
      return Builder.m_20704_(MoCEntityPetScorpion::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(1.4F, 0.9F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "petscorpion").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityCaveScorpion>> CAVE_SCORPION = ENTITY_TYPES.register("cavescorpion", () -> {
      return Builder.m_20704_(MoCEntityCaveScorpion::new, MoCSpawnCategories.HOSTILE).m_20699_(1.4F, 0.9F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "cavescorpion").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityDirtScorpion>> DIRT_SCORPION = ENTITY_TYPES.register("dirtscorpion", () -> {
      return Builder.m_20704_(MoCEntityDirtScorpion::new, MoCSpawnCategories.HOSTILE).m_20699_(1.4F, 0.9F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "dirtscorpion").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityFireScorpion>> FIRE_SCORPION = ENTITY_TYPES.register("firescorpion", () -> {
      return Builder.m_20704_(MoCEntityFireScorpion::new, MoCSpawnCategories.HOSTILE).m_20699_(1.4F, 0.9F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "firescorpion").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityFrostScorpion>> FROST_SCORPION = ENTITY_TYPES.register("frostscorpion", () -> {
      return Builder.m_20704_(MoCEntityFrostScorpion::new, MoCSpawnCategories.HOSTILE).m_20699_(1.4F, 0.9F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "frostscorpion").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityUndeadScorpion>> UNDEAD_SCORPION = ENTITY_TYPES.register("undeadscorpion", () -> {
      return Builder.m_20704_(MoCEntityUndeadScorpion::new, MoCSpawnCategories.HOSTILE).m_20699_(1.4F, 0.9F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "undeadscorpion").toString());
   });
   /**
    * Manticore pet is FAUNA and has its own attribute class. The hostile MANTICORE below uses the
    * same 1.4F/1.3F.
    */
   public static final RegistryObject<EntityType<MoCEntityManticorePet>> MANTICORE_PET = ENTITY_TYPES.register("manticorepet", () -> {
      return Builder.m_20704_(MoCEntityManticorePet::new, MoCSpawnCategories.FAUNA).m_20720_().m_20699_(1.4F, 1.3F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "manticorepet").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityManticore>> MANTICORE = ENTITY_TYPES.register("manticore", () -> {
      return Builder.m_20704_(MoCEntityManticore::new, MoCSpawnCategories.HOSTILE).m_20699_(1.4F, 1.3F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "manticore").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityManticore>> DARK_MANTICORE = ENTITY_TYPES.register("darkmanticore", () -> {
      // The five coloured manticore variants are typed as EntityType<MoCEntityManticore> through
      // the type argument, pass 1.35F/1.45F instead of the base 1.4F/1.3F, and all use
      // MoCEntityManticore.createAttributes.
      return Builder.<MoCEntityManticore>m_20704_(MoCEntityDarkManticore::new, MoCSpawnCategories.HOSTILE).m_20699_(1.35F, 1.45F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "darkmanticore").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityManticore>> FIRE_MANTICORE = ENTITY_TYPES.register("firemanticore", () -> {
      return Builder.<MoCEntityManticore>m_20704_(MoCEntityFireManticore::new, MoCSpawnCategories.HOSTILE).m_20699_(1.35F, 1.45F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "firemanticore").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityManticore>> FROST_MANTICORE = ENTITY_TYPES.register("frostmanticore", () -> {
      return Builder.<MoCEntityManticore>m_20704_(MoCEntityFrostManticore::new, MoCSpawnCategories.HOSTILE).m_20699_(1.35F, 1.45F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "frostmanticore").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityManticore>> PLAIN_MANTICORE = ENTITY_TYPES.register("plainmanticore", () -> {
      return Builder.<MoCEntityManticore>m_20704_(MoCEntityPlainManticore::new, MoCSpawnCategories.HOSTILE).m_20699_(1.35F, 1.45F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "plainmanticore").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityManticore>> TOXIC_MANTICORE = ENTITY_TYPES.register("toxicmanticore", () -> {
      return Builder.<MoCEntityManticore>m_20704_(MoCEntityToxicManticore::new, MoCSpawnCategories.HOSTILE).m_20699_(1.35F, 1.45F).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "toxicmanticore").toString());
   });
   /**
    * This is the first MobCategory.MISC entry. Egg, kitty bed, litter box and fish bowl still get
    * attribute sets in registerEntityAttributes, unlike the rope and projectile entries below.
    */
   public static final RegistryObject<EntityType<MoCEntityEgg>> MOC_EGG = ENTITY_TYPES.register("mocegg", () -> {
      return Builder.m_20704_(MoCEntityEgg::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20702_(64).m_20717_(10).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "mocegg").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityKittyBed>> KITTY_BED = ENTITY_TYPES.register("kittybed", () -> {
      return Builder.m_20704_(MoCEntityKittyBed::new, MobCategory.MISC).m_20699_(1.0F, 0.5F).m_20702_(64).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "kittybed").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityLitterBox>> LITTER_BOX = ENTITY_TYPES.register("litterbox", () -> {
      return Builder.m_20704_(MoCEntityLitterBox::new, MobCategory.MISC).m_20699_(1.0F, 0.3F).m_20702_(64).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "litterbox").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityFishBowl>> FISH_BOWL = ENTITY_TYPES.register("fishbowl", () -> {
      return Builder.m_20704_(MoCEntityFishBowl::new, MobCategory.MISC).m_20699_(1.0F, 1.0F).m_20702_(64).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "fishbowl").toString());
   });
   public static final RegistryObject<EntityType<TurkeyEggProjectile>> TURKEY_EGG_PROJECTILE = ENTITY_TYPES.register("turkey_egg", () -> {
      // The turkey egg and the duck egg are the only chains passing 4 to m_20702_. Both pass 10 to
      // m_20717_, as do MOC_EGG and MAGIC_STAFF_PROJECTILE.
      return Builder.<TurkeyEggProjectile>m_20704_(TurkeyEggProjectile::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20702_(4).m_20717_(10).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "turkey_egg").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityRope>> ROPE = ENTITY_TYPES.register("rope", () -> {
      // This is the only chain passing 256 to m_20702_ and 1 to m_20717_. Rope and rope knot have
      // no put in registerEntityAttributes.
      return Builder.<MoCEntityRope>m_20704_(MoCEntityRope::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20702_(256).m_20717_(1).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "rope").toString());
   });
   public static final RegistryObject<EntityType<MoCEntityRopeKnot>> ROPE_KNOT = ENTITY_TYPES.register("rope_knot", () -> {
      return Builder.<MoCEntityRopeKnot>m_20704_(MoCEntityRopeKnot::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20702_(64).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "rope_knot").toString());
   });
   // The duck egg copies the turkey egg entry. registerEntityAttributes gives no attributes to
   // these three projectiles.
   public static final RegistryObject<EntityType<DuckEggProjectile>> DUCK_EGG_PROJECTILE = ENTITY_TYPES.register("duck_egg", () -> {
      return Builder.<DuckEggProjectile>m_20704_(DuckEggProjectile::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20702_(4).m_20717_(10).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "duck_egg").toString());
   });
   public static final RegistryObject<EntityType<GolemRockProjectile>> GOLEM_ROCK = ENTITY_TYPES.register("golem_rock", () -> {
      // The golem rock passes 1.0F/1.0F, the same as FISH_BOWL, and has no attribute entry.
      return Builder.<GolemRockProjectile>m_20704_(GolemRockProjectile::new, MobCategory.MISC).m_20699_(1.0F, 1.0F).m_20702_(64).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "golem_rock").toString());
   });
   public static final RegistryObject<EntityType<MagicStaffProjectile>> MAGIC_STAFF_PROJECTILE = ENTITY_TYPES.register("magic_staff", () -> {
      return Builder.<MagicStaffProjectile>m_20704_(MagicStaffProjectile::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20702_(64).m_20717_(10).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "magic_staff").toString());
   });
   /**
    * This is the table of legacy mobs, one LegacyMobDef per id. For ids that already have a
    * dedicated field above, registerLegacyMob skips the def, so its category, width and height
    * have no effect here. For example, the "komododragon" def lists 1.25F/0.9F, but KOMODO_DRAGON
    * is built with 1.6F/0.5F. In this table, only leoger, leopard, liard, lion, liger, lither,
    * mole, panthard, panther, pinkpanther, panthger, tiger, biggolem, finalbiggolem and minigolem
    * get registered. List.of keeps duplicate entries, so a repeated id would
    * reach ENTITY_TYPES.register twice, and DeferredRegister rejects duplicate names.
    */
   public static final List<ModEntities.LegacyMobDef> LEGACY_MOB_DEFS = List.of(mob("blackbear", "Black Bear", MobCategory.CREATURE, 0.85F, 1.175F, 986897, 8609347), mob("bunny", "Bunny", MobCategory.CREATURE, 0.5F, 0.5F, 8741934, 14527570), mob("crocodile", "Crocodile", MobCategory.CREATURE, 0.9F, 0.5F, 2698525, 10720356), mob("ent", "Ent", MobCategory.CREATURE, 1.4F, 7.0F, 9794886, 5800509), mob("fox", "Fox", MobCategory.CREATURE, 0.7F, 0.85F, 15966491, 4009236), mob("goat", "Goat", MobCategory.CREATURE, 0.8F, 0.9F, 15262682, 4404517), mob("grizzlybear", "Grizzly Bear", MobCategory.CREATURE, 1.125F, 1.57F, 3547151, 11371099), mob("komododragon", "Komodo Dragon", MobCategory.CREATURE, 1.25F, 0.9F, 8615512, 3025185), mob("leoger", "Leoger", MoCSpawnCategories.FAUNA, 1.3F, 1.3815F, 14772545, 14772545), mob("leopard", "Leopard", MoCSpawnCategories.FAUNA, 1.165F, 1.01F, 13749760, 10), mob("liard", "Liard", MoCSpawnCategories.FAUNA, 1.175F, 1.065F, 15313474, 13749760), mob("lion", "Lion", MoCSpawnCategories.FAUNA, 1.25F, 1.275F, 15313474, 13749760), mob("liger", "Liger", MoCSpawnCategories.FAUNA, 1.35F, 1.43525F, 15313474, 12623485), mob("lither", "Lither", MoCSpawnCategories.FAUNA, 1.175F, 1.17F, 15313474, 14772545), mob("manticorepet", "Manticore Pet", MobCategory.CREATURE, 1.4F, 1.3F, 7954176, 3355443), mob("mole", "Mole", MoCSpawnCategories.FAUNA, 1.0F, 0.5F, 14020607, 16711680), mob("mouse", "Mouse", MobCategory.CREATURE, 0.45F, 0.3F, 7428164, 15510186), mob("ostrich", "Ostrich", MobCategory.CREATURE, 0.8F, 2.225F, 12884106, 10646377), mob("pandabear", "Panda Bear", MobCategory.CREATURE, 0.8F, 1.05F, 13354393, 789516), mob("panthard", "Panthard", MoCSpawnCategories.FAUNA, 1.14F, 1.063175F, 10, 13749760), mob("panther", "Panther", MoCSpawnCategories.FAUNA, 1.175F, 1.065F, 10, 205), mob("pinkpanther", "Pink Panther", MoCSpawnCategories.FAUNA, 1.175F, 1.065F, 16743112, 6037832), mob("panthger", "Panthger", MoCSpawnCategories.FAUNA, 1.225F, 1.2225F, 10, 14772545), mob("petscorpion", "Pet Scorpion", MobCategory.CREATURE, 1.4F, 0.9F, 3289650, 855309), mob("wildpolarbear", "Wild Polar Bear", MobCategory.CREATURE, 1.5F, 1.834F, 15131867, 11380879), mob("raccoon", "Raccoon", MobCategory.CREATURE, 0.6F, 0.525F, 6115913, 1578001), mob("tiger", "Tiger", MoCSpawnCategories.FAUNA, 1.25F, 1.275F, 14772545, 0), mob("turtle", "Turtle", MobCategory.CREATURE, 0.6F, 0.425F, 6505237, 10524955), mob("turkey", "Turkey", MobCategory.CREATURE, 0.6F, 0.9F, 12268098, 6991322), mob("wildhorse", "Wild Horse", MobCategory.CREATURE, 1.3964844F, 1.6F, 9204829, 11379712), mob("wyvern", "Wyvern", MobCategory.CREATURE, 1.45F, 1.55F, 11440923, 15526339), mob("caveogre", "Cave Ogre", MobCategory.MONSTER, 1.8F, 3.05F, 5079480, 12581631), mob("fireogre", "Fire Ogre", MobCategory.MONSTER, 1.8F, 3.05F, 9440256, 14336256), mob("biggolem", "Big Golem", MoCSpawnCategories.HOSTILE, 1.8F, 4.3F, 16711680, 16622), mob("finalbiggolem", "Final Big Golem", MoCSpawnCategories.HOSTILE, 1.95F, 4.6F, 2363442, 11739168), mob("greenogre", "Green Ogre", MobCategory.MONSTER, 1.8F, 3.05F, 3355443, 6553856), mob("hellrat", "Hell Rat", MobCategory.MONSTER, 0.7F, 0.65F, 16711680, 14772545), mob("manticore", "Manticore", MobCategory.MONSTER, 1.4F, 1.3F, 16711680, 0), mob("darkmanticore", "Dark Manticore", MobCategory.MONSTER, 1.35F, 1.45F, 3289650, 657930), mob("firemanticore", "Fire Manticore", MobCategory.MONSTER, 1.35F, 1.45F, 7148552, 2819585), mob("frostmanticore", "Frost Manticore", MobCategory.MONSTER, 1.35F, 1.45F, 3559006, 2041389), mob("plainmanticore", "Plain Manticore", MobCategory.MONSTER, 1.35F, 1.45F, 7623465, 5510656), mob("toxicmanticore", "Toxic Manticore", MobCategory.MONSTER, 1.35F, 1.45F, 6252034, 3365689), mob("minigolem", "Mini Golem", MoCSpawnCategories.HOSTILE, 0.6F, 1.3F, 16711680, 13749760), mob("ogre", "Ogre", MobCategory.MONSTER, 1.8F, 3.05F, 9204851, 6513507), mob("rat", "Rat", MobCategory.MONSTER, 0.58F, 0.455F, 3685435, 15838633), mob("cavescorpion", "Cave Scorpion", MobCategory.MONSTER, 1.4F, 0.9F, 3289650, 855309), mob("dirtscorpion", "Dirt Scorpion", MobCategory.MONSTER, 1.4F, 0.9F, 6838816, 855309), mob("firescorpion", "Fire Scorpion", MobCategory.MONSTER, 1.4F, 0.9F, 16711680, 855309), mob("frostscorpion", "Frost Scorpion", MobCategory.MONSTER, 1.4F, 0.9F, 12632256, 855309), mob("undeadscorpion", "Undead Scorpion", MobCategory.MONSTER, 1.4F, 0.9F, 1710618, 855309), mob("werewolf", "Werewolf", MobCategory.MONSTER, 0.6F, 1.8F, 7631459, 14408667), mob("wwolf", "W Wolf", MobCategory.MONSTER, 0.8F, 0.8F, 4868682, 9996056), mob("anchovy", "Anchovy", MobCategory.WATER_CREATURE, 0.5F, 0.3F, 7039838, 12763545), mob("angelfish", "Angel Fish", MobCategory.WATER_CREATURE, 0.5F, 0.3F, 12040119, 15970609), mob("angler", "Angler", MobCategory.WATER_CREATURE, 0.5F, 1.5F, 2961195, 11972077), mob("clownfish", "Clown Fish", MobCategory.WATER_CREATURE, 0.5F, 0.3F, 16439491, 15425029), mob("goldfish", "Gold Fish", MobCategory.WATER_CREATURE, 0.3F, 0.2F, 16750848, 16776960), mob("hippotang", "Hippo Tang", MobCategory.WATER_CREATURE, 0.5F, 0.3F, 4280267, 12893441), mob("manderin", "Manderin", MobCategory.WATER_CREATURE, 0.5F, 0.3F, 14764801, 5935359), mob("bass", "Bass", MobCategory.WATER_CREATURE, 0.7F, 0.3F, 5854242, 10066177), mob("cod", "Cod", MobCategory.WATER_CREATURE, 0.5F, 0.3F, 8355712, 12169216), mob("salmon", "Salmon", MobCategory.WATER_CREATURE, 0.7F, 0.4F, 10489616, 951424), mob("dolphin", "Dolphin", MobCategory.WATER_CREATURE, 1.3F, 0.605F, 4086148, 11251396), mob("mantaray", "Manta Ray", MobCategory.WATER_CREATURE, 2.0F, 0.5F, 592137, 2434341), mob("ray", "Ray", MobCategory.WATER_CREATURE, 1.45F, 0.4F, 6770509, 13947080), mob("shark", "Shark", MobCategory.WATER_CREATURE, 1.65F, 0.9F, 3817558, 11580358), mob("stingray", "Sting Ray", MobCategory.WATER_CREATURE, 1.2F, 0.3F, 6770509, 13947080), mob("fishy", "Fishy", MobCategory.WATER_CREATURE, 0.3F, 0.3F, 16684800, 13382400), mob("mediumfish", "Medium Fish", MobCategory.WATER_CREATURE, 0.5F, 0.3F, 8355712, 12169216), mob("piranha", "Piranha", MobCategory.WATER_CREATURE, 0.3F, 0.3F, 16684800, 13107200), mob("smallfish", "Small Fish", MobCategory.WATER_CREATURE, 0.3F, 0.3F, 16684800, 13382400), mob("ant", "Ant", MobCategory.AMBIENT, 0.2F, 0.2F, 5915945, 2693905), mob("bee", "Bee", MobCategory.AMBIENT, 0.4F, 0.3F, 15912747, 526604), mob("butterfly", "Butterfly", MobCategory.AMBIENT, 0.5F, 0.3F, 15912747, 526604), mob("cricket", "Cricket", MobCategory.AMBIENT, 0.3F, 0.3F, 1644825, 6513507), mob("dragonfly", "Dragonfly", MobCategory.AMBIENT, 0.5F, 0.3F, 2302755, 8224125), mob("firefly", "Firefly", MobCategory.AMBIENT, 0.3F, 0.3F, 15921152, 1315840), mob("fly", "Fly", MobCategory.AMBIENT, 0.2F, 0.2F, 1644825, 6513507), mob("maggot", "Maggot", MobCategory.AMBIENT, 0.3F, 0.3F, 14737632, 16777215), mob("snail", "Snail", MobCategory.AMBIENT, 0.3F, 0.3F, 8618883, 15658734));
   /**
    * This map is filled only by registerLegacyMob during class initialization. It maps each
    * registered legacy id to its RegistryObject. LinkedHashMap keeps the LEGACY_MOB_DEFS order, so
    * registerEntityAttributes visits the 15 legacy types in table order. It must be declared
    * before the static block, or the loop would put into a null field and throw
    * NullPointerException.
    */
   public static final Map<String, RegistryObject<EntityType<LegacyMoCMob>>> LEGACY_MOBS = new LinkedHashMap();

   static {
      // Static field initializers and static blocks run in source order. This loop therefore sees
      // ENTITY_TYPES, the full table and the empty map already set, and finishes queuing all
      // legacy entries before any caller can reach register(bus).
      LEGACY_MOB_DEFS.forEach(ModEntities::registerLegacyMob);
   }

   /**
    * This is a positional shorthand for the record constructor. Arguments must follow the record's
    * component order, so swapping width and height here silently swaps the values later passed to
    * m_20699_.
    */
   private static ModEntities.LegacyMobDef mob(String id, String displayName, MobCategory category, float width, float height, int primaryColor, int secondaryColor) {
      return new ModEntities.LegacyMobDef(id, displayName, category, width, height, primaryColor, secondaryColor);
   }

   // Registers a generic legacy entity only for ids that have no dedicated registration above.
   private static void registerLegacyMob(ModEntities.LegacyMobDef def) {
      if (!"rat".equals(def.id()) && !"mouse".equals(def.id()) && !"fox".equals(def.id()) && !"raccoon".equals(def.id()) && !"blackbear".equals(def.id()) && !"grizzlybear".equals(def.id()) && !"pandabear".equals(def.id()) && !"wildpolarbear".equals(def.id()) && !"ent".equals(def.id()) && !"goat".equals(def.id()) && !"bunny".equals(def.id()) && !"crocodile".equals(def.id()) && !"komododragon".equals(def.id()) && !"greenogre".equals(def.id()) && !"fireogre".equals(def.id()) && !"caveogre".equals(def.id()) && !"ogre".equals(def.id()) && !"snail".equals(def.id()) && !"bee".equals(def.id()) && !"ant".equals(def.id()) && !"fly".equals(def.id()) && !"firefly".equals(def.id()) && !"cricket".equals(def.id()) && !"dragonfly".equals(def.id()) && !"fishy".equals(def.id()) && !"butterfly".equals(def.id()) && !"maggot".equals(def.id()) && !"turtle".equals(def.id()) && !"anchovy".equals(def.id()) && !"angelfish".equals(def.id()) && !"angler".equals(def.id()) && !"clownfish".equals(def.id()) && !"goldfish".equals(def.id()) && !"hippotang".equals(def.id()) && !"manderin".equals(def.id()) && !"piranha".equals(def.id()) && !"smallfish".equals(def.id()) && !"mediumfish".equals(def.id()) && !"salmon".equals(def.id()) && !"cod".equals(def.id()) && !"bass".equals(def.id()) && !"dolphin".equals(def.id()) && !"shark".equals(def.id()) && !"stingray".equals(def.id()) && !"mantaray".equals(def.id()) && !"turkey".equals(def.id()) && !"wyvern".equals(def.id()) && !"ostrich".equals(def.id()) && !"wildhorse".equals(def.id()) && !"petscorpion".equals(def.id()) && !"cavescorpion".equals(def.id()) && !"dirtscorpion".equals(def.id()) && !"firescorpion".equals(def.id()) && !"frostscorpion".equals(def.id()) && !"undeadscorpion".equals(def.id()) && !"manticorepet".equals(def.id()) && !"manticore".equals(def.id()) && !"darkmanticore".equals(def.id()) && !"firemanticore".equals(def.id()) && !"frostmanticore".equals(def.id()) && !"plainmanticore".equals(def.id()) && !"toxicmanticore".equals(def.id()) && !"wwolf".equals(def.id()) && !"werewolf".equals(def.id()) && !"hellrat".equals(def.id()) && !"ray".equals(def.id())) {
         // The lambda captures def, so the category, width, height and factory are read when
         // DeferredRegister runs the supplier, not here.
         RegistryObject<EntityType<LegacyMoCMob>> entity = ENTITY_TYPES.register(def.id(), () -> {
            // Unlike the dedicated FAUNA fields, this chain never calls m_20720_, even for the
            // FAUNA big cats and "mole". It always passes 80 and 3 to m_20702_ and m_20717_.
            return Builder.m_20704_(legacyFactory(def.id()), def.category()).m_20699_(def.width(), def.height()).m_20702_(80).m_20717_(3).m_20712_(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", def.id()).toString());
         });
         // The map key is the same string as the registry name. registerEntityAttributes relies on
         // exactly "biggolem", "finalbiggolem" and "minigolem" keys to pick the golem attribute
         // sets.
         LEGACY_MOBS.put(def.id(), entity);
      }
   }

   /**
    * The method returns EntityFactory<LegacyMoCMob>, so each constructor reference returned here
    * must build a LegacyMoCMob or a subclass of it. Any new branch has to keep that bound. The
    * factory decides the Java class; the attribute set is chosen separately by id in
    * registerEntityAttributes.
    */
   private static EntityFactory<LegacyMoCMob> legacyFactory(String id) {
      // The outer test is negated: the two big golem ids fall through to the else branch and get
      // MoCEntityGolem::new. They differ only in their table rows (1.8F/4.3F vs 1.95F/4.6F) and in
      // which golem attribute method they receive.
      if (!"biggolem".equals(id) && !"finalbiggolem".equals(id)) {
         if ("minigolem".equals(id)) {
            return MoCEntityMiniGolem::new;
         } else {
            // Ids that are neither golems nor big cats, such as "mole", fall back to plain
            // LegacyMoCMob.
            return isBigCatId(id) ? MoCEntityBigCat::new : LegacyMoCMob::new;
         }
      } else {
         return MoCEntityGolem::new;
      }
   }

   /**
    * This returns true for exactly eleven ids, each a FAUNA row in LEGACY_MOB_DEFS. A string
    * switch throws NullPointerException on a null id, but every row supplies a literal id. Adding
    * a big cat requires a table row and a case here; otherwise it is built as a plain
    * LegacyMoCMob.
    */
   private static boolean isBigCatId(String id) {
      return switch(id) {
      case "leoger", "leopard", "liard", "lion", "liger", "lither", "panthard", "panther", "pinkpanther", "panthger", "tiger" -> true;
      default -> false;
      };
   }

   /**
    * Calling this triggers class initialization if it has not happened yet. All dedicated and
    * legacy entries are therefore already queued in ENTITY_TYPES when the register is attached to
    * the bus.
    */
   public static void register(IEventBus bus) {
      ENTITY_TYPES.register(bus);
   }

   /**
    * Each .get() needs its entry to have been registered already, so this handler must run after
    * the entity registry has been populated. It gives an attribute set to every dedicated type
    * except the four projectiles, the rope and the rope knot, then to each LEGACY_MOBS entry.
    */
   public static void registerEntityAttributes(EntityAttributeCreationEvent event) {
      // The raw (EntityType) cast drops the generic argument, so the compiler does not check each
      // entity class against put's parameter type. A mismatch would only surface at run time.
      // m_22265_ is called on the builder each createAttributes or m_27495_ returns.
      event.put((EntityType)DUCK.get(), MoCEntityDuck.createAttributes().m_22265_());
      event.put((EntityType)BIRD.get(), MoCEntityBird.createAttributes().m_22265_());
      event.put((EntityType)BOAR.get(), MoCEntityBoar.createAttributes().m_22265_());
      event.put((EntityType)BUNNY.get(), MoCEntityBunny.createAttributes().m_22265_());
      event.put((EntityType)DEER.get(), MoCEntityDeer.createAttributes().m_22265_());
      event.put((EntityType)FOX.get(), MoCEntityFox.createAttributes().m_22265_());
      event.put((EntityType)RACCOON.get(), MoCEntityRaccoon.createAttributes().m_22265_());
      event.put((EntityType)GOAT.get(), MoCEntityGoat.createAttributes().m_22265_());
      event.put((EntityType)ENT.get(), MoCEntityEnt.createAttributes().m_22265_());
      event.put((EntityType)TURTLE.get(), MoCEntityTurtle.createAttributes().m_22265_());
      // All four bear types share one MoCEntityBear set, so changes to that method reach black,
      // grizzly, panda and polar bears alike.
      event.put((EntityType)BLACK_BEAR.get(), MoCEntityBear.createAttributes().m_22265_());
      event.put((EntityType)GRIZZLY_BEAR.get(), MoCEntityBear.createAttributes().m_22265_());
      event.put((EntityType)PANDA_BEAR.get(), MoCEntityBear.createAttributes().m_22265_());
      event.put((EntityType)WILD_POLAR_BEAR.get(), MoCEntityBear.createAttributes().m_22265_());
      event.put((EntityType)SNAKE.get(), MoCEntitySnake.createAttributes().m_22265_());
      event.put((EntityType)CROCODILE.get(), MoCEntityCrocodile.createAttributes().m_22265_());
      event.put((EntityType)KOMODO_DRAGON.get(), MoCEntityKomodo.createAttributes().m_22265_());
      event.put((EntityType)IGUANA.get(), MoCEntityIguana.createAttributes().m_22265_());
      event.put((EntityType)SILVER_SKELETON.get(), MoCEntitySilverSkeleton.createAttributes().m_22265_());
      event.put((EntityType)WRAITH.get(), MoCEntityWraith.createAttributes().m_22265_());
      event.put((EntityType)FLAME_WRAITH.get(), MoCEntityFlameWraith.createAttributes().m_22265_());
      event.put((EntityType)RAT.get(), MoCEntityRat.createAttributes().m_22265_());
      event.put((EntityType)WWOLF.get(), MoCEntityWWolf.createAttributes().m_22265_());
      event.put((EntityType)WEREWOLF.get(), MoCEntityWerewolf.createAttributes().m_22265_());
      event.put((EntityType)HELL_RAT.get(), MoCEntityHellRat.createAttributes().m_22265_());
      event.put((EntityType)MOUSE.get(), MoCEntityMouse.createAttributes().m_22265_());
      // GREEN_OGRE, FIRE_OGRE and OGRE share MoCEntityOgre's set. CAVE_OGRE alone uses
      // MoCEntityCaveOgre's.
      event.put((EntityType)GREEN_OGRE.get(), MoCEntityOgre.createAttributes().m_22265_());
      event.put((EntityType)FIRE_OGRE.get(), MoCEntityOgre.createAttributes().m_22265_());
      event.put((EntityType)CAVE_OGRE.get(), MoCEntityCaveOgre.createAttributes().m_22265_());
      event.put((EntityType)OGRE.get(), MoCEntityOgre.createAttributes().m_22265_());
      event.put((EntityType)SNAIL.get(), MoCEntitySnail.createAttributes().m_22265_());
      event.put((EntityType)BEE.get(), MoCEntityBee.createAttributes().m_22265_());
      event.put((EntityType)ANT.get(), MoCEntityAnt.createAttributes().m_22265_());
      event.put((EntityType)FLY.get(), MoCEntityFly.createAttributes().m_22265_());
      // Firefly, cricket and dragonfly all read MoCEntityInsect's set, not their own factory
      // classes'.
      event.put((EntityType)FIREFLY.get(), MoCEntityInsect.createAttributes().m_22265_());
      event.put((EntityType)CRICKET.get(), MoCEntityInsect.createAttributes().m_22265_());
      event.put((EntityType)DRAGONFLY.get(), MoCEntityInsect.createAttributes().m_22265_());
      event.put((EntityType)BUTTERFLY.get(), MoCEntityButterfly.createAttributes().m_22265_());
      event.put((EntityType)MAGGOT.get(), MoCEntityMaggot.createAttributes().m_22265_());
      event.put((EntityType)ROACH.get(), MoCEntityRoach.createAttributes().m_22265_());
      event.put((EntityType)CRAB.get(), MoCEntityCrab.createAttributes().m_22265_());
      event.put((EntityType)ZOMBIE_CRAB.get(), MoCEntityZombieCrab.createAttributes().m_22265_());
      event.put((EntityType)UNDEAD_CRAB.get(), MoCEntityUndeadCrab.createAttributes().m_22265_());
      // The fly larva reuses the maggot's attribute set.
      event.put((EntityType)FLY_LARVA.get(), MoCEntityMaggot.createAttributes().m_22265_());
      // Fish types use m_27495_ instead of createAttributes: fishy and piranha call it on their
      // own class, the next seven share small fish's, and salmon, cod and bass share medium
      // fish's.
      event.put((EntityType)FISHY.get(), MoCEntityFishy.m_27495_().m_22265_());
      event.put((EntityType)SMALL_FISH.get(), MoCEntitySmallFish.m_27495_().m_22265_());
      event.put((EntityType)ANCHOVY.get(), MoCEntitySmallFish.m_27495_().m_22265_());
      event.put((EntityType)ANGELFISH.get(), MoCEntitySmallFish.m_27495_().m_22265_());
      event.put((EntityType)ANGLER.get(), MoCEntitySmallFish.m_27495_().m_22265_());
      event.put((EntityType)CLOWNFISH.get(), MoCEntitySmallFish.m_27495_().m_22265_());
      event.put((EntityType)GOLDFISH.get(), MoCEntitySmallFish.m_27495_().m_22265_());
      event.put((EntityType)HIPPOTANG.get(), MoCEntitySmallFish.m_27495_().m_22265_());
      event.put((EntityType)MANDERIN.get(), MoCEntitySmallFish.m_27495_().m_22265_());
      event.put((EntityType)PIRANHA.get(), MoCEntityPiranha.m_27495_().m_22265_());
      event.put((EntityType)MEDIUM_FISH.get(), MoCEntityMediumFish.m_27495_().m_22265_());
      event.put((EntityType)SALMON.get(), MoCEntityMediumFish.m_27495_().m_22265_());
      event.put((EntityType)COD.get(), MoCEntityMediumFish.m_27495_().m_22265_());
      event.put((EntityType)BASS.get(), MoCEntityMediumFish.m_27495_().m_22265_());
      // Dolphin is the only type whose set comes from m_28379_. Shark and the three rays use
      // createAttributes instead.
      event.put((EntityType)DOLPHIN.get(), MoCEntityDolphin.m_28379_().m_22265_());
      event.put((EntityType)SHARK.get(), MoCEntityShark.createAttributes().m_22265_());
      event.put((EntityType)STINGRAY.get(), MoCEntityStingRay.createAttributes().m_22265_());
      event.put((EntityType)MANTA_RAY.get(), MoCEntityMantaRay.createAttributes().m_22265_());
      event.put((EntityType)RAY.get(), MoCEntityRay.createAttributes().m_22265_());
      event.put((EntityType)JELLYFISH.get(), MoCEntityJellyFish.m_27495_().m_22265_());
      event.put((EntityType)TURKEY.get(), MoCEntityTurkey.createAttributes().m_22265_());
      event.put((EntityType)WYVERN.get(), MoCEntityWyvern.createAttributes().m_22265_());
      event.put((EntityType)OSTRICH.get(), MoCEntityOstrich.createAttributes().m_22265_());
      event.put((EntityType)ELEPHANT.get(), MoCEntityElephant.createAttributes().m_22265_());
      event.put((EntityType)KITTY.get(), MoCEntityKitty.createAttributes().m_22265_());
      event.put((EntityType)WILD_HORSE.get(), MoCEntityHorse.createAttributes().m_22265_());
      event.put((EntityType)ZEBRA.get(), MoCEntityZebra.createAttributes().m_22265_());
      event.put((EntityType)DONKEY.get(), MoCEntityDonkey.createAttributes().m_22265_());
      event.put((EntityType)MULE.get(), MoCEntityMule.createAttributes().m_22265_());
      event.put((EntityType)HORSE_MOB.get(), MoCEntityHorseMob.createAttributes().m_22265_());
      // Pet and hostile scorpions receive the same MoCEntityScorpion set, although pet scorpion is
      // registered as FAUNA and the others as HOSTILE.
      event.put((EntityType)PET_SCORPION.get(), MoCEntityScorpion.createAttributes().m_22265_());
      event.put((EntityType)CAVE_SCORPION.get(), MoCEntityScorpion.createAttributes().m_22265_());
      event.put((EntityType)DIRT_SCORPION.get(), MoCEntityScorpion.createAttributes().m_22265_());
      event.put((EntityType)FIRE_SCORPION.get(), MoCEntityScorpion.createAttributes().m_22265_());
      event.put((EntityType)FROST_SCORPION.get(), MoCEntityScorpion.createAttributes().m_22265_());
      event.put((EntityType)UNDEAD_SCORPION.get(), MoCEntityScorpion.createAttributes().m_22265_());
      event.put((EntityType)MANTICORE_PET.get(), MoCEntityManticorePet.createAttributes().m_22265_());
      // The base manticore and all five variants use MoCEntityManticore's set, while MANTICORE_PET
      // has its own.
      event.put((EntityType)MANTICORE.get(), MoCEntityManticore.createAttributes().m_22265_());
      event.put((EntityType)DARK_MANTICORE.get(), MoCEntityManticore.createAttributes().m_22265_());
      event.put((EntityType)FIRE_MANTICORE.get(), MoCEntityManticore.createAttributes().m_22265_());
      event.put((EntityType)FROST_MANTICORE.get(), MoCEntityManticore.createAttributes().m_22265_());
      event.put((EntityType)PLAIN_MANTICORE.get(), MoCEntityManticore.createAttributes().m_22265_());
      event.put((EntityType)TOXIC_MANTICORE.get(), MoCEntityManticore.createAttributes().m_22265_());
      // These four MISC entries get attribute sets like the living mobs. TURKEY_EGG_PROJECTILE,
      // ROPE, ROPE_KNOT, DUCK_EGG_PROJECTILE, GOLEM_ROCK and MAGIC_STAFF_PROJECTILE get none.
      event.put((EntityType)MOC_EGG.get(), MoCEntityEgg.createAttributes().m_22265_());
      event.put((EntityType)KITTY_BED.get(), MoCEntityKittyBed.createAttributes().m_22265_());
      event.put((EntityType)LITTER_BOX.get(), MoCEntityLitterBox.createAttributes().m_22265_());
      event.put((EntityType)FISH_BOWL.get(), MoCEntityFishBowl.createAttributes().m_22265_());
      // The loop runs over the 15 ids that registerLegacyMob actually registered, in table order.
      // Skipped rows never appear, so their dedicated fields above are their only attribute
      // source.
      LEGACY_MOBS.forEach((id, entity) -> {
         if ("finalbiggolem".equals(id)) {
            // "finalbiggolem" and "biggolem" share the MoCEntityGolem factory but differ here: the
            // final one uses createFinalAttributes.
            event.put((EntityType)entity.get(), MoCEntityGolem.createFinalAttributes().m_22265_());
         } else if ("biggolem".equals(id)) {
            event.put((EntityType)entity.get(), MoCEntityGolem.createAttributes().m_22265_());
         } else if ("minigolem".equals(id)) {
            event.put((EntityType)entity.get(), MoCEntityMiniGolem.createAttributes().m_22265_());
         } else {
            // The eleven big cats and "mole" land here. The big cats are constructed as
            // MoCEntityBigCat, yet they receive LegacyMoCMob's set rather than one from that
            // class.
            event.put((EntityType)entity.get(), LegacyMoCMob.createAttributes().m_22265_());
         }

      });
   }

   /**
    * This holds one row of LEGACY_MOB_DEFS. The id is used as the registry name, the m_20712_ path
    * and the LEGACY_MOBS key. The category is passed to m_20704_, and width and height are passed
    * to m_20699_. For ids in registerLegacyMob's skip list, none of these values reach
    * registration.
    */
   public static record LegacyMobDef(String id, String displayName, MobCategory category, float width, float height, int primaryColor, int secondaryColor) {
   }
}
