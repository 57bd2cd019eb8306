/*
 * Draws the small fish family with one shared model, scaling every fish to 0.75. The texture is
 * either fixed per renderer or picked from getSmallFishType. The protected constructor, used by
 * the nested per-species subclasses, fixes it; the public constructor leaves it null so the type
 * decides. Each frame requests a bar from MoCPetHealthBarRenderer before the base draw, with no
 * tamed check in this class.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelSmallFish;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntitySmallFish;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderSmallFish extends MobRenderer<MoCEntitySmallFish, MoCModelSmallFish<MoCEntitySmallFish>> {

    /**
     * A null value means the texture follows the entity's type; a non-null value pins every fish
     * drawn by this renderer to that file name under textures/models/.
     */
    private final String texture;

    public MoCRenderSmallFish(EntityRendererProvider.Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here, so the model baked from MoCModelSmallFish.LAYER_LOCATION and the
     * 0.1 shadow radius are the same for every species.
     */
    protected MoCRenderSmallFish(EntityRendererProvider.Context context, String texture) {
        super(context, new MoCModelSmallFish<>(context.m_174023_(MoCModelSmallFish.LAYER_LOCATION)), 0.1F);
        this.texture = texture;
    }

    @Override
    public ResourceLocation m_5478_(MoCEntitySmallFish entity) {
        String file;
        if (this.texture != null) {
            file = this.texture;
        } else {
            // Types 2 to 7 pick their species, and any other value, such as 1 or 0, falls back to
            // anchovy. Piranha has no type in this switch and is reached only through the Piranha
            // renderer.
            file = switch (entity.getSmallFishType()) {
                case 2 -> "smallfish_angelfish.png";
                case 3 -> "smallfish_anglerfish.png";
                case 4 -> "smallfish_clownfish.png";
                case 5 -> "smallfish_goldfish.png";
                case 6 -> "smallfish_hippotang.png";
                case 7 -> "smallfish_mandarinfish.png";
                default -> "smallfish_anchovy.png";
            };
        }
        // Both branches resolve in the mo_creatures_revival namespace, so a fixed name like
        // smallfish_piranha.png becomes textures/models/smallfish_piranha.png there.
        return ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/" + file);
    }

    @Override
    protected void m_7546_(MoCEntitySmallFish entity, PoseStack poseStack, float partialTickTime) {
        poseStack.m_85841_(0.75F, 0.75F, 0.75F);
    }

    /**
     * Each nested renderer fixes one texture regardless of the entity's type field; for example,
     * Anchovy draws smallfish_anchovy.png even for a type 4 entity.
     */
    public static class Anchovy extends MoCRenderSmallFish {
        public Anchovy(EntityRendererProvider.Context context) {
            super(context, "smallfish_anchovy.png");
        }
    }

    public static class Piranha extends MoCRenderSmallFish {
        public Piranha(EntityRendererProvider.Context context) {
            super(context, "smallfish_piranha.png");
        }
    }

    public static class Angler extends MoCRenderSmallFish {
        public Angler(EntityRendererProvider.Context context) {
            super(context, "smallfish_anglerfish.png");
        }
    }

    public static class ClownFish extends MoCRenderSmallFish {
        public ClownFish(EntityRendererProvider.Context context) {
            super(context, "smallfish_clownfish.png");
        }
    }

    public static class AngelFish extends MoCRenderSmallFish {
        public AngelFish(EntityRendererProvider.Context context) {
            super(context, "smallfish_angelfish.png");
        }
    }

    public static class GoldFish extends MoCRenderSmallFish {
        public GoldFish(EntityRendererProvider.Context context) {
            super(context, "smallfish_goldfish.png");
        }
    }

    public static class Manderin extends MoCRenderSmallFish {
        public Manderin(EntityRendererProvider.Context context) {
            super(context, "smallfish_mandarinfish.png");
        }
    }

    public static class HippoTang extends MoCRenderSmallFish {
        public HippoTang(EntityRendererProvider.Context context) {
            super(context, "smallfish_hippotang.png");
        }
    }

    @Override
    public void m_7392_(MoCEntitySmallFish entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
