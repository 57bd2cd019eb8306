/*
 * Supplies how a lair dimension looks on the client: fog colour, the thick-fog flag, clouds and
 * sky. One flag chooses between two sky styles for all of them. renderSky draws a green plane
 * overhead or a tinted cube around the camera, then an additive sun quad, and finally resets
 * render state to defaults.
 */
package com.belrador.mocreatures_revival.client;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

/** Lair sky: either a dark green sky or a wyvern-tinted sky box, with a
 *  slowly turning twin-sun billboard that fades out with rain. */
public class OgreLairDimensionEffects extends DimensionSpecialEffects {
    private static final ResourceLocation TWIN_SUNS =
            new ResourceLocation("mocreatures", "textures/misc/twin_suns.png");
    /**
     * A fixed tint shared by the fog and the cube sky; its red part is zero.
     */
    private static final Vec3 WYVERN_SKY_COLOR = new Vec3(0.0D, 0.057647060602903366D, 0.04294117912650108D);

    private final boolean darkGreenSky;

    public OgreLairDimensionEffects() {
        this(true);
    }

    public OgreLairDimensionEffects(boolean darkGreenSky) {
        // Clouds sit at height 192 and the dimension has ground and a normal sky type. It has
        // neither a forced bright lightmap nor constant ambient light.
        super(192.0F, true,
                DimensionSpecialEffects.SkyType.NORMAL, false, false);
        this.darkGreenSky = darkGreenSky;
    }

    @Override
    public Vec3 m_5927_(Vec3 cameraPos, float brightness) {
        if (darkGreenSky) {
            // The fog colour scales with brightness from 45% to 100%: brightness 0 gives (0,
            // 0.054, 0.02475) and brightness 1 gives (0, 0.12, 0.055).
            return new Vec3(0.0D, 0.12D, 0.055D).m_82490_(brightness * 0.55F + 0.45F);
        }
        return WYVERN_SKY_COLOR;
    }

    @Override
    public boolean m_5781_(int skyLight, int blockLight) {
        // Thick fog is never reported, whatever the light levels.
        return false;
    }

    @Override
    public boolean renderClouds(ClientLevel level, int ticks, float partialTick, PoseStack poseStack,
            double camX, double camY, double camZ, org.joml.Matrix4f projectionMatrix) {
        // Returning true tells the renderer that clouds are handled, so vanilla draws none.
        return true; // No clouds.
    }

    @Override
    public boolean renderSky(ClientLevel level, int ticks, float partialTick, PoseStack poseStack,
            Camera camera, org.joml.Matrix4f projectionMatrix, boolean isFoggy, Runnable setupFog) {
        setupFog.run();
        // When the view is foggy no sky is drawn at all, but returning true still stops the
        // vanilla sky.
        if (isFoggy) {
            return true;
        }

        // The sky geometry writes no depth, so nothing drawn later is hidden behind it.
        RenderSystem.depthMask(false);
        var bufferBuilder = Tesselator.m_85913_().m_85915_();

        if (darkGreenSky) {
            /* Dark green sky plane overhead. */
            RenderSystem.setShader(GameRenderer::m_172811_);
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            Matrix4f m = poseStack.m_85850_().m_252922_();
            bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
            // A byte colour of (0, 28, 13) is about (0, 0.11, 0.051), near the full-brightness
            // colour above. The plane sits at y 100 and is 200 units wide; its corners wind so that
            // it faces down, toward the camera, and face culling keeps it.
            bufferBuilder.m_252986_(m, -100.0F, 100.0F, -100.0F).m_6122_(0, 28, 13, 255).m_5752_();
            bufferBuilder.m_252986_(m, 100.0F, 100.0F, -100.0F).m_6122_(0, 28, 13, 255).m_5752_();
            bufferBuilder.m_252986_(m, 100.0F, 100.0F, 100.0F).m_6122_(0, 28, 13, 255).m_5752_();
            bufferBuilder.m_252986_(m, -100.0F, 100.0F, 100.0F).m_6122_(0, 28, 13, 255).m_5752_();
            BufferUploader.m_231202_(bufferBuilder.m_231175_());
        } else {
            RenderSystem.setShader(GameRenderer::m_172811_);
            RenderSystem.setShaderColor(0.0F, (float) WYVERN_SKY_COLOR.f_82480_, (float) WYVERN_SKY_COLOR.f_82481_, 1.0F);
            // Culling is off so every face shows from inside the cube, whatever its winding.
            RenderSystem.disableCull();

            /* Skybox cube around the camera, tinted by the shader color. */
            Matrix4f m = poseStack.m_85850_().m_252922_();
            bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
            // Three axes times two sides times four corners give 24 vertices, which form six quads
            // of a 32-unit cube. For axis 0 and side -1, the corners are (-16,-16,-16),
            // (-16,-16,16), (-16,16,16) and (-16,16,-16).
            for (int axis = 0; axis < 3; axis++) {
                for (int side = -1; side <= 1; side += 2) {
                    for (int v = 0; v < 4; v++) {
                        float s = (v < 2) ? -16.0F : 16.0F;
                        float t = (v == 0 || v == 3) ? -16.0F : 16.0F;
                        float x = side * 16.0F;
                        float px = axis == 0 ? x : s;
                        float py = axis == 1 ? x : (axis == 0 ? s : t);
                        float pz = axis == 2 ? x : t;
                        // White vertices leave the shader colour as the only tint.
                        bufferBuilder.m_252986_(m, px, py, pz).m_6122_(255, 255, 255, 255).m_5752_();
                    }
                }
            }
            BufferUploader.m_231202_(bufferBuilder.m_231175_());
            RenderSystem.enableCull();
        }

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        /* Additive twin-sun billboard, faded out by rain. */
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, TWIN_SUNS);
        // Source alpha times the texture colour is added to the sky, so the suns brighten it and
        // black texels add nothing.
        RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE,
                GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
        // Rain level runs from 0 to 1, so full rain gives alpha 0 and hides the suns.
        float visible = 1.0F - level.m_46722_(partialTick);
        RenderSystem.setShaderColor(1.0F, 0.92F, 0.78F, visible);

        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
        // At 0.08 degrees per tick, a full turn takes 4500 ticks.
        poseStack.m_252781_(Axis.f_252403_.m_252977_((ticks + partialTick) * 0.08F)); // slow twin-sun drift
        Matrix4f m = poseStack.m_85850_().m_252922_();
        // This gives an 84-unit square, 220 units out along the rotated up axis.
        float size = 42.0F;
        float height = 220.0F;
        bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        bufferBuilder.m_252986_(m, -size, height, -size).m_7421_(0.0F, 0.0F).m_5752_();
        bufferBuilder.m_252986_(m, size, height, -size).m_7421_(1.0F, 0.0F).m_5752_();
        bufferBuilder.m_252986_(m, size, height, size).m_7421_(1.0F, 1.0F).m_5752_();
        bufferBuilder.m_252986_(m, -size, height, size).m_7421_(0.0F, 1.0F).m_5752_();
        BufferUploader.m_231202_(bufferBuilder.m_231175_());
        poseStack.m_85849_();

        // The shader colour, blending and depth mask return to their defaults so later world
        // rendering is not tinted or blended.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();
        RenderSystem.depthMask(true);
        return true;
    }
}
