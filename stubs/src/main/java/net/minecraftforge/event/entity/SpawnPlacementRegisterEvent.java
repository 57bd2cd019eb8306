// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

import java.util.LinkedHashMap;
import java.util.Map;

public class SpawnPlacementRegisterEvent extends Event {
    public enum Operation { REPLACE, OR, AND }

    public record Entry(SpawnPlacements.Type placementType, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<?> predicate, Operation operation) {
    }

    private final Map<EntityType<?>, Entry> entries = new LinkedHashMap<>();

    public SpawnPlacementRegisterEvent() {
    }

    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type placementType, Heightmap.Types heightmap,
                                            SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        entries.put(entityType, new Entry(placementType, heightmap, predicate, operation));
        // The predicate is registered as given for every operation; Forge combines OR and AND with
        // the predicate already in place.
        SpawnPlacements.register(entityType, placementType, heightmap, predicate);
    }

    /** What was registered, for the host. */
    public Map<EntityType<?>, Entry> getEntries() { return entries; }
}
