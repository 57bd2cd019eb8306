/*
 * Builds a tiny beetle from eight parts hung straight from the root and switches its pose between
 * flying and resting from the entity's flying flag. The pose method stores that flag in a field,
 * and the draw method reads it to decide whether the wings are drawn, so setup must run before
 * each draw for the two to agree. Covers and wings are separate root parts, not children of the
 * body, so lifting the covers moves nothing else.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.ambient.MoCEntityFirefly;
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
 * A firefly: a beetle body whose tail segment carries the light in the texture, hard wing covers
 * that lift in flight, and thin wings under them that beat.
 */
public class MoCModelFirefly<T extends MoCEntityFirefly> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "firefly"), "main");

    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart tail;
    private final ModelPart legs;
    private final ModelPart leftCover;
    private final ModelPart rightCover;
    private final ModelPart leftWing;
    private final ModelPart rightWing;

    /**
     * Written by the pose method and read by the draw method; it holds whatever the last posed
     * entity reported.
     */
    private boolean flying;

    /**
     * No root is kept, because the draw method renders the parts one by one; a new part has to be
     * added there as well as here.
     */
    public MoCModelFirefly(ModelPart root) {
        this.head = root.m_171324_("head");
        this.body = root.m_171324_("body");
        this.tail = root.m_171324_("tail");
        this.legs = root.m_171324_("legs");
        this.leftCover = root.m_171324_("left_cover");
        this.rightCover = root.m_171324_("right_cover");
        this.leftWing = root.m_171324_("left_wing");
        this.rightWing = root.m_171324_("right_wing");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // About 4 by 8 pixels; the renderer's 0.55 brings it under the 0.3 hitbox.
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1.0F, -1.0F, -2.0F, 2.0F, 2.0F, 2.0F, none),
                PartPose.m_171419_(0.0F, 21.0F, -3.0F));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(8, 0).m_171488_(-1.5F, -1.5F, 0.0F, 3.0F, 2.0F, 4.0F, none),
                PartPose.m_171419_(0.0F, 21.5F, -3.0F));
        root.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(0, 6).m_171488_(-1.5F, -1.0F, 0.0F, 3.0F, 2.0F, 3.0F, none),
                PartPose.m_171419_(0.0F, 21.5F, 1.0F));
        // A flat sheet with no depth, 4 wide, tilted 0.3 rad forward under the body.
        root.m_171599_("legs", CubeListBuilder.m_171558_().m_171514_(0, 11).m_171488_(-2.0F, 0.0F, 0.0F, 4.0F, 2.0F, 0.0F, none),
                PartPose.m_171423_(0.0F, 22.0F, -1.5F, 0.3F, 0.0F, 0.0F));
        // Covers lie on the back, hinged at the front edge of the body.
        root.m_171599_("left_cover", CubeListBuilder.m_171558_().m_171514_(12, 6).m_171488_(0.0F, -0.5F, 0.0F, 2.0F, 1.0F, 5.0F, none),
                PartPose.m_171419_(0.0F, 19.5F, -2.5F));
        root.m_171599_("right_cover", CubeListBuilder.m_171558_().m_171514_(12, 12).m_171488_(-2.0F, -0.5F, 0.0F, 2.0F, 1.0F, 5.0F, none),
                PartPose.m_171419_(0.0F, 19.5F, -2.5F));
        // Flat wing sheets with no height; the left spans x 0.5..4.5, the right mirrors it, and
        // each is turned 0.3 rad back.
        root.m_171599_("left_wing", CubeListBuilder.m_171558_().m_171514_(0, 14).m_171488_(0.0F, 0.0F, -1.0F, 4.0F, 0.0F, 3.0F, none),
                PartPose.m_171423_(0.5F, 19.5F, -1.5F, 0.0F, -0.3F, 0.0F));
        root.m_171599_("right_wing", CubeListBuilder.m_171558_().m_171514_(0, 17).m_171488_(-4.0F, 0.0F, -1.0F, 4.0F, 0.0F, 3.0F, none),
                PartPose.m_171423_(-0.5F, 19.5F, -1.5F, 0.0F, 0.3F, 0.0F));

        // A 32 by 32 sheet, matching the small texture offsets used above.
        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.flying = entity.isFlying();
        if (this.flying) {
            // Covers open up and out; the thin wings beat under them.
            this.leftCover.f_104205_ = -0.8F;
            this.rightCover.f_104205_ = 0.8F;
            // The fast rate of 3 per tick repeats about every 2.1 ticks, swinging the wings up to
            // 0.6 rad.
            float flap = Mth.m_14089_(ageInTicks * 3.0F) * 0.6F;
            this.leftWing.f_104205_ = -flap;
            this.rightWing.f_104205_ = flap;
            // Legs tuck back to a fixed 0.8 rad in flight.
            this.legs.f_104203_ = 0.8F;
        } else {
            // The wing rolls are left as they were; that does not show, since the draw method
            // skips the wings while grounded.
            this.leftCover.f_104205_ = 0.0F;
            this.rightCover.f_104205_ = 0.0F;
            // The legs rest at 0.3 rad and scuttle up to 1.2 rad either way at full amount.
            this.legs.f_104203_ = 0.3F + Mth.m_14089_(limbSwing * 1.5F) * 1.2F * limbSwingAmount;
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Drawn part by part because no root reference is kept; each call still applies that
        // part's own pose.
        this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.tail.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.legs.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftCover.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightCover.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        // The thin wings are hidden under the covers at rest, so they are drawn only in flight.
        if (this.flying) {
            // Drawn at 0.6 of the given alpha.
            this.leftWing.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha * 0.6F);
            this.rightWing.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha * 0.6F);
        }
    }
}
