/*
 * Builds and poses the mini golem mesh for any LegacyMoCMob. Every part hangs directly from the
 * root, so the constructor keeps a handle to each and render draws all seven one by one. Setup
 * reads the rock and anger flags only from a MoCEntityMiniGolem and sets the rock's visibility. It
 * drives the legs, and the arms when there is no rock, from one shared stride value, and must run
 * before render for the pose to match.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.LegacyMoCMob;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityMiniGolem;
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
 * A squat stone figure, 21 pixels tall for the 1.3 hitbox. Holding a rock, it lifts both arms and
 * the rock shows over its head; angry, it reaches forward.
 */
public class MoCModelMiniGolem<T extends LegacyMoCMob> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "mini_golem"), "main");

    /**
     * All seven are direct children of the root, so none inherits another's rotation.
     */
    private final ModelPart head, body, rock, leftArm, rightArm, leftLeg, rightLeg;

    public MoCModelMiniGolem(ModelPart root) {
        this.head = root.m_171324_("head");
        this.body = root.m_171324_("body");
        this.rock = root.m_171324_("rock");
        this.leftArm = root.m_171324_("left_arm");
        this.rightArm = root.m_171324_("right_arm");
        this.leftLeg = root.m_171324_("left_leg");
        this.rightLeg = root.m_171324_("right_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // The head spans y 3 to 9 and shares its pivot at 9 with the body and rock. The rock's box
        // (y -4 to 2) therefore leaves a one-pixel gap above the head. Not being the head's child,
        // the rock stays still when the head turns.
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.0F, -6.0F, -3.0F, 6.0F, 6.0F, 6.0F, none),
                PartPose.m_171419_(0.0F, 9.0F, 0.0F));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 12).m_171488_(-4.0F, 0.0F, -3.0F, 8.0F, 9.0F, 6.0F, none),
                PartPose.m_171419_(0.0F, 9.0F, 0.0F));
        // The carried rock sits just above the head.
        root.m_171599_("rock", CubeListBuilder.m_171558_().m_171514_(24, 0).m_171488_(-3.0F, -13.0F, -3.0F, 6.0F, 6.0F, 6.0F, none),
                PartPose.m_171419_(0.0F, 9.0F, 0.0F));
        // Arm boxes run from 1 above to 8 below the pivot at y 10, covering y 9 to 18, the same
        // span as the body.
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(28, 12).m_171488_(-1.5F, -1.0F, -1.5F, 3.0F, 9.0F, 3.0F, none),
                PartPose.m_171419_(5.5F, 10.0F, 0.0F));
        root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(28, 12).m_171488_(-1.5F, -1.0F, -1.5F, 3.0F, 9.0F, 3.0F, none),
                PartPose.m_171419_(-5.5F, 10.0F, 0.0F));
        // Legs span y 18 to 24, from the body's bottom to the ground.
        root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(40, 12).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F, none),
                PartPose.m_171419_(2.0F, 18.0F, 0.0F));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(40, 12).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 6.0F, 3.0F, none),
                PartPose.m_171419_(-2.0F, 18.0F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Any other mob draws as a calm golem without a rock.
        boolean hasRock = entity instanceof MoCEntityMiniGolem golem && golem.getHasRock();
        boolean angry = entity instanceof MoCEntityMiniGolem mini && mini.getIsAngry();
        this.rock.f_104207_ = hasRock;
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180.0F);
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180.0F);

        // Cosine stride, up to ±1.4 radians at limbSwingAmount 1 and 0 when the mob stands still.
        float swing = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.leftLeg.f_104203_ = swing;
        this.rightLeg.f_104203_ = -swing;
        // Base arm pitch: -3.0 radians raises the arms nearly straight overhead to hold the rock,
        // and -1.5 holds them out in front when angry. Holding the rock wins over anger.
        float arms = hasRock ? -3.0F : angry ? -1.5F : 0.0F;
        // The stride is added only without a rock, with the opposite sign to the same-side leg, so
        // each arm swings against its leg. For example, angry with a swing of 0.5 gives left -2.0
        // and right -1.0.
        this.leftArm.f_104203_ = arms - (hasRock ? 0.0F : swing);
        this.rightArm.f_104203_ = arms + (hasRock ? 0.0F : swing);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Each part is drawn separately since the root itself is not kept.
        this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rock.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftArm.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightArm.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
