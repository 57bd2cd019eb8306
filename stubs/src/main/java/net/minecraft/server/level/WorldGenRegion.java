// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.server.level;

import net.minecraft.world.level.WorldGenLevel;

/** The chunks around one that generates; the stand-in generates in the level itself and makes none. */
public abstract class WorldGenRegion implements WorldGenLevel {
}
