/*
 * Draws the dragonfly mob with the model from MoCModelDragonfly.LAYER_LOCATION and a 0.1 shadow
 * radius, and picks one of four textures from the entity's dragonfly type. m_7225_ reuses m_5478_,
 * so the render type and the texture always agree. m_7546_ applies a fixed 0.85 on every axis.
 * m_7392_ hands the pose stack to MoCPetHealthBarRenderer before the superclass draws the body.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelDragonfly;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityDragonfly;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class MoCRenderDragonfly extends MobRenderer<MoCEntityDragonfly, MoCModelDragonfly<MoCEntityDragonfly>> {
    public MoCRenderDragonfly(final EntityRendererProvider.Context context) {
        super(context, new MoCModelDragonfly<>(context.m_174023_(MoCModelDragonfly.LAYER_LOCATION)), 0.1F);
    }

    @Override
    public ResourceLocation m_5478_(final MoCEntityDragonfly entity) {
        // Maps the type to a letter: 2, 3 and 4 give b, c and d, and every other value, including
        // 1, 0 or larger numbers, falls to a. So type 3 yields dragonflyc.png.
        final String suffix = switch (entity.getDragonflyType()) {
            case 2 -> "b";
            case 3 -> "c";
            case 4 -> "d";
            default -> "a";
        };
        return texture("dragonfly" + suffix + ".png");
    }

    @Override
    protected void m_7546_(final MoCEntityDragonfly entity, final PoseStack poseStack, final float partialTickTime) {
        poseStack.m_85841_(0.85F, 0.85F, 0.85F);
    }

    @Nullable
    @Override
    protected RenderType m_7225_(final MoCEntityDragonfly entity, final boolean bodyVisible, final boolean translucent,
                                       final boolean glowing) {
        // When the body is not visible the superclass picks the render type; otherwise a type is
        // built from this entity's texture.
        if (!bodyVisible) {
            return super.m_7225_(entity, bodyVisible, translucent, glowing);
        }
        return RenderType.m_110473_(m_5478_(entity));
    }

    /**
     * Resolves a file name under mo_creatures_revival:textures/models/, and the caller must
     * include the .png extension.
     */
    private static ResourceLocation texture(final String file) {
        return ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/" + file);
    }
    @Override
    public void m_7392_(MoCEntityDragonfly entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The bar is drawn before the body, using the renderer's f_114476_ field; the goat and
        // elephant renderers call it after the superclass instead.
        MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
