/*
 * Draws sharks with MoCModelShark and a single fixed texture from the mocreatures namespace, with
 * a 0.45 shadow radius passed to the base renderer. The only per-entity change is in m_7546_,
 * which scales the pose equally on all axes by getMoCSizeFactor. For example, a factor of 1.5
 * draws the shark 1.5 times larger in every direction.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelShark;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityShark;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderShark extends MobRenderer<MoCEntityShark, MoCModelShark<MoCEntityShark>> {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mocreatures", "textures/models/shark.png");

    public MoCRenderShark(EntityRendererProvider.Context context) {
        super(context, new MoCModelShark<>(context.m_174023_(MoCModelShark.LAYER_LOCATION)), 0.45F);
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityShark entity) {
        return TEXTURE;
    }

    @Override
    protected void m_7546_(MoCEntityShark entity, PoseStack poseStack, float partialTickTime) {
        float scale = entity.getMoCSizeFactor();
        poseStack.m_85841_(scale, scale, scale);
    }
}
