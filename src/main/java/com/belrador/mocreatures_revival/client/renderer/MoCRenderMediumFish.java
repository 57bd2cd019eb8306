package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelBass;
import com.belrador.mocreatures_revival.client.model.MoCModelCod;
import com.belrador.mocreatures_revival.client.model.MoCModelMediumFish;
import com.belrador.mocreatures_revival.client.model.MoCModelSalmon;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityMediumFish;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * One renderer serves both the mixed medium-fish entity and the salmon, cod and bass, each on its
 * own layer. A null texture means the file is picked per entity from its type.
 */
public class MoCRenderMediumFish extends MobRenderer<MoCEntityMediumFish, MoCModelMediumFish<MoCEntityMediumFish>> {

    private final String texture;

    public MoCRenderMediumFish(EntityRendererProvider.Context context) {
        // Null selects the type-based lookup in m_5478_.
        this(context, new MoCModelMediumFish<>(context.m_174023_(MoCModelMediumFish.LAYER_LOCATION)), null);
    }

    protected MoCRenderMediumFish(EntityRendererProvider.Context context, MoCModelMediumFish<MoCEntityMediumFish> model, String texture) {
        super(context, model, 0.25F);
        this.texture = texture;
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityMediumFish entity) {
        // A file pinned by a subclass wins. Otherwise type 1 is the salmon, 2 the cod and 3 the bass.
        String file = this.texture != null ? this.texture : switch (entity.getMediumFishType()) {
            case 1 -> "mediumfish_salmon.png";
            case 2 -> "mediumfish_cod.png";
            default -> "mediumfish_bass.png";
        };
        return ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/" + file);
    }

    /**
     * Each nested class pins one texture and its own layer so a species can be registered with its
     * own renderer.
     */
    public static class Salmon extends MoCRenderMediumFish {
        public Salmon(EntityRendererProvider.Context context) {
            super(context, new MoCModelSalmon<>(context.m_174023_(MoCModelSalmon.LAYER_LOCATION)), "mediumfish_salmon.png");
        }
    }

    public static class Cod extends MoCRenderMediumFish {
        public Cod(EntityRendererProvider.Context context) {
            super(context, new MoCModelCod<>(context.m_174023_(MoCModelCod.LAYER_LOCATION)), "mediumfish_cod.png");
        }
    }

    public static class Bass extends MoCRenderMediumFish {
        public Bass(EntityRendererProvider.Context context) {
            super(context, new MoCModelBass<>(context.m_174023_(MoCModelBass.LAYER_LOCATION)), "mediumfish_bass.png");
        }
    }

    @Override
    public void m_7392_(MoCEntityMediumFish entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The bar is drawn before the body, as for the small fish.
        MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
