/*
 * Defines a four-part ant mesh on a 32 by 32 texture and poses it for a LegacyMoCMob. The
 * constructor fetches the parts by the names createBodyLayer gives them. Each frame the animation
 * method sets the head yaw and the leg-sheet yaw, and the render method then draws the four parts
 * in turn with the same light, overlay and colour.
 */
package com.belrador.mocreatures_revival.client.model.real;

import com.belrador.mocreatures_revival.entity.LegacyMoCMob;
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
 * A tiny ant for the legacy ant id: head, body and a leg sheet per side, moved only by the limb
 * swing.
 */
public class MoCModelAntReal extends EntityModel<LegacyMoCMob> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "ant_real"), "main");

    private final ModelPart head, body, leftLegs, rightLegs;

    public MoCModelAntReal(ModelPart root) {
        // These names must match the ones added in createBodyLayer, or the lookup fails.
        this.head = root.m_171324_("head");
        this.body = root.m_171324_("body");
        this.leftLegs = root.m_171324_("left_legs");
        this.rightLegs = root.m_171324_("right_legs");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // About 3 pixels across for the 0.2 hitbox.
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1.0F, -1.0F, -2.0F, 2.0F, 2.0F, 2.0F, none),
                PartPose.m_171419_(0.0F, 22.0F, -2.0F));
        // The body spans z -2 to 4, so its front meets the head at z -2. The UV rows stay apart:
        // head 0 to 4, body 4 to 12, and the leg sheets 12 to 15 and 15 to 18.
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 4).m_171488_(-1.0F, -1.0F, -2.0F, 2.0F, 2.0F, 6.0F, none),
                PartPose.m_171419_(0.0F, 22.0F, 0.0F));
        // Flat sheets sloping down to the ground; the texture draws three legs on each.
        root.m_171599_("left_legs", CubeListBuilder.m_171558_().m_171514_(0, 12).m_171488_(0.0F, 0.0F, -1.5F, 3.0F, 0.0F, 3.0F, none),
                PartPose.m_171423_(1.0F, 22.0F, 0.0F, 0.0F, 0.0F, 0.6F));
        // Mirrors the left sheet: the box extends toward negative x and the roll is negated.
        root.m_171599_("right_legs", CubeListBuilder.m_171558_().m_171514_(0, 15).m_171488_(-3.0F, 0.0F, -1.5F, 3.0F, 0.0F, 3.0F, none),
                PartPose.m_171423_(-1.0F, 22.0F, 0.0F, 0.0F, 0.0F, -0.6F));

        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    @Override
    public void m_6973_(LegacyMoCMob entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Converts degrees to radians, so 90 gives about 1.571. Head pitch is not applied.
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180.0F);
        // The sheets rock against each other while walking.
        float rock = Mth.m_14089_(limbSwing * 1.5F) * 0.4F * limbSwingAmount;
        this.leftLegs.f_104204_ = rock;
        this.rightLegs.f_104204_ = rock;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The root itself is never drawn, so a part left out of this list stays invisible.
        this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftLegs.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightLegs.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
