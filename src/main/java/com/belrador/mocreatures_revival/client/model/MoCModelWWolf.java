/*
 * Builds a wolf mesh of seven parts that all hang directly from the root, on a 64 by 64 texture,
 * and poses it on every frame. createBodyLayer names the parts, and the constructor takes each
 * from the root by that name. m_6973_ writes the head, leg and tail angles, and m_7695_ draws the
 * seven parts one by one, because the root itself is not kept. The angles stay on the parts
 * between calls, so m_6973_ must run before each draw.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.hostile.MoCEntityWWolf;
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
 * A large wild wolf on four legs, about 21 pixels tall for the 1.3 hitbox. Only the walk, the
 * head angles and a tail wag move it.
 */
public class MoCModelWWolf<T extends MoCEntityWWolf> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "wwolf"), "main");

    /**
     * These are the only handles on the mesh, since no root field is kept.
     */
    private final ModelPart head, body, tail, frontLeftLeg, frontRightLeg, backLeftLeg, backRightLeg;

    public MoCModelWWolf(ModelPart root) {
        this.head = root.m_171324_("head");
        this.body = root.m_171324_("body");
        this.tail = root.m_171324_("tail");
        this.frontLeftLeg = root.m_171324_("front_left_leg");
        this.frontRightLeg = root.m_171324_("front_right_leg");
        this.backLeftLeg = root.m_171324_("back_left_leg");
        this.backRightLeg = root.m_171324_("back_right_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // Head, snout and both ears in one part, so they turn together.
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.5F, -4.0F, -6.0F, 7.0F, 7.0F, 6.0F, none)
                .m_171514_(26, 0).m_171488_(-2.0F, -1.0F, -10.0F, 4.0F, 3.0F, 4.0F, none)
                .m_171514_(42, 0).m_171488_(-3.0F, -6.0F, -3.0F, 2.0F, 2.0F, 1.0F, none)
                .m_171514_(48, 0).m_171488_(1.0F, -6.0F, -3.0F, 2.0F, 2.0F, 1.0F, none),
                PartPose.m_171419_(0.0F, 9.0F, -9.0F));
        // The body box spans y 7..15 and z -9..9. The head pivot at z -9 therefore sits on its
        // front face and the tail pivot at z 9 on its back.
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 13).m_171488_(-4.0F, -4.0F, -9.0F, 8.0F, 8.0F, 18.0F, none),
                PartPose.m_171419_(0.0F, 11.0F, 0.0F));
        root.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(0, 39).m_171488_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 10.0F, none),
                PartPose.m_171423_(0.0F, 8.0F, 9.0F, -0.8F, 0.0F, 0.0F));
        // One builder serves all four legs, so they share UV 52, 13 and the 3x10x3 box. From
        // pivots at y 14, the 10-long legs end at y 24.
        CubeListBuilder leg = CubeListBuilder.m_171558_().m_171514_(52, 13).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 10.0F, 3.0F, none);
        root.m_171599_("front_left_leg", leg, PartPose.m_171419_(2.5F, 14.0F, -6.0F));
        root.m_171599_("front_right_leg", leg, PartPose.m_171419_(-2.5F, 14.0F, -6.0F));
        root.m_171599_("back_left_leg", leg, PartPose.m_171419_(2.5F, 14.0F, 7.0F));
        root.m_171599_("back_right_leg", leg, PartPose.m_171419_(-2.5F, 14.0F, 7.0F));

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Degrees become radians by π/180, so a headPitch of 30 gives about 0.524.
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180.0F);
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180.0F);
        // Diagonal legs move together.
        float swing = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        // Front-left and back-right take +swing and the other diagonal takes -swing. With a
        // periodic value of 1 and a limbSwingAmount of 0.5, swing is 0.7, so the pairs get 0.7 and
        // -0.7.
        this.frontLeftLeg.f_104203_ = swing;
        this.backRightLeg.f_104203_ = swing;
        this.frontRightLeg.f_104203_ = -swing;
        this.backLeftLeg.f_104203_ = -swing;
        // The tail uses the legs' phase with an amplitude of 0.5 instead of 1.4. It therefore wags
        // in step with the stride and sits at 0 when limbSwingAmount is 0.
        this.tail.f_104204_ = Mth.m_14089_(limbSwing * 0.6662F) * 0.5F * limbSwingAmount;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // No part is parented to another, so each one is drawn here in turn. A part added in
        // createBodyLayer also needs a field, a lookup and a call here.
        this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.tail.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.frontLeftLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.frontRightLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.backLeftLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.backRightLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
