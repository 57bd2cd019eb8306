/*
 * Defines one mesh shared by every big-cat model: head and body at the root, carrying the jaw,
 * mane, teeth, collar, tail, stinger, wings, saddle and chest as children, plus four root-level
 * legs. Subclasses copy entity state into the public fields before setup. Setup then turns
 * visibility, head, legs, tail and wings from those fields. The draw method scales alpha through
 * updateGhostTransparency before passing it to the six root-level parts. The fields persist
 * between frames, so a flag nobody rewrites keeps its last value.
 */
package com.belrador.mocreatures_revival.client.model;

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
import net.minecraft.world.entity.Mob;

/**
 * Shared big-cat mesh. Subclasses fill the flags below in m_6839_; setup and drawing only read
 * them, so the mane, teeth, wings, stinger, saddle and chest show or hide by flag.
 */
public abstract class MoCModelAbstractBigCat<T extends Mob> extends EntityModel<T> {
    /**
     * Converts degrees to radians; a netHeadYaw of 90 becomes about 1.571.
     */
    private static final float DEG = (float) (Math.PI / 180.0);

    // Written by the subclass before each setup call.
    public T bigcat;
    /**
     * Only compared against zero: any positive count opens the jaw to 0.6, and zero or less keeps
     * it shut.
     */
    public int openMouthCounter;
    public boolean isFlyer, isSaddled, flapwings, onAir, floating, isRidden, hasMane, isTamed,
            isSitting, movingTail, hasSaberTeeth, hasChest, hasStinger, isGhost, isMovingVertically, poisoning;

    private final ModelPart body, head, jaw, mane, teeth, collar;
    private final ModelPart tail, stinger, leftWing, rightWing, saddle, chest;
    private final ModelPart frontLeftLeg, frontRightLeg, backLeftLeg, backRightLeg;

    /**
     * Names must match createBodyLayer. Jaw, mane, teeth and collar are looked up under head;
     * tail, wings, saddle and chest under body; and stinger under tail.
     */
    protected MoCModelAbstractBigCat(ModelPart root) {
        this.body = root.m_171324_("body");
        this.head = root.m_171324_("head");
        this.jaw = this.head.m_171324_("jaw");
        this.mane = this.head.m_171324_("mane");
        this.teeth = this.head.m_171324_("teeth");
        this.collar = this.head.m_171324_("collar");
        this.tail = this.body.m_171324_("tail");
        this.stinger = this.tail.m_171324_("stinger");
        this.leftWing = this.body.m_171324_("left_wing");
        this.rightWing = this.body.m_171324_("right_wing");
        this.saddle = this.body.m_171324_("saddle");
        this.chest = this.body.m_171324_("chest");
        this.frontLeftLeg = root.m_171324_("front_left_leg");
        this.frontRightLeg = root.m_171324_("front_right_leg");
        this.backLeftLeg = root.m_171324_("back_left_leg");
        this.backRightLeg = root.m_171324_("back_right_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // About 20 pixels tall and 31 long, close to the 1.25 x 1.275 lion hitbox.
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-5.0F, -5.0F, -12.0F, 10.0F, 10.0F, 24.0F, none),
                PartPose.m_171419_(0.0F, 11.0F, 0.0F));
        // The head's pivot at z -12 is the body's front face, since the body box runs from z -12
        // to 12 around its pivot at z 0.
        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(68, 0).m_171488_(-4.0F, -5.0F, -7.0F, 8.0F, 7.0F, 7.0F, none),
                PartPose.m_171419_(0.0F, 9.0F, -12.0F));
        // The jaw's pivot sits 2 below the head's pivot at the top edge of its own box, so setup's
        // 0.6 turns it about that edge.
        head.m_171599_("jaw", CubeListBuilder.m_171558_().m_171514_(98, 0).m_171488_(-3.0F, 0.0F, -7.0F, 6.0F, 2.0F, 7.0F, none),
                PartPose.m_171419_(0.0F, 2.0F, 0.0F));
        head.m_171599_("mane", CubeListBuilder.m_171558_().m_171514_(68, 15).m_171488_(-6.0F, -7.0F, -1.0F, 12.0F, 12.0F, 3.0F, none),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // Two fangs hanging past the jaw.
        head.m_171599_("teeth", CubeListBuilder.m_171558_().m_171514_(98, 9).m_171488_(1.5F, 2.0F, -6.5F, 1.0F, 4.0F, 1.0F, none)
                .m_171514_(102, 9).m_171488_(-2.5F, 2.0F, -6.5F, 1.0F, 4.0F, 1.0F, none), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        head.m_171599_("collar", CubeListBuilder.m_171558_().m_171514_(98, 14).m_171488_(-4.5F, 1.0F, -1.5F, 9.0F, 2.0F, 2.0F, none),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // The tail's pivot at z 12 is the body's rear face, and the stinger's pivot at z 14 is the
        // far end of the 14-long tail box, so the stinger follows every tail angle.
        PartDefinition tail = body.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(16, 34).m_171488_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 14.0F, none),
                PartPose.m_171419_(0.0F, -3.0F, 12.0F));
        tail.m_171599_("stinger", CubeListBuilder.m_171558_().m_171514_(48, 34).m_171488_(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 4.0F, none),
                PartPose.m_171419_(0.0F, 0.0F, 14.0F));
        // Flat sheets from the shoulders; setup folds them back along the body or spreads them.
        body.m_171599_("left_wing", CubeListBuilder.m_171558_().m_171514_(0, 50).m_171488_(0.0F, -0.5F, 0.0F, 18.0F, 1.0F, 12.0F, none),
                PartPose.m_171419_(5.0F, -5.0F, -6.0F));
        // The right wing spans x -18 to 0 and the left one 0 to 18, so each spreads outward from
        // its shoulder pivot at x -5 or 5.
        body.m_171599_("right_wing", CubeListBuilder.m_171558_().m_171514_(60, 50).m_171488_(-18.0F, -0.5F, 0.0F, 18.0F, 1.0F, 12.0F, none),
                PartPose.m_171419_(-5.0F, -5.0F, -6.0F));
        body.m_171599_("saddle", CubeListBuilder.m_171558_().m_171514_(68, 30).m_171488_(-5.5F, -1.0F, -4.0F, 11.0F, 1.0F, 9.0F, none),
                PartPose.m_171419_(0.0F, -5.0F, -2.0F));
        body.m_171599_("chest", CubeListBuilder.m_171558_().m_171514_(68, 40).m_171488_(-6.0F, 0.0F, -2.5F, 12.0F, 5.0F, 5.0F, none),
                PartPose.m_171419_(0.0F, -3.0F, 6.0F));

        // Legs run from y 14 down to the ground at 24.
        CubeListBuilder leg = CubeListBuilder.m_171558_().m_171514_(0, 34).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 10.0F, 4.0F, none);
        // All four legs share one builder, so they have identical boxes and texture offset; only
        // the pivots differ, 3 either side of centre, at z -8 in front and 9 behind.
        root.m_171599_("front_left_leg", leg, PartPose.m_171419_(3.0F, 14.0F, -8.0F));
        root.m_171599_("front_right_leg", leg, PartPose.m_171419_(-3.0F, 14.0F, -8.0F));
        root.m_171599_("back_left_leg", leg, PartPose.m_171419_(3.0F, 14.0F, 9.0F));
        root.m_171599_("back_right_leg", leg, PartPose.m_171419_(-3.0F, 14.0F, 9.0F));

        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    /**
     * Alpha factor used when isGhost is set; subclasses may return their own.
     */
    public float updateGhostTransparency() {
        // With isGhost set, an incoming alpha of 1.0 reaches the parts as 0.6; otherwise alpha
        // passes unchanged.
        return this.isGhost ? 0.6F : 1.0F;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // A ridden cat looks where the rider steers, so its head stays straight.
        this.head.f_104203_ = headPitch * DEG;
        // headPitch still applies while ridden; only the turn is zeroed.
        this.head.f_104204_ = this.isRidden ? 0.0F : netHeadYaw * DEG;
        this.jaw.f_104203_ = this.openMouthCounter > 0 ? 0.6F : 0.0F;

        this.mane.f_104207_ = this.hasMane;
        this.teeth.f_104207_ = this.hasSaberTeeth;
        this.collar.f_104207_ = this.isTamed;
        this.saddle.f_104207_ = this.isSaddled;
        this.chest.f_104207_ = this.hasChest;
        this.stinger.f_104207_ = this.hasStinger;
        // Both wings follow isFlyer alone; flapwings only changes how they are posed further down.
        this.leftWing.f_104207_ = this.isFlyer;
        this.rightWing.f_104207_ = this.isFlyer;

        // Sitting tips the body so the rear drops; the rear legs fold forward under it.
        this.body.f_104203_ = this.isSitting ? -0.35F : 0.0F;
        // swing is 0 whenever limbSwingAmount is 0, so a standing cat's legs hold angle 0, the
        // layer's rest pose, unless it is sitting or airborne.
        float swing = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        // The airborne pose takes precedence over sitting: a flyer with onAir or floating set
        // ignores isSitting for its legs, though the body tilt above still applies.
        if (this.isFlyer && (this.onAir || this.floating)) {
            // In the air the front legs reach forward and the rear legs trail.
            this.frontLeftLeg.f_104203_ = -0.6F;
            this.frontRightLeg.f_104203_ = -0.6F;
            this.backLeftLeg.f_104203_ = 0.8F;
            this.backRightLeg.f_104203_ = 0.8F;
        } else {
            this.frontLeftLeg.f_104203_ = swing;
            this.frontRightLeg.f_104203_ = -swing;
            // Sitting folds both rear legs to -1.4 together, while the front legs keep swinging
            // with opposite signs.
            this.backLeftLeg.f_104203_ = this.isSitting ? -1.4F : -swing;
            this.backRightLeg.f_104203_ = this.isSitting ? -1.4F : swing;
        }

        // A stinger tail stands up over the back and strikes forward while poisoning; a plain
        // tail droops.
        this.tail.f_104203_ = this.hasStinger ? (this.poisoning ? 2.4F : 1.4F) : -0.9F;
        // For the tail angle set just before: a stinger while poisoning gives 2.4, a stinger
        // otherwise 1.4, and no stinger -0.9 whatever poisoning holds. The sideways sway here is 0
        // unless movingTail is set.
        this.tail.f_104204_ = this.movingTail ? Mth.m_14089_(ageInTicks * 0.25F) * 0.3F : 0.0F;

        // Each branch writes both angles of both wings, so nothing from the other branch carries
        // into the next frame.
        if (this.flapwings) {
            // Faster beats while climbing or sinking.
            float flap = Mth.m_14089_(ageInTicks * (this.isMovingVertically ? 0.9F : 0.6F)) * 0.8F;
            this.leftWing.f_104204_ = 0.0F;
            this.rightWing.f_104204_ = 0.0F;
            this.leftWing.f_104205_ = flap;
            this.rightWing.f_104205_ = -flap;
        } else {
            // Folded: both sheets turn back to lie along the top of the body.
            this.leftWing.f_104204_ = -1.4F;
            this.rightWing.f_104204_ = 1.4F;
            this.leftWing.f_104205_ = 0.0F;
            this.rightWing.f_104205_ = 0.0F;
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Alpha is scaled once and the same value goes to every part, so ghost fading covers the
        // whole cat.
        float a = alpha * this.updateGhostTransparency();
        // Only the six root-level parts are passed; every other part was looked up as a child of
        // head or body.
        this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, a);
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, a);
        this.frontLeftLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, a);
        this.frontRightLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, a);
        this.backLeftLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, a);
        this.backRightLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, a);
    }
}
