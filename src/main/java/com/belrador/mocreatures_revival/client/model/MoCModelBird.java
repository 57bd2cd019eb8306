package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityBird;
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
 * A small songbird: head with beak, body, tail, two legs and two wings. The wings flap from the
 * bird's wing fields; in the air the legs tuck back.
 */
public class MoCModelBird<T extends MoCEntityBird> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "bird"), "main");

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart tail;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;
    private final ModelPart rightWing;
    private final ModelPart leftWing;

    /**
     * Wing lift from the last m_6839_ call; 0 when the wings are folded.
     */
    private float flap;

    public MoCModelBird(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.tail = root.m_171324_("tail");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
        this.rightWing = root.m_171324_("right_wing");
        this.leftWing = root.m_171324_("left_wing");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        PartDefinition head = box(root, "head", 0, 0, -1.5F, -3.0F, -3.0F, 3, 3, 3, 0.0F, 18.0F, -2.0F);
        box(head, "beak", 12, 0, -0.5F, -2.0F, -4.0F, 1, 1, 1, 0.0F, 0.0F, 0.0F);
        box(root, "body", 0, 6, -2.0F, -2.0F, -3.0F, 4, 4, 6, 0.0F, 19.0F, 0.5F);
        box(root, "tail", 0, 16, -1.5F, 0.0F, 0.0F, 3, 1, 4, 0.0F, 18.0F, 3.5F);
        // Legs are 3 long from y 21, so the feet end at y 24.
        box(root, "right_leg", 20, 0, -0.5F, 0.0F, -0.5F, 1, 3, 1, -1.0F, 21.0F, 0.5F);
        box(root, "left_leg", 20, 0, -0.5F, 0.0F, -0.5F, 1, 3, 1, 1.0F, 21.0F, 0.5F);
        box(root, "right_wing", 20, 6, -1.0F, 0.0F, -2.5F, 1, 3, 5, -2.0F, 17.5F, 0.5F);
        box(root, "left_wing", 20, 6, 0.0F, 0.0F, -2.5F, 1, 3, 5, 2.0F, 17.5F, 0.5F);

        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    private static PartDefinition box(PartDefinition parent, String name, int u, int v, float x, float y, float z,
            float w, float h, float d, float px, float py, float pz) {
        return parent.m_171599_(name, CubeListBuilder.m_171558_().m_171514_(u, v)
                .m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_), PartPose.m_171419_(px, py, pz));
    }

    @Override
    public void m_6839_(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
        // wingb is the flap angle and wingc how far the wings are open; winge and wingd hold the
        // values of the tick before, so both are eased over the partial tick.
        float rotation = entity.winge + (entity.wingb - entity.winge) * partialTick;
        float open = entity.wingd + (entity.wingc - entity.wingd) * partialTick;
        this.flap = (Mth.m_14031_(rotation) + 1.0F) * open;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        this.rightWing.f_104205_ = this.flap;
        this.leftWing.f_104205_ = -this.flap;
        if (entity.isOnAir()) {
            // Legs fold back and the tail spreads level while flying.
            this.rightLeg.f_104203_ = 1.4F;
            this.leftLeg.f_104203_ = 1.4F;
            this.tail.f_104203_ = 0.0F;
        } else {
            this.rightLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
            this.leftLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
            this.tail.f_104203_ = -0.3F;
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
