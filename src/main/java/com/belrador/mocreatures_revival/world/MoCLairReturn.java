/*
 * Stores and resolves where a player goes when leaving one of the two lair dimensions. remember
 * writes an anchor into the player's persistent data and into the tool's tag under a caller-given
 * prefix. forEntry and forReturn read the anchor back, falling back from persistent data to the
 * tool, then to any staff or hammer in the inventory, and finally to the server spawn. read only
 * accepts anchors in an existing, non-lair dimension with finite, bounded coordinates.
 */
package com.belrador.mocreatures_revival.world;

import com.belrador.mocreatures_revival.item.OgreLairPortalHammerItem;
import com.belrador.mocreatures_revival.item.WyvernPortalStaffItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class MoCLairReturn {
    private static final String ROOT = "MoCLairReturn";

    private MoCLairReturn() {
    }

    /**
     * True only for the namespace mo_creatures_revival with the path wyvern_lair or ogre_lair.
     */
    public static boolean isLair(ResourceKey<Level> dimension) {
        ResourceLocation id = dimension.m_135782_();
        return id.m_135827_().equals("mo_creatures_revival") && (id.m_135815_().equals("wyvern_lair") || id.m_135815_().equals("ogre_lair"));
    }

    /**
     * When the player is already inside a lair, this keeps the stored way out rather than
     * anchoring inside the lair. Otherwise the anchor is the current position and rotation.
     */
    public static Anchor forEntry(ServerPlayer player, ItemStack tool) {
        return isLair(player.m_284548_().m_46472_()) ? forReturn(player, tool) : new Anchor(player.m_284548_().m_46472_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
    }

    public static Anchor forReturn(ServerPlayer player, ItemStack tool) {
        // A missing compound reads as empty, so read gives null and the fallbacks run.
        Anchor persisted = read(player, player.getPersistentData().m_128469_("PlayerPersisted").m_128469_("MoCLairReturn"), "");
        if (persisted != null) {
            return persisted;
        }
        Anchor typedFallback = legacy(player, tool);
        if (typedFallback != null) {
            return typedFallback;
        }
        // Every slot is checked, but only staff and hammer items are read.
        for(int slot = 0; slot < player.m_150109_().m_6643_(); ++slot) {
            ItemStack candidate = player.m_150109_().m_8020_(slot);
            if (candidate.m_41720_() instanceof WyvernPortalStaffItem || candidate.m_41720_() instanceof OgreLairPortalHammerItem) {
                typedFallback = legacy(player, candidate);
                if (typedFallback != null) {
                    return typedFallback;
                }
            }
        }
        ServerLevel level = player.f_8924_.m_129783_();
        BlockPos spawn = level.m_220360_();
        // Last resort is the spawn block, centred by adding 0.5 to x and z. For example, spawn
        // (10, 64, -3) gives (10.5, 64, -2.5), with zero rotation.
        return new Anchor(Level.f_46428_, (double)spawn.m_123341_() + (double)0.5F, (double)spawn.m_123342_(), (double)spawn.m_123343_() + (double)0.5F, 0.0F, 0.0F);
    }

    private static Anchor legacy(ServerPlayer player, ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return null;
        }
        Anchor generic = read(player, tag, "portal");
        // The portal prefix wins when both prefixes hold a valid anchor.
        return generic != null ? generic : read(player, tag, "ogrePortal");
    }

    private static Anchor read(ServerPlayer player, CompoundTag tag, String prefix) {
        ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_(prefix + "Dimension"));
        if (id == null) {
            return null;
        }
        ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, id);
        // Rejects a lair target, so a return never lands in a lair, and rejects any dimension the
        // server has no level for.
        if (isLair(key) || player.f_8924_.m_129880_(key) == null) {
            return null;
        }
        // 99 matches any numeric tag type
        for(String axis : new String[]{"X", "Y", "Z"}) {
            if (!tag.m_128425_(prefix + "Pos" + axis, 99)) {
                return null;
            }
        }
        double x = tag.m_128459_(prefix + "PosX");
        double y = tag.m_128459_(prefix + "PosY");
        double z = tag.m_128459_(prefix + "PosZ");
        // Yaw and pitch are not checked for presence, so a missing one reads as 0.
        float yaw = tag.m_128457_(prefix + "Yaw");
        float pitch = tag.m_128457_(prefix + "Pitch");
        if (Double.isFinite(x) && Double.isFinite(y) && Double.isFinite(z) && Float.isFinite(yaw) && Float.isFinite(pitch)) {
            // Each coordinate must lie within ±3.0E7; for example, x = 3.5E7 yields null.
            return !(Math.abs(x) > (double)3.0E7F) && !(Math.abs(z) > (double)3.0E7F) && !(Math.abs(y) > (double)3.0E7F) ? new Anchor(key, x, y, z, yaw, pitch) : null;
        } else {
            return null;
        }
    }

    public static void remember(ServerPlayer player, ItemStack tool, String legacyPrefix, Anchor anchor) {
        // A missing compound comes back as a new, detached tag, so it is put back below to make
        // sure the write reaches the player data.
        CompoundTag persisted = player.getPersistentData().m_128469_("PlayerPersisted");
        // A fresh root replaces any earlier anchor completely.
        CompoundTag root = new CompoundTag();
        write(root, "", anchor);
        persisted.m_128365_("MoCLairReturn", root);
        player.getPersistentData().m_128365_("PlayerPersisted", persisted);
        // The tool copy uses the caller's prefix, but legacy only reads the portal and ogrePortal
        // prefixes back.
        write(tool.m_41784_(), legacyPrefix, anchor);
    }

    private static void write(CompoundTag tag, String prefix, Anchor anchor) {
        tag.m_128359_(prefix + "Dimension", anchor.dimension().m_135782_().toString());
        tag.m_128347_(prefix + "PosX", anchor.x());
        tag.m_128347_(prefix + "PosY", anchor.y());
        tag.m_128347_(prefix + "PosZ", anchor.z());
        tag.m_128350_(prefix + "Yaw", anchor.yaw());
        tag.m_128350_(prefix + "Pitch", anchor.pitch());
    }

    public static record Anchor(ResourceKey<Level> dimension, double x, double y, double z, float yaw, float pitch) {
    }
}
