/*
 * Registers the mod's client-side rendering pieces with Forge. It replaces the baked models of two
 * leaves blocks with wrappers that also hold a matching solid model, and registers particle
 * providers, one dimension effects object, entity model layers and entity renderers. Each handler
 * is static and works only through the event it receives, so the class holds no state of its own.
 * Renderers built in registerRenderers fetch their model parts by layer location, so each location
 * they use must be registered in registerLayerDefinitions.
 */
package com.belrador.mocreatures_revival.client;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModParticles;
import com.belrador.mocreatures_revival.client.model.FastGraphicsLeavesModel;
import com.belrador.mocreatures_revival.client.model.LegacyMoCMobModel;
import com.belrador.mocreatures_revival.client.model.MoCLegacyModelScorpion;
import com.belrador.mocreatures_revival.client.model.MoCModelAbstractScorpion;
import com.belrador.mocreatures_revival.client.model.MoCModelAnt;
import com.belrador.mocreatures_revival.client.model.MoCModelBass;
import com.belrador.mocreatures_revival.client.model.MoCModelBear;
import com.belrador.mocreatures_revival.client.model.MoCModelBee;
import com.belrador.mocreatures_revival.client.model.MoCModelBigCat;
import com.belrador.mocreatures_revival.client.model.MoCModelBird;
import com.belrador.mocreatures_revival.client.model.MoCModelBunny;
import com.belrador.mocreatures_revival.client.model.MoCModelButterfly;
import com.belrador.mocreatures_revival.client.model.MoCModelCod;
import com.belrador.mocreatures_revival.client.model.MoCModelCrab;
import com.belrador.mocreatures_revival.client.model.MoCModelCricket;
import com.belrador.mocreatures_revival.client.model.MoCModelCrocodile;
import com.belrador.mocreatures_revival.client.model.MoCModelDeer;
import com.belrador.mocreatures_revival.client.model.MoCModelDolphin;
import com.belrador.mocreatures_revival.client.model.MoCModelDragonfly;
import com.belrador.mocreatures_revival.client.model.MoCModelDuck;
import com.belrador.mocreatures_revival.client.model.MoCModelEgg;
import com.belrador.mocreatures_revival.client.model.MoCModelElephant;
import com.belrador.mocreatures_revival.client.model.MoCModelEnt;
import com.belrador.mocreatures_revival.client.model.MoCModelFirefly;
import com.belrador.mocreatures_revival.client.model.MoCModelFishBowl;
import com.belrador.mocreatures_revival.client.model.MoCModelFishy;
import com.belrador.mocreatures_revival.client.model.MoCModelFly;
import com.belrador.mocreatures_revival.client.model.MoCModelFox;
import com.belrador.mocreatures_revival.client.model.MoCModelGoat;
import com.belrador.mocreatures_revival.client.model.MoCModelGolem;
import com.belrador.mocreatures_revival.client.model.MoCModelHorse;
import com.belrador.mocreatures_revival.client.model.MoCModelInsect;
import com.belrador.mocreatures_revival.client.model.MoCModelJellyFish;
import com.belrador.mocreatures_revival.client.model.MoCModelKitty;
import com.belrador.mocreatures_revival.client.model.MoCModelKittyBed;
import com.belrador.mocreatures_revival.client.model.MoCModelKittyBedSheet;
import com.belrador.mocreatures_revival.client.model.MoCModelKomodo;
import com.belrador.mocreatures_revival.client.model.MoCModelLitterBox;
import com.belrador.mocreatures_revival.client.model.MoCModelMaggot;
import com.belrador.mocreatures_revival.client.model.MoCModelManticore;
import com.belrador.mocreatures_revival.client.model.MoCModelMediumFish;
import com.belrador.mocreatures_revival.client.model.MoCModelMiniGolem;
import com.belrador.mocreatures_revival.client.model.MoCModelMole;
import com.belrador.mocreatures_revival.client.model.MoCModelMouse;
import com.belrador.mocreatures_revival.client.model.MoCModelOgre;
import com.belrador.mocreatures_revival.client.model.MoCModelOstrich;
import com.belrador.mocreatures_revival.client.model.MoCModelRaccoon;
import com.belrador.mocreatures_revival.client.model.MoCModelRat;
import com.belrador.mocreatures_revival.client.model.MoCModelRay;
import com.belrador.mocreatures_revival.client.model.MoCModelRoach;
import com.belrador.mocreatures_revival.client.model.MoCModelRopeKnot;
import com.belrador.mocreatures_revival.client.model.MoCModelSalmon;
import com.belrador.mocreatures_revival.client.model.MoCModelScorpion;
import com.belrador.mocreatures_revival.client.model.MoCModelShark;
import com.belrador.mocreatures_revival.client.model.MoCModelSilverSkeleton;
import com.belrador.mocreatures_revival.client.model.MoCModelSmallFish;
import com.belrador.mocreatures_revival.client.model.MoCModelSnail;
import com.belrador.mocreatures_revival.client.model.MoCModelSnake;
import com.belrador.mocreatures_revival.client.model.MoCModelTurkey;
import com.belrador.mocreatures_revival.client.model.MoCModelTurtle;
import com.belrador.mocreatures_revival.client.model.MoCModelWWolf;
import com.belrador.mocreatures_revival.client.model.MoCModelWerehuman;
import com.belrador.mocreatures_revival.client.model.MoCModelWerewolf;
import com.belrador.mocreatures_revival.client.model.MoCModelWraith;
import com.belrador.mocreatures_revival.client.model.MoCModelWyvern;
import com.belrador.mocreatures_revival.client.model.real.MoCModelAntReal;
import com.belrador.mocreatures_revival.client.model.real.MoCModelBoarReal;
import com.belrador.mocreatures_revival.client.model.real.MoCModelRatReal;
import com.belrador.mocreatures_revival.client.particle.MoCMagicSphereParticle;
import com.belrador.mocreatures_revival.client.particle.MoCStarParticle;
import com.belrador.mocreatures_revival.client.particle.MoCTeleportParticle;
import com.belrador.mocreatures_revival.client.particle.MoCUndeadParticle;
import com.belrador.mocreatures_revival.client.particle.MoCVacuumParticle;
import com.belrador.mocreatures_revival.client.particle.MoCVanishParticle;
import com.belrador.mocreatures_revival.client.renderer.LegacyMoCMobRenderer;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderAnt;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderBear;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderBee;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderBigCat;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderBird;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderBoar;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderBunny;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderButterfly;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderCrab;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderCricket;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderCrocodile;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderDeer;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderDolphin;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderDonkey;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderDragonfly;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderDuck;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderEgg;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderElephant;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderEnt;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderFirefly;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderFishBowl;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderFishy;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderFly;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderFlyLarva;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderFox;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderGoat;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderGolem;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderGolemRock;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderHellRat;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderHorse;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderIguana;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderJellyFish;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderKitty;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderKittyBed;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderKomodo;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderLitterBox;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderMaggot;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderManticore;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderMediumFish;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderMiniGolem;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderMole;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderMouse;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderMule;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderOgre;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderOstrich;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderRaccoon;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderRat;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderRay;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderRoach;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderRope;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderRopeKnot;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderScorpion;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderShark;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderSilverSkeleton;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderSmallFish;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderSnail;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderSnake;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderTurkey;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderTurtle;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderWWolf;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderWerewolf;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderWraith;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderWyvern;
import com.belrador.mocreatures_revival.client.renderer.MoCRenderZebra;
import com.belrador.mocreatures_revival.client.renderer.RealMoCMobRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The mod id here must equal the string used throughout the class. Bus.MOD routes the registration
 * and model-baking events below to this class. Dist.CLIENT keeps the class from being subscribed
 * on a dedicated server, where the renderer and model classes it references are not available.
 */
@Mod.EventBusSubscriber(modid = "mo_creatures_revival", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ModClientEvents {
    /**
     * The class has only static handlers, so it is never instantiated; the private constructor
     * enforces that.
     */
    private ModClientEvents() {
    }

    /**
     * Runs once the baked model map has been built and is still open to changes. Each call pairs a
     * leaves block path with its solid counterpart. A block added to the list needs both paths
     * baked, or its entries are left unchanged.
     */
    @SubscribeEvent
    public static void modifyBakedModels(ModelEvent.ModifyBakingResult event) {
        replaceLeavesModel(event, "leaves_ogre_lair", "leaves_ogre_lair_solid");
        replaceLeavesModel(event, "leaves_wyvern_lair", "leaves_wyvern_lair_solid");
    }

    /**
     * Wraps every baked model of the mod whose path equals fancyPath, whatever its variant. Each
     * one is paired with the solid model for the same variant, and the pair replaces the original
     * entry. Keys are only overwritten, never added or removed, so the map keeps its size.
     */
    private static void replaceLeavesModel(ModelEvent.ModifyBakingResult event, String fancyPath, String fastPath) {
        // Iterate over a copy, since the model map is modified inside the loop
        List<Map.Entry<ResourceLocation, BakedModel>> entries = new ArrayList<>(event.getModels().entrySet());
        // The loop walks the snapshot taken above, while put calls write into the live map.
        for (Map.Entry<ResourceLocation, BakedModel> entry : entries) {
            ResourceLocation location = entry.getKey();
            // Both the mod id and the path must match, so another mod's model with the same path
            // is never touched. The comparisons put the literal first, so they cannot throw on the
            // location's values.
            if (!"mo_creatures_revival".equals(location.m_135827_()) || !fancyPath.equals(location.m_135815_())) {
                continue;
            }

            // Only ModelResourceLocation keys carry a variant. Any other ResourceLocation gets the
            // empty variant, and the lookup below then asks for the solid model's empty variant
            // from the start.
            String variant = location instanceof ModelResourceLocation modelLocation ? modelLocation.m_119448_() : "";
            // For example, a key with path leaves_ogre_lair and variant v causes a search for
            // leaves_ogre_lair_solid with variant v, then with the empty variant, and then for any
            // entry with that path.
            BakedModel fastModel = findBakedBlockModel(event, fastPath, variant);
            // If the solid model was not baked, the original model stays in place, so a missing
            // solid asset falls back to the plain model instead of failing.
            if (fastModel != null) {
                // The wrapper receives the original model first and the solid one second. Its own
                // code decides which one is drawn. Writing under the same key means every lookup
                // of the fancy model now gets the wrapper.
                event.getModels().put(location, new FastGraphicsLeavesModel(entry.getValue(), fastModel));
            }
        }
    }

    /**
     * Finds the mod's model for path with up to three lookups, each looser than the one before:
     * the exact variant, then the empty variant, then a scan. Returns null only when no key of
     * this mod has that path at all.
     */
    private static BakedModel findBakedBlockModel(ModelEvent.ModifyBakingResult event, String path, String variant) {
        // An exact hit keeps the block states lined up, so a given variant of the fancy leaves is
        // paired with the same variant of the solid leaves.
        BakedModel exactModel = event.getModels().get(new ModelResourceLocation("mo_creatures_revival", path, variant));
        if (exactModel != null) {
            return exactModel;
        }

        // This second lookup matters for keys that had no variant, and for solid models baked
        // under the empty variant only. When the variant was already empty, it repeats the first
        // lookup.
        exactModel = event.getModels().get(new ModelResourceLocation("mo_creatures_revival", path, ""));
        if (exactModel != null) {
            return exactModel;
        }

        // As a last resort, this takes whichever matching entry the map yields first, so the
        // variant it returns depends on the map's iteration order. Only reads happen here, so
        // iterating the live map is fine.
        for (Map.Entry<ResourceLocation, BakedModel> entry : event.getModels().entrySet()) {
            ResourceLocation location = entry.getKey();
            if ("mo_creatures_revival".equals(location.m_135827_()) && path.equals(location.m_135815_())) {
                return entry.getValue();
            }
        }

        // A null result tells the caller to leave the original model in place.
        return null;
    }

    /**
     * Links each particle type to a provider factory. The engine calls the factory with the sprite
     * set loaded for that type. The .get() calls need the particle registry to be filled already,
     * and it is by the time this event fires.
     */
    @SubscribeEvent
    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(ModParticles.UNDEAD_FX.get(), MoCUndeadParticle.Provider::new);
        event.registerSpriteSet(ModParticles.TELEPORT_FX.get(), MoCTeleportParticle.Provider::new);
        event.registerSpriteSet(ModParticles.STAR_FX.get(), MoCStarParticle.Provider::new);
        event.registerSpriteSet(ModParticles.VANISH_FX.get(), MoCVanishParticle.Provider::new);
        event.registerSpriteSet(ModParticles.VACUUM_FX.get(), MoCVacuumParticle.Provider::new);
        // One sphere particle class serves both staffs; the flag picks the diamond colours.
        event.registerSpriteSet(ModParticles.STAFF_GOLD_FX.get(), sprites -> new MoCMagicSphereParticle.Provider(sprites, false));
        // Same provider as the line above, but with true, so the diamond staff particle draws from
        // the same sphere class.
        event.registerSpriteSet(ModParticles.STAFF_DIAMOND_FX.get(), sprites -> new MoCMagicSphereParticle.Provider(sprites, true));
    }

    /**
     * The ogre lair's dimension_type JSON names this id as its effects.
     */
    @SubscribeEvent
    public static void registerDimensionEffects(RegisterDimensionSpecialEffectsEvent event) {
        // This id must stay in step with that JSON, since the dimension looks up its effects only
        // by this exact location.
        event.register(new ResourceLocation("mo_creatures_revival", "ogre_lair"), new OgreLairDimensionEffects());
    }

    /**
     * Registers each model layer location with the factory that builds its mesh. Renderers later
     * ask the context for a baked part by these same locations.
     */
    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // The shared fallback model used by LegacyMoCMobRenderer for legacy mobs that get no
        // dedicated renderer.
        event.registerLayerDefinition(LegacyMoCMobModel.LAYER_LOCATION, LegacyMoCMobModel::createBodyLayer);
        event.registerLayerDefinition(MoCModelAnt.LAYER_LOCATION, MoCModelAnt::createBodyLayer);
        event.registerLayerDefinition(MoCModelBee.LAYER_LOCATION, MoCModelBee::createBodyLayer);
        event.registerLayerDefinition(MoCModelInsect.LAYER_LOCATION, MoCModelInsect::createBodyLayer);
        event.registerLayerDefinition(MoCModelFly.LAYER_LOCATION, MoCModelFly::createBodyLayer);
        event.registerLayerDefinition(MoCModelFirefly.LAYER_LOCATION, MoCModelFirefly::createBodyLayer);
        event.registerLayerDefinition(MoCModelCricket.LAYER_LOCATION, MoCModelCricket::createBodyLayer);
        event.registerLayerDefinition(MoCModelDragonfly.LAYER_LOCATION, MoCModelDragonfly::createBodyLayer);
        event.registerLayerDefinition(MoCModelButterfly.LAYER_LOCATION, MoCModelButterfly::createBodyLayer);
        event.registerLayerDefinition(MoCModelMaggot.LAYER_LOCATION, MoCModelMaggot::createBodyLayer);
        event.registerLayerDefinition(MoCModelRoach.LAYER_LOCATION, MoCModelRoach::createBodyLayer);
        event.registerLayerDefinition(MoCModelCrab.LAYER_LOCATION, MoCModelCrab::createBodyLayer);
        event.registerLayerDefinition(MoCModelFishy.LAYER_LOCATION, MoCModelFishy::createBodyLayer);
        event.registerLayerDefinition(MoCModelSmallFish.LAYER_LOCATION, MoCModelSmallFish::createBodyLayer);
        event.registerLayerDefinition(MoCModelMediumFish.LAYER_LOCATION, MoCModelMediumFish::createBodyLayer);
        // Salmon, cod and bass keep their own layer locations but are built from the medium fish
        // mesh, so all four share the same geometry. A change to
        // MoCModelMediumFish.createBodyLayer changes all four.
        event.registerLayerDefinition(MoCModelSalmon.LAYER_LOCATION, MoCModelMediumFish::createBodyLayer);
        event.registerLayerDefinition(MoCModelCod.LAYER_LOCATION, MoCModelMediumFish::createBodyLayer);
        event.registerLayerDefinition(MoCModelBass.LAYER_LOCATION, MoCModelMediumFish::createBodyLayer);
        event.registerLayerDefinition(MoCModelDolphin.LAYER_LOCATION, MoCModelDolphin::createBodyLayer);
        event.registerLayerDefinition(MoCModelShark.LAYER_LOCATION, MoCModelShark::createBodyLayer);
        event.registerLayerDefinition(MoCModelRay.LAYER_LOCATION, MoCModelRay::createBodyLayer);
        event.registerLayerDefinition(MoCModelJellyFish.LAYER_LOCATION, MoCModelJellyFish::createBodyLayer);
        event.registerLayerDefinition(MoCModelDuck.LAYER_LOCATION, MoCModelDuck::createBodyLayer);
        event.registerLayerDefinition(MoCModelBird.LAYER_LOCATION, MoCModelBird::createBodyLayer);
        event.registerLayerDefinition(MoCModelBunny.LAYER_LOCATION, MoCModelBunny::createBodyLayer);
        event.registerLayerDefinition(MoCModelDeer.LAYER_LOCATION, MoCModelDeer::createBodyLayer);
        event.registerLayerDefinition(MoCModelFox.LAYER_LOCATION, MoCModelFox::createBodyLayer);
        event.registerLayerDefinition(MoCModelGoat.LAYER_LOCATION, MoCModelGoat::createBodyLayer);
        event.registerLayerDefinition(MoCModelRaccoon.LAYER_LOCATION, MoCModelRaccoon::createBodyLayer);
        event.registerLayerDefinition(MoCModelEnt.LAYER_LOCATION, MoCModelEnt::createBodyLayer);
        event.registerLayerDefinition(MoCModelTurtle.LAYER_LOCATION, MoCModelTurtle::createBodyLayer);
        event.registerLayerDefinition(MoCModelBear.LAYER_LOCATION, MoCModelBear::createBodyLayer);
        event.registerLayerDefinition(MoCModelSnake.LAYER_LOCATION, MoCModelSnake::createBodyLayer);
        event.registerLayerDefinition(MoCModelCrocodile.LAYER_LOCATION, MoCModelCrocodile::createBodyLayer);
        event.registerLayerDefinition(MoCModelKomodo.LAYER_LOCATION, MoCModelKomodo::createBodyLayer);
        event.registerLayerDefinition(MoCModelRat.LAYER_LOCATION, MoCModelRat::createBodyLayer);
        event.registerLayerDefinition(MoCModelMouse.LAYER_LOCATION, MoCModelMouse::createBodyLayer);
        event.registerLayerDefinition(MoCModelOgre.LAYER_LOCATION, MoCModelOgre::createBodyLayer);
        event.registerLayerDefinition(MoCModelSilverSkeleton.LAYER_LOCATION, MoCModelSilverSkeleton::createBodyLayer);
        event.registerLayerDefinition(MoCModelWraith.LAYER_LOCATION, MoCModelWraith::createBodyLayer);
        event.registerLayerDefinition(MoCModelWWolf.LAYER_LOCATION, MoCModelWWolf::createBodyLayer);
        event.registerLayerDefinition(MoCModelWerewolf.LAYER_LOCATION, MoCModelWerewolf::createBodyLayer);
        event.registerLayerDefinition(MoCModelWerehuman.LAYER_LOCATION, MoCModelWerehuman::createBodyLayer);
        event.registerLayerDefinition(MoCModelSnail.LAYER_LOCATION, MoCModelSnail::createBodyLayer);
        event.registerLayerDefinition(MoCModelTurkey.LAYER_LOCATION, MoCModelTurkey::createBodyLayer);
        event.registerLayerDefinition(MoCModelWyvern.LAYER_LOCATION, MoCModelWyvern::createBodyLayer);
        event.registerLayerDefinition(MoCModelHorse.LAYER_LOCATION, MoCModelHorse::createBodyLayer);
        event.registerLayerDefinition(MoCModelEgg.LAYER_LOCATION, MoCModelEgg::createBodyLayer);
        event.registerLayerDefinition(MoCModelBigCat.LAYER_LOCATION, MoCModelBigCat::createBodyLayer);
        event.registerLayerDefinition(MoCModelManticore.LAYER_LOCATION, MoCModelManticore::createBodyLayer);
        event.registerLayerDefinition(MoCModelOstrich.LAYER_LOCATION, MoCModelOstrich::createBodyLayer);
        event.registerLayerDefinition(MoCModelElephant.LAYER_LOCATION, MoCModelElephant::createBodyLayer);
        event.registerLayerDefinition(MoCModelKitty.LAYER_LOCATION, MoCModelKitty::createBodyLayer);
        event.registerLayerDefinition(MoCModelMole.LAYER_LOCATION, MoCModelMole::createBodyLayer);
        event.registerLayerDefinition(MoCModelGolem.LAYER_LOCATION, MoCModelGolem::createBodyLayer);
        event.registerLayerDefinition(MoCModelMiniGolem.LAYER_LOCATION, MoCModelMiniGolem::createBodyLayer);
        event.registerLayerDefinition(MoCModelKittyBed.LAYER_LOCATION, MoCModelKittyBed::createBodyLayer);
        event.registerLayerDefinition(MoCModelKittyBedSheet.LAYER_LOCATION, MoCModelKittyBedSheet::createBodyLayer);
        event.registerLayerDefinition(MoCModelLitterBox.LAYER_LOCATION, MoCModelLitterBox::createBodyLayer);
        event.registerLayerDefinition(MoCModelFishBowl.LAYER_LOCATION, MoCModelFishBowl::createBodyLayer);
        // The ant and rat layers here are the ones the legacy ant, rat and hellrat renderers bake
        // in registerRenderers. Removing them would break those renderers when they are
        // constructed.
        event.registerLayerDefinition(MoCModelAntReal.LAYER_LOCATION, MoCModelAntReal::createBodyLayer);
        event.registerLayerDefinition(MoCModelBoarReal.LAYER_LOCATION, MoCModelBoarReal::createBodyLayer);
        event.registerLayerDefinition(MoCModelRatReal.LAYER_LOCATION, MoCModelRatReal::createBodyLayer);
        // The scorpion layer is built by the factory of its abstract base class. The legacy
        // scorpion model below has a layer and factory of its own.
        event.registerLayerDefinition(MoCModelScorpion.LAYER_LOCATION, MoCModelAbstractScorpion::createBodyLayer);
        event.registerLayerDefinition(MoCLegacyModelScorpion.LAYER_LOCATION, MoCLegacyModelScorpion::createBodyLayer);
        // The last layer here belongs to the rope knot model, which is paired with the rope knot
        // renderer registered further down.
        event.registerLayerDefinition(MoCModelRopeKnot.LAYER_LOCATION, MoCModelRopeKnot::createBodyLayer);
    }

    /**
     * Binds each entity type to a renderer factory. The .get() calls need the entity registry to
     * be filled already. The factory runs later with a renderer context and builds a new renderer
     * each time.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Most entries use a constructor reference. The factory must accept a renderer context,
        // which each of these constructors does.
        event.registerEntityRenderer(ModEntities.DUCK.get(), MoCRenderDuck::new);
        event.registerEntityRenderer(ModEntities.BIRD.get(), MoCRenderBird::new);
        event.registerEntityRenderer(ModEntities.BOAR.get(), MoCRenderBoar::new);
        event.registerEntityRenderer(ModEntities.BUNNY.get(), MoCRenderBunny::new);
        event.registerEntityRenderer(ModEntities.DEER.get(), MoCRenderDeer::new);
        event.registerEntityRenderer(ModEntities.FOX.get(), MoCRenderFox::new);
        event.registerEntityRenderer(ModEntities.GOAT.get(), MoCRenderGoat::new);
        event.registerEntityRenderer(ModEntities.RACCOON.get(), MoCRenderRaccoon::new);
        event.registerEntityRenderer(ModEntities.ENT.get(), MoCRenderEnt::new);
        event.registerEntityRenderer(ModEntities.TURTLE.get(), MoCRenderTurtle::new);
        // Black, grizzly, panda and polar bears are separate entity types but share one renderer
        // class. Any difference between them must come from the renderer reading the entity.
        event.registerEntityRenderer(ModEntities.BLACK_BEAR.get(), MoCRenderBear::new);
        event.registerEntityRenderer(ModEntities.GRIZZLY_BEAR.get(), MoCRenderBear::new);
        event.registerEntityRenderer(ModEntities.PANDA_BEAR.get(), MoCRenderBear::new);
        event.registerEntityRenderer(ModEntities.WILD_POLAR_BEAR.get(), MoCRenderBear::new);
        event.registerEntityRenderer(ModEntities.SNAKE.get(), MoCRenderSnake::new);
        event.registerEntityRenderer(ModEntities.CROCODILE.get(), MoCRenderCrocodile::new);
        event.registerEntityRenderer(ModEntities.KOMODO_DRAGON.get(), MoCRenderKomodo::new);
        event.registerEntityRenderer(ModEntities.IGUANA.get(), MoCRenderIguana::new);
        event.registerEntityRenderer(ModEntities.SILVER_SKELETON.get(), MoCRenderSilverSkeleton::new);
        event.registerEntityRenderer(ModEntities.WRAITH.get(), MoCRenderWraith::new);
        // The flame wraith reuses the wraith renderer.
        event.registerEntityRenderer(ModEntities.FLAME_WRAITH.get(), MoCRenderWraith::new);
        event.registerEntityRenderer(ModEntities.RAT.get(), MoCRenderRat::new);
        event.registerEntityRenderer(ModEntities.WWOLF.get(), MoCRenderWWolf::new);
        event.registerEntityRenderer(ModEntities.WEREWOLF.get(), MoCRenderWerewolf::new);
        event.registerEntityRenderer(ModEntities.MOUSE.get(), MoCRenderMouse::new);
        // These lambdas are equivalent to the MoCRenderOgre::new references used elsewhere. The
        // four ogre types share one renderer class.
        event.registerEntityRenderer(ModEntities.GREEN_OGRE.get(), ctx -> new MoCRenderOgre(ctx));
        event.registerEntityRenderer(ModEntities.FIRE_OGRE.get(), ctx -> new MoCRenderOgre(ctx));
        event.registerEntityRenderer(ModEntities.CAVE_OGRE.get(), ctx -> new MoCRenderOgre(ctx));
        event.registerEntityRenderer(ModEntities.OGRE.get(), ctx -> new MoCRenderOgre(ctx));
        event.registerEntityRenderer(ModEntities.SNAIL.get(), MoCRenderSnail::new);
        event.registerEntityRenderer(ModEntities.ANT.get(), MoCRenderAnt::new);
        event.registerEntityRenderer(ModEntities.BEE.get(), MoCRenderBee::new);
        event.registerEntityRenderer(ModEntities.FLY.get(), MoCRenderFly::new);
        event.registerEntityRenderer(ModEntities.FIREFLY.get(), MoCRenderFirefly::new);
        event.registerEntityRenderer(ModEntities.CRICKET.get(), MoCRenderCricket::new);
        event.registerEntityRenderer(ModEntities.DRAGONFLY.get(), MoCRenderDragonfly::new);
        event.registerEntityRenderer(ModEntities.BUTTERFLY.get(), MoCRenderButterfly::new);
        event.registerEntityRenderer(ModEntities.MAGGOT.get(), MoCRenderMaggot::new);
        event.registerEntityRenderer(ModEntities.ROACH.get(), MoCRenderRoach::new);
        event.registerEntityRenderer(ModEntities.CRAB.get(), MoCRenderCrab::new);
        // The zombie and undead crabs are drawn by the ordinary crab renderer.
        event.registerEntityRenderer(ModEntities.ZOMBIE_CRAB.get(), MoCRenderCrab::new);
        event.registerEntityRenderer(ModEntities.UNDEAD_CRAB.get(), MoCRenderCrab::new);
        event.registerEntityRenderer(ModEntities.FLY_LARVA.get(), MoCRenderFlyLarva::new);
        event.registerEntityRenderer(ModEntities.FISHY.get(), MoCRenderFishy::new);
        event.registerEntityRenderer(ModEntities.SMALL_FISH.get(), MoCRenderSmallFish::new);
        // Each small fish species has its own nested renderer class inside MoCRenderSmallFish. The
        // plain SMALL_FISH type uses the outer class.
        event.registerEntityRenderer(ModEntities.ANCHOVY.get(), MoCRenderSmallFish.Anchovy::new);
        event.registerEntityRenderer(ModEntities.ANGELFISH.get(), MoCRenderSmallFish.AngelFish::new);
        event.registerEntityRenderer(ModEntities.ANGLER.get(), MoCRenderSmallFish.Angler::new);
        event.registerEntityRenderer(ModEntities.CLOWNFISH.get(), MoCRenderSmallFish.ClownFish::new);
        event.registerEntityRenderer(ModEntities.GOLDFISH.get(), MoCRenderSmallFish.GoldFish::new);
        event.registerEntityRenderer(ModEntities.HIPPOTANG.get(), MoCRenderSmallFish.HippoTang::new);
        event.registerEntityRenderer(ModEntities.MANDERIN.get(), MoCRenderSmallFish.Manderin::new);
        event.registerEntityRenderer(ModEntities.PIRANHA.get(), MoCRenderSmallFish.Piranha::new);
        event.registerEntityRenderer(ModEntities.MEDIUM_FISH.get(), MoCRenderMediumFish::new);
        // Salmon, cod and bass use nested renderers of MoCRenderMediumFish, which fits the shared
        // mesh registered for their layers.
        event.registerEntityRenderer(ModEntities.SALMON.get(), MoCRenderMediumFish.Salmon::new);
        event.registerEntityRenderer(ModEntities.COD.get(), MoCRenderMediumFish.Cod::new);
        event.registerEntityRenderer(ModEntities.BASS.get(), MoCRenderMediumFish.Bass::new);
        event.registerEntityRenderer(ModEntities.DOLPHIN.get(), MoCRenderDolphin::new);
        event.registerEntityRenderer(ModEntities.SHARK.get(), MoCRenderShark::new);
        // Stingray, manta ray and ray share one renderer.
        event.registerEntityRenderer(ModEntities.STINGRAY.get(), MoCRenderRay::new);
        event.registerEntityRenderer(ModEntities.MANTA_RAY.get(), MoCRenderRay::new);
        event.registerEntityRenderer(ModEntities.RAY.get(), MoCRenderRay::new);
        event.registerEntityRenderer(ModEntities.HELL_RAT.get(), MoCRenderHellRat::new);
        event.registerEntityRenderer(ModEntities.JELLYFISH.get(), MoCRenderJellyFish::new);
        event.registerEntityRenderer(ModEntities.TURKEY.get(), MoCRenderTurkey::new);
        event.registerEntityRenderer(ModEntities.WYVERN.get(), MoCRenderWyvern::new);
        event.registerEntityRenderer(ModEntities.OSTRICH.get(), MoCRenderOstrich::new);
        event.registerEntityRenderer(ModEntities.ELEPHANT.get(), MoCRenderElephant::new);
        event.registerEntityRenderer(ModEntities.KITTY.get(), MoCRenderKitty::new);
        event.registerEntityRenderer(ModEntities.WILD_HORSE.get(), MoCRenderHorse::new);
        event.registerEntityRenderer(ModEntities.ZEBRA.get(), MoCRenderZebra::new);
        event.registerEntityRenderer(ModEntities.DONKEY.get(), MoCRenderDonkey::new);
        event.registerEntityRenderer(ModEntities.MULE.get(), MoCRenderMule::new);
        event.registerEntityRenderer(ModEntities.HORSE_MOB.get(), MoCRenderHorse::new);
        // All six scorpion types, pet and wild, share MoCRenderScorpion.
        event.registerEntityRenderer(ModEntities.PET_SCORPION.get(), MoCRenderScorpion::new);
        event.registerEntityRenderer(ModEntities.CAVE_SCORPION.get(), MoCRenderScorpion::new);
        event.registerEntityRenderer(ModEntities.DIRT_SCORPION.get(), MoCRenderScorpion::new);
        event.registerEntityRenderer(ModEntities.FIRE_SCORPION.get(), MoCRenderScorpion::new);
        event.registerEntityRenderer(ModEntities.FROST_SCORPION.get(), MoCRenderScorpion::new);
        event.registerEntityRenderer(ModEntities.UNDEAD_SCORPION.get(), MoCRenderScorpion::new);
        // All seven registered manticore types use MoCRenderManticore. Legacy manticore ids go to
        // MoCRenderBigCat in the loop below instead.
        event.registerEntityRenderer(ModEntities.MANTICORE_PET.get(), MoCRenderManticore::new);
        event.registerEntityRenderer(ModEntities.MANTICORE.get(), MoCRenderManticore::new);
        event.registerEntityRenderer(ModEntities.DARK_MANTICORE.get(), MoCRenderManticore::new);
        event.registerEntityRenderer(ModEntities.FIRE_MANTICORE.get(), MoCRenderManticore::new);
        event.registerEntityRenderer(ModEntities.FROST_MANTICORE.get(), MoCRenderManticore::new);
        event.registerEntityRenderer(ModEntities.PLAIN_MANTICORE.get(), MoCRenderManticore::new);
        event.registerEntityRenderer(ModEntities.TOXIC_MANTICORE.get(), MoCRenderManticore::new);
        // Egg, kitty bed, litter box and fish bowl are entities with renderers of their own, even
        // though they act as objects.
        event.registerEntityRenderer(ModEntities.MOC_EGG.get(), MoCRenderEgg::new);
        event.registerEntityRenderer(ModEntities.KITTY_BED.get(), MoCRenderKittyBed::new);
        event.registerEntityRenderer(ModEntities.LITTER_BOX.get(), MoCRenderLitterBox::new);
        event.registerEntityRenderer(ModEntities.FISH_BOWL.get(), MoCRenderFishBowl::new);
        // The turkey and duck egg projectiles use the vanilla thrown-item renderer, which draws
        // the item the projectile carries.
        event.registerEntityRenderer(ModEntities.TURKEY_EGG_PROJECTILE.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.DUCK_EGG_PROJECTILE.get(), ThrownItemRenderer::new);
        // The staff bolt is drawn only by its particle shell. The golem rock is drawn as its block.
        event.registerEntityRenderer(ModEntities.MAGIC_STAFF_PROJECTILE.get(), NoopRenderer::new);
        // Golem rock, rope and rope knot are non-creature entities that each have a dedicated
        // renderer.
        event.registerEntityRenderer(ModEntities.GOLEM_ROCK.get(), MoCRenderGolemRock::new);
        event.registerEntityRenderer(ModEntities.ROPE.get(), MoCRenderRope::new);
        event.registerEntityRenderer(ModEntities.ROPE_KNOT.get(), MoCRenderRopeKnot::new);

        // Each entry in LEGACY_MOBS maps a string id to an entity holder. The if-chain picks a
        // renderer by exact id, and the first match wins. For example, "ant" takes the first
        // branch, "tiger" the second, and "lion" the second by way of isBigCatLike. An id that
        // matches nothing, such as a new legacy mob, falls through to LegacyMoCMobRenderer.
        ModEntities.LEGACY_MOBS.forEach((id, entity) -> {
            // The ant check comes before isBigCatLike. Because "ant" is not in that list, the
            // order does not change the result.
            if ("ant".equals(id)) {
                // The model is built from the part the context returns for
                // MoCModelAntReal.LAYER_LOCATION, which was registered in
                // registerLayerDefinitions. 0.15F is passed as the renderer's third argument, and
                // rats get 0.2F below.
                event.registerEntityRenderer(entity.get(),
                        ctx -> new RealMoCMobRenderer<>(ctx,
                                new MoCModelAntReal(ctx.m_174023_(MoCModelAntReal.LAYER_LOCATION)), 0.15F));
            } else if (isBigCatLike(id)) {
                // Big cat and manticore legacy ids, listed in isBigCatLike, all share
                // MoCRenderBigCat.
                event.registerEntityRenderer(entity.get(), MoCRenderBigCat::new);
            } else if ("mole".equals(id)) {
                event.registerEntityRenderer(entity.get(), MoCRenderMole::new);
            } else if ("biggolem".equals(id) || "finalbiggolem".equals(id)) {
                // Both golem ids share one renderer class.
                event.registerEntityRenderer(entity.get(), MoCRenderGolem::new);
            } else if ("minigolem".equals(id)) {
                event.registerEntityRenderer(entity.get(), MoCRenderMiniGolem::new);
            } else if ("rat".equals(id) || "hellrat".equals(id)) {
                // "rat" and "hellrat" share the real rat model and the same 0.2F argument. Any
                // difference between the two has to come from the renderer reading the entity.
                event.registerEntityRenderer(entity.get(),
                        ctx -> new RealMoCMobRenderer<>(ctx,
                                new MoCModelRatReal(ctx.m_174023_(MoCModelRatReal.LAYER_LOCATION)), 0.2F));
            } else {
                // The catch-all renderer. Ids added to LEGACY_MOBS get it automatically unless a
                // branch above claims them.
                event.registerEntityRenderer(entity.get(), LegacyMoCMobRenderer::new);
            }
        });
    }

    /**
     * Returns true only for the eighteen ids listed, compared by exact, case-sensitive match. A
     * differently spelled id such as "Lion" falls to default and returns false. The id must not be
     * null, because a switch on a null String throws NullPointerException.
     */
    private static boolean isBigCatLike(String id) {
        return switch (id) {
            case "leoger", "leopard", "liard", "lion", "liger", "lither",
                 "panthard", "panther", "pinkpanther", "panthger", "tiger",
                 "manticore", "manticorepet", "darkmanticore", "firemanticore",
                 "frostmanticore", "plainmanticore", "toxicmanticore" -> true;
            // Every other id, including ones added to LEGACY_MOBS later, is treated as not
            // big-cat-like.
            default -> false;
        };
    }
}
