/*
 * Loads the mod as the client side, starts a single-player integrated server, runs it for a set
 * number of ticks, saves, then prints a report to standard output. The report gives the sorted
 * keys of four Forge registries, the message classes on each network channel, and counts of
 * client-side registrations. It ends with a per-type tally of the entities in each server level.
 * The helper print formats one registry, and name labels one entity for that tally.
 */
package com.belrador.mocreatures_revival.example;

import com.belrador.mocreatures_revival.MoCreaturesRevival;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.loading.ClientModLoader;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/** The host's part, no more: load the mod as the physical client, start single-player, tick, print what loaded and lives. */
public final class RunMod {
    public static void main(String[] args) {
        // The optional first argument is the tick count, with 100 as the default; a non-integer
        // argument makes Integer.parseInt throw before anything loads.
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 100;
        // Loading comes first so the registries and channels printed below are filled before the
        // server starts.
        ModLoader.load(MoCreaturesRevival.class, Dist.CLIENT);
        IntegratedServer server = IntegratedServer.startSinglePlayer("Player");
        for (int i = 0; i < ticks; i++) server.runTick();
        server.saveAll();

        print("entity types", ForgeRegistries.ENTITY_TYPES);
        print("items", ForgeRegistries.ITEMS);
        print("blocks", ForgeRegistries.BLOCKS);
        print("sounds", ForgeRegistries.SOUND_EVENTS);
        for (SimpleChannel channel : NetworkRegistry.getChannels()) {
            System.out.println("packets on " + channel.getName() + " (" + channel.getMessageTypes().size() + "): "
                    + channel.getMessageTypes().stream().map(Class::getSimpleName).collect(Collectors.joining(", ")));
        }
        System.out.println("client: " + Minecraft.m_91087_().m_91290_().getRenderers().size() + " entity renderers, "
                + ClientModLoader.LAYERS.size() + " model layers, " + Minecraft.m_91087_().f_91061_.providers().size() + " particle providers, "
                + ClientModLoader.KEY_MAPPINGS.size() + " key mappings, dimension effects " + ClientModLoader.DIMENSION_EFFECTS.keySet()
                + ", config screen " + (ClientModLoader.configScreenFactory != null ? "yes" : "no"));
        System.out.println("after " + ticks + " ticks:");
        for (ServerLevel level : server.m_129785_()) {
            // A TreeMap keeps the counts ordered by name, so output is stable between runs; merge
            // with Integer::sum adds 1 per entity, so three entities of one type give that key 3.
            Map<String, Integer> alive = new TreeMap<>();
            for (Entity e : level.m_8583_()) alive.merge(name(e), 1, Integer::sum);
            System.out.println("  " + level.m_46472_().m_135782_() + ": " + level.chunkMap().loadedChunks().size() + " chunks loaded, "
                    + alive.values().stream().mapToInt(Integer::intValue).sum() + " entities " + alive);
        }
    }

    /**
     * Uses the entity type's registry key and falls back to the runtime class's simple name when
     * the registry returns no key.
     */
    private static String name(Entity e) {
        Object id = ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_());
        return id != null ? id.toString() : e.getClass().getSimpleName();
    }

    /**
     * Prints the key count, then every key as a string, sorted so two runs can be compared side by
     * side.
     */
    private static void print(String what, IForgeRegistry<?> registry) {
        System.out.println(what + " (" + registry.getKeys().size() + "): "
                + registry.getKeys().stream().map(Object::toString).sorted().collect(Collectors.joining(", ")));
    }
}
