/*
 * Renders every insect species through one shared insect model. The texture and a uniform scale
 * are chosen by testing the entity's concrete class in turn. Crickets and dragonflies also pick a
 * texture variant from their type number. An insect subclass matched by no check uses the fly
 * texture and the 0.65 scale. Tamed insects get a health bar after the model is drawn.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelInsect;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityCricket;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityDragonfly;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityFirefly;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityFly;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityInsect;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderInsect<T extends MoCEntityInsect> extends MobRenderer<T, MoCModelInsect<T>> {
    public MoCRenderInsect(EntityRendererProvider.Context context) {
        super(context, new MoCModelInsect<>(context.m_174023_(MoCModelInsect.LAYER_LOCATION)), 0.1f);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        if (entity instanceof MoCEntityFirefly) {
            return texture("firefly.png");
        }
        if (entity instanceof MoCEntityCricket cricket) {
            // Only cricket type 2 uses the b sheet; every other value, including 0, uses a.
            return texture(cricket.getCricketType() == 2 ? "cricketb.png" : "cricketa.png");
        }
        if (entity instanceof MoCEntityDragonfly dragonfly) {
            // Types 2 to 4 map to b, c and d; type 1 and any other value give dragonflya.png.
            String suffix = switch (dragonfly.getDragonflyType()) {
                case 2 -> "b";
                case 3 -> "c";
                case 4 -> "d";
                default -> "a";
            };
            return texture("dragonfly" + suffix + ".png");
        }
        if (entity instanceof MoCEntityFly) {
            return texture("fly.png");
        }
        // Reached by insect subclasses that match none of the checks above.
        return texture("fly.png");
    }    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        if (entity.isMoCTamed()) {
            MoCPetHealthBarRenderer.render(entity, poseStack, this.f_114476_);
        }
    }
    @Override
    protected void m_7546_(T entity, PoseStack poseStack, float partialTickTime) {
        // Per-species scale of the shared insect model.
        float scale = 0.65F;
        // The first matching check wins, and fireflies keep the 0.65 default because they are not
        // tested here.
        if (entity instanceof MoCEntityFly) {
            scale = 0.45F;
        } else if (entity instanceof MoCEntityCricket) {
            scale = 0.7F;
        } else if (entity instanceof MoCEntityDragonfly) {
            scale = 0.85F;
        }
        poseStack.m_85841_(scale, scale, scale);
    }

    private static ResourceLocation texture(String file) {
        return ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/" + file);
    }
}
