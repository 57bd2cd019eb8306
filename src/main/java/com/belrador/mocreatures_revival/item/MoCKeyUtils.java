/*
 * Reads and writes the tag entries that bind the mod's registered "key" item to an owner and to
 * either one elephant or one chest position. New keys come from baseKey, which stores the owner's
 * UUID and display name and decorates the stack; createElephantKey then adds the elephant's UUID,
 * while bindChestKey writes owner, dimension and packed position onto an existing stack.
 * isElephantKeyFor and isChestKeyFor both require the key item, a tag, a passing isOwnedBy and a
 * matching stored target.
 */
package com.belrador.mocreatures_revival.item;

import com.belrador.mocreatures_revival.ModItems;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryObject;

public final class MoCKeyUtils {
    /**
     * These strings name the tag entries on each stack, so changing one stops the checks below
     * from finding entries written under the old name.
     */
    private static final String OWNER = "MoCKeyOwner";
    private static final String OWNER_NAME = "MoCKeyOwnerName";
    private static final String ELEPHANT = "MoCKeyElephant";
    private static final String CHEST_DIM = "MoCKeyChestDimension";
    private static final String CHEST_POS = "MoCKeyChestPos";

    private MoCKeyUtils() {
    }

    public static boolean isKey(ItemStack stack) {
        RegistryObject<Item> key = ModItems.LEGACY_ITEMS.get("key");
        // A missing or absent "key" registry entry makes every stack count as a non-key instead of
        // throwing.
        return key != null && key.isPresent() && stack.m_150930_(key.get());
    }

    public static ItemStack createElephantKey(Player player, Entity elephant) {
        ItemStack stack = baseKey(player);
        CompoundTag tag = stack.m_41784_();
        tag.m_128362_(ELEPHANT, elephant.m_20148_());
        return stack;
    }

    public static boolean isElephantKeyFor(ItemStack stack, Player player, Entity elephant) {
        // Untagged stacks are rejected here because isOwnedBy alone would accept a stack with no
        // tag.
        if (!isKey(stack) || !stack.m_41782_()) {
            return false;
        }
        CompoundTag tag = stack.m_41783_();
        return tag != null
                && isOwnedBy(stack, player)
                && tag.m_128403_(ELEPHANT)
                && elephant.m_20148_().equals(tag.m_128342_(ELEPHANT));
    }

    public static boolean isBlankKey(ItemStack stack) {
        // The && binds tighter than the ||, so a key is blank when it has no tag at all, or when
        // it has neither an elephant entry nor both chest entries.
        return isKey(stack)
                && (!stack.m_41782_()
                || !stack.m_41784_().m_128441_(ELEPHANT)
                && !hasChestBinding(stack));
    }

    public static boolean hasChestBinding(ItemStack stack) {
        return isKey(stack)
                && stack.m_41782_()
                && stack.m_41784_().m_128441_(CHEST_DIM)
                && stack.m_41784_().m_128441_(CHEST_POS);
    }

    public static boolean isOwnedBy(ItemStack stack, Player player) {
        CompoundTag tag = stack.m_41783_();
        // A stack with no tag, or with no OWNER entry, matches any player, so callers must check
        // the binding as well as ownership.
        return tag == null
                || !tag.m_128403_(OWNER)
                || player.m_20148_().equals(tag.m_128342_(OWNER));
    }

    public static boolean isChestKeyFor(ItemStack stack, Player player, ResourceKey<Level> dimension, long keyPos) {
        if (!isKey(stack) || !stack.m_41782_()) {
            return false;
        }
        CompoundTag tag = stack.m_41783_();
        return tag != null
                && isOwnedBy(stack, player)
                && dimension.m_135782_().toString().equals(tag.m_128461_(CHEST_DIM))
                && tag.m_128454_(CHEST_POS) == keyPos;
    }

    public static void bindChestKey(ItemStack stack, Player player, ResourceKey<Level> dimension, BlockPos pos) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128362_(OWNER, player.m_20148_());
        tag.m_128359_(OWNER_NAME, player.m_7755_().getString());
        tag.m_128359_(CHEST_DIM, dimension.m_135782_().toString());
        // The position is stored as one packed long, which is the form isChestKeyFor's keyPos is
        // compared against.
        tag.m_128356_(CHEST_POS, pos.m_121878_());
        decorateKey(stack, player);
    }

    public static UUID keyOwner(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null || !tag.m_128403_(OWNER) ? null : tag.m_128342_(OWNER);
    }

    public static String keyOwnerName(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // Returns an empty string rather than null when the stack has no tag.
        return tag == null ? "" : tag.m_128461_(OWNER_NAME);
    }

    private static ItemStack baseKey(Player player) {
        RegistryObject<Item> key = ModItems.LEGACY_ITEMS.get("key");
        // Unlike isKey, this does not check the registry entry, so the "key" item must be
        // registered and present.
        ItemStack stack = new ItemStack(key.get());
        CompoundTag tag = stack.m_41784_();
        tag.m_128362_(OWNER, player.m_20148_());
        tag.m_128359_(OWNER_NAME, player.m_7755_().getString());
        decorateKey(stack, player);
        return stack;
    }

    private static void decorateKey(ItemStack stack, Player player) {
        // The name is copied from the player at binding time, so it does not follow later name
        // changes.
        stack.m_41714_(Component.m_237113_(player.m_7755_().getString() + "'s Key")
                .m_130940_(ChatFormatting.ITALIC));
        stack.m_41663_(Enchantments.f_44986_, 1);
        // Hides the enchantment list from the tooltip
        stack.m_41784_().m_128405_("HideFlags", 1);
    }
}
