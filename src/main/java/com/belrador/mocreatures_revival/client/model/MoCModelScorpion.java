package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.hostile.MoCEntityScorpion;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;

/**
 * The current scorpion model. Mesh and animation come from MoCModelAbstractScorpion, whose
 * createBodyLayer is registered for this layer.
 */
public class MoCModelScorpion<T extends MoCEntityScorpion> extends MoCModelAbstractScorpion<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "scorpion"), "main");

    public MoCModelScorpion(ModelPart root) {
        super(root);
    }
}
