/*
 * Draws every entity type in the mod's namespace through the client's renderer dispatcher into a
 * Counter and gathers problems into a list that must end up empty. A type fails if it has no
 * renderer, throws, leaves the pose stack unbalanced, draws no vertices when its renderer is
 * expected to draw, or, for the golem rock, draws anything but 24 vertices. Types whose last
 * upload had 8 vertices are noted, and the kitty must be among them. The second part draws a kitty
 * alone and then riding a horse, and the difference between the two first-vertex positions must
 * match the seat correction the mod computes.
 */
package com.belrador.mocreatures_revival.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.MoCreaturesRevival;
import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModTestHost;
import com.belrador.mocreatures_revival.client.renderer.MoCRiderPoseEvents;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.entity.item.MoCEntityRope;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class DrawingCreaturesTest {
    /** Counts the vertices handed to it and keeps the first one's position. */
    private static final class Counter implements MultiBufferSource, VertexConsumer {
        int vertices;
        /**
         * Stays null until the first vertex is finished.
         */
        Vector3f first;
        /**
         * Reused for every vertex; it holds the position of the vertex being built.
         */
        private final Vector3f at = new Vector3f();

        public VertexConsumer m_6299_(net.minecraft.client.renderer.RenderType type) { return this; }
        public VertexConsumer m_5483_(double x, double y, double z) { at.set((float) x, (float) y, (float) z); return this; }
        public VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
        public VertexConsumer m_7421_(float u, float v) { return this; }
        public VertexConsumer m_7122_(int u, int v) { return this; }
        public VertexConsumer m_7120_(int u, int v) { return this; }
        public VertexConsumer m_5601_(float x, float y, float z) { return this; }
        /**
         * The position is copied at the first finished vertex, because the reused vector is
         * overwritten by each later one.
         */
        public void m_5752_() { if (vertices++ == 0) first = new Vector3f(at); }
    }

    @Test
    void everyEntityTypeIsDrawnByItsRendererWithHealthBarsAndRiderPose() {
        // The call is made only so that the shared test host is running before the client is used.
        ModTestHost.server();
        Minecraft mc = Minecraft.m_91087_();
        Level level = mc.f_91073_;
        EntityRenderDispatcher dispatcher = mc.m_91290_();
        List<String> failures = new ArrayList<>();
        List<String> barred = new ArrayList<>();
        // Each entity gets its own x, counting up from 2500.
        int x = 2500;
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
            if (!id.m_135827_().equals(MoCreaturesRevival.MODID)) continue;
            try {
                Entity entity = type.m_20615_(level);
                entity.m_6034_(x++, 64, 100);
                EntityRenderer<?> renderer = dispatcher.getRenderers().get(type);
                if (renderer == null) { failures.add(id + ": no renderer"); continue; }
                // Pets are tamed before drawing so that parts drawn only for tamed pets are
                // exercised.
                if (entity instanceof MoCTameablePet pet) pet.setMoCTamed(true);
                // The rope gets a fixed end 3 blocks east and 1 up, along with a set tick count,
                // so there is a span to draw.
                if (entity instanceof MoCEntityRope rope) { rope.setStaticEnd(rope.m_20182_().m_82520_(3, 1, 0)); rope.f_19797_ = 14; }
                Camera camera = new Camera();
                camera.m_90575_(level, entity, false, false, 0.0F);
                dispatcher.m_114408_(camera);
                BufferUploader.m_231202_(null);
                Counter counter = new Counter();
                PoseStack pose = new PoseStack();
                // The draw happens at the origin with partial tick 0.5 and packed light 0xF000F0,
                // the full block and sky light values.
                dispatcher.m_114384_(entity, 0, 0, 0, 0.0F, 0.5F, pose, counter, 0xF000F0);
                // A renderer that pushes more than it pops, or the reverse, leaves the stack not
                // clear, and that counts as a failure.
                if (!pose.m_85851_()) failures.add(id + ": pose stack left unbalanced");
                // These renderer kinds may legitimately draw nothing into this buffer, so they are
                // spared the vertex check.
                boolean host = renderer instanceof NoopRenderer || renderer instanceof ThrownItemRenderer;
                if (!host && counter.vertices == 0) failures.add(id + ": no vertices");
                // The golem rock (cobblestone by default) is drawn as one block: a cube of 24 vertices.
                if (type == ModEntities.GOLEM_ROCK.get() && counter.vertices != 24) failures.add(id + ": rock drew " + counter.vertices + " vertices");
                // Only the path part of the id is kept, which is what the kitty check below
                // compares.
                if (BufferUploader.lastDrawn() != null && BufferUploader.lastDrawn().vertices().size() == 8) barred.add(id.m_135815_());
            } catch (Throwable t) {
                // The first stack frame is added, when there is one, so the failure points at
                // where the throw happened.
                failures.add(id + ": " + t + " at " + (t.getStackTrace().length > 0 ? t.getStackTrace()[0] : ""));
            }
        }
        // Comparing against an empty list prints every collected failure at once rather than
        // stopping at the first.
        assertEquals(List.of(), failures);
        // Tamed pets get their health bar: two quads.
        assertTrue(barred.contains("kitty"), "health bars drawn for " + barred);

        // A rider on a horse is moved onto its seat while it is drawn.
        Entity horse = ModEntities.WILD_HORSE.get().m_20615_(level);
        LivingEntity rider = ModEntities.KITTY.get().m_20615_(level);
        horse.m_7678_(2690, 64, 100, 0, 0);
        rider.m_7678_(2690, 64, 100, 0, 0);
        Vector3f alone = drawnAt(dispatcher, rider);
        rider.m_7998_(horse, true);
        // The rider is put back at the same spot after mounting, so any change in the drawn
        // position comes from the seat, not from the mount moving it.
        rider.m_7678_(2690, 64, 100, 0, 0);
        // The offset is the seated first-vertex position minus the one drawn alone.
        Vector3f seated = drawnAt(dispatcher, rider).sub(alone);
        Vec3 seat = MoCRiderPoseEvents.frameSeatCorrection(rider, horse, 0.5F);
        assertTrue(seat.f_82480_ > 0.5D, "seat " + seat);
        // Only y and z are compared, each within 0.001; x is not checked.
        assertEquals(seat.f_82480_, seated.y(), 1.0E-3D);
        assertEquals(seat.f_82481_, seated.z(), 1.0E-3D);
    }

    private static Vector3f drawnAt(EntityRenderDispatcher dispatcher, Entity entity) {
        Counter counter = new Counter();
        dispatcher.m_114384_(entity, 0, 0, 0, 0.0F, 0.5F, new PoseStack(), counter, 0xF000F0);
        // Null when the entity drew no vertex.
        return counter.first;
    }
}
