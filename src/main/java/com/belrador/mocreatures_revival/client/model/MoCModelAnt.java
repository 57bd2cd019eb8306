package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.ambient.MoCEntityAnt;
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
 * A wingless ant: head, thorax, abdomen and three leg sheets. The carried item is drawn by the
 * renderer's cargo layer, so the model only lifts its head while carrying.
 */
public class MoCModelAnt<T extends MoCEntityAnt> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "ant"), "main");

    // Rest pitches of the leg sheets (front pair leans forward, rear pair back); setup adds the
    // swing to these.
    private static final float FRONT_REST = -0.3F;
    private static final float REAR_REST = 0.3F;

    private final ModelPart head;
    private final ModelPart thorax;
    private final ModelPart abdomen;
    private final ModelPart frontLegs;
    private final ModelPart midLegs;
    private final ModelPart rearLegs;

    public MoCModelAnt(ModelPart root) {
        this.head = root.m_171324_("head");
        this.thorax = root.m_171324_("thorax");
        this.abdomen = root.m_171324_("abdomen");
        this.frontLegs = root.m_171324_("front_legs");
        this.midLegs = root.m_171324_("mid_legs");
        this.rearLegs = root.m_171324_("rear_legs");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // About 4 by 8 pixels, which the renderer's 0.8 scale brings close to the 0.2 hitbox.
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1.0F, -1.0F, -2.0F, 2.0F, 2.0F, 2.0F, none),
                PartPose.m_171419_(0.0F, 21.0F, -2.0F));
        root.m_171599_("thorax", CubeListBuilder.m_171558_().m_171514_(0, 4).m_171488_(-1.0F, 0.0F, -2.0F, 2.0F, 1.0F, 2.0F, none),
                PartPose.m_171419_(0.0F, 21.0F, 0.0F));
        root.m_171599_("abdomen", CubeListBuilder.m_171558_().m_171514_(8, 0).m_171488_(-1.5F, -1.0F, 0.0F, 3.0F, 2.0F, 4.0F, none),
                PartPose.m_171419_(0.0F, 21.0F, 0.0F));

        // Each sheet is wider than the body so both sides show; the texture draws the legs.
        root.m_171599_("front_legs", CubeListBuilder.m_171558_().m_171514_(0, 8).m_171488_(-2.0F, 0.0F, 0.0F, 4.0F, 2.0F, 0.0F, none),
                PartPose.m_171423_(0.0F, 22.0F, -1.5F, FRONT_REST, 0.0F, 0.0F));
        root.m_171599_("mid_legs", CubeListBuilder.m_171558_().m_171514_(0, 10).m_171488_(-2.0F, 0.0F, 0.0F, 4.0F, 2.0F, 0.0F, none),
                PartPose.m_171419_(0.0F, 22.0F, -1.0F));
        root.m_171599_("rear_legs", CubeListBuilder.m_171558_().m_171514_(0, 12).m_171488_(-2.0F, 0.0F, 0.0F, 4.0F, 2.0F, 0.0F, none),
                PartPose.m_171423_(0.0F, 22.0F, -0.5F, REAR_REST, 0.0F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The half-turn offset makes the mid pair step against the outer pairs; at zero speed
        // every swing is 0 and the legs rest.
        float outer = Mth.m_14089_(limbSwing * 1.5F + (float) Math.PI) * 1.5F * limbSwingAmount;
        float mid = Mth.m_14089_(limbSwing * 1.5F) * 1.5F * limbSwingAmount;
        this.frontLegs.f_104203_ = FRONT_REST + outer;
        this.midLegs.f_104203_ = mid;
        this.rearLegs.f_104203_ = REAR_REST + outer;
        // A loaded ant holds its head up, so the cargo drawn above does not sink into it.
        this.head.f_104203_ = entity.hasFood() ? -0.35F : 0.0F;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.thorax.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.abdomen.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.frontLegs.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.midLegs.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rearLegs.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
