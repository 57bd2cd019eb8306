// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.client.renderer.block.model;

public class ItemOverrides {
    public static final ItemOverrides f_111734_ = new ItemOverrides();
}
