/*
 * Fits the inherited big-cat model to manticores by setting its state fields from the entity
 * before each render, while reusing the parent's mesh and drawing. Wings, mane, saber teeth and
 * stinger are always on, and saddle, chest, tame and ghost are always off; the other fields follow
 * motion, tick count and two helpers that accept either manticore class.
 */
package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.hostile.MoCEntityManticore;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityManticorePet;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class MoCModelManticore<T extends Mob> extends MoCModelAbstractBigCat<T> {

    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(
                    ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "manticore"),
                    "main"
            );

    public MoCModelManticore(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        return MoCModelAbstractBigCat.createBodyLayer();
    }

    @Override
    public void m_6839_(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
        bigcat = entity;
        isFlyer = true;
        isSaddled = false;
        // When idle, the wings flap for the first 10 of every 20 ticks, so tick 25 flaps and tick
        // 35 does not; a swing strength above 0.03 keeps them flapping.
        flapwings = limbSwingAmount > 0.03f || (entity.f_19797_ % 20) < 10;
        onAir = !entity.m_20096_();
        floating = onAir;

        openMouthCounter = openMouthCounter(entity);

        isRidden = entity.m_20160_();
        hasMane = true;
        isTamed = false;
        // Only the pet class can report sitting.
        isSitting = entity instanceof MoCEntityManticorePet pet && pet.m_21827_();
        // The idle tail moves for 30 of every 80 ticks.
        movingTail = limbSwingAmount > 0.03f || (entity.f_19797_ % 80) < 30;

        hasSaberTeeth = true;
        hasChest = false;
        hasStinger = true;
        isGhost = false;
        // Never true on the ground, even with vertical speed.
        isMovingVertically = entity.m_20184_().f_82480_ != 0 && !entity.m_20096_();
        poisoning = swingingTail(entity);
    }

    @Override
    public float updateGhostTransparency() {
        return 1.0F;
    }

    /**
     * Any other mob type gets 0.
     */
    private static int openMouthCounter(Mob entity) {
        if (entity instanceof MoCEntityManticore manticore) {
            return manticore.mouthCounter;
        } else if (entity instanceof MoCEntityManticorePet pet) {
            return pet.mouthCounter;
        }
        return 0;
    }

    /**
     * Any other mob type reports no tail swing.
     */
    private static boolean swingingTail(Mob entity) {
        if (entity instanceof MoCEntityManticore manticore) {
            return manticore.swingingTail();
        } else if (entity instanceof MoCEntityManticorePet pet) {
            return pet.swingingTail();
        }
        return false;
    }
}
