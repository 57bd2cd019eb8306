// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final List<AABB> boxes;
    public VoxelShape(List<AABB> boxes) { this.boxes = boxes; }
    /**
     * A zero-thickness box still makes the shape non-empty here, while the host gives the empty
     * shape for such a box.
     */
    public boolean m_83281_() { return boxes.isEmpty(); }
    public List<AABB> m_83299_() { return new ArrayList<>(boxes); }
    public AABB m_83215_() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        AABB b = boxes.get(0); for (AABB x : boxes) b = b.m_82319_(x); return b;
    }
    public double m_83297_(net.minecraft.core.Direction.Axis axis) { if (boxes.isEmpty()) return Double.NEGATIVE_INFINITY; AABB b = m_83215_(); return axis == net.minecraft.core.Direction.Axis.X ? b.f_82291_ : axis == net.minecraft.core.Direction.Axis.Y ? b.f_82292_ : b.f_82293_; }
    public VoxelShape m_83216_(double x, double y, double z) { List<AABB> l = new ArrayList<>(); for (AABB b : boxes) l.add(b.m_82386_(x, y, z)); return new VoxelShape(l); }
}
