package com.belrador.mocreatures_revival.item;

import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.google.gson.JsonParseException;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

/** Helpers for preserving MoCreatures mobs inside catchable item containers. */
final class MoCCapturedEntityData {
    private static final String GROWTH = "MoCCapturedGrowth";

    private MoCCapturedEntityData() {
    }

    /** Serializes an entity without leash or world-position state. */
    static CompoundTag save(LivingEntity entity) {
        // Growth is written beside the entity data under GROWTH, and only for MoCGradualGrowth
        // mobs.
        CompoundTag data = entity.m_20240_(new CompoundTag());
        clearWorldState(data);
        if (entity instanceof MoCGradualGrowth growth) {
            CompoundTag growthTag = new CompoundTag();
            growthTag.m_128405_("Age", growth.getMoCAge());
            growthTag.m_128379_("Adult", growth.isMoCAdult());
            data.m_128365_(GROWTH, growthTag);
        }
        return data;
    }

    /**
     * Restores a captured entity. With freshIdentity the stored UUID is
     * dropped so the entity gets a new one.
     */
    static void load(LivingEntity entity, CompoundTag storedData, boolean freshIdentity) {
        CompoundTag data = storedData.m_6426_();
        // Without freshIdentity the restored mob keeps the stored UUID.
        if (freshIdentity) {
            data.m_128473_("UUID");
        }
        // This runs again on load, so stored data that still has these keys is restored without
        // them.
        clearWorldState(data);
        entity.m_20258_(data);
        // Growth is applied after the entity data loads, so it overrides it. It applies only when
        // both Adult (byte) and Age (int) are present, and each setter runs only when its value
        // differs.
        if (entity instanceof MoCGradualGrowth growth && data.m_128425_(GROWTH, Tag.TAG_COMPOUND)) {
            CompoundTag growthTag = data.m_128469_(GROWTH);
            if (growthTag.m_128425_("Adult", Tag.TAG_BYTE) && growthTag.m_128425_("Age", Tag.TAG_INT)) {
                if (growth.isMoCAdult() != growthTag.m_128471_("Adult")) {
                    growth.setMoCAdult(growthTag.m_128471_("Adult"));
                }
                if (growth.getMoCAge() != growthTag.m_128451_("Age")) {
                    growth.setMoCAge(growthTag.m_128451_("Age"));
                }
            }
        }
    }

    /**
     * Reads a stored mob name: the JSON CustomName of the stored entity data,
     * else the legacy plain-text name, else the type name.
     */
    static Component displayName(CompoundTag container, String dataKey, String legacyNameKey,
                                 Component typeName) {
        if (container.m_128425_(dataKey, Tag.TAG_COMPOUND)
                && container.m_128469_(dataKey).m_128425_("CustomName", Tag.TAG_STRING)) {
            String custom = container.m_128469_(dataKey).m_128461_("CustomName");
            // A present but blank CustomName returns the type name straight away; the legacy name
            // is not consulted.
            if (custom.isBlank()) return typeName;
            try {
                Component parsed = Component.Serializer.m_130701_(custom);
                if (parsed != null) return parsed;
            } catch (JsonParseException ignored) {
                // Not valid JSON: fall back to the legacy name.
            }
        }
        String legacy = container.m_128461_(legacyNameKey);
        return legacy.isBlank() ? typeName : Component.m_237113_(legacy);
    }

    /**
     * Dropping these keys means a released mob takes its new spot and facing and comes back
     * unleashed.
     */
    private static void clearWorldState(CompoundTag data) {
        data.m_128473_("Pos");
        data.m_128473_("Motion");
        data.m_128473_("Rotation");
        data.m_128473_("Leashed");
        data.m_128473_("Leash");
    }
}
