/*
 * Defines a two-part fish model, a body and a tail, whose tail swings with the entity's limb
 * movement. m_6973_ sets the tail angle and keeps a reference to the entity. m_7695_ later uses
 * that reference to shift the whole model by the entity's adjusted offsets. Because m_7695_ reads
 * state saved by m_6973_, it reflects whichever entity was last passed to m_6973_.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityFishy;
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

public class MoCModelFishy<T extends MoCEntityFishy> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "fishy"), "main");

    private final ModelPart body;
    private final ModelPart tail;

    /**
     * Set in m_6973_ and read in m_7695_; null before the first m_6973_ call, in which case no
     * offset is applied.
     */
    private T fishy;

    public MoCModelFishy(ModelPart root) {
        this.body = root.m_171324_("body");
        this.tail = root.m_171324_("tail");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        root.m_171599_("body",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(0.0F, 0.0F, -3.5F, 1.0F, 5.0F, 5.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 18.0F, -1.0F, 0.7853981F, 0.0F, 0.0F));

        root.m_171599_("tail",
                CubeListBuilder.m_171558_()
                        .m_171514_(12, 0)
                        .m_171488_(0.0F, 0.0F, 0.0F, 1.0F, 3.0F, 3.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 20.5F, 3.0F, 0.7853981F, 0.0F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.fishy = entity;
        // When m_20069_ is true, limbSwingAmount is floored at 0.35 so the tail keeps moving: 0.1
        // becomes 0.35, while 0.8 stays 0.8. Otherwise a full factor of 1.0 is used.
        float swim = entity.m_20069_() ? Math.max(limbSwingAmount, 0.35F) : 1.0F;
        // The Mth result is scaled by 1.4 * swim; with swim at 0.35 that factor is 0.49.
        this.tail.f_104204_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * swim;
    }

    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Paired with m_85849_ at the end, so the offset applied in between does not carry over to
        // later rendering.
        poseStack.m_85836_();
        // Shift the model by the entity's adjusted offsets
        if (this.fishy != null) {
            // One shared translation moves the body and tail together, keeping their relative
            // layout.
            poseStack.m_252880_(this.fishy.getAdjustedXOffset(), this.fishy.getAdjustedYOffset(), this.fishy.getAdjustedZOffset());
        }
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.tail.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }
}
