/*
 * Renderer for bears. The texture file is named by the entity's getTextureName, the shadow is 0.7,
 * and the model is scaled by the bear's own size times its growth factor. Tamed bears get the pet
 * health bar after the model.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelBear;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityBear;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderBear extends MobRenderer<MoCEntityBear, MoCModelBear<MoCEntityBear>> {
    public MoCRenderBear(EntityRendererProvider.Context context) {
        super(context, new MoCModelBear<>(context.m_174023_(MoCModelBear.LAYER_LOCATION)), 0.7F);
    }

    @Override
    public void m_7392_(MoCEntityBear entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        if (entity.isMoCTamed()) MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityBear entity) {
        // The path is textures/models/<getTextureName()>.png in the mo_creatures_revival
        // namespace.
        return ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/" + entity.getTextureName() + ".png");
    }

    @Override
    protected void m_7546_(MoCEntityBear entity, PoseStack poseStack, float partialTickTime) {
        // The adult scale is 1.0, so this equals getBearSize() times the growth size factor. For
        // example, size 1.2 with factor 0.5 gives 0.6 on every axis.
        float size = entity.getBearSize() * MoCGrowthRenderer.scaleFor(entity, 0.55F, 1.0F);
        poseStack.m_85841_(size, size, size);
    }

}
