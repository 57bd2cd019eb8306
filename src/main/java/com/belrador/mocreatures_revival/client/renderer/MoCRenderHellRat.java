/*
 * Renders a mob with the rat model, chooses a texture whose file name ends in the hell rat's
 * texture frame, and passes a fixed 1.3 factor to the pose stack.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.real.MoCModelRatReal;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityHellRat;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.PathfinderMob;

public class MoCRenderHellRat extends MobRenderer<PathfinderMob, MoCModelRatReal<PathfinderMob>> {
    public MoCRenderHellRat(EntityRendererProvider.Context context) {
        // The 0.2F goes to MobRenderer as the shadow radius.
        super(context, new MoCModelRatReal<>(context.m_174023_(MoCModelRatReal.LAYER_LOCATION)), 0.2F);
    }

    @Override
    protected void m_7546_(PathfinderMob entity, PoseStack pose, float partialTick) {
        pose.m_85841_(1.3F, 1.3F, 1.3F);
    }

    @Override
    public ResourceLocation m_5478_(PathfinderMob entity) {
        // Other PathfinderMob types fall back to frame 1; a hell rat on frame 2 gives
        // "mocreatures:textures/models/hell_rat2.png".
        int frame = entity instanceof MoCEntityHellRat rat ? rat.getTextureFrame() : 1;
        return new ResourceLocation("mocreatures", "textures/models/hell_rat" + frame + ".png");
    }
}
