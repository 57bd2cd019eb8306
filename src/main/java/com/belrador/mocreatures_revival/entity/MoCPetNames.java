/*
 * Cleans and applies pet names. normalize trims the name, falls back to a given name and then to
 * "Pet", and cuts the result to 15 characters. The other methods route entity names through
 * normalize before setting them.
 */
package com.belrador.mocreatures_revival.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public final class MoCPetNames {
    private static final int MAX_NAME_LENGTH = 15;

    private MoCPetNames() {
    }

    public static String normalize(String name, LivingEntity entity) {
        return normalize(name, defaultName(entity));
    }

    /**
     * Example: null with fallback "  Rex " gives "Rex", and "Mr Whiskers the Great" (21
     * characters) is cut to "Mr Whiskers the". Trimming comes before the length check, so
     * surrounding spaces do not count toward the 15.
     */
    public static String normalize(String name, String fallbackName) {
        String normalized = name == null ? "" : name.trim();
        String fallback = fallbackName == null ? "" : fallbackName.trim();
        if (normalized.isEmpty()) {
            normalized = fallback;
        }
        if (normalized.isEmpty()) {
            normalized = "Pet";
        }
        if (normalized.length() > MAX_NAME_LENGTH) {
            normalized = normalized.substring(0, MAX_NAME_LENGTH);
        }
        return normalized;
    }

    public static String defaultName(LivingEntity entity) {
        // Cut like any pet name, so that it fits the 32-character name packets.
        return normalize(entity.m_6095_().m_20676_().getString(), "Pet");
    }

    public static String currentOrDefaultName(LivingEntity entity) {
        return entity.m_8077_() ? entity.m_7770_().getString() : defaultName(entity);
    }

    public static void applyName(LivingEntity entity, String name, String fallbackName) {
        entity.m_6593_(Component.m_237113_(normalize(name, fallbackName)));
        entity.m_20340_(true);
    }

    /**
     * A missing or all-whitespace name is replaced by the normalized type name. An existing name
     * is kept as it is, and m_20340_(true) is called only when m_20151_() is false.
     */
    public static void ensureName(LivingEntity entity) {
        if (!entity.m_8077_() || entity.m_7770_().getString().trim().isEmpty()) {
            applyName(entity, defaultName(entity), defaultName(entity));
            return;
        }
        if (!entity.m_20151_()) {
            entity.m_20340_(true);
        }
    }
}
