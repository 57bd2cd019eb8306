/*
 * Draws the dolphin with one of six colour textures chosen by dolphin type, scaled to 95% of the
 * entity's size factor. Tamed dolphins get a health bar after the model.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelDolphin;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityDolphin;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderDolphin extends MobRenderer<MoCEntityDolphin, MoCModelDolphin<MoCEntityDolphin>> {
    public MoCRenderDolphin(EntityRendererProvider.Context context) {
        // The 0.45 is the shadow radius handed to MobRenderer.
        super(context, new MoCModelDolphin<>(context.m_174023_(MoCModelDolphin.LAYER_LOCATION)), 0.45F);
    }

    @Override
    public void m_7392_(MoCEntityDolphin entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        if (entity.isMoCTamed()) {
            MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        }
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityDolphin entity) {
        // Types 2 to 6 have their own colours; type 1 and any other value are blue. The names
        // carry ".png" because the helper adds none.
        String fileName = switch (entity.getDolphinType()) {
            case 2 -> "dolphin_green.png";
            case 3 -> "dolphin_purple.png";
            case 4 -> "dolphin_black.png";
            case 5 -> "dolphin_pink.png";
            case 6 -> "dolphin_white.png";
            default -> "dolphin_blue.png";
        };
        return texture(fileName);
    }

    @Override
    protected void m_7546_(MoCEntityDolphin entity, PoseStack poseStack, float partialTickTime) {
        // A size factor of 1.0 gives 0.95, and a size factor of 1.2 gives 1.14.
        float scale = 0.95F * entity.getMoCSizeFactor();
        poseStack.m_85841_(scale, scale, scale);
    }

    private static ResourceLocation texture(String file) {
        return ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/" + file);
    }
}
