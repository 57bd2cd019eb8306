/*
 * Draws the bird mob with its bird model, picking one of six colour textures from the entity's
 * bird type and scaling the pose through the shared growth helper. Tamed birds also get a pet
 * health bar, drawn after the model. Every texture path comes from the same namespace-and-folder
 * helper at the bottom.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelBird;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityBird;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderBird extends MobRenderer<MoCEntityBird, MoCModelBird<MoCEntityBird>> {
    /**
     * The six texture locations are built once when the class loads, so the lookup below only
     * returns existing objects and allocates nothing per frame.
     */
    private static final ResourceLocation WHITE = texture("bird_white");
    private static final ResourceLocation BLACK = texture("bird_black");
    private static final ResourceLocation GREEN = texture("bird_green");
    private static final ResourceLocation BLUE = texture("bird_blue");
    private static final ResourceLocation YELLOW = texture("bird_yellow");
    private static final ResourceLocation RED = texture("bird_red");

    public MoCRenderBird(EntityRendererProvider.Context context) {
        // The 0.2 passed to MobRenderer is the shadow radius; the model is baked from its own
        // layer location.
        super(context, new MoCModelBird<>(context.m_174023_(MoCModelBird.LAYER_LOCATION)), 0.2F);
    }

    @Override
    public void m_7392_(MoCEntityBird entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        // The bar is drawn only after the parent has finished drawing the model, and only for
        // tamed birds.
        if (entity.isMoCTamed()) {
            MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        }
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityBird entity) {
        // Types 1, 2, 3, 5 and 6 each map to their own colour; type 4 and any other value, such as
        // 0 or 7, fall through to BLUE.
        return switch (entity.getBirdType()) {
            case 1 -> WHITE;
            case 2 -> BLACK;
            case 3 -> GREEN;
            case 5 -> YELLOW;
            case 6 -> RED;
            default -> BLUE;
        };
    }

    @Override
    protected void m_7546_(MoCEntityBird entity, PoseStack poseStack, float partialTickTime) {
        // The entity and the bounds 0.45 and 1.0 go to the shared growth helper, and its result
        // scales all three axes equally.
        float scale = MoCGrowthRenderer.scaleFor(entity, 0.45F, 1.0F);
        poseStack.m_85841_(scale, scale, scale);
    }

    /**
     * For example "bird_red" becomes mo_creatures_revival:textures/models/bird_red.png; callers
     * pass the bare name without an extension.
     */
    private static ResourceLocation texture(String name) {
        return ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/" + name + ".png");
    }
}
