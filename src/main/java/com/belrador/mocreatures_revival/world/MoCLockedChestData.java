/*
 * Keeps, per level, a map from packed chest positions to lock entries (owner UUID, owner name, key
 * position) and reads it from and writes it to an NBT list under "Locks". Callers fetch the
 * instance through get(level), then use lock, isLocked and get, while unlockKeyGroup drops every
 * lock that shares one key position.
 */
package com.belrador.mocreatures_revival.world;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class MoCLockedChestData extends SavedData {
    private static final String NAME = "mo_creatures_revival_locked_chests";
    private static final String LOCKS = "Locks";

    private final Map<Long, LockEntry> locks = new HashMap<>();

    public static MoCLockedChestData get(ServerLevel level) {
        return level.m_8895_().m_164861_(MoCLockedChestData::load, MoCLockedChestData::new, NAME);
    }

    public static MoCLockedChestData load(CompoundTag tag) {
        MoCLockedChestData data = new MoCLockedChestData();
        // Reads the list as compound entries (type 10). Entries failing the Owner check are
        // skipped, and a repeated Pos keeps whichever entry comes later.
        ListTag list = tag.m_128437_(LOCKS, 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag lock = list.m_128728_(i);
            if (lock.m_128403_("Owner")) {
                long pos = lock.m_128454_("Pos");
                data.locks.put(pos, new LockEntry(lock.m_128342_("Owner"), lock.m_128461_("OwnerName"), lock.m_128454_("KeyPos")));
            }
        }
        return data;
    }

    @Nullable
    public LockEntry get(BlockPos pos) {
        // Keys are the long the BlockPos packs into, so lookups match only positions stored
        // through that same packing.
        return this.locks.get(pos.m_121878_());
    }

    public boolean isLocked(BlockPos pos) {
        return this.locks.containsKey(pos.m_121878_());
    }

    public void lock(BlockPos pos, UUID owner, String ownerName, long keyPos) {
        this.locks.put(pos.m_121878_(), new LockEntry(owner, ownerName, keyPos));
        this.m_77762_();
    }

    /**
     * Several chests can share one keyPos, and all of them are removed together. The inherited
     * call after removeIf runs only when something was removed, so an unknown key group leaves the
     * data unchanged.
     */
    public void unlockKeyGroup(long keyPos) {
        if (this.locks.entrySet().removeIf(entry -> entry.getValue().keyPos() == keyPos)) {
            this.m_77762_();
        }
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        // Writes one compound per lock with the same four keys that load reads back.
        for (Map.Entry<Long, LockEntry> entry : this.locks.entrySet()) {
            CompoundTag lock = new CompoundTag();
            lock.m_128356_("Pos", entry.getKey());
            lock.m_128362_("Owner", entry.getValue().owner());
            lock.m_128359_("OwnerName", entry.getValue().ownerName());
            lock.m_128356_("KeyPos", entry.getValue().keyPos());
            list.add(lock);
        }
        tag.m_128365_(LOCKS, list);
        return tag;
    }

    public record LockEntry(UUID owner, String ownerName, long keyPos) {
    }
}
