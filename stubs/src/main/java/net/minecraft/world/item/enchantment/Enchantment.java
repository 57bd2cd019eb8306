// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.item.enchantment;

/** A plain enchantment: its name and maximum level. */
public class Enchantment {
    private final String id;
    private final int maxLevel;

    public Enchantment(String id, int maxLevel) {
        this.id = id;
        this.maxLevel = maxLevel;
    }

    public String id() { return id; }
    public int m_6586_() { return maxLevel; }
    public int m_44702_() { return 1; }
    public String m_44704_() { return "enchantment.minecraft." + id; }
    @Override public String toString() { return id; }
}
