/*
 * Draws the duck mob with one fixed texture from the mocreatures namespace and a 0.3 shadow
 * radius. Its size comes from MoCGrowthRenderer rather than a constant, and m_7392_ draws the pet
 * health bar before the superclass renders the model.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelDuck;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityDuck;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderDuck extends MobRenderer<MoCEntityDuck, MoCModelDuck<MoCEntityDuck>> {
    /**
     * Built once and shared by every duck, so all ducks use the same texture whatever their state.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mocreatures", "textures/models/duck.png");

    public MoCRenderDuck(EntityRendererProvider.Context context) {
        super(context, new MoCModelDuck<>(context.m_174023_(MoCModelDuck.LAYER_LOCATION)), 0.3F);
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityDuck entity) {
        return TEXTURE;
    }

    @Override
    protected void m_7546_(MoCEntityDuck entity, PoseStack poseStack, float partialTickTime) {
        // The factor comes from MoCGrowthRenderer.scaleFor with 0.45 and 1 as arguments and is
        // applied equally to all three axes, which keeps the model's proportions.
        float scale = MoCGrowthRenderer.scaleFor(entity, 0.45F, 1F);
        poseStack.m_85841_(scale, scale, scale);
    }

    @Override
    public void m_7392_(MoCEntityDuck entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
