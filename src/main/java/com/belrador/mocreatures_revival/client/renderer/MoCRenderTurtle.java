/*
 * Draws turtles at an age-based size and shifts or flips the pose for the riding, hiding and
 * upside-down states. A health bar is added for tamed turtles after the base draw. Textures come
 * by name from getTextureName under the mocreatures namespace, and m_7225_ rebuilds the render
 * type from that texture whenever the body is visible.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelTurtle;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityTurtle;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderTurtle extends MobRenderer<MoCEntityTurtle, MoCModelTurtle> {

    public MoCRenderTurtle(EntityRendererProvider.Context context) {
        super(context, new MoCModelTurtle(context.m_174023_(MoCModelTurtle.LAYER_LOCATION)), 0.25F);
    }

    @Override
    public void m_7392_(MoCEntityTurtle entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);

        if (entity.isMoCTamed()) {
            MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        }
    }

    @Override
    protected void m_7546_(MoCEntityTurtle entity, PoseStack poseStack, float partialTick) {
        // Age is read as a percentage: age 50 gives a scale of 0.5 and age 100 gives 1.0. The same
        // factor shrinks each age-based offset below.
        float ageScale = entity.getMoCAge() * 0.01F;

        // When m_20202_ is non-null, the turtle is raised by a fixed 1.3 that is not scaled by
        // age.
        if (entity.m_20202_() != null) {
            poseStack.m_252880_(0.0F, 1.3F, 0.0F);
        }

        // Hiding takes priority over the other lift; the 0.05 lift applies only to a turtle that
        // is upright and for which m_20072_ is false.
        if (entity.getIsHiding()) {
            poseStack.m_252880_(0.0F, 0.15F * ageScale, 0.0F);
        } else if (!entity.getIsUpsideDown() && !entity.m_20072_()) {
            poseStack.m_252880_(0.0F, 0.05F * ageScale, 0.0F);
        }

        if (entity.getIsUpsideDown()) {
            poseStack.m_252880_(0.0F, 0.35F * ageScale, 0.0F);
            float swing = entity.getSwingProgress();
            // Roll and sideways shift grow with swing progress and take their sign from the flip
            // direction. For example, swing 3 with direction -1 gives a roll of -30, a 150 degree
            // turn, and, after negation, an x shift of +0.1.
            float roll = swing * 10.0F * entity.getFlipDirection();
            float xOffset = swing / 30.0F * entity.getFlipDirection();
            poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0F + roll));
            poseStack.m_252880_(-xOffset, 0.5F * ageScale, 0.0F);
        }

        poseStack.m_85841_(ageScale, ageScale, ageScale);
    }

    @Override
    protected RenderType m_7225_(MoCEntityTurtle entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        // An invisible body keeps the base class's choice of render type; otherwise the entity
        // texture is used with the render type built by m_110458_.
        if (!bodyVisible) {
            return super.m_7225_(entity, bodyVisible, translucent, glowing);
        }
        return RenderType.m_110458_(m_5478_(entity));
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityTurtle entity) {
        return ResourceLocation.fromNamespaceAndPath("mocreatures", "textures/models/" + entity.getTextureName());
    }
}
