/*
 * Draws scorpions with one of two models and matching texture sets, chosen by the client config
 * flag LEGACY_SCORPION_MODELS. Both models are built once in the constructor. Each frame, m_7392_
 * swaps the active model field before the base draw and pushes tail and arm state into the legacy
 * model when it is active. After the base draw it adds a health bar for tamed pets. m_5478_ reads
 * the same flag, so the model and the texture switch together when the setting changes.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.MoCClientConfig;
import com.belrador.mocreatures_revival.client.model.MoCLegacyModelScorpion;
import com.belrador.mocreatures_revival.client.model.MoCModelScorpion;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityScorpion;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderScorpion<T extends MoCEntityScorpion> extends MobRenderer<T, EntityModel<T>> {

    /**
     * normalModel keeps the model passed to super, because f_115290_ is overwritten with whichever
     * model is active on each frame.
     */
    private final EntityModel<T> normalModel;
    private final EntityModel<T> legacyModel;

    public MoCRenderScorpion(EntityRendererProvider.Context context) {
        super(context, new MoCModelScorpion<>(context.m_174023_(MoCModelScorpion.LAYER_LOCATION)), 0.45F);
        this.normalModel = this.f_115290_;
        this.legacyModel = new MoCLegacyModelScorpion<>(context.m_174023_(MoCLegacyModelScorpion.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Pick the model according to the client config on every frame
        this.f_115290_ = useLegacyModel() ? this.legacyModel : this.normalModel;

        // Only the legacy model receives these flags; the normal model gets no extra state here.
        // isSwinging is true for any nonzero armCounter, negative values included.
        if (this.f_115290_ instanceof MoCLegacyModelScorpion<?> legacyModel) {
            legacyModel.attacking = entity.swingingTail();
            legacyModel.isSwinging = entity.armCounter != 0;
        }

        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);

        // The bar is requested after the base draw, and only for entities that are MoCTameablePet
        // instances and report isMoCTamed.
        if (entity instanceof MoCTameablePet pet && pet.isMoCTamed()) {
            MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        }
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        if (useLegacyModel()) {
            return ResourceLocation.fromNamespaceAndPath("mocreatures", "textures/models/" + legacyTextureName(entity));
        }
        return ResourceLocation.fromNamespaceAndPath("mocreatures", "textures/models/" + entity.getTextureName(entity.getIsSaddled()));
    }

    @Override
    protected void m_7546_(T entity, PoseStack poseStack, float partialTickTime) {
        float scale = entity.getMoCSizeFactor();
        poseStack.m_85841_(scale, scale, scale);
        // The adult offset of -0.1 on Y is applied after the scale, so it is in scaled units and
        // shrinks with smaller scorpions.
        if (entity.getIsAdult()) {
            poseStack.m_252880_(0.0F, -0.1F, 0.0F);
        }
    }

    private static boolean useLegacyModel() {
        return MoCClientConfig.LEGACY_SCORPION_MODELS.get();
    }

    /**
     * Scorpion types 2 to 5 map to their own legacy textures; any other value, including 1 or 0,
     * falls back to the dirt texture.
     */
    private static String legacyTextureName(MoCEntityScorpion entity) {
        return switch (entity.getScorpionType()) {
            case 2 -> "scorpion_cave_legacy.png";
            case 3 -> "scorpion_fire_legacy.png";
            case 4 -> "scorpion_frost_legacy.png";
            case 5 -> "scorpion_undead_legacy.png";
            default -> "scorpion_dirt_legacy.png";
        };
    }
}
