/*
 * Draws the boar with the realistic boar model, choosing an adult or baby texture from the
 * entity's adult flag and scaling the pose through the growth helper. Unlike several sibling
 * renderers, it draws the pet health bar for every boar, tamed or not, and does so before the
 * model.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.real.MoCModelBoarReal;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityBoar;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderBoar extends MobRenderer<MoCEntityBoar, MoCModelBoarReal<MoCEntityBoar>> {

    private static final ResourceLocation ADULT = texture("boara");
    private static final ResourceLocation BABY = texture("boarb");

    public MoCRenderBoar(EntityRendererProvider.Context context) {
        // The 0.5 is the shadow radius handed to MobRenderer.
        super(context, new MoCModelBoarReal<>(context.m_174023_(MoCModelBoarReal.LAYER_LOCATION)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityBoar entity) {
        // Any boar whose adult check is false gets the baby texture, whatever its growth scale.
        return entity.isMoCAdult() ? ADULT : BABY;
    }

    @Override
    protected void m_7546_(MoCEntityBoar entity, PoseStack poseStack, float partialTickTime) {
        // The growth helper receives 0.55 and 1.0 as its bounds; its result scales all three axes
        // equally.
        float scale = MoCGrowthRenderer.scaleFor(entity, 0.55F, 1.0F);
        poseStack.m_85841_(scale, scale, scale);
    }

    private static ResourceLocation texture(String name) {
        return ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/" + name + ".png");
    }

    @Override
    public void m_7392_(MoCEntityBoar entity, float yaw, float partialTick,
                        PoseStack pose, MultiBufferSource buffer, int light) {

        // 🟢 BARRA ACIMA DA CABEÇA
        MoCPetHealthBarRenderer.render(entity, pose, f_114476_);

        // 🔵 RENDER PADRÃO DO MOB
        super.m_7392_(entity, yaw, partialTick, pose, buffer, light);
    }
}
