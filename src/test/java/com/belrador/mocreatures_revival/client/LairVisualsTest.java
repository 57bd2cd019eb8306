/*
 * Checks three client visuals of the mod's lair dimensions: the terrain fog set up in the wyvern
 * lair, the sky effects named by the ogre lair's dimension type, and the lair leaves model that
 * switches with the graphics setting. ModTestHost.server() is called first so the client has a
 * player and a level for the camera. The test swaps the client's level and graphics option, which
 * other tests share through the single Minecraft instance, so the finally block puts both back.
 */
package com.belrador.mocreatures_revival.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.ModTestHost;
import com.belrador.mocreatures_revival.client.model.FastGraphicsLeavesModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.PoseStack;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.minecraft.client.Camera;
import net.minecraft.client.GraphicsStatus;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.loading.ClientModLoader;
import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class LairVisualsTest {
    private static final String MODID = "mo_creatures_revival";

    @Test
    void wyvernLairFogOgreLairSkyAndFastLeaves() throws Exception {
        ModTestHost.server();
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel overworld = mc.f_91073_;
        Camera camera = new Camera();
        // Camera.m_90575_ reads the entity's position and eye height, so the local player
        // mc.f_91074_ must already exist here.
        camera.m_90575_(overworld, mc.f_91074_, false, false, 0.0F);
        // Saved so the finally block can restore whatever graphics mode was set before this test
        // toggled it.
        GraphicsStatus graphics = mc.f_91066_.m_232060_().m_231551_();
        try {
            // The fog closes in only in the wyvern lair.
            ViewportEvent.RenderFog fog = FogRenderer.setupFog(camera, FogRenderer.FogMode.FOG_TERRAIN, FogType.NONE, 256.0F, 0.0F);
            assertFalse(fog.isCanceled());
            assertEquals(256.0F, fog.getFarPlaneDistance());
            // The fog hook only sees the level's dimension key, so a fresh ClientLevel keyed to
            // wyvern_lair is enough; the overworld is put back right after the fog checks.
            mc.f_91073_ = new ClientLevel(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(MODID, "wyvern_lair")));
            fog = FogRenderer.setupFog(camera, FogRenderer.FogMode.FOG_TERRAIN, FogType.NONE, 256.0F, 0.0F);
            // A cancelled RenderFog event is how Forge applies changed fog distances, so
            // cancellation is the sign that the mod's fog took effect.
            assertTrue(fog.isCanceled());
            assertEquals(96.0F, fog.getFarPlaneDistance());
            // Compared with a 1.0E-4 tolerance because the near plane is a computed float.
            assertEquals(12.8F, fog.getNearPlaneDistance(), 1.0E-4F);
            mc.f_91073_ = overworld;

            // The ogre lair's dimension type names the mod's sky, which is dark green and draws its plane and suns.
            JsonObject type;
            // Reading the dimension type JSON from the classpath makes the test follow whatever
            // effects id the data file names, not a hard-coded one.
            try (var in = getClass().getClassLoader().getResourceAsStream("data/" + MODID + "/dimension_type/ogre_lair.json")) {
                type = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            DimensionSpecialEffects sky = ClientModLoader.DIMENSION_EFFECTS.get(new ResourceLocation(type.get("effects").getAsString()));
            assertInstanceOf(OgreLairDimensionEffects.class, sky);
            Vec3 color = sky.m_5927_(Vec3.f_82478_, 1.0F);
            // Green above both red and blue is the dark-green check; for example (0.1, 0.3, 0.1)
            // passes and (0.3, 0.3, 0.1) fails.
            assertTrue(color.f_82480_ > color.f_82479_ && color.f_82480_ > color.f_82481_, "sky " + color);
            // Clearing the last upload first means the vertex count below can only come from
            // renderSky.
            BufferUploader.m_231202_(null);
            PoseStack pose = new PoseStack();
            // Returning true from renderSky tells the renderer to skip the default sky.
            assertTrue(sky.renderSky(overworld, 0, 0.0F, pose, camera, new Matrix4f(), false, () -> {}));
            // Each Tesselator end() replaces the recorded buffer, so this counts only the last
            // draw: four vertices make one quad.
            assertEquals(4, BufferUploader.lastDrawn().vertices().size());
            // Only the root pose may remain; a push without a matching pop inside renderSky would
            // leave two or more.
            assertTrue(pose.m_85851_());

            // Lair leaves use their solid model on fast graphics; a graphics change reloads the chunks.
            BakedModel leaves = ClientModLoader.BAKED_MODELS.get(new ModelResourceLocation(MODID, "leaves_ogre_lair", ""));
            assertInstanceOf(FastGraphicsLeavesModel.class, leaves);
            // Setting FANCY explicitly gives a known starting mode whatever the saved setting was.
            mc.f_91066_.m_232060_().m_231514_(GraphicsStatus.FANCY);
            // The name of the model's m_6160_ sprite shows which of the two leaves models is in
            // use.
            assertEquals(MODID + ":leaves_ogre_lair", leaves.m_6160_().name().toString());
            // This tick lets any reload caused by the switch to FANCY happen before the count is
            // read, so the later comparison sees only the switch to FAST.
            ModTestHost.server().runTick();
            int reloads = mc.f_91060_.reloads();
            mc.f_91066_.m_232060_().m_231514_(GraphicsStatus.FAST);
            assertEquals(MODID + ":leaves_ogre_lair_solid", leaves.m_6160_().name().toString());
            ModTestHost.server().runTick();
            // Exactly one reload follows the switch to FAST.
            assertEquals(reloads + 1, mc.f_91060_.reloads());
        } finally {
            // The level is restored again here in case an assertion failed while the wyvern lair
            // level was set.
            mc.f_91073_ = overworld;
            mc.f_91066_.m_232060_().m_231514_(graphics);
        }
    }
}
