/*
 * Draws wyverns by choosing one of twelve textures from the entity's wyvern type and scaling the
 * model through MoCGrowthRenderer. A ghost wyvern swaps to a different render type, and only tamed
 * wyverns get a health bar.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelWyvern;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityWyvern;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class MoCRenderWyvern extends MobRenderer<MoCEntityWyvern, MoCModelWyvern<MoCEntityWyvern>> {
    /**
     * Ordered by wyvern type: type 1 maps to index 0, so the order must match the numbering the
     * entity uses.
     */
    private static final String[] TEXTURES = {
            "wyvernjungle", "wyvernmix", "wyvernsand", "wyvernsun", "wyvernmother",
            "wyvernundead", "wyvernlight", "wyverndark", "wyvernarctic", "wyverncave",
            "wyvernmountain", "wyvernsea"
    };

    public MoCRenderWyvern(EntityRendererProvider.Context context) {
        super(context, new MoCModelWyvern<>(context.m_174023_(MoCModelWyvern.LAYER_LOCATION)), 0.5F);
    }

    @Override
    public void m_7392_(MoCEntityWyvern entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        // Drawn after super and only for tamed wyverns.
        if (entity.isMoCTamed()) {
            MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        }
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityWyvern entity) {
        // Clamps type minus one into 0 to 11, so an out-of-range type never throws. Type 5 gives
        // index 4, "wyvernmother"; type 0 or below gives 0, "wyvernjungle"; type 20 gives 11,
        // "wyvernsea".
        int index = Math.max(0, Math.min(TEXTURES.length - 1, entity.getWyvernType() - 1));
        return ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/" + TEXTURES[index] + ".png");
    }

    @Override
    @Nullable
    protected RenderType m_7225_(MoCEntityWyvern entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        // When the body is not visible, the base class decides, and the ghost check below is
        // skipped.
        if (!bodyVisible) {
            return super.m_7225_(entity, bodyVisible, translucent, glowing);
        }
        // Both branches build the render type from the same texture, so the ghost flag changes
        // only how it is drawn, not which image is used.
        return entity.getIsGhost()
                ? RenderType.m_110473_(this.m_5478_(entity))
                : RenderType.m_110458_(this.m_5478_(entity));
    }

    @Override
    protected void m_7546_(MoCEntityWyvern entity, PoseStack poseStack, float partialTickTime) {
        // The factor comes from the entity's growth through scaleFor with 0.35F and 1.0F and is
        // applied evenly on all three axes.
        float scale = MoCGrowthRenderer.scaleFor(entity, 0.35F, 1.0F);
        poseStack.m_85841_(scale, scale, scale);
    }
}
