/*
 * Builds and poses the lizard mesh. The layer nests the three tail segments so each hangs from the
 * end of the one before, and the constructor walks that nesting to fill the tail array. On every
 * call, setup sets the head, jaw, leg and tail angles and the tongue and saddle flags from the
 * entity's counters and state. Render then draws everything from the root.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityKomodo;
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
 * A monitor lizard, also drawn (scaled down) for the iguana: body, head with jaw and tongue, four
 * legs, a tail of three chained segments, and a saddle when rideable.
 */
public class MoCModelKomodo<T extends MoCEntityKomodo> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "komodo"), "main");

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart jaw;
    private final ModelPart tongue;
    private final ModelPart saddle;
    private final ModelPart[] legs = new ModelPart[4];
    /**
     * Index 0 is the segment attached to the body and index 2 the tip. This order must match the
     * nesting built in createBodyLayer.
     */
    private final ModelPart[] tail = new ModelPart[3];

    public MoCModelKomodo(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.jaw = this.head.m_171324_("jaw");
        this.tongue = this.head.m_171324_("tongue");
        this.saddle = root.m_171324_("saddle");
        for (int i = 0; i < 4; i++) {
            this.legs[i] = root.m_171324_("leg" + i);
        }
        this.tail[0] = root.m_171324_("tail0");
        // Each segment is looked up in its parent rather than the root, because that is where the
        // layer places it.
        this.tail[1] = this.tail[0].m_171324_("tail1");
        this.tail[2] = this.tail[1].m_171324_("tail2");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // The body stands on 4-long legs: y 15..20.
        box(root, "body", 0, 0, -4.0F, -2.5F, -7.0F, 8, 5, 14, 0.0F, 17.5F, 0.0F);
        PartDefinition head = box(root, "head", 0, 19, -2.5F, -2.5F, -7.0F, 5, 3, 7, 0.0F, 17.0F, -7.0F);
        box(head, "jaw", 0, 29, -2.0F, 0.0F, -7.0F, 4, 1, 7, 0.0F, 0.5F, 0.0F);
        box(head, "tongue", 24, 19, -0.5F, 0.0F, -3.0F, 1, 0.5F, 3, 0.0F, 0.5F, -7.0F);
        // The saddle spans y 14 to 15, lying on the body's top at 15.
        box(root, "saddle", 0, 40, -3.5F, -1.0F, -4.0F, 7, 1, 8, 0.0F, 15.0F, 0.0F);
        // Legs are 4 long from y 20, so the feet end at y 24. Order: right front, left front,
        // right back, left back.
        box(root, "leg0", 44, 0, -1.0F, 0.0F, -1.0F, 2, 4, 2, -4.5F, 20.0F, -5.0F);
        box(root, "leg1", 44, 0, -1.0F, 0.0F, -1.0F, 2, 4, 2, 4.5F, 20.0F, -5.0F);
        box(root, "leg2", 44, 0, -1.0F, 0.0F, -1.0F, 2, 4, 2, -4.5F, 20.0F, 5.0F);
        box(root, "leg3", 44, 0, -1.0F, 0.0F, -1.0F, 2, 4, 2, 4.5F, 20.0F, 5.0F);
        // Each tail segment is 7 long and the next pivots 7 along it, so a segment's yaw also
        // swings every segment behind it.
        PartDefinition tail0 = box(root, "tail0", 30, 19, -3.0F, -2.0F, 0.0F, 6, 4, 7, 0.0F, 17.5F, 7.0F);
        PartDefinition tail1 = box(tail0, "tail1", 30, 30, -2.0F, -1.5F, 0.0F, 4, 3, 7, 0.0F, 0.0F, 7.0F);
        box(tail1, "tail2", 30, 40, -1.0F, -1.0F, 0.0F, 2, 2, 7, 0.0F, 0.0F, 7.0F);

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    private static PartDefinition box(PartDefinition parent, String name, int u, int v, float x, float y, float z,
            float w, float h, float d, float px, float py, float pz) {
        return parent.m_171599_(name, CubeListBuilder.m_171558_().m_171514_(u, v)
                .m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_), PartPose.m_171419_(px, py, pz));
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Pitch is halved, so the head tilts only half as far as the look angle; yaw is converted
        // in full.
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F) * 0.5F;
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        // mouthCounter runs 1..30: the jaw opens and closes once. tongueCounter runs 1..20 and
        // the tongue shows for its first half.
        this.jaw.f_104203_ = entity.mouthCounter > 0 ? Mth.m_14031_(entity.mouthCounter * (float) Math.PI / 30.0F) * 0.6F : 0.0F;
        // Visible only for counter values 1 to 9; at 0 and from 10 on it stays hidden.
        this.tongue.f_104207_ = entity.tongueCounter > 0 && entity.tongueCounter < 10;
        this.saddle.f_104207_ = entity.getIsRideable();
        boolean sitting = entity.getIsSitting();
        for (int i = 0; i < 4; i++) {
            // Diagonal legs (0 and 3, 1 and 2) move together; a sitting lizard spreads them out.
            float phase = (i == 0 || i == 3) ? 0.0F : (float) Math.PI;
            // Standing legs swing by the cosine of the stride, peaking at limbSwingAmount radians.
            // Legs 1 and 2 get a phase of π, so they swing opposite legs 0 and 3.
            this.legs[i].f_104203_ = sitting ? 0.0F : Mth.m_14089_(limbSwing * 0.6662F + phase) * 1.0F * limbSwingAmount;
            // Even indices are the right-side legs and odd the left. When sitting, the two sides
            // roll by opposite signs (0.9 and -0.9 radians); when standing they return to 0.
            this.legs[i].f_104205_ = sitting ? (i % 2 == 0 ? 0.9F : -0.9F) : 0.0F;
        }
        // The tail sways with the stride; tailCounter (1..60) adds a slow swish.
        float swish = entity.tailCounter > 0 ? Mth.m_14031_(entity.tailCounter * (float) Math.PI / 15.0F) * 0.3F : 0.0F;
        float time = limbSwing * 0.6662F;
        for (int i = 0; i < 3; i++) {
            // Each segment lags the one before by 0.8 radians of stride and adds the same swish.
            // Because the segments are chained the angles add up. At tailCounter 7.5 the swish is
            // 0.3, so the tip turns 0.9 radians from the body.
            this.tail[i].f_104204_ = Mth.m_14031_(time - i * 0.8F) * 0.3F * limbSwingAmount + swish;
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
