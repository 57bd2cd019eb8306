/*
 * Checks three things: that mod loading filled each deferred register, that old ids from saved
 * worlds are remapped when a MissingMappingsEvent is posted, and that the config specs were
 * loaded. Registry ids without a value are gathered into one list, so a failure names every empty
 * entry at once rather than stopping at the first.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.MissingMappingsEvent;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class ModLoadsTest {
    @Test
    void loadingFillsTheRegistersRemapsOldIdsAndLoadsTheConfigs() {
        ModTestHost.server();
        List<String> empty = new ArrayList<>();
        for (DeferredRegister<?> register : List.of(ModSounds.SOUND_EVENTS, ModSounds.MOD_SOUND_EVENTS, ModMobEffects.MOB_EFFECTS,
                ModParticles.PARTICLE_TYPES, ModWorldGen.CHUNK_GENERATORS, ModWorldGen.FEATURES, ModEntities.ENTITY_TYPES,
                ModBlocks.BLOCKS, ModItems.ITEMS, ModCreativeTabs.TABS, ModRecipes.SERIALIZERS)) {
            // An entry with no registered value reports not present; its id is recorded instead of
            // failing at once.
            for (RegistryObject<?> entry : register.getEntries()) if (!entry.isPresent()) empty.add(entry.getId().toString());
        }
        assertEquals(List.of(), empty);
        // The RegistryObject and the global item registry must hand back the very same instance,
        // not merely an equal one.
        assertSame(ModItems.STAFFPORTAL.get(), ForgeRegistries.ITEMS.getValue(ModItems.STAFFPORTAL.getId()));

        // A saved world names old ids; the host posts them as missing on the FORGE bus.
        MissingMappingsEvent.Mapping<Object> block = mapping("mocreatures:wyvern_stone");
        MissingMappingsEvent.Mapping<Object> item = mapping("mocreatures_legacy:wyvern_grass");
        MissingMappingsEvent.Mapping<Object> entity = mapping("mocreatures:wwolf");
        MissingMappingsEvent.Mapping<Object> sound = mapping("mocreatures_legacy:egg_cracking");
        MissingMappingsEvent.Mapping<Object> unknown = mapping("mocreatures:no_such_block");
        // Each old id is filed under the registry key it belongs to. unknown sits among the blocks
        // to show that listeners leave unmatched ids alone.
        MinecraftForge.EVENT_BUS.post(new MissingMappingsEvent(Map.of(
                ForgeRegistries.Keys.BLOCKS.m_135782_(), List.of(block, unknown),
                ForgeRegistries.Keys.ITEMS.m_135782_(), List.of(item),
                ForgeRegistries.Keys.ENTITY_TYPES.m_135782_(), List.of(entity),
                ForgeRegistries.Keys.SOUND_EVENTS.m_135782_(), List.of(sound))));
        // Remapping crosses names as well as namespaces: mocreatures:wyvern_stone must land on the
        // legacy block rock_wyvern_lair, while wwolf keeps its name.
        assertSame(ModBlocks.LEGACY_BLOCKS.get("rock_wyvern_lair").get(), block.getTarget());
        assertSame(ModItems.WYVERN_GRASS.get(), item.getTarget());
        assertSame(ModEntities.WWOLF.get(), entity.getTarget());
        assertSame(ModSounds.EGG_CRACKING.get(), sound.getTarget());
        // The DEFAULT action means no listener remapped or ignored this id.
        assertEquals(MissingMappingsEvent.Action.DEFAULT, unknown.getAction());

        // The configs are loaded: their values read without throwing.
        assertEquals(MoCOgreConfig.CAVE_STRENGTH.getDefault(), MoCOgreConfig.CAVE_STRENGTH.get());
        assertTrue(MoCClientConfig.NATURAL_SPAWNING.get() != null && MoCGolemConfig.SPEC.isLoaded() && MoCBreedingConfig.SPEC.isLoaded());
    }

    private static MissingMappingsEvent.Mapping<Object> mapping(String id) {
        // Builds a mapping that holds only the old id; a listener sets its target or action.
        return new MissingMappingsEvent.Mapping<>(new ResourceLocation(id));
    }
}
