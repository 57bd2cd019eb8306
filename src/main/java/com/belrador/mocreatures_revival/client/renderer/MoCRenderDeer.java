/*
 * Draws the deer as a stag, doe or fawn, choosing both its texture and its scale from the deer
 * type. After the parent's rotations it adds a pitch taken from the entity's jump state. The
 * health bar is drawn for every deer, before the model.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelDeer;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityDeer;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderDeer extends MobRenderer<MoCEntityDeer, MoCModelDeer<MoCEntityDeer>> {
    private static final ResourceLocation STAG = texture("deer_stag");
    private static final ResourceLocation DOE = texture("deer_doe");
    private static final ResourceLocation FAWN = texture("deer_fawn");

    public MoCRenderDeer(EntityRendererProvider.Context context) {
        super(context, new MoCModelDeer<>(context.m_174023_(MoCModelDeer.LAYER_LOCATION)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityDeer entity) {
        // Type 2 is the doe and type 3 the fawn; type 1 and any other value show the stag texture.
        return switch (entity.getDeerType()) {
            case 2 -> DOE;
            case 3 -> FAWN;
            default -> STAG;
        };
    }

    @Override
    protected void m_7546_(MoCEntityDeer entity, PoseStack poseStack, float partialTickTime) {
        // Scale is chosen separately from texture: type 1 gives 1.6, type 2 gives 1.3, and every
        // other value, including 3, gives 0.75. So a type such as 0 shows the stag texture at fawn
        // size.
        if (entity.getDeerType() == 1) {
            poseStack.m_85841_(1.6F, 1.6F, 1.6F);
        } else if (entity.getDeerType() == 2) {
            poseStack.m_85841_(1.3F, 1.3F, 1.3F);
        } else {
            poseStack.m_85841_(0.75F, 0.75F, 0.75F);
        }
    }

    @Override
    protected void m_7523_(MoCEntityDeer entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
        // The parent runs first, so the jump pitch is stacked on top of the rotations it has
        // already pushed.
        super.m_7523_(entity, poseStack, ageInTicks, rotationYaw, partialTicks);
        float jumpPitch = entity.getJumpPitch();
        // A pitch of exactly zero pushes nothing; any other value, positive or negative, rotates
        // about the X axis by that many degrees.
        if (jumpPitch != 0.0F) {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(jumpPitch));
        }
    }

    private static ResourceLocation texture(String name) {
        return ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/" + name + ".png");
    }

    @Override
    public void m_7392_(MoCEntityDeer entity, float yaw, float partialTick,
                        PoseStack pose, MultiBufferSource buffer, int light) {

        // 🟢 BARRA ACIMA DA CABEÇA
        MoCPetHealthBarRenderer.render(entity, pose, f_114476_);

        // 🔵 RENDER PADRÃO DO MOB
        super.m_7392_(entity, yaw, partialTick, pose, buffer, light);
    }
}
