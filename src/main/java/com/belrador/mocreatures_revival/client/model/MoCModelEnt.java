/*
 * Shapes a tall tree-like walker from six parts hung straight from the root and swings its two
 * legs and two arms from the walk. Trunk and crown never move, so only the four limbs are looked
 * up and posed, and drawing the root renders them all together.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityEnt;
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
 * A walking tree, 7 blocks (112 units) tall: two root legs, a trunk, two branch arms and a leafy
 * crown. Only the limb swing moves it.
 */
public class MoCModelEnt<T extends MoCEntityEnt> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "ent"), "main");

    /**
     * Kept so one render call on it draws trunk and crown along with the limbs.
     */
    private final ModelPart root;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;
    private final ModelPart rightArm;
    private final ModelPart leftArm;

    /**
     * Trunk and crown are not looked up because nothing poses them.
     */
    public MoCModelEnt(ModelPart root) {
        this.root = root;
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
        this.rightArm = root.m_171324_("right_arm");
        this.leftArm = root.m_171324_("left_arm");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Legs run 24 down from y 0 to the ground at y 24.
        box(root, "right_leg", 0, 0, -4.0F, 0.0F, -4.0F, 8, 24, 8, -5.0F, 0.0F, 0.0F);
        box(root, "left_leg", 0, 0, -4.0F, 0.0F, -4.0F, 8, 24, 8, 5.0F, 0.0F, 0.0F);
        // The trunk spans y -56..0, the crown y -88..-56.
        box(root, "trunk", 32, 0, -9.0F, -56.0F, -6.0F, 18, 56, 12, 0.0F, 0.0F, 0.0F);
        // The crown pivot at y -56 with a box reaching 32 up fills y -88..-56 above the trunk.
        box(root, "crown", 0, 68, -12.0F, -32.0F, -12.0F, 24, 32, 24, 0.0F, -56.0F, 0.0F);
        // Arms hang 40 from the shoulders at y -50.
        box(root, "right_arm", 92, 0, -5.0F, 0.0F, -3.0F, 5, 40, 6, -9.0F, -50.0F, 0.0F);
        box(root, "left_arm", 92, 0, 0.0F, 0.0F, -3.0F, 5, 40, 6, 9.0F, -50.0F, 0.0F);

        // The trunk at u 32 unwraps 2(18+12) = 60 wide and ends at u 92 where the arms begin; the
        // arms reach u 114 and the crown at v 68 ends at v 124, all inside 128.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    /**
     * Adds one unrotated cuboid child with its texture offset and no inflation, returning it.
     */
    private static PartDefinition box(PartDefinition parent, String name, int u, int v, float x, float y, float z,
            float w, float h, float d, float px, float py, float pz) {
        return parent.m_171599_(name, CubeListBuilder.m_171558_().m_171514_(u, v)
                .m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_), PartPose.m_171419_(px, py, pz));
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Slow, short steps (rate 0.4, up to 0.6 rad); each arm swings against its own leg.
        float step = Mth.m_14089_(limbSwing * 0.4F) * 0.6F * limbSwingAmount;
        this.rightLeg.f_104203_ = step;
        this.leftLeg.f_104203_ = -step;
        this.rightArm.f_104203_ = -step;
        this.leftArm.f_104203_ = step;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        // One call on the root draws all six parts.
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
