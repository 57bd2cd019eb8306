/*
 * Draws the egg entity with a single texture and sizes it each frame by the entity's own
 * getEggScale value. When the body is visible, m_7225_ builds its render type through
 * RenderType.m_110458_ from m_5478_; otherwise the superclass chooses. No health bar is drawn for
 * eggs.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelEgg;
import com.belrador.mocreatures_revival.entity.item.MoCEntityEgg;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderEgg extends MobRenderer<MoCEntityEgg, MoCModelEgg> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/egg.png");

    public MoCRenderEgg(final EntityRendererProvider.Context context) {
        super(context, new MoCModelEgg(context.m_174023_(MoCModelEgg.LAYER_LOCATION)), 0.15F);
    }

    @Override
    protected void m_7546_(final MoCEntityEgg entity, final PoseStack poseStack, final float partialTick) {
        // Read on every frame, so a change in the egg's scale shows on the next frame; the same
        // value goes to all three axes.
        final float scale = entity.getEggScale();
        poseStack.m_85841_(scale, scale, scale);
    }

    @Override
    protected RenderType m_7225_(final MoCEntityEgg entity, final boolean bodyVisible, final boolean translucent, final boolean glowing) {
        if (!bodyVisible) {
            return super.m_7225_(entity, bodyVisible, translucent, glowing);
        }
        return RenderType.m_110458_(m_5478_(entity));
    }

    @Override
    public ResourceLocation m_5478_(final MoCEntityEgg entity) {
        return TEXTURE;
    }
}
