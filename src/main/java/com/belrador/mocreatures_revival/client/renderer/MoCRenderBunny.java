/*
 * Draws the bunny with one of five detailed textures chosen by bunny type, tilting the body while
 * it is airborne according to its vertical speed. Scaling, tilt and a final upward shift are
 * applied in that order in the transform hook. A custom render type is built from the same texture
 * the lookup returns, and tamed bunnies get a health bar after the model.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelBunny;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityBunny;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderBunny extends MobRenderer<MoCEntityBunny, MoCModelBunny> {
    public MoCRenderBunny(EntityRendererProvider.Context context) {
        super(context, new MoCModelBunny(context.m_174023_(MoCModelBunny.LAYER_LOCATION)), 0.2F);
    }

    @Override
    public void m_7392_(MoCEntityBunny entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        if (entity.isMoCTamed()) {
            MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        }
    }

    @Override
    protected void m_7546_(MoCEntityBunny entity, PoseStack poseStack, float partialTick) {
        // The growth helper receives 0.35 and 1.0 as its bounds.
        float scale = MoCGrowthRenderer.scaleFor(entity, 0.35F, 1.0F);
        poseStack.m_85841_(scale, scale, scale);
        // The tilt applies only when m_20096_ is false and m_20202_ returns null; otherwise the
        // bunny keeps a level pose.
        if (!entity.m_20096_() && entity.m_20202_() == null) {
            double ySpeed = entity.m_20184_().f_82480_;
            // Speeds beyond ±0.5 are clamped to ±35 degrees about the X axis; between them the
            // angle is ySpeed × 70, so 0.5 meets the cap exactly and 0.3 gives 21 degrees.
            if (ySpeed > 0.5D) {
                poseStack.m_252781_(Axis.f_252529_.m_252977_(35.0F));
            } else if (ySpeed < -0.5D) {
                poseStack.m_252781_(Axis.f_252529_.m_252977_(-35.0F));
            } else {
                poseStack.m_252781_(Axis.f_252529_.m_252977_((float) (ySpeed * 70.0D)));
            }
        }
        // This 0.2 shift comes after the scale and tilt, so it is measured in the scaled, tilted
        // frame: at a scale of 0.5 it moves the model by an effective 0.1.
        poseStack.m_85837_(0.0D, 0.2D, 0.0D);
    }

    @Override
    protected RenderType m_7225_(MoCEntityBunny entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        // The visibility, translucency and glow flags are all ignored; the render type always
        // comes from RenderType.m_110458_ with this bunny's texture.
        return RenderType.m_110458_(this.m_5478_(entity));
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityBunny entity) {
        // Types 2 to 5 have their own textures; type 1 and any other value use the golden one. A
        // new location is built on each call rather than cached.
        return switch (entity.getBunnyType()) {
            case 2 -> texture("bunny_beige_detailed");
            case 3 -> texture("bunny_white_detailed");
            case 4 -> texture("bunny_black_detailed");
            case 5 -> texture("bunny_spotted_detailed");
            default -> texture("bunny_golden_detailed");
        };
    }

    private static ResourceLocation texture(String name) {
        return ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/" + name + ".png");
    }
}
