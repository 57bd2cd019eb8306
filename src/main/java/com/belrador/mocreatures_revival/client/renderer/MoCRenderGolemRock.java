package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.entity.projectile.GolemRockProjectile;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws a golem rock as its block, the way the host draws a falling block.
 */
public class MoCRenderGolemRock extends EntityRenderer<GolemRockProjectile> {
    private static final ResourceLocation BLOCK_ATLAS = new ResourceLocation("minecraft", "textures/atlas/blocks.png");

    public MoCRenderGolemRock(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.5F;
    }

    @Override
    public void m_7392_(GolemRockProjectile entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        // The block spans 0..1 from the pose origin; shifting by half a block on x and z centres it
        // on the entity's 1x1 hitbox.
        poseStack.m_85837_(-0.5D, 0.0D, -0.5D);
        // The synched state is what the server set, so the client draws the thrown block; air draws
        // nothing.
        Minecraft.m_91087_().m_91289_().m_110912_(entity.getState(), poseStack, bufferSource, packedLight, OverlayTexture.f_118083_);
        poseStack.m_85849_();
        super.m_7392_(entity, yaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(GolemRockProjectile entity) {
        return BLOCK_ATLAS;
    }
}
