/*
 * Draws golem-type mobs with one shared golem model. A MoCEntityGolem supplies its own texture,
 * and any other LegacyMoCMob falls back to a fixed sheet. The pose of a golem is sized and rolled
 * by values the entity provides. An extra layer, added in the constructor, draws the model a
 * second time with a moving effect texture whenever the golem reports one. The pet health bar is
 * drawn before the normal mob rendering.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelGolem;
import com.belrador.mocreatures_revival.entity.LegacyMoCMob;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityGolem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderGolem extends MobRenderer<LegacyMoCMob, MoCModelGolem<LegacyMoCMob>> {
    /**
     * Fallback sheet used for any LegacyMoCMob handed to this renderer that is not a
     * MoCEntityGolem.
     */
    private static final ResourceLocation TEXTURE =
        ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/golemt.png");

    public MoCRenderGolem(EntityRendererProvider.Context context) {
        super(context, new MoCModelGolem<>(context.m_174023_(MoCModelGolem.LAYER_LOCATION)), 0.5f);
        // The effect layer is registered once, when the renderer is built, and holds this renderer
        // so it can reach the same model instance.
        this.m_115326_(new EffectLayer(this));
    }

    @Override
    public ResourceLocation m_5478_(LegacyMoCMob entity) {
        return entity instanceof MoCEntityGolem golem ? golem.getTextureLocation() : TEXTURE;
    }

    @Override
    protected void m_7546_(LegacyMoCMob entity, PoseStack poseStack, float partialTick) {
        // Only golems are scaled and rolled here; any other LegacyMoCMob keeps the untouched pose.
        if (entity instanceof MoCEntityGolem golem) {
            float sizeFactor = golem.getSizeFactor();
            poseStack.m_85841_(sizeFactor, sizeFactor, sizeFactor);
            // The roll offset from the golem is applied after the size factor, around the axis
            // given by Axis.f_252403_.
            poseStack.m_252781_(Axis.f_252403_.m_252977_(golem.rollRotationOffset()));
        }
    }

    private static class EffectLayer extends RenderLayer<LegacyMoCMob, MoCModelGolem<LegacyMoCMob>> {
        EffectLayer(MoCRenderGolem renderer) {
            super(renderer);
        }

        @Override
        public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                            LegacyMoCMob entity, float limbSwing, float limbSwingAmount,
                            float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
            // The layer does nothing for non-golems, or when getEffectTexture returns null, so no
            // buffer is requested in those cases.
            if (!(entity instanceof MoCEntityGolem golem)) {
                return;
            }

            ResourceLocation texture = golem.getEffectTexture();
            if (texture == null) {
                return;
            }

            // Both float arguments are (f_19797_ + partialTick) * 0.01 and so grow steadily with
            // the entity's tick count; at tick 200 with partialTick 0.5 each is 2.005.
            VertexConsumer consumer = buffer.m_6299_(RenderType.m_110436_(texture,
                (entity.f_19797_ + partialTick) * 0.01f,
                (entity.f_19797_ + partialTick) * 0.01f));
            // The model gets the same limb, tick and head values as the main pass before drawing,
            // so the effect pass follows the same pose.
            this.m_117386_().m_6839_(entity, limbSwing, limbSwingAmount, partialTick);
            this.m_117386_().m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            // Colour components of 0.5 with alpha 1.0 and the default overlay value are used for
            // this pass.
            this.m_117386_().m_7695_(poseStack, consumer, packedLight, OverlayTexture.f_118083_, 0.5f, 0.5f, 0.5f, 1.0f);
        }
    }
    @Override
    public void m_7392_(LegacyMoCMob entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The health bar call runs before super and is not gated on any condition in this method.
        MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
