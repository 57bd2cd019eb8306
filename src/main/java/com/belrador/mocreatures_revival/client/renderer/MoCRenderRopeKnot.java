/*
 * Draws the rope knot entity with its own model and one fixed texture from the
 * mo_creatures_revival namespace. The constructor bakes the model from
 * MoCModelRopeKnot.LAYER_LOCATION through the renderer context. Each frame, m_7392_ feeds the
 * model its animation inputs, draws it into a buffer for that texture's render type, and then
 * hands over to the base class. m_5478_ returns the same TEXTURE, so the texture lookup and the
 * drawing path agree.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelRopeKnot;
import com.belrador.mocreatures_revival.entity.item.MoCEntityRopeKnot;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderRopeKnot extends EntityRenderer<MoCEntityRopeKnot> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/entity/moc_rope_knot.png");
    private final MoCModelRopeKnot model;

    public MoCRenderRopeKnot(EntityRendererProvider.Context context) {
        super(context);
        this.model = new MoCModelRopeKnot(context.m_174023_(MoCModelRopeKnot.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(MoCEntityRopeKnot entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();

        // The buffer is fetched every frame for the render type built from TEXTURE directly, so
        // m_5478_ is not consulted when drawing.
        VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110458_(TEXTURE));

        // Walk phase, walk speed and head pitch are fixed at zero, so only animTicks (the tick
        // counter plus partialTick) and the yaw can change what the model does.
        float walkPhase = 0.0F;
        float walkSpeed = 0.0F;
        float animTicks = entity.f_19797_ + partialTick;
        float headYaw = yaw;
        float headPitch = 0.0F;

        this.model.m_6973_(entity, walkPhase, walkSpeed, animTicks, headYaw, headPitch);

        this.model.m_7695_(
                poseStack,
                buffer,
                packedLight,
                OverlayTexture.f_118083_,
                1.0F, 1.0F, 1.0F, 1.0F
        );

        poseStack.m_85849_();

        super.m_7392_(entity, yaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityRopeKnot entity) {
        return TEXTURE;
    }
}
