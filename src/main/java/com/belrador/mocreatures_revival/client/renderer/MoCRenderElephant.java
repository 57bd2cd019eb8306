/*
 * Draws the elephant mob with a texture named by the entity, a 1.0 shadow radius and the entity's
 * getMoCSizeFactor on every axis. The pet health bar is drawn after the superclass renders the
 * body, and only when isMoCTamed is true.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelElephant;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityElephant;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderElephant extends MobRenderer<MoCEntityElephant, MoCModelElephant<MoCEntityElephant>> {
    public MoCRenderElephant(EntityRendererProvider.Context context) {
        super(context, new MoCModelElephant<>(context.m_174023_(MoCModelElephant.LAYER_LOCATION)), 1.0F);
    }

    @Override
    public void m_7392_(MoCEntityElephant entityIn, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferIn, int packedLight) {
        super.m_7392_(entityIn, entityYaw, partialTicks, poseStack, bufferIn, packedLight);
        // Untamed elephants skip the bar entirely; the other renderers in this package call the
        // helper without a tamed check.
        if (entityIn.isMoCTamed()) {
            MoCPetHealthBarRenderer.render(entityIn, poseStack, this.f_114476_);
        }
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityElephant entity) {
        // The entity supplies the base name and this line adds the directory and the extension, so
        // a name n becomes mocreatures:textures/models/n.png.
        return ResourceLocation.fromNamespaceAndPath("mocreatures", "textures/models/" + entity.getTextureName() + ".png");
    }

    @Override
    protected void m_7546_(MoCEntityElephant entity, PoseStack poseStack, float partialTickTime) {
        float scale = entity.getMoCSizeFactor();
        poseStack.m_85841_(scale, scale, scale);
    }
}
