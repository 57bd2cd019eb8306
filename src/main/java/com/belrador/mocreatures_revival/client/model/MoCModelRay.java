package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityRay;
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
 * Shared by the stingray and the manta ray: a flat body, two wings that ripple and a long tail.
 * The manta is drawn wider and longer, and a stingray that is stinging arches its tail over its
 * back.
 */
public class MoCModelRay<T extends MoCEntityRay> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "ray"), "main");

    private final ModelPart body;
    private final ModelPart leftWing;
    private final ModelPart rightWing;
    private final ModelPart tail;

    private boolean manta;

    public MoCModelRay(ModelPart root) {
        this.body = root.m_171324_("body");
        this.leftWing = root.m_171324_("left_wing");
        this.rightWing = root.m_171324_("right_wing");
        this.tail = root.m_171324_("tail");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // 20 pixels across the wings, the stingray's 1.2 hitbox.
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -1.0F, -6.0F, 8.0F, 2.0F, 12.0F, none),
                PartPose.m_171419_(0.0F, 22.5F, 0.0F));
        root.m_171599_("left_wing", CubeListBuilder.m_171558_().m_171514_(0, 14).m_171488_(0.0F, -0.5F, -5.0F, 6.0F, 1.0F, 10.0F, none),
                PartPose.m_171419_(4.0F, 22.5F, 0.0F));
        root.m_171599_("right_wing", CubeListBuilder.m_171558_().m_171514_(32, 14).m_171488_(-6.0F, -0.5F, -5.0F, 6.0F, 1.0F, 10.0F, none),
                PartPose.m_171419_(-4.0F, 22.5F, 0.0F));
        root.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(40, 0).m_171488_(-0.5F, -0.5F, 0.0F, 1.0F, 1.0F, 12.0F, none),
                PartPose.m_171419_(0.0F, 22.5F, 6.0F));

        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.manta = entity.isMantaRay();
        // A slow ripple that deepens with speed; the manta beats slower and deeper.
        float speed = this.manta ? 0.12F : 0.2F;
        float depth = (this.manta ? 0.25F : 0.15F) + limbSwingAmount * 0.3F;
        float flap = Mth.m_14089_(ageInTicks * speed) * depth;
        this.leftWing.f_104205_ = flap;
        this.rightWing.f_104205_ = -flap;

        if (entity.isPoisoning()) {
            // Arched up over the back and jabbing.
            this.tail.f_104203_ = 0.9F + Mth.m_14089_(ageInTicks * 0.8F) * 0.2F;
            this.tail.f_104204_ = 0.0F;
        } else {
            this.tail.f_104203_ = 0.0F;
            this.tail.f_104204_ = Mth.m_14089_(ageInTicks * 0.15F) * 0.15F;
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        // The manta's 2.0 hitbox against the stingray's 1.2: stretch across and along only, so it
        // stays flat and on the same level.
        if (this.manta) {
            poseStack.m_85841_(1.6F, 1.0F, 1.6F);
        }
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftWing.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightWing.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.tail.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }
}
