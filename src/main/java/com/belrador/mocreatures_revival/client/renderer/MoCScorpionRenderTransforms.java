/*
 * Poses a climbing scorpion by shifting the model by offsets MoCScorpionClimbPose derives from
 * width, height and scale.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.entity.MoCScorpionClimbPose;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

public final class MoCScorpionRenderTransforms {
    private MoCScorpionRenderTransforms() {}

    public static void climbing(PoseStack pose, float width, float height, float scale) {
        pose.m_252880_(0.0F, -MoCScorpionClimbPose.verticalTranslation(height, scale), -MoCScorpionClimbPose.wallTranslation(width, scale));
        // The -90 degree turn comes after the shift, so the offsets apply in the unturned frame.
        pose.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
    }
}
