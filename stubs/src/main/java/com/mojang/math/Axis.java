// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    Axis f_252495_ = rad -> new Quaternionf().rotationX(-rad);
    Axis f_252529_ = rad -> new Quaternionf().rotationX(rad);
    Axis f_252392_ = rad -> new Quaternionf().rotationY(-rad);
    Axis f_252436_ = rad -> new Quaternionf().rotationY(rad);
    Axis f_252393_ = rad -> new Quaternionf().rotationZ(-rad);
    Axis f_252403_ = rad -> new Quaternionf().rotationZ(rad);

    Quaternionf m_252961_(float radians);

    default Quaternionf m_252977_(float degrees) {
        return m_252961_(degrees * ((float) Math.PI / 180.0F));
    }
}
