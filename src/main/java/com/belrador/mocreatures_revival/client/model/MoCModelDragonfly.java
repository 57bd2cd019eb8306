/*
 * Builds and animates a thirteen-part dragonfly model. createBodyLayer lays out every part as a
 * direct child of the root on a 32 by 32 texture, and the constructor fetches the same parts by
 * name from the root it is given. m_6973_ sets wing and leg angles as rest angle plus an offset
 * taken from the entity's flying state, movement and age. m_7695_ then draws all parts, giving the
 * four wings a fixed colour instead of the caller's.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.ambient.MoCEntityDragonfly;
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

public class MoCModelDragonfly<T extends MoCEntityDragonfly> extends EntityModel<T> {
    /**
     * Names this model's layer: path dragonfly in the mo_creatures_revival namespace, layer main.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "dragonfly"), "main");

    private final ModelPart abdomen;
    private final ModelPart frontLegs;
    private final ModelPart rightAntenna;
    private final ModelPart leftAntenna;
    private final ModelPart rearLegs;
    private final ModelPart midLegs;
    private final ModelPart mouth;
    private final ModelPart rearRightWing;
    private final ModelPart thorax;
    private final ModelPart frontRightWing;
    private final ModelPart frontLeftWing;
    private final ModelPart rearLeftWing;
    private final ModelPart head;

    /**
     * Recomputed at the start of every m_6973_ call, so it reflects only the entity most recently
     * posed.
     */
    private boolean flying;

    /**
     * Parts are looked up by name, so each string must equal a name added in createBodyLayer;
     * renaming a part in only one place breaks the lookup.
     */
    public MoCModelDragonfly(ModelPart root) {
        this.abdomen = root.m_171324_("abdomen");
        this.frontLegs = root.m_171324_("front_legs");
        this.rightAntenna = root.m_171324_("right_antenna");
        this.leftAntenna = root.m_171324_("left_antenna");
        this.rearLegs = root.m_171324_("rear_legs");
        this.midLegs = root.m_171324_("mid_legs");
        this.mouth = root.m_171324_("mouth");
        this.rearRightWing = root.m_171324_("rear_right_wing");
        this.thorax = root.m_171324_("thorax");
        this.frontRightWing = root.m_171324_("front_right_wing");
        this.frontLeftWing = root.m_171324_("front_left_wing");
        this.rearLeftWing = root.m_171324_("rear_left_wing");
        this.head = root.m_171324_("head");
    }

    /**
     * Parts are added straight to the root with no nesting, so every pivot is in model space and
     * moving one part never moves another. The leg and wing rotations set here are the rest angles
     * that m_6973_ adds its offsets to.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition partDefinition = mesh.m_171576_();

        // A zero deformation keeps each box at exactly its given size.
        CubeDeformation none = CubeDeformation.f_171458_;

        // Head
        partDefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 4).m_171488_(-1f, 0f, -1f, 2f, 1f, 2f, none),
                PartPose.m_171423_(0f, 21f, -2f, -2.171231f, 0f, 0f));

        // Right antenna
        partDefinition.m_171599_("right_antenna", CubeListBuilder.m_171558_().m_171514_(0, 7).m_171488_(-0.5f, 0f, -1f, 1f, 0f, 1f, none),
                PartPose.m_171423_(-0.5f, 19.7f, -2.3f, -1.041001f, 0.7853982f, 0f));

        // Left antenna
        partDefinition.m_171599_("left_antenna", CubeListBuilder.m_171558_().m_171514_(4, 7).m_171488_(-0.5f, 0f, -1f, 1f, 0f, 1f, none),
                PartPose.m_171423_(0.5f, 19.7f, -2.3f, -1.041001f, -0.7853982f, 0f));

        // Mouth
        partDefinition.m_171599_("mouth", CubeListBuilder.m_171558_().m_171514_(0, 11).m_171488_(-0.5f, 0f, 0f, 1f, 1f, 1f, none),
                PartPose.m_171423_(0f, 21.1f, -2.3f, -2.171231f, 0f, 0f));

        // Thorax (no rotation)
        partDefinition.m_171599_("thorax", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1f, 0f, -1f, 2f, 2f, 2f, none),
                PartPose.m_171419_(0f, 20f, -1f));

        // Abdomen
        partDefinition.m_171599_("abdomen", CubeListBuilder.m_171558_().m_171514_(8, 0).m_171488_(-0.5f, 0f, -1f, 1f, 7f, 1f, none),
                PartPose.m_171423_(0f, 20.5f, 0f, 1.427659f, 0f, 0f));

        // Front legs
        partDefinition.m_171599_("front_legs", CubeListBuilder.m_171558_().m_171514_(0, 8).m_171488_(-1f, 0f, 0f, 2f, 3f, 0f, none),
                PartPose.m_171423_(0f, 21.5f, -1.8f, 0.1487144f, 0f, 0f));

        // Mid legs
        partDefinition.m_171599_("mid_legs", CubeListBuilder.m_171558_().m_171514_(4, 8).m_171488_(-1f, 0f, 0f, 2f, 3f, 0f, none),
                PartPose.m_171423_(0f, 22f, -1.2f, 0.5948578f, 0f, 0f));

        // Rear legs
        partDefinition.m_171599_("rear_legs", CubeListBuilder.m_171558_().m_171514_(8, 8).m_171488_(-1f, 0f, 0f, 2f, 3f, 0f, none),
                PartPose.m_171423_(0f, 22f, -0.4f, 1.070744f, 0f, 0f));

        // Wings
        partDefinition.m_171599_("front_right_wing", CubeListBuilder.m_171558_().m_171514_(0, 28).m_171488_(-7f, 0f, -1f, 7f, 0f, 2f, none),
                PartPose.m_171423_(-1f, 20f, -1f, 0f, -0.1396263f, 0.0872665f));
        // Wings are flat 7 by 2 planes. The left box runs x 0 to 7 from a pivot at x 1, and the
        // right box runs x -7 to 0 from x -1, so both start at the thorax sides, whose box spans x
        // -1 to 1.
        partDefinition.m_171599_("front_left_wing", CubeListBuilder.m_171558_().m_171514_(0, 30).m_171488_(0f, 0f, -1f, 7f, 0f, 2f, none),
                PartPose.m_171423_(1f, 20f, -1f, 0f, 0.1396263f, -0.0872665f));
        // Rear wings reuse the front wings' pivots and differ only in angle, so the front and rear
        // wing on each side fan out from one point.
        partDefinition.m_171599_("rear_right_wing", CubeListBuilder.m_171558_().m_171514_(0, 24).m_171488_(-7f, 0f, -1f, 7f, 0f, 2f, none),
                PartPose.m_171423_(-1f, 20f, -1f, 0f, 0.3490659f, -0.0872665f));
        partDefinition.m_171599_("rear_left_wing", CubeListBuilder.m_171558_().m_171514_(0, 26).m_171488_(0f, 0f, -1f, 7f, 0f, 2f, none),
                PartPose.m_171423_(1f, 20f, -1f, 0f, -0.3490659f, 0.0872665f));

        // The texture size must fit the UV offsets above: the last wing strip starts at row 30 and
        // is two rows tall, filling the 32 rows exactly.
        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    /**
     * Only wing f_104205_ and leg f_104203_ values change; head, antennae, mouth, thorax and
     * abdomen keep their layout pose, and netHeadYaw and headPitch are not used.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.flying = entity.isFlying() || entity.m_20184_().f_82480_ < -0.1; // falling also counts as flying

        // Starts at zero so a grounded dragonfly's wings get exactly their rest angle.
        float wingFlap = 0.0f;
        float legOscillationFront;
        float legOscillationMid;
        float legOscillationRear;

        // In flight the wings beat from ageInTicks alone, and all three leg pairs get the same
        // offset; for example, limbSwingAmount 0.2 adds 0.3 to each, taking the front legs to
        // 0.4487144.
        if (flying) {
            wingFlap = Mth.m_14089_(ageInTicks * 2.0f) * 0.5f;
            legOscillationFront = limbSwingAmount * 1.5f;
            legOscillationMid = legOscillationFront;
            legOscillationRear = legOscillationFront;
        } else {
            // On the ground the front term adds π to the argument the mid term uses, and the rear
            // legs reuse the front value, so front and rear legs move together against the mid
            // legs. With limbSwingAmount 0 every offset is 0 and the legs rest.
            legOscillationFront = Mth.m_14089_(limbSwing * 1.5f + (float) Math.PI) * 2.0f * limbSwingAmount;
            legOscillationMid = Mth.m_14089_(limbSwing * 1.5f) * 2.0f * limbSwingAmount;
            legOscillationRear = legOscillationFront;
        }

        // Set on every call, and to the rest angle on the ground, so no wing value from an earlier call
        // carries over. Front right and rear left share one sign and the other two the opposite,
        // so diagonal wings move together.
        frontRightWing.f_104205_ = 0.0872665f + wingFlap;
        rearLeftWing.f_104205_ = 0.0872665f + wingFlap;
        frontLeftWing.f_104205_ = -0.0872665f - wingFlap;
        rearRightWing.f_104205_ = -0.0872665f - wingFlap;

        // These bases equal the leg rotations in createBodyLayer, so offsets are measured from the
        // layout pose; changing one without the other shifts the resting legs.
        frontLegs.f_104203_ = 0.1487144f + legOscillationFront;
        midLegs.f_104203_ = 0.5948578f + legOscillationMid;
        rearLegs.f_104203_ = 1.070744f + legOscillationRear;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        abdomen.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        frontLegs.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        rightAntenna.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        leftAntenna.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        rearLegs.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        midLegs.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        mouth.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        thorax.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        // Wings are always drawn, light grey and translucent
        rearRightWing.m_104306_(poseStack, buffer, packedLight, packedOverlay, 0.8f, 0.8f, 0.8f, 0.6f);
        // The caller's red, green, blue and alpha never reach any wing, so tinting the model
        // leaves the wings unchanged.
        frontRightWing.m_104306_(poseStack, buffer, packedLight, packedOverlay, 0.8f, 0.8f, 0.8f, 0.6f);
        frontLeftWing.m_104306_(poseStack, buffer, packedLight, packedOverlay, 0.8f, 0.8f, 0.8f, 0.6f);
        rearLeftWing.m_104306_(poseStack, buffer, packedLight, packedOverlay, 0.8f, 0.8f, 0.8f, 0.6f);
    }
}
