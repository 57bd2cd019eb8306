/*
 * Builds and animates a cricket mesh whose eight parts all hang directly from the mesh root, so
 * turning one part never carries another with it. The constructor finds each part by the name
 * createBodyLayer gave it. On every call, m_6973_ rewrites the leg, wing and antenna angles from
 * the ground test, isFlying and the age in ticks. The root is not kept, so m_7695_ has to draw
 * each part itself.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.ambient.MoCEntityCricket;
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
 * A cricket: body, antennae, a front leg sheet and two long jumping legs that kick out while it is
 * off the ground. Wings lie folded on the back and spread only in flight. The four cricket types
 * differ only in texture, which the renderer picks.
 */
public class MoCModelCricket<T extends MoCEntityCricket> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "cricket"), "main");

    // Rest pitch of the jumping legs: raised knees, reaching back and up from the hip.
    private static final float THIGH_REST = 0.6F;

    private final ModelPart head;
    private final ModelPart antennae;
    private final ModelPart body;
    private final ModelPart frontLegs;
    private final ModelPart leftThigh;
    private final ModelPart rightThigh;
    private final ModelPart leftWing;
    private final ModelPart rightWing;

    public MoCModelCricket(ModelPart root) {
        this.head = root.m_171324_("head");
        this.antennae = root.m_171324_("antennae");
        this.body = root.m_171324_("body");
        this.frontLegs = root.m_171324_("front_legs");
        this.leftThigh = root.m_171324_("left_thigh");
        this.rightThigh = root.m_171324_("right_thigh");
        this.leftWing = root.m_171324_("left_wing");
        this.rightWing = root.m_171324_("right_wing");
    }

    /**
     * Positions are in model pixels with the ground at y 24. Head and body are 2 high about y 21,
     * so they span y 20 to 22, and the front leg sheet hangs from y 22 down to the ground.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // About 4 by 9 pixels; with the renderer's 0.65 it fits the 0.3 hitbox.
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1.0F, -1.0F, -2.0F, 2.0F, 2.0F, 2.0F, none),
                PartPose.m_171419_(0.0F, 21.0F, -3.0F));
        // A zero-height plane 3 wide and 4 long; its -0.5 rest pitch is the centre of the sway
        // that m_6973_ applies.
        root.m_171599_("antennae", CubeListBuilder.m_171558_().m_171514_(0, 4).m_171488_(-1.5F, 0.0F, -4.0F, 3.0F, 0.0F, 4.0F, none),
                PartPose.m_171423_(0.0F, 20.0F, -4.5F, -0.5F, 0.0F, 0.0F));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(8, 0).m_171488_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 6.0F, none),
                PartPose.m_171419_(0.0F, 21.0F, -3.0F));
        root.m_171599_("front_legs", CubeListBuilder.m_171558_().m_171514_(0, 8).m_171488_(-2.0F, 0.0F, 0.0F, 4.0F, 2.0F, 0.0F, none),
                PartPose.m_171423_(0.0F, 22.0F, -2.0F, 0.3F, 0.0F, 0.0F));
        // Jumping legs hinge at the hip and reach back past the body end.
        root.m_171599_("left_thigh", CubeListBuilder.m_171558_().m_171514_(0, 10).m_171488_(0.0F, -0.5F, 0.0F, 1.0F, 1.0F, 5.0F, none),
                PartPose.m_171423_(1.0F, 21.5F, 0.0F, THIGH_REST, 0.0F, 0.0F));
        // Mirror of the left thigh: that one covers x 1 to 2 and this one x -2 to -1, so both sit
        // just outside the body's x -1 to 1.
        root.m_171599_("right_thigh", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-1.0F, -0.5F, 0.0F, 1.0F, 1.0F, 5.0F, none),
                PartPose.m_171423_(-1.0F, 21.5F, 0.0F, THIGH_REST, 0.0F, 0.0F));
        // Pivoting at y 19.9 puts the flat wings just above the body's top face at y 20.
        root.m_171599_("left_wing", CubeListBuilder.m_171558_().m_171514_(12, 10).m_171488_(0.0F, 0.0F, 0.0F, 2.0F, 0.0F, 6.0F, none),
                PartPose.m_171419_(0.0F, 19.9F, -2.0F));
        root.m_171599_("right_wing", CubeListBuilder.m_171558_().m_171514_(12, 16).m_171488_(-2.0F, 0.0F, 0.0F, 2.0F, 0.0F, 6.0F, none),
                PartPose.m_171419_(0.0F, 19.9F, -2.0F));

        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    /**
     * The antennae move only 0.1 either way about -0.5, so they stay between -0.6 and -0.4, over
     * about 31 ticks (2π / 0.2).
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Off the ground the jumping legs stretch down and back, as at the end of a leap.
        float thigh = entity.m_20096_() ? THIGH_REST + Mth.m_14089_(limbSwing * 1.5F) * 0.4F * limbSwingAmount : -0.3F;
        // On the ground both thighs rock about THIGH_REST by 0.4 times limbSwingAmount: at amount
        // 0 they stay at 0.6, and at amount 1 they sweep from 0.2 to 1.0. Off the ground they hold
        // -0.3, and because both take one value they kick together.
        this.leftThigh.f_104203_ = thigh;
        this.rightThigh.f_104203_ = thigh;
        // Adding π flips the cosine, so the front legs swing against the thighs; at
        // limbSwingAmount 0.5 they range from -0.3 to 0.9.
        this.frontLegs.f_104203_ = 0.3F + Mth.m_14089_(limbSwing * 1.5F + (float) Math.PI) * 1.2F * limbSwingAmount;

        if (entity.isFlying()) {
            // Spread out to the sides and beating.
            float flap = Mth.m_14089_(ageInTicks * 2.5F) * 0.6F;
            this.leftWing.f_104204_ = -1.2F;
            this.rightWing.f_104204_ = 1.2F;
            // flap stays within ±0.6 over a cycle of about 2.5 ticks, and the mirrored signs make
            // both wings rise and fall together.
            this.leftWing.f_104205_ = -flap;
            this.rightWing.f_104205_ = flap;
        } else {
            // These fields keep whatever the last call wrote, so without this reset, wings spread
            // in flight would stay spread after landing.
            this.leftWing.f_104204_ = 0.0F;
            this.rightWing.f_104204_ = 0.0F;
            this.leftWing.f_104205_ = 0.0F;
            this.rightWing.f_104205_ = 0.0F;
        }
        // The antennae sway slowly all the time.
        this.antennae.f_104203_ = -0.5F + Mth.m_14089_(ageInTicks * 0.2F) * 0.1F;
    }

    /**
     * A part added to createBodyLayer without a field and a call here is never drawn.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.antennae.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.frontLegs.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftThigh.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightThigh.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftWing.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightWing.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
