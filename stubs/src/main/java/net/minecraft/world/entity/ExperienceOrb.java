// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

/**
 * Unlike the host's orb, it never seeks players or merges; it only expires after 6000 ticks.
 */
public class ExperienceOrb extends Entity {
    private int value;
    private int age;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) { super(type, level); }
    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        this(null, level);
        this.m_6034_(x, y, z);
        this.value = value;
    }

    public int m_20801_() { return value; }
    @Override protected void m_8097_() {}
    @Override public void m_8119_() {
        super.m_8119_();
        if (++age >= 6000) m_146870_();
    }
    @Override protected void m_7380_(CompoundTag tag) { tag.m_128405_("Value", value); tag.m_128405_("Age", age); }
    @Override protected void m_7378_(CompoundTag tag) { value = tag.m_128451_("Value"); age = tag.m_128451_("Age"); }
}
