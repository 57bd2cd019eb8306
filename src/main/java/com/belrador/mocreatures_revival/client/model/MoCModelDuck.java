package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityDuck;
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
 * A small waddling bird: head with bill, body, two legs and two wings that flap from the duck's
 * wing fields.
 */
public class MoCModelDuck<T extends MoCEntityDuck> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "duck"), "main");

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;
    private final ModelPart rightWing;
    private final ModelPart leftWing;

    /**
     * Wing lift from the last m_6839_ call, 0 on the ground and up to 2 in flight.
     */
    private float flap;

    public MoCModelDuck(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
        this.rightWing = root.m_171324_("right_wing");
        this.leftWing = root.m_171324_("left_wing");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        PartDefinition head = box(root, "head", 0, 0, -2.0F, -6.0F, -2.0F, 4, 6, 3, 0.0F, 15.0F, -3.0F);
        box(head, "bill", 14, 0, -2.0F, -4.0F, -4.0F, 4, 2, 2, 0.0F, 0.0F, 0.0F);
        // The body is built upright and laid flat by a quarter turn.
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 9)
                        .m_171488_(-3.0F, -4.0F, -3.0F, 6, 8, 6, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 16.0F, 0.0F, (float) Math.PI / 2.0F, 0.0F, 0.0F));
        // Legs are 5 long from y 19, so the feet end at y 24.
        box(root, "right_leg", 26, 0, -1.0F, 0.0F, -3.0F, 3, 5, 3, -2.0F, 19.0F, 1.0F);
        box(root, "left_leg", 26, 0, -1.0F, 0.0F, -3.0F, 3, 5, 3, 1.0F, 19.0F, 1.0F);
        box(root, "right_wing", 24, 13, 0.0F, 0.0F, -3.0F, 1, 4, 6, -4.0F, 13.0F, 0.0F);
        box(root, "left_wing", 24, 13, -1.0F, 0.0F, -3.0F, 1, 4, 6, 4.0F, 13.0F, 0.0F);

        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    private static PartDefinition box(PartDefinition parent, String name, int u, int v, float x, float y, float z,
            float w, float h, float d, float px, float py, float pz) {
        return parent.m_171599_(name, CubeListBuilder.m_171558_().m_171514_(u, v)
                .m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_), PartPose.m_171419_(px, py, pz));
    }

    @Override
    public void m_6839_(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
        // Both wing fields are eased between the last and this tick, like a chicken's flap.
        float rotation = entity.prevWingRotation + (entity.wingRotation - entity.prevWingRotation) * partialTick;
        float dest = entity.prevDestPos + (entity.destPos - entity.prevDestPos) * partialTick;
        this.flap = (Mth.m_14031_(rotation) + 1.0F) * dest;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        this.rightLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.leftLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        // The wings open outward, each to its own side.
        this.rightWing.f_104205_ = this.flap;
        this.leftWing.f_104205_ = -this.flap;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        // The root draws every part under it.
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
