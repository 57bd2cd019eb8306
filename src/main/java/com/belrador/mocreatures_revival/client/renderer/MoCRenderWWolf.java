/*
 * Draws the entity with MoCModelWWolf and a texture named by getTextureName under the mocreatures
 * namespace, with a 0.5 shadow radius. The texture can therefore change from one entity to the
 * next while the model stays the same. Each frame requests a health bar from
 * MoCPetHealthBarRenderer before the base draw, with no tamed check in this class.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelWWolf;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityWWolf;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderWWolf extends MobRenderer<MoCEntityWWolf, MoCModelWWolf<MoCEntityWWolf>> {

    public MoCRenderWWolf(EntityRendererProvider.Context context) {
        super(context, new MoCModelWWolf<>(context.m_174023_(MoCModelWWolf.LAYER_LOCATION)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityWWolf entity) {
        return ResourceLocation.fromNamespaceAndPath("mocreatures", "textures/models/" + entity.getTextureName());
    }

    @Override
    public void m_7392_(MoCEntityWWolf entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
