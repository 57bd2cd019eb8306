/*
 * Draws the donkey with the shared horse model and one fixed texture, scaling it through the
 * growth helper. The health bar appears after the model only when the entity's m_30614_ check is
 * true, where its siblings use isMoCTamed.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelHorse;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityDonkey;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderDonkey extends MobRenderer<MoCEntityDonkey, MoCModelHorse<MoCEntityDonkey>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/horsedonkey.png");

    public MoCRenderDonkey(EntityRendererProvider.Context context) {
        // The horse model is baked from its own layer location; the 0.75 shadow radius is the
        // largest in these renderers.
        super(context, new MoCModelHorse<>(context.m_174023_(MoCModelHorse.LAYER_LOCATION)), 0.75F);
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityDonkey entity) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(MoCEntityDonkey entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        // This is the only renderer here whose bar is gated by m_30614_ rather than isMoCTamed.
        if (entity.m_30614_()) {
            MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        }
    }

    @Override
    protected void m_7546_(MoCEntityDonkey entity, PoseStack poseStack, float partialTickTime) {
        // The growth helper receives 0.55 and 1.0 as bounds, the same pair the boar uses.
        float scale = MoCGrowthRenderer.scaleFor(entity, 0.55F, 1.0F);
        poseStack.m_85841_(scale, scale, scale);
    }
}
