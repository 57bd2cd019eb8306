package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.ambient.MoCEntitySnail;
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
 * A snail: a low foot, a shell on its back, a head and eye stalks. A hiding snail shows only its
 * shell.
 */
public class MoCModelSnail<T extends MoCEntitySnail> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "snail"), "main");

    private final ModelPart foot;
    private final ModelPart shell;
    private final ModelPart head;
    private final ModelPart stalks;

    private boolean hiding;

    public MoCModelSnail(ModelPart root) {
        this.foot = root.m_171324_("foot");
        this.shell = root.m_171324_("shell");
        this.head = root.m_171324_("head");
        this.stalks = root.m_171324_("stalks");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // About 3 wide by 7 long; the renderer's 0.8 brings it near the 0.2 hitbox.
        root.m_171599_("foot", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1.0F, -1.0F, -2.0F, 2.0F, 1.0F, 6.0F, none),
                PartPose.m_171419_(0.0F, 24.0F, 0.0F));
        root.m_171599_("shell", CubeListBuilder.m_171558_().m_171514_(0, 7).m_171488_(-1.5F, -4.0F, -2.0F, 3.0F, 4.0F, 4.0F, none),
                PartPose.m_171419_(0.0F, 23.0F, 1.0F));
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(16, 0).m_171488_(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 1.0F, none),
                PartPose.m_171419_(0.0F, 24.0F, -2.0F));
        // Eye stalks stand on top of the head as one sheet.
        root.m_171599_("stalks", CubeListBuilder.m_171558_().m_171514_(16, 3).m_171488_(-1.0F, -2.0F, 0.0F, 2.0F, 2.0F, 0.0F, none),
                PartPose.m_171419_(0.0F, 22.0F, -2.5F));

        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.hiding = entity.isHiding();
        // The head nods with each push of the foot, and the stalks wave slowly on their own.
        this.head.f_104203_ = Mth.m_14089_(limbSwing * 2.0F) * 0.2F * limbSwingAmount;
        this.stalks.f_104203_ = Mth.m_14089_(ageInTicks * 0.1F) * 0.2F;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (this.hiding) {
            // Hiding pulls the soft parts into the shell, so they are not drawn, and the shell
            // drops the one pixel the foot held it up by.
            poseStack.m_85836_();
            poseStack.m_252880_(0.0F, 0.0625F, 0.0F);
            this.shell.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            poseStack.m_85849_();
        } else {
            this.shell.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            this.foot.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            this.stalks.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
