/*
 * Renders iguanas by reusing the komodo model at a reduced scale. The texture file is named by the
 * entity, and a pet health bar is drawn after the model for tamed iguanas.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelKomodo;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityIguana;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderIguana extends MobRenderer<MoCEntityIguana, MoCModelKomodo<MoCEntityIguana>> {
    public MoCRenderIguana(EntityRendererProvider.Context context) {
        super(context, new MoCModelKomodo<>(context.m_174023_(MoCModelKomodo.LAYER_LOCATION)), 0.22f);
    }
    @Override
    public void m_7392_(MoCEntityIguana entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        if (entity.isMoCTamed()) {
            MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        }
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityIguana entity) {
        // The namespace here is mocreatures rather than the mo_creatures_revival used by the
        // golem, horse and insect textures; the entity supplies the file name itself.
        return ResourceLocation.fromNamespaceAndPath("mocreatures", "textures/models/" + entity.getTextureName());
    }

    @Override
    protected void m_7546_(MoCEntityIguana entity, PoseStack poseStack, float partialTickTime) {
        // The komodo model is shrunk to iguana size.
        float scale = entity.getMoCSizeFactor() * 0.68f;
        // The size factor scales the model linearly, with all three axes alike; a factor of 1.5
        // draws it at 1.02.
        poseStack.m_85841_(scale, scale, scale);
    }
}
