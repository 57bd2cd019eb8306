/*
 * Draws the ent mob with a 0.5 shadow radius and a texture chosen by the entity, and draws the pet
 * health bar before the body. There is no m_7546_ override here, so no per-entity size factor is
 * applied.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelEnt;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityEnt;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderEnt extends MobRenderer<MoCEntityEnt, MoCModelEnt<MoCEntityEnt>> {
    public MoCRenderEnt(final EntityRendererProvider.Context context) {
        super(context, new MoCModelEnt<>(context.m_174023_(MoCModelEnt.LAYER_LOCATION)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(final MoCEntityEnt entity) {
        // Unlike the elephant renderer, no .png is appended: the path is textures/models/ plus
        // getTextureName exactly as returned, so any extension has to come from getTextureName
        // itself.
        return ResourceLocation.fromNamespaceAndPath("mocreatures", "textures/models/" + entity.getTextureName());
    }
    @Override
    public void m_7392_(MoCEntityEnt entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
