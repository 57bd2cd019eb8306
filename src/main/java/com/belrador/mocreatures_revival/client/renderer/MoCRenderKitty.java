/*
 * Draws the kitty mob with one of eleven coat textures, chosen from its kitty type, and a 0.4
 * shadow. Before the model is drawn, m_7546_ stacks pose changes in a fixed order. First comes
 * size from age for non-adults, then the side, climbing, upside-down and on-back poses, each added
 * only when the entity reports it. m_7392_ draws the pet health bar, then the model through the
 * superclass, then a flat emote icon above tamed kitties when the distance check passes.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelKitty;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityKitty;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class MoCRenderKitty extends MobRenderer<MoCEntityKitty, MoCModelKitty> {
	/**
	 * Order matters: m_5478_ maps kitty type 1 to the first entry and type 11 to the last.
	 */
	private static final ResourceLocation[] TEXTURES = {
		texture("kitty_cream.png"),
		texture("kitty_gray.png"),
		texture("kitty_black.png"),
		texture("kitty_calico.png"),
		texture("kitty_tuxedo.png"),
		texture("kitty_white_black.png"),
		texture("kitty_white.png"),
		texture("kitty_orange_tabby.png"),
		texture("kitty_cream_dark.png"),
		texture("kitty_gray_tabby.png"),
		texture("kitty_yellow_tabby.png")
	};

	public MoCRenderKitty(EntityRendererProvider.Context context) {
		super(context, new MoCModelKitty(context.m_174023_(MoCModelKitty.LAYER_LOCATION)), 0.4F);
	}

	/**
	 * Each branch adds to the transforms of earlier ones, so a young kitty on its side is turned
	 * after being shrunk, and several poses can apply in the same frame.
	 */
	@Override
	protected void m_7546_(MoCEntityKitty entity, PoseStack poseStack, float partialTick) {
		if (!entity.isMoCAdult()) {
			stretch(entity, poseStack);
		}

		// 20 is the only kitty state value checked here.
		if (entity.getKittyState() == 20) {
			onTheSide(poseStack);
		}

		if (entity.climbingTree()) {
			rotateAnimal(poseStack);
		}

		if (entity.upsideDown()) {
			upsideDown(poseStack);
		}

		if (entity.onMaBack()) {
			onMaBack(entity, poseStack);
		}
	}

	/**
	 * The 90-degree turn is the same as in onTheSide. Only the shift differs: -1.5 on the first
	 * axis when m_20202_ returns an entity, and 0.1 otherwise.
	 */
	private void onMaBack(MoCEntityKitty entity, PoseStack poseStack) {
		poseStack.m_252781_(Axis.f_252403_.m_252977_(90.0F));
		if (entity.m_20202_() != null) {
			poseStack.m_252880_(-1.5F, 0.2F, -0.2F);
		} else {
			poseStack.m_252880_(0.1F, 0.2F, -0.2F);
		}
	}

	private void onTheSide(PoseStack poseStack) {
		poseStack.m_252781_(Axis.f_252403_.m_252977_(90.0F));
		poseStack.m_252880_(0.2F, 0.0F, -0.2F);
	}

	private void rotateAnimal(PoseStack poseStack) {
		poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
		poseStack.m_252880_(0.0F, 0.5F, 0.0F);
	}

	/**
	 * Age maps linearly to size: an age of 50 gives 0.5 and 100 gives 1.0, with the same factor
	 * passed for all three axes.
	 */
	private void stretch(MoCEntityKitty entity, PoseStack poseStack) {
		float scale = entity.getMoCAge() * 0.01F;
		poseStack.m_85841_(scale, scale, scale);
	}

	private void upsideDown(PoseStack poseStack) {
		poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0F));
		poseStack.m_252880_(-0.35F, 0.0F, -0.55F);
	}

	/**
	 * Clamps the type into 1..11 before subtracting one, so no type can index outside the array.
	 * Type 0 or any negative value uses the cream coat, type 5 uses index 4 (tuxedo), and type 14
	 * falls back to the last entry, yellow tabby.
	 */
	@Override
	public ResourceLocation m_5478_(MoCEntityKitty entity) {
		int type = Math.max(1, entity.getKittyType());
		return TEXTURES[Math.min(type, TEXTURES.length) - 1];
	}

	private static ResourceLocation texture(String name) {
		return ResourceLocation.fromNamespaceAndPath("mocreatures", "textures/models/" + name);
	}

	/**
	 * The health bar is drawn before the model and the emote after it, all with the same pose
	 * stack.
	 */
	@Override
	public void m_7392_(MoCEntityKitty entity, float entityYaw, float partialTicks, PoseStack poseStack,
		MultiBufferSource buffer, int packedLight) {
		MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
		super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
		renderEmote(entity, poseStack, buffer);
	}

	/**
	 * Skips drawing unless three checks pass: the kitty is tamed, its emote flag is set, and the
	 * m_20270_ distance to the entity reached through this.f_114476_.f_114358_ is under 12.
	 */
	private void renderEmote(MoCEntityKitty entity, PoseStack poseStack, MultiBufferSource buffer) {
		if (!entity.isMoCTamed() || !entity.getShowEmoteIcon() || entity.m_20270_(this.f_114476_.f_114358_.m_90592_()) >= 12F) {
			return;
		}

		// The push here and the pop at the end keep the offset, turn and scale from leaking into
		// later drawing.
		poseStack.m_85836_();
		// Sitting kitties get the icon raised 0.4 instead of 0.2.
		poseStack.m_252880_(0.0F, entity.getIsSitting() ? 0.4F : 0.2F, 0.0F);
		poseStack.m_252781_(this.f_114476_.m_253208_());
		float scale = 0.026666673F;
		// Negative x and y factors flip the quad, and one model unit becomes 1/37.5 of a block. So
		// y = -90 ends up about 2.4 above the offset point and y = -58 about 1.55.
		poseStack.m_85841_(-scale, -scale, scale);
		Matrix4f matrix = poseStack.m_85850_().m_252922_();
		VertexConsumer consumer = buffer.m_6299_(RenderType.m_110452_(entity.getEmoteIcon()));
		// The icon uses a fixed packed light instead of packedLight, so it does not dim with the
		// kitty's surroundings.
		int light = 0xF000F0;
		int overlay = OverlayTexture.f_118083_;
		int size = 32;
		// With size 32 the quad spans x from -16 to 16 and y from -90 to -58.
		int left = -size / 2;
		int top = -90;
		// Corners go in the order (-16,-58), (16,-58), (16,-90), (-16,-90) with texture
		// coordinates (0,1), (1,1), (1,0), (0,0), so the full icon texture covers the quad once.
		consumer.m_252986_(matrix, left, top + size, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(0.0F, 1.0F).m_86008_(overlay).m_85969_(light).m_5601_(0.0F, 1.0F, 0.0F).m_5752_();
		consumer.m_252986_(matrix, left + size, top + size, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(1.0F, 1.0F).m_86008_(overlay).m_85969_(light).m_5601_(0.0F, 1.0F, 0.0F).m_5752_();
		consumer.m_252986_(matrix, left + size, top, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(1.0F, 0.0F).m_86008_(overlay).m_85969_(light).m_5601_(0.0F, 1.0F, 0.0F).m_5752_();
		consumer.m_252986_(matrix, left, top, 0.0F).m_6122_(255, 255, 255, 255).m_7421_(0.0F, 0.0F).m_86008_(overlay).m_85969_(light).m_5601_(0.0F, 1.0F, 0.0F).m_5752_();
		poseStack.m_85849_();
	}
}
