/*
 * Draws zebras with the shared horse model and one fixed texture, scaled through
 * MoCGrowthRenderer. It adds a health bar after the normal draw only when the entity's m_30614_
 * check passes.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelHorse;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityZebra;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderZebra extends MobRenderer<MoCEntityZebra, MoCModelHorse<MoCEntityZebra>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/horsezebra.png");

    public MoCRenderZebra(EntityRendererProvider.Context context) {
        super(context, new MoCModelHorse<>(context.m_174023_(MoCModelHorse.LAYER_LOCATION)), 0.75F);
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityZebra entity) {
        // Every zebra uses the same texture, so there are no variants.
        return TEXTURE;
    }

    @Override
    public void m_7392_(MoCEntityZebra entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The base draw runs first, so the bar is drawn after the body.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        if (entity.m_30614_()) {
            MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        }
    }

    @Override
    protected void m_7546_(MoCEntityZebra entity, PoseStack poseStack, float partialTickTime) {
        // Passes 0.35F's counterpart here, 0.55F, along with 1.0F to scaleFor, and applies the
        // result on all three axes.
        float scale = MoCGrowthRenderer.scaleFor(entity, 0.55F, 1.0F);
        poseStack.m_85841_(scale, scale, scale);
    }
}
