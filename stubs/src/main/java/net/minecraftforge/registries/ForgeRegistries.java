// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;

/**
 * Holds only seven registries, while Forge's class also holds others, such as fluids, potions and
 * enchantments.
 */
public final class ForgeRegistries {
    private ForgeRegistries() {
    }

    /**
     * GameData creates each of these on first lookup, while Forge's class takes them from its
     * active registry manager.
     */
    public static final IForgeRegistry<Block> BLOCKS = GameData.getRegistry(Keys.BLOCKS);
    public static final IForgeRegistry<Item> ITEMS = GameData.getRegistry(Keys.ITEMS);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = GameData.getRegistry(Keys.ENTITY_TYPES);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = GameData.getRegistry(Keys.SOUND_EVENTS);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = GameData.getRegistry(Keys.MOB_EFFECTS);
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = GameData.getRegistry(Keys.PARTICLE_TYPES);
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = GameData.getRegistry(Keys.RECIPE_SERIALIZERS);

    public static final class Keys {
        private Keys() {
        }

        public static final ResourceKey<Registry<Block>> BLOCKS = key("block");
        public static final ResourceKey<Registry<Item>> ITEMS = key("item");
        public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPES = key("entity_type");
        public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENTS = key("sound_event");
        public static final ResourceKey<Registry<MobEffect>> MOB_EFFECTS = key("mob_effect");
        public static final ResourceKey<Registry<ParticleType<?>>> PARTICLE_TYPES = key("particle_type");
        public static final ResourceKey<Registry<RecipeSerializer<?>>> RECIPE_SERIALIZERS = key("recipe_serializer");

        private static <T> ResourceKey<Registry<T>> key(String name) {
            return ResourceKey.m_135788_(new ResourceLocation("minecraft", name));
        }
    }
}
