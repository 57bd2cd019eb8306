/*
 * Draws the fly mob with one shared texture from mo_creatures_revival, a 0.05 shadow radius and a
 * fixed 0.68 on all axes. While the body is visible, m_7225_ builds its type through
 * RenderType.m_110473_ from the texture that m_5478_ returns, so the two stay in step; hidden
 * flies fall back to the superclass. The pet health bar is drawn first, then the superclass
 * renders the model.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelFly;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityFly;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class MoCRenderFly extends MobRenderer<MoCEntityFly, MoCModelFly<MoCEntityFly>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/fly.png");

    public MoCRenderFly(final EntityRendererProvider.Context context) {
        super(context, new MoCModelFly<>(context.m_174023_(MoCModelFly.LAYER_LOCATION)), 0.05F);
    }

    @Override
    public ResourceLocation m_5478_(final MoCEntityFly entity) {
        return TEXTURE;
    }

    @Override
    protected void m_7546_(final MoCEntityFly entity, final PoseStack poseStack, final float partialTickTime) {
        // The factor is 0.68 for every fly, which sits between the firefly's 0.55 and the
        // dragonfly's 0.85.
        poseStack.m_85841_(0.68F, 0.68F, 0.68F);
    }

    @Nullable
    @Override
    protected RenderType m_7225_(final MoCEntityFly entity, final boolean bodyVisible, final boolean translucent, final boolean glowing) {
        // Only the visible case is overridden, so the type for a hidden fly stays with the
        // superclass.
        if (!bodyVisible) {
            return super.m_7225_(entity, bodyVisible, translucent, glowing);
        }
        return RenderType.m_110473_(m_5478_(entity));
    }
    @Override
    public void m_7392_(MoCEntityFly entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
