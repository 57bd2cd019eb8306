// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.item;

public class SaddleItem extends Item {
    public SaddleItem(Item.Properties properties) { super(properties); }
}
