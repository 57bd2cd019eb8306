/*
 * Builds and animates a cockroach model. createBodyLayer defines eight flat parts on a 32 by 32
 * texture, and the constructor looks each one up by the same name. m_6973_ poses the parts every
 * frame and records whether the entity is flying. m_7695_ always draws six parts and draws the two
 * wings only when that recorded flag is set, so the animation call must come before drawing for
 * the wing check to match the current entity.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.ambient.MoCEntityRoach;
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
 * A cockroach: a flat body whose back texture doubles as the closed wing covers, long antennae and
 * three leg sheets. Open wings are drawn only during its short flights.
 */
public class MoCModelRoach<T extends MoCEntityRoach> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "roach"), "main");

    private final ModelPart head;
    private final ModelPart antennae;
    private final ModelPart body;
    private final ModelPart frontLegs;
    private final ModelPart midLegs;
    private final ModelPart rearLegs;
    private final ModelPart leftWing;
    private final ModelPart rightWing;

    /**
     * Written in m_6973_ and read in m_7695_, so the wings follow the entity posed last. It is
     * false until the first posing.
     */
    private boolean flying;

    /**
     * Every name looked up here must match a part added in createBodyLayer.
     */
    public MoCModelRoach(ModelPart root) {
        this.head = root.m_171324_("head");
        this.antennae = root.m_171324_("antennae");
        this.body = root.m_171324_("body");
        this.frontLegs = root.m_171324_("front_legs");
        this.midLegs = root.m_171324_("mid_legs");
        this.rearLegs = root.m_171324_("rear_legs");
        this.leftWing = root.m_171324_("left_wing");
        this.rightWing = root.m_171324_("right_wing");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // Zero inflation, so each box is drawn at exactly its given size.
        CubeDeformation none = CubeDeformation.f_171458_;

        // About 4 by 9 pixels and low; with the renderer's 0.7 it fits the 0.3 hitbox.
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1.0F, -1.0F, -2.0F, 2.0F, 1.5F, 2.0F, none),
                PartPose.m_171419_(0.0F, 22.5F, -3.0F));
        // The antennae are a sheet with zero height, 4 wide and 3 long. The -0.3 rest pitch is
        // only a starting value, since m_6973_ overwrites it every frame with -0.3 plus a small
        // bob.
        root.m_171599_("antennae", CubeListBuilder.m_171558_().m_171514_(0, 4).m_171488_(-2.0F, 0.0F, -3.0F, 4.0F, 0.0F, 3.0F, none),
                PartPose.m_171423_(0.0F, 22.0F, -5.0F, -0.3F, 0.0F, 0.0F));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(8, 0).m_171488_(-2.0F, -1.0F, 0.0F, 4.0F, 1.5F, 7.0F, none),
                PartPose.m_171419_(0.0F, 22.5F, -3.0F));
        // The three leg pairs are sheets with zero depth. The -0.4 and 0.4 rest pitches splay the
        // front and rear pairs apart, and m_6973_ adds its swing to these same values.
        root.m_171599_("front_legs", CubeListBuilder.m_171558_().m_171514_(0, 9).m_171488_(-3.0F, 0.0F, 0.0F, 6.0F, 1.0F, 0.0F, none),
                PartPose.m_171423_(0.0F, 23.0F, -2.0F, -0.4F, 0.0F, 0.0F));
        root.m_171599_("mid_legs", CubeListBuilder.m_171558_().m_171514_(0, 10).m_171488_(-3.0F, 0.0F, 0.0F, 6.0F, 1.0F, 0.0F, none),
                PartPose.m_171419_(0.0F, 23.0F, 0.0F));
        root.m_171599_("rear_legs", CubeListBuilder.m_171558_().m_171514_(0, 11).m_171488_(-3.0F, 0.0F, 0.0F, 6.0F, 1.0F, 0.0F, none),
                PartPose.m_171423_(0.0F, 23.0F, 2.0F, 0.4F, 0.0F, 0.0F));
        // The wings are 5 by 4 sheets yawed 0.3 outward from the body. m_6973_ sets only their
        // roll, so this yaw stays.
        root.m_171599_("left_wing", CubeListBuilder.m_171558_().m_171514_(0, 12).m_171488_(0.0F, 0.0F, -1.0F, 5.0F, 0.0F, 4.0F, none),
                PartPose.m_171423_(0.5F, 21.5F, -1.5F, 0.0F, -0.3F, 0.0F));
        root.m_171599_("right_wing", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-5.0F, 0.0F, -1.0F, 5.0F, 0.0F, 4.0F, none),
                PartPose.m_171423_(-0.5F, 21.5F, -1.5F, 0.0F, 0.3F, 0.0F));

        // The UV offsets above, up to v 16 plus the wing's 4, must fit inside this 32 by 32
        // texture.
        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.flying = entity.isFlying();
        // While flying, flap runs between -0.6 and 0.6 radians. At ageInTicks 0, cos 0 is 1, so
        // flap is 0.6, giving the left wing a roll of -0.6 and the right a roll of 0.6. On the
        // ground it is 0.
        float flap = this.flying ? Mth.m_14089_(ageInTicks * 3.0F) * 0.6F : 0.0F;
        // The opposite signs mirror the two wings about the body's centre line.
        this.leftWing.f_104205_ = -flap;
        this.rightWing.f_104205_ = flap;
        // Roaches scurry: a quick, short swing with the middle pair in counter-step.
        float outer = Mth.m_14089_(limbSwing * 2.0F) * 1.0F * limbSwingAmount;
        // Take limbSwingAmount 0.5 and limbSwing 0: outer is 0.5, so the front legs are at 0.1,
        // the middle at -0.5 and the rear at 0.9. When the amount is 0, the legs return to the
        // poses from createBodyLayer.
        this.frontLegs.f_104203_ = -0.4F + outer;
        this.midLegs.f_104203_ = -outer;
        this.rearLegs.f_104203_ = 0.4F + outer;
        // A slow bob of ±0.1 around the -0.3 rest pitch.
        this.antennae.f_104203_ = -0.3F + Mth.m_14089_(ageInTicks * 0.3F) * 0.1F;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.antennae.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.frontLegs.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.midLegs.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rearLegs.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        // When the roach is not flying, the wings are skipped and the body's back texture stands
        // in for the closed covers.
        if (this.flying) {
            this.leftWing.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            this.rightWing.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
