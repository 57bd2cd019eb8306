/*
 * Builds and animates the shared scorpion mesh: body and head at the root, and a tail chain of
 * three segments ending in the sting. Saddle and babies sit under the body, two arms each carry a
 * pincer, and there are four legs per side. Setup reads the entity directly for saddle and babies
 * visibility, the tail swing, mouthCounter and armCounter, together with the limb-swing inputs.
 * LEGS sizes both leg arrays and drives the loops in the constructor, layer, setup and draw, so
 * the part names left_leg0 to left_leg3 and right_leg0 to right_leg3 stay in step.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.hostile.MoCEntityScorpion;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * Scorpion mesh and animation: a low body, a four-segment tail curled over the back, two claws,
 * mandibles and four legs a side. Subclasses only give the layer.
 */
public abstract class MoCModelAbstractScorpion<T extends MoCEntityScorpion> extends EntityModel<T> {
    private static final int LEGS = 4;

    private final ModelPart body, head, leftMandible, rightMandible;
    private final ModelPart tail1, tail2, tail3, sting, saddle, babies;
    private final ModelPart leftArm, rightArm, leftPincer, rightPincer;
    private final ModelPart[] leftLegs = new ModelPart[LEGS];
    private final ModelPart[] rightLegs = new ModelPart[LEGS];

    /**
     * The tail is found one link at a time, tail2 under tail1 and so on. Both pincers share the
     * name "pincer" but are looked up under different arms.
     */
    protected MoCModelAbstractScorpion(ModelPart root) {
        this.body = root.m_171324_("body");
        this.head = root.m_171324_("head");
        this.leftMandible = this.head.m_171324_("left_mandible");
        this.rightMandible = this.head.m_171324_("right_mandible");
        this.tail1 = this.body.m_171324_("tail1");
        this.tail2 = this.tail1.m_171324_("tail2");
        this.tail3 = this.tail2.m_171324_("tail3");
        this.sting = this.tail3.m_171324_("sting");
        this.saddle = this.body.m_171324_("saddle");
        this.babies = this.body.m_171324_("babies");
        this.leftArm = root.m_171324_("left_arm");
        this.rightArm = root.m_171324_("right_arm");
        this.leftPincer = this.leftArm.m_171324_("pincer");
        this.rightPincer = this.rightArm.m_171324_("pincer");
        for (int i = 0; i < LEGS; i++) {
            this.leftLegs[i] = root.m_171324_("left_leg" + i);
            this.rightLegs[i] = root.m_171324_("right_leg" + i);
        }
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // With the legs spread it covers about 22 pixels, the 1.4 hitbox width.
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -2.5F, -6.0F, 8.0F, 5.0F, 12.0F, none),
                PartPose.m_171419_(0.0F, 19.0F, 0.0F));
        // Saddle and babies both sit on the body's top face at y -2.5, one ahead of the other, and
        // setup shows or hides them from entity state.
        body.m_171599_("saddle", CubeListBuilder.m_171558_().m_171514_(0, 40).m_171488_(-4.5F, -1.0F, -3.0F, 9.0F, 1.0F, 6.0F, none),
                PartPose.m_171419_(0.0F, -2.5F, -1.0F));
        body.m_171599_("babies", CubeListBuilder.m_171558_().m_171514_(30, 40).m_171488_(-3.0F, -2.0F, -2.0F, 6.0F, 2.0F, 4.0F, none),
                PartPose.m_171419_(0.0F, -2.5F, 2.0F));
        // Each segment's pivot is at z 6 of its parent, the far end of the parent's 6-long box, so
        // the angles set in setup add up along the chain.
        PartDefinition tail1 = body.m_171599_("tail1", CubeListBuilder.m_171558_().m_171514_(0, 17).m_171488_(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 6.0F, none),
                PartPose.m_171419_(0.0F, -1.0F, 6.0F));
        PartDefinition tail2 = tail1.m_171599_("tail2", CubeListBuilder.m_171558_().m_171514_(18, 17).m_171488_(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 6.0F, none),
                PartPose.m_171419_(0.0F, 0.0F, 6.0F));
        PartDefinition tail3 = tail2.m_171599_("tail3", CubeListBuilder.m_171558_().m_171514_(36, 17).m_171488_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 5.0F, none),
                PartPose.m_171419_(0.0F, 0.0F, 6.0F));
        tail3.m_171599_("sting", CubeListBuilder.m_171558_().m_171514_(50, 17).m_171488_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 3.0F, none),
                PartPose.m_171419_(0.0F, 0.0F, 5.0F));

        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 26).m_171488_(-3.0F, -2.0F, -4.0F, 6.0F, 4.0F, 4.0F, none),
                PartPose.m_171419_(0.0F, 19.0F, -6.0F));
        head.m_171599_("left_mandible", CubeListBuilder.m_171558_().m_171514_(20, 26).m_171488_(-0.5F, 0.0F, -2.0F, 1.0F, 1.0F, 2.0F, none),
                PartPose.m_171419_(1.0F, 1.0F, -4.0F));
        head.m_171599_("right_mandible", CubeListBuilder.m_171558_().m_171514_(26, 26).m_171488_(-0.5F, 0.0F, -2.0F, 1.0F, 1.0F, 2.0F, none),
                PartPose.m_171419_(-1.0F, 1.0F, -4.0F));

        // Each arm reaches forward and out; the pincer hangs from its tip.
        PartDefinition leftArm = root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-1.0F, -1.0F, -7.0F, 2.0F, 2.0F, 7.0F, none),
                PartPose.m_171423_(4.0F, 19.0F, -5.0F, 0.0F, -0.5F, 0.0F));
        leftArm.m_171599_("pincer", CubeListBuilder.m_171558_().m_171514_(20, 48).m_171488_(-1.5F, -1.5F, -4.0F, 3.0F, 3.0F, 4.0F, none),
                PartPose.m_171419_(0.0F, 0.0F, -7.0F));
        PartDefinition rightArm = root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-1.0F, -1.0F, -7.0F, 2.0F, 2.0F, 7.0F, none),
                PartPose.m_171423_(-4.0F, 19.0F, -5.0F, 0.0F, 0.5F, 0.0F));
        rightArm.m_171599_("pincer", CubeListBuilder.m_171558_().m_171514_(20, 48).m_171488_(-1.5F, -1.5F, -4.0F, 3.0F, 3.0F, 4.0F, none),
                PartPose.m_171419_(0.0F, 0.0F, -7.0F));

        // Legs slope down from the body's sides; a 0.6 roll puts the tips on the ground.
        for (int i = 0; i < LEGS; i++) {
            // z comes out as -3, -1, 1 and 3 for i from 0 to 3, spacing the legs 2 apart along the
            // body's 12-long side.
            float z = -3.0F + i * 2.0F;
            root.m_171599_("left_leg" + i, CubeListBuilder.m_171558_().m_171514_(36, 0).m_171488_(0.0F, -0.5F, -0.5F, 9.0F, 1.0F, 1.0F, none),
                    PartPose.m_171423_(4.0F, 19.0F, z, 0.0F, 0.0F, 0.6F));
            // The right leg's box spans x -9 to 0, mirroring the left one's 0 to 9, with the
            // opposite roll.
            root.m_171599_("right_leg" + i, CubeListBuilder.m_171558_().m_171514_(36, 2).m_171488_(-9.0F, -0.5F, -0.5F, 9.0F, 1.0F, 1.0F, none),
                    PartPose.m_171423_(-4.0F, 19.0F, z, 0.0F, 0.0F, -0.6F));
        }

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Visibility is read from the entity on every setup, so removing a saddle hides it on the
        // next frame.
        this.saddle.f_104207_ = entity.getIsSaddled();
        this.babies.f_104207_ = entity.getHasBabies();

        // Curled over the back at rest; during the tail swing every joint bends further, which
        // brings the sting forward over the head.
        float curl = entity.swingingTail() ? 1.2F : 0.85F;
        // All four joints get the same angle. Because each is a child of the one before, the
        // sting's bend relative to the body is four times that value: 3.4 at rest and 4.8 during
        // the swing.
        this.tail1.f_104203_ = curl;
        this.tail2.f_104203_ = curl;
        this.tail3.f_104203_ = curl;
        this.sting.f_104203_ = curl;

        // The mouth runs 50 ticks: the mandibles open and close 3 times in that span.
        float mouth = entity.mouthCounter > 0 ? Math.abs(Mth.m_14031_(entity.mouthCounter * 0.2F)) * 0.5F : 0.0F;
        // Only a mouthCounter above 0 moves the mandibles; the abs keeps mouth non-negative, so
        // each mandible turns only to its own side.
        this.leftMandible.f_104204_ = -mouth;
        this.rightMandible.f_104204_ = mouth;

        // The arm swing lasts 24 ticks; the claws sweep in and out once.
        float pinch = entity.armCounter > 0 ? Mth.m_14031_(entity.armCounter / 24.0F * (float) Math.PI) * 0.6F : 0.0F;
        // An armCounter of 12 puts the argument at 12/24 of π, half of π. At 0 or below, pinch is
        // 0 and the arms rest at -0.5 and 0.5, as laid out in the layer.
        this.leftArm.f_104204_ = -0.5F + pinch;
        this.rightArm.f_104204_ = 0.5F - pinch;
        this.leftPincer.f_104204_ = pinch;
        this.rightPincer.f_104204_ = -pinch;

        // Neighbouring legs step a quarter cycle apart, and the two sides run opposite.
        for (int i = 0; i < LEGS; i++) {
            // Leg i adds i times half π to the phase, giving offsets of 0, π/2, π and 3π/2; with
            // limbSwingAmount 0, every step is 0.
            float step = Mth.m_14089_(limbSwing * 1.3F + i * (float) Math.PI * 0.5F) * 0.4F * limbSwingAmount;
            this.leftLegs[i].f_104204_ = step;
            this.rightLegs[i].f_104204_ = step;
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Saddle, babies, the tail chain, mandibles and pincers are not listed because each is a
        // child of body, head or an arm.
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftArm.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightArm.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        // The legs are root-level parts, so each must be drawn here in the loop.
        for (int i = 0; i < LEGS; i++) {
            this.leftLegs[i].m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            this.rightLegs[i].m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
