// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class AbstractChestedHorse extends AbstractHorse {
    private boolean chest;

    protected AbstractChestedHorse(EntityType<? extends AbstractChestedHorse> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_30501_() {
        return m_30627_().m_22268_(Attributes.f_22279_, 0.175D).m_22268_(Attributes.f_22288_, 0.5D);
    }

    public boolean m_30502_() {
        return this.chest;
    }

    public void m_30504_(boolean chest) {
        this.chest = chest;
        this.m_30625_();
    }

    @Override
    protected int m_7506_() {
        return this.chest ? 17 : super.m_7506_();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128379_("ChestedHorse", this.chest);
        super.m_7380_(tag);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // Set before super's load, which rebuilds the inventory at the size this flag picks;
        // Minecraft keeps chest contents in a separate Items list.
        this.chest = tag.m_128471_("ChestedHorse");
        super.m_7378_(tag);
    }
}
