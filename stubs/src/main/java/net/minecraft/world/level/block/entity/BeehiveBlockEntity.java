// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

/** Keeps the entities that went inside (removed from the level) up to three. */
public class BeehiveBlockEntity extends BlockEntity {
    private final List<Entity> stored = new ArrayList<>();
    public BeehiveBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }
    public boolean m_58775_() { return stored.size() + storedData.size() >= 3; }
    public int m_58776_() { return stored.size() + storedData.size(); }
    public boolean m_58773_() { return stored.isEmpty() && storedData.isEmpty(); }
    public void m_58741_(Entity e, boolean hasNectar) {
        if (m_58775_()) return;
        e.m_8127_();
        e.m_20153_();
        stored.add(e);
        e.m_146870_();
    }
    private final List<net.minecraft.nbt.CompoundTag> storedData = new ArrayList<>();
    /** Stores a bee given as saved entity data (as world generation does). */
    public void m_155157_(net.minecraft.nbt.CompoundTag entityData, int ticksInHive, boolean hasNectar) { if (stored.size() + storedData.size() < 3) storedData.add(entityData); }
    public List<net.minecraft.nbt.CompoundTag> storedData() { return storedData; }
    public List<Entity> stored() { return stored; }
}
