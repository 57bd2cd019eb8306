// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraftforge.event.village;

import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraftforge.eventbus.api.Event;

import java.util.List;
import java.util.Map;

public class VillagerTradesEvent extends Event {
    private final Map<Integer, List<VillagerTrades.ItemListing>> trades;
    private final VillagerProfession type;

    /** Trades by level (1 to 5); each list is kept and added to by listeners. */
    public VillagerTradesEvent(Map<Integer, List<VillagerTrades.ItemListing>> trades, VillagerProfession type) {
        this.trades = trades;
        this.type = type;
    }

    public Map<Integer, List<VillagerTrades.ItemListing>> getTrades() { return trades; }

    public VillagerProfession getType() { return type; }
}
