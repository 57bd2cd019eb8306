package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityShark;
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
 * A shark. Every part hangs from the body, so pitching the body tilts the whole fish; unlike the
 * dolphin, the tail sweeps from side to side.
 */
public class MoCModelShark<T extends MoCEntityShark> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "shark"), "main");

    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart tail;
    private final ModelPart tailFin;
    private final ModelPart leftFin;
    private final ModelPart rightFin;

    public MoCModelShark(ModelPart root) {
        this.body = root.m_171324_("body");
        this.head = this.body.m_171324_("head");
        this.tail = this.body.m_171324_("tail");
        this.tailFin = this.tail.m_171324_("tail_fin");
        this.leftFin = this.body.m_171324_("left_fin");
        this.rightFin = this.body.m_171324_("right_fin");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // About 34 pixels long at a size factor of 1; the renderer scales it with the shark's age.
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.5F, -4.0F, -8.0F, 7.0F, 8.0F, 16.0F, none),
                PartPose.m_171419_(0.0F, 19.5F, 0.0F));
        body.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 24).m_171488_(-3.0F, -3.0F, -6.0F, 6.0F, 6.0F, 6.0F, none),
                PartPose.m_171419_(0.0F, 0.0F, -8.0F));
        body.m_171599_("dorsal_fin", CubeListBuilder.m_171558_().m_171514_(46, 0).m_171488_(-0.5F, -5.0F, -1.0F, 1.0F, 5.0F, 4.0F, none),
                PartPose.m_171423_(0.0F, -4.0F, -2.0F, -0.5F, 0.0F, 0.0F));
        body.m_171599_("left_fin", CubeListBuilder.m_171558_().m_171514_(46, 9).m_171488_(0.0F, -0.5F, -1.5F, 6.0F, 1.0F, 4.0F, none),
                PartPose.m_171423_(3.5F, 3.0F, -4.0F, 0.0F, -0.4F, 0.5F));
        body.m_171599_("right_fin", CubeListBuilder.m_171558_().m_171514_(46, 14).m_171488_(-6.0F, -0.5F, -1.5F, 6.0F, 1.0F, 4.0F, none),
                PartPose.m_171423_(-3.5F, 3.0F, -4.0F, 0.0F, 0.4F, -0.5F));
        PartDefinition tail = body.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(24, 24).m_171488_(-2.0F, -2.5F, 0.0F, 4.0F, 5.0F, 8.0F, none),
                PartPose.m_171419_(0.0F, -0.5F, 8.0F));
        // A tall vertical fin, its upper lobe the longer, as on real sharks.
        tail.m_171599_("tail_fin", CubeListBuilder.m_171558_().m_171514_(0, 36).m_171488_(-0.5F, -7.0F, 0.0F, 1.0F, 11.0F, 4.0F, none),
                PartPose.m_171423_(0.0F, 0.0F, 7.0F, -0.3F, 0.0F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.body.f_104203_ = headPitch * ((float) Math.PI / 180.0F);
        // In water a slow sweep that widens with speed; stranded, a hard thrash.
        boolean wet = entity.m_20069_();
        float beat = wet ? 0.15F + limbSwingAmount * 0.35F : 0.6F;
        float swing = Mth.m_14089_(ageInTicks * (wet ? 0.25F : 0.5F)) * beat;
        this.tail.f_104204_ = swing;
        this.tailFin.f_104204_ = swing * 0.6F;
        // The head turns against the tail a little, so the body seems to bend.
        this.head.f_104204_ = -swing * 0.3F;
        float steer = Mth.m_14089_(ageInTicks * 0.15F) * 0.08F;
        this.leftFin.f_104205_ = 0.5F + steer;
        this.rightFin.f_104205_ = -0.5F - steer;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Drawing the body draws every part hung from it.
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
