/*
 * Draws the raccoon with a single texture, always scales it by the entity's own size factor, and
 * draws the pet health bar before the regular mob render. The texture path uses the mocreatures
 * namespace rather than mo_creatures_revival, so the image must exist under that namespace's
 * assets.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelRaccoon;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityRaccoon;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderRaccoon extends MobRenderer<MoCEntityRaccoon, MoCModelRaccoon<MoCEntityRaccoon>> {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mocreatures", "textures/models/raccoon.png");

    public MoCRenderRaccoon(EntityRendererProvider.Context context) {
        // 0.4F is the shadow radius.
        super(context, new MoCModelRaccoon<>(context.m_174023_(MoCModelRaccoon.LAYER_LOCATION)), 0.4F);
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityRaccoon raccoon) {
        return TEXTURE;
    }

    @Override
    protected void m_7546_(MoCEntityRaccoon raccoon, PoseStack poseStack, float partialTickTime) {
        // The same factor goes to all three axes, so a factor of 0.5 halves height, width and
        // length alike.
        float scale = raccoon.getMoCSizeFactor();
        poseStack.m_85841_(scale, scale, scale);
    }

    @Override
    public void m_7392_(MoCEntityRaccoon raccoon, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        MoCPetHealthBarRenderer.render(raccoon, poseStack, this.f_114476_);
        super.m_7392_(raccoon, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
