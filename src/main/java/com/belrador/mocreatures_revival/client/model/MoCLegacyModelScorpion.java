/*
 * Builds and animates a simple scorpion model from seven root-level parts plus a sting nested
 * under the tail. createBodyLayer defines the boxes and rest poses on a 64 by 64 texture, and the
 * constructor looks the parts up by the same names. Setup turns the tail, claws and leg sheets
 * from the two public flags and the limb-swing inputs. The draw method passes the same light,
 * overlay and colour to each root part. The flags are plain fields, so the pose follows whatever
 * was last written to them before setup.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.hostile.MoCEntityScorpion;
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
 * The older, blockier scorpion: one body box, a two-piece tail, two claws and a leg sheet per
 * side. The renderer sets attacking and isSwinging before each draw.
 */
public class MoCLegacyModelScorpion<T extends MoCEntityScorpion> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "legacy_scorpion"), "main");

    public boolean attacking;
    public boolean isSwinging;

    /**
     * Every name looked up in the constructor must match one given in createBodyLayer; sting is
     * found under tail rather than the root because the layer adds it as a child of tail.
     */
    private final ModelPart body, head, tail, sting, leftClaw, rightClaw, leftLegs, rightLegs;

    public MoCLegacyModelScorpion(ModelPart root) {
        this.body = root.m_171324_("body");
        this.head = root.m_171324_("head");
        this.tail = root.m_171324_("tail");
        this.sting = this.tail.m_171324_("sting");
        this.leftClaw = root.m_171324_("left_claw");
        this.rightClaw = root.m_171324_("right_claw");
        this.leftLegs = root.m_171324_("left_legs");
        this.rightLegs = root.m_171324_("right_legs");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // The body is 8 wide, 4 high and 12 long around its pivot at z 0, so its front face is at
        // z -6, where the head's pivot sits.
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -2.0F, -6.0F, 8.0F, 4.0F, 12.0F, none),
                PartPose.m_171419_(0.0F, 20.0F, 0.0F));
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-3.0F, -2.0F, -4.0F, 6.0F, 3.0F, 4.0F, none),
                PartPose.m_171419_(0.0F, 20.0F, -6.0F));
        // The tail stands straight up behind the body and the sting leans forward over it.
        PartDefinition tail = root.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(20, 16).m_171488_(-1.5F, -12.0F, -1.5F, 3.0F, 12.0F, 3.0F, none),
                PartPose.m_171419_(0.0F, 19.0F, 6.0F));
        // The sting's pivot at y -12 is the top end of the tail box, which spans -12 to 0 above
        // the tail's pivot, so the sting moves with the tail when setup tips it.
        tail.m_171599_("sting", CubeListBuilder.m_171558_().m_171514_(32, 16).m_171488_(-1.0F, -1.0F, -5.0F, 2.0F, 2.0F, 5.0F, none),
                PartPose.m_171419_(0.0F, -12.0F, 0.0F));
        // Both claws share one texture offset and box; only the side of the pivot and the sign of
        // the turn differ, so they mirror each other.
        root.m_171599_("left_claw", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171488_(-1.5F, -1.0F, -9.0F, 3.0F, 2.0F, 9.0F, none),
                PartPose.m_171423_(4.0F, 20.0F, -5.0F, 0.0F, -0.4F, 0.0F));
        root.m_171599_("right_claw", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171488_(-1.5F, -1.0F, -9.0F, 3.0F, 2.0F, 9.0F, none),
                PartPose.m_171423_(-4.0F, 20.0F, -5.0F, 0.0F, 0.4F, 0.0F));
        // Flat sheets; the texture draws the four legs on each.
        root.m_171599_("left_legs", CubeListBuilder.m_171558_().m_171514_(24, 32).m_171488_(0.0F, 0.0F, -4.0F, 8.0F, 0.0F, 8.0F, none),
                PartPose.m_171423_(4.0F, 20.0F, 0.0F, 0.0F, 0.0F, 0.5F));
        // The right sheet spans x -8 to 0 and the left one 0 to 8, so each reaches outward from
        // its pivot at x -4 or 4.
        root.m_171599_("right_legs", CubeListBuilder.m_171558_().m_171514_(24, 40).m_171488_(-8.0F, 0.0F, -4.0F, 8.0F, 0.0F, 8.0F, none),
                PartPose.m_171423_(-4.0F, 20.0F, 0.0F, 0.0F, 0.0F, -0.5F));

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Attacking tips the whole tail forward so the sting comes down in front.
        this.tail.f_104203_ = this.attacking ? 0.9F : 0.0F;
        // Swinging claws snap in and out fast; otherwise they stay spread.
        float snap = this.isSwinging ? Math.abs(Mth.m_14089_(ageInTicks * 0.8F)) * 0.5F : 0.0F;
        // With isSwinging false, snap is 0 and the claws sit at -0.4 and 0.4, the values the layer
        // gives them; since snap is never negative, a swing turns both toward the middle by the
        // same amount.
        this.leftClaw.f_104204_ = -0.4F + snap;
        this.rightClaw.f_104204_ = 0.4F - snap;
        // The leg sheets rock against each other while walking.
        float rock = Mth.m_14089_(limbSwing * 1.3F) * 0.3F * limbSwingAmount;
        // When limbSwingAmount is 0, rock is 0 whatever limbSwing is, so an idle scorpion holds
        // both sheets at the same angle.
        this.leftLegs.f_104203_ = rock;
        this.rightLegs.f_104203_ = -rock;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        // The sting is not drawn separately because it is a child of the tail part.
        this.tail.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftClaw.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightClaw.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftLegs.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightLegs.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
