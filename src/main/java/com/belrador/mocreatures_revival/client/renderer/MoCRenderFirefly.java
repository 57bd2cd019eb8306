/*
 * Draws the firefly mob with one shared texture, a fixed 0.55 on every axis and a 0.05 shadow
 * radius. While the body is visible, m_7225_ builds the render type with RenderType.m_110473_ from
 * the texture that m_5478_ returns; when it is hidden, the superclass decides. The health bar is
 * drawn before the body, as in the dragonfly and fly renderers.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelFirefly;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityFirefly;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class MoCRenderFirefly extends MobRenderer<MoCEntityFirefly, MoCModelFirefly<MoCEntityFirefly>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/firefly.png");

    public MoCRenderFirefly(final EntityRendererProvider.Context context) {
        super(context, new MoCModelFirefly<>(context.m_174023_(MoCModelFirefly.LAYER_LOCATION)), 0.05F);
    }

    @Override
    public ResourceLocation m_5478_(final MoCEntityFirefly entity) {
        return TEXTURE;
    }

    @Override
    protected void m_7546_(final MoCEntityFirefly entity, final PoseStack poseStack, final float partialTickTime) {
        // The value is the same for every firefly; no entity state affects the size.
        poseStack.m_85841_(0.55F, 0.55F, 0.55F);
    }

    @Nullable
    @Override
    protected RenderType m_7225_(final MoCEntityFirefly entity, final boolean bodyVisible, final boolean translucent, final boolean glowing) {
        // Only the visible case is overridden, so the type for a hidden firefly is left to the
        // superclass instead of the texture-based type.
        if (!bodyVisible) {
            return super.m_7225_(entity, bodyVisible, translucent, glowing);
        }
        return RenderType.m_110473_(m_5478_(entity));
    }
    @Override
    public void m_7392_(MoCEntityFirefly entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
