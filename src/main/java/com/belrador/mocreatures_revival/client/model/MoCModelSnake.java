package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.passive.MoCEntitySnake;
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
 * A snake: a chain of body segments, each a child of the one in front, so small turns add up to
 * a curve. The head has a jaw and a tongue; the last segment carries a rattle for type 7.
 */
public class MoCModelSnake<T extends MoCEntitySnake> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "snake"), "main");

    private static final int SEGMENTS = 8;

    private final ModelPart root;
    private final ModelPart[] segments = new ModelPart[SEGMENTS];
    private final ModelPart head;
    private final ModelPart jaw;
    private final ModelPart tongue;
    private final ModelPart rattle;

    public MoCModelSnake(ModelPart root) {
        this.root = root;
        this.segments[0] = root.m_171324_("seg0");
        for (int i = 1; i < SEGMENTS; i++) {
            this.segments[i] = this.segments[i - 1].m_171324_("seg" + i);
        }
        this.head = this.segments[0].m_171324_("head");
        this.jaw = this.head.m_171324_("jaw");
        this.tongue = this.head.m_171324_("tongue");
        this.rattle = this.segments[SEGMENTS - 1].m_171324_("rattle");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // The first segment starts at z -8 on the ground; each next one is 2.5 further back, so
        // the body is 20 long, plus 3 for the head.
        PartDefinition segment = box(root, "seg0", 0, 8, -1.0F, -1.0F, 0.0F, 2, 2, 2.5F, 0.0F, 23.0F, -8.0F);
        PartDefinition head = box(segment, "head", 0, 0, -1.5F, -1.5F, -3.0F, 3, 1.5F, 3, 0.0F, 0.0F, 0.0F);
        box(head, "jaw", 12, 0, -1.5F, 0.0F, -3.0F, 3, 1, 3, 0.0F, 0.0F, 0.0F);
        box(head, "tongue", 24, 0, -0.5F, 0.0F, -3.0F, 1, 0.5F, 3, 0.0F, 0.0F, -3.0F);
        PartDefinition last = segment;
        for (int i = 1; i < SEGMENTS; i++) {
            last = box(last, "seg" + i, 0, 8, -1.0F, -1.0F, 0.0F, 2, 2, 2.5F, 0.0F, 0.0F, 2.5F);
        }
        box(last, "rattle", 12, 8, -0.5F, -1.5F, 0.0F, 1, 2, 1.5F, 0.0F, 0.0F, 2.5F);

        return LayerDefinition.m_171565_(mesh, 32, 16);
    }

    private static PartDefinition box(PartDefinition parent, String name, int u, int v, float x, float y, float z,
            float w, float h, float d, float px, float py, float pz) {
        return parent.m_171599_(name, CubeListBuilder.m_171558_().m_171514_(u, v)
                .m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_), PartPose.m_171419_(px, py, pz));
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // A wave runs down the body: strong while moving, faint at rest, none when resting.
        float size = entity.isResting() ? 0.0F : Math.min(1.0F, 0.2F + limbSwingAmount * 2.0F);
        float time = limbSwing * 0.8F + ageInTicks * 0.1F;
        for (int i = 0; i < SEGMENTS; i++) {
            this.segments[i].f_104204_ = Mth.m_14031_(time - i * 0.9F) * 0.35F * size;
        }
        // The head keeps its own heading against the first segment's turn, and rears up when
        // angry or near a player.
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F) - this.segments[0].f_104204_;
        this.head.f_104203_ = (entity.isPissed() || entity.getNearPlayer()) ? -0.5F : headPitch * ((float) Math.PI / 180F);
        // getMouth is 0 when shut and 0.3..0.5 while hissing; a bite opens the jaw wider.
        this.jaw.f_104203_ = entity.getMouth() + (entity.isBiting() ? 0.6F : 0.0F);
        // getTongue counts up from 0.2 to 8 per flick; the tongue shows for the first part of it.
        float tongue = entity.getTongue();
        this.tongue.f_104207_ = tongue != 0.0F && tongue < 2.0F;
        this.rattle.f_104207_ = entity.getSnakeType() == 7;
        this.rattle.f_104205_ = entity.getRattle() != 0.0F ? Mth.m_14031_(ageInTicks * 3.0F) * 0.4F : 0.0F;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
