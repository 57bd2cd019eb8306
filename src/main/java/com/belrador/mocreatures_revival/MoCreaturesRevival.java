package com.belrador.mocreatures_revival;

import com.belrador.mocreatures_revival.client.ModClientConfigScreen;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.mojang.logging.LogUtils;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(MoCreaturesRevival.MODID)
public class MoCreaturesRevival {
    /**
     * Namespace of every registry entry here except ModSounds.SOUND_EVENTS. Changing it orphans
     * everything saved under the old id.
     */
    public static final String MODID = "mo_creatures_revival";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Every DeferredRegister has to be attached to modBus here, during construction. One attached
     * later misses its registry event, and its RegistryObjects never fill.
     */
    public MoCreaturesRevival(FMLJavaModLoadingContext context) {
        LOGGER.info("Mo Creatures Revival loaded!");

        IEventBus modBus = context.getModEventBus();

        // Registrar sons
        ModSounds.register(modBus);

        // Registrar efeitos
        ModMobEffects.register(modBus);

        // Registrar partículas de efeito
        ModParticles.PARTICLE_TYPES.register(modBus);

        // Registrar worldgen
        ModWorldGen.register(modBus);

        // Registrar canais de rede
        ModNetworking.register();

        // The spawn categories must exist before any entity type names them.
        MoCSpawnCategories.bootstrap();

        // Registrar entidades e atributos
        ModEntities.register(modBus);
        modBus.addListener(ModEntities::registerEntityAttributes);

        // Remapeamento tolerante: ao carregar um mundo salvo com IDs antigos
        // (mocreatures_legacy:* ou mocreatures:*), mapeia para o registro correspondente
        MinecraftForge.EVENT_BUS.addListener(ModLegacyRemapper::onMissingMappings);

        // Drops ao morrer tratados por MoCUndeadParasiteDrops.
        MinecraftForge.EVENT_BUS.addListener(MoCUndeadParasiteDrops::onLivingDeath);
        MinecraftForge.EVENT_BUS.addListener(MoCPetDeathNotifications::onLivingDeath);
        MinecraftForge.EVENT_BUS.addListener(MoCScrollEvents::onEntityInteract);

        // Registrar blocos, itens e tabs
        ModBlocks.register(modBus);
        ModItems.register(modBus);
        ModCreativeTabs.TABS.register(modBus);
        ModRecipes.SERIALIZERS.register(modBus);

        // Registrar configuração do cliente
        ModLoadingContext.get()
                        .registerConfig(ModConfig.Type.CLIENT, MoCClientConfig.SPEC, "mo_creatures_revival-client.toml");
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, MoCSpawnConfig.SPEC, "mo_creatures_revival-spawning.toml");
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, MoCGolemConfig.SPEC, "mo_creatures_revival-golems.toml");
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, MoCOgreConfig.SPEC, "mo_creatures_revival-ogres.toml");
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, MoCBreedingConfig.SPEC, "mo_creatures_revival-breeding.toml");

        // The method reference sits inside a supplier, so ModClientConfigScreen is loaded only on
        // the physical client. A dedicated server never touches it.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ModClientConfigScreen::register);
    }
}
