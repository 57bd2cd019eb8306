/*
 * Generic renderer for LegacyMoCMob entities. It builds one LegacyMoCMobModel from its layer,
 * casts a 0.45 shadow and chooses the texture from the entity's registered type name. Before the
 * normal render it asks MoCPetHealthBarRenderer to draw the bar, and that class decides on its own
 * whether the entity qualifies.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.LegacyMoCMobModel;
import com.belrador.mocreatures_revival.entity.LegacyMoCMob;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class LegacyMoCMobRenderer extends MobRenderer<LegacyMoCMob, LegacyMoCMobModel<LegacyMoCMob>> {
    public LegacyMoCMobRenderer(EntityRendererProvider.Context context) {
        super(context, new LegacyMoCMobModel<>(context.m_174023_(LegacyMoCMobModel.LAYER_LOCATION)), 0.45F);
    }

    @Override
    public ResourceLocation m_5478_(LegacyMoCMob entity) {
        // The texture path follows the registry key path, so a type registered as "bird" reads
        // textures/models/bird.png in the mocreatures namespace. A type with no key falls back to
        // duck.
        ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        String path = type == null ? "duck" : type.m_135815_();
        return ResourceLocation.fromNamespaceAndPath("mocreatures", "textures/models/" + path + ".png");
    }

    @Override
    public void m_7392_(LegacyMoCMob entity, float entityYaw, float partialTicks, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
