/*
 * Draws the cricket with one of four textures chosen by cricket type, at a fixed 0.65 scale. Its
 * health bar is drawn for every cricket, before the model, with no tamed check.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelCricket;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityCricket;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderCricket extends MobRenderer<MoCEntityCricket, MoCModelCricket<MoCEntityCricket>> {
    public MoCRenderCricket(EntityRendererProvider.Context context) {
        // The 0.05 shadow radius is the smallest among these renderers.
        super(context, new MoCModelCricket<>(context.m_174023_(MoCModelCricket.LAYER_LOCATION)), 0.05F);
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityCricket entity) {
        // Types 2, 3 and 4 have their own files; type 1 and any other value use cricketa.png. The
        // names include ".png" because the helper appends nothing.
        String fileName = switch (entity.getCricketType()) {
            case 2 -> "cricketb.png";
            case 3 -> "cricket_light_brown.png";
            case 4 -> "cricket_brown.png";
            default -> "cricketa.png";
        };
        return texture(fileName);
    }

    @Override
    protected void m_7546_(MoCEntityCricket entity, PoseStack poseStack, float partialTickTime) {
        // The scale is fixed and does not consult any growth or size state on the entity.
        poseStack.m_85841_(0.65F, 0.65F, 0.65F);
    }

    private static ResourceLocation texture(String file) {
        return ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/" + file);
    }

    @Override
    public void m_7392_(MoCEntityCricket entity, float yaw, float partialTick,
                        PoseStack pose, MultiBufferSource buffer, int light) {

        // 🟢 BARRA ACIMA DA CABEÇA
        MoCPetHealthBarRenderer.render(entity, pose, f_114476_);

        // 🔵 RENDER PADRÃO DO MOB
        super.m_7392_(entity, yaw, partialTick, pose, buffer, light);
    }
}
