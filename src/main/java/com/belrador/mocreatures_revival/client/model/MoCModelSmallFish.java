package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.aquatic.MoCEntitySmallFish;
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
 * One shape for every small fish species; the renderer tells them apart by texture. Like the fishy
 * model, it is shifted by the entity's adjusted offsets when drawn.
 */
public class MoCModelSmallFish<T extends MoCEntitySmallFish> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "smallfish"), "main");

    private final ModelPart body;
    private final ModelPart tail;
    private final ModelPart fin;

    /**
     * Kept from the last setup call so rendering can read the offsets; null until the first call.
     */
    private T fish;

    public MoCModelSmallFish(ModelPart root) {
        this.body = root.m_171324_("body");
        this.tail = root.m_171324_("tail");
        this.fin = root.m_171324_("fin");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // Built 8 pixels up: the out-of-water Y offset of 0.5 moves it down by exactly that, onto
        // the ground, and the in-water offset of 0.3 leaves it swimming a little higher.
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-0.5F, -1.5F, -3.0F, 1.0F, 3.0F, 5.0F, none),
                PartPose.m_171419_(0.0F, 14.5F, 0.0F));
        root.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(12, 0).m_171488_(0.0F, -1.5F, 0.0F, 0.0F, 3.0F, 3.0F, none),
                PartPose.m_171419_(0.0F, 14.5F, 2.0F));
        root.m_171599_("fin", CubeListBuilder.m_171558_().m_171514_(0, 8).m_171488_(0.0F, -1.0F, -1.5F, 0.0F, 1.0F, 3.0F, none),
                PartPose.m_171419_(0.0F, 13.0F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.fish = entity;
        // In water the tail beats steadily and harder with speed; on land it flaps wildly.
        float beat = entity.m_20069_() ? 0.3F + limbSwingAmount * 0.6F : 1.0F;
        float speed = entity.m_20069_() ? 0.5F : 1.2F;
        this.tail.f_104204_ = Mth.m_14089_(ageInTicks * speed) * beat;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Paired with the pop at the end, so the offset shift stays local to this model.
        poseStack.m_85836_();
        if (this.fish != null) {
            poseStack.m_252880_(this.fish.getAdjustedXOffset(), this.fish.getAdjustedYOffset(), this.fish.getAdjustedZOffset());
        }
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.tail.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.fin.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }
}
