/*
 * Draws snails at 0.8 scale with one of six textures, snaila to snailf, chosen by getSnailType. A
 * health bar is requested before each base draw, with no tamed check here.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelSnail;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntitySnail;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderSnail extends MobRenderer<MoCEntitySnail, MoCModelSnail<MoCEntitySnail>> {

    /**
     * The array is built once when the class loads. Its order matters, because the lookup index is
     * the snail type minus one.
     */
    private static final ResourceLocation[] TEXTURES = {
        texture("snaila"), texture("snailb"), texture("snailc"),
        texture("snaild"), texture("snaile"), texture("snailf")
    };

    public MoCRenderSnail(EntityRendererProvider.Context context) {
        super(context, new MoCModelSnail<>(context.m_174023_(MoCModelSnail.LAYER_LOCATION)), 0.1F);
    }

    @Override
    public ResourceLocation m_5478_(MoCEntitySnail entity) {
        // The type is shifted to a zero-based index and clamped into 0..5. Type 1 gives snaila and
        // type 6 gives snailf, while 0 or any negative value falls to snaila and 9 falls to
        // snailf.
        int type = Math.max(0, Math.min(TEXTURES.length - 1, entity.getSnailType() - 1));
        return TEXTURES[type];
    }

    @Override
    protected void m_7546_(MoCEntitySnail entity, PoseStack poseStack, float partialTickTime) {
        poseStack.m_85841_(0.8F, 0.8F, 0.8F);
    }

    /**
     * Paths resolve in the mo_creatures_revival namespace; for example, snailc becomes
     * textures/models/snailc.png.
     */
    private static ResourceLocation texture(String name) {
        return ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/" + name + ".png");
    }

    @Override
    public void m_7392_(MoCEntitySnail entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
