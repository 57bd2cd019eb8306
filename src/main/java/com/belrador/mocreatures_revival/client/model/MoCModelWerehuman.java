/*
 * Builds a six-part humanoid mesh on a 64 by 32 texture and poses it from the werewolf entity.
 * createBodyLayer names the parts, and the constructor takes each from the root by that name.
 * m_6973_ sets the head and limb angles, plus a side shake of the arms while the entity is
 * transforming. m_7695_ draws all six parts, since none is parented to another. Each angle that
 * m_6973_ sets is rewritten on every call, so no value carries over from an earlier frame.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.hostile.MoCEntityWerewolf;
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
 * The werewolf's human form, drawn by the renderer's layer only while the entity is human. A plain
 * humanoid, 32 pixels tall for the 1.8 hitbox.
 */
public class MoCModelWerehuman<T extends MoCEntityWerewolf> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "werehuman"), "main");

    private final ModelPart head, body, leftArm, rightArm, leftLeg, rightLeg;

    public MoCModelWerehuman(ModelPart root) {
        this.head = root.m_171324_("head");
        this.body = root.m_171324_("body");
        this.leftArm = root.m_171324_("left_arm");
        this.rightArm = root.m_171324_("right_arm");
        this.leftLeg = root.m_171324_("left_leg");
        this.rightLeg = root.m_171324_("right_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // Head and body share a pivot at the origin. The head box rises to y -8 and the body runs
        // from y 0 down to 12, where the leg pivots sit, so the 12-long legs end at y 24.
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, none),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, none),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // Arms and legs are 4 pixels thick, hung from the shoulders and hips.
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-2.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, none),
                PartPose.m_171419_(6.0F, 2.0F, 0.0F));
        // The arms pivot at the shoulders, x ±6 and y 2, just outside the body's x -4..4. Both
        // arms use UV 40, 16 and both legs use 0, 16, so each pair shares its texture.
        root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-2.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, none),
                PartPose.m_171419_(-6.0F, 2.0F, 0.0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, none),
                PartPose.m_171419_(2.0F, 12.0F, 0.0F));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, none),
                PartPose.m_171419_(-2.0F, 12.0F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180.0F);
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180.0F);
        // Each arm swings with the opposite leg.
        float swing = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        // The legs swing opposite each other, and each arm takes 0.7 of the swing with the sign of
        // the opposite leg. At full stride swing is 1.4: the right leg gets 1.4, the left leg
        // -1.4, the right arm -0.98 and the left arm 0.98.
        this.rightLeg.f_104203_ = swing;
        this.leftLeg.f_104203_ = -swing;
        this.rightArm.f_104203_ = -swing * 0.7F;
        this.leftArm.f_104203_ = swing * 0.7F;
        // While changing form the arms shake out to the sides.
        float shake = entity.isTransforming() ? 0.3F + Mth.m_14031_(ageInTicks * 2.0F) * 0.2F : 0.0F;
        // The arms take the shake with opposite signs, so they spread symmetrically. When the
        // entity is not transforming, shake is 0, which also clears any angle left from the last
        // transforming frame.
        this.rightArm.f_104205_ = shake;
        this.leftArm.f_104205_ = -shake;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Each part has its own field and no parent other than the root, so every one needs its
        // own call here.
        this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftArm.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightArm.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
