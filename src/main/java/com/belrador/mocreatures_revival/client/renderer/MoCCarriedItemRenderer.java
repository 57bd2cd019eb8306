package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.entity.ambient.MoCEntityAnt;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemEntityRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.item.ItemEntity;

/**
 * {@link ItemEntityRenderer} subclass used when an ant carries a dropped item. It rotates the
 * rendered sprite to the ant's body angle so the pickup aligns with the carrier's direction of
 * travel.
 */
public class MoCCarriedItemRenderer extends ItemEntityRenderer {

    public MoCCarriedItemRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(ItemEntity entity, float entityYaw, float partialTicks, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {
        // Only items whose m_20202_ is a MoCEntityAnt get the extra rotation; every other item
        // goes to the parent renderer unchanged.
        if (entity.m_20202_() instanceof MoCEntityAnt carrier) {
            poseStack.m_85836_();

            // Interpolates between the ant's two body angles by partialTicks, then multiplies by
            // pi/180 to turn degrees into radians, so 90 becomes about 1.5708.
            float yRot = Mth.m_14189_(partialTicks, carrier.f_20884_, carrier.f_20883_) * 0.017453292F;
            poseStack.m_252781_(Axis.f_252436_.m_252961_(-yRot - entity.m_32008_(partialTicks)));

            super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);

            // Matches the m_85836_ above, so the rotation does not carry over to anything drawn
            // after this item.
            poseStack.m_85849_();
        } else {
            super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        }
    }
}
