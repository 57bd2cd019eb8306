package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityBigCat;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Lions, tigers and the other cats on the shared big-cat mesh. Only a MoCEntityBigCat fills the
 * flags from its getters; any other mob keeps the defaults (no mane, closed mouth, untamed).
 */
public class MoCModelBigCat<T extends Mob> extends MoCModelAbstractBigCat<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "bigcat"), "main");

    public MoCModelBigCat(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        return MoCModelAbstractBigCat.createBodyLayer();
    }

    @Override
    public void m_6839_(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
        // Every flag is rewritten on each call, so nothing from an earlier entity remains.
        bigcat = entity;
        isFlyer = false;
        flapwings = false;
        onAir = false;
        floating = false;
        isSaddled = false;
        hasChest = false;
        hasStinger = false;
        hasSaberTeeth = false;
        isGhost = false;
        isMovingVertically = false;
        poisoning = false;
        isSitting = false;
        isRidden = entity.m_20160_();
        // The tail sways while walking, and otherwise for 30 of every 80 ticks.
        movingTail = limbSwingAmount > 0.03F || (entity.f_19797_ % 80) < 30;

        if (entity instanceof MoCEntityBigCat cat) {
            openMouthCounter = cat.mouthCounter;
            isTamed = cat.isMoCTamed();
            // Lion variants 2 and 3 are the males, the same split the renderer uses for textures.
            ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
            int variant = cat.getBigCatTypeMoC();
            hasMane = key != null && "lion".equals(key.m_135815_()) && (variant == 2 || variant == 3);
        } else {
            openMouthCounter = 0;
            isTamed = false;
            hasMane = false;
        }
    }
}
