/*
 * Defines and animates a mole built from six parts that all sit directly on the root: body, a head
 * carrying its snout, two sideways front paws and two back feet. The constructor fetches each part
 * by the name createBodyLayer gave it. m_6973_ writes rotations onto the parts from the walk cycle
 * and head yaw, and m_7695_ then draws each part. With no parenting, each part turns about its own
 * pivot and needs its own render call, so a new part needs a field, a lookup and a draw line.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.LegacyMoCMob;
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
 * A low, round mole with a pointed snout, flat digging paws at the front and short back feet.
 * Walking sweeps the front paws like a breaststroke.
 */
public class MoCModelMole<T extends LegacyMoCMob> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "mole"), "main");

    /**
     * Only head yaw, paw yaw and foot pitch are rewritten each frame; the paws' 0.3 roll stays as
     * baked.
     */
    private final ModelPart head, body, leftPaw, rightPaw, leftFoot, rightFoot;

    /**
     * Each lookup name must equal one used in createBodyLayer.
     */
    public MoCModelMole(ModelPart root) {
        this.head = root.m_171324_("head");
        this.body = root.m_171324_("body");
        this.leftPaw = root.m_171324_("left_paw");
        this.rightPaw = root.m_171324_("right_paw");
        this.leftFoot = root.m_171324_("left_foot");
        this.rightFoot = root.m_171324_("right_foot");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation none = CubeDeformation.f_171458_;

        // 8 pixels tall and 10 wide, lying on the ground, for the 1.0 x 0.5 hitbox.
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-5.0F, -4.0F, -7.0F, 10.0F, 8.0F, 14.0F, none),
                PartPose.m_171419_(0.0F, 20.0F, 0.0F));
        // Pivot on the body's front face (z -7); the head box runs z -4..0 and the snout cube z
        // -6..-4, so head yaw swings both about that point.
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 22).m_171488_(-3.0F, -3.0F, -4.0F, 6.0F, 5.0F, 4.0F, none)
                .m_171514_(20, 22).m_171488_(-1.0F, -1.0F, -6.0F, 2.0F, 2.0F, 2.0F, none),
                PartPose.m_171419_(0.0F, 21.0F, -7.0F));
        // The paws stick out sideways, tipped down a little.
        root.m_171599_("left_paw", CubeListBuilder.m_171558_().m_171514_(28, 22).m_171488_(0.0F, -0.5F, -2.0F, 4.0F, 1.0F, 4.0F, none),
                PartPose.m_171423_(5.0F, 21.0F, -5.0F, 0.0F, 0.0F, 0.3F));
        // Mirror of the left paw: the box spans x -4..0, reaching outward from the pivot at x -5,
        // and the roll is negated.
        root.m_171599_("right_paw", CubeListBuilder.m_171558_().m_171514_(28, 22).m_171488_(-4.0F, -0.5F, -2.0F, 4.0F, 1.0F, 4.0F, none),
                PartPose.m_171423_(-5.0F, 21.0F, -5.0F, 0.0F, 0.0F, -0.3F));
        // Feet run 2 down from y 22 and end at y 24, level with the body's underside (pivot 20
        // plus half-height 4).
        root.m_171599_("left_foot", CubeListBuilder.m_171558_().m_171514_(44, 22).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 2.0F, 3.0F, none),
                PartPose.m_171419_(4.0F, 22.0F, 5.0F));
        root.m_171599_("right_foot", CubeListBuilder.m_171558_().m_171514_(44, 22).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 2.0F, 3.0F, none),
                PartPose.m_171419_(-4.0F, 22.0F, 5.0F));

        // On the 64x32 sheet the body unwraps to 48 by 22 at (0,0), so the rest start at v 22:
        // head from u 0, snout at u 20, paws u 28 to 44, feet u 44 to 56.
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Degrees to radians, e.g. 45 gives about 0.785; headPitch is not used, so the head only
        // turns sideways.
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180.0F);
        // Both paws sweep back together; the feet step in turn.
        float sweep = Mth.m_14089_(limbSwing * 0.9F) * 0.8F * limbSwingAmount;
        // One wave drives both paws, with the right one negated so they move as a mirrored pair;
        // at limbSwingAmount 1 each reaches 0.8 rad, and at 0 both rest at zero yaw.
        this.leftPaw.f_104204_ = sweep;
        this.rightPaw.f_104204_ = -sweep;
        float step = Mth.m_14089_(limbSwing * 0.9F) * 1.2F * limbSwingAmount;
        // Opposite signs keep the feet half a cycle apart, each swinging up to 1.2 rad.
        this.leftFoot.f_104203_ = step;
        this.rightFoot.f_104203_ = -step;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftPaw.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightPaw.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.leftFoot.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.rightFoot.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
