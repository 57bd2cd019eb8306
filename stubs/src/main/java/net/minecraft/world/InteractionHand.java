// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
