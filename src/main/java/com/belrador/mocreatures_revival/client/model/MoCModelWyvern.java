/*
 * Builds a wyvern mesh whose body carries the neck, head, jaw, tail, wings, saddle, chest and
 * armor, with the four legs separate at the root. It poses the mesh from the entity's flight,
 * sitting, mouth and gear state. m_6973_ reads the entity once per frame, sets angles and flags on
 * the parts, and stores an alpha factor and a vertical offset in fields. m_7695_ has no entity
 * argument and uses those two fields, so it must follow setup for the same entity. The wings
 * switch between beating and folded, and the legs between walking, trailing and sitting.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityWyvern;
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
 * A wyvern: body with a raised neck, jawed head, two-piece tail, wings and four legs. Saddle,
 * chest and armor show from the entity's getters; a ghost is drawn at its tFloat alpha.
 */
public class MoCModelWyvern<T extends MoCEntityWyvern> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "wyvern"), "main");

    private static final float DEG = (float) (Math.PI / 180.0);
    /**
     * This is the neck's built-in angle. m_6973_ subtracts it from the head, so both uses depend
     * on this one value.
     */
    private static final float NECK_REST = -0.6F;

    private final ModelPart body, neck, head, jaw, tail, leftWing, rightWing, saddle, chest, armor;
    private final ModelPart frontLeftLeg, frontRightLeg, backLeftLeg, backRightLeg;
    // From the last setup call, read when drawing.
    private float alphaFactor = 1.0F;
    private float yOffset;

    /**
     * Each part is taken from its own parent, following the nesting built in createBodyLayer. A
     * part moved to another parent there must be looked up from that parent here.
     */
    public MoCModelWyvern(ModelPart root) {
        this.body = root.m_171324_("body");
        this.neck = this.body.m_171324_("neck");
        this.head = this.neck.m_171324_("head");
        this.jaw = this.head.m_171324_("jaw");
        this.tail = this.body.m_171324_("tail");
        this.leftWing = this.body.m_171324_("left_wing");
        this.rightWing = this.body.m_171324_("right_wing");
        this.saddle = this.body.m_171324_("saddle");
        this.chest = this.body.m_171324_("chest");
        this.armor = this.body.m_171324_("armor");
        this.frontLeftLeg = root.m_171324_("front_left_leg");
        this.frontRightLeg = root.m_171324_("front_right_leg");
        this.backLeftLeg = root.m_171324_("back_left_leg");
        this.backRightLeg = root.m_171324_("back_right_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // About 26 pixels tall with the neck up, near the 1.7 hitbox of a grown wyvern.
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-5.0F, -5.0F, -10.0F, 10.0F, 10.0F, 20.0F, none),
                PartPose.m_171419_(0.0F, 12.0F, 0.0F));
        PartDefinition neck = body.m_171599_("neck", CubeListBuilder.m_171558_().m_171514_(60, 0).m_171488_(-2.0F, -2.0F, -8.0F, 4.0F, 4.0F, 8.0F, none),
                PartPose.m_171423_(0.0F, -3.0F, -10.0F, NECK_REST, 0.0F, 0.0F));
        // The head pivot at z -8 is the far end of the neck, so the head follows every neck turn.
        // The jaw hangs from the head at y 2, its lower edge.
        PartDefinition head = neck.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(84, 0).m_171488_(-3.0F, -3.0F, -7.0F, 6.0F, 5.0F, 7.0F, none),
                PartPose.m_171419_(0.0F, 0.0F, -8.0F));
        head.m_171599_("jaw", CubeListBuilder.m_171558_().m_171514_(84, 12).m_171488_(-2.5F, 0.0F, -7.0F, 5.0F, 1.0F, 7.0F, none),
                PartPose.m_171419_(0.0F, 2.0F, 0.0F));
        PartDefinition tail = body.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(0, 30).m_171488_(-2.0F, -2.0F, 0.0F, 4.0F, 4.0F, 14.0F, none),
                PartPose.m_171423_(0.0F, -2.0F, 10.0F, -0.3F, 0.0F, 0.0F));
        // The tip hangs from the tail's far end at z 14, so any tail angle swings both pieces.
        tail.m_171599_("tail_tip", CubeListBuilder.m_171558_().m_171514_(36, 30).m_171488_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 10.0F, none),
                PartPose.m_171419_(0.0F, 0.0F, 14.0F));
        // Each wing is a 24 by 14 plate, one pixel thick, built outward from a pivot on the body's
        // top edge (y -5) on its own side.
        body.m_171599_("left_wing", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(0.0F, -0.5F, 0.0F, 24.0F, 1.0F, 14.0F, none),
                PartPose.m_171419_(5.0F, -5.0F, -5.0F));
        body.m_171599_("right_wing", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-24.0F, -0.5F, 0.0F, 24.0F, 1.0F, 14.0F, none),
                PartPose.m_171419_(-5.0F, -5.0F, -5.0F));
        body.m_171599_("saddle", CubeListBuilder.m_171558_().m_171514_(60, 20).m_171488_(-5.5F, -1.0F, -4.0F, 11.0F, 1.0F, 9.0F, none),
                PartPose.m_171419_(0.0F, -5.0F, -3.0F));
        body.m_171599_("chest", CubeListBuilder.m_171558_().m_171514_(60, 30).m_171488_(-6.5F, 0.0F, -3.0F, 13.0F, 6.0F, 6.0F, none),
                PartPose.m_171419_(0.0F, -3.0F, 5.0F));
        // Armor is a shell a little larger than the body.
        body.m_171599_("armor", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-5.0F, -5.0F, -10.0F, 10.0F, 10.0F, 20.0F, new CubeDeformation(0.6F)),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        CubeListBuilder frontLeg = CubeListBuilder.m_171558_().m_171514_(100, 20).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 9.0F, 3.0F, none);
        // The back legs are thicker than the front ones (4x9x5 against 3x9x3), and each builder is
        // shared by its pair. All four pivot at y 15, so the 9-long legs end at y 24.
        CubeListBuilder backLeg = CubeListBuilder.m_171558_().m_171514_(100, 34).m_171488_(-2.0F, 0.0F, -2.5F, 4.0F, 9.0F, 5.0F, none);
        root.m_171599_("front_left_leg", frontLeg, PartPose.m_171419_(4.0F, 15.0F, -7.0F));
        root.m_171599_("front_right_leg", frontLeg, PartPose.m_171419_(-4.0F, 15.0F, -7.0F));
        root.m_171599_("back_left_leg", backLeg, PartPose.m_171419_(4.0F, 15.0F, 5.0F));
        root.m_171599_("back_right_leg", backLeg, PartPose.m_171419_(-4.0F, 15.0F, 5.0F));

        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // A ghost's alpha is scaled by tFloat, and any other wyvern uses 1. Both stored values are
        // read later by m_7695_.
        this.alphaFactor = entity.getIsGhost() ? entity.tFloat() : 1.0F;
        this.yOffset = entity.getAdjustedYOffset();
        this.saddle.f_104207_ = entity.getIsRideable();
        this.chest.f_104207_ = entity.getIsChested();
        this.armor.f_104207_ = entity.getArmorType() > 0;

        // Neck and head share the look angles; the head undoes the neck's rest pitch.
        this.neck.f_104204_ = netHeadYaw * DEG * 0.5F;
        // Neck and head each take half the yaw. Because the head hangs from the neck, the two
        // halves add up: a netHeadYaw of 60 gives each about 0.52 radians, and the head turns the
        // full 60 degrees.
        this.head.f_104204_ = netHeadYaw * DEG * 0.5F;
        // With a headPitch of 0 the head gets +0.6 against the neck's -0.6, so the face ends up
        // level.
        this.head.f_104203_ = headPitch * DEG - NECK_REST;
        // The mouth counter counts down from 25; the jaw opens and closes once over that span.
        this.jaw.f_104203_ = entity.mouthCounter > 0 ? Mth.m_14031_(entity.mouthCounter / 25.0F * (float) Math.PI) * 0.6F : 0.0F;
        // The tail sways on ageInTicks alone, so it moves even while the wyvern stands still.
        this.tail.f_104204_ = Mth.m_14089_(ageInTicks * 0.1F) * 0.15F;

        boolean onAir = entity.isOnAir();
        if (onAir || entity.wingFlapCounter > 0) {
            float flap = Mth.m_14089_(ageInTicks * 0.5F) * 0.9F;
            // The fold angles from the other branch stay on the parts, so they are cleared here
            // before flapping. The else branch zeroes the flap in the same way.
            this.leftWing.f_104204_ = 0.0F;
            this.rightWing.f_104204_ = 0.0F;
            this.leftWing.f_104205_ = flap;
            this.rightWing.f_104205_ = -flap;
        } else {
            // Folded back along the top of the body.
            this.leftWing.f_104204_ = -1.4F;
            this.rightWing.f_104204_ = 1.4F;
            this.leftWing.f_104205_ = 0.0F;
            this.rightWing.f_104205_ = 0.0F;
        }

        // The amplitude is 1.2 times limbSwingAmount, so a still wyvern gets 0.
        float swing = Mth.m_14089_(limbSwing * 0.6662F) * 1.2F * limbSwingAmount;
        if (onAir) {
            // Legs trail behind in flight.
            swing = 0.0F;
        }
        // Flight takes precedence over sitting: an airborne wyvern gets 0.9 even if it reports
        // sitting. Only on the ground does sitting give -1.2.
        float rest = onAir ? 0.9F : entity.getIsSitting() ? -1.2F : 0.0F;
        // Front-left and back-right share +swing and the other diagonal takes -swing. On the
        // ground with swing 0.5, the legs get 0.5, -0.5, -0.5 and 0.5.
        this.frontLeftLeg.f_104203_ = rest + swing;
        this.frontRightLeg.f_104203_ = rest - swing;
        this.backLeftLeg.f_104203_ = rest - swing;
        this.backRightLeg.f_104203_ = rest + swing;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The ghost factor multiplies the caller's alpha, so a tFloat of 0.5 with an alpha of 1
        // draws at 0.5.
        float a = alpha * this.alphaFactor;
        poseStack.m_85836_();
        poseStack.m_252880_(0.0F, this.yOffset, 0.0F);
        // The body carries all of its children, so only the body and the four root-level legs need
        // drawing, all shifted by the stored yOffset.
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, a);
        this.frontLeftLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, a);
        this.frontRightLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, a);
        this.backLeftLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, a);
        this.backRightLeg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, a);
        poseStack.m_85849_();
    }
}
