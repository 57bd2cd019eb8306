// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraftforge.client.loading;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

/** The client's part of loading: the registration events, then the renderers built as the resource reload does. */
public final class ClientModLoader {
    public static final Map<ModelLayerLocation, LayerDefinition> LAYERS = new LinkedHashMap<>();
    public static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERER_PROVIDERS = new LinkedHashMap<>();
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    public static final Map<ResourceLocation, DimensionSpecialEffects> DIMENSION_EFFECTS = new HashMap<>();
    public static final Map<ResourceLocation, BakedModel> BAKED_MODELS = new HashMap<>();
    public static ConfigScreenHandler.ConfigScreenFactory configScreenFactory;

    private ClientModLoader() {}

    public static void load(IEventBus modBus) {
        Minecraft mc = Minecraft.m_91087_();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(LAYERS));
        modBus.post(new EntityRenderersEvent.RegisterRenderers(RENDERER_PROVIDERS));
        modBus.post(new RegisterKeyMappingsEvent(KEY_MAPPINGS));
        modBus.post(new RegisterDimensionSpecialEffectsEvent(DIMENSION_EFFECTS));
        modBus.post(new RegisterParticleProvidersEvent(mc.f_91061_));
        // Renderers are built, and AddLayers posted, only when this method runs, while the game
        // rebuilds both on every resource reload.
        mc.m_91290_().createRenderers(RENDERER_PROVIDERS, new EntityRendererProvider.Context(mc.m_91290_(), mc.m_91291_(), mc.f_91062_, LAYERS));
        modBus.post(new EntityRenderersEvent.AddLayers(mc.m_91290_().getRenderers()));
        // The model bakery: one model per registered block (one variant, no blockstate files read).
        net.minecraftforge.registries.ForgeRegistries.BLOCKS.getKeys().forEach(key -> BAKED_MODELS.put(
                new net.minecraft.client.resources.model.ModelResourceLocation(key, ""), new net.minecraft.client.resources.model.SimpleBakedModel(key)));
        // Listeners get only the block models put above and no item models, while the game's
        // baking result also holds item models.
        modBus.post(new ModelEvent.ModifyBakingResult(BAKED_MODELS));
        configScreenFactory = ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class);
    }
}
