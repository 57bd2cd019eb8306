// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package com.mojang.blaze3d.shaders;

public enum FogShape {
    SPHERE, CYLINDER
}
