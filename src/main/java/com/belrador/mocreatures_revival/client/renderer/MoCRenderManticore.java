/*
 * Draws both the hostile manticore and the manticore pet with one shared model and a 0.7 shadow,
 * typed over any Mob. Texture and size come from whichever of the two classes the entity is. Any
 * other mob gets a fixed fallback texture at full size. The pet health bar is drawn first, then
 * the model.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelManticore;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityManticore;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityManticorePet;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

public class MoCRenderManticore<T extends Mob> extends MobRenderer<T, MoCModelManticore<T>> {
	private static final ResourceLocation FALLBACK = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/manticore_fire.png");

	public MoCRenderManticore(EntityRendererProvider.Context context) {
		super(context, new MoCModelManticore<>(context.m_174023_(MoCModelManticore.LAYER_LOCATION)), 0.7F);
	}

	@Override
	public ResourceLocation m_5478_(T entity) {
		// Each entity class supplies its own texture, so one renderer can show different manticore
		// textures.
		if (entity instanceof MoCEntityManticore manticore) {
			return manticore.getManticoreTexture();
		}
		if (entity instanceof MoCEntityManticorePet pet) {
			return pet.getManticoreTexture();
		}
		return FALLBACK;
	}

	@Override
	protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
		// Only the pet scales by its size factor; hostile manticores and any other mob stay at
		// 1.0.
		float scale = entity instanceof MoCEntityManticorePet pet ? pet.getMoCSizeFactor() : 1.0F;
		poseStack.m_85841_(scale, scale, scale);
	}

	@Override
	public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack,
		MultiBufferSource buffer, int packedLight) {
		// The health bar comes before super, matching the kitty and maggot renderers.
		MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
		super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
	}
}
