/*
 * Draws the silver skeleton with MoCModelSilverSkeleton, a fixed texture and a 0.6 shadow radius.
 * Before each base draw it asks MoCPetHealthBarRenderer for a health bar with no tamed check here,
 * unlike the snake and turtle renderers, which test isMoCTamed first.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelSilverSkeleton;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntitySilverSkeleton;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderSilverSkeleton extends MobRenderer<MoCEntitySilverSkeleton, MoCModelSilverSkeleton<MoCEntitySilverSkeleton>> {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/silver_skeleton.png");

    public MoCRenderSilverSkeleton(EntityRendererProvider.Context context) {
        super(context, new MoCModelSilverSkeleton<>(context.m_174023_(MoCModelSilverSkeleton.LAYER_LOCATION)), 0.6F);
    }

    @Override
    public ResourceLocation m_5478_(MoCEntitySilverSkeleton entity) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(MoCEntitySilverSkeleton entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The bar is requested before super, which is the reverse of the order used by the snake,
        // turkey and turtle renderers.
        MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
