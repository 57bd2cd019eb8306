package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.item.MoCEntityEgg;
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
 * An egg on the ground: a tall shell for land eggs, a small round roe for the aquatic types.
 * Both rock a little from side to side.
 */
public class MoCModelEgg extends EntityModel<MoCEntityEgg> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "egg"), "main");

    private final ModelPart shell;
    private final ModelPart roe;

    public MoCModelEgg(ModelPart root) {
        this.shell = root.m_171324_("shell");
        this.roe = root.m_171324_("roe");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // Pivots on the ground so the rocking keeps the base in place; 4 pixels wide for the 0.25
        // hitbox.
        root.m_171599_("shell", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-2.0F, -5.0F, -2.0F, 4.0F, 5.0F, 4.0F, none),
                PartPose.m_171419_(0.0F, 24.0F, 0.0F));
        root.m_171599_("roe", CubeListBuilder.m_171558_().m_171514_(0, 9).m_171488_(-1.5F, -3.0F, -1.5F, 3.0F, 3.0F, 3.0F, none),
                PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 32, 16);
    }

    @Override
    public void m_6973_(MoCEntityEgg entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Types 0-11, 70-90 are the aquatic eggs, the same ranges the entity uses for hatching.
        int type = entity.getEggType();
        boolean aquatic = type <= 11 || (type >= 70 && type <= 90);
        this.shell.f_104207_ = !aquatic;
        this.roe.f_104207_ = aquatic;
        float rock = Mth.m_14031_(ageInTicks * 0.15F) * 0.08F;
        this.shell.f_104205_ = rock;
        this.roe.f_104205_ = rock;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.shell.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.roe.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
