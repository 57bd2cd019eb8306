package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.item.MoCEntityKittyBed;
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

/**
 * A square bed with low walls and a bowl in front. The bowl shows food or milk when the bed has
 * them, and is emptied while the bed is carried. The sheet is MoCModelKittyBedSheet.
 */
public class MoCModelKittyBed extends EntityModel<MoCEntityKittyBed> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "kitty_bed"), "main");

    private final ModelPart frame;
    private final ModelPart bowl;
    private final ModelPart food;
    private final ModelPart milk;

    public MoCModelKittyBed(ModelPart root) {
        this.frame = root.m_171324_("frame");
        this.bowl = root.m_171324_("bowl");
        this.food = this.bowl.m_171324_("food");
        this.milk = this.bowl.m_171324_("milk");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // Floor and four walls in one part, 16 pixels square for the 1.0 hitbox. The renderer
        // lowers the bed by 0.15 (2.4 pixels), so it stands 2.4 pixels above the usual ground at 24.
        root.m_171599_("frame", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171488_(-7.0F, -1.0F, -7.0F, 14.0F, 1.0F, 14.0F, none)
                .m_171514_(0, 15).m_171488_(-8.0F, -5.0F, -8.0F, 16.0F, 5.0F, 1.0F, none)
                .m_171514_(0, 15).m_171488_(-8.0F, -5.0F, 7.0F, 16.0F, 5.0F, 1.0F, none)
                .m_171514_(0, 21).m_171488_(7.0F, -5.0F, -7.0F, 1.0F, 5.0F, 14.0F, none)
                .m_171514_(0, 21).m_171488_(-8.0F, -5.0F, -7.0F, 1.0F, 5.0F, 14.0F, none),
                PartPose.m_171419_(0.0F, 21.6F, 0.0F));
        PartDefinition bowl = root.m_171599_("bowl", CubeListBuilder.m_171558_().m_171514_(32, 21).m_171488_(-3.0F, -2.0F, -3.0F, 6.0F, 2.0F, 6.0F, none),
                PartPose.m_171419_(0.0F, 21.6F, -11.0F));
        // Food and milk fill the bowl to the same height; only the texture tells them apart.
        bowl.m_171599_("food", CubeListBuilder.m_171558_().m_171514_(32, 30).m_171488_(-2.5F, -2.5F, -2.5F, 5.0F, 1.0F, 5.0F, none),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        bowl.m_171599_("milk", CubeListBuilder.m_171558_().m_171514_(32, 36).m_171488_(-2.5F, -2.5F, -2.5F, 5.0F, 1.0F, 5.0F, none),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(MoCEntityKittyBed entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        boolean carried = entity.getPickedUp();
        this.food.f_104207_ = entity.getHasFood() && !carried;
        this.milk.f_104207_ = entity.getHasMilk() && !carried;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.frame.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.bowl.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
