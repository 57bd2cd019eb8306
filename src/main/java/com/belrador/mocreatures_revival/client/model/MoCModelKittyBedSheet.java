/*
 * Defines the static cushion model for the kitty bed. The layer builds one flat cube, the
 * constructor keeps it, and render draws it with whatever colour the caller passes.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.item.MoCEntityKittyBed;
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

/**
 * The cushion inside the kitty bed. The renderer's layer draws it tinted with the sheet colour and
 * never calls setup, so it has no animation.
 */
public class MoCModelKittyBedSheet extends EntityModel<MoCEntityKittyBed> {
    /**
     * A layer of its own, apart from the bed's, so the cushion is baked into its own model.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "kitty_bed_sheet"), "main");

    private final ModelPart sheet;

    public MoCModelKittyBedSheet(ModelPart root) {
        this.sheet = root.m_171324_("sheet");
    }

    /**
     * Uses the bed's pivot height of 21.6 and a 64 by 64 texture. The box's y -2 to -1 spans 19.6
     * to 20.6, so its underside rests on the bed floor's top (the floor spans 20.6 to 21.6). The
     * 14 by 14 size matches the floor between the walls.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Lies on the bed's floor, inside the walls.
        root.m_171599_("sheet", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-7.0F, -2.0F, -7.0F, 14.0F, 1.0F, 14.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 21.6F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(MoCEntityKittyBed entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The red, green and blue arguments pass straight to the part, so any tint the caller
        // supplies lands on the cube.
        this.sheet.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
