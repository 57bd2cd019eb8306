/*
 * Builds and animates a nine-part fox model. createBodyLayer lays out each box and pivot on a 64
 * by 32 texture, and the constructor fetches every part by the same string names. m_6973_ then
 * turns the head group to the look angles and swings the legs from the limb swing values, and
 * m_7695_ draws every part with the same pose stack, light, overlay and color values.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityFox;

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

public class MoCModelFox<T extends MoCEntityFox> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "fox"), "main");
    private final ModelPart body;
    private final ModelPart leg1;
    private final ModelPart leg2;
    private final ModelPart leg3;
    private final ModelPart leg4;
    private final ModelPart head;
    private final ModelPart snout;
    private final ModelPart ears;
    private final ModelPart tail;

    /**
     * Each name passed here must match one given to m_171599_ in createBodyLayer, since the parts
     * are fetched by those exact strings.
     */
    public MoCModelFox(ModelPart root) {
        this.body = root.m_171324_("body");
        this.leg1 = root.m_171324_("leg1");
        this.leg2 = root.m_171324_("leg2");
        this.leg3 = root.m_171324_("leg3");
        this.leg4 = root.m_171324_("leg4");
        this.head = root.m_171324_("head");
        this.snout = root.m_171324_("snout");
        this.ears = root.m_171324_("ears");
        this.tail = root.m_171324_("tail");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation deformation = CubeDeformation.f_171458_;

        // The body box measures 6 by 6 by 12 and is placed at pivot (-4, 10, -6); it uses texture
        // offset (0, 0), the same region all four legs map to.
        root.m_171599_("body", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(1, 0.0F, 0, 6.0F, 6.0F, 12.0F, deformation),
                PartPose.m_171419_(-4.0F, 10.0F, -6.0F));

        // Head, snout and ears share the pivot (-1, 11, -6), so the identical rotations set in
        // m_6973_ turn them together around that one point and keep them aligned.
        root.m_171599_("head", CubeListBuilder.m_171558_()
                        .m_171514_(0, 20)
                        .m_171488_(-2, -3.0F, -4, 6.0F, 6.0F, 4.0F, deformation),
                PartPose.m_171419_(-1.0F, 11.0F, -6.0F));

        root.m_171599_("snout", CubeListBuilder.m_171558_()
                        .m_171514_(20, 20)
                        .m_171488_(0, 1.0F, -7, 2.0F, 2.0F, 4.0F, deformation),
                PartPose.m_171419_(-1.0F, 11.0F, -6.0F));

        root.m_171599_("ears", CubeListBuilder.m_171558_()
                        .m_171514_(50, 20)
                        .m_171488_(-2, -6.0F, -2, 6.0F, 4.0F, 1.0F, deformation)
                        ,
                PartPose.m_171419_(-1.0F, 11.0F, -6.0F));

        // The tail is the only part built with a rotated pose, a fixed tilt about the x axis, and
        // m_6973_ never changes it.
        root.m_171599_("tail", CubeListBuilder.m_171558_()
                        .m_171514_(32, 20)
                        .m_171488_(-4, -5.0F, -2, 3.0F, 3.0F, 8.0F, deformation),
                PartPose.m_171423_(2.5F, 15.0F, 5.0F, -0.5235988F, 0.0F, 0.0F));

        // Each leg pivot sits at y 24 - legLen, here 16, and its box runs legLen downward from
        // that pivot, so the bottom of every leg lands at y 24 whatever legLen is set to.
        int legLen = 8;

        root.m_171599_("leg1", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-1, 0.0F, -2, 3.0F, legLen, 3.0F, deformation)
                        ,
                PartPose.m_171419_(-2.0F, 24.0F - legLen, 5.0F));

        root.m_171599_("leg2", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-1, 0.0F, -2, 3.0F, legLen, 3.0F, deformation)
                        ,
                PartPose.m_171419_(1.0F, 24.0F - legLen, 5.0F));

        root.m_171599_("leg3", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-1, 0.0F, -2, 3.0F, legLen, 3.0F, deformation)
                        ,
                PartPose.m_171419_(-2.0F, 24.0F - legLen, -4.0F));

        root.m_171599_("leg4", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-1, 0.0F, -2, 3.0F, legLen, 3.0F, deformation)
                ,
                PartPose.m_171419_(1.0F, 24.0F - legLen, -4.0F));

        // The 64 and 32 give the texture size that all the texture offsets above are laid out
        // against.
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float bob, float headY, float headX) {
        // Angles arrive in degrees and are scaled by pi/180; for headY 90 this gives about 1.5708
        // radians.
        float yawRad = headY * ((float) Math.PI / 180F);
        float pitchRad = headX * ((float) Math.PI / 180F);
        this.ears.f_104204_ = yawRad;
        this.snout.f_104204_ = yawRad;
        this.head.f_104204_ = yawRad;
        this.ears.f_104203_ = pitchRad;
        this.snout.f_104203_ = pitchRad;
        this.head.f_104203_ = pitchRad;

        // Legs 1 and 4 sit at opposite corners, (-2, 5) and (1, -4) in x and z, and share a phase,
        // while legs 2 and 3 add pi, so each diagonal pair swings together. Every term is
        // multiplied by limbSwingAmount, so at 0 all four legs rest at rotation 0; 1.4 scales the
        // peak swing and 0.6662 sets how fast the phase advances with limbSwing.
        this.leg1.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.leg2.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        this.leg3.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        this.leg4.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
    }

    public void m_7695_(com.mojang.blaze3d.vertex.PoseStack poseStack, com.mojang.blaze3d.vertex.VertexConsumer buffer,
                        int packedLight, int packedOverlay, float r, float g, float b, float a) {
        // The parts get no transforms of their own here, so only the pivots from createBodyLayer
        // and the rotations from m_6973_ place them relative to each other.
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, r, g, b, a);
        this.leg1.m_104306_(poseStack, buffer, packedLight, packedOverlay, r, g, b, a);
        this.leg2.m_104306_(poseStack, buffer, packedLight, packedOverlay, r, g, b, a);
        this.leg3.m_104306_(poseStack, buffer, packedLight, packedOverlay, r, g, b, a);
        this.leg4.m_104306_(poseStack, buffer, packedLight, packedOverlay, r, g, b, a);
        this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, r, g, b, a);
        this.snout.m_104306_(poseStack, buffer, packedLight, packedOverlay, r, g, b, a);
        this.tail.m_104306_(poseStack, buffer, packedLight, packedOverlay, r, g, b, a);
        this.ears.m_104306_(poseStack, buffer, packedLight, packedOverlay, r, g, b, a);
    }

}
