/*
 * Builds a golem from 23 numbered cubes and shows or hides each one from the entity's per-slot
 * block data. Slots 0-8 and 21-22 hang from the root, while 9-20 hang in threes under four empty
 * limb pivots that the pose method swings. The constructor, the layer builder and the draw loop
 * all rely on the same slot-to-parent ranges, so they must change together. A LegacyMoCMob that is
 * not a MoCEntityGolem gets every cube shown and no throw pose.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.LegacyMoCMob;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityGolem;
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
 * A golem built from 23 cubes, one per body slot of MoCEntityGolem: 0-3 chest, 4 core, 5 head,
 * 6-7 shoulders, 8 pelvis, 9-11 and 12-14 the arms, 15-17 and 18-20 the legs, 21-22 the back.
 * An empty slot hides its cube. About 35 pixels tall; the renderer scales it by 1.8 or more.
 */
public class MoCModelGolem<T extends LegacyMoCMob> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "golem"), "main");

    /**
     * Total cube count; the array and every loop run over indices 0..22.
     */
    private static final int SLOTS = 23;
    // Box of each slot that hangs from the root: x, y, z, width, height, depth.
    private static final float[][] TORSO = {
            {-6, -3, -3, 6, 6, 6}, {0, -3, -3, 6, 6, 6}, {-6, 3, -3, 6, 6, 6}, {0, 3, -3, 6, 6, 6},
            {-2, 1, -2, 4, 4, 4}, {-4, -11, -4, 8, 8, 8}, {6, -3, -3, 6, 6, 6}, {-12, -3, -3, 6, 6, 6},
            {-6, 9, -3, 12, 3, 6}};

    /**
     * Indexed by slot number; limb slots hold parts found under their limb pivots, not under the
     * root.
     */
    private final ModelPart[] cubes = new ModelPart[SLOTS];
    private final ModelPart head, leftArm, rightArm, leftLeg, rightLeg;

    public MoCModelGolem(ModelPart root) {
        this.leftArm = root.m_171324_("left_arm");
        this.rightArm = root.m_171324_("right_arm");
        this.leftLeg = root.m_171324_("left_leg");
        this.rightLeg = root.m_171324_("right_leg");
        for (int i = 0; i < SLOTS; i++) {
            // Picks the parent by slot range: slot 13 resolves under the right arm, slot 21 under
            // the root.
            ModelPart parent = i >= 9 && i <= 11 ? this.leftArm : i >= 12 && i <= 14 ? this.rightArm
                    : i >= 15 && i <= 17 ? this.leftLeg : i >= 18 && i <= 20 ? this.rightLeg : root;
            this.cubes[i] = parent.m_171324_("cube" + i);
        }
        // Slot 5 is the head cube, so turning it turns the head alone.
        this.head = this.cubes[5];
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // Every cube reads the same block face from 0,0 of the texture.
        for (int i = 0; i < TORSO.length; i++) {
            float[] b = TORSO[i];
            root.m_171599_("cube" + i, CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(b[0], b[1], b[2], b[3], b[4], b[5], none),
                    PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        }
        // The two back plates span z 3..5, just behind the chest cubes at z -3..3.
        root.m_171599_("cube21", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(0.0F, -3.0F, 3.0F, 6.0F, 12.0F, 2.0F, none),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        root.m_171599_("cube22", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-6.0F, -3.0F, 3.0F, 6.0F, 12.0F, 2.0F, none),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // Limbs are empty pivots; their three cubes run outward from the body.
        PartDefinition leftArm = root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(9.0F, -1.0F, 0.0F));
        PartDefinition rightArm = root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.m_171419_(-9.0F, -1.0F, 0.0F));
        PartDefinition leftLeg = root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(3.0F, 12.0F, 0.0F));
        PartDefinition rightLeg = root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.m_171419_(-3.0F, 12.0F, 0.0F));
        for (int k = 0; k < 3; k++) {
            // For k = 0, 1, 2 the arm cubes start at 2, 7 and 12 below the shoulder, reaching 17;
            // the leg cubes start at 0, 4 and 8, so with the pivot at 12 the feet end at y 24.
            CubeListBuilder armCube = CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-2.5F, 2.0F + k * 5.0F, -2.5F, 5.0F, 5.0F, 5.0F, none);
            CubeListBuilder legCube = CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-2.5F, k * 4.0F, -2.5F, 5.0F, 4.0F, 5.0F, none);
            // The same builders serve both sides, since left and right limbs are identical.
            leftArm.m_171599_("cube" + (9 + k), armCube, PartPose.m_171419_(0.0F, 0.0F, 0.0F));
            rightArm.m_171599_("cube" + (12 + k), armCube, PartPose.m_171419_(0.0F, 0.0F, 0.0F));
            leftLeg.m_171599_("cube" + (15 + k), legCube, PartPose.m_171419_(0.0F, 0.0F, 0.0F));
            rightLeg.m_171599_("cube" + (18 + k), legCube, PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        }

        // A 64 by 64 sheet; every cube reads the same face from its origin.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        boolean throwing = false;
        if (entity instanceof MoCEntityGolem golem) {
            for (int i = 0; i < SLOTS; i++) {
                // A slot holding the empty marker hides its cube; any other value shows it.
                this.cubes[i].f_104207_ = golem.getBlockText(i) != MoCEntityGolem.EMPTY_CUBE;
            }
            // An open chest shows the core behind it.
            if (golem.openChest()) {
                for (int i = 0; i < 4; i++) {
                    this.cubes[i].f_104207_ = false;
                }
            }
            // Any positive throw counter counts as throwing.
            throwing = golem.tcounter > 0;
        } else {
            // Without golem data every cube is shown, and the throw pose stays off.
            for (ModelPart cube : this.cubes) {
                cube.f_104207_ = true;
            }
        }

        // Full yaw in radians, not halved as in some other models here.
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180.0F);
        // A slow, heavy stride.
        float swing = Mth.m_14089_(limbSwing * 0.4F) * 1.0F * limbSwingAmount;
        this.leftLeg.f_104203_ = swing;
        this.rightLeg.f_104203_ = -swing;
        // While the throw counter runs both arms stay raised over the head.
        this.leftArm.f_104203_ = throwing ? -2.6F : -swing;
        this.rightArm.f_104203_ = throwing ? -2.6F : swing;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Slots 9-20 are skipped here because the limb pivots below draw them with the swing
        // applied; drawing them from the array too would draw them again without it.
        for (int i = 0; i < SLOTS; i++) {
            if (i < 9 || i > 20) {
                this.cubes[i].m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            }
        }
        this.leftArm.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightArm.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
