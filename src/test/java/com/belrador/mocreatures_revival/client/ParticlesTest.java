/*
 * Spawns each of the mod's particle types through the client level and checks that its provider
 * makes exactly one particle, that the particle survives its first engine tick, and that it dies
 * and leaves the engine within 200 further ticks. New particles are found by comparing the
 * engine's particle list before and after each spawn, so particles left over from earlier types
 * are not counted.
 */
package com.belrador.mocreatures_revival.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.ModParticles;
import com.belrador.mocreatures_revival.ModTestHost;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class ParticlesTest {
    @Test
    void eachModParticleIsMadeByItsProviderTicksAndDies() {
        ModTestHost.server();
        Minecraft mc = Minecraft.m_91087_();
        ParticleEngine engine = mc.f_91061_;
        List<RegistryObject<SimpleParticleType>> types = List.of(ModParticles.UNDEAD_FX, ModParticles.TELEPORT_FX,
                ModParticles.STAR_FX, ModParticles.VANISH_FX, ModParticles.VACUUM_FX, ModParticles.STAFF_GOLD_FX,
                ModParticles.STAFF_DIAMOND_FX);
        for (RegistryObject<SimpleParticleType> type : types) {
            List<Particle> before = new ArrayList<>(engine.particles());
            // As the mod's creatures spawn them on the client.
            mc.f_91073_.m_7106_(type.get(), 2540.5D, 70.0D, 20.5D, 0.05D, 0.1D, 0.05D);
            List<Particle> made = new ArrayList<>(engine.particles());
            made.removeAll(before);
            assertEquals(1, made.size(), type.getId() + " made no particle");
            Particle particle = made.get(0);
            // One tick comes first, so a particle removed on its first tick fails as dying at
            // once.
            engine.m_107388_();
            assertTrue(particle.m_107276_(), type.getId() + " died at once");
            // The loop stops as soon as the particle dies; the 200-tick bound makes a particle
            // that never expires fail instead of hanging.
            for (int tick = 0; tick < 200 && particle.m_107276_(); tick++) engine.m_107388_();
            assertTrue(!particle.m_107276_() && !engine.particles().contains(particle), type.getId() + " never dies");
        }
    }
}
