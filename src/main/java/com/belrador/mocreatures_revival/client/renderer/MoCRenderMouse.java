/*
 * Draws the mouse mob with a model baked from its layer, picking one of three textures from the
 * mouse type and turning the pose when the mouse is upside down or climbing. The pose hook runs
 * before the model is drawn. The render override draws the pet health bar first and then hands off
 * to MobRenderer.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelMouse;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityMouse;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderMouse extends MobRenderer<MoCEntityMouse, MoCModelMouse> {

    private static final ResourceLocation MOUSE_GREY = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/miceg.png");
    private static final ResourceLocation MOUSE_BROWN = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/miceb.png");
    private static final ResourceLocation MOUSE_WHITE = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/micew.png");

    public MoCRenderMouse(EntityRendererProvider.Context context) {
        // 0.1F is the shadow radius passed to MobRenderer.
        super(context, new MoCModelMouse(context.m_174023_(MoCModelMouse.LAYER_LOCATION)), 0.1F);
    }

    @Override
    protected void m_7546_(MoCEntityMouse mouse, PoseStack poseStack, float partialTickTime) {
        // The 0.6 factor is applied on every path, whatever state the checks below find.
        poseStack.m_85841_(0.6F, 0.6F, 0.6F);
        // upsideDown is tested first, so a mouse that reports both upsideDown and climbing gets
        // only the -90 degree turn and the -0.55 offset.
        if (mouse.upsideDown()) {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
            poseStack.m_85837_(-0.55, 0.0, 0.0);
        } else if (mouse.climbing()) {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
        }
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityMouse mouse) {
        // Type 2 gives brown and 3 gives white. Any other value, such as 0, 1 or an out-of-range
        // number, falls back to grey.
        return switch (mouse.getMouseType()) {
            case 2 -> MOUSE_BROWN;
            case 3 -> MOUSE_WHITE;
            default -> MOUSE_GREY;
        };
    }

    @Override
    public void m_7392_(MoCEntityMouse mouse, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        MoCPetHealthBarRenderer.render(mouse, poseStack, this.f_114476_);
        super.m_7392_(mouse, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
