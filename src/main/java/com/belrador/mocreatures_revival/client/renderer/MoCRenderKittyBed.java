/*
 * Draws the kitty bed with one shared texture and a 0.3 shadow, then adds a sheet as a render
 * layer tinted by the bed's sheet color. The constructor builds both the bed model and the sheet
 * model from baked layers. It also registers the layer, so the sheet is drawn along with the bed
 * each time. The m_7546_ offset applies before both the bed and the sheet are drawn.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelKittyBed;
import com.belrador.mocreatures_revival.client.model.MoCModelKittyBedSheet;
import com.belrador.mocreatures_revival.entity.item.MoCEntityKittyBed;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;

public class MoCRenderKittyBed extends MobRenderer<MoCEntityKittyBed, MoCModelKittyBed> {
	private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mocreatures", "textures/models/kitty_bed.png");

	public MoCRenderKittyBed(EntityRendererProvider.Context context) {
		super(context, new MoCModelKittyBed(context.m_174023_(MoCModelKittyBed.LAYER_LOCATION)), 0.3F);
		// The sheet layer reuses this renderer's pose, so the offset in m_7546_ moves it together
		// with the bed.
		this.m_115326_(new SheetLayer(this, new MoCModelKittyBedSheet(context.m_174023_(MoCModelKittyBedSheet.LAYER_LOCATION))));
	}

	@Override
	protected void m_7546_(MoCEntityKittyBed entity, PoseStack poseStack, float partialTick) {
		// After the host's flip this lowers the whole bed, sheet included, by 0.15.
		poseStack.m_85837_(0.0D, 0.15D, 0.0D);
	}

	@Override
	public ResourceLocation m_5478_(MoCEntityKittyBed entity) {
		return TEXTURE;
	}

	/**
	 * Holds its own sheet model rather than using the parent model; the renderer is passed to
	 * super only as the layer's host.
	 */
	private static class SheetLayer extends RenderLayer<MoCEntityKittyBed, MoCModelKittyBed> {
		private final MoCModelKittyBedSheet sheetModel;

		private SheetLayer(MoCRenderKittyBed renderer, MoCModelKittyBedSheet sheetModel) {
			super(renderer);
			this.sheetModel = sheetModel;
		}

		@Override
		public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, MoCEntityKittyBed entity,
			float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
			// Clamps to the 16 dye ids 0..15, so a sheet color of 20 draws as id 15 and -3 as id
			// 0.
			int color = Math.max(0, Math.min(15, entity.getSheetColor()));
			float[] rgb = DyeColor.m_41053_(color).m_41068_();
			// The sheet uses the bed's own texture, tinted by the dye's three color components
			// with alpha 1.
			this.sheetModel.m_7695_(poseStack, buffer.m_6299_(RenderType.m_110458_(TEXTURE)), packedLight, OverlayTexture.f_118083_,
				rgb[0], rgb[1], rgb[2], 1.0F);
		}
	}
}
