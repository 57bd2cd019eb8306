/*
 * Handles Forge's missing-mappings event for ids saved under two old namespaces, pointing each one
 * at an entry of the same registry under MODID. Blocks, items, entity types and sound events are
 * processed in that order by one generic remap. Only blocks and items use the alias table; all
 * other paths carry over unchanged. An old id whose new id yields null from the registry is left
 * as it is.
 */
package com.belrador.mocreatures_revival;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.MissingMappingsEvent;

/**
 * Remapeador tolerante de IDs legados (namespaces antigos).
 *
 * Ao carregar um mundo salvo que use os IDs antigos (`mocreatures_legacy:` ou
 * `mocreatures:`), este listener converte o ID antigo no equivalente atual.
 *
 * Blocos/itens procurados em:
 *   <old-ns>:<legacy-path>  →  mo_creatures_revival:<current-path>
 */
public final class ModLegacyRemapper {
    /**
     * Each namespace is scanned on its own, so an old id under either one gets the same treatment.
     */
    private static final String[] OLD_NAMESPACES = { "mocreatures_legacy", "mocreatures" };

    /**
     * Keys are old paths and values are current paths in ModBlocks; a path that is not listed
     * keeps its name, and identity entries such as ogre_grass change nothing.
     */
    private static final Map<String, String> BLOCK_ALIASES = Map.ofEntries(
            Map.entry("wyvern_dirt", "dirt_wyvern_lair"),
            Map.entry("wyvern_grass", "wyvern_grass"),
            Map.entry("wyvern_tallgrass", "tall_grass_wyvern_lair"),
            Map.entry("wyvern_leaves", "leaves_wyvern_lair"),
            Map.entry("wyvern_log", "wyvern_lair_log"),
            Map.entry("wyvern_woodplank", "wyvern_lair_planks"),
            Map.entry("wyvern_stone", "rock_wyvern_lair"),
            Map.entry("ogre_dirt", "dirt_ogre_lair"),
            Map.entry("ogre_grass", "ogre_grass"),
            Map.entry("ogre_tallgrass", "tall_grass_ogre_lair"),
            Map.entry("ogre_leaves", "leaves_ogre_lair"),
            Map.entry("ogre_log", "ogre_lair_log"),
            Map.entry("ogre_woodplank", "ogre_lair_planks"),
            Map.entry("ogre_stone", "rock_ogre_lair")
    );

    private ModLegacyRemapper() {}

    /**
     * Registered on the Forge event bus by the mod constructor; the four passes touch separate
     * registries, so their order does not change the outcome.
     */
    public static void onMissingMappings(MissingMappingsEvent event) {
        remapBlocks(event);
        remapItems(event);
        remapEntities(event);
        remapSounds(event);
    }

    private static void remapBlocks(MissingMappingsEvent event) {
        for (String ns : OLD_NAMESPACES) {
            for (MissingMappingsEvent.Mapping<Block> mapping : event.getMappings(ForgeRegistries.Keys.BLOCKS, ns)) {
                remap(mapping, ForgeRegistries.BLOCKS, BLOCK_ALIASES);
            }
        }
    }

    private static void remapItems(MissingMappingsEvent event) {
        for (String ns : OLD_NAMESPACES) {
            for (MissingMappingsEvent.Mapping<Item> mapping : event.getMappings(ForgeRegistries.Keys.ITEMS, ns)) {
                // Items reuse the block aliases, so the item saved as mocreatures:ogre_stone goes
                // to mo_creatures_revival:rock_ogre_lair, just as its block does.
                remap(mapping, ForgeRegistries.ITEMS, BLOCK_ALIASES);
            }
        }
    }

    private static void remapEntities(MissingMappingsEvent event) {
        for (String ns : OLD_NAMESPACES) {
            for (MissingMappingsEvent.Mapping<EntityType<?>> mapping : event.getMappings(ForgeRegistries.Keys.ENTITY_TYPES, ns)) {
                remap(mapping, ForgeRegistries.ENTITY_TYPES, Map.of());
            }
        }
    }

    private static void remapSounds(MissingMappingsEvent event) {
        for (String ns : OLD_NAMESPACES) {
            for (MissingMappingsEvent.Mapping<SoundEvent> mapping : event.getMappings(ForgeRegistries.Keys.SOUND_EVENTS, ns)) {
                remap(mapping, ForgeRegistries.SOUND_EVENTS, Map.of());
            }
        }
    }

    /**
     * Example: mocreatures_legacy:wyvern_log has path wyvern_log, alias wyvern_lair_log, and new
     * id mo_creatures_revival:wyvern_lair_log; the mapping is remapped to that value when getValue
     * returns non-null, and otherwise it is not touched.
     */
    private static <T> void remap(MissingMappingsEvent.Mapping<T> mapping, IForgeRegistry<T> registry,
                                  Map<String, String> aliases) {
        String oldPath = mapping.getKey().m_135815_();
        // Primeiro tenta alias explícito; se não houver, mantém o mesmo path.
        String newPath = aliases.getOrDefault(oldPath, oldPath);
        ResourceLocation newId = ResourceLocation.fromNamespaceAndPath(MoCreaturesRevival.MODID, newPath);
        T target = registry.getValue(newId);
        if (target != null) {
            mapping.remap(target);
        }
    }
}
