/*
 * Builds a four-part floating figure and animates it from the wraith's attack counter and age.
 * m_6973_ sets the head and arm angles on the parts and also computes a bob, which it only stores
 * in a field. m_7695_ shifts the pose stack by that bob before drawing head, robe and arms. Setup
 * therefore has to run before each draw for the bob to match the frame.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.hostile.MoCEntityWraith;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * A hovering robed figure with no legs, arms reaching forward. The whole model bobs slowly and
 * the arms strike down while the attack counter runs.
 */
public class MoCModelWraith<T extends MoCEntityWraith> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "wraith"), "main");

    /**
     * This value is both the arms' built-in angle in createBodyLayer and the base of each arm in
     * m_6973_, so changing it here moves the rest pose consistently in both places.
     */
    private static final float ARMS_FORWARD = -1.4F;

    private final ModelPart head, robe, leftArm, rightArm;
    /**
     * Vertical bob from the last setup call, in blocks.
     */
    private float bob;

    public MoCModelWraith(ModelPart root) {
        this.head = root.m_171324_("head");
        this.robe = root.m_171324_("robe");
        this.leftArm = root.m_171324_("left_arm");
        this.rightArm = root.m_171324_("right_arm");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, none),
                PartPose.m_171419_(0.0F, 4.0F, 0.0F));
        // The robe ends 4 pixels above the ground, so the wraith floats.
        root.m_171599_("robe", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-5.0F, 0.0F, -3.0F, 10.0F, 16.0F, 6.0F, none),
                PartPose.m_171419_(0.0F, 4.0F, 0.0F));
        // The arms pivot at x ±6.5 and y 6. Being three pixels wide, they cover x 5..8 on each
        // side, just clear of the robe's x -5..5.
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(32, 16).m_171488_(-1.5F, -2.0F, -1.5F, 3.0F, 12.0F, 3.0F, none),
                PartPose.m_171423_(6.5F, 6.0F, 0.0F, ARMS_FORWARD, 0.0F, 0.0F));
        root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(32, 16).m_171488_(-1.5F, -2.0F, -1.5F, 3.0F, 12.0F, 3.0F, none),
                PartPose.m_171423_(-6.5F, 6.0F, 0.0F, ARMS_FORWARD, 0.0F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180.0F);
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180.0F);
        // The counter runs 1, 3, 5, 7, 9 then back to 0: one down-and-up stroke over 5 ticks.
        int counter = entity.getAttackCounter();
        // A counter of 0 leaves strike at 0. Otherwise the argument is counter/10 of π, so counter
        // 5 gives π/2, the middle of the stroke, and counter 9 gives 0.9π.
        float strike = counter > 0 ? Mth.m_14031_(counter / 10.0F * (float) Math.PI) * 1.0F : 0.0F;
        // Idle arms drift a little out of step with each other.
        float drift = Mth.m_14089_(ageInTicks * 0.09F) * 0.05F;
        // Strike and drift are added to the same base, so an attack moves both arms together while
        // the drift still splits them slightly.
        this.leftArm.f_104203_ = ARMS_FORWARD + strike + drift;
        this.rightArm.f_104203_ = ARMS_FORWARD + strike - drift;
        // The bob is only stored here, scaled by 0.08. None of the parts is moved by it in this
        // method.
        this.bob = Mth.m_14031_(ageInTicks * 0.1F) * 0.08F;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        // The shift uses the bob from the last m_6973_ call, and all four parts are drawn before
        // m_85849_, so they move together.
        poseStack.m_252880_(0.0F, this.bob, 0.0F);
        this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.robe.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftArm.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightArm.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }
}
