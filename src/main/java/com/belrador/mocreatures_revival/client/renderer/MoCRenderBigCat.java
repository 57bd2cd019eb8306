/*
 * Renderer shared by several big-cat types, all handled as LegacyMoCMob, with one MoCModelBigCat
 * serving every type. It picks a texture from the registered type name and, for MoCEntityBigCat,
 * the variant number. It scales the model and f_114477_ by the cat's size factor, and draws the
 * pet health bar before the model.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelBigCat;
import com.belrador.mocreatures_revival.entity.LegacyMoCMob;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityBigCat;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MoCRenderBigCat extends MobRenderer<LegacyMoCMob, MoCModelBigCat<LegacyMoCMob>> {
    public MoCRenderBigCat(EntityRendererProvider.Context context) {
        super(context, new MoCModelBigCat<>(context.m_174023_(MoCModelBigCat.LAYER_LOCATION)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(LegacyMoCMob entity) {
        return textureLocation(entity);
    }

    /**
     * Type name and variant select the file: lion variants 2–3 give bcmalelion, 6–8 give
     * bcwhitelion, and any other gives bcfemalelion. Tiger 2–3 give bcwhitetiger and leopard 2
     * gives bcsnowleopard. For example, "tiger" with variant 3 resolves to
     * textures/models/bcwhitetiger.png.
     */
    private static ResourceLocation textureLocation(LegacyMoCMob entity) {
        ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        // A type with no registry key falls back to lion, and a mob that is not a MoCEntityBigCat
        // counts as variant 0, so both cases end at bcfemalelion.
        String key = type == null ? "lion" : type.m_135815_();
        int variant = entity instanceof MoCEntityBigCat cat ? cat.getBigCatTypeMoC() : 0;
        String texture = switch (key) {
            case "lion" -> switch (variant) {
                case 2, 3 -> "bcmalelion";
                case 6, 7, 8 -> "bcwhitelion";
                default -> "bcfemalelion";
            };
            case "tiger" -> variant == 2 || variant == 3 ? "bcwhitetiger" : "bctiger";
            case "leopard" -> variant == 2 ? "bcsnowleopard" : "bcleopard";
            case "panther" -> "bcpuma";
            case "leoger" -> "bcleoger";
            case "liard" -> "bcliard";
            case "liger" -> "bcliger";
            case "lither" -> "bclither";
            case "panthard" -> "bcpanthard";
            case "panthger" -> "bcpanthger";
            case "pinkpanther" -> "pink_panther";
            // Any unlisted type name also uses bcfemalelion.
            default -> "bcfemalelion";
        };
        return ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/" + texture + ".png");
    }

    @Override
    public void m_7392_(LegacyMoCMob entity, float entityYaw, float partialTicks, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        // Drawn before the model; render itself filters out non-pet, untamed and distant entities.
        MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    protected void m_7546_(LegacyMoCMob entity, PoseStack poseStack, float partialTick) {
        float scale = entity instanceof MoCEntityBigCat cat ? cat.getMoCSizeFactor() : 1.0F;
        poseStack.m_85841_(scale, scale, scale);
        // Reset on each call to 0.5 × scale, where 0.5 matches the constructor's 0.5F; scale 0.6
        // gives 0.3. Non-big-cats get a scale of 1.0 and a value of 0.5.
        this.f_114477_ = 0.5F * scale;
    }
}
