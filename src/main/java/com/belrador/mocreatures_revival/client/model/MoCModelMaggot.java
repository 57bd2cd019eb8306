/*
 * Draws a four-cube maggot whose body stretches and squeezes along its length as it moves. The
 * prepare step saves the walk-cycle values into two fields, the pose step leaves every part
 * unrotated, and the render step, which gets no entity, reads those fields to scale the model on
 * Z. Rendering uses whatever the last prepare call stored.
 */
package com.belrador.mocreatures_revival.client.model;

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
import net.minecraft.world.entity.animal.Animal;

public class MoCModelMaggot<T extends Animal> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "maggot"),
            "main"
    );

    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart tail;
    private final ModelPart tailtip;

    /**
     * Both fields default to 0, which gives a scale of exactly 1.
     */
    private float limbSwingStored;
    private float limbSwingAmountStored;

    public MoCModelMaggot(ModelPart root) {
        head = root.m_171324_("head");
        body = root.m_171324_("body");
        tail = root.m_171324_("tail");
        tailtip = root.m_171324_("tailtip");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // Cubes run nose to tail along Z: the head covers z -4..-2, the body -2..2, the tail 2..4
        // and the tip 4..5.
        root.m_171599_("head", CubeListBuilder.m_171558_()
                        .m_171514_(0, 11).m_171488_(-1.0F, -1.0F, -2.0F, 2.0F, 2.0F, 2.0F, none),
                PartPose.m_171419_(0.0F, 23.0F, -2.0F));

        root.m_171599_("body", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171488_(-1.5F, -2.0F, 0.0F, 3.0F, 3.0F, 4.0F, none),
                PartPose.m_171419_(0.0F, 23.0F, -2.0F));

        root.m_171599_("tail", CubeListBuilder.m_171558_()
                        .m_171514_(0, 7).m_171488_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 2.0F, none),
                PartPose.m_171419_(0.0F, 23.0F, 2.0F));

        root.m_171599_("tailtip", CubeListBuilder.m_171558_()
                        .m_171514_(8, 7).m_171488_(-0.5F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, none),
                PartPose.m_171419_(0.0F, 23.0F, 4.0F));

        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    // Necesario para animación de movimiento
    @Override
    public void m_6839_(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
        this.limbSwingStored = limbSwing;
        this.limbSwingAmountStored = limbSwingAmount;
    }

    /**
     * Left empty because no part rotates; all motion comes from the scale in render.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The push pairs with the pop at the end, so the Z scale reaches only these four parts.
        poseStack.m_85836_();

        // For example, phase 0 with strength 0.1 gives -0.2 and a scale of 0.8, while strength 0.5
        // gives -1 and 0, which the clamp raises to 0.65.
        float wave = -Mth.m_14089_(limbSwingStored * 3.0F) * limbSwingAmountStored * 2.0F;
        float scaleFactor = Mth.m_14036_(1.0F + wave, 0.65F, 1.45F);

        // Only Z is scaled, so the maggot changes length while its width and height stay fixed.
        poseStack.m_85841_(1.0F, 1.0F, scaleFactor);

        head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        tail.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        tailtip.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);

        poseStack.m_85849_();
    }
}
