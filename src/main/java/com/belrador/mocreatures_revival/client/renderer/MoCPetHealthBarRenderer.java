/*
 * Draws a two-colour bar for tamed pets. It first checks the options flag, pet type, tamed state,
 * m_20145_ and distance, then works out the filled width from current over maximum health. Next it
 * moves the pose stack 0.55 above the value of m_20206_ and emits two quads in one tessellated
 * batch. The green quad spans the whole bar and the red quad lies over the missing-health part to
 * its right. Renderers call render from their own render methods, some before and some after the
 * model is drawn.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Matrix4f;

/**
 * Thin health bar drawn above tamed MoCreatures within 16 blocks of the camera,
 * as position-color quads without depth testing.
 */
public final class MoCPetHealthBarRenderer {
    private MoCPetHealthBarRenderer() {}

    public static void render(
            LivingEntity entity,
            PoseStack poseStack,
            EntityRenderDispatcher dispatcher) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Returns early when the options flag f_92062_ is set or the entity is not a
        // MoCTameablePet, so callers may pass any LivingEntity.
        if (minecraft.f_91066_.f_92062_ || !(entity instanceof MoCTameablePet pet)) return;
        if (!pet.isMoCTamed() || entity.m_20145_()
                || entity.m_20270_(dispatcher.f_114358_.m_90592_()) >= 16.0F) {
            return;
        }
        float maxHealth = entity.m_21233_();
        // A non-positive maximum yields an empty bar instead of a division by zero. The clamp
        // keeps the width within 0..40: 15 of 20 health gives 0.75 and 30 units, so the red part
        // covers x from 10 to 20.
        float healthFraction = maxHealth <= 0.0F ? 0.0F : entity.m_21223_() / maxHealth;
        float healthWidth = 40.0F * Math.max(0.0F, Math.min(1.0F, healthFraction));
        // Shift the bar up when a name tag is shown above the entity
        int top = entity.m_8077_() && entity.m_20151_() ? -10 : -2;
        poseStack.m_85836_();
        poseStack.m_85837_(0.0D, entity.m_20206_() + 0.55D, 0.0D);
        poseStack.m_252781_(dispatcher.m_253208_());
        poseStack.m_252781_(Axis.f_252403_.m_252977_(180.0F));
        poseStack.m_85841_(0.025F, 0.025F, 0.025F);
        // These state changes let the bar show through the model. Depth testing and blending are
        // switched back after the draw so later rendering starts from the usual state.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableDepthTest();
        RenderSystem.setShader(GameRenderer::m_172811_);
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder builder = tesselator.m_85915_();
        // Starts a QUADS batch, in which every four vertices added by addQuad form one quad.
        // m_85914_ below submits both quads together.
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        // Green background spanning -20 to 20, 4 units tall starting at top.
        addQuad(builder, matrix, -20.0F, top, 20.0F, top + 4.0F, 0.0F, 0.70F, 0.0F, 0.85F);
        // The red overlay starts where the health fill ends. At full health its width is zero, and
        // at zero health it covers the whole bar.
        addQuad(builder, matrix, -20.0F + healthWidth, top, 20.0F, top + 4.0F,
                0.70F, 0.0F, 0.0F, 0.85F);
        tesselator.m_85914_();
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
        poseStack.m_85849_();
    }

    /**
     * Adds the corners (minX,maxY), (maxX,maxY), (maxX,minY) and (minX,minY) at z = 0. Each corner
     * is transformed by the matrix and given the same colour, so the four together make one quad
     * of the QUADS batch.
     */
    private static void addQuad(
            BufferBuilder builder,
            Matrix4f matrix,
            float minX,
            float minY,
            float maxX,
            float maxY,
            float red,
            float green,
            float blue,
            float alpha) {
        builder.m_252986_(matrix, minX, maxY, 0.0F).m_85950_(red, green, blue, alpha).m_5752_();
        builder.m_252986_(matrix, maxX, maxY, 0.0F).m_85950_(red, green, blue, alpha).m_5752_();
        builder.m_252986_(matrix, maxX, minY, 0.0F).m_85950_(red, green, blue, alpha).m_5752_();
        builder.m_252986_(matrix, minX, minY, 0.0F).m_85950_(red, green, blue, alpha).m_5752_();
    }
}
