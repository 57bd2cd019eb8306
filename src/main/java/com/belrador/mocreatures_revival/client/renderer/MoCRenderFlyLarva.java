/*
 * Draws the fly larva with the maggot model, one texture and a 0.05 shadow radius. Its size comes
 * from the entity's growth scale, with an extra reduction when m_6162_ is true. m_7225_ returns
 * the RenderType.m_110458_ type for the texture, and the health bar is drawn before the body.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelMaggot;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityFlyLarva;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class MoCRenderFlyLarva extends MobRenderer<MoCEntityFlyLarva, MoCModelMaggot<MoCEntityFlyLarva>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/fly_larva.png");

    public MoCRenderFlyLarva(final EntityRendererProvider.Context context) {
        super(context, new MoCModelMaggot<>(context.m_174023_(MoCModelMaggot.LAYER_LOCATION)), 0.05F);
    }

    @Override
    public ResourceLocation m_5478_(final MoCEntityFlyLarva entity) {
        return TEXTURE;
    }

    @Nullable
    @Override
    protected RenderType m_7225_(final MoCEntityFlyLarva entity, final boolean bodyVisible, final boolean translucent, final boolean glowing) {
        // Unlike the other renderers here, bodyVisible is not checked, so the superclass is never
        // asked and this type is returned in every case.
        return RenderType.m_110458_(m_5478_(entity));
    }

    @Override
    protected void m_7546_(final MoCEntityFlyLarva entity, final PoseStack poseStack, final float partialTickTime) {
        // A growth scale of 1.0 gives 0.62; if m_6162_ is true that becomes 0.62 × 0.65 = 0.403. A
        // growth scale of 0.5 with m_6162_ true gives 0.2015.
        float scale = 0.62F * entity.getGrowthScale();
        if (entity.m_6162_()) {
            scale *= 0.65F;
        }

        poseStack.m_85841_(scale, scale, scale);
    }

    @Override
    public void m_7392_(MoCEntityFlyLarva entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
