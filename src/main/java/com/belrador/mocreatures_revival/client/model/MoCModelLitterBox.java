/*
 * Defines and draws a box model with four walls, a floor and two litter slabs of the same shape
 * that differ only in texture offset. The static layer method builds the mesh, and the constructor
 * finds each part by the same string name, so the two name lists must stay in step. Each frame,
 * the pose method makes one litter slab visible based on the entity's used-litter flag, and the
 * render method draws all seven parts; the hidden slab draws nothing.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.item.MoCEntityLitterBox;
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

public class MoCModelLitterBox extends EntityModel<MoCEntityLitterBox> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "litterbox"), "main"
    );

    private final ModelPart front;
    private final ModelPart back;
    private final ModelPart left;
    private final ModelPart right;
    private final ModelPart bottom;
    private final ModelPart litter;
    private final ModelPart usedLitter;

    public MoCModelLitterBox(ModelPart root) {
        // Each name must match a child added in the layer method, or the lookup fails when the
        // model is built.
        front = root.m_171324_("front");
        back = root.m_171324_("back");
        left = root.m_171324_("left");
        right = root.m_171324_("right");
        bottom = root.m_171324_("bottom");
        litter = root.m_171324_("litter");
        usedLitter = root.m_171324_("used_litter");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Front and back share the texture at (30, 0), each 16 wide, 6 tall and 1 deep, hanging
        // from y 18 to 24, at z 7..8 and z -8..-7.
        root.m_171599_("front", CubeListBuilder.m_171558_()
                .m_171514_(30, 0)
                .m_171488_(-8.0F, 0.0F, 7.0F, 16.0F, 6.0F, 1.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 18.0F, 0.0F));

        root.m_171599_("back", CubeListBuilder.m_171558_()
                .m_171514_(30, 0)
                .m_171488_(-8.0F, 0.0F, -8.0F, 16.0F, 6.0F, 1.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 18.0F, 0.0F));

        // Side walls reuse the same box, turned 1.5708 rad (a quarter turn) about Y so their
        // length runs along Z; the -3 offset on a pivot at y 21 gives the same y 18..24 span.
        root.m_171599_("left", CubeListBuilder.m_171558_()
                .m_171514_(30, 0)
                .m_171488_(-8.0F, -3.0F, 0.0F, 16.0F, 6.0F, 1.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-9.0F, 21.0F, 0.0F, 0.0F, 1.5708F, 0.0F));

        root.m_171599_("right", CubeListBuilder.m_171558_()
                .m_171514_(30, 0)
                .m_171488_(-8.0F, -3.0F, 0.0F, 16.0F, 6.0F, 1.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(8.0F, 21.0F, 0.0F, 0.0F, 1.5708F, 0.0F));

        // A floor 1 thick at y 23..24, spanning z -7..7 between the front and back walls.
        root.m_171599_("bottom", CubeListBuilder.m_171558_()
                .m_171514_(16, 15)
                .m_171488_(-8.0F, 0.0F, -7.0F, 16.0F, 1.0F, 14.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 23.0F, 0.0F));

        // Both litter slabs fill y 21..23 just above the floor; their box starts at the origin, so
        // the pivot alone places them.
        root.m_171599_("litter", CubeListBuilder.m_171558_()
                .m_171514_(0, 15)
                .m_171488_(0.0F, 0.0F, 0.0F, 16.0F, 2.0F, 14.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(-8.0F, 21.0F, -7.0F));

        root.m_171599_("used_litter", CubeListBuilder.m_171558_()
                .m_171514_(16, 15)
                .m_171488_(0.0F, 0.0F, 0.0F, 16.0F, 2.0F, 14.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(-8.0F, 21.0F, -7.0F));

        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6973_(MoCEntityLitterBox entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Only one slab is visible at a time: clean litter while the flag is false, used litter
        // once it is true.
        litter.f_104207_ = !entity.getUsedLitter();
        usedLitter.f_104207_ = entity.getUsedLitter();
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // No transform is applied here, so each part appears exactly where the layer definition
        // put it.
        front.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        back.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        left.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        right.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        bottom.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        litter.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        usedLitter.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
