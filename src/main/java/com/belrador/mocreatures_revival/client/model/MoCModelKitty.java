/*
 * Builds and poses the kitty mesh. createBodyLayer lays out the cubes, the constructor keeps the
 * parts that move, and setup rewrites their rotations and the wool ball's visibility from the
 * entity on every call. Render then draws the whole tree from the root, so setup must run first
 * for the pose to match the entity.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityKitty;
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
 * A cat: body, head with ears, four legs and a tail. It sits, swats with a front paw while
 * swinging, and carries a wool ball in its mouth. The renderer does the side, back and climbing
 * poses.
 */
public class MoCModelKitty extends EntityModel<MoCEntityKitty> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "kitty"), "main");

    /**
     * Rendering goes through this root, which also draws the body and ears that have no field of
     * their own.
     */
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart woolBall;
    private final ModelPart tail;
    private final ModelPart rightFrontLeg;
    private final ModelPart leftFrontLeg;
    private final ModelPart rightBackLeg;
    private final ModelPart leftBackLeg;

    public MoCModelKitty(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        // A child of the head, so it turns and tilts with the head without being rotated here.
        this.woolBall = this.head.m_171324_("wool_ball");
        this.tail = root.m_171324_("tail");
        this.rightFrontLeg = root.m_171324_("right_front_leg");
        this.leftFrontLeg = root.m_171324_("left_front_leg");
        this.rightBackLeg = root.m_171324_("right_back_leg");
        this.leftBackLeg = root.m_171324_("left_back_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // The body spans y 12.5 to 18.5 around its pivot at 15.5, so its underside meets the leg
        // tops at y 18.
        box(root, "body", 0, 0, -2.5F, -3.0F, -6.0F, 5, 6, 12, 0.0F, 15.5F, 0.0F);
        PartDefinition head = box(root, "head", 0, 18, -2.5F, -4.0F, -4.0F, 5, 4, 4, 0.0F, 14.0F, -6.0F);
        box(head, "ears", 18, 18, -2.5F, -6.0F, -2.0F, 5, 2, 1, 0.0F, 0.0F, 0.0F);
        // Sits 1.5 below the head's pivot and reaches 2.5 past the front of the head box (z -6.5
        // against -4), so the ball pokes out of the mouth.
        box(head, "wool_ball", 18, 22, -1.5F, -1.5F, -6.5F, 3, 3, 3, 0.0F, 0.0F, 0.0F);
        box(root, "tail", 36, 0, -0.5F, 0.0F, -0.5F, 1, 9, 1, 0.0F, 13.5F, 6.0F);
        // Legs are 6 long from y 18, so the paws end at y 24.
        box(root, "right_front_leg", 40, 0, -1.0F, 0.0F, -1.0F, 2, 6, 2, -1.5F, 18.0F, -4.5F);
        box(root, "left_front_leg", 40, 0, -1.0F, 0.0F, -1.0F, 2, 6, 2, 1.5F, 18.0F, -4.5F);
        box(root, "right_back_leg", 48, 0, -1.0F, 0.0F, -1.0F, 2, 6, 2, -1.5F, 18.0F, 5.0F);
        box(root, "left_back_leg", 48, 0, -1.0F, 0.0F, -1.0F, 2, 6, 2, 1.5F, 18.0F, 5.0F);

        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    /**
     * Adds a part holding one cube whose corner and size are relative to the pivot, with its
     * texture starting at u, v on the 64 by 32 sheet; the part is offset but not rotated at rest.
     */
    private static PartDefinition box(PartDefinition parent, String name, int u, int v, float x, float y, float z,
            float w, float h, float d, float px, float py, float pz) {
        return parent.m_171599_(name, CubeListBuilder.m_171558_().m_171514_(u, v)
                .m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_), PartPose.m_171419_(px, py, pz));
    }

    @Override
    public void m_6973_(MoCEntityKitty entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        this.woolBall.f_104207_ = entity.hasWoolBall();
        // Cosine stride scaled by how fast the legs move. With limbSwingAmount 0 every leg rests
        // at 0, and at 1 the swing peaks at ±1.4 radians. Right front and left back share the
        // sign, as do the other diagonal pair.
        float walk = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        if (entity.getIsSitting()) {
            // Hind legs fold forward under the body and the tail lies straight back.
            this.rightFrontLeg.f_104203_ = 0.0F;
            this.leftFrontLeg.f_104203_ = 0.0F;
            this.rightBackLeg.f_104203_ = -1.4F;
            this.leftBackLeg.f_104203_ = -1.4F;
            this.tail.f_104203_ = 1.5F;
        } else {
            this.rightFrontLeg.f_104203_ = walk;
            this.leftFrontLeg.f_104203_ = -walk;
            this.rightBackLeg.f_104203_ = -walk;
            this.leftBackLeg.f_104203_ = walk;
            // Past a quarter turn the hanging tail points up and back; it bobs with the stride.
            this.tail.f_104203_ = 2.2F + walk * 0.3F;
        }
        // Checked after the sit or walk branch so its angle replaces the one set there. The right
        // front leg then moves between -1.6 and -0.8 radians whether the kitty sits or walks.
        if (entity.getIsSwinging()) {
            // The right front paw is raised and bats up and down.
            this.rightFrontLeg.f_104203_ = -1.2F + Mth.m_14031_(ageInTicks * 0.8F) * 0.4F;
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        // Drawing the root draws every child with the rotations and visibility set in setup.
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
