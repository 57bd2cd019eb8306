/*
 * Builds and animates a small deer mesh, with ears and antlers hung from the head so they turn
 * with it. m_6973_ sets the head angles from the look values, shows the antlers only for stags,
 * swings the legs in diagonal pairs and lifts the tail with speed. m_7695_ draws everything
 * through the root. Body and ears have no field, so they keep the pose they were built with.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityDeer;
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
 * A deer: body, four thin legs, a head with ears and antlers, and a short tail. The renderer
 * scales it up by type (stag 1.6), so the model itself is small. Antlers show on stags only.
 */
public class MoCModelDeer<T extends MoCEntityDeer> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "deer"), "main");

    /**
     * Kept so that m_7695_ can draw the whole tree with one call.
     */
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart antlers;
    private final ModelPart tail;
    private final ModelPart rightFrontLeg;
    private final ModelPart leftFrontLeg;
    private final ModelPart rightBackLeg;
    private final ModelPart leftBackLeg;

    /**
     * antlers is looked up under head, not root, because createBodyLayer adds it to the head part.
     */
    public MoCModelDeer(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.antlers = this.head.m_171324_("antlers");
        this.tail = root.m_171324_("tail");
        this.rightFrontLeg = root.m_171324_("right_front_leg");
        this.leftFrontLeg = root.m_171324_("left_front_leg");
        this.rightBackLeg = root.m_171324_("right_back_leg");
        this.leftBackLeg = root.m_171324_("left_back_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // The body spans y 11 to 15 and z -5 to 5, so the legs start at its underside and the tail
        // sits at its back end.
        box(root, "body", 0, 0, -2.5F, -2.0F, -5.0F, 5, 4, 10, 0.0F, 13.0F, 0.0F);
        PartDefinition head = box(root, "head", 0, 14, -1.5F, -4.0F, -4.0F, 3, 4, 4, 0.0F, 11.0F, -4.5F);
        // At 5 wide over a 3-wide head, the ears stick out 1 on each side; the antlers sit
        // directly above them, from y -8 to -5.
        box(head, "ears", 14, 14, -2.5F, -5.0F, -1.0F, 5, 1, 1, 0.0F, 0.0F, 0.0F);
        box(head, "antlers", 14, 18, -3.0F, -8.0F, -1.0F, 6, 3, 1, 0.0F, 0.0F, 0.0F);
        box(root, "tail", 30, 0, -0.5F, 0.0F, 0.0F, 1, 2, 1, 0.0F, 11.5F, 5.0F);
        // Legs are 9 long from y 15, so the hooves end at y 24.
        box(root, "right_front_leg", 30, 4, -0.5F, 0.0F, -0.5F, 1, 9, 1, -1.5F, 15.0F, -3.5F);
        box(root, "left_front_leg", 30, 4, -0.5F, 0.0F, -0.5F, 1, 9, 1, 1.5F, 15.0F, -3.5F);
        // The back legs use their own texture column at u 34.
        box(root, "right_back_leg", 34, 4, -0.5F, 0.0F, -0.5F, 1, 9, 1, -1.5F, 15.0F, 4.0F);
        box(root, "left_back_leg", 34, 4, -0.5F, 0.0F, -0.5F, 1, 9, 1, 1.5F, 15.0F, 4.0F);

        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    /**
     * Adds one unrotated box: u and v go to m_171514_, the corner x, y, z and sizes w, h, d go to
     * m_171488_, and px, py, pz place the pivot in the parent.
     */
    private static PartDefinition box(PartDefinition parent, String name, int u, int v, float x, float y, float z,
            float w, float h, float d, float px, float py, float pz) {
        return parent.m_171599_(name, CubeListBuilder.m_171558_().m_171514_(u, v)
                .m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_), PartPose.m_171419_(px, py, pz));
    }

    /**
     * The tail rests at 0.4 and rises to 1.6 at limbSwingAmount 1.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        // Set on every call, so antler display always follows the entity being posed.
        this.antlers.f_104207_ = entity.isStag();
        // Diagonal legs move together, as in the four-legged models.
        this.rightFrontLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.leftFrontLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        this.rightBackLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        this.leftBackLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        // The tail flicks up while running.
        this.tail.f_104203_ = 0.4F + limbSwingAmount * 1.2F;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
