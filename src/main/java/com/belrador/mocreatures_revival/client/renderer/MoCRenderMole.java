/*
 * Draws the mole from one fixed texture with a 0.25 shadow, drawing the pet health bar before the
 * model through the superclass and applying no scaling of its own.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelMole;
import com.belrador.mocreatures_revival.entity.LegacyMoCMob;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Like the mini golem renderer it accepts any LegacyMoCMob, so the mole model and texture follow
 * whatever entity is handed to it.
 */
public class MoCRenderMole extends MobRenderer<LegacyMoCMob, MoCModelMole<LegacyMoCMob>> {
	private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/mole.png");

	public MoCRenderMole(EntityRendererProvider.Context context) {
		super(context, new MoCModelMole<>(context.m_174023_(MoCModelMole.LAYER_LOCATION)), 0.25F);
	}

	@Override
	public ResourceLocation m_5478_(LegacyMoCMob entity) {
		return TEXTURE;
	}

	@Override
	public void m_7392_(LegacyMoCMob entity, float entityYaw, float partialTicks, PoseStack poseStack,
		MultiBufferSource buffer, int packedLight) {
		// Drawing the bar first leaves the model to be drawn after it with the same pose stack.
		MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
		super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
	}
}
