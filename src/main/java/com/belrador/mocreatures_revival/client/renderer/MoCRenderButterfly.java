/*
 * Draws the butterfly with a texture named by the entity itself, lifting and scaling it each frame
 * by values the entity supplies. When the body is visible it swaps in a render type built from
 * that texture. Tamed butterflies get a health bar after the model.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelButterfly;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityButterfly;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class MoCRenderButterfly extends MobRenderer<MoCEntityButterfly, MoCModelButterfly<MoCEntityButterfly>> {
    public MoCRenderButterfly(EntityRendererProvider.Context context) {
        super(context, new MoCModelButterfly<>(context.m_174023_(MoCModelButterfly.LAYER_LOCATION)), 0.1F);
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityButterfly entity) {
        // The ".png" suffix is appended here, so getTextureName must return a bare name without an
        // extension.
        return ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/" + entity.getTextureName() + ".png");
    }

    @Override
    public void m_7392_(MoCEntityButterfly entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        if (entity.isMoCTamed()) {
            MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        }
    }

    @Override
    protected void m_7546_(MoCEntityButterfly entity, PoseStack poseStack, float partialTickTime) {
        float scale = entity.getSizeFactor();
        // The lift from textureFloat is applied before the scale, so the size factor does not
        // shrink it: a lift of 0.5 stays 0.5 whatever getSizeFactor returns.
        poseStack.m_85837_(0.0D, entity.textureFloat(), 0.0D);
        poseStack.m_85841_(scale, scale, scale);
    }

    @Nullable
    @Override
    protected RenderType m_7225_(MoCEntityButterfly entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        // For an invisible body the parent chooses the render type, which may be null, hence the
        // @Nullable; otherwise RenderType.m_110473_ is built from the butterfly's texture.
        if (!bodyVisible) {
            return super.m_7225_(entity, bodyVisible, translucent, glowing);
        }
        return RenderType.m_110473_(this.m_5478_(entity));
    }
}
