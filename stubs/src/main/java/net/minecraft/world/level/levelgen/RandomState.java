// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.levelgen;

/** The noises of a level's generation; the stand-in's generators keep none. */
public final class RandomState {
}
