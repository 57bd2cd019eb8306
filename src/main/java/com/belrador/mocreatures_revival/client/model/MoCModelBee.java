/*
 * Builds the bee as parts that all hang straight from the root, then poses and draws them one by
 * one. m_6973_ reads flight and nectar from the entity, sets wing and leg rotations, and keeps the
 * nectar flag in a field. m_7695_ receives no entity, so it reads that field to decide on the
 * pollen. Setup must therefore run for an entity before its parts are drawn, and the flag holds
 * whatever the last setup call wrote.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.ambient.MoCEntityBee;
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
 * A bee: striped abdomen with a stinger, two leg sheets and a pair of wings that flap in flight and
 * lie back along the body at rest. Pollen lumps show on the rear legs while it carries nectar.
 */
public class MoCModelBee<T extends MoCEntityBee> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "bee"), "main");

    private final ModelPart head;
    private final ModelPart thorax;
    private final ModelPart abdomen;
    private final ModelPart stinger;
    private final ModelPart frontLegs;
    private final ModelPart rearLegs;
    private final ModelPart pollen;
    private final ModelPart leftWing;
    private final ModelPart rightWing;

    /**
     * Written in m_6973_ and read in m_7695_; false until the first setup call.
     */
    private boolean nectar;

    public MoCModelBee(ModelPart root) {
        this.head = root.m_171324_("head");
        this.thorax = root.m_171324_("thorax");
        this.abdomen = root.m_171324_("abdomen");
        this.stinger = root.m_171324_("stinger");
        this.frontLegs = root.m_171324_("front_legs");
        this.rearLegs = root.m_171324_("rear_legs");
        this.pollen = root.m_171324_("pollen");
        this.leftWing = root.m_171324_("left_wing");
        this.rightWing = root.m_171324_("right_wing");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // Along z the body parts follow one another: head -4 to -2, thorax -2 to 0, abdomen 0 to 4
        // and stinger 4 to 5, all centred on y 20.
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1.0F, -1.0F, -2.0F, 2.0F, 2.0F, 2.0F, none),
                PartPose.m_171419_(0.0F, 20.0F, -2.0F));
        root.m_171599_("thorax", CubeListBuilder.m_171558_().m_171514_(0, 4).m_171488_(-1.0F, -1.0F, -2.0F, 2.0F, 2.0F, 2.0F, none),
                PartPose.m_171419_(0.0F, 20.0F, 0.0F));
        root.m_171599_("abdomen", CubeListBuilder.m_171558_().m_171514_(8, 0).m_171488_(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 4.0F, none),
                PartPose.m_171419_(0.0F, 20.0F, 0.0F));
        root.m_171599_("stinger", CubeListBuilder.m_171558_().m_171514_(8, 7).m_171488_(-0.5F, -0.5F, 0.0F, 1.0F, 1.0F, 1.0F, none),
                PartPose.m_171419_(0.0F, 20.0F, 4.0F));
        // The leg parts have zero depth, so they are flat sheets; their rest pitches, 0.3 and 0.6,
        // are the same bases m_6973_ adds the walk to.
        root.m_171599_("front_legs", CubeListBuilder.m_171558_().m_171514_(0, 8).m_171488_(-1.5F, 0.0F, 0.0F, 3.0F, 3.0F, 0.0F, none),
                PartPose.m_171423_(0.0F, 21.0F, -1.5F, 0.3F, 0.0F, 0.0F));
        root.m_171599_("rear_legs", CubeListBuilder.m_171558_().m_171514_(0, 11).m_171488_(-1.5F, 0.0F, 0.0F, 3.0F, 3.0F, 0.0F, none),
                PartPose.m_171423_(0.0F, 21.0F, -0.5F, 0.6F, 0.0F, 0.0F));
        // Two small lumps at the knees of the rear sheet, drawn only with nectar.
        root.m_171599_("pollen", CubeListBuilder.m_171558_().m_171514_(0, 14).m_171488_(-1.5F, 1.5F, -0.5F, 3.0F, 1.0F, 1.0F, none),
                PartPose.m_171423_(0.0F, 21.0F, -0.5F, 0.6F, 0.0F, 0.0F));

        // Wings hinge at the top of the thorax; the left box spans 0 to 4, the right -4 to 0.
        root.m_171599_("left_wing", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(0.0F, 0.0F, -1.0F, 4.0F, 0.0F, 3.0F, none),
                PartPose.m_171419_(0.5F, 19.0F, -1.0F));
        // The right wing mirrors the left: its box runs toward -x from a pivot at -0.5, so the two
        // hinge on either side of the centre line.
        root.m_171599_("right_wing", CubeListBuilder.m_171558_().m_171514_(0, 19).m_171488_(-4.0F, 0.0F, -1.0F, 4.0F, 0.0F, 3.0F, none),
                PartPose.m_171419_(-0.5F, 19.0F, -1.0F));

        // The UV offsets above assume a 32 by 32 texture.
        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Kept in the field because m_7695_ receives no entity.
        this.nectar = entity.hasNectar();
        if (entity.isFlying()) {
            // A fast buzz from ageInTicks, so the wings beat while hovering too.
            float flap = Mth.m_14089_(ageInTicks * 3.0F) * 0.6F;
            this.leftWing.f_104205_ = -flap;
            this.rightWing.f_104205_ = flap;
            this.leftWing.f_104204_ = -0.2F;
            this.rightWing.f_104204_ = 0.2F;
        } else {
            // Folded: swept back over the abdomen and flat.
            this.leftWing.f_104205_ = 0.0F;
            this.rightWing.f_104205_ = 0.0F;
            // A yaw of 1.2, about 69 degrees, turns each wing from pointing sideways to lying
            // along the body.
            this.leftWing.f_104204_ = -1.2F;
            this.rightWing.f_104204_ = 1.2F;
        }
        // Legs walk only on the ground; in flight they hang at their rest pitch.
        float walk = entity.isFlying() ? 0.0F : Mth.m_14089_(limbSwing * 1.5F) * 1.2F * limbSwingAmount;
        this.frontLegs.f_104203_ = 0.3F + walk;
        this.rearLegs.f_104203_ = 0.6F - walk;
        // The pollen shares the rear sheet's pivot, so copying its pitch keeps the lumps on the
        // legs as they swing.
        this.pollen.f_104203_ = this.rearLegs.f_104203_;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // With no shared parent each part is drawn by its own call, so a part added in
        // createBodyLayer also needs a call here.
        this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.thorax.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.abdomen.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.stinger.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.frontLegs.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rearLegs.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        // Skipped when the last setup call found no nectar.
        if (this.nectar) {
            this.pollen.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
        // The renderer draws bees translucent; the wings take a further 0.6 alpha so they show as
        // a haze.
        this.leftWing.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha * 0.6F);
        this.rightWing.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha * 0.6F);
    }
}
