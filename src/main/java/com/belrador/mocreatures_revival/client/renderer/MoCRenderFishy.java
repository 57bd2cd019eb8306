/*
 * Draws the fish mob with a texture picked by its fishy type, a 0.15 shadow radius and a fixed
 * pose adjustment, and draws the pet health bar before the body. m_5478_ builds the file name, and
 * texture turns it into a location in the mocreatures namespace.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelFishy;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityFishy;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderFishy extends MobRenderer<MoCEntityFishy, MoCModelFishy<MoCEntityFishy>> {
    public MoCRenderFishy(EntityRendererProvider.Context context) {
        super(context, new MoCModelFishy<>(context.m_174023_(MoCModelFishy.LAYER_LOCATION)), 0.15F);
    }

    @Override
    public ResourceLocation m_5478_(final MoCEntityFishy entity) {
        // The type number goes in unchanged with no range check, so type 5 resolves to
        // mocreatures:textures/models/fishy5.png.
        return texture("fishy" + entity.getFishyType() + ".png");
    }
    @Override
    protected void m_7546_(final MoCEntityFishy entity, final PoseStack poseStack, final float partialTickTime) {
        poseStack.m_85841_(0.6F, 0.6F, 0.6F);
        // This runs after the 0.6 call, so the offset applies in the already-adjusted pose;
        // swapping the two calls would change where the fish sits.
        poseStack.m_252880_(0.0F, 0.3F, 0.0F);
    }
    private static ResourceLocation texture(final String file) {
        return ResourceLocation.fromNamespaceAndPath("mocreatures", "textures/models/" + file);
    }
   @Override
    public void m_7392_(MoCEntityFishy entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
       MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

}
