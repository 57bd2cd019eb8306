/*
 * Draws the roach with one texture at a fixed 0.7 scale. It adds the pet health bar after the mob
 * render, and only for roaches whose isMoCTamed returns true.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelRoach;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityRoach;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderRoach extends MobRenderer<MoCEntityRoach, MoCModelRoach<MoCEntityRoach>> {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mocreatures", "textures/models/roach.png");

    public MoCRenderRoach(EntityRendererProvider.Context context) {
        // 0.1F is the shadow radius.
        super(context, new MoCModelRoach<>(context.m_174023_(MoCModelRoach.LAYER_LOCATION)), 0.1F);
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityRoach roach) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(MoCEntityRoach roach, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(roach, entityYaw, partialTicks, poseStack, buffer, packedLight);
        // Roaches that are not tamed get no bar at all.
        if (roach.isMoCTamed()) {
            MoCPetHealthBarRenderer.render(roach, poseStack, this.f_114476_);
        }
    }

    @Override
    protected void m_7546_(MoCEntityRoach roach, PoseStack poseStack, float partialTickTime) {
        // The factor is fixed and does not depend on any entity state, unlike the renderers that
        // use a size factor.
        poseStack.m_85841_(0.7F, 0.7F, 0.7F);
    }
}
