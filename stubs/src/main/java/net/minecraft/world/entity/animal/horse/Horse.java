// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Unlike the real Horse, markings are neither kept nor saved; "Variant" holds only the variant
 * ordinal.
 */
public class Horse extends AbstractHorse {
    private Variant variant = Variant.WHITE;

    public Horse(EntityType<? extends Horse> type, Level level) {
        super(type, level);
    }

    public Variant m_30724_() {
        return this.variant;
    }

    public void m_28464_(Variant variant) {
        this.variant = variant;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Variant", this.variant.ordinal());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        int v = tag.m_128451_("Variant");
        this.variant = Variant.values()[Math.floorMod(v, Variant.values().length)];
    }
}
