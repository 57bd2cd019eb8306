/*
 * Draws the ostrich with a texture the entity supplies itself, and scales only type 1 ostriches by
 * their size factor. The pet health bar is drawn ahead of the mob render.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelOstrich;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityOstrich;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderOstrich extends MobRenderer<MoCEntityOstrich, MoCModelOstrich<MoCEntityOstrich>> {

    public MoCRenderOstrich(EntityRendererProvider.Context context) {
        super(context, new MoCModelOstrich<>(context.m_174023_(MoCModelOstrich.LAYER_LOCATION)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityOstrich ostrich) {
        // Texture choice lives in the entity, so new ostrich variants need no change here.
        return ostrich.getOstrichTexture();
    }

    @Override
    protected void m_7546_(MoCEntityOstrich ostrich, PoseStack poseStack, float partialTickTime) {
        // Only type 1 is scaled, and every other type renders at the model's base size.
        if (ostrich.getOstrichType() == 1) {
            float scale = ostrich.getMoCSizeFactor();
            poseStack.m_85841_(scale, scale, scale);
        }
    }

    @Override
    public void m_7392_(MoCEntityOstrich ostrich, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        MoCPetHealthBarRenderer.render(ostrich, poseStack, this.f_114476_);
        super.m_7392_(ostrich, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
