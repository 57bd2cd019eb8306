// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

// A class with enum-like constants, so that Forge's MobCategory.create (an extensible enum in
// the host) can add new distinct categories at run time.
public final class MobCategory {
    private static final List<MobCategory> VALUES = new ArrayList<>();
    public static final MobCategory MONSTER = new MobCategory("MONSTER", "monster", 70, false, false, 128);
    public static final MobCategory CREATURE = new MobCategory("CREATURE", "creature", 10, true, true, 128);
    public static final MobCategory AMBIENT = new MobCategory("AMBIENT", "ambient", 15, true, false, 128);
    public static final MobCategory AXOLOTLS = new MobCategory("AXOLOTLS", "axolotls", 5, true, false, 128);
    public static final MobCategory UNDERGROUND_WATER_CREATURE = new MobCategory("UNDERGROUND_WATER_CREATURE", "underground_water_creature", 5, true, false, 128);
    public static final MobCategory WATER_CREATURE = new MobCategory("WATER_CREATURE", "water_creature", 5, true, false, 128);
    public static final MobCategory WATER_AMBIENT = new MobCategory("WATER_AMBIENT", "water_ambient", 20, true, false, 64);
    public static final MobCategory MISC = new MobCategory("MISC", "misc", -1, true, true, 128);

    private final String enumName;
    private final String name;
    private final int max;
    private final boolean isFriendly;
    private final boolean isPersistent;
    private final int despawnDistance;
    private final int ordinal;

    private MobCategory(String enumName, String name, int max, boolean friendly, boolean persistent, int despawnDistance) {
        this.enumName = enumName; this.name = name; this.max = max; this.isFriendly = friendly;
        this.isPersistent = persistent; this.despawnDistance = despawnDistance;
        this.ordinal = VALUES.size();
        VALUES.add(this);
    }

    public static synchronized MobCategory create(String enumName, String name, int max, boolean friendly, boolean persistent, int despawnDistance) {
        for (MobCategory c : VALUES) if (c.enumName.equals(enumName)) return c;
        return new MobCategory(enumName, name, max, friendly, persistent, despawnDistance);
    }

    public static MobCategory[] values() { return VALUES.toArray(new MobCategory[0]); }
    /**
     * A null name ends in IllegalArgumentException here, whereas a real enum's valueOf throws
     * NullPointerException.
     */
    public static MobCategory valueOf(String enumName) {
        for (MobCategory c : VALUES) if (c.enumName.equals(enumName)) return c;
        throw new IllegalArgumentException("No MobCategory " + enumName);
    }
    public String name() { return enumName; }
    public int ordinal() { return ordinal; }
    public String m_21607_() { return name; }
    public int m_21608_() { return max; }
    public boolean m_21609_() { return isFriendly; }
    public boolean m_21610_() { return isPersistent; }
    public int m_21611_() { return despawnDistance; }
    public int m_21612_() { return 32; }
    @Override public String toString() { return enumName; }
}
