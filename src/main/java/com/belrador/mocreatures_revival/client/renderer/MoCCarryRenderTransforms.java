/*
 * Static helpers that each append one fixed or computed rotation and translation to a PoseStack,
 * so that a carried, held or climbing creature's model lines up with its carrier or surface; each
 * adds to whatever transform the caller has already pushed.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.util.Mth;

import org.joml.Vector3f;

/** Pose transforms for carried, held and climbing creatures. */
public final class MoCCarryRenderTransforms {
    private MoCCarryRenderTransforms() {
    }

    public static void kittyOnBack(PoseStack poseStack) {
        poseStack.m_252781_(Axis.f_252393_.m_252977_(90.0F));
        poseStack.m_252880_(0.1F, 0.2F, -0.2F);
    }

    public static void climbingAnt(PoseStack poseStack, float width, float limbSwing, float limbSwingAmount) {
        float legFront = Mth.m_14089_(limbSwing + 3.1415927F) * limbSwingAmount;
        float legMid = Mth.m_14089_(limbSwing) * limbSwingAmount;
        float legLow = Mth.m_14089_(-0.6192304F + legFront);
        float legHigh = Mth.m_14089_(0.5948578F + legMid);
        float legHighest = Mth.m_14089_(0.9136644F + legFront);
        // The front and middle phases are half a cycle apart, and drop is the highest of the three
        // cosine leg heights, floored at zero.
        float drop = Math.max(0.0F, Math.max(legLow, Math.max(legHigh, legHighest)));
        float feetY = (22.0F + 3.0F * drop) / 16.0F;
        // With drop 0, feetY is 22/16 = 1.375, so wallOffset is width/2 + 0.126; larger leg
        // heights pull the body closer to the wall.
        float wallOffset = width * 0.5F + 1.501F - feetY;
        poseStack.m_252880_(0.0F, 0.0F, -wallOffset);
        poseStack.m_252781_(Axis.f_252495_.m_252977_(90.0F));
    }

    public static void jumpingCricket(PoseStack poseStack, boolean onGround, double deltaMovementY) {
        if (!onGround) {
            // The tilt is the vertical speed times 70 degrees, clamped to ±35, so any speed of 0.5
            // or more gives the full 35; on the ground no tilt is added.
            poseStack.m_252781_(Axis.f_252495_.m_252977_(
                (float) Mth.m_14008_(deltaMovementY * 70.0D, -35.0D, 35.0D)));
        }
    }

    public static void climbingRoach(PoseStack poseStack, float width, float limbSwing, float limbSwingAmount) {
        float legFront = 0.6F * Mth.m_14089_((limbSwing * 1.5F) + 3.1415927F) * limbSwingAmount;
        float legMid = 0.8F * Mth.m_14089_(limbSwing * 1.5F) * limbSwingAmount;
        float legLow = 2.0F * Mth.m_14089_(-1.115358F + legFront);
        float legHigh = 2.0F * Mth.m_14089_(1.264073F + legMid);
        float legHighest = 4.0F * Mth.m_14089_(1.368173F + legFront);
        float drop = Math.max(0.0F, Math.max(legLow, Math.max(legHigh, legHighest)));
        // This uses the ant formula with weighted legs and a 23/16 base; with drop 0 the offset is
        // width/2 + 0.0635.
        float wallOffset = width * 0.5F + 1.501F - (23.0F + drop) / 16.0F;
        poseStack.m_252880_(0.0F, 0.0F, -wallOffset);
        poseStack.m_252781_(Axis.f_252495_.m_252977_(90.0F));
    }

    public static void heldMouse(PoseStack poseStack) {
        poseStack.m_252781_(Axis.f_252495_.m_252977_(-90.0F));
        poseStack.m_85837_(-0.55D, 0.0D, 0.0D);
    }

    public static void climbingMouse(PoseStack poseStack) {
        poseStack.m_252781_(Axis.f_252495_.m_252977_(90.0F));
        poseStack.m_85837_(0.0D, 0.4D, 0.0D);
    }

    public static void heldBabyScorpion(PoseStack poseStack) {
        poseStack.m_252781_(Axis.f_252495_.m_252977_(-90.0F));
        poseStack.m_252880_(-1.5F, -0.5F, -2.5F);
    }

    /**
     * Anchors the passenger to the parent's hand attachment point, transformed
     * into entity coordinates.
     */
    public static void alignHeld(PoseStack poseStack, PoseStack parentPose,
        float handX, float handY, float handZ, double slotY, boolean shiftKeyDown) {
        // This shifts parentPose itself before its matrix is read, so the caller's stack keeps
        // this offset afterwards.
        parentPose.m_252880_(0.0F, -1.501F, 0.0F);
        Vector3f handEntity = parentPose.m_85850_().m_252922_()
            .transformPosition(new Vector3f(handX, handY, handZ));

        // Crouching lowers the subtracted offset by 0.25, which raises the passenger by that
        // amount.
        double handOffsetY = shiftKeyDown ? 0.85D : 1.1D;
        poseStack.m_85837_(-0.38D - handEntity.x, slotY - handOffsetY - handEntity.y,
            -0.2D - handEntity.z);
    }
}
