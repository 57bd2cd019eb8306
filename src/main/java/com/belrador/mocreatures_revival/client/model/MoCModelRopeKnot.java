package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.item.MoCEntityRopeKnot;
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
 * A knot wrapped round a fence post. The renderer draws it straight at the entity's position,
 * without the mob flip, so the box is centred on the origin.
 */
public class MoCModelRopeKnot extends EntityModel<MoCEntityRopeKnot> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "rope_knot"), "main");

    private final ModelPart knot;

    public MoCModelRopeKnot(ModelPart root) {
        this.knot = root.m_171324_("knot");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // A little wider than a fence post, which is 4 pixels across.
        root.m_171599_("knot", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.0F, -4.0F, -3.0F, 6.0F, 8.0F, 6.0F, CubeDeformation.f_171458_),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    @Override
    public void m_6973_(MoCEntityRopeKnot entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The renderer passes the entity's yaw here, so the knot turns with it.
        this.knot.f_104204_ = netHeadYaw * ((float) Math.PI / 180.0F);
        this.knot.f_104203_ = headPitch * ((float) Math.PI / 180.0F);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.knot.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
