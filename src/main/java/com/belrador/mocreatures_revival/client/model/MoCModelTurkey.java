/*
 * Builds a turkey mesh from named boxes on a 64 by 64 texture and poses it on every frame from the
 * entity's state. createBodyLayer defines the parts, and the constructor takes the moving ones
 * from the root by the same names. m_6973_ writes angles and fan flags into those parts, and
 * m_7695_ draws the whole tree through the root. The values stay on the parts between calls, so
 * m_6973_ has to run before each draw.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityTurkey;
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
 * A turkey: body, neck and head, two legs, two wings and a tail fan. Males show the large fan,
 * females a small one.
 */
public class MoCModelTurkey<T extends MoCEntityTurkey> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "turkey"), "main");

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;
    private final ModelPart rightWing;
    private final ModelPart leftWing;
    private final ModelPart maleTail;
    private final ModelPart femaleTail;

    public MoCModelTurkey(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
        this.rightWing = root.m_171324_("right_wing");
        this.leftWing = root.m_171324_("left_wing");
        this.maleTail = root.m_171324_("male_tail");
        this.femaleTail = root.m_171324_("female_tail");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // The head part is the neck with the head on top, so both turn together.
        PartDefinition head = box(root, "head", 0, 0, -1.5F, -7.0F, -1.5F, 3, 8, 3, 0.0F, 11.0F, -5.0F);
        // The beak is a child of the head at a zero offset, so its box uses head space: z
        // -3.5..-1.5 puts it just in front of the 3-deep neck box (-1.5..1.5), near the neck's
        // top.
        box(head, "beak", 12, 0, -0.5F, -6.0F, -3.5F, 1, 1, 2, 0.0F, 0.0F, 0.0F);
        box(root, "body", 0, 12, -4.0F, -4.0F, -5.0F, 8, 8, 10, 0.0F, 14.0F, 0.0F);
        // Legs are 6 long from y 18, so the feet end at y 24.
        box(root, "right_leg", 36, 0, -1.0F, 0.0F, -1.0F, 2, 6, 2, -2.0F, 18.0F, 0.0F);
        box(root, "left_leg", 36, 0, -1.0F, 0.0F, -1.0F, 2, 6, 2, 2.0F, 18.0F, 0.0F);
        // Each wing is one pixel thick and sits just outside the body's x -4..4. The right box
        // spans x -5..-4 from its pivot at -4, and the left spans 4..5 from its pivot at 4.
        box(root, "right_wing", 36, 12, -1.0F, 0.0F, -4.0F, 1, 6, 8, -4.0F, 11.0F, 0.0F);
        box(root, "left_wing", 36, 12, 0.0F, 0.0F, -4.0F, 1, 6, 8, 4.0F, 11.0F, 0.0F);
        // The male fan covers model y 2..14 from its pivot at 12, and the 6-square female fan
        // covers y 7..13. Both sit on the same pivot at the body's rear face, z 5, so the two fans
        // differ only in size.
        box(root, "male_tail", 0, 32, -6.0F, -10.0F, 0.0F, 12, 12, 1, 0.0F, 12.0F, 5.0F);
        box(root, "female_tail", 26, 32, -3.0F, -5.0F, 0.0F, 6, 6, 1, 0.0F, 12.0F, 5.0F);

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    private static PartDefinition box(PartDefinition parent, String name, int u, int v, float x, float y, float z,
            float w, float h, float d, float px, float py, float pz) {
        return parent.m_171599_(name, CubeListBuilder.m_171558_().m_171514_(u, v)
                .m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_), PartPose.m_171419_(px, py, pz));
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        // The amplitude is 1.4 times limbSwingAmount, so a still turkey has both legs at 0. The
        // left leg's extra π puts it half a cycle behind the right.
        this.rightLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.leftLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        // Off the ground the wings beat; on it they stay folded.
        float flap = entity.m_20096_() ? 0.0F : 0.6F + Mth.m_14089_(ageInTicks * 1.3F) * 0.6F;
        // The two wings take opposite signs and so mirror each other. In the air, a periodic value
        // of 1 gives a flap of 1.2 and a value of -1 gives 0.
        this.rightWing.f_104205_ = flap;
        this.leftWing.f_104205_ = -flap;
        this.maleTail.f_104207_ = entity.isMale();
        this.femaleTail.f_104207_ = !entity.isMale();
        // The fan leans back a little and tips further while walking.
        float tailTilt = -0.2F - limbSwingAmount * 0.3F;
        // Both fans get the same tilt, so the other fan is already posed if isMale changes. A
        // limbSwingAmount of 0 gives -0.2, and 1 gives -0.5.
        this.maleTail.f_104203_ = tailTilt;
        this.femaleTail.f_104203_ = tailTilt;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
