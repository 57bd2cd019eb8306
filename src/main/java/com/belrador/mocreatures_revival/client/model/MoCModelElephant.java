/*
 * Builds the elephant's cube mesh and poses it each frame from the entity's sit, trunk, ear and
 * tail counters and its gear types. createBodyLayer lays out the part tree, and the constructor
 * looks each part up by the same names through the same parents, so a renamed or moved part must
 * change in both places. Head, trunk, ears, tusks, tail, gear and front legs hang from the body,
 * while the back legs hang from the root, so tilting the body moves the front half and leaves the
 * hind legs planted. The pose method only sets rotations and visibility, and drawing the root
 * renders the whole tree.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityElephant;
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
 * An elephant. The body pivots at the hips and carries the head and front legs, so tilting it
 * sits the elephant down. The head has a two-piece trunk, ears and tusks; a harness and side
 * storage show when fitted.
 */
public class MoCModelElephant<T extends MoCEntityElephant> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "elephant"), "main");

    /**
     * Kept so the draw method can render every part through one call on the tree's top.
     */
    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart trunk;
    /**
     * A child of the trunk, so its bend adds to the trunk's: at full lift the trunk turns -1.4 rad
     * plus its sway and the tip a further -1.12.
     */
    private final ModelPart trunkTip;
    private final ModelPart rightEar;
    private final ModelPart leftEar;
    private final ModelPart tusks;
    private final ModelPart tail;
    private final ModelPart harness;
    private final ModelPart storage;
    private final ModelPart rightFrontLeg;
    private final ModelPart leftFrontLeg;
    private final ModelPart rightBackLeg;
    private final ModelPart leftBackLeg;

    /**
     * Each lookup follows the same parent chain used in createBodyLayer, for example trunk_tip
     * through body, head and trunk.
     */
    public MoCModelElephant(ModelPart root) {
        this.root = root;
        this.body = root.m_171324_("body");
        this.head = this.body.m_171324_("head");
        this.trunk = this.head.m_171324_("trunk");
        this.trunkTip = this.trunk.m_171324_("trunk_tip");
        this.rightEar = this.head.m_171324_("right_ear");
        this.leftEar = this.head.m_171324_("left_ear");
        this.tusks = this.head.m_171324_("tusks");
        this.tail = this.body.m_171324_("tail");
        this.harness = this.body.m_171324_("harness");
        this.storage = this.body.m_171324_("storage");
        this.rightFrontLeg = this.body.m_171324_("right_front_leg");
        this.leftFrontLeg = this.body.m_171324_("left_front_leg");
        // The back legs come from the root rather than the body, so the sitting tilt does not
        // carry them and only their own fold moves them.
        this.rightBackLeg = root.m_171324_("right_back_leg");
        this.leftBackLeg = root.m_171324_("left_back_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Body pivot at the hips (y 4, z 10); the box spans y -10..8 and z -14..12.
        PartDefinition body = box(root, "body", 0, 0, -8.0F, -14.0F, -24.0F, 16, 18, 26, 0.0F, 4.0F, 10.0F);
        // The head pivot at body y -10, z -24 sits on the front face of the body box, near its
        // top.
        PartDefinition head = box(body, "head", 0, 44, -6.0F, -8.0F, -8.0F, 12, 14, 8, 0.0F, -10.0F, -24.0F);
        // The trunk hangs from the lower front of the head, and the tip starts at the trunk's far
        // end (y 10), so the two together reach 20 down.
        PartDefinition trunk = box(head, "trunk", 40, 44, -2.0F, 0.0F, -2.0F, 4, 10, 4, 0.0F, 4.0F, -8.0F);
        box(trunk, "trunk_tip", 56, 44, -1.5F, 0.0F, -1.5F, 3, 10, 3, 0.0F, 10.0F, 0.0F);
        box(head, "right_ear", 68, 44, -1.0F, 0.0F, 0.0F, 1, 12, 9, -6.0F, -6.0F, -5.0F);
        box(head, "left_ear", 68, 44, 0.0F, 0.0F, 0.0F, 1, 12, 9, 6.0F, -6.0F, -5.0F);
        box(head, "tusks", 40, 60, -4.0F, -1.0F, -10.0F, 8, 2, 10, 0.0F, 4.0F, -6.0F);
        box(body, "tail", 84, 0, -1.0F, 0.0F, -1.0F, 2, 14, 2, 0.0F, -12.0F, 2.0F);
        // Harness and storage are always built; the pose method hides them unless the entity
        // reports a gear type above zero.
        box(body, "harness", 0, 72, -6.0F, -1.0F, -6.0F, 12, 1, 12, 0.0F, -14.0F, -10.0F);
        box(body, "storage", 48, 72, -10.0F, 0.0F, -5.0F, 20, 8, 10, 0.0F, -8.0F, -4.0F);
        // Legs are 18 long from y 6, so the feet end at y 24.
        box(body, "right_front_leg", 92, 0, -3.0F, 0.0F, -3.0F, 6, 18, 6, -5.0F, 2.0F, -20.0F);
        box(body, "left_front_leg", 92, 0, -3.0F, 0.0F, -3.0F, 6, 18, 6, 5.0F, 2.0F, -20.0F);
        box(root, "right_back_leg", 92, 24, -3.0F, 0.0F, -3.0F, 6, 18, 6, -5.0F, 6.0F, 8.0F);
        box(root, "left_back_leg", 92, 24, -3.0F, 0.0F, -3.0F, 6, 18, 6, 5.0F, 6.0F, 8.0F);

        // Each box unwraps to 2(w+d) by d+h on the sheet; the body takes 84 by 44, so the head
        // starts at v 44, and the legs at u 92 reach u 116, inside the 128 width.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    /**
     * Adds one unrotated cuboid child with its texture offset and no inflation, and returns it so
     * further parts can hang from it.
     */
    private static PartDefinition box(PartDefinition parent, String name, int u, int v, float x, float y, float z,
            float w, float h, float d, float px, float py, float pz) {
        return parent.m_171599_(name, CubeListBuilder.m_171558_().m_171514_(u, v)
                .m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_), PartPose.m_171419_(px, py, pz));
    }

    /**
     * Runs before each draw and writes only angles and visibility, so every part's value is reset
     * from the entity on each call.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // sitCounter counts up while sitting: the front lifts 0.45 rad and the hind legs fold forward.
        boolean sitting = entity.sitCounter > 0;
        // Worked: sitting gives the body -0.45; the head adds +0.45 and the front legs get +0.45,
        // so both stay at their level pose while the body tips back.
        float tilt = sitting ? -0.45F : 0.0F;
        this.body.f_104203_ = tilt;
        // Degrees to radians, halved: looking 40 degrees down pitches the head about 0.35 rad.
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F) * 0.5F - tilt;
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F) * 0.5F;
        // At full limb swing amount the legs reach 0.8 rad; right front and left back share a
        // sign, giving a diagonal gait.
        float walk = Mth.m_14089_(limbSwing * 0.5F) * 0.8F * limbSwingAmount;
        this.rightFrontLeg.f_104203_ = sitting ? -tilt : walk;
        this.leftFrontLeg.f_104203_ = sitting ? -tilt : -walk;
        // -1.4 rad folds the hind legs forward under the tilted body.
        this.rightBackLeg.f_104203_ = sitting ? -1.4F : -walk;
        this.leftBackLeg.f_104203_ = sitting ? -1.4F : walk;
        // trunkCounter runs 1..60: the trunk curls forward and up once; otherwise it sways gently.
        float lift = entity.trunkCounter > 0 ? Mth.m_14031_(entity.trunkCounter * (float) Math.PI / 60.0F) * 1.4F : 0.0F;
        this.trunk.f_104203_ = Mth.m_14031_(ageInTicks * 0.1F) * 0.1F - lift;
        this.trunkTip.f_104203_ = -lift * 0.8F;
        // earCounter runs 1..50: the ears fan out and back a few times.
        float ears = entity.earCounter > 0 ? (Mth.m_14031_(entity.earCounter * (float) Math.PI / 10.0F) + 1.0F) * 0.4F : 0.0F;
        // Opposite signs mirror the yaw so both ears open away from the head.
        this.rightEar.f_104204_ = -ears;
        this.leftEar.f_104204_ = ears;
        // tailCounter runs 1..20: the tail swishes side to side.
        this.tail.f_104205_ = entity.tailCounter > 0 ? Mth.m_14031_(entity.tailCounter * (float) Math.PI / 5.0F) * 0.5F : 0.0F;
        this.tail.f_104203_ = 0.1F;
        // Any type above zero shows the part; zero hides it.
        this.tusks.f_104207_ = entity.getTuskType() > 0;
        this.harness.f_104207_ = entity.getHarnessType() > 0;
        this.storage.f_104207_ = entity.getStorageType() > 0;
    }

    /**
     * Drawing the root renders the whole tree, hidden parts excepted.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
