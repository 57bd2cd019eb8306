/*
 * Draws the goat mob with a texture numbered by its goat type, a 0.35 shadow radius and the
 * entity's getMoCSizeFactor on every axis. Unlike most renderers here, m_7392_ lets the superclass
 * draw the body first and then draws the pet health bar.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelGoat;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityGoat;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderGoat extends MobRenderer<MoCEntityGoat, MoCModelGoat<MoCEntityGoat>> {
    public MoCRenderGoat(EntityRendererProvider.Context context) {
        super(context, new MoCModelGoat<>(context.m_174023_(MoCModelGoat.LAYER_LOCATION)), 0.35F);
    }

    @Override
    public ResourceLocation m_5478_(final MoCEntityGoat entity) {
        int type = entity.getGoatType();
        // Type 7 uses the type 1 texture.
        if (type == 7) {
            type = 1;
        }
        // Every type other than 7 is used unchanged with no range check, so type 3 gives
        // mo_creatures_revival:textures/models/goat3.png and type 7 gives goat1.png.
        return ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/goat" + type + ".png");
    }

    @Override
    protected void m_7546_(final MoCEntityGoat entity, final PoseStack poseStack, final float partialTickTime) {
        float scale = entity.getMoCSizeFactor();
        poseStack.m_85841_(scale, scale, scale);
    }
    @Override
    public void m_7392_(MoCEntityGoat entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        // The bar is drawn after the superclass call here, whereas the dragonfly, duck and fish
        // renderers draw it before.
        MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
    }
}
