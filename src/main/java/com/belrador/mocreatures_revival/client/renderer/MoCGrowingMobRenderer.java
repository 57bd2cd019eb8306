package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import org.joml.Vector3f;

/**
 * Base renderer for MoC creatures whose model grows over time. Vanilla derives
 * the name-tag height from entity bounds even when the renderer scales the
 * model, so the tag is moved to match the scaled model height.
 */
public abstract class MoCGrowingMobRenderer<T extends Mob, M extends EntityModel<T>>
    extends MobRenderer<T, M> {

    public MoCGrowingMobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
    }

    /** Visual height after the renderer's scale is applied. */
    public float getDisplayHeight(LivingEntity entity) {
        // Entities that aren't MoCGradualGrowth, or for which m_20159_() holds, report m_20206_()
        // unchanged.
        if (!(entity instanceof MoCGradualGrowth) || entity.m_20159_()) {
            return entity.m_20206_();
        }

        // Runs this renderer's own m_7546_ on a fresh stack, so subclass overrides are honoured.
        // Only the y scale is read.
        PoseStack scaledPose = new PoseStack();
        this.m_7546_((T) entity, scaledPose, 0.0F);
        float actualScale = scaledPose.m_85850_().m_252922_()
            .getScale(new Vector3f()).y;
        // For example, a type height of 1.4 at scale 0.5 gives 0.7.
        return entity.m_6095_().m_20680_().f_20378_ * actualScale;
    }

    @Override
    protected void m_7649_(T entity, Component displayName, PoseStack poseStack, MultiBufferSource buffer,
        int packedLight) {
        // This is negative for a shrunken model: 0.7 against 1.4 moves the tag down by 0.7.
        float nameTagOffset = this.getDisplayHeight(entity) - entity.m_20206_();

        // The push/pop pair keeps the shift from reaching anything drawn after the tag.
        poseStack.m_85836_();
        poseStack.m_85837_(0.0D, nameTagOffset, 0.0D);
        super.m_7649_(entity, displayName, poseStack, buffer, packedLight);
        poseStack.m_85849_();
    }
}
