package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityDolphin;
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
 * A dolphin. Every part hangs from the body, so pitching the body tilts the whole animal when it
 * dives or climbs; the tail and fluke beat up and down.
 */
public class MoCModelDolphin<T extends MoCEntityDolphin> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "dolphin"), "main");

    private final ModelPart body;
    private final ModelPart tail;
    private final ModelPart fluke;
    private final ModelPart leftFlipper;
    private final ModelPart rightFlipper;

    public MoCModelDolphin(ModelPart root) {
        this.body = root.m_171324_("body");
        this.tail = this.body.m_171324_("tail");
        this.fluke = this.tail.m_171324_("fluke");
        this.leftFlipper = this.body.m_171324_("left_flipper");
        this.rightFlipper = this.body.m_171324_("right_flipper");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // About 28 pixels from snout to fluke, the length of the 1.3 hitbox's diagonal.
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.5F, -3.5F, -6.0F, 7.0F, 7.0F, 12.0F, none),
                PartPose.m_171419_(0.0F, 18.5F, 0.0F));
        PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 19).m_171488_(-3.0F, -3.0F, -4.0F, 6.0F, 6.0F, 4.0F, none),
                PartPose.m_171419_(0.0F, 0.5F, -6.0F));
        head.m_171599_("snout", CubeListBuilder.m_171558_().m_171514_(20, 19).m_171488_(-1.5F, -1.0F, -3.0F, 3.0F, 2.0F, 3.0F, none),
                PartPose.m_171419_(0.0F, 1.5F, -4.0F));
        // The fin leans back from the top of the back.
        body.m_171599_("dorsal_fin", CubeListBuilder.m_171558_().m_171514_(38, 0).m_171488_(-0.5F, -3.0F, -1.0F, 1.0F, 3.0F, 3.0F, none),
                PartPose.m_171423_(0.0F, -3.5F, 0.0F, -0.5F, 0.0F, 0.0F));
        body.m_171599_("left_flipper", CubeListBuilder.m_171558_().m_171514_(38, 6).m_171488_(0.0F, -0.5F, -1.0F, 4.0F, 1.0F, 3.0F, none),
                PartPose.m_171423_(3.5F, 2.5F, -3.0F, 0.0F, -0.4F, 0.5F));
        body.m_171599_("right_flipper", CubeListBuilder.m_171558_().m_171514_(38, 10).m_171488_(-4.0F, -0.5F, -1.0F, 4.0F, 1.0F, 3.0F, none),
                PartPose.m_171423_(-3.5F, 2.5F, -3.0F, 0.0F, 0.4F, -0.5F));
        PartDefinition tail = body.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(0, 29).m_171488_(-2.0F, -2.0F, 0.0F, 4.0F, 4.0F, 6.0F, none),
                PartPose.m_171419_(0.0F, -0.5F, 6.0F));
        tail.m_171599_("fluke", CubeListBuilder.m_171558_().m_171514_(20, 29).m_171488_(-4.0F, -0.5F, 0.0F, 8.0F, 1.0F, 3.0F, none),
                PartPose.m_171419_(0.0F, 0.0F, 6.0F));

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The entity's pitch in degrees, turned to radians, so a diving dolphin points down.
        this.body.f_104203_ = headPitch * ((float) Math.PI / 180.0F);
        // In water a steady beat that grows with speed; stranded, a slow heavy flop.
        boolean wet = entity.m_20069_();
        float beat = wet ? 0.15F + limbSwingAmount * 0.35F : 0.5F;
        float swing = Mth.m_14089_(ageInTicks * (wet ? 0.3F : 0.15F)) * beat;
        this.tail.f_104203_ = swing;
        // The fluke lags half as much again, which makes the beat look like a wave.
        this.fluke.f_104203_ = swing * 0.5F;
        float paddle = Mth.m_14089_(ageInTicks * 0.2F) * 0.1F;
        this.leftFlipper.f_104205_ = 0.5F + paddle;
        this.rightFlipper.f_104205_ = -0.5F - paddle;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Drawing the body draws every part hung from it.
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
