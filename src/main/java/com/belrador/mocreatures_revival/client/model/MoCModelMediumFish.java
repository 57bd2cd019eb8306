package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityMediumFish;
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
 * The medium fish shape. Salmon, cod and bass reuse this geometry under their own layer names
 * (see the subclasses), so a change here changes all four. Like the fishy model, it is shifted by
 * the entity's adjusted offsets when drawn.
 */
public class MoCModelMediumFish<T extends MoCEntityMediumFish> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "mediumfish"), "main");

    private final ModelPart body;
    private final ModelPart tail;
    private final ModelPart fin;

    /**
     * Kept from the last setup call so rendering can read the offsets; null until the first call.
     */
    private T fish;

    public MoCModelMediumFish(ModelPart root) {
        this.body = root.m_171324_("body");
        this.tail = root.m_171324_("tail");
        this.fin = root.m_171324_("fin");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // Built a full block up: the out-of-water Y offset of 1.0 brings it down onto the ground,
        // and the in-water offset of 0.5 leaves it swimming half a block higher.
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1.0F, -2.5F, -4.0F, 2.0F, 5.0F, 7.0F, none),
                PartPose.m_171419_(0.0F, 5.5F, 0.0F));
        root.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(18, 0).m_171488_(0.0F, -2.5F, 0.0F, 0.0F, 5.0F, 4.0F, none),
                PartPose.m_171419_(0.0F, 5.5F, 3.0F));
        root.m_171599_("fin", CubeListBuilder.m_171558_().m_171514_(0, 12).m_171488_(0.0F, -2.0F, -2.0F, 0.0F, 2.0F, 4.0F, none),
                PartPose.m_171419_(0.0F, 3.0F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.fish = entity;
        // In water the tail beats steadily and harder with speed; on land it flaps wildly. The
        // body turns a little against the tail so the whole fish wriggles.
        float beat = entity.m_20069_() ? 0.25F + limbSwingAmount * 0.5F : 0.9F;
        float speed = entity.m_20069_() ? 0.4F : 1.0F;
        float swing = Mth.m_14089_(ageInTicks * speed) * beat;
        this.tail.f_104204_ = swing;
        this.body.f_104204_ = -swing * 0.15F;
        this.fin.f_104204_ = this.body.f_104204_;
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
