package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityOstrich;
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
 * An ostrich: body on two long legs, a neck carrying the head and beak, two wings and a tail,
 * with a saddle and side bags shown when fitted.
 */
public class MoCModelOstrich<T extends MoCEntityOstrich> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "ostrich"), "main");

    private final ModelPart root;
    private final ModelPart neck;
    private final ModelPart head;
    private final ModelPart jaw;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;
    private final ModelPart rightWing;
    private final ModelPart leftWing;
    private final ModelPart saddle;
    private final ModelPart bags;

    public MoCModelOstrich(ModelPart root) {
        this.root = root;
        this.neck = root.m_171324_("neck");
        this.head = this.neck.m_171324_("head");
        this.jaw = this.head.m_171324_("jaw");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
        this.rightWing = root.m_171324_("right_wing");
        this.leftWing = root.m_171324_("left_wing");
        this.saddle = root.m_171324_("saddle");
        this.bags = root.m_171324_("bags");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        box(root, "body", 0, 0, -5.0F, -5.0F, -7.0F, 10, 10, 14, 0.0F, 7.0F, 0.0F);
        // The neck rises 11 from the front of the body; the head sits on its top, about 36 units
        // (2.25 blocks) above the feet.
        PartDefinition neck = box(root, "neck", 0, 24, -1.5F, -11.0F, -1.5F, 3, 11, 3, 0.0F, 3.0F, -6.0F);
        PartDefinition head = box(neck, "head", 12, 24, -2.0F, -3.0F, -4.0F, 4, 3, 5, 0.0F, -11.0F, 0.0F);
        box(head, "jaw", 12, 32, -1.0F, 0.0F, -3.0F, 2, 1, 3, 0.0F, 0.0F, -3.0F);
        // Legs are 14 long from y 10, so the feet end at y 24.
        box(root, "right_leg", 48, 0, -1.5F, 0.0F, -1.5F, 3, 14, 3, -3.0F, 10.0F, 1.0F);
        box(root, "left_leg", 48, 0, -1.5F, 0.0F, -1.5F, 3, 14, 3, 3.0F, 10.0F, 1.0F);
        box(root, "right_wing", 30, 24, -2.0F, 0.0F, -5.0F, 2, 7, 10, -5.0F, 3.0F, 0.0F);
        box(root, "left_wing", 30, 24, 0.0F, 0.0F, -5.0F, 2, 7, 10, 5.0F, 3.0F, 0.0F);
        box(root, "tail", 0, 42, -3.0F, -1.0F, 0.0F, 6, 4, 5, 0.0F, 4.0F, 7.0F);
        box(root, "saddle", 0, 52, -4.0F, -1.0F, -4.0F, 8, 1, 8, 0.0F, 2.0F, 0.0F);
        box(root, "bags", 22, 41, -7.0F, 0.0F, -3.0F, 14, 5, 6, 0.0F, 4.0F, 3.0F);

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    private static PartDefinition box(PartDefinition parent, String name, int u, int v, float x, float y, float z,
            float w, float h, float d, float px, float py, float pz) {
        return parent.m_171599_(name, CubeListBuilder.m_171558_().m_171514_(u, v)
                .m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_), PartPose.m_171419_(px, py, pz));
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // A hiding ostrich lays its neck forward and down; otherwise the neck leans a little forward.
        this.neck.f_104203_ = entity.getHiding() ? 2.0F : 0.2F;
        this.neck.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F) - this.neck.f_104203_ * 0.5F;
        // mouthCounter runs 1..20 while calling: the beak opens and closes once over that span.
        this.jaw.f_104203_ = entity.mouthCounter > 0 ? Mth.m_14031_(entity.mouthCounter * (float) Math.PI / 20.0F) * 0.6F : 0.0F;
        this.rightLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.2F * limbSwingAmount;
        this.leftLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.2F * limbSwingAmount;
        // Wings beat during a wing display (wingCounter) and when a flying type is off the ground.
        float flap = 0.0F;
        if (entity.wingCounter > 0 || (entity.isFlyer() && entity.isOnAir())) {
            flap = 0.7F + Mth.m_14089_(ageInTicks * 0.8F) * 0.6F;
        }
        this.rightWing.f_104205_ = flap;
        this.leftWing.f_104205_ = -flap;
        this.saddle.f_104207_ = entity.getIsRideable();
        this.bags.f_104207_ = entity.getIsChested();
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
