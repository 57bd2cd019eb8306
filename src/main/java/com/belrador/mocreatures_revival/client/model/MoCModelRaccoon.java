/*
 * Defines and animates a raccoon whose body, head, tail and four legs hang from the root, with the
 * snout and ears parented to the head. The constructor fetches the parts that move. m_6973_ turns
 * the head from yaw and pitch, swings the legs in diagonal pairs, and droops and sways the tail.
 * m_7695_ draws the whole tree through the root.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityRaccoon;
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
 * A raccoon: body, four short legs, a head with snout and ears, and a bushy tail that sways as it
 * walks.
 */
public class MoCModelRaccoon<T extends MoCEntityRaccoon> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "raccoon"), "main");

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart tail;
    private final ModelPart rightFrontLeg;
    private final ModelPart leftFrontLeg;
    private final ModelPart rightBackLeg;
    private final ModelPart leftBackLeg;

    public MoCModelRaccoon(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.tail = root.m_171324_("tail");
        this.rightFrontLeg = root.m_171324_("right_front_leg");
        this.leftFrontLeg = root.m_171324_("left_front_leg");
        this.rightBackLeg = root.m_171324_("right_back_leg");
        this.leftBackLeg = root.m_171324_("left_back_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Body spans y 14.5 to 19.5, so the legs start just below it at 19.
        box(root, "body", 0, 0, -3.0F, -2.5F, -5.0F, 6, 5, 10, 0.0F, 17.0F, 0.0F);
        // Head pivot on the body's front face (z -5), one pixel above the body's centre; the snout
        // and ears are its children, so they follow head turns.
        PartDefinition head = box(root, "head", 0, 15, -3.0F, -3.0F, -4.0F, 6, 5, 4, 0.0F, 16.0F, -5.0F);
        box(head, "snout", 20, 15, -1.0F, 0.0F, -6.0F, 2, 2, 2, 0.0F, 0.0F, 0.0F);
        box(head, "ears", 20, 20, -3.0F, -5.0F, -2.0F, 6, 2, 1, 0.0F, 0.0F, 0.0F);
        // Tail pivot on the back face (z 5); the box extends 8 backward, so its rotations swing it
        // from its base.
        box(root, "tail", 32, 0, -1.5F, -1.5F, 0.0F, 3, 3, 8, 0.0F, 16.0F, 5.0F);
        // Legs are 5 long from y 19, so the paws end at y 24.
        box(root, "right_front_leg", 32, 12, -1.0F, 0.0F, -1.0F, 2, 5, 2, -2.0F, 19.0F, -3.5F);
        box(root, "left_front_leg", 32, 12, -1.0F, 0.0F, -1.0F, 2, 5, 2, 2.0F, 19.0F, -3.5F);
        // Front and back legs share one shape but use separate texture regions, at u 32 and u 40.
        box(root, "right_back_leg", 40, 12, -1.0F, 0.0F, -1.0F, 2, 5, 2, -2.0F, 19.0F, 3.5F);
        box(root, "left_back_leg", 40, 12, -1.0F, 0.0F, -1.0F, 2, 5, 2, 2.0F, 19.0F, 3.5F);

        // On the 64x32 sheet the body unwraps to 32 by 15 at (0,0). The head goes below it at v
        // 15, the tail beside it at u 32 (22 wide, 11 tall), and the legs under the tail at v 12.
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    /**
     * Adds one undeformed cube with texture origin (u,v) and size (w,h,d), pivoted at (px,py,pz);
     * the returned part lets the snout and ears attach to the head.
     */
    private static PartDefinition box(PartDefinition parent, String name, int u, int v, float x, float y, float z,
            float w, float h, float d, float px, float py, float pz) {
        return parent.m_171599_(name, CubeListBuilder.m_171558_().m_171514_(u, v)
                .m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_), PartPose.m_171419_(px, py, pz));
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        // Right front and left back use phase 0, while left front and right back add π, so
        // diagonal pairs move together; at full stride, when one pair is at +1.4 rad the other is
        // at -1.4.
        this.rightFrontLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.leftFrontLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        this.rightBackLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        this.leftBackLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        // The tail droops a little (0.3 rad down) and sways side to side with the stride.
        this.tail.f_104203_ = -0.3F;
        // The droop is reassigned every frame. The sway, up to 0.5 rad, uses the legs' phase-0
        // wave, so the tail swings in step with the right front leg.
        this.tail.f_104204_ = Mth.m_14089_(limbSwing * 0.6662F) * 0.5F * limbSwingAmount;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        // Drawing the root renders every child, including the body, snout and ears.
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
