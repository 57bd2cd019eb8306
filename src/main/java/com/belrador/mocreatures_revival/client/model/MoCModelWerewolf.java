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
 * An upright wolf. The body turns at the hips and carries the head, arms and tail, so the
 * hunched pose is a single forward lean.
 */
public class MoCModelWerewolf<T extends MoCEntityWerewolf> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "werewolf"), "main");

    private static final float DEG = (float) (Math.PI / 180.0);

    /**
     * Set by the renderer before each draw from the entity's hunched state.
     */
    public boolean hunched;

    private final ModelPart body, head, tail, leftArm, rightArm, leftLeg, rightLeg;

    public MoCModelWerewolf(ModelPart root) {
        this.body = root.m_171324_("body");
        this.head = this.body.m_171324_("head");
        this.tail = this.body.m_171324_("tail");
        this.leftArm = this.body.m_171324_("left_arm");
        this.rightArm = this.body.m_171324_("right_arm");
        this.leftLeg = root.m_171324_("left_leg");
        this.rightLeg = root.m_171324_("right_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // 26 pixels from ears to feet; the renderer's 1.15 scale brings it near the 1.8 hitbox.
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-4.5F, -11.0F, -2.5F, 9.0F, 11.0F, 5.0F, none),
                PartPose.m_171419_(0.0F, 15.0F, 0.0F));
        // Head with snout and two ears in one part.
        body.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.5F, -6.0F, -3.5F, 7.0F, 6.0F, 7.0F, none)
                .m_171514_(28, 0).m_171488_(-2.0F, -3.0F, -7.5F, 4.0F, 3.0F, 4.0F, none)
                .m_171514_(44, 0).m_171488_(-3.0F, -8.0F, -1.0F, 2.0F, 2.0F, 1.0F, none)
                .m_171514_(50, 0).m_171488_(1.0F, -8.0F, -1.0F, 2.0F, 2.0F, 1.0F, none),
                PartPose.m_171419_(0.0F, -11.0F, 0.0F));
        body.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(28, 16).m_171488_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 8.0F, none),
                PartPose.m_171423_(0.0F, -1.0F, 2.5F, -0.7F, 0.0F, 0.0F));
        body.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(48, 16).m_171488_(-1.5F, -1.0F, -1.5F, 3.0F, 11.0F, 3.0F, none),
                PartPose.m_171419_(6.0F, -10.0F, 0.0F));
        body.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(48, 16).m_171488_(-1.5F, -1.0F, -1.5F, 3.0F, 11.0F, 3.0F, none),
                PartPose.m_171419_(-6.0F, -10.0F, 0.0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(0, 34).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 9.0F, 4.0F, none),
                PartPose.m_171419_(2.5F, 15.0F, 0.0F));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 34).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 9.0F, 4.0F, none),
                PartPose.m_171419_(-2.5F, 15.0F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Hunched, the body leans forward; the head and arms take the lean back so the face
        // still looks ahead and the arms hang down.
        float lean = this.hunched ? 0.5F : 0.0F;
        this.body.f_104203_ = lean;
        this.head.f_104203_ = headPitch * DEG - lean;
        this.head.f_104204_ = netHeadYaw * DEG;
        // Changing form makes the head shake from side to side.
        this.head.f_104205_ = entity.isTransforming() ? Mth.m_14031_(ageInTicks * 2.0F) * 0.3F : 0.0F;

        float swing = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.rightLeg.f_104203_ = swing;
        this.leftLeg.f_104203_ = -swing;
        this.rightArm.f_104203_ = -swing * 0.7F - lean;
        this.leftArm.f_104203_ = swing * 0.7F - lean;
        this.tail.f_104204_ = Mth.m_14089_(limbSwing * 0.6662F) * 0.4F * limbSwingAmount;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The body draws the head, tail and arms hung from it.
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
