/*
 * Defines and animates a mouse whose body, head, tail and four legs hang from the root, with the
 * ears parented to the head so they follow its turns. The constructor fetches the head, the tail
 * and legs leg0 to leg3 by name. m_6973_ turns the head, then picks one of two leg and tail poses
 * from entity.isHeld(). m_7695_ draws the whole tree through the root, so body and ears need no
 * fields.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityMouse;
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
 * A mouse (the renderer draws it at 0.6): body, head with round ears, four tiny legs and a tail.
 * A held mouse lets its legs dangle.
 */
public class MoCModelMouse extends EntityModel<MoCEntityMouse> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "mouse"), "main");

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart tail;
    /**
     * Indexed in createBodyLayer's order (right front, left front, right back, left back); the
     * phase rule in m_6973_ relies on that order.
     */
    private final ModelPart[] legs = new ModelPart[4];

    public MoCModelMouse(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.tail = root.m_171324_("tail");
        for (int i = 0; i < 4; i++) {
            // Builds leg0 to leg3, which must match the four names in createBodyLayer.
            this.legs[i] = root.m_171324_("leg" + i);
        }
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        box(root, "body", 0, 0, -2.0F, -2.0F, -3.0F, 4, 4, 6, 0.0F, 20.0F, 0.0F);
        // Head pivot on the body's front face (z -3); the ears are added to it so they turn with
        // it.
        PartDefinition head = box(root, "head", 0, 10, -1.5F, -1.5F, -3.0F, 3, 3, 3, 0.0F, 20.0F, -3.0F);
        box(head, "ears", 12, 10, -3.0F, -3.5F, -1.0F, 6, 2, 1, 0.0F, 0.0F, 0.0F);
        box(root, "tail", 20, 0, -0.5F, -0.5F, 0.0F, 1, 1, 7, 0.0F, 21.0F, 3.0F);
        // Legs are 2 long from y 22, so the feet end at y 24. Order: right front, left front,
        // right back, left back.
        box(root, "leg0", 0, 16, -0.5F, 0.0F, -0.5F, 1, 2, 1, -1.5F, 22.0F, -2.0F);
        box(root, "leg1", 0, 16, -0.5F, 0.0F, -0.5F, 1, 2, 1, 1.5F, 22.0F, -2.0F);
        box(root, "leg2", 0, 16, -0.5F, 0.0F, -0.5F, 1, 2, 1, -1.5F, 22.0F, 2.0F);
        box(root, "leg3", 0, 16, -0.5F, 0.0F, -0.5F, 1, 2, 1, 1.5F, 22.0F, 2.0F);

        // On the 32x32 sheet the body unwraps to 20 by 10 at (0,0), so the head starts at v 10;
        // the head's 3 plus 3 rows end at v 16, where the legs start.
        return LayerDefinition.m_171565_(mesh, 32, 32);
    }

    /**
     * Adds one undeformed cube at offset (x,y,z) with size (w,h,d) and texture origin (u,v),
     * pivoted at (px,py,pz) in the parent's space; returning the part lets children such as the
     * ears attach.
     */
    private static PartDefinition box(PartDefinition parent, String name, int u, int v, float x, float y, float z,
            float w, float h, float d, float px, float py, float pz) {
        return parent.m_171599_(name, CubeListBuilder.m_171558_().m_171514_(u, v)
                .m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_), PartPose.m_171419_(px, py, pz));
    }

    @Override
    public void m_6973_(MoCEntityMouse entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        // Read once so the legs and tail agree on the same state within a frame.
        boolean held = entity.isHeld();
        for (int i = 0; i < 4; i++) {
            // Diagonal legs (0 and 3, 1 and 2) move together; held, they wiggle slowly.
            float phase = (i == 0 || i == 3) ? 0.0F : (float) Math.PI;
            // Held, the wave runs on ageInTicks with a 0.4 rad swing, so the legs wiggle even
            // without movement; otherwise it follows the stride, reaching 1.4 rad at
            // limbSwingAmount 1 and staying still at 0.
            this.legs[i].f_104203_ = held
                    ? Mth.m_14089_(ageInTicks * 0.5F + phase) * 0.4F
                    : Mth.m_14089_(limbSwing * 0.6662F + phase) * 1.4F * limbSwingAmount;
        }
        // The tail hangs straight down while held and lies low otherwise.
        this.tail.f_104203_ = held ? -1.5F : -0.2F;
        // Sway follows the stride in both states, up to 0.6 rad; only the tail's pitch depends on
        // being held.
        this.tail.f_104204_ = Mth.m_14089_(limbSwing * 0.6662F) * 0.6F * limbSwingAmount;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        // Rendering the root draws every part, body and ears included, with the rotations set
        // above.
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
