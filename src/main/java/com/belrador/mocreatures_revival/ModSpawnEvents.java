/*
 * Registers, with Forge, where and when each of the mod's mob types may spawn naturally. A single
 * static handler runs when the mod-bus spawn-placement event is posted. For each entity type it
 * gives a placement type (on the ground, in water or unrestricted), the heightmap the spawner
 * reads for a column's surface, and a static predicate the game calls before it spawns that mob.
 * The entity types come from the holders in ModEntities. Most predicates live on the mob's own
 * class, and related variants share one. Every registration uses the OR operation, so a spawn is
 * allowed if either the new predicate or a rule already registered for that type passes.
 */
package com.belrador.mocreatures_revival;

import com.belrador.mocreatures_revival.entity.ambient.MoCEntityAnt;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityBee;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityCrab;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityFlyLarva;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityInsect;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityMaggot;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityRoach;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntitySnail;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityDolphin;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityFishy;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityJellyFish;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityMediumFish;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityRay;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityShark;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntitySmallFish;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityCaveOgre;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityHellRat;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityHorseMob;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityManticore;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityOgre;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityRat;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityScorpion;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityWWolf;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityWerewolf;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityWraith;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityZombieCrab;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityBear;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityBird;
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
import com.belrador.mocreatures_revival.entity.passive.MoCEntityHorse;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityIguana;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityKitty;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityKomodo;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityMouse;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityMule;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityOstrich;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityRaccoon;
import com.belrador.mocreatures_revival.entity.passive.MoCEntitySnake;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityTurkey;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityTurtle;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityWyvern;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityZebra;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registra todas as SpawnPlacements para os mobs do mod.
 */
@Mod.EventBusSubscriber(modid = "mo_creatures_revival", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModSpawnEvents {
    /**
     * The private constructor stops anyone from creating an instance. Everything here is static
     * and is reached only through the event bus.
     */
    private ModSpawnEvents() {}

    /**
     * Forge finds this static method through the class-level EventBusSubscriber annotation on the
     * MOD bus, and calls it once when SpawnPlacementRegisterEvent is posted. Each event.register
     * call takes five things: the entity type, a placement type the spawner checks at the chosen
     * block, the heightmap used to find surface height, a predicate method reference, and how to
     * merge that predicate with any existing one. Two entries use vanilla predicates instead of
     * the mod's own classes: the silver skeleton uses one from Monster, and the legacy entry at
     * the end uses one from Mob.
     */
    @SubscribeEvent
    public static void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // ============================================================
        // PASSIVE
        // ============================================================
        event.register(ModEntities.DUCK.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityDuck::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        // Each ModEntities holder's get() is called here, so every type used in this method must
        // already be registered when this event is posted. Otherwise the holder has no entity type
        // to return.
        event.register(ModEntities.BIRD.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityBird::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        // With ON_GROUND placement, the spawner first checks that the block below can hold a mob
        // and that the spawn space is clear. Only then does it ask the predicate, so canSpawn
        // never has to repeat that ground test for the land animals here.
        event.register(ModEntities.BOAR.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityBoar::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.BUNNY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityBunny::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.DEER.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityDeer::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.FOX.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityFox::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.RACCOON.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityRaccoon::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.GOAT.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityGoat::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        // Every entry in this method uses MOTION_BLOCKING_NO_LEAVES. The surface the spawner finds
        // is the highest motion-blocking block that is not leaves, so forest mobs land under a
        // canopy rather than on top of the trees.
        event.register(ModEntities.ENT.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityEnt::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.TURTLE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityTurtle::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.SNAKE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntitySnake::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        // Iguana points at canIguanaSpawn rather than a method named canSpawn. A reference only
        // has to match the parameters of SpawnPlacements.SpawnPredicate (entity type, level
        // accessor, spawn reason, position, random source) and return a boolean, so the name is
        // free.
        event.register(ModEntities.IGUANA.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityIguana::canIguanaSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.KOMODO_DRAGON.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityKomodo::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        // The four bear types share MoCEntityBear::canSpawn.
        event.register(ModEntities.BLACK_BEAR.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityBear::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        // Because all four bears use one method, any rule that differs between them must be worked
        // out inside MoCEntityBear::canSpawn from the arguments it is given, such as the
        // EntityType it receives. This file cannot choose a different rule per bear without
        // pointing that bear at another method.
        event.register(ModEntities.GRIZZLY_BEAR.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityBear::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.PANDA_BEAR.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityBear::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.WILD_POLAR_BEAR.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityBear::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.CROCODILE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityCrocodile::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.ELEPHANT.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityElephant::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);

        // ============================================================
        // HOSTILE
        // ============================================================
        event.register(ModEntities.SILVER_SKELETON.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::m_219013_, SpawnPlacementRegisterEvent.Operation.OR);
        // WRAITH and FLAME_WRAITH share MoCEntityWraith::canSpawn, so a change to that method
        // changes where both spawn.
        event.register(ModEntities.WRAITH.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityWraith::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.FLAME_WRAITH.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityWraith::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.RAT.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityRat::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        // HELL_RAT uses its own canHellRatSpawn, not the MoCEntityRat::canSpawn that RAT uses
        // above. The two rats can therefore be tuned separately.
        event.register(ModEntities.HELL_RAT.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityHellRat::canHellRatSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.WWOLF.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityWWolf::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.WEREWOLF.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityWerewolf::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.MOUSE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityMouse::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        // GREEN_OGRE, FIRE_OGRE and OGRE all go through MoCEntityOgre::canSpawn. CAVE_OGRE goes
        // through MoCEntityCaveOgre::canSpawn, so changing the shared ogre rule leaves the cave
        // ogre alone.
        event.register(ModEntities.GREEN_OGRE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityOgre::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.FIRE_OGRE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityOgre::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.CAVE_OGRE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityCaveOgre::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        // If a class declares no static canSpawn of its own, Java resolves a method reference like
        // this one to an inherited static method of that name. So entries that name different
        // classes may still run the same code.
        event.register(ModEntities.OGRE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityOgre::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);

        // ============================================================
        // AMBIENT
        // ============================================================
        event.register(ModEntities.SNAIL.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntitySnail::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        // BEE, SNAIL and ANT each reference a predicate on their own class. Each of them is still
        // placed only where the ON_GROUND check passes.
        event.register(ModEntities.BEE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityBee::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.ANT.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityAnt::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        // FLY, FIREFLY, CRICKET and DRAGONFLY all share MoCEntityInsect::canSpawn, so one change
        // there affects all four insects at once.
        event.register(ModEntities.FLY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityInsect::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.FIREFLY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityInsect::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.CRICKET.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityInsect::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.DRAGONFLY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityInsect::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        // MAGGOT and ROACH each point at their own class's canSpawn rather than the shared insect
        // method, so they keep separate rules.
        event.register(ModEntities.MAGGOT.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityMaggot::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.ROACH.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityRoach::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        // CRAB is registered ON_GROUND, so the spawner tries it only on a standable block. Its
        // predicate then decides on anything beyond that ground check.
        event.register(ModEntities.CRAB.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityCrab::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        // ZOMBIE_CRAB is the only entry with NO_RESTRICTIONS, so the spawner runs no ground or
        // water test at the block. canZombieCrabSpawn alone decides whether the spot is
        // acceptable, and any footing check it needs has to be inside it.
        event.register(ModEntities.ZOMBIE_CRAB.get(), SpawnPlacements.Type.NO_RESTRICTIONS, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityZombieCrab::canZombieCrabSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        // FLY_LARVA uses canLarvaSpawn from MoCEntityFlyLarva, not the insect method shared by the
        // flies above.
        event.register(ModEntities.FLY_LARVA.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityFlyLarva::canLarvaSpawn, SpawnPlacementRegisterEvent.Operation.OR);

        // ============================================================
        // FISH / WATER
        // ============================================================
        event.register(ModEntities.FISHY.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityFishy::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        // IN_WATER placement means the spawner requires water at the spawn block before it asks
        // the predicate. SMALL_FISH and every variant from ANCHOVY to PIRANHA share
        // MoCEntitySmallFish::canSpawn, so those nine fish follow one rule.
        event.register(ModEntities.SMALL_FISH.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntitySmallFish::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.ANCHOVY.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntitySmallFish::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.ANGELFISH.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntitySmallFish::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.ANGLER.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntitySmallFish::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.CLOWNFISH.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntitySmallFish::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.GOLDFISH.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntitySmallFish::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.HIPPOTANG.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntitySmallFish::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.MANDERIN.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntitySmallFish::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.PIRANHA.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntitySmallFish::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        // MEDIUM_FISH, SALMON, COD and BASS share MoCEntityMediumFish::canSpawn. Editing that
        // method moves all four at once, while the small-fish group above is unaffected.
        event.register(ModEntities.MEDIUM_FISH.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityMediumFish::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.SALMON.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityMediumFish::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.COD.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityMediumFish::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.BASS.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityMediumFish::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        // DOLPHIN and SHARK each have a predicate on their own class, so their rules are separate
        // from the fish groups even though they use the same IN_WATER placement.
        event.register(ModEntities.DOLPHIN.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityDolphin::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.SHARK.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityShark::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        // RAY, STINGRAY and MANTA_RAY share MoCEntityRay::canSpawn, so the rays follow the same
        // spawn rule.
        event.register(ModEntities.STINGRAY.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityRay::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.MANTA_RAY.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityRay::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.RAY.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityRay::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        // JELLYFISH uses its own MoCEntityJellyFish::canSpawn together with the same IN_WATER
        // placement and heightmap as the other water mobs.
        event.register(ModEntities.JELLYFISH.get(), SpawnPlacements.Type.IN_WATER, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityJellyFish::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);

        // ============================================================
        // OUTROS
        // ============================================================
        event.register(ModEntities.TURKEY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityTurkey::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        // WYVERN is registered ON_GROUND like the land animals, so the spawner tries it only at
        // standable blocks, and MoCEntityWyvern::canSpawn filters further.
        event.register(ModEntities.WYVERN.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityWyvern::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.OSTRICH.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityOstrich::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.KITTY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityKitty::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        // WILD_HORSE, ZEBRA, DONKEY and MULE each name a different class. Whether they run
        // different code depends on whether those classes declare their own static canSpawn or
        // inherit one.
        event.register(ModEntities.WILD_HORSE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityHorse::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.ZEBRA.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityZebra::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.DONKEY.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityDonkey::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.MULE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityMule::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        // HORSE_MOB points at canHorseMobSpawn instead of a canSpawn method, so its rule is kept
        // apart from the horse-family entries above.
        event.register(ModEntities.HORSE_MOB.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityHorseMob::canHorseMobSpawn, SpawnPlacementRegisterEvent.Operation.OR);

        // ============================================================
        // SCORPIONS
        // ============================================================
        event.register(ModEntities.CAVE_SCORPION.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityScorpion::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        // CAVE_SCORPION, DIRT_SCORPION, FIRE_SCORPION, FROST_SCORPION and UNDEAD_SCORPION all
        // share MoCEntityScorpion::canSpawn. Any rule that differs per variant has to be decided
        // inside that method from its arguments.
        event.register(ModEntities.DIRT_SCORPION.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityScorpion::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.FIRE_SCORPION.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityScorpion::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.FROST_SCORPION.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityScorpion::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.UNDEAD_SCORPION.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityScorpion::canSpawn, SpawnPlacementRegisterEvent.Operation.OR);

        // ============================================================
        // MANTICORES
        // ============================================================
        event.register(ModEntities.MANTICORE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityManticore::checkManticoreSpawnRules, SpawnPlacementRegisterEvent.Operation.OR);
        // All six manticore variants share MoCEntityManticore::checkManticoreSpawnRules. Like the
        // scorpions, any difference between variants must come from the arguments passed to that
        // one method.
        event.register(ModEntities.DARK_MANTICORE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityManticore::checkManticoreSpawnRules, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.FIRE_MANTICORE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityManticore::checkManticoreSpawnRules, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.FROST_MANTICORE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityManticore::checkManticoreSpawnRules, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.PLAIN_MANTICORE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityManticore::checkManticoreSpawnRules, SpawnPlacementRegisterEvent.Operation.OR);
        event.register(ModEntities.TOXIC_MANTICORE.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, MoCEntityManticore::checkManticoreSpawnRules, SpawnPlacementRegisterEvent.Operation.OR);

        // ============================================================
        // LEGACY
        // ============================================================
        if (ModEntities.LEGACY_MOBS.containsKey("pinkpanther")) {
            // The containsKey guard means that when LEGACY_MOBS has no "pinkpanther" entry, this
            // registration is skipped instead of calling get() on a null lookup result. When the
            // entry is present, its get() yields the entity type. That type then gets a predicate
            // from Mob rather than from a mod class, with the same ON_GROUND placement and
            // heightmap as the others.
            event.register(ModEntities.LEGACY_MOBS.get("pinkpanther").get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Mob::m_217057_, SpawnPlacementRegisterEvent.Operation.OR);
        }
    }
}
