// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.levelgen.blending;

/** Blending with old terrain; the stand-in never blends. */
public class Blender {
    private static final Blender EMPTY = new Blender();
    public static Blender m_190153_() { return EMPTY; }
}
