/*
 * Builds a five-part fly hung straight from the root and poses its wings and legs from the
 * entity's flying flag, its limb swing and its age. Unlike the firefly, both wings are drawn in
 * every state: resting only folds them back and stops the beat.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.ambient.MoCEntityFly;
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
 * A housefly: head, body, one leg sheet and two wings that buzz in flight and fold back at rest.
 */
public class MoCModelFly<T extends MoCEntityFly> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "fly"), "main");

    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart legs;
    private final ModelPart leftWing;
    private final ModelPart rightWing;

    /**
     * No root is kept; the draw method renders the five parts one by one, so a new part must be
     * added there too.
     */
    public MoCModelFly(ModelPart root) {
        this.head = root.m_171324_("head");
        this.body = root.m_171324_("body");
        this.legs = root.m_171324_("legs");
        this.leftWing = root.m_171324_("left_wing");
        this.rightWing = root.m_171324_("right_wing");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // About 3 by 6 pixels; with the renderer's 0.68 it fits the 0.2 hitbox.
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1.0F, -1.0F, -2.0F, 2.0F, 2.0F, 2.0F, none),
                PartPose.m_171419_(0.0F, 21.0F, -2.0F));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(8, 0).m_171488_(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 4.0F, none),
                PartPose.m_171419_(0.0F, 21.0F, -2.0F));
        // A flat sheet, 3 wide, tilted 0.4 rad forward under the body.
        root.m_171599_("legs", CubeListBuilder.m_171558_().m_171514_(0, 8).m_171488_(-1.5F, 0.0F, 0.0F, 3.0F, 2.0F, 0.0F, none),
                PartPose.m_171423_(0.0F, 22.0F, -1.0F, 0.4F, 0.0F, 0.0F));
        // Flat 3 by 4 wing sheets hinged 0.5 either side of the middle, above the body at y 19.5.
        root.m_171599_("left_wing", CubeListBuilder.m_171558_().m_171514_(0, 10).m_171488_(0.0F, 0.0F, -1.0F, 3.0F, 0.0F, 4.0F, none),
                PartPose.m_171419_(0.5F, 19.5F, -1.0F));
        root.m_171599_("right_wing", CubeListBuilder.m_171558_().m_171514_(0, 14).m_171488_(-3.0F, 0.0F, -1.0F, 3.0F, 0.0F, 4.0F, none),
                PartPose.m_171419_(-0.5F, 19.5F, -1.0F));

        // A 32 by 32 sheet, matching the small offsets above.
        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        boolean flying = entity.isFlying();
        // The fastest beat of the insects here; zero on the ground so the wings lie flat.
        float flap = flying ? Mth.m_14089_(ageInTicks * 4.0F) * 0.7F : 0.0F;
        this.leftWing.f_104205_ = -flap;
        this.rightWing.f_104205_ = flap;
        // Folded wings sweep back and overlap above the body.
        this.leftWing.f_104204_ = flying ? -0.3F : -0.9F;
        this.rightWing.f_104204_ = flying ? 0.3F : 0.9F;
        // In flight the legs hold 0.9 rad; on the ground they rest at 0.4 and swing up to 1.2
        // either way at full amount.
        this.legs.f_104203_ = 0.4F + (flying ? 0.5F : Mth.m_14089_(limbSwing * 1.5F) * 1.2F * limbSwingAmount);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Drawn part by part, each with its own pose.
        this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.legs.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        // Wings at 0.6 of the alpha, over the renderer's translucent type.
        this.leftWing.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha * 0.6F);
        this.rightWing.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha * 0.6F);
    }
}
