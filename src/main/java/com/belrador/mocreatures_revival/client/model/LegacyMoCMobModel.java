/*
 * Defines a six-part four-legged model for LegacyMoCMob entities. createBodyLayer builds the head,
 * body and four legs as named boxes, and the constructor fetches each part from the baked root by
 * those same names. m_6973_ poses the head from look angles and swings the legs from limb
 * movement. m_7695_ draws all six parts with one light, overlay and color. The part names are the
 * only link between definition and lookup, so they must match on both sides.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.LegacyMoCMob;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class LegacyMoCMobModel<T extends LegacyMoCMob> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "legacy_moc_mob"), "main");

    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart rightFrontLeg;
    private final ModelPart leftFrontLeg;
    private final ModelPart rightBackLeg;
    private final ModelPart leftBackLeg;

    public LegacyMoCMobModel(ModelPart root) {
        // Each string here has to equal a name passed to m_171599_ in createBodyLayer.
        this.head = root.m_171324_("head");
        this.body = root.m_171324_("body");
        this.rightFrontLeg = root.m_171324_("right_front_leg");
        this.leftFrontLeg = root.m_171324_("left_front_leg");
        this.rightBackLeg = root.m_171324_("right_back_leg");
        this.leftBackLeg = root.m_171324_("left_back_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        root.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171481_(-3.0F, -3.0F, -5.0F, 6.0F, 6.0F, 6.0F),
                PartPose.m_171419_(0.0F, 14.0F, -6.0F));
        root.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(18, 4).m_171481_(-4.0F, -5.0F, -7.0F, 8.0F, 10.0F, 14.0F),
                PartPose.m_171419_(0.0F, 14.0F, 2.0F));
        // All four legs share the same m_171514_(0, 16) and m_171481_ values and differ only in
        // pose. Right legs sit at x -2.5 and left legs at 2.5, front legs at z -3.5 and back legs
        // at z 7.0.
        root.m_171599_("right_front_leg", CubeListBuilder.m_171558_()
                .m_171514_(0, 16).m_171481_(-1.5F, 0.0F, -1.5F, 3.0F, 8.0F, 3.0F),
                PartPose.m_171419_(-2.5F, 16.0F, -3.5F));
        root.m_171599_("left_front_leg", CubeListBuilder.m_171558_()
                .m_171514_(0, 16).m_171481_(-1.5F, 0.0F, -1.5F, 3.0F, 8.0F, 3.0F),
                PartPose.m_171419_(2.5F, 16.0F, -3.5F));
        root.m_171599_("right_back_leg", CubeListBuilder.m_171558_()
                .m_171514_(0, 16).m_171481_(-1.5F, 0.0F, -1.5F, 3.0F, 8.0F, 3.0F),
                PartPose.m_171419_(-2.5F, 16.0F, 7.0F));
        root.m_171599_("left_back_leg", CubeListBuilder.m_171558_()
                .m_171514_(0, 16).m_171481_(-1.5F, 0.0F, -1.5F, 3.0F, 8.0F, 3.0F),
                PartPose.m_171419_(2.5F, 16.0F, 7.0F));

        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Converts degrees to radians, so a netHeadYaw of 90 gives about 1.571. The body gets no
        // rotation here and keeps its defined pose.
        this.head.f_104203_ = headPitch * (float) (Math.PI / 180.0);
        this.head.f_104204_ = netHeadYaw * (float) (Math.PI / 180.0);
        // Right front and left back use one expression, while the other two add PI to the
        // Mth.m_14089_ argument, so the legs move in diagonal pairs a phase of PI apart. Every leg
        // angle is scaled by 1.4 and by limbSwingAmount, so a limbSwingAmount of 0 sets all four
        // to 0.
        this.rightFrontLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.leftFrontLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        this.rightBackLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        this.leftBackLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        // Each part is drawn with the same packed light, overlay and color values, so a tint or
        // alpha applies evenly to the whole model.
        this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightFrontLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftFrontLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightBackLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftBackLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
