/*
 * Draws ray entities through one generic renderer so any MoCEntityRay subtype can share it. It
 * switches between a manta and a stingray texture, scales by the entity's size factor, and draws
 * the pet health bar before the model.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelRay;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityRay;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * T lets each ray entity type get its own renderer instance while the model stays typed to match.
 */
public class MoCRenderRay<T extends MoCEntityRay> extends MobRenderer<T, MoCModelRay<T>> {

    private static final ResourceLocation STINGRAY_TEXTURE = ResourceLocation.fromNamespaceAndPath("mocreatures", "textures/models/stingray.png");
    private static final ResourceLocation MANTA_TEXTURE = ResourceLocation.fromNamespaceAndPath("mocreatures", "textures/models/mantaray.png");

    public MoCRenderRay(EntityRendererProvider.Context context) {
        super(context, new MoCModelRay<>(context.m_174023_(MoCModelRay.LAYER_LOCATION)), 0.4F);
    }

    @Override
    public ResourceLocation m_5478_(T ray) {
        // isMantaRay alone decides the texture, so every ray that is not a manta is drawn as a
        // stingray.
        return ray.isMantaRay() ? MANTA_TEXTURE : STINGRAY_TEXTURE;
    }

    @Override
    protected void m_7546_(T ray, PoseStack poseStack, float partialTickTime) {
        // The factor is applied evenly on all three axes.
        float scale = ray.getMoCSizeFactor();
        poseStack.m_85841_(scale, scale, scale);
    }

    @Override
    public void m_7392_(T ray, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        MoCPetHealthBarRenderer.render(ray, poseStack, this.f_114476_);
        super.m_7392_(ray, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
