/*
 * Draws the fox mob with one of three textures built once at class load, a 0.5 shadow radius and
 * the entity's getMoCSizeFactor on every axis. m_5478_ checks isSnowFox before m_6162_, and
 * m_7392_ draws the pet health bar before the body.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelFox;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityFox;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderFox extends MobRenderer<MoCEntityFox, MoCModelFox<MoCEntityFox>> {
    /**
     * All three locations are created once and shared by every fox, so choosing a texture creates
     * no new object per frame.
     */
    private static final ResourceLocation FOX = texture("fox");
    private static final ResourceLocation FOX_CUB = texture("fox_cub");
    private static final ResourceLocation FOX_SNOW = texture("fox_snow");

    public MoCRenderFox(EntityRendererProvider.Context context) {
        super(context, new MoCModelFox<>(context.m_174023_(MoCModelFox.LAYER_LOCATION)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityFox entity) {
        // This is tested first, so a snow fox keeps FOX_SNOW even when m_6162_ is true; only
        // non-snow foxes split into FOX_CUB and FOX.
        if (entity.isSnowFox()) {
            return FOX_SNOW;
        }
        return entity.m_6162_() ? FOX_CUB : FOX;
    }

    @Override
    protected void m_7546_(MoCEntityFox entity, PoseStack poseStack, float partialTickTime) {
        float scale = entity.getMoCSizeFactor();
        poseStack.m_85841_(scale, scale, scale);
    }

    private static ResourceLocation texture(String name) {
        return ResourceLocation.fromNamespaceAndPath("mocreatures", "textures/models/" + name + ".png");
    }
    @Override
    public void m_7392_(MoCEntityFox entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
