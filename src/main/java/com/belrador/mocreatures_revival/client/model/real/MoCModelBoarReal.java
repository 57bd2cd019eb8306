/*
 * Defines a boar mesh on a 64 by 64 texture and poses it for a MoCEntityBoar. The box helper adds
 * one unrotated cube per part. The snout and tusks are children of the head, so they turn with it.
 * The constructor keeps the root plus the head, tail and four legs it animates, and rendering
 * draws the root, which carries every child, the body included.
 */
package com.belrador.mocreatures_revival.client.model.real;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityBoar;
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
 * A boar: a heavy body on four short legs, a head with snout and tusks, and a small tail. The
 * boar has no special getters, so only the head angles and the limb swing move it.
 */
public class MoCModelBoarReal<T extends MoCEntityBoar> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "boar_real"), "main");

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart tail;
    /**
     * Indexed 0 to 3 in the order of the leg names in createBodyLayer.
     */
    private final ModelPart[] legs = new ModelPart[4];

    public MoCModelBoarReal(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.tail = root.m_171324_("tail");
        for (int i = 0; i < 4; i++) {
            this.legs[i] = root.m_171324_("leg" + i);
        }
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // The box runs y 9 to 18 from the pivot at 13.5 and z -8 to 8. Its UV net is 50 wide and
        // 25 tall, so the head's net starts at v 25.
        box(root, "body", 0, 0, -4.5F, -4.5F, -8.0F, 9, 9, 16, 0.0F, 13.5F, 0.0F);
        // The head box runs z -6 to 0 from pivot z -8, which puts it just in front of the body.
        PartDefinition head = box(root, "head", 0, 25, -4.0F, -4.0F, -6.0F, 8, 8, 6, 0.0F, 12.0F, -8.0F);
        box(head, "snout", 28, 25, -2.0F, 0.0F, -8.0F, 4, 3, 2, 0.0F, 0.0F, 0.0F);
        box(head, "tusks", 28, 30, -3.0F, -1.0F, -7.0F, 6, 2, 1, 0.0F, 0.0F, 0.0F);
        // The tail sits on the body's back face at z 8. Its net covers u 50 to 54 and v 0 to 5,
        // clear of the legs' shared net at v 8 to 17.
        box(root, "tail", 50, 0, -0.5F, 0.0F, -0.5F, 1, 4, 1, 0.0F, 10.0F, 8.0F);
        // Legs are 6 long from y 18, so the hooves end at y 24. Order: right front, left front,
        // right back, left back.
        box(root, "leg0", 50, 8, -1.5F, 0.0F, -1.5F, 3, 6, 3, -2.5F, 18.0F, -5.5F);
        box(root, "leg1", 50, 8, -1.5F, 0.0F, -1.5F, 3, 6, 3, 2.5F, 18.0F, -5.5F);
        box(root, "leg2", 50, 8, -1.5F, 0.0F, -1.5F, 3, 6, 3, -2.5F, 18.0F, 5.5F);
        box(root, "leg3", 50, 8, -1.5F, 0.0F, -1.5F, 3, 6, 3, 2.5F, 18.0F, 5.5F);

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    private static PartDefinition box(PartDefinition parent, String name, int u, int v, float x, float y, float z,
            float w, float h, float d, float px, float py, float pz) {
        // No cube deformation and no rotation: each part is only offset from its parent's pivot.
        return parent.m_171599_(name, CubeListBuilder.m_171558_().m_171514_(u, v)
                .m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_), PartPose.m_171419_(px, py, pz));
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Head pitch and yaw arrive in degrees and are converted to radians.
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        for (int i = 0; i < 4; i++) {
            // Diagonal legs (0 and 3, 1 and 2) move together.
            float phase = (i == 0 || i == 3) ? 0.0F : (float) Math.PI;
            // A phase of pi negates the cosine. With limbSwing 0 and full swing amount, legs 0 and
            // 3 get 1.4 rad and legs 1 and 2 get -1.4.
            this.legs[i].f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + phase) * 1.4F * limbSwingAmount;
        }
        // The tail flicks side to side while trotting.
        this.tail.f_104205_ = Mth.m_14089_(limbSwing * 1.3F) * 0.5F * limbSwingAmount;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        // Drawing the root renders the body and every other child with the poses set above.
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
