/*
 * Draws snakes with eight textures chosen by getSnakeType and scales them by getSizeF. A health
 * bar is added after the base draw, and only for tamed snakes.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelSnake;
import com.belrador.mocreatures_revival.entity.passive.MoCEntitySnake;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderSnake extends MobRenderer<MoCEntitySnake, MoCModelSnake<MoCEntitySnake>> {

    private static final ResourceLocation[] TEXTURES = new ResourceLocation[8];

    static {
        // Fills the table with snake1.png to snake8.png, so index i holds snake(i+1). The array
        // length sets how many types can show distinct textures.
        for (int i = 0; i < TEXTURES.length; i++) {
            TEXTURES[i] = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/snake" + (i + 1) + ".png");
        }
    }

    public MoCRenderSnake(EntityRendererProvider.Context context) {
        super(context, new MoCModelSnake<>(context.m_174023_(MoCModelSnake.LAYER_LOCATION)), 0.25F);
    }

    @Override
    public ResourceLocation m_5478_(MoCEntitySnake entity) {
        // The type minus one is clamped into 0..7: type 3 gives snake3.png, type 0 or below gives
        // snake1.png, and type 12 gives snake8.png.
        int type = Math.max(0, Math.min(TEXTURES.length - 1, entity.getSnakeType() - 1));
        return TEXTURES[type];
    }

    @Override
    protected void m_7546_(MoCEntitySnake entity, PoseStack poseStack, float partialTickTime) {
        float scale = entity.getSizeF();
        poseStack.m_85841_(scale, scale, scale);
    }

    @Override
    public void m_7392_(MoCEntitySnake entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);

        // Wild snakes get no bar, and the check runs only after the base draw has finished.
        if (entity.isMoCTamed()) {
            MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        }
    }
}
