package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityTurtle;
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
 * A turtle: shell, head, four legs and a tail. Hiding pulls head, legs and tail into the shell;
 * on its back the legs paddle. The renderer does the flip and the age scale.
 */
public class MoCModelTurtle extends EntityModel<MoCEntityTurtle> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "turtle"), "main");

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart bandana;
    private final ModelPart tail;
    private final ModelPart[] legs = new ModelPart[4];

    public MoCModelTurtle(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.bandana = this.head.m_171324_("bandana");
        this.tail = root.m_171324_("tail");
        for (int i = 0; i < 4; i++) {
            this.legs[i] = root.m_171324_("leg" + i);
        }
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Shell spans y 16..21 and the belly plate under it y 21..22.
        box(root, "shell", 0, 0, -5.0F, -3.0F, -6.0F, 10, 5, 12, 0.0F, 19.0F, 0.0F);
        box(root, "belly", 0, 17, -4.5F, 0.0F, -5.5F, 9, 1, 11, 0.0F, 21.0F, 0.0F);
        PartDefinition head = box(root, "head", 44, 0, -1.5F, -1.5F, -4.0F, 3, 3, 4, 0.0F, 20.0F, -6.0F);
        // A band around the head, worn by the ninja turtles.
        box(head, "bandana", 44, 8, -2.0F, -1.5F, -3.5F, 4, 1, 3, 0.0F, 0.0F, 0.0F);
        box(root, "tail", 44, 14, -0.5F, -0.5F, 0.0F, 1, 1, 2, 0.0F, 20.5F, 6.0F);
        // Legs are 3 long from y 21, so the feet end at y 24. Order: right front, left front,
        // right back, left back.
        box(root, "leg0", 44, 18, -1.5F, 0.0F, -1.5F, 3, 3, 3, -4.0F, 21.0F, -4.0F);
        box(root, "leg1", 44, 18, -1.5F, 0.0F, -1.5F, 3, 3, 3, 4.0F, 21.0F, -4.0F);
        box(root, "leg2", 44, 18, -1.5F, 0.0F, -1.5F, 3, 3, 3, -4.0F, 21.0F, 4.0F);
        box(root, "leg3", 44, 18, -1.5F, 0.0F, -1.5F, 3, 3, 3, 4.0F, 21.0F, 4.0F);

        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    private static PartDefinition box(PartDefinition parent, String name, int u, int v, float x, float y, float z,
            float w, float h, float d, float px, float py, float pz) {
        return parent.m_171599_(name, CubeListBuilder.m_171558_().m_171514_(u, v)
                .m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_), PartPose.m_171419_(px, py, pz));
    }

    @Override
    public void m_6973_(MoCEntityTurtle entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        boolean out = !entity.getIsHiding();
        this.head.f_104207_ = out;
        this.tail.f_104207_ = out;
        this.bandana.f_104207_ = entity.isTMNT();
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        // On its back, or while swinging to turn over, the legs paddle in the air on their own.
        boolean paddling = entity.getIsUpsideDown() || entity.getIsSwinging();
        for (int i = 0; i < 4; i++) {
            this.legs[i].f_104207_ = out;
            // Diagonal legs (0 and 3, 1 and 2) move together.
            float phase = (i == 0 || i == 3) ? 0.0F : (float) Math.PI;
            this.legs[i].f_104203_ = paddling
                    ? Mth.m_14089_(ageInTicks * 0.8F + phase) * 0.8F
                    : Mth.m_14089_(limbSwing * 0.6662F + phase) * 1.0F * limbSwingAmount;
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
