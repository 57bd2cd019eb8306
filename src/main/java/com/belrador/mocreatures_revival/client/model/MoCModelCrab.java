package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.ambient.MoCEntityCrab;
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
 * A crab, also drawn for the zombie and undead crabs: a wide shell, eye stalks, two claws and a
 * leg sheet on each side. The crab types and the undead look differ only by texture.
 */
public class MoCModelCrab<T extends MoCEntityCrab> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "crab"), "main");

    // Downward tilt of the leg sheets at rest; setup adds the walk to it.
    private static final float LEG_REST = 0.6F;

    private final ModelPart shell;
    private final ModelPart eyes;
    private final ModelPart leftClaw;
    private final ModelPart rightClaw;
    private final ModelPart leftLegs;
    private final ModelPart rightLegs;

    public MoCModelCrab(ModelPart root) {
        this.shell = root.m_171324_("shell");
        this.eyes = root.m_171324_("eyes");
        this.leftClaw = root.m_171324_("left_claw");
        this.rightClaw = root.m_171324_("right_claw");
        this.leftLegs = root.m_171324_("left_legs");
        this.rightLegs = root.m_171324_("right_legs");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // 6 wide, 14 with the legs; the renderer's 0.7 size factor brings it to the 0.45 hitbox.
        root.m_171599_("shell", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.0F, -2.0F, -2.5F, 6.0F, 2.0F, 5.0F, none),
                PartPose.m_171419_(0.0F, 22.0F, 0.0F));
        root.m_171599_("eyes", CubeListBuilder.m_171558_().m_171514_(0, 7).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 2.0F, 0.0F, none),
                PartPose.m_171419_(0.0F, 20.0F, -2.0F));
        // Claws reach forward from the front corners of the shell.
        root.m_171599_("left_claw", CubeListBuilder.m_171558_().m_171514_(0, 9).m_171488_(-1.0F, -1.0F, -4.0F, 2.0F, 2.0F, 4.0F, none),
                PartPose.m_171419_(3.0F, 21.5F, -2.0F));
        root.m_171599_("right_claw", CubeListBuilder.m_171558_().m_171514_(12, 9).m_171488_(-1.0F, -1.0F, -4.0F, 2.0F, 2.0F, 4.0F, none),
                PartPose.m_171419_(-3.0F, 21.5F, -2.0F));
        // One flat sheet of legs per side; the texture draws the separate legs.
        root.m_171599_("left_legs", CubeListBuilder.m_171558_().m_171514_(0, 15).m_171488_(0.0F, 0.0F, -2.0F, 4.0F, 0.0F, 4.0F, none),
                PartPose.m_171423_(3.0F, 21.0F, 0.5F, 0.0F, 0.0F, LEG_REST));
        root.m_171599_("right_legs", CubeListBuilder.m_171558_().m_171514_(0, 19).m_171488_(-4.0F, 0.0F, -2.0F, 4.0F, 0.0F, 4.0F, none),
                PartPose.m_171423_(-3.0F, 21.0F, 0.5F, 0.0F, 0.0F, -LEG_REST));

        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Climbing crabs splay their legs flat against the wall; the walk still plays.
        float rest = entity.climbing() ? 0.2F : LEG_REST;
        this.leftLegs.f_104205_ = rest + Mth.m_14089_(limbSwing * 1.5F) * 0.4F * limbSwingAmount;
        this.rightLegs.f_104205_ = -(rest + Mth.m_14089_(limbSwing * 1.5F + (float) Math.PI) * 0.4F * limbSwingAmount);

        // Claws idle with a slow pinch; a fleeing crab holds them up in threat.
        float claw = entity.isFleeing() ? -0.6F : Mth.m_14089_(ageInTicks * 0.15F) * 0.1F;
        // During the transform the claws shake fast, above the idle pose.
        if (entity.getTransformCounterMoC() > 0) {
            claw += Mth.m_14089_(ageInTicks * 2.0F) * 0.4F;
        }
        this.leftClaw.f_104203_ = claw;
        this.rightClaw.f_104203_ = claw;
        // Slightly inward at rest, opening outward as the crab walks.
        this.leftClaw.f_104204_ = 0.3F - 0.3F * limbSwingAmount;
        this.rightClaw.f_104204_ = -0.3F + 0.3F * limbSwingAmount;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.shell.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.eyes.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftClaw.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightClaw.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftLegs.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightLegs.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
