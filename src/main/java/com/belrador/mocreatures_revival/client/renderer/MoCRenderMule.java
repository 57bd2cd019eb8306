/*
 * Draws the mule with the shared horse model and one fixed texture, and scales it by a growth
 * factor. It adds the pet health bar only when the entity's m_30614_ check passes, and draws that
 * bar after the super call rather than before it.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelHorse;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityMule;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderMule extends MobRenderer<MoCEntityMule, MoCModelHorse<MoCEntityMule>> {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/horsemule.png");

    public MoCRenderMule(EntityRendererProvider.Context context) {
        // 0.75F is the shadow radius, paired with the horse model.
        super(context, new MoCModelHorse<>(context.m_174023_(MoCModelHorse.LAYER_LOCATION)), 0.75F);
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityMule mule) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(MoCEntityMule mule, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(mule, entityYaw, partialTicks, poseStack, buffer, packedLight);
        // The bar is skipped whenever m_30614_ returns false.
        if (mule.m_30614_()) {
            MoCPetHealthBarRenderer.render(mule, poseStack, this.f_114476_);
        }
    }

    @Override
    protected void m_7546_(MoCEntityMule mule, PoseStack poseStack, float partialTickTime) {
        // The bounds 0.55 and 1.0 go to MoCGrowthRenderer.scaleFor, and the single result is used
        // on all three axes so the proportions stay the same.
        float scale = MoCGrowthRenderer.scaleFor(mule, 0.55F, 1.0F);
        poseStack.m_85841_(scale, scale, scale);
    }
}
