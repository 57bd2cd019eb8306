// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.util.RandomSource;

public enum Direction {
    DOWN(0, -1, 0, "down"), UP(0, 1, 0, "up"), NORTH(0, 0, -1, "north"), SOUTH(0, 0, 1, "south"), WEST(-1, 0, 0, "west"), EAST(1, 0, 0, "east");
    private final int dx, dy, dz;
    private final String name;
    Direction(int dx, int dy, int dz, String name) { this.dx = dx; this.dy = dy; this.dz = dz; this.name = name; }
    public int m_122429_() { return dx; }
    public int m_122430_() { return dy; }
    public int m_122431_() { return dz; }
    public String m_122433_() { return name; }
    public String m_7912_() { return name; }
    public Direction m_122424_() { return switch (this) { case DOWN -> UP; case UP -> DOWN; case NORTH -> SOUTH; case SOUTH -> NORTH; case WEST -> EAST; case EAST -> WEST; }; }
    /**
     * Up and down come back unchanged here, but the host throws IllegalStateException for them.
     */
    public Direction m_122427_() { return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH; default -> this; }; }
    /**
     * As with the clockwise turn, vertical directions return themselves here but throw in the
     * host.
     */
    public Direction m_122428_() { return switch (this) { case NORTH -> WEST; case WEST -> SOUTH; case SOUTH -> EAST; case EAST -> NORTH; default -> this; }; }
    public Axis m_122434_() { return dx != 0 ? Axis.X : dy != 0 ? Axis.Y : Axis.Z; }
    public int m_122416_() { return switch (this) { case SOUTH -> 0; case WEST -> 1; case NORTH -> 2; case EAST -> 3; default -> -1; }; }
    public float m_122435_() { return (m_122416_() & 3) * 90.0F; }
    public static Direction m_122407_(int i) { return switch (Math.abs(i % 4)) { case 0 -> SOUTH; case 1 -> WEST; case 2 -> NORTH; default -> EAST; }; }
    public static Direction m_122364_(double yRot) { return m_122407_((int) Math.floor(yRot / 90.0D + 0.5D) & 3); }
    public static Direction m_235672_(RandomSource r) { return values()[r.m_188503_(6)]; }
    public static Direction m_122372_(float x, float y, float z) {
        Direction best = NORTH; float bv = Float.MIN_VALUE;
        for (Direction d : values()) { float v = x * d.dx + y * d.dy + z * d.dz; if (v > bv) { bv = v; best = d; } }
        return best;
    }
    public static Direction m_122402_(String n) { for (Direction d : values()) if (d.name.equals(n)) return d; return null; }
    public String toString() { return name; }

    public enum Axis {
        X, Y, Z;
        public boolean m_122479_() { return this != Y; }
        public boolean m_122478_() { return this == Y; }
    }
    public enum Plane implements Iterable<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST), VERTICAL(UP, DOWN);
        private final Direction[] faces;
        Plane(Direction... f) { faces = f; }
        public Iterator<Direction> iterator() { return Arrays.asList(faces).iterator(); }
        public Stream<Direction> m_122557_() { return Arrays.stream(faces); }
        public Direction m_235690_(RandomSource r) { return faces[r.m_188503_(faces.length)]; }
        public boolean test(Direction d) { return Arrays.asList(faces).contains(d); }
    }
}
