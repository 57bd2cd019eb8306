package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.ambient.MoCEntityButterfly;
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
 * A butterfly (moths share it): a thin body with antennae and two broad wings. The species only
 * changes the texture, which the renderer takes from the entity, so the model ignores the type.
 */
public class MoCModelButterfly<T extends MoCEntityButterfly> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "butterfly"), "main");

    private final ModelPart body;
    private final ModelPart antennae;
    private final ModelPart leftWing;
    private final ModelPart rightWing;

    public MoCModelButterfly(ModelPart root) {
        this.body = root.m_171324_("body");
        this.antennae = root.m_171324_("antennae");
        this.leftWing = root.m_171324_("left_wing");
        this.rightWing = root.m_171324_("right_wing");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-0.5F, -0.5F, -3.0F, 1.0F, 1.0F, 6.0F, none),
                PartPose.m_171419_(0.0F, 22.5F, 0.0F));
        root.m_171599_("antennae", CubeListBuilder.m_171558_().m_171514_(0, 7).m_171488_(-1.0F, 0.0F, -3.0F, 2.0F, 0.0F, 3.0F, none),
                PartPose.m_171423_(0.0F, 22.0F, -3.0F, -0.6F, 0.0F, 0.0F));
        // Each wing is 4 wide by 7 long, so spread flat they span the 0.5 hitbox.
        root.m_171599_("left_wing", CubeListBuilder.m_171558_().m_171514_(0, 10).m_171488_(0.0F, 0.0F, -3.5F, 4.0F, 0.0F, 7.0F, none),
                PartPose.m_171419_(0.5F, 22.0F, 0.0F));
        root.m_171599_("right_wing", CubeListBuilder.m_171558_().m_171514_(0, 17).m_171488_(-4.0F, 0.0F, -3.5F, 4.0F, 0.0F, 7.0F, none),
                PartPose.m_171419_(-0.5F, 22.0F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        float lift;
        if (entity.isFlying()) {
            // A slow, deep beat centred a little above flat, so the wings rise higher than they
            // dip.
            lift = 0.3F + Mth.m_14089_(ageInTicks * 1.2F) * 0.8F;
        } else {
            // At rest the wings close upright over the back and open a little now and then.
            lift = 1.3F + Mth.m_14089_(ageInTicks * 0.1F) * 0.15F;
        }
        // Negative on the left and positive on the right both raise the wing tips.
        this.leftWing.f_104205_ = -lift;
        this.rightWing.f_104205_ = lift;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.antennae.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftWing.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightWing.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
