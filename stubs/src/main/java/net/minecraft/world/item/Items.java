// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.item;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.food.FoodProperties;

/** The vanilla items the mod reads (and sand, the sand block's item), with their names, kinds, stack sizes and food. */
public class Items {
    private static final Map<ResourceLocation, Item> BY_NAME = new LinkedHashMap<>();
    private static Item.Properties P() { return new Item.Properties(); }
    /** Each vanilla item goes into the item registry under its name, as the host's bootstrap registers it. */
    private static Item reg(String name, Item item) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        item.name = id.toString();
        BY_NAME.put(id, item);
        net.minecraftforge.registries.ForgeRegistries.ITEMS.register(id, item);
        return item;
    }

    public static final Item f_41852_ = reg("air", new Item(P()));
    public static final Item f_41830_ = reg("sand", new BlockItem(net.minecraft.world.level.block.Blocks.f_49992_, P()));
    /**
     * This item, cactus, sugar cane, kelp, bamboo, chest, melon, pumpkin, cake and the seeds are
     * plain items, so they place nothing; the host makes them block items.
     */
    public static final Item f_220178_ = reg("mangrove_propagule", new Item(P()));
    public static final Item f_41899_ = reg("cactus", new Item(P()));
    public static final Item f_41909_ = reg("sugar_cane", new Item(P()));
    public static final Item f_41910_ = reg("kelp", new Item(P()));
    public static final Item f_41911_ = reg("bamboo", new Item(P()));
    public static final Item f_42009_ = reg("chest", new Item(P()));
    public static final Item f_42028_ = reg("melon", new Item(P()));
    public static final Item f_42046_ = reg("pumpkin", new Item(P()));
    /**
     * A plain item, so it cannot be worn; the host's turtle shell is a helmet ArmorItem.
     */
    public static final Item f_42354_ = reg("turtle_helmet", new Item(P()));
    public static final Item f_42383_ = reg("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4F, P()));
    /**
     * Shovels, axes and hoes here are DiggerItems with no block tag, so none makes paths, strips
     * logs or tills soil as the host's ShovelItem, AxeItem and HoeItem do.
     */
    public static final Item f_42384_ = reg("iron_shovel", new DiggerItem(1.5F, -3.0F, Tiers.IRON, null, P()));
    public static final Item f_42385_ = reg("iron_pickaxe", new PickaxeItem(Tiers.IRON, 1, -2.8F, P()));
    public static final Item f_42386_ = reg("iron_axe", new DiggerItem(6.0F, -3.1F, Tiers.IRON, null, P()));
    public static final Item f_42387_ = reg("iron_hoe", new DiggerItem(-2.0F, -1.0F, Tiers.IRON, null, P()));
    public static final Item f_42390_ = reg("diamond_pickaxe", new PickaxeItem(Tiers.DIAMOND, 1, -2.8F, P()));
    public static final Item f_42398_ = reg("stick", new Item(P()));
    public static final Item f_42399_ = reg("bowl", new Item(P()));
    public static final Item f_42400_ = reg("mushroom_stew", new BowlFoodItem(P().m_41487_(1).m_41489_(new FoodProperties.Builder().m_38760_(6).m_38758_(0.6F).m_38767_())));
    public static final Item f_42401_ = reg("string", new Item(P()));
    public static final Item f_42402_ = reg("feather", new Item(P()));
    public static final Item f_42404_ = reg("wheat_seeds", new Item(P()));
    public static final Item f_42405_ = reg("wheat", new Item(P()));
    public static final Item f_42406_ = reg("bread", new Item(P().m_41489_(new FoodProperties.Builder().m_38760_(5).m_38758_(0.6F).m_38767_())));
    public static final Item f_42407_ = reg("leather_helmet", new ArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.HELMET, P()));
    public static final Item f_42410_ = reg("apple", new Item(P().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.3F).m_38767_())));
    public static final Item f_42420_ = reg("wooden_sword", new SwordItem(Tiers.WOOD, 3, -2.4F, P()));
    public static final Item f_42421_ = reg("wooden_shovel", new DiggerItem(1.5F, -3.0F, Tiers.WOOD, null, P()));
    public static final Item f_42422_ = reg("wooden_pickaxe", new PickaxeItem(Tiers.WOOD, 1, -2.8F, P()));
    public static final Item f_42423_ = reg("wooden_axe", new DiggerItem(6.0F, -3.2F, Tiers.WOOD, null, P()));
    public static final Item f_42424_ = reg("wooden_hoe", new DiggerItem(0.0F, -3.0F, Tiers.WOOD, null, P()));
    public static final Item f_42425_ = reg("stone_sword", new SwordItem(Tiers.STONE, 3, -2.4F, P()));
    public static final Item f_42426_ = reg("stone_shovel", new DiggerItem(1.5F, -3.0F, Tiers.STONE, null, P()));
    public static final Item f_42427_ = reg("stone_pickaxe", new PickaxeItem(Tiers.STONE, 1, -2.8F, P()));
    public static final Item f_42428_ = reg("stone_axe", new DiggerItem(7.0F, -3.2F, Tiers.STONE, null, P()));
    public static final Item f_42429_ = reg("stone_hoe", new DiggerItem(-1.0F, -2.0F, Tiers.STONE, null, P()));
    /**
     * Lacks the host's RARE rarity and its Regeneration and Absorption effects.
     */
    public static final Item f_42436_ = reg("golden_apple", new Item(P().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(1.2F).m_38765_().m_38767_())));
    /**
     * Lacks the host's EPIC rarity, enchantment glint and its four effects.
     */
    public static final Item f_42437_ = reg("enchanted_golden_apple", new Item(P().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(1.2F).m_38765_().m_38767_())));
    public static final Item f_42446_ = reg("bucket", new Item(P().m_41487_(16)));
    /**
     * Water and milk buckets do nothing on use and leave no bucket in crafting; the host's place
     * water or are drunk.
     */
    public static final Item f_42447_ = reg("water_bucket", new Item(P().m_41487_(1)));
    public static final Item f_42450_ = reg("saddle", new SaddleItem(P().m_41487_(1)));
    public static final Item f_42454_ = reg("leather", new Item(P()));
    public static final Item f_42455_ = reg("milk_bucket", new Item(P().m_41487_(1)));
    /**
     * Fish buckets are plain items that release no fish, unlike the host's mob buckets.
     */
    public static final Item f_42457_ = reg("salmon_bucket", new Item(P().m_41487_(1)));
    public static final Item f_42458_ = reg("cod_bucket", new Item(P().m_41487_(1)));
    public static final Item f_42459_ = reg("tropical_fish_bucket", new Item(P().m_41487_(1)));
    public static final Item f_42468_ = reg("iron_helmet", new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.HELMET, P()));
    public static final Item f_42472_ = reg("diamond_helmet", new ArmorItem(ArmorMaterials.DIAMOND, ArmorItem.Type.HELMET, P()));
    public static final Item f_42476_ = reg("golden_helmet", new ArmorItem(ArmorMaterials.GOLD, ArmorItem.Type.HELMET, P()));
    public static final Item f_42485_ = reg("porkchop", new Item(P().m_41489_(new FoodProperties.Builder().m_38760_(3).m_38758_(0.3F).m_38757_().m_38767_())));
    public static final Item f_42486_ = reg("cooked_porkchop", new Item(P().m_41489_(new FoodProperties.Builder().m_38760_(8).m_38758_(0.8F).m_38757_().m_38767_())));
    public static final Item f_42499_ = reg("bone_meal", new BoneMealItem(P()));
    public static final Item f_42500_ = reg("bone", new Item(P()));
    public static final Item f_42501_ = reg("sugar", new Item(P()));
    public static final Item f_42502_ = reg("cake", new Item(P().m_41487_(1)));
    public static final Item f_42518_ = reg("slime_ball", new Item(P()));
    public static final Item f_42526_ = reg("cod", new Item(P().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.1F).m_38767_())));
    public static final Item f_42527_ = reg("salmon", new Item(P().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.1F).m_38767_())));
    public static final Item f_42528_ = reg("tropical_fish", new Item(P().m_41489_(new FoodProperties.Builder().m_38760_(1).m_38758_(0.1F).m_38767_())));
    /**
     * Lacks the host's poison, hunger and nausea effects.
     */
    public static final Item f_42529_ = reg("pufferfish", new Item(P().m_41489_(new FoodProperties.Builder().m_38760_(1).m_38758_(0.1F).m_38767_())));
    public static final Item f_42530_ = reg("cooked_cod", new Item(P().m_41489_(new FoodProperties.Builder().m_38760_(5).m_38758_(0.6F).m_38767_())));
    public static final Item f_42531_ = reg("cooked_salmon", new Item(P().m_41489_(new FoodProperties.Builder().m_38760_(6).m_38758_(0.8F).m_38767_())));
    public static final Item f_42532_ = reg("ink_sac", new Item(P()));
    /**
     * No durability and no shearing; the host's shears are a ShearsItem with 238 uses.
     */
    public static final Item f_42574_ = reg("shears", new Item(P()));
    public static final Item f_42575_ = reg("melon_slice", new Item(P().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.3F).m_38767_())));
    public static final Item f_42577_ = reg("pumpkin_seeds", new Item(P()));
    public static final Item f_42578_ = reg("melon_seeds", new Item(P()));
    public static final Item f_42579_ = reg("beef", new Item(P().m_41489_(new FoodProperties.Builder().m_38760_(3).m_38758_(0.3F).m_38757_().m_38767_())));
    public static final Item f_42580_ = reg("cooked_beef", new Item(P().m_41489_(new FoodProperties.Builder().m_38760_(8).m_38758_(0.8F).m_38757_().m_38767_())));
    /**
     * Lacks the host's chance of Hunger on eating, as does rotten flesh.
     */
    public static final Item f_42581_ = reg("chicken", new Item(P().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.3F).m_38757_().m_38767_())));
    public static final Item f_42582_ = reg("cooked_chicken", new Item(P().m_41489_(new FoodProperties.Builder().m_38760_(6).m_38758_(0.6F).m_38757_().m_38767_())));
    public static final Item f_42583_ = reg("rotten_flesh", new Item(P().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.1F).m_38757_().m_38767_())));
    public static final Item f_42586_ = reg("ghast_tear", new Item(P()));
    public static final Item f_42590_ = reg("glass_bottle", new Item(P()));
    public static final Item f_42613_ = reg("fire_charge", new Item(P()));
    public static final Item f_42616_ = reg("emerald", new Item(P()));
    public static final Item f_42619_ = reg("carrot", new Item(P().m_41489_(new FoodProperties.Builder().m_38760_(3).m_38758_(0.6F).m_38767_())));
    /**
     * Horse armor is plain here, so no horse can wear it, unlike the host's HorseArmorItem.
     */
    public static final Item f_42651_ = reg("iron_horse_armor", new Item(P().m_41487_(1)));
    public static final Item f_42652_ = reg("golden_horse_armor", new Item(P().m_41487_(1)));
    public static final Item f_42653_ = reg("diamond_horse_armor", new Item(P().m_41487_(1)));
    public static final Item f_42655_ = reg("lead", new Item(P()));
    public static final Item f_42656_ = reg("name_tag", new Item(P()));
    public static final Item f_42658_ = reg("mutton", new Item(P().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.3F).m_38757_().m_38767_())));
    public static final Item f_42659_ = reg("cooked_mutton", new Item(P().m_41489_(new FoodProperties.Builder().m_38760_(6).m_38758_(0.8F).m_38757_().m_38767_())));
    public static final Item f_42697_ = reg("rabbit", new Item(P().m_41489_(new FoodProperties.Builder().m_38760_(3).m_38758_(0.3F).m_38757_().m_38767_())));
    public static final Item f_42698_ = reg("cooked_rabbit", new Item(P().m_41489_(new FoodProperties.Builder().m_38760_(5).m_38758_(0.6F).m_38757_().m_38767_())));
    public static final Item f_42733_ = reg("beetroot_seeds", new Item(P()));

    /** Every vanilla item of the stand-in by its name. */
    public static Map<ResourceLocation, Item> all() { return BY_NAME; }

    /** The name of an item: the Forge item registry first, then the vanilla names above. */
    public static ResourceLocation nameOf(Item item) {
        ResourceLocation id = net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(item);
        if (id != null) return id;
        for (Map.Entry<ResourceLocation, Item> e : BY_NAME.entrySet()) if (e.getValue() == item) return e.getKey();
        return null;
    }

    public static Item byName(ResourceLocation id) {
        if (id == null) return null;
        Item item = BY_NAME.get(id);
        return item != null ? item : net.minecraftforge.registries.ForgeRegistries.ITEMS.getValue(id);
    }

    /** Item tags: the members kept by TagKey (empty until something fills them). */
    public static Set<Item> tagMembers(TagKey<Item> key) {
        Set<Item> out = new HashSet<>();
        for (Object o : TagKey.MEMBERS.getOrDefault(key, Set.of())) if (o instanceof Item i) out.add(i);
        return out;
    }
    public static boolean inTag(TagKey<Item> key, Item item) {
        if (TagKey.m_contains(key, item)) return true;
        ResourceLocation id = nameOf(item);
        return id != null && TagKey.m_contains(key, net.minecraft.resources.ResourceKey.m_135785_(net.minecraft.core.registries.Registries.f_256913_, id));
    }
}
