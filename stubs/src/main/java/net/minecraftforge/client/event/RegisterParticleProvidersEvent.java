// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraftforge.client.event;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

// Puts the providers into the particle engine. A sprite-set provider needs the particle's
// assets/<ns>/particles/<path>.json with a "textures" list on the class path, as the host's resource reload does.
public class RegisterParticleProvidersEvent extends Event {
    private final ParticleEngine particleEngine;

    public RegisterParticleProvidersEvent(ParticleEngine particleEngine) {
        this.particleEngine = particleEngine;
    }

    public <T extends ParticleOptions> void registerSpecial(ParticleType<T> type, ParticleProvider<T> provider) {
        particleEngine.register(type, provider);
    }

    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type,
            ParticleEngine.SpriteParticleRegistration<T> registration) {
        // The sprite list is fixed when the provider is registered; vanilla's sprite set is
        // refilled on each resource reload.
        particleEngine.register(type, registration.m_107419_(new Sprites(loadTextures(ForgeRegistries.PARTICLE_TYPES.getKey(type)))));
    }

    private static List<TextureAtlasSprite> loadTextures(ResourceLocation key) {
        if (key == null) {
            throw new IllegalStateException("Particle type is not registered");
        }
        String file = "assets/" + key.m_135827_() + "/particles/" + key.m_135815_() + ".json";
        InputStream in = RegisterParticleProvidersEvent.class.getClassLoader().getResourceAsStream(file);
        if (in == null) {
            throw new IllegalStateException("Missing particle definition " + file);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            JsonArray textures = json.getAsJsonArray("textures");
            if (textures == null) {
                throw new IllegalStateException("Missing texture list for particle " + key);
            }
            List<TextureAtlasSprite> sprites = new ArrayList<>();
            for (JsonElement texture : textures) {
                ResourceLocation name = new ResourceLocation(texture.getAsString().contains(":")
                        ? texture.getAsString() : "minecraft:" + texture.getAsString());
                sprites.add(new TextureAtlasSprite(name));
            }
            return sprites;
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Can't read " + file, e);
        }
    }

    private record Sprites(List<TextureAtlasSprite> sprites) implements SpriteSet {
        @Override
        public TextureAtlasSprite m_5819_(int age, int lifetime) {
            // A lifetime of 0 or less gives the first sprite, and an age past the lifetime gives
            // the last; vanilla's sprite set divides by the lifetime with neither guard. With 4
            // sprites, age 10 and lifetime 20: 10 * 3 / 20 = 1, the second sprite.
            return sprites.get(lifetime <= 0 ? 0 : Math.min(sprites.size() - 1, age * (sprites.size() - 1) / lifetime));
        }

        @Override
        public TextureAtlasSprite m_213979_(RandomSource random) {
            return sprites.get(random.m_188503_(sprites.size()));
        }
    }
}
