/*
 * Draws the fish bowl entity with one texture from mo_creatures_revival, a fixed 0.75 on every
 * axis and a 0.25 shadow radius. m_7225_ uses RenderType.m_110473_ with that texture while the
 * body is visible and leaves the hidden case to the superclass. No m_7392_ override exists, so no
 * health bar is drawn.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelFishBowl;
import com.belrador.mocreatures_revival.entity.item.MoCEntityFishBowl;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderFishBowl extends MobRenderer<MoCEntityFishBowl, MoCModelFishBowl> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/fishbowl.png");

    public MoCRenderFishBowl(final EntityRendererProvider.Context context) {
        super(context, new MoCModelFishBowl(context.m_174023_(MoCModelFishBowl.LAYER_LOCATION)), 0.25F);
    }

    @Override
    protected void m_7546_(final MoCEntityFishBowl entity, final PoseStack poseStack, final float partialTick) {
        // A constant factor, so every bowl is the same size regardless of entity state.
        poseStack.m_85841_(0.75F, 0.75F, 0.75F);
    }

    @Override
    protected RenderType m_7225_(final MoCEntityFishBowl entity, final boolean bodyVisible, final boolean translucent, final boolean glowing) {
        if (!bodyVisible) {
            return super.m_7225_(entity, bodyVisible, translucent, glowing);
        }
        return RenderType.m_110473_(m_5478_(entity));
    }

    @Override
    public ResourceLocation m_5478_(final MoCEntityFishBowl entity) {
        return TEXTURE;
    }
}
