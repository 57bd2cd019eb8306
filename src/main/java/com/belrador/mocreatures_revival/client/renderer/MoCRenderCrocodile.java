/*
 * Draws the crocodile from a single texture, scaled by the entity's size factor, and rolls it
 * while it spins with its prey. During a spin the spin counter decides both the roll angle and a
 * value written to the prey's f_20916_ field, so drawing changes prey state as a side effect. A
 * sitting crocodile outside the tagged fluid is lifted slightly, and tamed crocodiles get a health
 * bar after the model.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelCrocodile;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityCrocodile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class MoCRenderCrocodile extends MobRenderer<MoCEntityCrocodile, MoCModelCrocodile<MoCEntityCrocodile>> {

    /**
     * This texture sits under the mocreatures namespace, not mo_creatures_revival like the other
     * renderers here.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mocreatures", "textures/models/crocodile.png");

    public MoCRenderCrocodile(EntityRendererProvider.Context context) {
        super(context, new MoCModelCrocodile<>(context.m_174023_(MoCModelCrocodile.LAYER_LOCATION)), 0.5F);
    }

    @Override
    public void m_7392_(MoCEntityCrocodile entity, float yaw, float partialTick,
                        PoseStack pose, MultiBufferSource buffer, int light) {

        super.m_7392_(entity, yaw, partialTick, pose, buffer, light);

        // -------------------------------
        // BARRA DE VIDA ACIMA DA CABEÇA
        // -------------------------------
        if (entity.isMoCTamed()) {
            MoCPetHealthBarRenderer.render(entity, pose, this.f_114476_);
        }
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityCrocodile entity) {
        return TEXTURE;
    }

    @Override
    protected void m_7546_(MoCEntityCrocodile entity, PoseStack poseStack, float partialTickTime) {
        // The roll is pushed before the scale, so it turns the scaled model about the Z axis.
        if (entity.isSpinning()) {
            spinCroc(entity, entity.m_146895_(), poseStack);
        }
        float scale = entity.getMoCSizeFactor();
        poseStack.m_85841_(scale, scale, scale);
        // The lift comes after scaling, so it grows with size: at a size factor of 1.5 the 0.2
        // becomes 0.3.
        if (entity.getIsSitting() && !entity.m_204029_(FluidTags.f_13131_)) {
            poseStack.m_252880_(0.0F, 0.2F, 0.0F);
        }
    }

    /**
     * The counter is read as a triangle wave: values above 40 reverse the direction and have 40
     * removed, then values of 20 and above are mirrored back down.
     */
    private void spinCroc(MoCEntityCrocodile entity, Entity prey, PoseStack poseStack) {
        int spin = entity.spinInt;
        int direction = 1;
        // For example, spinInt 50 gives spin 10 with direction -1, while spinInt 30 keeps
        // direction 1 and is mirrored to endSpin 20 - 10 = 10.
        if (spin > 40) {
            spin -= 40;
            direction = -1;
        }
        int endSpin = spin;
        if (spin >= 20) {
            endSpin = 20 - (spin - 20);
        }
        // A zero count is raised to 1, which makes the input to Mth below exactly 0.
        if (endSpin == 0) {
            endSpin = 1;
        }
        // For endSpin 10 the input is 9 / 20 × 1.6 = 0.72; the Mth result is capped at 1, signed
        // by the direction, and turned into at most 90 degrees of roll.
        float rotation = (endSpin - 1.0F) / 20.0F * 1.6F;
        rotation = Math.min(Mth.m_14116_(rotation), 1.0F) * direction;
        poseStack.m_252781_(Axis.f_252403_.m_252977_(rotation * 90.0F));
        // The field is written only when the prey is living; a null from m_146895_ or any other
        // kind of entity skips it.
        if (prey instanceof LivingEntity living) {
            living.f_20916_ = endSpin;
        }
    }
}
