/*
 * Builds, poses and draws a blocky rabbit model made of eleven separate cuboid parts, all attached
 * directly to the root. createBodyLayer declares each part's box, texture offset and pivot on a 64
 * by 32 texture, and the constructor looks the same parts up by name. Each frame m_6973_ sets
 * rotation angles on the stored parts and m_7695_ then draws them. The angles are written into
 * fields of the parts themselves, so they carry over from one call to the next.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityBunny;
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

public class MoCModelBunny extends EntityModel<MoCEntityBunny> {

    /**
     * Identifies this model's layer under namespace "mo_creatures_revival", path "bunny" and layer
     * name "main".
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
        ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "bunny"), "main");

    private final ModelPart head;
    private final ModelPart leftEar;
    private final ModelPart rightEar;
    private final ModelPart leftCheek;
    private final ModelPart rightCheek;
    private final ModelPart body;
    private final ModelPart haunch;
    private final ModelPart frontRightLeg;
    private final ModelPart frontLeftLeg;
    private final ModelPart hindRightLeg;
    private final ModelPart hindLeftLeg;

    /**
     * Every string key used here must match a name registered in createBodyLayer, or the matching
     * field cannot be bound to its part.
     */
    public MoCModelBunny(ModelPart root) {
        this.head = root.m_171324_("head");
        this.leftEar = root.m_171324_("left_ear");
        this.rightEar = root.m_171324_("right_ear");
        this.leftCheek = root.m_171324_("left_cheek");
        this.rightCheek = root.m_171324_("right_cheek");
        this.body = root.m_171324_("body");
        this.haunch = root.m_171324_("haunch");
        this.frontRightLeg = root.m_171324_("front_right_leg");
        this.frontLeftLeg = root.m_171324_("front_left_leg");
        this.hindRightLeg = root.m_171324_("hind_right_leg");
        this.hindLeftLeg = root.m_171324_("hind_left_leg");
    }

    /**
     * The head, ears and cheeks share the pivot (0, 15, -4), so the same rotation turns them as
     * one piece. Boxes for the body and haunch are built upright; the quarter turn that lays them
     * flat is applied in m_6973_ rather than in their pose here.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Head: addBox(-2F, -1F, -4F, 4, 4, 6) at rotationPoint (0, 15, -4)
        root.m_171599_("head", CubeListBuilder.m_171558_()
            .m_171514_(0, 0).m_171481_(-2F, -1F, -4F, 4, 4, 6),
            PartPose.m_171419_(0F, 15F, -4F));

        // Left ear: addBox(-2F, -5F, -3F, 1, 4, 2) at rotationPoint (0, 15, -4)
        root.m_171599_("left_ear", CubeListBuilder.m_171558_()
            .m_171514_(14, 0).m_171481_(-2F, -5F, -3F, 1, 4, 2),
            PartPose.m_171419_(0F, 15F, -4F));

        // Right ear: addBox(1F, -5F, -3F, 1, 4, 2) at rotationPoint (0, 15, -4)
        root.m_171599_("right_ear", CubeListBuilder.m_171558_()
            .m_171514_(14, 0).m_171481_(1F, -5F, -3F, 1, 4, 2),
            PartPose.m_171419_(0F, 15F, -4F));

        // Left cheek: addBox(-4F, 0F, -3F, 2, 3, 2) at rotationPoint (0, 15, -4)
        root.m_171599_("left_cheek", CubeListBuilder.m_171558_()
            .m_171514_(20, 0).m_171481_(-4F, 0F, -3F, 2, 3, 2),
            PartPose.m_171419_(0F, 15F, -4F));

        // Right cheek: addBox(2F, 0F, -3F, 2, 3, 2) at rotationPoint (0, 15, -4)
        root.m_171599_("right_cheek", CubeListBuilder.m_171558_()
            .m_171514_(20, 0).m_171481_(2F, 0F, -3F, 2, 3, 2),
            PartPose.m_171419_(0F, 15F, -4F));

        // Body: addBox(-3F, -4F, -3F, 6, 8, 6) at rotationPoint (0, 16, 0)
        root.m_171599_("body", CubeListBuilder.m_171558_()
            .m_171514_(0, 10).m_171481_(-3F, -4F, -3F, 6, 8, 6),
            PartPose.m_171419_(0F, 16F, 0F));

        // Haunch: addBox(-2F, 4F, -2F, 4, 3, 4) at rotationPoint (0, 16, 0), rotateAngleX = PI/2
        root.m_171599_("haunch", CubeListBuilder.m_171558_()
            .m_171514_(0, 24).m_171481_(-2F, 4F, -2F, 4, 3, 4),
            PartPose.m_171419_(0F, 16F, 0F));

        // Front right leg: addBox(-2F, 0F, -1F, 2, 2, 2) at (3, 19, -3)
        root.m_171599_("front_right_leg", CubeListBuilder.m_171558_()
            .m_171514_(24, 16).m_171481_(-2F, 0F, -1F, 2, 2, 2),
            PartPose.m_171419_(3F, 19F, -3F));

        // Front left leg: addBox(0F, 0F, -1F, 2, 2, 2) at (-3, 19, -3)
        root.m_171599_("front_left_leg", CubeListBuilder.m_171558_()
            .m_171514_(24, 16).m_171481_(0F, 0F, -1F, 2, 2, 2),
            PartPose.m_171419_(-3F, 19F, -3F));

        // Hind right leg: addBox(-2F, 0F, -4F, 2, 2, 4) at (3, 19, 4)
        root.m_171599_("hind_right_leg", CubeListBuilder.m_171558_()
            .m_171514_(16, 24).m_171481_(-2F, 0F, -4F, 2, 2, 4),
            PartPose.m_171419_(3F, 19F, 4F));

        // Hind left leg: addBox(0F, 0F, -4F, 2, 2, 4) at (-3, 19, 4)
        root.m_171599_("hind_left_leg", CubeListBuilder.m_171558_()
            .m_171514_(16, 24).m_171481_(0F, 0F, -4F, 2, 2, 4),
            PartPose.m_171419_(-3F, 19F, 4F));

        // Texture offsets above, such as (16, 24) for the hind legs, assume this 64 by 32 texture
        // size.
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    /**
     * Runs before m_7695_ and fixes the angles that drawing will use.
     */
    @Override
    public void m_6973_(MoCEntityBunny entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        // Degrees are converted to radians by multiplying by pi/180. The sign of the pitch is
        // flipped, so headPitch 30 gives pitch -0.5236 and yaw 90 gives 1.5708.
        float pitch = -headPitch * 0.017453292F;
        float yaw = netHeadYaw * 0.017453292F;

        // Head rotation
        this.head.f_104203_ = pitch;
        this.head.f_104204_ = yaw;
        // The ears and cheeks get the same angles as the head because they share its pivot;
        // without this they would stay put while the head turns.
        this.leftEar.f_104203_ = pitch;
        this.leftEar.f_104204_ = yaw;
        this.rightEar.f_104203_ = pitch;
        this.rightEar.f_104204_ = yaw;
        this.leftCheek.f_104203_ = pitch;
        this.leftCheek.f_104204_ = yaw;
        this.rightCheek.f_104203_ = pitch;
        this.rightCheek.f_104204_ = yaw;

        // Body and haunch rotation: rotateAngleX = 1.5707964F
        this.body.f_104203_ = (float) Math.PI / 2.0F;
        this.haunch.f_104203_ = (float) Math.PI / 2.0F;

        // Leg animation using walk cycle
        if (entity.m_20202_() == null) {
            // When entity.m_20202_() is not null, the legs are left out of this step and keep the
            // angles set by an earlier call. limbSwing is scaled by 0.6662 to set the stride rate,
            // and limbSwingAmount sets the amplitude, so an amount of 0 gives an angle of 0.
            float frontSwing = Mth.m_14089_(limbSwing * 0.6662F) * limbSwingAmount;
            // Adding pi puts the hind legs half a cycle out of phase with the front legs, and the
            // 1.2 factor makes their swing 20 percent wider. For example, an amount of 0.5 gives a
            // hind amplitude of 0.6.
            float hindSwing = Mth.m_14089_((limbSwing * 0.6662F) + (float) Math.PI) * 1.2F * limbSwingAmount;

            // Both legs in a pair get the same angle, so they move together instead of
            // alternating.
            this.frontRightLeg.f_104203_ = frontSwing;
            this.frontLeftLeg.f_104203_ = frontSwing;
            this.hindRightLeg.f_104203_ = hindSwing;
            this.hindLeftLeg.f_104203_ = hindSwing;
        }
    }

    /**
     * Every part is a direct child of the root, so each needs its own render call. All of them
     * share the same light, overlay and colour arguments.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight,
                               int packedOverlay, float red, float green, float blue, float alpha) {
        this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftEar.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightEar.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftCheek.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightCheek.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.haunch.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.frontRightLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.frontLeftLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.hindRightLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.hindLeftLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
