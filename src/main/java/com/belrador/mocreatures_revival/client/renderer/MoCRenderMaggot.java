/*
 * Draws the maggot from one texture with a small 0.05 shadow, shrunk to 0.8 size, with the pet
 * health bar drawn before the model. m_7225_ picks the render type for the body. When the body is
 * visible it uses RenderType.m_110458_ with the maggot texture, the same call the kitty bed sheet
 * uses. Otherwise it leaves the choice to the superclass.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelMaggot;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityMaggot;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class MoCRenderMaggot extends MobRenderer<MoCEntityMaggot, MoCModelMaggot<MoCEntityMaggot>> {
	private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/maggot.png");

	public MoCRenderMaggot(EntityRendererProvider.Context context) {
		super(context, new MoCModelMaggot<>(context.m_174023_(MoCModelMaggot.LAYER_LOCATION)), 0.05F);
	}

	@Override
	public ResourceLocation m_5478_(MoCEntityMaggot entity) {
		return TEXTURE;
	}

	@Override
	@Nullable
	protected RenderType m_7225_(MoCEntityMaggot entity, boolean bodyVisible, boolean translucent, boolean glowing) {
		// For an invisible body the superclass decides, and the @Nullable on this override allows
		// a null result from that path.
		if (!bodyVisible) {
			return super.m_7225_(entity, bodyVisible, translucent, glowing);
		}
		// Builds the type from m_5478_, so changing the texture there changes it here too.
		return RenderType.m_110458_(this.m_5478_(entity));
	}

	@Override
	protected void m_7546_(MoCEntityMaggot entity, PoseStack poseStack, float partialTickTime) {
		poseStack.m_85841_(0.8F, 0.8F, 0.8F);
	}

	@Override
	public void m_7392_(MoCEntityMaggot entity, float entityYaw, float partialTicks, PoseStack poseStack,
		MultiBufferSource buffer, int packedLight) {
		MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
		super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
	}
}
