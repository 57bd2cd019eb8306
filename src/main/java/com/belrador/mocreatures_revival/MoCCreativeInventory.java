/*
 * Builds the ordered item list for the mod's creative tab. items() collects the eligible items
 * into an insertion-ordered set and then emits them in four runs: available names from
 * REFERENCE_AND_ADDITIONS, the other non-hatching items, the spawn eggs arranged by SPAWN_ORDER
 * plus a few moves, and the hatching eggs sorted by eggRank. Each run writes into a LinkedHashSet,
 * so an item keeps the position of its first insertion and any later add of it is ignored.
 */
package com.belrador.mocreatures_revival;

import com.belrador.mocreatures_revival.item.MoCEggItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public final class MoCCreativeInventory {
    /**
     * Preferred leading order, as registry paths in the mo_creatures_revival namespace. A name is
     * placed only if it resolves and is also in the available set, so unknown or hidden names are
     * skipped silently.
     */
    private static final List<String> REFERENCE_AND_ADDITIONS = List.of(
            "rock_wyvern_lair", "rock_ogre_lair", "wyvern_grass", "ogre_grass", "dirt_wyvern_lair", "dirt_ogre_lair",
            "leaves_wyvern_lair", "leaves_ogre_lair", "wyvern_lair_log", "ogre_lair_log", "wyvern_sapling",
            "ogre_sapling", "tall_grass_wyvern_lair", "tall_grass_ogre_lair", "wyvern_lair_planks",
            "wyvern_lair_stairs", "wyvern_lair_slab", "wyvern_lair_fence", "wyvern_lair_door", "wyvern_lair_button",
            "wyvern_lair_pressure_plate", "ogre_lair_planks", "ogre_lair_stairs", "ogre_lair_slab", "ogre_lair_fence",
            "ogre_lair_door", "ogre_lair_button", "ogre_lair_pressure_plate", "kittybed_black", "kittybed_red",
            "kittybed_green", "kittybed_brown", "kittybed_blue", "kittybed_purple", "kittybed_cyan",
            "kittybed_silver", "kittybed_gray", "kittybed_pink", "kittybed_lime", "kittybed_yellow",
            "kittybed_light_blue", "kittybed_magenta", "kittybed_orange", "kittybed_white", "kittybed",
            "horsesaddle", "sharkteeth", "haystack", "sugarlump", "bigcatclaw", "whip", "rope", "medallion",
            "creaturepedia", "kittylitter", "woolball", "petfood", "reptilehide", "reptileplate", "reptilehelmet",
            "reptilelegs", "reptileboots", "fishbowl_e", "fishbowl_w", "fishbowl_1", "fishbowl_2", "fishbowl_3",
            "fishbowl_4", "fishbowl_5", "fishbowl_6", "fishbowl_7", "fishbowl_8", "fishbowl_9", "fishbowl_10",
            "fur", "omelet", "turtleraw", "turtlesoup", "staffportal", "staffteleport", "builderhammer2",
            "builderhammer", "nethercannon", "nunchaku", "sai", "bo", "katana", "sharksword", "silversword",
            "ancient_silver_helmet", "ancient_silver_chestplate", "ancient_silver_leggings", "ancient_silver_boots",
            "key", "essencedarkness", "essencefire", "essenceundead", "essencelight", "greatness_potion", "perfume",
            "ultra_perfume", "amuletbone", "amuletbonefull", "amuletghost", "amuletghostfull", "amuletfairy",
            "amuletfairyfull", "amuletpegasus", "amuletpegasusfull", "fishnet", "fishnetfull", "petamulet",
            "petamuletfull", "furchest", "furhelmet", "furlegs", "furboots", "heartdarkness", "heartfire",
            "heartundead", "ostrichraw", "ostrichcooked", "unicornhorn", "horsearmorcrystal", "armormetal",
            "armorgold", "armordiamond", "recordshuffle", "hide", "turkeyraw", "turkeycooked", "turkey_egg",
            "duck_egg", "venisonraw", "venisoncooked", "hidechest", "hidehelmet", "hidelegs", "hideboots",
            "ratraw", "ratcooked", "ratburger", "chitinblack", "chitinfrost", "chitinnether", "chitin",
            "chitinundead", "scorpsworddirt", "scorpswordfrost", "scorpswordcave", "scorpswordnether",
            "scorpswordundead", "scorpplatedirt", "scorphelmetdirt", "scorplegsdirt", "scorpbootsdirt",
            "scorpplatefrost", "scorphelmetfrost", "scorplegsfrost", "scorpbootsfrost", "scorpplatenether",
            "scorphelmetnether", "scorplegsnether", "scorpbootsnether", "scorphelmetcave", "scorpplatecave",
            "scorplegscave", "scorpbootscave", "scorphelmetundead", "scorpplateundead", "scorplegsundead",
            "scorpbootsundead", "scorpstingdirt", "scorpstingfrost", "scorpstingcave", "scorpstingnether",
            "scorpstingundead", "tuskswood", "tusksiron", "tusksdiamond", "elephantchest", "elephantgarment",
            "elephantharness", "elephanthowdah", "mammothplatform", "scrolloffreedom", "scrollofsale",
            "scrollofowner", "crabraw", "crabcooked", "raw_wyvern_meat", "cooked_wyvern_meat");

    /**
     * Keys into ModItems.LEGACY_SPAWN_EGGS. Keys with no entry are ignored, and eggs not named here are
     * appended afterwards in the map's own order.
     */
    private static final List<String> SPAWN_ORDER = List.of(
            "bird", "blackbear", "boar", "bunny", "crocodile", "duck", "deer", "elephant", "ent", "fox", "goat",
            "grizzlybear", "kitty", "komododragon", "leoger", "leopard", "liard", "lion", "liger", "lither",
            "manticorepet", "mole", "mouse", "ostrich", "pandabear", "panthard", "panther", "panthger",
            "petscorpion", "wildpolarbear", "raccoon", "snake", "tiger", "turtle", "turkey", "wildhorse", "wyvern",
            "caveogre", "flamewraith", "fireogre", "greenogre", "biggolem", "horsemob", "hellrat", "manticore",
            "minigolem", "rat", "silverskeleton", "scorpion", "werewolf", "wraith", "wwolf", "anchovy", "angelfish",
            "angler", "bass", "clownfish", "cod", "dolphin", "fishy", "goldfish", "hippotang", "jellyfish", "manderin",
            "piranha", "salmon", "mantaray", "shark", "stingray", "ant", "bee", "butterfly", "crab", "cricket",
            "dragonfly", "firefly", "fly", "maggot", "snail", "roach", "egg", "kittybed", "litterbox", "trock");

    /**
     * Only the LEGACY_ITEMS loop checks these keys, so block items and the explicitly listed items
     * are not filtered by it.
     */
    private static final Set<String> HIDDEN = Set.of("fxstar", "fxundead", "fxundead2", "fxvanish", "mocegg");

    private MoCCreativeInventory() {}

    /**
     * Returns the path of the item's registry key, so resolve(path(item)) finds the item again
     * when it belongs to the mod namespace. The key is used without a null check, so the item is
     * assumed to be registered.
     */
    private static String path(Item item) {
        return ForgeRegistries.ITEMS.getKey(item).m_135815_();
    }

    private static Item resolve(String path) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("mo_creatures_revival", path));
    }

    /**
     * Hatching eggs are held back from the general run and placed last.
     */
    private static boolean hatching(Item item) {
        return item instanceof MoCEggItem || path(item).equals("mocegg");
    }

    public static List<Item> items() {
        LinkedHashSet<Item> available = new LinkedHashSet<>();
        // These seven go in first, so they lead the available order that the fallback run follows
        // when no reference name places them earlier.
        Collections.addAll(available,
                ModItems.AMULETFAIRY.get(), ModItems.AMULETFAIRYFULL.get(), ModItems.ROPE.get(),
                ModItems.DIRT_WYVERN.get(), ModItems.WYVERN_GRASS.get(), ModItems.DIRT_OGRE.get(),
                ModItems.OGRE_GRASS.get());
        ModItems.LEGACY_BLOCK_ITEMS.values().forEach(i -> available.add(i.get()));
        ModItems.LEGACY_ITEMS.forEach((legacyName, legacyItem) -> {
            if (!HIDDEN.contains(legacyName)) available.add(legacyItem.get());
        });

        LinkedHashSet<Item> ordered = new LinkedHashSet<>();
        for (String name : REFERENCE_AND_ADDITIONS) {
            Item item = resolve(name);
            // Keeps the REFERENCE_AND_ADDITIONS order but only for items already in available, so
            // a reference name never adds an item the loops above left out.
            if (item != null && item != Items.f_41852_ && available.contains(item)) ordered.add(item);
        }
        // Items placed by the loop above stay where they are, because the set ignores re-adds.
        available.stream().filter(item -> !hatching(item)).forEach(ordered::add);

        LinkedHashSet<Item> spawns = new LinkedHashSet<>();
        // Named eggs come first in SPAWN_ORDER, skipping names with no map entry; the values()
        // pass then appends the rest in the map's iteration order.
        for (String name : SPAWN_ORDER) {
            var egg = ModItems.LEGACY_SPAWN_EGGS.get(name);
            if (egg != null) spawns.add(egg.get());
        }
        ModItems.LEGACY_SPAWN_EGGS.values().forEach(i -> spawns.add(i.get()));
        List<Item> spawnList = new ArrayList<>(spawns);
        // Each move uses the positions left by the previous ones, so reordering these calls can
        // change the result when an anchor has itself been moved.
        // The undead crab egg is the zombie_crab egg.
        moveBefore(spawnList, ModItems.ZOMBIE_CRAB_SPAWN_EGG.get(), ModItems.CROCODILE_SPAWN_EGG.get());
        // Puts the iguana egg just ahead of the turtle egg, wherever the turtle egg sits after the
        // crab move.
        moveBefore(spawnList, ModItems.IGUANA_SPAWN_EGG.get(), ModItems.TURTLE_SPAWN_EGG.get());
        // Pink panther goes right before panthger; final big golem right before the horse mob.
        moveBefore(spawnList, ModItems.LEGACY_SPAWN_EGGS.get("pinkpanther").get(), ModItems.LEGACY_SPAWN_EGGS.get("panthger").get());
        moveBefore(spawnList, ModItems.LEGACY_SPAWN_EGGS.get("finalbiggolem").get(), ModItems.HORSE_MOB_SPAWN_EGG.get());
        // A spawn egg already in ordered keeps its earlier position; only eggs not yet present are
        // appended.
        ordered.addAll(spawnList);

        // Stream sorting on this ordered stream is stable, so eggs with equal rank keep their
        // available order.
        available.stream().filter(MoCCreativeInventory::hatching)
                .sorted(Comparator.comparingInt(MoCCreativeInventory::eggRank))
                .forEach(ordered::add);
        return List.copyOf(ordered);
    }

    /**
     * Removes item, then inserts it at the anchor's index so it sits just before the anchor, or at
     * the end if the anchor is absent. Example: [A, B, C] with item C and anchor A becomes [A, B],
     * then [C, A, B]. If item was not in the list it is still inserted.
     */
    private static void moveBefore(List<Item> list, Item item, Item anchor) {
        list.remove(item);
        int index = list.indexOf(anchor);
        list.add(index < 0 ? list.size() : index, item);
    }

    // Maps egg types to their position among the hatchable eggs in the tab.
    private static int eggRank(Item item) {
        // An item that is not a MoCEggItem, such as one only matched by the mocegg path, gets type
        // 0 and so rank 0.
        int type = item instanceof MoCEggItem egg ? egg.getEggType() : 0;
        // Checks run in this order. Examples: type 5 stays 5, 85 gives 25, 74 gives 34, 11 gives
        // 41, 23 gives 52, 31 gives 71, 43 gives 92, and any other type such as 55 falls through
        // to 105.
        if (type < 11) return type;
        if (type >= 80 && type < 90) return 20 + type - 80;
        if (type >= 70 && type < 80) return 30 + type - 70;
        if (type == 90) return 40;
        if (type == 11) return 41;
        if (type >= 21 && type <= 29) return 50 + type - 21;
        if (type >= 30 && type <= 33) return 70 + type - 30;
        if (type == 67) return 74;
        if (type >= 41 && type <= 45) return 90 + type - 41;
        return 100 + type - 50;
    }

}
