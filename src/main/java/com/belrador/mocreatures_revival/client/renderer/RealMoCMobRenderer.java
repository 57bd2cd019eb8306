/*
 * Generic renderer for LegacyMoCMob entities: any model type can be plugged in, and the texture is
 * derived from the entity type's registry name. A health bar is drawn before every normal mob
 * draw.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.entity.LegacyMoCMob;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class RealMoCMobRenderer<M extends EntityModel<LegacyMoCMob>> extends MobRenderer<LegacyMoCMob, M> {
    public RealMoCMobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
    }

    @Override
    public ResourceLocation m_5478_(LegacyMoCMob entity) {
        // The texture name is tied to the registry id, so renaming an entity type also changes
        // which file is loaded.
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        // Only the path of the key is used and its namespace is dropped. An unregistered type
        // (null key) falls back to "duck". A type registered as "x:bird" gives
        // mocreatures:textures/models/bird.png.
        String id = key == null ? "duck" : key.m_135815_();
        return ResourceLocation.fromNamespaceAndPath("mocreatures", "textures/models/" + id + ".png");
    }

    @Override
    public void m_7392_(LegacyMoCMob entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Drawn for every entity, with no taming check, and before super.
        MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
