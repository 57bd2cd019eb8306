/*
 * Renders jellyfish with one model. One of twelve colour textures is picked from the entity's
 * type. The body is sized from the swim pulse and tipped over when out of water. The render type
 * is swapped for glowing jellyfish in water, using the same texture the type lookup returns, while
 * hidden bodies defer to the parent. The health bar call runs before the model is drawn.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelJellyFish;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityJellyFish;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class MoCRenderJellyFish extends MobRenderer<MoCEntityJellyFish, MoCModelJellyFish<MoCEntityJellyFish>> {
    public MoCRenderJellyFish(EntityRendererProvider.Context context) {
        super(context, new MoCModelJellyFish<>(context.m_174023_(MoCModelJellyFish.LAYER_LOCATION)), 0.25f);
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityJellyFish entity) {
        // Types 2 to 12 each have their own sheet; type 1 and any unmapped value use orange_dark.
        String textureName = switch (entity.getJellyfishType()) {
            case 2 -> "jellyfish_purple_gray.png";
            case 3 -> "jellyfish_blue_dark.png";
            case 4 -> "jellyfish_green.png";
            case 5 -> "jellyfish_orange_red.png";
            case 6 -> "jellyfish_orange_yellow.png";
            case 7 -> "jellyfish_blue_speckled.png";
            case 8 -> "jellyfish_white.png";
            case 9 -> "jellyfish_purple.png";
            case 10 -> "jellyfish_orange_light.png";
            case 11 -> "jellyfish_red.png";
            case 12 -> "jellyfish_blue_light.png";
            default -> "jellyfish_orange_dark.png";
        };
        return texture(textureName);
    }

    @Override
    @Nullable
    protected RenderType m_7225_(MoCEntityJellyFish entity, boolean bodyVisible,
                                 boolean translucent, boolean glowing) {
        // When bodyVisible is false, the choice passes to the parent with all flags unchanged.
        if (!bodyVisible) {
            return super.m_7225_(entity, bodyVisible, translucent, glowing);
        }
        ResourceLocation texture = this.m_5478_(entity);
        // Both conditions are required: a glowing jellyfish out of water gets the same render type
        // as a plain one.
        return entity.isGlowingJellyfish() && entity.m_20069_()
            ? RenderType.m_110488_(texture)
            : RenderType.m_110473_(texture);
    }

    @Override
    protected void m_7546_(MoCEntityJellyFish entity, PoseStack poseStack, float partialTickTime) {
        // Scale follows the swim pulse.
        float pulse = entity.getPulseSize(partialTickTime);
        // The base factor is 0.8, so a pulse of 1.25 gives a scale of exactly 1.0 on each axis.
        poseStack.m_85841_(0.8f * pulse, 0.8f * pulse, 0.8f * pulse);

        // Out of water the body is tipped over on the X axis.
        if (!entity.m_20069_()) {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(entity.getOutOfWaterPitch()));
        }
    }

    private static ResourceLocation texture(String file) {
        return ResourceLocation.fromNamespaceAndPath("mocreatures", "textures/models/" + file);
    }

    @Override
    public void m_7392_(MoCEntityJellyFish entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The health bar is drawn before super, with no condition checked in this method.
        com.belrador.mocreatures_revival.client.renderer.MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
