package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityCrocodile;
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
 * A crocodile: low body, a long head with a lower jaw, four sprawled legs and a tail of three
 * chained segments. The jaw follows the bite progress; the renderer does the death spin.
 */
public class MoCModelCrocodile<T extends MoCEntityCrocodile> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "crocodile"), "main");

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart jaw;
    private final ModelPart[] legs = new ModelPart[4];
    private final ModelPart[] tail = new ModelPart[3];

    public MoCModelCrocodile(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.jaw = this.head.m_171324_("jaw");
        for (int i = 0; i < 4; i++) {
            this.legs[i] = root.m_171324_("leg" + i);
        }
        this.tail[0] = root.m_171324_("tail0");
        this.tail[1] = this.tail[0].m_171324_("tail1");
        this.tail[2] = this.tail[1].m_171324_("tail2");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        box(root, "body", 0, 0, -5.0F, -2.5F, -8.0F, 10, 5, 16, 0.0F, 19.5F, 0.0F);
        PartDefinition head = box(root, "head", 0, 21, -3.5F, -2.5F, -9.0F, 7, 3, 9, 0.0F, 19.5F, -8.0F);
        box(head, "jaw", 0, 33, -3.0F, 0.0F, -9.0F, 6, 2, 9, 0.0F, 0.5F, 0.0F);
        // Legs are 3 long from y 21, so the feet end at y 24. Order: right front, left front,
        // right back, left back.
        box(root, "leg0", 52, 0, -1.5F, 0.0F, -1.5F, 3, 3, 3, -5.0F, 21.0F, -5.0F);
        box(root, "leg1", 52, 0, -1.5F, 0.0F, -1.5F, 3, 3, 3, 5.0F, 21.0F, -5.0F);
        box(root, "leg2", 52, 0, -1.5F, 0.0F, -1.5F, 3, 3, 3, -5.0F, 21.0F, 5.0F);
        box(root, "leg3", 52, 0, -1.5F, 0.0F, -1.5F, 3, 3, 3, 5.0F, 21.0F, 5.0F);
        // The tail narrows over three 6-7 long segments, 20 in all.
        PartDefinition tail0 = box(root, "tail0", 32, 21, -3.5F, -2.0F, 0.0F, 7, 4, 7, 0.0F, 19.5F, 8.0F);
        PartDefinition tail1 = box(tail0, "tail1", 32, 33, -2.5F, -1.5F, 0.0F, 5, 3, 7, 0.0F, 0.0F, 7.0F);
        box(tail1, "tail2", 32, 44, -1.5F, -1.0F, 0.0F, 3, 2, 6, 0.0F, 0.0F, 7.0F);

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    private static PartDefinition box(PartDefinition parent, String name, int u, int v, float x, float y, float z,
            float w, float h, float d, float px, float py, float pz) {
        return parent.m_171599_(name, CubeListBuilder.m_171558_().m_171514_(u, v)
                .m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_), PartPose.m_171419_(px, py, pz));
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F) * 0.5F;
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        // biteProgress runs 0..0.6 over a bite; a held prey keeps the jaw a little open.
        float open = entity.biteProgress * 1.5F;
        if (entity.getHasCaughtPrey()) {
            open = Math.max(open, 0.3F);
        }
        this.jaw.f_104203_ = open;
        boolean still = entity.getIsSitting() || entity.isMovementCeased();
        for (int i = 0; i < 4; i++) {
            // Diagonal legs (0 and 3, 1 and 2) move together; a resting croc spreads them flat.
            float phase = (i == 0 || i == 3) ? 0.0F : (float) Math.PI;
            this.legs[i].f_104203_ = still ? 0.0F : Mth.m_14089_(limbSwing * 0.6662F + phase) * 1.0F * limbSwingAmount;
            this.legs[i].f_104205_ = still ? (i % 2 == 0 ? 0.9F : -0.9F) : 0.0F;
        }
        // The tail sways in a wave, stronger when moving, and lies still while resting.
        float size = still ? 0.0F : 0.15F + limbSwingAmount * 0.6F;
        float time = limbSwing * 0.6662F + ageInTicks * 0.05F;
        for (int i = 0; i < 3; i++) {
            this.tail[i].f_104204_ = Mth.m_14031_(time - i * 0.8F) * 0.4F * size;
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
