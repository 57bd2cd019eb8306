/*
 * Builds and animates a three-dimensional ogre model for MoCEntityOgre. createBodyLayer defines
 * every cube and pivot, and the constructor fetches the same parts back by name into arrays and
 * fields. m_6973_ reads animation inputs from the entity and hands them to setRotationAngles, and
 * m_7695_ draws. The model carries a single head plus a pair of heads set seven units to each
 * side, drawn together when the ogre type is 2. setRotationAngles writes each head angle as the
 * head's pitch or yaw plus the rest tilt that part got in createBodyLayer, and it must run before
 * drawing because it also sets renderTwoHeads, which picks the head set.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.hostile.MoCEntityOgre;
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
 * Generic over any MoCEntityOgre type, so m_6973_ can call the ogre getters it needs on the entity
 * it is given.
 */
public class MoCModelOgre<T extends MoCEntityOgre> extends EntityModel<T> {
    /**
     * Names this model's layer with the namespace mo_creatures_revival, the path ogre and the
     * layer name main. It is public and static so code outside the model can refer to the layer
     * that createBodyLayer describes.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("mo_creatures_revival", "ogre"), "main");

    /**
     * Twenty-four single-head parts in a fixed order, which setRotationAngles addresses by index:
     * 0 head, 1 brow, 2 nose bridge, 3 nose, 4 to 8 tusks, teeth and lip, 9 to 14 ears and rings,
     * 15 to 18 hair, 19 to 23 horns. Reordering this array without changing those indices
     * misaligns every offset.
     */
    private final ModelPart[] headParts;
    /**
     * Eleven parts of the head on the negative-x side. rotateTwoHeadParts with leftHead true gives
     * each index its own pitch offset, so this order and that branch must change together.
     */
    private final ModelPart[] head2Parts;
    /**
     * Fourteen parts of the head on the positive-x side. Their order is fixed by the leftHead
     * false branch of rotateTwoHeadParts, which reaches indices up to 13.
     */
    private final ModelPart[] head3Parts;
    private final ModelPart chest;
    private final ModelPart stomach;
    private final ModelPart buttCover;
    private final ModelPart loinCloth;
    private final ModelPart rightThigh;
    private final ModelPart leftThigh;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;
    /**
     * Shoulders and hands are kept as fields because setRotationAngles overwrites their angles for
     * walking sway and attack swings.
     */
    private final ModelPart rightShoulder;
    private final ModelPart leftShoulder;
    private final ModelPart rightHand;
    private final ModelPart leftHand;
    /**
     * Only its boolean f_104207_ is touched, set from renderTwoHeads in setRotationAngles. The
     * right weapon root is not held in a field, so it gets no such setting.
     */
    private final ModelPart leftWeaponRoot;
    /**
     * Top-level body parts, drawn after the heads. Parts nested under them in createBodyLayer,
     * such as legs, arms, hands and weapons, are not listed.
     */
    private final ModelPart[] roots;
    /**
     * Written by setRotationAngles from the ogre type and read by renderHeads. It stays false
     * until the first setRotationAngles call, so the single head is drawn until then.
     */
    private boolean renderTwoHeads;

    /**
     * Each string passed here has to match a name given in createBodyLayer. Nested parts must be
     * fetched from the parent they were added to, such as right_leg from right_thigh rather than
     * from root.
     */
    public MoCModelOgre(ModelPart root) {
        this.headParts = new ModelPart[]{
                root.m_171324_("head"),
                root.m_171324_("brow"),
                root.m_171324_("nose_bridge"),
                root.m_171324_("nose"),
                root.m_171324_("right_tusk"),
                root.m_171324_("right_tooth"),
                root.m_171324_("left_tooth"),
                root.m_171324_("left_tusk"),
                root.m_171324_("lip"),
                root.m_171324_("right_ear"),
                root.m_171324_("right_ring"),
                root.m_171324_("right_ring_hole"),
                root.m_171324_("left_ear"),
                root.m_171324_("left_ring"),
                root.m_171324_("left_ring_hole"),
                root.m_171324_("hair_rope"),
                root.m_171324_("hair_1"),
                root.m_171324_("hair_2"),
                root.m_171324_("hair_3"),
                root.m_171324_("diamond_horn"),
                root.m_171324_("right_horn"),
                root.m_171324_("right_horn_tip"),
                root.m_171324_("left_horn"),
                root.m_171324_("left_horn_tip")
        };
        // Every head2 part carries the x pivot -7 in createBodyLayer, so together they form the
        // head on the negative-x side.
        this.head2Parts = new ModelPart[]{
                root.m_171324_("head2"),
                root.m_171324_("head2_chin"),
                root.m_171324_("head2_lip"),
                root.m_171324_("head2_left_tusk"),
                root.m_171324_("head2_right_tusk"),
                root.m_171324_("head2_nose"),
                root.m_171324_("head2_nose_bridge"),
                root.m_171324_("head2_brow"),
                root.m_171324_("head2_right_horn"),
                root.m_171324_("head2_left_horn"),
                root.m_171324_("head2_diamond_horn")
        };
        // Every head3 part sits on the x pivot 7, mirroring head2 across the body's centre line.
        this.head3Parts = new ModelPart[]{
                root.m_171324_("head3"),
                root.m_171324_("head3_right_ear"),
                root.m_171324_("head3_left_ear"),
                root.m_171324_("head3_eyelid"),
                root.m_171324_("head3_nose"),
                root.m_171324_("head3_brow"),
                root.m_171324_("head3_hair"),
                root.m_171324_("head3_lip"),
                root.m_171324_("head3_right_tusk"),
                root.m_171324_("head3_right_tooth"),
                root.m_171324_("head3_left_tooth"),
                root.m_171324_("head3_left_tusk"),
                root.m_171324_("head3_ring_hole"),
                root.m_171324_("head3_ring")
        };
        // neck_rest is held only in roots, since no animation changes it.
        ModelPart neckRest = root.m_171324_("neck_rest");
        this.chest = root.m_171324_("chest");
        this.stomach = root.m_171324_("stomach");
        this.buttCover = root.m_171324_("butt_cover");
        this.loinCloth = root.m_171324_("loin_cloth");
        this.rightThigh = root.m_171324_("right_thigh");
        this.leftThigh = root.m_171324_("left_thigh");
        // The legs hang from the thighs, so a leg's own angle is relative to its thigh. That is
        // why setRotationAngles gives the leg only the extra knee bend.
        this.rightLeg = this.rightThigh.m_171324_("right_leg");
        this.leftLeg = this.leftThigh.m_171324_("left_leg");
        this.rightShoulder = root.m_171324_("right_shoulder");
        this.leftShoulder = root.m_171324_("left_shoulder");
        // Each hand is two levels down, under the arm under the shoulder. The arm itself is not
        // kept, so it only follows the shoulder.
        this.rightHand = this.rightShoulder.m_171324_("right_arm").m_171324_("right_hand");
        this.leftHand = this.leftShoulder.m_171324_("left_arm").m_171324_("left_hand");
        // The left weapon root sits under the left hand, so the weapon follows the hand's attack
        // pose.
        this.leftWeaponRoot = this.leftHand.m_171324_("left_weapon_root");
        // This order is the drawing order of the body. All nine entries are drawn on each m_7695_
        // call, whatever the head type.
        this.roots = new ModelPart[]{neckRest, this.chest, this.stomach, this.buttCover,
                this.loinCloth, this.rightThigh, this.leftThigh, this.rightShoulder, this.leftShoulder};
    }

    /**
     * Defines every cube, texture offset and pivot of the ogre. Head parts are siblings on the
     * root rather than children of one head part, which is why setRotationAngles must turn each of
     * them one by one. The finished mesh is returned with the sizes 128 and 128.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // All single-head parts share the pivot (0, -13, 0), so giving them the same angles turns
        // them as one head around a common point.
        root.m_171599_("head",
                (CubeListBuilder.m_171558_()
                        .m_171514_(80, 0))
                        .m_171488_(-6.0F, -12.0F, -6.0F, 12.0F, 12.0F, 12.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -13.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // The brow's rest tilt of -0.0872665 (five degrees) is the same offset setRotationAngles
        // subtracts for headParts[1], so the brow stays tilted when the head pitches. The other
        // head parts follow the same pattern.
        root.m_171599_("brow",
                (CubeListBuilder.m_171558_()
                        .m_171514_(68, 7))
                        .m_171488_(-5.0F, -10.5F, -8.0F, 10.0F, 3.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -13.0F, 0.0F, -0.0872665F, 0.0F, 0.0F));
        root.m_171599_("nose_bridge",
                (CubeListBuilder.m_171558_()
                        .m_171514_(80, 4))
                        .m_171488_(-1.0F, -7.0F, -8.0F, 2.0F, 2.0F, 1.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -13.0F, 0.0F, -0.1745329F, 0.0F, 0.0F));
        root.m_171599_("nose",
                (CubeListBuilder.m_171558_()
                        .m_171514_(80, 0))
                        .m_171488_(-2.0F, -7.0F, -7.0F, 4.0F, 2.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -13.0F, 0.0F, 0.0872665F, 0.0F, 0.0F));
        root.m_171599_("right_tusk",
                (CubeListBuilder.m_171558_()
                        .m_171514_(60, 4))
                        .m_171488_(-3.5F, -6.0F, -6.5F, 1.0F, 2.0F, 1.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -13.0F, 0.0F, 0.1745329F, 0.0F, 0.0F));
        root.m_171599_("right_tooth",
                (CubeListBuilder.m_171558_()
                        .m_171514_(64, 4))
                        .m_171488_(-1.5F, -5.0F, -6.5F, 1.0F, 1.0F, 1.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -13.0F, 0.0F, 0.1745329F, 0.0F, 0.0F));
        root.m_171599_("left_tooth",
                (CubeListBuilder.m_171558_()
                        .m_171514_(72, 4))
                        .m_171488_(0.5F, -5.0F, -6.5F, 1.0F, 1.0F, 1.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -13.0F, 0.0F, 0.1745329F, 0.0F, 0.0F));
        root.m_171599_("left_tusk",
                (CubeListBuilder.m_171558_()
                        .m_171514_(76, 4))
                        .m_171488_(2.5F, -6.0F, -6.5F, 1.0F, 2.0F, 1.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -13.0F, 0.0F, 0.1745329F, 0.0F, 0.0F));
        root.m_171599_("lip",
                (CubeListBuilder.m_171558_()
                        .m_171514_(60, 0))
                        .m_171488_(-4.0F, -4.0F, -7.0F, 8.0F, 2.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -13.0F, 0.0F, 0.1745329F, 0.0F, 0.0F));
        // Ears and rings have no rest tilt, matching the zero offset that indices 9 to 14 receive
        // in setRotationAngles.
        root.m_171599_("right_ear",
                (CubeListBuilder.m_171558_()
                        .m_171514_(60, 12))
                        .m_171488_(-9.0F, -9.0F, -1.0F, 3.0F, 5.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -13.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        root.m_171599_("right_ring",
                (CubeListBuilder.m_171558_()
                        .m_171514_(32, 58))
                        .m_171488_(-8.0F, -6.0F, -2.0F, 1.0F, 4.0F, 4.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -13.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        root.m_171599_("right_ring_hole",
                (CubeListBuilder.m_171558_()
                        .m_171514_(26, 50))
                        .m_171488_(-8.0F, -5.0F, -1.0F, 1.0F, 2.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -13.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        root.m_171599_("left_ear",
                (CubeListBuilder.m_171558_()
                        .m_171514_(70, 12))
                        .m_171488_(6.0F, -9.0F, -1.0F, 3.0F, 5.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -13.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        root.m_171599_("left_ring",
                (CubeListBuilder.m_171558_()
                        .m_171514_(32, 58))
                        .m_171488_(7.0F, -6.0F, -2.0F, 1.0F, 4.0F, 4.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -13.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        root.m_171599_("left_ring_hole",
                (CubeListBuilder.m_171558_()
                        .m_171514_(26, 50))
                        .m_171488_(7.0F, -5.0F, -1.0F, 1.0F, 2.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -13.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // The rope and first hair block are tilted 35 degrees (0.6108652) and the second block 15
        // degrees, matching indices 15 to 17 in setRotationAngles. Their cubes start at z 9 or
        // more, behind the head cube.
        root.m_171599_("hair_rope",
                (CubeListBuilder.m_171558_()
                        .m_171514_(82, 83))
                        .m_171488_(-2.0F, -8.0F, 9.0F, 4.0F, 4.0F, 4.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -13.0F, 0.0F, 0.6108652F, 0.0F, 0.0F));
        root.m_171599_("hair_1",
                (CubeListBuilder.m_171558_()
                        .m_171514_(78, 107))
                        .m_171488_(-3.0F, -9.0F, 13.0F, 6.0F, 8.0F, 3.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -13.0F, 0.0F, 0.6108652F, 0.0F, 0.0F));
        root.m_171599_("hair_2",
                (CubeListBuilder.m_171558_()
                        .m_171514_(60, 107))
                        .m_171488_(-3.0F, -6.5F, 11.6F, 6.0F, 8.0F, 3.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -13.0F, 0.0F, 0.2617994F, 0.0F, 0.0F));
        root.m_171599_("hair_3",
                (CubeListBuilder.m_171558_()
                        .m_171514_(42, 107))
                        .m_171488_(-3.0F, -2.4F, 11.4F, 6.0F, 8.0F, 3.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -13.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // The diamond horn's five-degree tilt matches index 19, while the two horns and their tips
        // keep zero tilt like indices 20 to 23.
        root.m_171599_("diamond_horn",
                (CubeListBuilder.m_171558_()
                        .m_171514_(120, 31))
                        .m_171488_(-1.0F, -17.0F, -6.0F, 2.0F, 6.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -13.0F, 0.0F, 0.0872665F, 0.0F, 0.0F));
        root.m_171599_("right_horn",
                (CubeListBuilder.m_171558_()
                        .m_171514_(46, 6))
                        .m_171488_(-6.0F, -12.0F, -11.0F, 2.0F, 2.0F, 5.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -13.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        root.m_171599_("right_horn_tip",
                (CubeListBuilder.m_171558_()
                        .m_171514_(44, 13))
                        .m_171488_(-6.0F, -15.0F, -11.0F, 2.0F, 3.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -13.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        root.m_171599_("left_horn",
                (CubeListBuilder.m_171558_()
                        .m_171514_(46, 6))
                        .m_171488_(4.0F, -12.0F, -11.0F, 2.0F, 2.0F, 5.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -13.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        root.m_171599_("left_horn_tip",
                (CubeListBuilder.m_171558_()
                        .m_171514_(52, 13))
                        .m_171488_(4.0F, -15.0F, -11.0F, 2.0F, 3.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -13.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // Body parts from here on use the pivot y 5, eighteen units below the head pivot at -13.
        root.m_171599_("neck_rest",
                (CubeListBuilder.m_171558_()
                        .m_171514_(39, 20))
                        .m_171488_(-7.0F, -19.0F, -3.0F, 14.0F, 3.0F, 11.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 5.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // The chest's ten-degree tilt is never changed by setRotationAngles, so it is permanent.
        root.m_171599_("chest",
                (CubeListBuilder.m_171558_()
                        .m_171514_(32, 34))
                        .m_171488_(-9.5F, -17.8F, -7.3F, 19.0F, 11.0F, 13.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 5.0F, 0.0F, -0.1745329F, 0.0F, 0.0F));
        root.m_171599_("stomach",
                (CubeListBuilder.m_171558_()
                        .m_171514_(28, 58))
                        .m_171488_(-11.0F, -8.0F, -6.0F, 22.0F, 11.0F, 14.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 5.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // The butt cover (z 6) and loin cloth (z -4) hang from y 8, behind and in front of the
        // body. Both get the same swing angle in setRotationAngles and share the texture offset
        // (32, 118).
        root.m_171599_("butt_cover",
                (CubeListBuilder.m_171558_()
                        .m_171514_(32, 118))
                        .m_171488_(-4.0F, 0.0F, 0.0F, 8.0F, 8.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 8.0F, 6.0F, 0.0F, 0.0F, 0.0F));
        root.m_171599_("loin_cloth",
                (CubeListBuilder.m_171558_()
                        .m_171514_(32, 118))
                        .m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 8.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 8.0F, -4.0F, 0.0F, 0.0F, 0.0F));

        // Thighs pivot at x -2 and 2 with cubes extending outward, so the right thigh covers x -12
        // to -2 and the left 2 to 12.
        PartDefinition RgtThigh = root.m_171599_("right_thigh",
                (CubeListBuilder.m_171558_()
                        .m_171514_(0, 83))
                        .m_171488_(-10.0F, 0.0F, -5.0F, 10.0F, 11.0F, 10.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-2.0F, 4.0F, 1.0F, 0.0F, 0.0F, 0.0F));
        // The right leg pivots ten units down the thigh and five units outward, at x -7 overall,
        // which is the centre of the thigh cube, so the eight-wide leg lands under the thigh.
        PartDefinition RgtLeg = RgtThigh.m_171599_("right_leg",
                (CubeListBuilder.m_171558_()
                        .m_171514_(0, 104))
                        .m_171488_(-4.0F, -1.0F, -4.0F, 8.0F, 11.0F, 8.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-5.0F, 10.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // Knee, toes and big toe are children of the leg, so they bend with the knee angle that
        // setRotationAngles gives the leg.
        RgtLeg.m_171599_("right_knee",
                (CubeListBuilder.m_171558_()
                        .m_171514_(0, 88))
                        .m_171488_(-2.0F, -2.0F, -0.5F, 4.0F, 4.0F, 1.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 2.0F, -4.25F, 0.0F, 0.0F, 0.0F));
        RgtLeg.m_171599_("right_toes",
                (CubeListBuilder.m_171558_()
                        .m_171514_(0, 123))
                        .m_171488_(-2.5F, -1.0F, -3.0F, 5.0F, 2.0F, 3.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-1.5F, 9.0F, -3.5F, 0.0F, 0.0F, 0.0F));
        RgtLeg.m_171599_("right_big_toe",
                (CubeListBuilder.m_171558_()
                        .m_171514_(20, 123))
                        .m_171488_(-1.5F, -1.0F, -3.0F, 3.0F, 2.0F, 3.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(2.5F, 9.0F, -4.0F, 0.0F, 0.0F, 0.0F));

        PartDefinition LftThigh = root.m_171599_("left_thigh",
                (CubeListBuilder.m_171558_()
                        .m_171514_(88, 83))
                        .m_171488_(0.0F, 0.0F, -5.0F, 10.0F, 11.0F, 10.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(2.0F, 4.0F, 1.0F, 0.0F, 0.0F, 0.0F));
        // The mirror of the right leg: +5 from the thigh pivot at 2 puts it at x 7, under the left
        // thigh's centre.
        PartDefinition LftLeg = LftThigh.m_171599_("left_leg",
                (CubeListBuilder.m_171558_()
                        .m_171514_(96, 104))
                        .m_171488_(-4.0F, -1.0F, -4.0F, 8.0F, 11.0F, 8.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(5.0F, 10.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        LftLeg.m_171599_("left_knee",
                (CubeListBuilder.m_171558_()
                        .m_171514_(118, 88))
                        .m_171488_(-2.0F, -2.0F, -0.5F, 4.0F, 4.0F, 1.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 2.0F, -4.25F, 0.0F, 0.0F, 0.0F));
        LftLeg.m_171599_("left_toes",
                (CubeListBuilder.m_171558_()
                        .m_171514_(112, 123))
                        .m_171488_(-2.5F, -1.0F, -3.0F, 5.0F, 2.0F, 3.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(1.5F, 9.0F, -3.5F, 0.0F, 0.0F, 0.0F));
        LftLeg.m_171599_("left_big_toe",
                (CubeListBuilder.m_171558_()
                        .m_171514_(96, 123))
                        .m_171488_(-1.5F, -1.0F, -3.0F, 3.0F, 2.0F, 3.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-2.5F, 9.0F, -4.0F, 0.0F, 0.0F, 0.0F));

        // Left shoulder pivots at x 7. Its cube spans 0 to 8, so it covers x 7 to 15, the mirror
        // of the right shoulder at -15 to -7.
        PartDefinition LftShoulder = root.m_171599_("left_shoulder",
                (CubeListBuilder.m_171558_()
                        .m_171514_(96, 31))
                        .m_171488_(0.0F, -3.0F, -4.0F, 8.0F, 7.0F, 8.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(7.0F, -10.0F, 2.0F, 0.0F, 0.0F, 0.0F));
        // The left arm is offset six units out from the shoulder pivot, which puts its six-wide
        // cube at x 13 to 19.
        PartDefinition LftArm = LftShoulder.m_171599_("left_arm",
                (CubeListBuilder.m_171558_()
                        .m_171514_(100, 66))
                        .m_171488_(0.0F, 0.0F, -4.0F, 6.0F, 9.0F, 8.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(6.0F, -1.0F, 1.0F, 0.0F, 0.0F, 0.0F));
        // The hand sits eight units below the arm pivot. Attack swings set its angle to -45
        // degrees.
        PartDefinition LftHand = LftArm.m_171599_("left_hand",
                (CubeListBuilder.m_171558_()
                        .m_171514_(96, 46))
                        .m_171488_(-4.0F, 0.0F, -4.0F, 8.0F, 12.0F, 8.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(3.0F, 8.0F, -1.0F, 0.0F, 0.0F, 0.0F));
        LftHand.m_171599_("left_elbow",
                (CubeListBuilder.m_171558_()
                        .m_171514_(86, 64))
                        .m_171488_(-2.0F, -1.5F, -0.5F, 4.0F, 3.0F, 1.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 2.5F, 4.0F, 0.0F, 0.0F, 0.0F));
        // The weapon chain runs root, lump, between, tip along negative z, with offsets of -4, -4
        // and -2 from each parent. The end cap sits at z 8 behind the root, and spikes and hammer
        // parts hang off the tip.
        PartDefinition LftWeaponRoot = LftHand.m_171599_("left_weapon_root",
                (CubeListBuilder.m_171558_()
                        .m_171514_(24, 104))
                        .m_171488_(-1.5F, -1.5F, -4.0F, 3.0F, 3.0F, 4.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-0.5F, 8.5F, -4.0F, 0.0F, 0.0F, 0.0F));
        LftWeaponRoot.m_171599_("left_weapon_end",
                (CubeListBuilder.m_171558_()
                        .m_171514_(74, 90))
                        .m_171488_(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 0.0F, 8.0F, 0.0F, 0.0F, 0.0F));
        PartDefinition LftWeaponLump = LftWeaponRoot.m_171599_("left_weapon_lump",
                (CubeListBuilder.m_171558_()
                        .m_171514_(30, 83))
                        .m_171488_(-2.5F, -2.5F, -4.0F, 5.0F, 5.0F, 4.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 0.0F, -4.0F, 0.0F, 0.0F, 0.0F));
        PartDefinition LftWeaponBetween = LftWeaponLump.m_171599_("left_weapon_between",
                (CubeListBuilder.m_171558_()
                        .m_171514_(83, 42))
                        .m_171488_(-1.5F, -1.5F, -2.0F, 3.0F, 3.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 0.0F, -4.0F, 0.0F, 0.0F, 0.0F));
        PartDefinition LftWeaponTip = LftWeaponBetween.m_171599_("left_weapon_tip",
                (CubeListBuilder.m_171558_()
                        .m_171514_(60, 118))
                        .m_171488_(-2.5F, -2.5F, -5.0F, 5.0F, 5.0F, 5.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 0.0F, -2.0F, 0.0F, 0.0F, 0.0F));
        LftWeaponTip.m_171599_("left_hammer_neck",
                (CubeListBuilder.m_171558_()
                        .m_171514_(32, 39))
                        .m_171488_(-0.5F, -4.0F, -4.0F, 1.0F, 4.0F, 4.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -2.5F, -1.0F, 0.0F, 0.0F, 0.0F));
        // The hammer head hangs two units below its support, which sits 2.5 below and 3 ahead of
        // the tip's pivot.
        PartDefinition LftHammerHeadSupport = LftWeaponTip.m_171599_("left_hammer_head_support",
                (CubeListBuilder.m_171558_()
                        .m_171514_(0, 0))
                        .m_171488_(-1.0F, 0.0F, -2.0F, 2.0F, 2.0F, 4.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 2.5F, -3.0F, 0.0F, 0.0F, 0.0F));
        LftHammerHeadSupport.m_171599_("left_hammer_head",
                (CubeListBuilder.m_171558_()
                        .m_171514_(32, 3))
                        .m_171488_(-2.0F, 0.0F, -2.5F, 4.0F, 3.0F, 5.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 2.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // The five spikes share texture offset (52, 118). spike points along -z, spike1 and spike2
        // reach to either side in x, and spike3 and spike4 reach along the two y directions.
        LftWeaponTip.m_171599_("left_spike",
                (CubeListBuilder.m_171558_()
                        .m_171514_(52, 118))
                        .m_171488_(-1.0F, -1.0F, -3.0F, 2.0F, 2.0F, 3.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 0.0F, -5.0F, 0.0F, 0.0F, 0.0F));
        LftWeaponTip.m_171599_("left_spike1",
                (CubeListBuilder.m_171558_()
                        .m_171514_(52, 118))
                        .m_171488_(-3.0F, -1.0F, -1.0F, 3.0F, 2.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-2.5F, 0.0F, -3.0F, 0.0F, 0.0F, 0.0F));
        LftWeaponTip.m_171599_("left_spike2",
                (CubeListBuilder.m_171558_()
                        .m_171514_(52, 118))
                        .m_171488_(3.0F, -1.0F, -1.0F, 3.0F, 2.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-0.5F, 0.0F, -3.0F, 0.0F, 0.0F, 0.0F));
        LftWeaponTip.m_171599_("left_spike3",
                (CubeListBuilder.m_171558_()
                        .m_171514_(52, 118))
                        .m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 2.5F, -3.0F, 0.0F, 0.0F, 0.0F));
        LftWeaponTip.m_171599_("left_spike4",
                (CubeListBuilder.m_171558_()
                        .m_171514_(52, 118))
                        .m_171488_(-1.0F, -3.0F, -1.0F, 2.0F, 3.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -2.5F, -3.0F, 0.0F, 0.0F, 0.0F));

        // The right shoulder pivot at x -15, with the same 0-to-8 cube as the left, places it at x
        // -15 to -7. Both shoulders use one cube shape and differ only in pivot.
        PartDefinition RgtShoulder = root.m_171599_("right_shoulder",
                (CubeListBuilder.m_171558_()
                        .m_171514_(0, 31))
                        .m_171488_(0.0F, -3.0F, -4.0F, 8.0F, 7.0F, 8.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-15.0F, -10.0F, 2.0F, 0.0F, 0.0F, 0.0F));
        // The right arm's offset of -4 puts its six-wide cube at x -19 to -13, mirroring the left
        // arm's 13 to 19.
        PartDefinition RgtArm = RgtShoulder.m_171599_("right_arm",
                (CubeListBuilder.m_171558_()
                        .m_171514_(0, 66))
                        .m_171488_(0.0F, 0.0F, -4.0F, 6.0F, 9.0F, 8.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-4.0F, -1.0F, 1.0F, 0.0F, 0.0F, 0.0F));
        PartDefinition RgtHand = RgtArm.m_171599_("right_hand",
                (CubeListBuilder.m_171558_()
                        .m_171514_(0, 46))
                        .m_171488_(-4.0F, 0.0F, -4.0F, 8.0F, 12.0F, 8.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(3.0F, 8.0F, -1.0F, 0.0F, 0.0F, 0.0F));
        RgtHand.m_171599_("right_elbow",
                (CubeListBuilder.m_171558_()
                        .m_171514_(86, 64))
                        .m_171488_(-2.0F, -1.5F, -0.5F, 4.0F, 3.0F, 1.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 2.5F, 4.0F, 0.0F, 0.0F, 0.0F));
        // The right weapon is built with the same cubes, offsets and texture coordinates as the
        // left one.
        PartDefinition RgtWeaponRoot = RgtHand.m_171599_("right_weapon_root",
                (CubeListBuilder.m_171558_()
                        .m_171514_(24, 104))
                        .m_171488_(-1.5F, -1.5F, -4.0F, 3.0F, 3.0F, 4.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-0.5F, 8.5F, -4.0F, 0.0F, 0.0F, 0.0F));
        RgtWeaponRoot.m_171599_("right_weapon_end",
                (CubeListBuilder.m_171558_()
                        .m_171514_(74, 90))
                        .m_171488_(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 0.0F, 8.0F, 0.0F, 0.0F, 0.0F));
        PartDefinition RgtWeaponLump = RgtWeaponRoot.m_171599_("right_weapon_lump",
                (CubeListBuilder.m_171558_()
                        .m_171514_(30, 83))
                        .m_171488_(-2.5F, -2.5F, -4.0F, 5.0F, 5.0F, 4.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 0.0F, -4.0F, 0.0F, 0.0F, 0.0F));
        PartDefinition RgtWeaponBetween = RgtWeaponLump.m_171599_("right_weapon_between",
                (CubeListBuilder.m_171558_()
                        .m_171514_(83, 42))
                        .m_171488_(-1.5F, -1.5F, -2.0F, 3.0F, 3.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 0.0F, -4.0F, 0.0F, 0.0F, 0.0F));
        PartDefinition RgtWeaponTip = RgtWeaponBetween.m_171599_("right_weapon_tip",
                (CubeListBuilder.m_171558_()
                        .m_171514_(60, 118))
                        .m_171488_(-2.5F, -2.5F, -5.0F, 5.0F, 5.0F, 5.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 0.0F, -2.0F, 0.0F, 0.0F, 0.0F));
        RgtWeaponTip.m_171599_("right_hammer_neck",
                (CubeListBuilder.m_171558_()
                        .m_171514_(32, 39))
                        .m_171488_(-0.5F, -4.0F, -4.0F, 1.0F, 4.0F, 4.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -2.5F, -1.0F, 0.0F, 0.0F, 0.0F));
        PartDefinition RgtHammerHeadSupport = RgtWeaponTip.m_171599_("right_hammer_head_support",
                (CubeListBuilder.m_171558_()
                        .m_171514_(0, 0))
                        .m_171488_(-1.0F, 0.0F, -2.0F, 2.0F, 2.0F, 4.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 2.5F, -3.0F, 0.0F, 0.0F, 0.0F));
        RgtHammerHeadSupport.m_171599_("right_hammer_head",
                (CubeListBuilder.m_171558_()
                        .m_171514_(32, 3))
                        .m_171488_(-2.0F, 0.0F, -2.5F, 4.0F, 3.0F, 5.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 2.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        RgtWeaponTip.m_171599_("right_spike",
                (CubeListBuilder.m_171558_()
                        .m_171514_(52, 118))
                        .m_171488_(-1.0F, -1.0F, -3.0F, 2.0F, 2.0F, 3.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 0.0F, -5.0F, 0.0F, 0.0F, 0.0F));
        RgtWeaponTip.m_171599_("right_spike1",
                (CubeListBuilder.m_171558_()
                        .m_171514_(52, 118))
                        .m_171488_(-3.0F, -1.0F, -1.0F, 3.0F, 2.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-2.5F, 0.0F, -3.0F, 0.0F, 0.0F, 0.0F));
        RgtWeaponTip.m_171599_("right_spike2",
                (CubeListBuilder.m_171558_()
                        .m_171514_(52, 118))
                        .m_171488_(3.0F, -1.0F, -1.0F, 3.0F, 2.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-0.5F, 0.0F, -3.0F, 0.0F, 0.0F, 0.0F));
        RgtWeaponTip.m_171599_("right_spike3",
                (CubeListBuilder.m_171558_()
                        .m_171514_(52, 118))
                        .m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, 2.5F, -3.0F, 0.0F, 0.0F, 0.0F));
        RgtWeaponTip.m_171599_("right_spike4",
                (CubeListBuilder.m_171558_()
                        .m_171514_(52, 118))
                        .m_171488_(-1.0F, -3.0F, -1.0F, 2.0F, 3.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(0.0F, -2.5F, -3.0F, 0.0F, 0.0F, 0.0F));

        // Head3 parts pivot at (7, -13, 0), and their rest tilts equal the offsets in the leftHead
        // false branch of rotateTwoHeadParts: eyelid 15 degrees, nose 28, brow -15, hair -35, lip,
        // tusks and teeth 10.
        root.m_171599_("head3_right_ear",
                (CubeListBuilder.m_171558_()
                        .m_171514_(110, 24))
                        .m_171488_(-8.0F, -9.0F, -1.0F, 3.0F, 5.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(7.0F, -13.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        root.m_171599_("head3_left_ear",
                (CubeListBuilder.m_171558_()
                        .m_171514_(100, 24))
                        .m_171488_(5.0F, -9.0F, -1.0F, 3.0F, 5.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(7.0F, -13.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        root.m_171599_("head3_eyelid",
                (CubeListBuilder.m_171558_()
                        .m_171514_(46, 3))
                        .m_171488_(-3.0F, -8.0F, -4.5F, 6.0F, 2.0F, 1.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(7.0F, -13.0F, 0.0F, 0.2617994F, 0.0F, 0.0F));
        root.m_171599_("head3_nose",
                (CubeListBuilder.m_171558_()
                        .m_171514_(60, 9))
                        .m_171488_(-1.5F, -8.5F, -3.5F, 3.0F, 2.0F, 1.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(7.0F, -13.0F, 0.0F, 0.4886922F, 0.0F, 0.0F));
        // head3 is narrower than the single head (10 wide against 12). With head2 at x -7 and
        // head3 at 7, the pair spans x -12 to 12 with a gap from -2 to 2 instead of overlapping.
        root.m_171599_("head3",
                (CubeListBuilder.m_171558_()
                        .m_171514_(42, 83))
                        .m_171488_(-5.0F, -12.0F, -6.0F, 10.0F, 12.0F, 12.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(7.0F, -13.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        root.m_171599_("head3_brow",
                (CubeListBuilder.m_171558_()
                        .m_171514_(46, 0))
                        .m_171488_(-3.0F, -9.0F, -8.5F, 6.0F, 2.0F, 1.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(7.0F, -13.0F, 0.0F, -0.2617994F, 0.0F, 0.0F));
        root.m_171599_("head3_hair",
                (CubeListBuilder.m_171558_()
                        .m_171514_(80, 118))
                        .m_171488_(-2.0F, -17.0F, -5.0F, 4.0F, 6.0F, 4.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(7.0F, -13.0F, 0.0F, -0.6108652F, 0.0F, 0.0F));
        root.m_171599_("head3_lip",
                (CubeListBuilder.m_171558_()
                        .m_171514_(22, 68))
                        .m_171488_(-4.0F, -4.0F, -7.0F, 8.0F, 2.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(7.0F, -13.0F, 0.0F, 0.1745329F, 0.0F, 0.0F));
        root.m_171599_("head3_right_tusk",
                (CubeListBuilder.m_171558_()
                        .m_171514_(83, 34))
                        .m_171488_(-3.5F, -6.0F, -6.5F, 1.0F, 2.0F, 1.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(7.0F, -13.0F, 0.0F, 0.1745329F, 0.0F, 0.0F));
        root.m_171599_("head3_right_tooth",
                (CubeListBuilder.m_171558_()
                        .m_171514_(87, 34))
                        .m_171488_(-1.5F, -5.0F, -6.5F, 1.0F, 1.0F, 1.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(7.0F, -13.0F, 0.0F, 0.1745329F, 0.0F, 0.0F));
        root.m_171599_("head3_left_tooth",
                (CubeListBuilder.m_171558_()
                        .m_171514_(96, 34))
                        .m_171488_(0.5F, -5.0F, -6.5F, 1.0F, 1.0F, 1.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(7.0F, -13.0F, 0.0F, 0.1745329F, 0.0F, 0.0F));
        root.m_171599_("head3_left_tusk",
                (CubeListBuilder.m_171558_()
                        .m_171514_(100, 34))
                        .m_171488_(2.5F, -6.0F, -6.5F, 1.0F, 2.0F, 1.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(7.0F, -13.0F, 0.0F, 0.1745329F, 0.0F, 0.0F));
        root.m_171599_("head3_ring_hole",
                (CubeListBuilder.m_171558_()
                        .m_171514_(26, 50))
                        .m_171488_(6.0F, -5.0F, -1.0F, 1.0F, 2.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(7.0F, -13.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        root.m_171599_("head3_ring",
                (CubeListBuilder.m_171558_()
                        .m_171514_(32, 58))
                        .m_171488_(6.0F, -6.0F, -2.0F, 1.0F, 4.0F, 4.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(7.0F, -13.0F, 0.0F, 0.0F, 0.0F, 0.0F));

        // Head2 parts pivot at (-7, -13, 0), and their rest tilts match the leftHead true branch
        // of rotateTwoHeadParts, for example chin 15 degrees and nose bridge -10.
        root.m_171599_("head2_chin",
                (CubeListBuilder.m_171558_()
                        .m_171514_(21, 24))
                        .m_171488_(-3.0F, -5.0F, -8.0F, 6.0F, 3.0F, 3.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-7.0F, -13.0F, 0.0F, 0.2617994F, 0.0F, 0.0F));
        root.m_171599_("head2",
                (CubeListBuilder.m_171558_()
                        .m_171514_(0, 0))
                        .m_171488_(-5.0F, -12.0F, -6.0F, 10.0F, 12.0F, 12.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-7.0F, -13.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        root.m_171599_("head2_lip",
                (CubeListBuilder.m_171558_()
                        .m_171514_(0, 24))
                        .m_171488_(-4.0F, -5.0F, -8.0F, 8.0F, 2.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-7.0F, -13.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        root.m_171599_("head2_left_tusk",
                (CubeListBuilder.m_171558_()
                        .m_171514_(46, 28))
                        .m_171488_(2.5F, -8.0F, -6.5F, 1.0F, 2.0F, 1.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-7.0F, -13.0F, 0.0F, 0.1745329F, 0.0F, 0.0F));
        root.m_171599_("head2_right_tusk",
                (CubeListBuilder.m_171558_()
                        .m_171514_(39, 28))
                        .m_171488_(-3.5F, -8.0F, -6.5F, 1.0F, 2.0F, 1.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-7.0F, -13.0F, 0.0F, 0.1745329F, 0.0F, 0.0F));
        root.m_171599_("head2_nose",
                (CubeListBuilder.m_171558_()
                        .m_171514_(116, 0))
                        .m_171488_(-2.0F, -7.0F, -7.0F, 4.0F, 2.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-7.0F, -13.0F, 0.0F, 0.0872665F, 0.0F, 0.0F));
        root.m_171599_("head2_nose_bridge",
                (CubeListBuilder.m_171558_()
                        .m_171514_(116, 4))
                        .m_171488_(-1.0F, -7.0F, -8.0F, 2.0F, 2.0F, 1.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-7.0F, -13.0F, 0.0F, -0.1745329F, 0.0F, 0.0F));
        root.m_171599_("head2_brow",
                (CubeListBuilder.m_171558_()
                        .m_171514_(80, 24))
                        .m_171488_(-4.0F, -10.5F, -8.0F, 8.0F, 3.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-7.0F, -13.0F, 0.0F, -0.0872665F, 0.0F, 0.0F));
        // Both side horns tilt -30 degrees (-0.5235988), the offset that indices 8 and 9 receive
        // in rotateTwoHeadParts.
        root.m_171599_("head2_right_horn",
                (CubeListBuilder.m_171558_()
                        .m_171514_(24, 30))
                        .m_171488_(-4.0F, -8.0F, -15.0F, 2.0F, 2.0F, 5.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-7.0F, -13.0F, 0.0F, -0.5235988F, 0.0F, 0.0F));
        root.m_171599_("head2_left_horn",
                (CubeListBuilder.m_171558_()
                        .m_171514_(24, 30))
                        .m_171488_(2.0F, -8.0F, -15.0F, 2.0F, 2.0F, 5.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-7.0F, -13.0F, 0.0F, -0.5235988F, 0.0F, 0.0F));
        root.m_171599_("head2_diamond_horn",
                (CubeListBuilder.m_171558_()
                        .m_171514_(120, 46))
                        .m_171488_(-1.0F, -17.0F, -6.0F, 2.0F, 6.0F, 2.0F, CubeDeformation.f_171458_),
                PartPose.m_171423_(-7.0F, -13.0F, 0.0F, 0.0872665F, 0.0F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    /**
     * Pulls the ogre's type, which head is moving, the attack counter and the arm to animate from
     * the entity, and passes them with the motion values to setRotationAngles. The attack counter
     * is asked for at ageInTicks minus the entity's f_19797_ value.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch,
                entity.getOgreType(), entity.getMovingHead(),
                entity.getAttackAnimationCounter(ageInTicks - entity.f_19797_), entity.getArmToAnimate());
    }

    /**
     * Sets every animated angle from plain numbers, so it can be driven without an entity. type 2
     * selects the two-headed look, and movingHead 1, 2 or 3 picks the single head, head2 or head3
     * to follow headPitch and netHeadYaw. armToAnimate 1 is the left arm, 2 the right and 3 both,
     * and a positive attackCounter starts a swing.
     */
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks,
                                   float netHeadYaw, float headPitch, int type, int movingHead,
                                   float attackCounter, int armToAnimate) {
        // Pitch and yaw arrive in degrees and are multiplied by pi over 180, so headPitch 30 gives
        // a headX of about 0.5236.
        float headX = headPitch * 0.017453292F;
        float headY = netHeadYaw * 0.017453292F;
        // Stores the head choice for renderHeads, so setRotationAngles must run before drawing for
        // a type change to show.
        this.renderTwoHeads = type == 2;
        // The left weapon root's f_104207_ flag is true only for the two-headed type.
        this.leftWeaponRoot.f_104207_ = this.renderTwoHeads;

        // Every single-head part gets the same yaw. When the single head is not the moving one,
        // that yaw is zero, so it faces straight ahead.
        for (ModelPart part : this.headParts) {
            part.f_104204_ = movingHead == 1 ? headY : 0.0F;
        }

        // The pitch base, to which each part adds its rest tilt from createBodyLayer. With
        // headPitch 30 and movingHead 1, the brow ends at 0.5236 - 0.0873 = 0.4363.
        float singleHeadX = movingHead == 1 ? headX : 0.0F;
        this.headParts[0].f_104203_ = singleHeadX;
        this.headParts[1].f_104203_ = singleHeadX - 0.0872665F;
        this.headParts[2].f_104203_ = singleHeadX - 0.1745329F;
        this.headParts[3].f_104203_ = singleHeadX + 0.0872665F;
        // Indices 4 to 8 (tusks, teeth, lip) add ten degrees and 9 to 14 (ears and rings) add
        // nothing. The inner check is true on every index from 4 to 8 and false on 9 to 14.
        for (int i = 4; i <= 14; i++) {
            this.headParts[i].f_104203_ = singleHeadX + (i >= 4 && i <= 8 ? 0.1745329F : 0.0F);
        }
        // The hair and horn entries repeat the rest tilts from createBodyLayer: 35, 35 and 15
        // degrees for the rope and first two hair blocks, five for the diamond horn and zero for
        // the rest.
        this.headParts[15].f_104203_ = singleHeadX + 0.6108652F;
        this.headParts[16].f_104203_ = singleHeadX + 0.6108652F;
        this.headParts[17].f_104203_ = singleHeadX + 0.2617994F;
        this.headParts[18].f_104203_ = singleHeadX;
        this.headParts[19].f_104203_ = singleHeadX + 0.0872665F;
        this.headParts[20].f_104203_ = singleHeadX;
        this.headParts[21].f_104203_ = singleHeadX;
        this.headParts[22].f_104203_ = singleHeadX;
        this.headParts[23].f_104203_ = singleHeadX;

        // When head2 is not the moving head, its current angles are read back from head2Parts[0]
        // and passed in again, so it holds its last pose. The per-part offsets are rebuilt from
        // that base, so they stay consistent with it.
        rotateTwoHeadParts(this.head2Parts, movingHead == 2 ? headX : this.head2Parts[0].f_104203_,
                movingHead == 2 ? headY : this.head2Parts[0].f_104204_, true);
        // Same for head3 with movingHead 3. A movingHead of 0 or 1 leaves both side heads where
        // they last were.
        rotateTwoHeadParts(this.head3Parts, movingHead == 3 ? headX : this.head3Parts[0].f_104203_,
                movingHead == 3 ? headY : this.head3Parts[0].f_104204_, false);

        // The thighs swing on a cosine of limbSwing, the right one shifted by pi so the legs
        // alternate. The result is scaled by 0.8 and by limbSwingAmount, so at amount 0 the legs
        // stay still.
        float rightLegRot = Mth.m_14089_(limbSwing * 0.6662F + 3.1415927F) * 0.8F * limbSwingAmount;
        float leftLegRot = Mth.m_14089_(limbSwing * 0.6662F) * 0.8F * limbSwingAmount;
        // The same curve, sampled 0.1 further along limbSwing, tells whether each thigh's angle is
        // about to fall.
        float rightLegRotNext = Mth.m_14089_((limbSwing + 0.1F) * 0.6662F + 3.1415927F) * 0.8F * limbSwingAmount;
        float leftLegRotNext = Mth.m_14089_((limbSwing + 0.1F) * 0.6662F) * 0.8F * limbSwingAmount;
        float rightLower = rightLegRot;
        float leftLower = leftLegRot;
        // Above an amount of 0.15, a thigh whose angle is falling gets its lower leg bent a
        // further 25 degrees (0.43633232). With limbSwing 0 and amount 1, the left thigh is at 0.8
        // with next about 0.798, so the left knee bends. The right thigh is at -0.8 and rising
        // toward -0.798, so it stays straight.
        if (limbSwingAmount > 0.15F) {
            if (rightLegRot > rightLegRotNext) {
                rightLower = rightLegRot + 0.43633232F;
            }
            if (leftLegRot > leftLegRotNext) {
                leftLower = leftLegRot + 0.43633232F;
            }
        }

        this.rightThigh.f_104203_ = rightLegRot;
        this.leftThigh.f_104203_ = leftLegRot;
        // Legs are children of the thighs, so only the difference is written: 0 or 0.4363 relative
        // to the thigh.
        this.rightLeg.f_104203_ = rightLower - rightLegRot;
        this.leftLeg.f_104203_ = leftLower - leftLegRot;

        // Both cloth pieces swing together on a cosine of limbSwing with its own rate of 0.9,
        // reaching at most 0.6 times limbSwingAmount.
        float clothRot = Mth.m_14089_(limbSwing * 0.9F) * 0.6F * limbSwingAmount;
        this.loinCloth.f_104203_ = clothRot;
        this.buttCover.f_104203_ = clothRot;

        // A slow sway on f_104205_ driven by ageInTicks, so it also runs while standing. The left
        // value ranges from -0.1 to 0 and the right mirrors it from 0 to 0.1.
        this.leftShoulder.f_104205_ = Mth.m_14089_(ageInTicks * 0.09F) * 0.05F - 0.05F;
        this.rightShoulder.f_104205_ = -Mth.m_14089_(ageInTicks * 0.09F) * 0.05F + 0.05F;
        // Each shoulder copies the opposite thigh's angle, so the arms swing against the legs
        // while walking. The attack block below can replace these values.
        this.leftShoulder.f_104203_ = rightLegRot;
        this.rightShoulder.f_104203_ = leftLegRot;

        // Hands are reset to zero on every call, so a finished attack does not leave them bent.
        this.leftHand.f_104203_ = this.rightHand.f_104203_ = 0.0F;
        // There is no swing while attackCounter is zero or negative, which leaves the walking
        // angles set above.
        if (attackCounter > 0.0F) {
            // The shoulder angle is -3 times the cosine of attackCounter times 0.18. An
            // attackCounter of 5 gives -3 * cos(0.9) ≈ -1.865, and the sign flips once
            // attackCounter passes about 8.7.
            float swing = -(Mth.m_14089_(attackCounter * 0.18F) * 3.0F);
            // armToAnimate 1 or 3 swings the left side, with the hand held at -45 degrees during
            // the swing.
            if (armToAnimate == 1 || armToAnimate == 3) {
                this.leftShoulder.f_104203_ = swing;
                this.leftHand.f_104203_ = -0.7853982F;
            }
            // armToAnimate 2 or 3 swings the right side. Any other value leaves both arms on their
            // walking angles.
            if (armToAnimate == 2 || armToAnimate == 3) {
                this.rightShoulder.f_104203_ = swing;
                this.rightHand.f_104203_ = -0.7853982F;
            }
        }
    }

    /**
     * Turns one side head: the same yaw on every part, then the pitch plus a per-part offset that
     * repeats the rest tilt each part got in createBodyLayer. leftHead true expects the eleven
     * head2 entries and false the fourteen head3 entries; a shorter array throws on the first
     * missing index.
     */
    private static void rotateTwoHeadParts(ModelPart[] parts, float headX, float headY, boolean leftHead) {
        for (ModelPart part : parts) {
            part.f_104204_ = headY;
        }
        parts[0].f_104203_ = headX;
        // Offsets for head2 by index: 1 chin +15 degrees, 3 and 4 tusks +10, 5 nose +5, 6 nose
        // bridge -10, 7 brow -5, 8 and 9 horns -30, 10 diamond horn +5. The lip at index 2 has
        // none.
        if (leftHead) {
            parts[1].f_104203_ = headX + 0.2617994F;
            parts[2].f_104203_ = headX;
            parts[3].f_104203_ = headX + 0.1745329F;
            parts[4].f_104203_ = headX + 0.1745329F;
            parts[5].f_104203_ = headX + 0.0872665F;
            parts[6].f_104203_ = headX - 0.1745329F;
            parts[7].f_104203_ = headX - 0.0872665F;
            parts[8].f_104203_ = headX - 0.5235988F;
            parts[9].f_104203_ = headX - 0.5235988F;
            parts[10].f_104203_ = headX + 0.0872665F;
        } else {
            // Offsets for head3 by index: ears 1 and 2 none, 3 eyelid +15, 4 nose +28, 5 brow -15,
            // 6 hair -35, 7 to 11 lip, tusks and teeth +10, and ring pieces 12 and 13 none.
            parts[1].f_104203_ = headX;
            parts[2].f_104203_ = headX;
            parts[3].f_104203_ = headX + 0.2617994F;
            parts[4].f_104203_ = headX + 0.4886922F;
            parts[5].f_104203_ = headX - 0.2617994F;
            parts[6].f_104203_ = headX - 0.6108652F;
            parts[7].f_104203_ = headX + 0.1745329F;
            parts[8].f_104203_ = headX + 0.1745329F;
            parts[9].f_104203_ = headX + 0.1745329F;
            parts[10].f_104203_ = headX + 0.1745329F;
            parts[11].f_104203_ = headX + 0.1745329F;
            parts[12].f_104203_ = headX;
            parts[13].f_104203_ = headX;
        }
    }

    /**
     * Draws the heads first and then each body root in roots order, passing light, overlay and
     * colour through unchanged.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                         float red, float green, float blue, float alpha) {
        renderHeads(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        for (ModelPart part : this.roots) {
            part.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }

    /**
     * Draws exactly one head set: the single head when renderTwoHeads is false, otherwise head2
     * and head3 together.
     */
    private void renderHeads(PoseStack poseStack, VertexConsumer buffer, int packedLight,
                              int packedOverlay, float red, float green, float blue, float alpha) {
        // The single-head path returns early, so the side heads are never drawn alongside it.
        if (!this.renderTwoHeads) {
            for (ModelPart part : this.headParts) {
                part.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
            }
            return;
        }
        // Two-headed path: head2 on the negative-x side, then head3 on the positive side.
        for (ModelPart part : this.head2Parts) {
            part.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
        for (ModelPart part : this.head3Parts) {
            part.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
