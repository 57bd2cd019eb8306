/*
 * Shapes and poses horses, zebras, donkeys and mules with one part tree. The pose method first
 * copies each kind's counters and flags into locals, leaving zero or false for what a kind lacks,
 * then sets the body tilt, leg gait, jaw, tail and wings and the visibility of horn, bags and
 * wings from them. It also stores an alpha factor that the draw method multiplies in, so setup
 * must run before each draw. Back legs hang from the root and everything else from the body, so
 * rearing and sitting tilt the front half only.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityDonkey;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityHorse;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityMule;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityZebra;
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
import net.minecraft.world.entity.animal.horse.AbstractHorse;

/**
 * One model for horses, zebras, donkeys and mules. These share no project type, so the
 * counters are read by instanceof. The body pivots at the hips and carries neck, head, front
 * legs, tail, wings and bags, so tilting it rears or sits the horse.
 */
public class MoCModelHorse<T extends AbstractHorse> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "horse"), "main");

    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart neck;
    private final ModelPart jaw;
    private final ModelPart horn;
    private final ModelPart tail;
    private final ModelPart rightWing;
    private final ModelPart leftWing;
    private final ModelPart bags;
    private final ModelPart rightFrontLeg;
    private final ModelPart leftFrontLeg;
    private final ModelPart rightBackLeg;
    private final ModelPart leftBackLeg;

    /**
     * 0.55 for ghost horses, else 1; multiplies the alpha when drawing.
     */
    private float alphaScale = 1.0F;

    /**
     * The head is not kept as a field because nothing poses it directly; it follows the neck, and
     * its jaw and horn are looked up through it.
     */
    public MoCModelHorse(ModelPart root) {
        this.root = root;
        this.body = root.m_171324_("body");
        this.neck = this.body.m_171324_("neck");
        ModelPart head = this.neck.m_171324_("head");
        this.jaw = head.m_171324_("jaw");
        this.horn = head.m_171324_("horn");
        this.tail = this.body.m_171324_("tail");
        this.rightWing = this.body.m_171324_("right_wing");
        this.leftWing = this.body.m_171324_("left_wing");
        this.bags = this.body.m_171324_("bags");
        this.rightFrontLeg = this.body.m_171324_("right_front_leg");
        this.leftFrontLeg = this.body.m_171324_("left_front_leg");
        this.rightBackLeg = root.m_171324_("right_back_leg");
        this.leftBackLeg = root.m_171324_("left_back_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Body pivot at the hips (y 8, z 8); the box spans y 3..13 and z -12..10.
        PartDefinition body = box(root, "body", 0, 0, -5.0F, -5.0F, -20.0F, 10, 10, 22, 0.0F, 8.0F, 8.0F);
        // The neck rises 9 from the body's front top, and the head pivot sits at the neck's top (y
        // -9).
        PartDefinition neck = box(body, "neck", 0, 32, -2.0F, -9.0F, -3.0F, 4, 9, 7, 0.0F, -3.0F, -18.0F);
        PartDefinition head = box(neck, "head", 22, 32, -2.5F, -3.0F, -9.0F, 5, 4, 9, 0.0F, -9.0F, 1.0F);
        box(head, "jaw", 22, 45, -2.0F, 0.0F, -5.0F, 4, 1, 5, 0.0F, 1.0F, -4.0F);
        // The horn is always built and shown only for unicorns.
        box(head, "horn", 50, 32, -0.5F, -6.0F, -0.5F, 1, 6, 1, 0.0F, -3.0F, -6.0F);
        box(body, "tail", 56, 32, -1.5F, 0.0F, -1.5F, 3, 12, 3, 0.0F, -4.0F, 2.0F);
        // Each wing box runs 14 outward from a body side at x ±5.
        box(body, "right_wing", 0, 52, -14.0F, 0.0F, -4.0F, 14, 1, 12, -5.0F, -4.0F, -12.0F);
        box(body, "left_wing", 0, 52, 0.0F, 0.0F, -4.0F, 14, 1, 12, 5.0F, -4.0F, -12.0F);
        // Bags 16 wide straddle the 10-wide body, 3 out on each side.
        box(body, "bags", 0, 66, -8.0F, 0.0F, -3.0F, 16, 6, 6, 0.0F, -3.0F, -4.0F);
        // Legs are 11 long from y 13, so the hooves end at y 24.
        box(body, "right_front_leg", 70, 0, -1.5F, 0.0F, -1.5F, 3, 11, 3, -3.0F, 5.0F, -16.0F);
        box(body, "left_front_leg", 70, 0, -1.5F, 0.0F, -1.5F, 3, 11, 3, 3.0F, 5.0F, -16.0F);
        box(root, "right_back_leg", 70, 16, -1.5F, 0.0F, -1.5F, 3, 11, 3, -3.0F, 13.0F, 5.0F);
        box(root, "left_back_leg", 70, 16, -1.5F, 0.0F, -1.5F, 3, 11, 3, 3.0F, 13.0F, 5.0F);

        // The body at u 0 unwraps 2(10+22) = 64 wide, clear of the legs at u 70, which reach u 82.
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
        // Defaults for a kind without a given counter or flag: zero counters leave those poses
        // off.
        int mouth = 0, stand = 0, tailCount = 0, wingFlap = 0, shuffle = 0;
        boolean flyer = false, unicorn = false, chested = false, sitting = false;
        // A non-horse uses the ground flag; a horse replaces it with its own air state.
        boolean onAir = !entity.m_20096_();
        // Reset on every call so a previous entity's ghost factor never carries over.
        this.alphaScale = 1.0F;
        if (entity instanceof MoCEntityHorse horse) {
            mouth = horse.mouthCounter; stand = horse.standCounter; tailCount = horse.tailCounter;
            wingFlap = horse.wingFlapCounter; shuffle = horse.shuffleCounter;
            flyer = horse.isFlyerMoC(); unicorn = horse.isUnicornedMoC(); chested = horse.getIsChestedMoC();
            sitting = horse.getIsSittingMoC(); onAir = horse.isOnAirMoC();
            // The horse's tFloat becomes the alpha factor applied when drawing.
            this.alphaScale = horse.tFloat();
        } else if (entity instanceof MoCEntityZebra zebra) {
            mouth = zebra.mouthCounter; stand = zebra.standCounter; tailCount = zebra.tailCounter;
            shuffle = zebra.shuffleCounter;
        } else if (entity instanceof MoCEntityDonkey donkey) {
            mouth = donkey.mouthCounter; stand = donkey.standCounter; tailCount = donkey.tailCounter;
            chested = donkey.getIsChestedMoC();
        } else if (entity instanceof MoCEntityMule mule) {
            mouth = mule.mouthCounter; stand = mule.standCounter; tailCount = mule.tailCounter;
            chested = mule.getIsChestedMoC();
        }

        // Rearing (standCounter 1..20) lifts the front 0.8 rad; sitting lifts it 0.5.
        float tilt = stand > 0 ? -0.8F : sitting ? -0.5F : 0.0F;
        this.body.f_104203_ = tilt;
        this.neck.f_104203_ = 0.5F + headPitch * ((float) Math.PI / 180F) - tilt;
        this.neck.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        // A dancing horse (shuffleCounter) steps in place.
        float swing = shuffle > 0 ? ageInTicks * 0.6F : limbSwing * 0.6662F;
        float amount = shuffle > 0 ? 0.4F : limbSwingAmount;
        float walk = Mth.m_14089_(swing) * 1.2F * amount;
        if (stand > 0) {
            // The front legs paw in opposite phase around -0.6 rad, 0.5 each way, while the back
            // legs stay straight.
            this.rightFrontLeg.f_104203_ = -0.6F + Mth.m_14089_(ageInTicks * 0.8F) * 0.5F;
            this.leftFrontLeg.f_104203_ = -0.6F - Mth.m_14089_(ageInTicks * 0.8F) * 0.5F;
            this.rightBackLeg.f_104203_ = 0.0F;
            this.leftBackLeg.f_104203_ = 0.0F;
        } else if (sitting) {
            // The front legs cancel the tilt to stay upright; -1.4 folds the hind legs forward.
            this.rightFrontLeg.f_104203_ = -tilt;
            this.leftFrontLeg.f_104203_ = -tilt;
            this.rightBackLeg.f_104203_ = -1.4F;
            this.leftBackLeg.f_104203_ = -1.4F;
        } else {
            // Right front and left back share a sign, giving a diagonal gait.
            this.rightFrontLeg.f_104203_ = walk;
            this.leftFrontLeg.f_104203_ = -walk;
            this.rightBackLeg.f_104203_ = -walk;
            this.leftBackLeg.f_104203_ = walk;
        }
        // mouthCounter runs 1..30: the mouth opens and closes once.
        this.jaw.f_104203_ = mouth > 0 ? Mth.m_14031_(mouth * (float) Math.PI / 30.0F) * 0.5F : 0.0F;
        // tailCounter runs 1..8: one swish side to side.
        this.tail.f_104203_ = 0.5F + limbSwingAmount * 0.5F;
        // A period of 8 counts gives one full swish over 1..8, up to 0.5 rad each way.
        this.tail.f_104205_ = tailCount > 0 ? Mth.m_14031_(tailCount * (float) Math.PI / 4.0F) * 0.5F : 0.0F;
        this.horn.f_104207_ = unicorn;
        this.bags.f_104207_ = chested;
        this.rightWing.f_104207_ = flyer;
        this.leftWing.f_104207_ = flyer;
        // Folded wings hang down the sides (1.4 rad); in the air or on a flap they spread and beat.
        float wing = (onAir || wingFlap > 0) ? Mth.m_14031_(ageInTicks * 0.6F) * 0.6F : 1.4F;
        this.rightWing.f_104205_ = -wing;
        this.leftWing.f_104205_ = wing;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        // Every part gets the alpha times the stored factor, so a ghost at 0.55 draws at a little
        // over half opacity.
        this.root.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha * this.alphaScale);
    }
}
