/*
 * Draws the komodo dragon from one texture with a 0.35 shadow, scaled by the entity's own size
 * factor before the model is drawn. Only tamed komodos get the pet health bar, and it is drawn
 * after the model rather than before it as in the kitty renderer.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelKomodo;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityKomodo;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderKomodo extends MobRenderer<MoCEntityKomodo, MoCModelKomodo<MoCEntityKomodo>> {
	private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mocreatures", "textures/models/komododragon.png");

	public MoCRenderKomodo(EntityRendererProvider.Context context) {
		super(context, new MoCModelKomodo<>(context.m_174023_(MoCModelKomodo.LAYER_LOCATION)), 0.35F);
	}

	@Override
	public void m_7392_(MoCEntityKomodo entity, float entityYaw, float partialTicks, PoseStack poseStack,
		MultiBufferSource buffer, int packedLight) {
		super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
		// Untamed komodos get no health bar at all.
		if (entity.isMoCTamed()) {
			MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
		}
	}

	@Override
	public ResourceLocation m_5478_(MoCEntityKomodo entity) {
		return TEXTURE;
	}

	@Override
	protected void m_7546_(MoCEntityKomodo entity, PoseStack poseStack, float partialTickTime) {
		// A size factor of 1.0 leaves the model as built, while 0.5 halves it on every axis.
		float scale = entity.getMoCSizeFactor();
		poseStack.m_85841_(scale, scale, scale);
	}
}
