/*
 * Renderer for bees with a fixed texture, a 0.1 shadow and a scale of 0.8 times the growth factor;
 * tamed bees get the pet health bar after the model. Visible bees use a render type built directly
 * from the texture by m_110473_, whatever the translucent and glowing flags say.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelBee;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityBee;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class MoCRenderBee extends MobRenderer<MoCEntityBee, MoCModelBee<MoCEntityBee>> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/bee.png");

    public MoCRenderBee(EntityRendererProvider.Context context) {
        super(context, new MoCModelBee<>(context.m_174023_(MoCModelBee.LAYER_LOCATION)), 0.1F);
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityBee entity) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(MoCEntityBee entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        if (entity.isMoCTamed()) MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
    }

    @Override
    protected void m_7546_(MoCEntityBee entity, PoseStack poseStack, float partialTickTime) {
        // A size factor of 0.5 gives 0.4, while bees that do not grow gradually stay at 0.8.
        float size = MoCGrowthRenderer.scaleFor(entity, 0.4F, 0.8F);
        poseStack.m_85841_(size, size, size);
    }

    @Override
    @Nullable
    protected RenderType m_7225_(MoCEntityBee entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        // When the body is hidden the superclass decides, and it may return null as the annotation
        // allows.
        if (!bodyVisible) {
            return super.m_7225_(entity, bodyVisible, translucent, glowing);
        }
        // Every visible bee takes this branch regardless of the translucent and glowing arguments.
        return RenderType.m_110473_(this.m_5478_(entity));
    }
}
