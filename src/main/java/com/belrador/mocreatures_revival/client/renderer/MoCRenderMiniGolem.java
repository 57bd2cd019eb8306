/*
 * Draws the mini golem from one fixed texture with a 0.35 shadow, drawing the pet health bar
 * before the model through the superclass.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelMiniGolem;
import com.belrador.mocreatures_revival.entity.LegacyMoCMob;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Typed to LegacyMoCMob rather than a golem class, so any LegacyMoCMob handed to this renderer
 * gets the golem model and texture.
 */
public class MoCRenderMiniGolem extends MobRenderer<LegacyMoCMob, MoCModelMiniGolem<LegacyMoCMob>> {
	private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/mini_golem.png");

	public MoCRenderMiniGolem(EntityRendererProvider.Context context) {
		super(context, new MoCModelMiniGolem<>(context.m_174023_(MoCModelMiniGolem.LAYER_LOCATION)), 0.35F);
	}

	@Override
	public ResourceLocation m_5478_(LegacyMoCMob entity) {
		return TEXTURE;
	}

	@Override
	public void m_7392_(LegacyMoCMob entity, float entityYaw, float partialTicks, PoseStack poseStack,
		MultiBufferSource buffer, int packedLight) {
		// The health bar call receives this.f_114476_, the same field the other renderers here
		// pass to it.
		MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
		super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
	}
}
