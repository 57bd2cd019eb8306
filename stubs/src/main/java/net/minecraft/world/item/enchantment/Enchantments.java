// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.item.enchantment;

/** The vanilla enchantments the mod reads, named by their field. */
public class Enchantments {
    public static final Enchantment f_44986_ = new Enchantment("f_44986_", 1);
    public static final Enchantment f_44987_ = new Enchantment("f_44987_", 3);
}
