/*
 * Draws the rat in one of four textures chosen by its rat type, using the non-generic MoCModelRat,
 * and draws the pet health bar before handing off to MobRenderer. No pose hook is overridden, so
 * rats always render at the model's base size.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelRat;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityRat;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderRat extends MobRenderer<MoCEntityRat, MoCModelRat> {

    private static final ResourceLocation RAT_BROWN = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/ratb.png");
    private static final ResourceLocation RAT_BLACK = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/ratbl.png");
    private static final ResourceLocation RAT_WHITE = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/ratw.png");
    private static final ResourceLocation RAT_HELL = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/rath.png");

    public MoCRenderRat(EntityRendererProvider.Context context) {
        // 0.2F is the shadow radius.
        super(context, new MoCModelRat(context.m_174023_(MoCModelRat.LAYER_LOCATION)), 0.2F);
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityRat rat) {
        // Types 2, 3 and 4 map to the black, white and hell textures. Type 1 and every unlisted
        // value, such as 0 or 5, use brown.
        return switch (rat.getRatType()) {
            case 2 -> RAT_BLACK;
            case 3 -> RAT_WHITE;
            case 4 -> RAT_HELL;
            default -> RAT_BROWN;
        };
    }

    @Override
    public void m_7392_(MoCEntityRat rat, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The bar is drawn for every rat, before the body, with no tame check in this renderer.
        MoCPetHealthBarRenderer.render(rat, poseStack, this.f_114476_);
        super.m_7392_(rat, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
