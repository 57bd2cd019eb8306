package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityJellyFish;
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
 * A jellyfish: a bell with four tentacles hanging from its rim. The renderer does the pulse and the
 * out-of-water tilt, so the model only sways the tentacles.
 */
public class MoCModelJellyFish<T extends MoCEntityJellyFish> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "jellyfish"), "main");

    private static final int TENTACLES = 4;

    private final ModelPart bell;
    private final ModelPart[] tentacles = new ModelPart[TENTACLES];

    public MoCModelJellyFish(ModelPart root) {
        this.bell = root.m_171324_("bell");
        for (int i = 0; i < TENTACLES; i++) {
            this.tentacles[i] = root.m_171324_("tentacle" + i);
        }
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // The bell is 10 across and the tentacles reach the ground, filling the 0.9 hitbox once
        // the renderer's 0.8 scale and pulse apply.
        root.m_171599_("bell", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-5.0F, -6.0F, -5.0F, 10.0F, 6.0F, 10.0F, none),
                PartPose.m_171419_(0.0F, 14.0F, 0.0F));
        // One tentacle under each corner of the bell, a little inside the rim.
        for (int i = 0; i < TENTACLES; i++) {
            float x = (i % 2 == 0) ? -3.0F : 3.0F;
            float z = (i < 2) ? -3.0F : 3.0F;
            root.m_171599_("tentacle" + i, CubeListBuilder.m_171558_().m_171514_(40 + i * 4, 0).m_171488_(-0.5F, 0.0F, -0.5F, 1.0F, 10.0F, 1.0F, none),
                    PartPose.m_171419_(x, 14.0F, z));
        }

        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Each tentacle is a quarter turn behind the previous one, so they never swing together.
        for (int i = 0; i < TENTACLES; i++) {
            float phase = ageInTicks * 0.1F + i * ((float) Math.PI / 2.0F);
            this.tentacles[i].f_104203_ = Mth.m_14089_(phase) * 0.2F;
            this.tentacles[i].f_104205_ = Mth.m_14089_(phase * 0.7F) * 0.15F;
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.bell.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        for (ModelPart tentacle : this.tentacles) {
            tentacle.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
