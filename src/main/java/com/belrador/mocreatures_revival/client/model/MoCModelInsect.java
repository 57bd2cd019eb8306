/*
 * Builds and animates a small insect model for MoCEntityInsect. createBodyLayer defines eleven
 * named parts on a 32 by 32 texture, and the constructor fetches those same parts by name. m_6973_
 * poses the wings and legs from the entity's state, and m_7695_ draws them. The flying field is
 * the only state the two instance methods share, so m_6973_ has to run before m_7695_ for the
 * drawn wing set to match the entity; until it first runs, flying is false and the folded wings
 * are drawn.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.ambient.MoCEntityInsect;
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

public class MoCModelInsect<T extends MoCEntityInsect> extends EntityModel<T> {
    /**
     * Pairs the namespace mo_creatures_revival and path insect with layer main; the ModelPart
     * handed to the constructor must hold the parts createBodyLayer defines.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "insect"), "main");

    private final ModelPart head;
    private final ModelPart antenna;
    private final ModelPart thorax;
    private final ModelPart abdomen;
    private final ModelPart tail;
    private final ModelPart frontLegs;
    private final ModelPart midLegs;
    private final ModelPart rearLegs;
    private final ModelPart leftWing;
    private final ModelPart rightWing;
    private final ModelPart foldedWings;
    /**
     * Written only by m_6973_ and read only by m_7695_ to choose between the spread wings and
     * foldedWings; it can be true while entity.isFlying() is false.
     */
    private boolean flying;

    /**
     * Each string must match a part name given in createBodyLayer, so renaming a part on one side
     * alone breaks its lookup.
     */
    public MoCModelInsect(ModelPart modelPart) {
        this.head = modelPart.m_171324_("head");
        this.antenna = modelPart.m_171324_("antenna");
        this.thorax = modelPart.m_171324_("thorax");
        this.abdomen = modelPart.m_171324_("abdomen");
        this.tail = modelPart.m_171324_("tail");
        this.frontLegs = modelPart.m_171324_("front_legs");
        this.midLegs = modelPart.m_171324_("mid_legs");
        this.rearLegs = modelPart.m_171324_("rear_legs");
        this.leftWing = modelPart.m_171324_("left_wing");
        this.rightWing = modelPart.m_171324_("right_wing");
        this.foldedWings = modelPart.m_171324_("folded_wings");
    }

    /**
     * Every part is added directly to the root, so each is posed on its own, and the head, legs
     * and wings must each be shifted separately if the body layout changes.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        CubeDeformation cubedeformation = CubeDeformation.f_171458_;
        partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 4).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 1.0F, 2.0F, cubedeformation), PartPose.m_171423_(0.0F, 21.5F, -2.0F, -2.171231F, 0.0F, 0.0F));
        partdefinition.m_171599_("antenna", CubeListBuilder.m_171558_().m_171514_(0, 7).m_171488_(-1.0F, 0.0F, 0.0F, 2.0F, 1.0F, 0.0F, cubedeformation), PartPose.m_171423_(0.0F, 21.3F, -3.0F, -1.665602F, 0.0F, 0.0F));
        partdefinition.m_171599_("thorax", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 2.0F, 2.0F, cubedeformation), PartPose.m_171419_(0.0F, 20.5F, -1.0F));
        partdefinition.m_171599_("abdomen", CubeListBuilder.m_171558_().m_171514_(8, 0).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F, cubedeformation), PartPose.m_171423_(0.0F, 21.5F, 0.0F, 1.427659F, 0.0F, 0.0F));
        partdefinition.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(10, 2).m_171488_(-0.5F, 0.0F, -1.0F, 1.0F, 1.0F, 1.0F, cubedeformation), PartPose.m_171423_(0.5F, 21.2F, 1.5F, 1.427659F, 0.0F, 0.0F));

        // The first rotation value of each leg part is the rest angle that m_6973_ adds its swing
        // to, so changing it here without also changing 0.1487144, 0.5948578 or 1.070744 there
        // makes that leg jump once animated.
        partdefinition.m_171599_("front_legs", CubeListBuilder.m_171558_().m_171514_(0, 7).m_171488_(-1.0F, 0.0F, 0.0F, 2.0F, 2.0F, 0.0F, cubedeformation), PartPose.m_171423_(0.0F, 22.5F, -1.8F, 0.1487144F, 0.0F, 0.0F));
        partdefinition.m_171599_("mid_legs", CubeListBuilder.m_171558_().m_171514_(0, 9).m_171488_(-1.0F, 0.0F, 0.0F, 2.0F, 2.0F, 0.0F, cubedeformation), PartPose.m_171423_(0.0F, 22.5F, -1.2F, 0.5948578F, 0.0F, 0.0F));
        partdefinition.m_171599_("rear_legs", CubeListBuilder.m_171558_().m_171514_(0, 11).m_171488_(-1.5F, 0.0F, 0.0F, 3.0F, 3.0F, 0.0F, cubedeformation), PartPose.m_171423_(0.0F, 22.5F, -0.4F, 1.070744F, 0.0F, 0.0F));

        // The two wings differ only in the sign of their third rotation value, which makes them
        // mirror images.
        partdefinition.m_171599_("left_wing", CubeListBuilder.m_171558_().m_171514_(4, 4).m_171488_(-1.0F, 0.0F, 0.5F, 2.0F, 0.0F, 5.0F, cubedeformation), PartPose.m_171423_(0.0F, 20.4F, -1.0F, 0.0F, 1.047198F, 0.0F));
        partdefinition.m_171599_("right_wing", CubeListBuilder.m_171558_().m_171514_(4, 4).m_171488_(-1.0F, 0.0F, 0.5F, 2.0F, 0.0F, 5.0F, cubedeformation), PartPose.m_171423_(0.0F, 20.4F, -1.0F, 0.0F, -1.047198F, 0.0F));
        partdefinition.m_171599_("folded_wings", CubeListBuilder.m_171558_().m_171514_(4, 4).m_171488_(-1.0F, 0.0F, 0.0F, 2.0F, 0.0F, 5.0F, cubedeformation), PartPose.m_171423_(0.0F, 20.5F, -2.0F, 0.0872665F, 0.0F, 0.0F));

        return LayerDefinition.m_171565_(meshdefinition, 32, 32);
    }

    @Override
    public void m_6973_(T entity, float walkPos, float walkSpeed, float ageInTicks, float netHeadYaw, float headPitch) {
        // Also counts as flying when the f_82480_ component of m_20184_() is below -0.1, for
        // example -0.3; the spread wings are then drawn but flap at the slower rate chosen below.
        this.flying = entity.isFlying() || entity.m_20184_().f_82480_ < -0.1D;
        // The rate depends on isFlying, not on flying: at ageInTicks 10 the argument is 30 in the
        // air and 9 otherwise, and the result is scaled by 0.7 and given to the two wings with
        // opposite signs.
        float wingFlap = Mth.m_14089_(ageInTicks * (entity.isFlying() ? 3.0F : 0.9F)) * 0.7F;
        this.rightWing.f_104205_ = wingFlap;
        this.leftWing.f_104205_ = -wingFlap;

        float frontLegSwing;
        float midLegSwing;

        // In flight every leg pair gets the same steady offset of walkSpeed times 1.5, so a
        // walkSpeed of 0.2 gives 0.3. On the ground the front argument is the mid argument plus
        // 3.1415927, both scaled by twice walkSpeed, so a walkSpeed of 0 leaves the legs at rest.
        if (this.flying) {
            frontLegSwing = midLegSwing = walkSpeed * 1.5F;
        } else {
            frontLegSwing = Mth.m_14089_(walkPos * 1.5F + 3.1415927F) * 2.0F * walkSpeed;
            midLegSwing = Mth.m_14089_(walkPos * 1.5F) * 2.0F * walkSpeed;
        }

        // Rest angles repeated from createBodyLayer plus the swing; the rear legs reuse
        // frontLegSwing, so they always move with the front pair.
        this.frontLegs.f_104203_ = 0.1487144F + frontLegSwing;
        this.midLegs.f_104203_ = 0.5948578F + midLegSwing;
        this.rearLegs.f_104203_ = 1.070744F + frontLegSwing;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The body and legs are always drawn with the caller's color and alpha.
        this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.antenna.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.thorax.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.abdomen.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.tail.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.frontLegs.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.midLegs.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rearLegs.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);

        // Exactly one wing set is drawn. The spread wings ignore the caller's color and alpha and
        // use a fixed 0.8 grey at 0.65 alpha, while foldedWings uses the passed values.
        if (this.flying) {
            this.leftWing.m_104306_(poseStack, buffer, packedLight, packedOverlay, 0.8F, 0.8F, 0.8F, 0.65F);
            this.rightWing.m_104306_(poseStack, buffer, packedLight, packedOverlay, 0.8F, 0.8F, 0.8F, 0.65F);
        } else {
            this.foldedWings.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
