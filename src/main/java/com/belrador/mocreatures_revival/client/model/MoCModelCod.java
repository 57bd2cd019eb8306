package com.belrador.mocreatures_revival.client.model;

import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityMediumFish;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;

/**
 * The medium fish shape under the cod's own layer name. ModClientEvents registers this layer with
 * MoCModelMediumFish::createBodyLayer, so only the location differs.
 */
public class MoCModelCod<T extends MoCEntityMediumFish> extends MoCModelMediumFish<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "cod"), "main");

    public MoCModelCod(ModelPart root) {
        super(root);
    }
}
