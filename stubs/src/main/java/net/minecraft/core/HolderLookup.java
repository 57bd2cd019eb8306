// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.core;

public interface HolderLookup<T> extends HolderGetter<T> {
}
