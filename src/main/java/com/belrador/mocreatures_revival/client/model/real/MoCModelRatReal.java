/*
 * Defines a rat mesh on a 64 by 32 texture and poses it for any PathfinderMob. The constructor
 * fetches the head, body, tail and four legs by the names createBodyLayer adds. The animation
 * method sets the head angles, a walking leg swing and an idle tail sway, and the render method
 * draws each stored part in turn.
 */
package com.belrador.mocreatures_revival.client.model.real;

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
import net.minecraft.world.entity.PathfinderMob;

/**
 * A rat for the legacy rat and hell rat: body, eared head, long tail and four short legs, moved
 * only by the head angles and the limb swing. Generic, so the legacy renderer and the hell rat's own
 * renderer can both use it.
 */
public class MoCModelRatReal<T extends PathfinderMob> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "rat_real"), "main");

    private final ModelPart head, body, tail;
    /**
     * Indexed by the numbers in the leg names, so the pairing in the animation method relies on
     * leg0 to leg3 being placed as createBodyLayer places them.
     */
    private final ModelPart[] legs = new ModelPart[4];

    public MoCModelRatReal(ModelPart root) {
        this.head = root.m_171324_("head");
        this.body = root.m_171324_("body");
        this.tail = root.m_171324_("tail");
        for (int i = 0; i < 4; i++) {
            this.legs[i] = root.m_171324_("leg" + i);
        }
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // About 7 pixels tall and 14 long, for the 0.58 x 0.455 hitbox.
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-2.5F, -2.5F, -5.0F, 5.0F, 5.0F, 10.0F, none),
                PartPose.m_171419_(0.0F, 19.5F, 0.0F));
        // The pivot is at the body's front face, z -5, and the cube runs z -4 to 0 from it. The
        // two 2 by 2 by 1 ear cubes sit on top of the head at y -4 to -2, one on each side.
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 15).m_171488_(-2.0F, -2.0F, -4.0F, 4.0F, 4.0F, 4.0F, none)
                .m_171514_(16, 15).m_171488_(-2.5F, -4.0F, -1.0F, 2.0F, 2.0F, 1.0F, none)
                .m_171514_(22, 15).m_171488_(0.5F, -4.0F, -1.0F, 2.0F, 2.0F, 1.0F, none),
                PartPose.m_171419_(0.0F, 19.0F, -5.0F));
        // The tail starts at the body's back face, z 5, runs 10 long and is tilted -0.3 rad in
        // pitch. Its net takes u 38 to 60, beside the legs' net at u 30 to 38.
        root.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(38, 0).m_171488_(-0.5F, -0.5F, 0.0F, 1.0F, 1.0F, 10.0F, none),
                PartPose.m_171423_(0.0F, 19.0F, 5.0F, -0.3F, 0.0F, 0.0F));
        // Legs 0-1 at the front, 2-3 at the back; even numbers on the right.
        for (int i = 0; i < 4; i++) {
            // All four legs share one 2 by 2 by 2 cube and net. They start at the body's
            // underside, y 22, and reach y 24.
            root.m_171599_("leg" + i, CubeListBuilder.m_171558_().m_171514_(30, 0).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 2.0F, 2.0F, none),
                    PartPose.m_171419_(i % 2 == 0 ? -1.5F : 1.5F, 22.0F, i < 2 ? -3.5F : 3.5F));
        }

        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180.0F);
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180.0F);
        // Diagonal pairs step together: 0 with 3, 1 with 2.
        float swing = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        // Legs 1 and 2 take the negated value. At limbSwing 0 and full amount, legs 0 and 3 pitch
        // to 1.4 rad while legs 1 and 2 pitch to -1.4.
        this.legs[0].f_104203_ = swing;
        this.legs[3].f_104203_ = swing;
        this.legs[1].f_104203_ = -swing;
        this.legs[2].f_104203_ = -swing;
        // Driven by age rather than movement, so the tail sways by up to 0.2 rad even at rest,
        // with one cycle about every 31 ticks (2 pi / 0.2).
        this.tail.f_104204_ = Mth.m_14089_(ageInTicks * 0.2F) * 0.2F;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.tail.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        for (ModelPart leg : this.legs) {
            leg.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
