/*
 * Draws the litter box from one fixed texture with a 0.25 shadow, shrunk to 0.85 of the model's
 * size on all axes before drawing; nothing on the entity changes how it looks.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelLitterBox;
import com.belrador.mocreatures_revival.entity.item.MoCEntityLitterBox;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderLitterBox extends MobRenderer<MoCEntityLitterBox, MoCModelLitterBox> {
	private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/litterbox.png");

	public MoCRenderLitterBox(EntityRendererProvider.Context context) {
		super(context, new MoCModelLitterBox(context.m_174023_(MoCModelLitterBox.LAYER_LOCATION)), 0.25F);
	}

	@Override
	protected void m_7546_(MoCEntityLitterBox entity, PoseStack poseStack, float partialTick) {
		// The fixed 0.85 factor applies to every litter box, unlike the renderers here that scale
		// from an entity's age or size.
		poseStack.m_85841_(0.85F, 0.85F, 0.85F);
	}

	@Override
	public ResourceLocation m_5478_(MoCEntityLitterBox entity) {
		return TEXTURE;
	}
}
