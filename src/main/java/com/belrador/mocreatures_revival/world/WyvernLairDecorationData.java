/*
 * Keeps a per-level set of chunk keys marked as decorated and saves it with the level as a list of
 * long tags under DecoratedChunks. get loads the stored copy through load, or starts with an empty
 * set through the constructor, under one fixed name.
 */
package com.belrador.mocreatures_revival.world;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class WyvernLairDecorationData extends SavedData {
    private static final String NAME = "mo_creatures_revival_wyvern_lair_decoration";
    private static final String CHUNKS_KEY = "DecoratedChunks";

    private final Set<Long> decoratedChunks = new HashSet<>();

    public static WyvernLairDecorationData get(ServerLevel level) {
        return level.m_8895_().m_164861_(WyvernLairDecorationData::load, WyvernLairDecorationData::new, NAME);
    }

    public static WyvernLairDecorationData load(CompoundTag tag) {
        WyvernLairDecorationData data = new WyvernLairDecorationData();
        // 4 is the NBT type id of long tags
        ListTag chunks = tag.m_128437_(CHUNKS_KEY, 4);
        for (Tag chunkTag : chunks) {
            data.decoratedChunks.add(((LongTag) chunkTag).m_7046_());
        }
        return data;
    }

    public boolean isDecorated(long chunkKey) {
        return this.decoratedChunks.contains(chunkKey);
    }

    public void markDecorated(long chunkKey) {
        // Marks the data dirty only when the key is new, so repeat calls for a key already stored
        // never set it dirty again.
        if (this.decoratedChunks.add(chunkKey)) {
            this.m_77762_();
        }
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag chunks = new ListTag();
        // Keys are written in HashSet order; load puts them back into a set, so the order does not
        // matter.
        for (long chunkKey : this.decoratedChunks) {
            chunks.add(LongTag.m_128882_(chunkKey));
        }
        tag.m_128365_(CHUNKS_KEY, chunks);
        return tag;
    }
}
