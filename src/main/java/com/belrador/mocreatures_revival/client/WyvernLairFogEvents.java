/*
 * Tightens terrain fog on the client in the wyvern_lair dimension when the config switch is on.
 * Other dimensions, fog inside fluids, non-terrain fog, and the fog from blindness or darkness all
 * go to vanilla. In every other case it sets a short spherical fog derived from the current far
 * distance.
 */
package com.belrador.mocreatures_revival.client;

import com.belrador.mocreatures_revival.MoCClientConfig;
import com.mojang.blaze3d.shaders.FogShape;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.material.FogType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mo_creatures_revival", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class WyvernLairFogEvents {
    private static final ResourceLocation WYVERN_LAIR =
            new ResourceLocation("mo_creatures_revival", "wyvern_lair");

    private WyvernLairFogEvents() {}

    /* Pulls terrain fog in while in the wyvern lair, if enabled in the
     * client config. */
    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // FogType.NONE means the camera is in open air, not inside a fluid or powder snow.
        if (level == null || !level.m_46472_().m_135782_().equals(WYVERN_LAIR)
                || !MoCClientConfig.WYVERN_LAIR_FOG.get()
                || event.getMode() != FogRenderer.FogMode.FOG_TERRAIN
                || event.getType() != FogType.NONE) {
            return;
        }
        /* Blindness and darkness keep their own fog. */
        if (event.getCamera().m_90592_() instanceof LivingEntity livingEntity
                && (livingEntity.m_21023_(MobEffects.f_19610_)
                || livingEntity.m_21023_(MobEffects.f_216964_))) {
            return;
        }
        float far = event.getFarPlaneDistance();
        // A far distance that is zero, negative or not finite is left alone, so the arithmetic
        // below stays finite.
        if (far <= 0.0F || !Float.isFinite(far)) {
            return;
        }
        // The end is half the far distance, capped at 96. The start is the smaller of 5% of far
        // and a quarter of the end. For example, far 256 gives end 96 and start 12.8, and far 64
        // gives end 32 and start 3.2.
        float end = Math.min(far, 192.0F) * 0.5F;
        float start = Math.min(far * 0.05F, end * 0.25F);
        // The near plane can only move closer, never farther.
        event.setNearPlaneDistance(Math.min(event.getNearPlaneDistance(), start));
        event.setFarPlaneDistance(end);
        /* Spherical fog fades evenly in every direction. */
        event.setFogShape(FogShape.SPHERE);
        // Forge applies the changed fog values only when the event is canceled.
        event.setCanceled(true);
    }
}
