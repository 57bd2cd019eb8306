/*
 * Builds the goat's mesh, poses it from entity state on every setup call and draws it.
 * createBodyLayer defines named cubes on a 64×32 texture. The constructor pulls each part out of
 * the baked root using the same string keys. m_6973_ turns limb swing, head angles and goat state
 * into part rotations. It also stores the goat type and size in fields that renderMain later reads
 * to decide which of the udder, horn stages and beard to draw, so setup must run before rendering
 * if those choices are to match the current entity. Head attachments are separate root parts that
 * share the head's pivot, so they follow the head by copying its angles.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityGoat;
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

public class MoCModelGoat<T extends MoCEntityGoat> extends EntityModel<T> {
    /**
     * Identifies this model's layer under the "mo_creatures_revival" namespace, path "goat", layer
     * "main"; the mesh for it comes from createBodyLayer.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "goat"), "main");

    /**
     * Each part field below is a direct child of the root, not nested under body or head, so no
     * part inherits another's rotation.
     */
    private final ModelPart leg1, leg2, leg3, leg4;
    private final ModelPart body;
    private final ModelPart tail;
    private final ModelPart leftEar, rightEar;
    private final ModelPart head;

    private final ModelPart nose, tongue, mouth;
    private final ModelPart rightHorn1, rightHorn2, rightHorn3, rightHorn4, rightHorn5;
    private final ModelPart leftHorn1, leftHorn2, leftHorn3, leftHorn4, leftHorn5;
    private final ModelPart beard, neck, udder;

    /**
     * These fields hold the entity snapshot from m_6973_. type and size gate which parts
     * renderMain draws, since renderMain receives no entity; mouthMove is stored but never read in
     * this class.
     */
    private int type, mouthMove, attacking;
    private float size;
    private boolean bleating;


    /**
     * Every key looked up here must exactly match a name passed to m_171599_ in createBodyLayer,
     * so renaming a part means changing both places.
     */
    public MoCModelGoat(ModelPart root) {
        this.leg1 = root.m_171324_("leg1");
        this.leg2 = root.m_171324_("leg2");
        this.leg3 = root.m_171324_("leg3");
        this.leg4 = root.m_171324_("leg4");
        this.body = root.m_171324_("body");
        this.tail = root.m_171324_("tail");
        this.leftEar = root.m_171324_("left_ear");
        this.rightEar = root.m_171324_("right_ear");
        this.head = root.m_171324_("head");

        this.nose = root.m_171324_("nose");
        this.tongue = root.m_171324_("tongue");
        this.mouth = root.m_171324_("mouth");
        this.rightHorn1 = root.m_171324_("right_horn1");
        this.rightHorn2 = root.m_171324_("right_horn2");
        this.rightHorn3 = root.m_171324_("right_horn3");
        this.rightHorn4 = root.m_171324_("right_horn4");
        this.rightHorn5 = root.m_171324_("right_horn5");
        this.leftHorn1 = root.m_171324_("left_horn1");
        this.leftHorn2 = root.m_171324_("left_horn2");
        this.leftHorn3 = root.m_171324_("left_horn3");
        this.leftHorn4 = root.m_171324_("left_horn4");
        this.leftHorn5 = root.m_171324_("left_horn5");
        this.beard = root.m_171324_("beard");
        this.neck = root.m_171324_("neck");
        this.udder = root.m_171324_("udder");
    }

    /**
     * Every part is defined at the root with its own pivot. The head, nose, ears, mouth, tongue,
     * horns and beard all pivot at (0, 8, -12) so they can rotate as one unit with the head.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition partDefinition = meshDefinition.m_171576_();
        CubeDeformation deformation = CubeDeformation.f_171458_;

        // Body & tail
        partDefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(20, 8).m_171488_(-3.0F, -4.0F, -8.0F, 6.0F, 8.0F, 16.0F, deformation), PartPose.m_171419_(0.0F, 13.0F, 0.0F));
        // The tail pivots at the back edge of the body, z = 8, where the body's 16-long cube that
        // starts at -8 ends.
        partDefinition.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(22, 8).m_171488_(-1.5F, -1.0F, 0.0F, 3.0F, 2.0F, 4.0F, deformation), PartPose.m_171419_(0.0F, 10.0F, 8.0F));

        // Legs
        partDefinition.m_171599_("leg1", CubeListBuilder.m_171558_().m_171514_(0, 23).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 7.0F, 2.0F, deformation), PartPose.m_171419_(2.0F, 17.0F, -6.0F));
        // The legs share one texture region and one cube. leg1 and leg4 sit at x = 2 and leg2 and
        // leg3 at x = -2, with the front pair at z = -6 and the rear pair at z = 6.
        partDefinition.m_171599_("leg2", CubeListBuilder.m_171558_().m_171514_(0, 23).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 7.0F, 2.0F, deformation), PartPose.m_171419_(-2.0F, 17.0F, -6.0F));
        partDefinition.m_171599_("leg3", CubeListBuilder.m_171558_().m_171514_(0, 23).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 7.0F, 2.0F, deformation), PartPose.m_171419_(-2.0F, 17.0F, 6.0F));
        partDefinition.m_171599_("leg4", CubeListBuilder.m_171558_().m_171514_(0, 23).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 7.0F, 2.0F, deformation), PartPose.m_171419_(2.0F, 17.0F, 6.0F));

        // Head & neck
        partDefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(52, 16).m_171488_(-1.5F, -2.0F, -2.0F, 3.0F, 5.0F, 3.0F, deformation), PartPose.m_171419_(0.0F, 8.0F, -12.0F));
        partDefinition.m_171599_("nose", CubeListBuilder.m_171558_().m_171514_(52, 10).m_171488_(-1.5F, -1.0F, -5.0F, 3.0F, 3.0F, 3.0F, deformation), PartPose.m_171419_(0.0F, 8.0F, -12.0F));

        // The neck uses its own pivot and a negative inflation of 0.2, which shrinks the cube
        // slightly. Its baked pitch is replaced on every m_6973_ call, because both the attacking
        // and the idle branch assign the neck's pitch.
        partDefinition.m_171599_("neck", CubeListBuilder.m_171558_().m_171514_(18, 14).m_171488_(-1.5F, -2.0F, -5.0F, 3.0F, 4.0F, 6.0F, new CubeDeformation(-0.2F)), PartPose.m_171423_(0.0F, 11.0F, -8.0F, -0.418879F, 0.0F, 0.0F));

// Ears
        partDefinition.m_171599_("left_ear", CubeListBuilder.m_171558_().m_171514_(52, 8).m_171488_(1.5F, -2.0F, 0.0F, 2.0F, 1.0F, 1.0F, deformation), PartPose.m_171419_(0.0F, 8.0F, -12.0F));
        // The ears differ only in x offset, 1.5 and -3.5, so they mirror across the head's centre
        // line.
        partDefinition.m_171599_("right_ear", CubeListBuilder.m_171558_().m_171514_(52, 8).m_171488_(-3.5F, -2.0F, 0.0F, 2.0F, 1.0F, 1.0F, deformation), PartPose.m_171419_(0.0F, 8.0F, -12.0F));

// Mouth & tongue
        partDefinition.m_171599_("mouth", CubeListBuilder.m_171558_().m_171514_(54, 0).m_171488_(-1.0F, 2.0F, -5.0F, 2.0F, 1.0F, 3.0F, deformation), PartPose.m_171419_(0.0F, 8.0F, -12.0F));
        // The tongue cube has zero height, making it a flat plane placed at the same y as the
        // mouth's top face.
        partDefinition.m_171599_("tongue", CubeListBuilder.m_171558_().m_171514_(56, 5).m_171488_(-0.5F, 2.0F, -5.0F, 1.0F, 0.0F, 3.0F, deformation), PartPose.m_171419_(0.0F, 8.0F, -12.0F));


// Horns
        partDefinition.m_171599_("left_horn1", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(0.5F, -3.0F, -0.7F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.1F)), PartPose.m_171419_(0.0F, 8.0F, -12.0F));
        // Each horn segment is a unit cube stepped outward, upward and backward from the one
        // before. The inflation shrinks along the chain, from 0.1 for segment 1 to -0.15 for
        // segment 5, so the horn narrows toward its tip.
        partDefinition.m_171599_("left_horn2", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(0.9F, -4.0F, -0.2F, 1.0F, 1.0F, 1.0F, deformation), PartPose.m_171419_(0.0F, 8.0F, -12.0F));
        partDefinition.m_171599_("left_horn3", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(1.2F, -4.9F, 0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.05F)), PartPose.m_171419_(0.0F, 8.0F, -12.0F));
        partDefinition.m_171599_("left_horn4", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(1.4F, -5.3F, 1.4F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.m_171419_(0.0F, 8.0F, -12.0F));
        partDefinition.m_171599_("left_horn5", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(1.7F, -4.9F, 2.1F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.15F)), PartPose.m_171419_(0.0F, 8.0F, -12.0F));

        // The right horn segments mirror the left ones in x, allowing for the unit width: the left
        // cube starts at 0.5, so the right one starts at -1.5. A few y values differ by 0.1 from
        // the left side.
        partDefinition.m_171599_("right_horn1", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1.5F, -3.0F, -0.7F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.1F)), PartPose.m_171419_(0.0F, 8.0F, -12.0F));
        partDefinition.m_171599_("right_horn2", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1.9F, -4.0F, -0.2F, 1.0F, 1.0F, 1.0F, deformation), PartPose.m_171419_(0.0F, 8.0F, -12.0F));
        partDefinition.m_171599_("right_horn3", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-2.1F, -4.8F, 0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.05F)), PartPose.m_171419_(0.0F, 8.0F, -12.0F));
        partDefinition.m_171599_("right_horn4", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-2.3F, -5.2F, 1.4F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.1F)), PartPose.m_171419_(0.0F, 8.0F, -12.0F));
        partDefinition.m_171599_("right_horn5", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-2.6F, -4.9F, 2.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(-0.15F)), PartPose.m_171419_(0.0F, 8.0F, -12.0F));

// Beard & udder
        partDefinition.m_171599_("beard", CubeListBuilder.m_171558_().m_171514_(52, 5).m_171488_(-0.5F, 3.0F, -4.0F, 1.0F, 2.0F, 1.0F, deformation), PartPose.m_171419_(0.0F, 8.0F, -12.0F));
        // The udder hangs under the rear half of the body, at y = 17 and z = 3, and is not tied to
        // the head pivot.
        partDefinition.m_171599_("udder", CubeListBuilder.m_171558_().m_171514_(18, 0).m_171488_(-2.5F, 0.0F, -2.0F, 5.0F, 1.0F, 4.0F, deformation), PartPose.m_171419_(0.0F, 17.0F, 3.0F));

        // The texture size must match the UV offsets used above, all of which fall within 64×32.
        return LayerDefinition.m_171565_(meshDefinition, 64, 32);
    }

    /**
     * Đặt lại góc quay và xoay các bộ phận theo trạng thái của entity Goat.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Trạng thái entity
        this.type = entity.getGoatType();
        this.size = entity.getMoCSizeFactor();
        this.bleating = entity.getBleating();
        this.attacking = entity.getAttacking();
        this.mouthMove = entity.mouthMovement();

        // Chuyển động chân (dùng cosine)
        this.leg1.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        // Adding π puts leg2 in opposite phase to leg1. For limbSwingAmount 1 and limbSwing 0,
        // leg1 gets 1.4 rad and leg2 gets -1.4 rad.
        this.leg2.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        // leg3 copies leg2 and leg4 copies leg1. The two legs on each side, same x, therefore
        // swing together, and the two sides alternate.
        this.leg3.f_104203_ = this.leg2.f_104203_;
        this.leg4.f_104203_ = this.leg1.f_104203_;

        // Góc đầu và cổ
        float defaultHeadPitch = (float) Math.PI / 6F + headPitch * (float) Math.PI / 180F;
        // Angles arrive in degrees and are converted to radians. An idle headPitch of 0 gives a
        // head pitch of π/6, about 0.524 rad.
        float defaultHeadYaw = netHeadYaw * (float) Math.PI / 180F;
        this.head.f_104204_ = defaultHeadYaw;

// Cổ và đầu
        this.head.f_104203_ = this.bleating ? -0.26179938F : defaultHeadPitch;
        // Attacking runs after the bleating choice, so it overrides that pitch. For attacking =
        // 30, the head pitch is 30°, about 0.524 rad, and the neck pitch is 1.33·30 − 70 = -30.1°,
        // about -0.525 rad.
        if (this.attacking > 0) {
            this.head.f_104203_ = this.attacking * (float) Math.PI / 180F;
            this.neck.f_104203_ = (1.33F * attacking - 70.0F) * (float) Math.PI / 180F;
        } else {
            // The idle neck pitch of -30° is close to the attacking = 30 value, so a small
            // attacking value keeps the neck near its rest angle. The tail line that follows sets
            // 135° while charging and 90° otherwise.
            this.neck.f_104203_ = -(float) Math.PI / 6F;
        }

        // Đuôi
        this.tail.f_104203_ = (entity.getCharging() ? 135F : 90F) * (float) Math.PI / 180F;

        // Copy góc đầu sang các phần con (ears, nose, horns, v.v.)
        copyHead(leftEar);
        // The copies must come after every head rotation above. Done earlier, the attachments
        // would keep the pre-attack pitch and separate from the head.
        copyHead(rightEar);
        copyHead(nose);
        copyHead(mouth);
        copyHead(tongue);
        copyHead(beard);
        copyHead(rightHorn1);
        copyHead(rightHorn2);
        copyHead(rightHorn3);
        copyHead(rightHorn4);
        copyHead(rightHorn5);
        copyHead(leftHorn1);
        copyHead(leftHorn2);
        copyHead(leftHorn3);
        copyHead(leftHorn4);
        copyHead(leftHorn5);

// Bleating: override góc mouth, tongue, beard
        if (this.bleating) {
            this.mouth.f_104203_ = 0.0F;
            this.tongue.f_104203_ = -0.087266465F;
            this.beard.f_104203_ = 0.0F;
        }
    }

// Sao chép góc quay của đầu sang bộ phận được truyền vào.
    private void copyHead(ModelPart part) {
        // Only the pitch and yaw fields are copied, so a part's roll and position stay as baked.
        part.f_104203_ = this.head.f_104203_;
        part.f_104204_ = this.head.f_104204_;
    }

    /**
     * All colour, light and overlay arguments are passed unchanged to renderMain and then to each
     * part.
     */
    @Override
    public void m_7695_(PoseStack ms, VertexConsumer vc, int light, int ov,
                        float r, float g, float b, float a) {
        renderMain(ms, vc, light, ov, r, g, b, a);
    }

    /**
     * The order of the calls sets only the draw order; each part is drawn independently at the
     * root level.
     */
    private void renderMain(PoseStack ms, VertexConsumer vc, int light, int ov,
                            float r, float g, float b, float a) {
        // Render bộ phận cơ bản (legs, body, tail, neck, udder)
        this.leg1.m_104306_(ms, vc, light, ov, r, g, b, a);
        this.leg2.m_104306_(ms, vc, light, ov, r, g, b, a);
        this.leg3.m_104306_(ms, vc, light, ov, r, g, b, a);
        this.leg4.m_104306_(ms, vc, light, ov, r, g, b, a);

        this.body.m_104306_(ms, vc, light, ov, r, g, b, a);
        this.tail.m_104306_(ms, vc, light, ov, r, g, b, a);
        this.neck.m_104306_(ms, vc, light, ov, r, g, b, a);

        // The udder is drawn only for type values 2 to 4. With type 5, horns are drawn but no
        // udder.
        if (this.type > 1 && this.type < 5) {
            this.udder.m_104306_(ms, vc, light, ov, r, g, b, a);
        }

        // Render tai và đầu
        this.leftEar.m_104306_(ms, vc, light, ov, r, g, b, a);
        this.rightEar.m_104306_(ms, vc, light, ov, r, g, b, a);
        this.head.m_104306_(ms, vc, light, ov, r, g, b, a);
        this.nose.m_104306_(ms, vc, light, ov, r, g, b, a);

        // Horn segments appear in stages. Type above 1 unlocks segments 1 and 2, and type above 4
        // unlocks segments 3 to 5 and the beard, each stage needing a larger size. For example,
        // type 3 at size 0.85 shows segments 1 and 2 only, while type 5 at size 0.87 shows
        // segments 1 to 4 but not segment 5 or the beard.
        if (this.type > 1 && this.size > 0.7F) {
            this.rightHorn1.m_104306_(ms, vc, light, ov, r, g, b, a);
            this.leftHorn1.m_104306_(ms, vc, light, ov, r, g, b, a);
        }
        if (this.type > 1 && this.size > 0.8F) {
            this.rightHorn2.m_104306_(ms, vc, light, ov, r, g, b, a);
            this.leftHorn2.m_104306_(ms, vc, light, ov, r, g, b, a);
        }
        if (this.type > 4 && this.size > 0.8F) {
            this.rightHorn3.m_104306_(ms, vc, light, ov, r, g, b, a);
            this.leftHorn3.m_104306_(ms, vc, light, ov, r, g, b, a);
        }
        if (this.type > 4 && this.size > 0.85F) {
            this.rightHorn4.m_104306_(ms, vc, light, ov, r, g, b, a);
            this.leftHorn4.m_104306_(ms, vc, light, ov, r, g, b, a);
        }
        // The beard shares the largest horn stage and needs type above 4 and size above 0.9, even
        // though m_6973_ poses it every frame.
        if (this.type > 4 && this.size > 0.9F) {
            this.rightHorn5.m_104306_(ms, vc, light, ov, r, g, b, a);
            this.leftHorn5.m_104306_(ms, vc, light, ov, r, g, b, a);
            this.beard.m_104306_(ms, vc, light, ov, r, g, b, a);
        }

        // Tongue và mouth (luôn render)
        this.tongue.m_104306_(ms, vc, light, ov, r, g, b, a);
        // The mouth and tongue are drawn for every type and size, unlike the horns and beard.
        this.mouth.m_104306_(ms, vc, light, ov, r, g, b, a);
    }
}
