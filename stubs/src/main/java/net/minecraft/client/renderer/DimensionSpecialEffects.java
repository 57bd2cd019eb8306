// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.client.renderer;

import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.IForgeDimensionSpecialEffects;

public abstract class DimensionSpecialEffects implements IForgeDimensionSpecialEffects {
    private final float cloudLevel;
    /**
     * Stores the ground, bright-lightmap and ambient-light flags without the host's getters for
     * them, so they cannot be read back.
     */
    private final boolean hasGround;
    private final SkyType skyType;
    private final boolean forceBrightLightmap;
    private final boolean constantAmbientLight;

    public DimensionSpecialEffects(float cloudLevel, boolean hasGround, SkyType skyType, boolean forceBrightLightmap,
            boolean constantAmbientLight) {
        this.cloudLevel = cloudLevel;
        this.hasGround = hasGround;
        this.skyType = skyType;
        this.forceBrightLightmap = forceBrightLightmap;
        this.constantAmbientLight = constantAmbientLight;
    }

    public float m_108871_() {
        return cloudLevel;
    }

    public SkyType m_108882_() {
        return skyType;
    }

    public abstract Vec3 m_5927_(Vec3 fogColor, float brightness);

    public abstract boolean m_5781_(int x, int z);

    public enum SkyType {
        NONE, NORMAL, END
    }
}
