/*
 * Draws turkeys with a male or female texture chosen by isMale, and sizes them with
 * MoCGrowthRenderer.scaleFor using 0.35 and 1.0. After the base draw, a health bar is added only
 * for tamed turkeys for which m_20145_ returns false.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelTurkey;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityTurkey;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderTurkey extends MobRenderer<MoCEntityTurkey, MoCModelTurkey<MoCEntityTurkey>> {

    private static final ResourceLocation MALE = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/turkey.png");
    private static final ResourceLocation FEMALE = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/turkeyfemale.png");

    public MoCRenderTurkey(EntityRendererProvider.Context context) {
        super(context, new MoCModelTurkey<>(context.m_174023_(MoCModelTurkey.LAYER_LOCATION)), 0.4F);
    }

    @Override
    public void m_7392_(MoCEntityTurkey entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);

        // Both conditions must hold: a tamed turkey for which m_20145_ is true gets no bar, and
        // neither does an untamed one.
        if (entity.isTamedTurkey() && !entity.m_20145_()) {
            MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        }
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityTurkey entity) {
        return entity.isMale() ? MALE : FEMALE;
    }

    @Override
    protected void m_7546_(MoCEntityTurkey entity, PoseStack poseStack, float partialTickTime) {
        // The scale comes from MoCGrowthRenderer.scaleFor with the arguments 0.35 and 1.0, and is
        // applied equally on all three axes.
        float scale = MoCGrowthRenderer.scaleFor(entity, 0.35F, 1.0F);
        poseStack.m_85841_(scale, scale, scale);
    }
}
