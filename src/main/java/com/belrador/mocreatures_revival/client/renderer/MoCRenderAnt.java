/*
 * Renderer for ants with a fixed texture, a 0.05 shadow, a uniform 0.8 scale factor, and an extra
 * layer that draws whatever stack the ant carries as a small turning item. After the model is
 * drawn, tamed ants also get the pet health bar. The cargo layer receives the ItemRenderer from
 * the renderer context when it is built and reads the stack from the entity on each render.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelAnt;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityAnt;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class MoCRenderAnt extends MobRenderer<MoCEntityAnt, MoCModelAnt<MoCEntityAnt>> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/ant.png");

    public MoCRenderAnt(EntityRendererProvider.Context context) {
        super(context, new MoCModelAnt<>(context.m_174023_(MoCModelAnt.LAYER_LOCATION)), 0.05F);
        // The cargo layer keeps the context's ItemRenderer for drawing stacks.
        this.m_115326_(new AntCargoLayer(this, context.m_174025_()));
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityAnt entity) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(MoCEntityAnt entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        // The health bar is drawn after the model and only for tamed ants. render repeats the
        // tamed check alongside its distance and visibility checks.
        if (entity.isMoCTamed()) MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
    }

    @Override
    protected void m_7546_(MoCEntityAnt entity, PoseStack poseStack, float partialTickTime) {
        // The same 0.8 factor applies on all three axes, with no growth scaling for ants.
        poseStack.m_85841_(0.8F, 0.8F, 0.8F);
    }

    /**
     * Draws the carried ItemStack at a fixed offset, shrunk and turning with the entity's age.
     * Nothing is drawn when cargo.m_41619_() is true.
     */
    private static class AntCargoLayer extends RenderLayer<MoCEntityAnt, MoCModelAnt<MoCEntityAnt>> {
        private final ItemRenderer itemRenderer;

        AntCargoLayer(MoCRenderAnt renderer, ItemRenderer itemRenderer) {
            super(renderer);
            this.itemRenderer = itemRenderer;
        }

        @Override
        public void m_6494_(
                PoseStack poseStack,
                MultiBufferSource buffer,
                int packedLight,
                MoCEntityAnt entity,
                float limbSwing,
                float limbSwingAmount,
                float partialTick,
                float ageInTicks,
                float netHeadYaw,
                float headPitch) {
            ItemStack cargo = entity.getCarriedStack();
            if (cargo.m_41619_()) return;

            // The 0.23 offset, the age-driven rotation and the 0.18 factor are applied in that
            // order before the item draw.
            poseStack.m_85836_();
            poseStack.m_85837_(0.0D, 0.23D, 0.0D);
            // The angle argument is ageInTicks × 3, so it grows steadily with age; 120 ticks give
            // an argument of 360.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(ageInTicks * 3.0F));
            poseStack.m_85841_(0.18F, 0.18F, 0.18F);
            // The stack is drawn in the GROUND display context with the layer's packed light and
            // the default overlay, and entity.m_19879_() is passed last.
            this.itemRenderer.m_269128_(
                    cargo,
                    ItemDisplayContext.GROUND,
                    packedLight,
                    OverlayTexture.f_118083_,
                    poseStack,
                    buffer,
                    entity.m_9236_(),
                    entity.m_19879_());
            poseStack.m_85849_();
        }
    }
}
