/*
 * Draws wraiths of any subtype with one shared model, choosing between two textures by the
 * entity's class. A health bar is drawn first on every frame, and then super does the normal mob
 * draw.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelWraith;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityFlameWraith;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityWraith;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderWraith<T extends MoCEntityWraith> extends MobRenderer<T, MoCModelWraith<T>> {
    private static final ResourceLocation WRAITH = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/wraith.png");
    private static final ResourceLocation FLAME_WRAITH = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/flamewraith.png");

    public MoCRenderWraith(EntityRendererProvider.Context context) {
        super(context, new MoCModelWraith<>(context.m_174023_(MoCModelWraith.LAYER_LOCATION)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        // Only MoCEntityFlameWraith and its subclasses get the flame texture; every other wraith
        // falls back to wraith.png.
        return entity instanceof MoCEntityFlameWraith ? FLAME_WRAITH : WRAITH;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Unlike the wyvern and zebra renderers, this draws the bar for every wraith, tamed or
        // not, and does so before super.
        MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
