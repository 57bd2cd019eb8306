/*
 * Builds the bear's part tree once and poses it again on each frame. createBodyLayer defines every
 * part with its texture offset, box and pivot, and the constructor takes them back by name along
 * the same nesting. m_6973_ reads getBearState, getAttackSwing, mouthCounter and the saddle and
 * chest flags, then sets the rotations and visibility. m_7695_ draws only the root, which brings
 * every attached part with it.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityBear;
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
 * A bear. The body pivots at the hips and carries the head and front legs, so tilting it makes
 * the bear sit (state 2) or rear up (state 1). Saddle and bags show when fitted.
 */
public class MoCModelBear<T extends MoCEntityBear> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "bear"), "main");

    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart jaw;
    private final ModelPart rightFrontLeg;
    private final ModelPart leftFrontLeg;
    private final ModelPart rightBackLeg;
    private final ModelPart leftBackLeg;
    private final ModelPart saddle;
    private final ModelPart bags;

    public MoCModelBear(ModelPart root) {
        this.root = root;
        this.body = root.m_171324_("body");
        // Head and jaw are looked up under their own parents, matching the nesting in
        // createBodyLayer; a name asked of the wrong parent is not found.
        this.head = this.body.m_171324_("head");
        this.jaw = this.head.m_171324_("jaw");
        this.rightFrontLeg = this.body.m_171324_("right_front_leg");
        this.leftFrontLeg = this.body.m_171324_("left_front_leg");
        // The back legs hang from the root, not the body, so they stay on the ground whatever tilt
        // the body takes.
        this.rightBackLeg = root.m_171324_("right_back_leg");
        this.leftBackLeg = root.m_171324_("left_back_leg");
        this.saddle = this.body.m_171324_("saddle");
        this.bags = this.body.m_171324_("bags");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Body pivot at the hips (y 15, z 6); the box spans y 7..17 and z -8..8.
        PartDefinition body = box(root, "body", 0, 0, -6.0F, -8.0F, -14.0F, 12, 10, 16, 0.0F, 15.0F, 6.0F);
        // The head pivot at body-local y -5, z -14 lies on the body's front face, so the head
        // turns about the neck.
        PartDefinition head = box(body, "head", 0, 26, -4.0F, -4.0F, -5.0F, 8, 7, 5, 0.0F, -5.0F, -14.0F);
        box(head, "snout", 26, 26, -2.0F, -1.0F, -8.0F, 4, 3, 3, 0.0F, 0.0F, 0.0F);
        box(head, "jaw", 26, 32, -2.0F, 0.0F, -3.0F, 4, 1, 3, 0.0F, 2.0F, -5.0F);
        // Front legs hang from the body 8 long, so the paws reach y 24 when it is level.
        box(body, "right_front_leg", 44, 0, -2.0F, 0.0F, -2.0F, 4, 8, 4, -3.5F, 1.0F, -11.0F);
        box(body, "left_front_leg", 44, 0, -2.0F, 0.0F, -2.0F, 4, 8, 4, 3.5F, 1.0F, -11.0F);
        box(root, "right_back_leg", 44, 12, -2.0F, 0.0F, -2.0F, 4, 8, 4, -3.5F, 16.0F, 5.0F);
        box(root, "left_back_leg", 44, 12, -2.0F, 0.0F, -2.0F, 4, 8, 4, 3.5F, 16.0F, 5.0F);
        box(body, "saddle", 0, 40, -4.0F, -1.0F, -4.0F, 8, 1, 8, 0.0F, -8.0F, -6.0F);
        box(body, "bags", 0, 50, -7.0F, 0.0F, -3.0F, 14, 5, 6, 0.0F, -6.0F, -2.0F);

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    /**
     * Adds one cube as a named child: u and v are its texture offset, x, y, z and w, h, d its
     * corner and size, and px, py, pz its pivot in the parent's space, with no rotation.
     */
    private static PartDefinition box(PartDefinition parent, String name, int u, int v, float x, float y, float z,
            float w, float h, float d, float px, float py, float pz) {
        return parent.m_171599_(name, CubeListBuilder.m_171558_().m_171514_(u, v)
                .m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_), PartPose.m_171419_(px, py, pz));
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Both are the same cosine half a turn apart, so walkOpposite is always -walk; with
        // limbSwingAmount 0 both are 0 and the legs hang straight.
        float walk = Mth.m_14089_(limbSwing * 0.6662F) * 1.2F * limbSwingAmount;
        float walkOpposite = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.2F * limbSwingAmount;
        int state = entity.getBearState();
        // Negative pitch lifts the front: -1.1 rears up, -0.6 sits.
        float tilt = state == MoCEntityBear.STATE_STANDING ? -1.1F : state == MoCEntityBear.STATE_SITTING ? -0.6F : 0.0F;
        this.body.f_104203_ = tilt;
        // The head and front legs are children of the body, so they take back its tilt.
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F) - tilt;
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        if (state == MoCEntityBear.STATE_STANDING) {
            // Paws reach forward; the attack swing is in degrees and 0 when idle.
            float swing = entity.getAttackSwing() * ((float) Math.PI / 180F);
            // The right paw takes the full swing and the left half of it: a 40 degree swing gives
            // about 0.3 + 0.70 = 1.00 and 0.3 + 0.35 = 0.65.
            this.rightFrontLeg.f_104203_ = 0.3F + swing;
            this.leftFrontLeg.f_104203_ = 0.3F + swing * 0.5F;
            // Every branch writes all four legs, because the parts keep their rotations between
            // calls and a walking pose would otherwise stay on the back legs.
            this.rightBackLeg.f_104203_ = 0.0F;
            this.leftBackLeg.f_104203_ = 0.0F;
        } else if (state == MoCEntityBear.STATE_SITTING) {
            // Setting the front legs to -tilt, here 0.6, cancels the body's -0.6 so they hang
            // straight down; the back legs at -1.4 fold to nearly level.
            this.rightFrontLeg.f_104203_ = -tilt;
            this.leftFrontLeg.f_104203_ = -tilt;
            this.rightBackLeg.f_104203_ = -1.4F;
            this.leftBackLeg.f_104203_ = -1.4F;
        } else {
            this.rightFrontLeg.f_104203_ = walk;
            this.leftFrontLeg.f_104203_ = walkOpposite;
            this.rightBackLeg.f_104203_ = walkOpposite;
            this.leftBackLeg.f_104203_ = walk;
        }
        // mouthCounter runs 1..20 while growling: the jaw opens and closes once.
        this.jaw.f_104203_ = entity.mouthCounter > 0 ? Mth.m_14031_(entity.mouthCounter * (float) Math.PI / 20.0F) * 0.7F : 0.0F;
        // A hidden part is skipped when the root is drawn, so these two flags alone decide whether
        // saddle and bags appear.
        this.saddle.f_104207_ = entity.getIsRideable();
        this.bags.f_104207_ = entity.getIsChested();
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
