/*
 * Draws the crab with a texture file named by the entity, at a size that briefly swells during a
 * transform pulse. Tamed crabs get a health bar after the model.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelCrab;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityCrab;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderCrab extends MobRenderer<MoCEntityCrab, MoCModelCrab<MoCEntityCrab>> {
    public MoCRenderCrab(EntityRendererProvider.Context context) {
        super(context, new MoCModelCrab<>(context.m_174023_(MoCModelCrab.LAYER_LOCATION)), 0.25F);
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityCrab entity) {
        // getRenderTextureName is used as a full file name, because the helper below appends no
        // extension.
        return texture(entity.getRenderTextureName());
    }

    @Override
    public void m_7392_(MoCEntityCrab entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        if (entity.isMoCTamed()) {
            MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        }
    }

    @Override
    protected void m_7546_(MoCEntityCrab entity, PoseStack poseStack, float partialTickTime) {
        float scale = entity.getSizeFactor();
        float transformPulse = entity.getTransformPulse(partialTickTime);
        // Only a positive pulse changes the size, each unit adding 3.5%: a pulse of 1 turns a size
        // factor of 1.0 into 1.035, and a pulse of 2 turns it into 1.07. Zero or negative pulses
        // leave getSizeFactor unchanged.
        if (transformPulse > 0.0F) {
            scale *= 1.0F + transformPulse * 0.035F;
        }
        poseStack.m_85841_(scale, scale, scale);
    }

    /**
     * Unlike the bird and bunny helpers, the argument must already carry its file extension.
     */
    private static ResourceLocation texture(String file) {
        return ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/" + file);
    }
}
