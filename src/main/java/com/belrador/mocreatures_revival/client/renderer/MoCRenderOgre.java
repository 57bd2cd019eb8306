/*
 * Draws all three ogre kinds through one renderer and one model, telling them apart by runtime
 * class to pick a green, red or blue texture. The pet health bar is drawn before the normal mob
 * render.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.client.model.MoCModelOgre;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityCaveOgre;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityFireOgre;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityOgre;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MoCRenderOgre extends MobRenderer<MoCEntityOgre, MoCModelOgre<MoCEntityOgre>> {

    private static final ResourceLocation GREEN = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/ogregreen.png");
    private static final ResourceLocation FIRE = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/ogrered.png");
    private static final ResourceLocation CAVE = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/ogreblue.png");

    public MoCRenderOgre(EntityRendererProvider.Context context) {
        // 0.9F is the largest shadow radius among these renderers.
        super(context, new MoCModelOgre<>(context.m_174023_(MoCModelOgre.LAYER_LOCATION)), 0.9F);
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityOgre ogre) {
        // Fire ogres are checked first, then cave ogres, and the base class gets green. Both
        // checks use instanceof, so a subclass of MoCEntityFireOgre or MoCEntityCaveOgre gets its
        // parent's texture, and any other subclass gets green.
        if (ogre instanceof MoCEntityFireOgre) return FIRE;
        if (ogre instanceof MoCEntityCaveOgre) return CAVE;
        return GREEN;
    }

    @Override
    public void m_7392_(MoCEntityOgre ogre, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // This is called on every frame whatever the tame state, and any filtering is left to
        // MoCPetHealthBarRenderer.
        MoCPetHealthBarRenderer.render(ogre, poseStack, this.f_114476_);
        super.m_7392_(ogre, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
