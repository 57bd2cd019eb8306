/*
 * Defines and drives a glass fish bowl model with ten alternative fish, one body and tail pair per
 * bowl type, baked onto a single 128x64 texture. createBodyLayer builds every part, and the
 * constructor looks each one up by the same string names, so the two must stay in step. m_6973_
 * reads the entity's bowl type and rotation and stores the chosen fish index in fishType. m_7695_
 * then uses that state, so it relies on m_6973_ having run first for the current entity.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.item.MoCEntityFishBowl;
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

public class MoCModelFishBowl extends EntityModel<MoCEntityFishBowl> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "fishbowl"), "main");

    private static final int FISH_COUNT = 10;

    private final ModelPart bowlTap;
    private final ModelPart bowl;
    private final ModelPart water;
    /**
     * Parallel arrays: index i of body and tail together form the fish shown for bowl type i + 1.
     */
    private final ModelPart[] body = new ModelPart[FISH_COUNT];
    private final ModelPart[] tail = new ModelPart[FISH_COUNT];

    /**
     * Index of the fish to draw, or -1 for none; as an int field it starts at 0 until m_6973_
     * first runs.
     */
    private int fishType;

    public MoCModelFishBowl(ModelPart root) {
        this.bowlTap = root.m_171324_("bowl_tap");
        this.bowl = root.m_171324_("bowl");
        this.water = root.m_171324_("water");
        for (int i = 0; i < FISH_COUNT; i++) {
            this.body[i] = root.m_171324_("body_" + i);
            this.tail[i] = root.m_171324_("tail_" + i);
        }
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        root.m_171599_("bowl_tap",
                CubeListBuilder.m_171558_()
                        .m_171514_(64, 24)
                        .m_171488_(-7.5F, -7.5F, -7.5F, 11.0F, 2.0F, 11.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(2.0F, 15.0F, 2.0F));

        root.m_171599_("bowl",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 33)
                        .m_171488_(-8.0F, -8.0F, -6.0F, 16.0F, 15.0F, 16.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 17.0F, -2.0F));

        root.m_171599_("water",
                CubeListBuilder.m_171558_()
                        .m_171514_(64, 38)
                        .m_171488_(-7.5F, -7.5F, -7.5F, 15.0F, 11.0F, 15.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 20.0F, 0.0F));

        // yText is declared outside the loop, so once it is set to 10 it stays 10 for later fish.
        int yText = 0;
        for (int i = 0; i < FISH_COUNT; i++) {
            // Five fish per texture row, 20 pixels apart: i = 4 gives (80, 0), and i = 5 wraps to
            // (0, 10).
            int xText = i * 20;
            if (i > 4) {
                xText -= 100;
                yText = 10;
            }

            root.m_171599_("body_" + i,
                    CubeListBuilder.m_171558_()
                            .m_171514_(xText, yText)
                            .m_171488_(3.0F, -4.0F, -4.0F, 1.0F, 5.0F, 5.0F, CubeDeformation.f_171458_),
                    PartPose.m_171423_(0.0F, 19.0F, 0.0F, 0.7853982F, 0.0F, 0.0F));

            root.m_171599_("tail_" + i,
                    CubeListBuilder.m_171558_()
                            .m_171514_(xText + 12, yText)
                            .m_171488_(2.9F, 0.0F, 0.0F, 1.0F, 3.0F, 3.0F, CubeDeformation.f_171458_),
                    PartPose.m_171423_(0.0F, 19.0F, 0.0F, 0.7853982F, 0.0F, 0.0F));
        }

        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    @Override
    public void m_6973_(MoCEntityFishBowl entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        int type = entity.getBowlType();
        // Bowl types 1 to 10 map to indices 0 to 9, so type 3 gives 2; type 0, negatives and
        // anything above 10 give -1.
        this.fishType = (type > 0 && type < FISH_COUNT + 1) ? type - 1 : -1;

        // Degrees to radians: a rotation of 90 becomes about 1.5708.
        float rotation = entity.getRotation() / 57.29578F; // toRadians
        for (int i = 0; i < FISH_COUNT; i++) {
            // Only the selected fish's parts get true; with fishType -1 every fish part gets
            // false.
            this.body[i].f_104207_ = (i == this.fishType);
            this.tail[i].f_104207_ = (i == this.fishType);
            this.body[i].f_104204_ = rotation;
            this.tail[i].f_104204_ = rotation;
        }

        // Water depends only on type > 0, so a type of 11 shows water with no fish.
        this.water.f_104207_ = type > 0;
    }

    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Render fish first (at their transformed rotation)
        if (this.fishType >= 0) {
            // The fish use a fixed alpha of 1.0 rather than the alpha passed in.
            this.body[this.fishType].m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, 1.0F);
            this.tail[this.fishType].m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, 1.0F);
        }

        // Then render glass parts (transparent so fish is visible through)
        this.bowlTap.m_104306_(poseStack, buffer, packedLight, packedOverlay, 0.8F, 0.8F, 0.8F, 0.6F);
        this.bowl.m_104306_(poseStack, buffer, packedLight, packedOverlay, 0.8F, 0.8F, 0.8F, 0.6F);

        // Reads the flag m_6973_ set from the bowl type.
        if (this.water.f_104207_) {
            this.water.m_104306_(poseStack, buffer, packedLight, packedOverlay, 0.8F, 0.8F, 0.8F, 0.6F);
        }
    }
}
