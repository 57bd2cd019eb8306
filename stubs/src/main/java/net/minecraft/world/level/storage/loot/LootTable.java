// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    private final List<LootPool> pools = new ArrayList<>();
    /**
     * Unlike Forge, a pool whose name is already present is not rejected here.
     */
    public void addPool(LootPool pool) { pools.add(pool); }
    public LootPool getPool(String name) { for (LootPool p : pools) if (name.equals(p.getName())) return p; return null; }
    public LootPool removePool(String name) { LootPool p = getPool(name); pools.remove(p); return p; }
    public List<LootPool> pools() { return pools; }
    public List<ItemStack> getRandomItems(LootContext ctx) { List<ItemStack> out = new ArrayList<>(); for (LootPool p : pools) p.addRandomItems(out, ctx); return out; }
}
