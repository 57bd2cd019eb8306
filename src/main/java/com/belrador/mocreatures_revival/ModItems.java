/*
 * Declares and queues every item of the mod on one Forge DeferredRegister, and keeps three
 * name-keyed maps so other code can reach items by registry name instead of by field. Fixed items
 * are fields built with ITEMS.register. A long list of further names goes through
 * registerLegacyItem, which picks an item class from the name inside the supplier. The static
 * block fills the maps, adds block items and spawn eggs from the ModBlocks and ModEntities tables,
 * then registers the listed names. Static initialization must finish before register hands ITEMS
 * to the event bus, and the lookup helpers only work once Forge has built the items.
 */
package com.belrador.mocreatures_revival;

import com.belrador.mocreatures_revival.item.AncientSilverArmorMaterial;
import com.belrador.mocreatures_revival.item.AncientSilverTier;
import com.belrador.mocreatures_revival.item.BuilderHammerItem;
import com.belrador.mocreatures_revival.item.DuckEggItem;
import com.belrador.mocreatures_revival.item.MagicStaffItem;
import com.belrador.mocreatures_revival.item.MoCEggItem;
import com.belrador.mocreatures_revival.item.MoCHorseMobSpawnEggItem;
import com.belrador.mocreatures_revival.item.MoCItemFishBowl;
import com.belrador.mocreatures_revival.item.MoCItemFishNet;
import com.belrador.mocreatures_revival.item.MoCItemKittyBed;
import com.belrador.mocreatures_revival.item.MoCItemLitterBox;
import com.belrador.mocreatures_revival.item.MoCItemPetAmulet;
import com.belrador.mocreatures_revival.item.MoCItemWhip;
import com.belrador.mocreatures_revival.item.MoCScorpionWeaponItem;
import com.belrador.mocreatures_revival.item.MoCTuskItem;
import com.belrador.mocreatures_revival.item.MoCWildHorseSpawnEggItem;
import com.belrador.mocreatures_revival.item.PerfumeItem;
import com.belrador.mocreatures_revival.item.RandomManticoreSpawnEggItem;
import com.belrador.mocreatures_revival.item.RandomScorpionSpawnEggItem;
import com.belrador.mocreatures_revival.item.RopeItem;
import com.belrador.mocreatures_revival.item.SharkTier;
import com.belrador.mocreatures_revival.item.StaffTeleportItem;
import com.belrador.mocreatures_revival.item.TurkeyEggItem;
import com.belrador.mocreatures_revival.item.WyvernPortalStaffItem;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BowlFoodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Static members initialize in textual order, so the three maps at the top must exist before
 * PERFUME and KITTY_LITTER call registerLegacyItem. Every field the static block reads must also
 * be declared above it. Moving a map below its first use leaves registerLegacyItem reading a null
 * map during class loading, and moving a field below the static block makes its read there an
 * illegal forward reference.
 */
public class ModItems
{
    /**
     * Each register call here only stores a name and a supplier. The objects are built when Forge
     * fires the item registry event after register(bus) has attached ITEMS to the bus, so no
     * RegistryObject in this class gives a usable item from get() before then. Names must be
     * unique on this register, because a second register call with a name that is already taken is
     * rejected.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "mo_creatures_revival");

    /**
     * Maps bare registry names such as "sharksword" or "fishbowl_e" to their RegistryObject. The
     * static block puts the field-declared items in first and registerLegacyItem adds the rest, so
     * this map is both the duplicate guard for registerLegacyItem and the lookup table for the
     * fish bowl, kitty bed and egg helpers below. The LinkedHashMap keeps insertion order for code
     * that iterates it.
     */
    public static final Map<String, RegistryObject<Item>> LEGACY_ITEMS = new LinkedHashMap<>();
    /**
     * Filled only by registerLegacyBlockItems, with the same keys as ModBlocks.LEGACY_BLOCKS. Each
     * value is the BlockItem that places that block.
     */
    public static final Map<String, RegistryObject<Item>> LEGACY_BLOCK_ITEMS = new LinkedHashMap<>();
    /**
     * Keyed by mob id without the "_spawn_egg" suffix, so "blackbear" maps to the egg registered
     * as "blackbear_spawn_egg". The static block puts the field-declared eggs in first, then
     * registerLegacySpawnEggs adds eggs from the ModEntities table. A put with an id that is
     * already present replaces the stored egg, as with any Map.
     */
    public static final Map<String, RegistryObject<Item>> LEGACY_SPAWN_EGGS = new LinkedHashMap<>();

    /**
     * Returns a new Properties object on every call, because the builder methods chained onto it
     * in the item suppliers change the object they are called on. Sharing one instance would carry
     * a food, rarity or other setting from one item into the next.
     */
    private static Item.Properties props()
    {
        return new Item.Properties();
    }

    /**
     * Each spawn egg passes its ModEntities reference and two colours to ForgeSpawnEggItem. The
     * entity goes in as a supplier, so the item can be constructed without resolving the entity
     * type at that moment. Every egg field declared here is also put into LEGACY_SPAWN_EGGS by the
     * static block, under its registry name minus the "_spawn_egg" suffix.
     */
    public static final RegistryObject<Item> DUCK_SPAWN_EGG =
            ITEMS.register("duck_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.DUCK, 0xd5f3e7, 0xeee500, props()));
    public static final RegistryObject<Item> BIRD_SPAWN_EGG =
            ITEMS.register("bird_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.BIRD, 0xd5efff, 0xd5efff, props()));
    public static final RegistryObject<Item> BOAR_SPAWN_EGG =
            ITEMS.register("boar_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.BOAR, 0xe16941, 0x887b6e, props()));

    public static final RegistryObject<Item> BUNNY_SPAWN_EGG =
            ITEMS.register("bunny_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.BUNNY, 0xc09e7d, 0x887b6e, props()));
    public static final RegistryObject<Item> DEER_SPAWN_EGG =
            ITEMS.register("deer_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.DEER, 0xd5f3e7, 0x80ff, props()));
    public static final RegistryObject<Item> FOX_SPAWN_EGG =
            ITEMS.register("fox_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.FOX, 0xe16941, 0x50287a, props()));
    public static final RegistryObject<Item> RACCOON_SPAWN_EGG =
            ITEMS.register("raccoon_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.RACCOON, 0xe16941, 0xd1ce00, props()));
    public static final RegistryObject<Item> ENT_SPAWN_EGG =
            ITEMS.register("ent_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.ENT, 0xc09e7d, 0xff0000, props()));
    public static final RegistryObject<Item> TURTLE_SPAWN_EGG =
            ITEMS.register("turtle_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.TURTLE, 0xe16941, 0x8e388e, props()));
    /**
     * Registry names join multi-word mob names without an underscore even where the field name has
     * one: BLACK_BEAR_SPAWN_EGG is "blackbear_spawn_egg", and the static block uses the joined
     * form "blackbear" as its map key.
     */
    public static final RegistryObject<Item> BLACK_BEAR_SPAWN_EGG =
            ITEMS.register("blackbear_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.BLACK_BEAR, 0xa, 1, props()));
    public static final RegistryObject<Item> GRIZZLY_BEAR_SPAWN_EGG =
            ITEMS.register("grizzlybear_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.GRIZZLY_BEAR, 0xe16941, 1, props()));
    public static final RegistryObject<Item> PANDA_BEAR_SPAWN_EGG =
            ITEMS.register("pandabear_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.PANDA_BEAR, 0xa, 0x8b7b6e, props()));
    public static final RegistryObject<Item> WILD_POLAR_BEAR_SPAWN_EGG =
            ITEMS.register("wildpolarbear_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.WILD_POLAR_BEAR, 0xd5efff, 0x8b7b6e, props()));
    public static final RegistryObject<Item> SNAKE_SPAWN_EGG =
            ITEMS.register("snake_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.SNAKE, 0xd5efff, 0xd1ce00, props()));
    public static final RegistryObject<Item> CROCODILE_SPAWN_EGG =
            ITEMS.register("crocodile_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.CROCODILE, 0xff0000, 0xff7f, props()));
    public static final RegistryObject<Item> KOMODO_DRAGON_SPAWN_EGG =
            ITEMS.register("komododragon_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.KOMODO_DRAGON, 0xff0000, 0x5b7f, props()));
    public static final RegistryObject<Item> IGUANA_SPAWN_EGG =
            ITEMS.register("iguana_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.IGUANA, 0x979e7e, 0x4c7d40, props()));
    public static final RegistryObject<Item> SILVER_SKELETON_SPAWN_EGG =
            ITEMS.register("silverskeleton_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.SILVER_SKELETON, 0xff0000, 0x80ff, props()));
    public static final RegistryObject<Item> WRAITH_SPAWN_EGG =
            ITEMS.register("wraith_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.WRAITH, 0xff0000, 0x000000, props()));
    public static final RegistryObject<Item> FLAME_WRAITH_SPAWN_EGG =
            ITEMS.register("flamewraith_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.FLAME_WRAITH, 0xff0000, 0xc09e7d, props()));
    public static final RegistryObject<Item> RAT_SPAWN_EGG =
            ITEMS.register("rat_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.RAT, 0xff0000, 0x8b7b6e, props()));
    public static final RegistryObject<Item> WWOLF_SPAWN_EGG =
            ITEMS.register("wwolf_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.WWOLF, 0xff0000, 0xd1ce00, props()));
    public static final RegistryObject<Item> WEREWOLF_SPAWN_EGG =
            ITEMS.register("werewolf_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.WEREWOLF, 0xff0000, 0x7171c6, props()));
    public static final RegistryObject<Item> MOUSE_SPAWN_EGG =
            ITEMS.register("mouse_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.MOUSE, 0xe16941, 0x000000, props()));
    public static final RegistryObject<Item> KITTY_SPAWN_EGG =
            ITEMS.register("kitty_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.KITTY, 0xc09e7d, 0x50287a, props()));
    public static final RegistryObject<Item> GREEN_OGRE_SPAWN_EGG =
            ITEMS.register("greenogre_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.GREEN_OGRE, 0xff0000, 0xff7f, props()));
    public static final RegistryObject<Item> FIRE_OGRE_SPAWN_EGG =
            ITEMS.register("fireogre_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.FIRE_OGRE, 0xff0000, 0x8e3893, props()));
    public static final RegistryObject<Item> CAVE_OGRE_SPAWN_EGG =
            ITEMS.register("caveogre_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.CAVE_OGRE, 0xff0000, 0x80ff, props()));
    public static final RegistryObject<Item> SNAIL_SPAWN_EGG =
            ITEMS.register("snail_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.SNAIL, 0xff7f, 0xe16941, props()));
    public static final RegistryObject<Item> BEE_SPAWN_EGG =
            ITEMS.register("bee_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.BEE, 0xff7f, 0xeee500, props()));
    public static final RegistryObject<Item> ANT_SPAWN_EGG =
            ITEMS.register("ant_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.ANT, 0xff7f, 0xc09e7d, props()));
    public static final RegistryObject<Item> FLY_SPAWN_EGG =
            ITEMS.register("fly_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.FLY, 0xff7f, 1, props()));
    public static final RegistryObject<Item> FIREFLY_SPAWN_EGG =
            ITEMS.register("firefly_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.FIREFLY, 0xff7f, 0x8e388e, props()));
    public static final RegistryObject<Item> CRICKET_SPAWN_EGG =
            ITEMS.register("cricket_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.CRICKET, 0xff7f, 0x40ee, props()));
    public static final RegistryObject<Item> DRAGONFLY_SPAWN_EGG =
            ITEMS.register("dragonfly_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.DRAGONFLY, 0xff7f, 0xd5efff, props()));
    public static final RegistryObject<Item> BUTTERFLY_SPAWN_EGG =
            ITEMS.register("butterfly_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.BUTTERFLY, 0xff7f, 0x7171c6, props()));
    public static final RegistryObject<Item> MAGGOT_SPAWN_EGG =
            ITEMS.register("maggot_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.MAGGOT, 0xff7f, 0x8b7b6e, props()));
    public static final RegistryObject<Item> ROACH_SPAWN_EGG =
            ITEMS.register("roach_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.ROACH, 0xff7f, 0xd1ce00, props()));
    public static final RegistryObject<Item> CRAB_SPAWN_EGG =
            ITEMS.register("crab_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.CRAB, 0xff7f, 0xd1ce00, props()));
    /**
     * ZOMBIE_CRAB_SPAWN_EGG keeps its underscore in both the registry name and the map key
     * "zombie_crab", unlike the joined names above.
     */
    public static final RegistryObject<Item> ZOMBIE_CRAB_SPAWN_EGG =
            ITEMS.register("zombie_crab_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.ZOMBIE_CRAB, 0x2e3940, 0x97c284, props()));
    public static final RegistryObject<Item> FISHY_SPAWN_EGG =
            ITEMS.register("fishy_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.FISHY, 0x5672ff, 0xff7f, props()));
    public static final RegistryObject<Item> SMALL_FISH_SPAWN_EGG =
            ITEMS.register("smallfish_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.SMALL_FISH, 0x5672ff, 0xff7f, props()));
    public static final RegistryObject<Item> ANCHOVY_SPAWN_EGG =
            ITEMS.register("anchovy_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.ANCHOVY, 0x5672ff, 0xcd, props()));
    public static final RegistryObject<Item> ANGELFISH_SPAWN_EGG =
            ITEMS.register("angelfish_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.ANGELFISH, 0x5672ff, 0x7171c6, props()));
    public static final RegistryObject<Item> ANGLER_SPAWN_EGG =
            ITEMS.register("angler_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.ANGLER, 0x5672ff, 0xa, props()));
    public static final RegistryObject<Item> CLOWNFISH_SPAWN_EGG =
            ITEMS.register("clownfish_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.CLOWNFISH, 0x5672ff, 0xe16941, props()));
    public static final RegistryObject<Item> GOLDFISH_SPAWN_EGG =
            ITEMS.register("goldfish_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.GOLDFISH, 0x5672ff, 0xeee500, props()));
    public static final RegistryObject<Item> HIPPOTANG_SPAWN_EGG =
            ITEMS.register("hippotang_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.HIPPOTANG, 0x5672ff, 0x1f17b0, props()));
    public static final RegistryObject<Item> MANDERIN_SPAWN_EGG =
            ITEMS.register("manderin_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.MANDERIN, 0x5672ff, 0xc09e7d, props()));
    public static final RegistryObject<Item> PIRANHA_SPAWN_EGG =
            ITEMS.register("piranha_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.PIRANHA, 0x80ff, 0xff0000, props()));
    public static final RegistryObject<Item> MEDIUM_FISH_SPAWN_EGG =
            ITEMS.register("mediumfish_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.MEDIUM_FISH, 0x80ff, 0x40ee, props()));
    public static final RegistryObject<Item> SALMON_SPAWN_EGG =
            ITEMS.register("salmon_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.SALMON, 0x80ff, 0xc09e7d, props()));
    public static final RegistryObject<Item> COD_SPAWN_EGG =
            ITEMS.register("cod_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.COD, 0x80ff, 0x40ee, props()));
    public static final RegistryObject<Item> BASS_SPAWN_EGG =
            ITEMS.register("bass_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.BASS, 0x80ff, 0x24338a, props()));
    public static final RegistryObject<Item> DOLPHIN_SPAWN_EGG =
            ITEMS.register("dolphin_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.DOLPHIN, 0x80ff, 0xee82ee, props()));
    public static final RegistryObject<Item> SHARK_SPAWN_EGG =
            ITEMS.register("shark_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.SHARK, 0x80ff, 0x89898b, props()));
    public static final RegistryObject<Item> STINGRAY_SPAWN_EGG =
            ITEMS.register("stingray_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.STINGRAY, 0x80ff, 0x5c5ccd, props()));
    public static final RegistryObject<Item> MANTA_RAY_SPAWN_EGG =
            ITEMS.register("mantaray_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.MANTA_RAY, 0x80ff, 0x8b7b6e, props()));
    public static final RegistryObject<Item> JELLYFISH_SPAWN_EGG =
            ITEMS.register("jellyfish_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.JELLYFISH, 0x80ff, 0xe18941, props()));
    public static final RegistryObject<Item> TURKEY_SPAWN_EGG =
            ITEMS.register("turkey_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.TURKEY, 0xd5efff, 0xff0000, props()));
    public static final RegistryObject<Item> GOAT_SPAWN_EGG =
            ITEMS.register("goat_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.GOAT, 0x7171c6, 0x5c5ccd, props()));
    public static final RegistryObject<Item> WYVERN_SPAWN_EGG =
            ITEMS.register("wyvern_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.WYVERN, 0xe16941, 0xff7f, props()));
    public static final RegistryObject<Item> OSTRICH_SPAWN_EGG =
            ITEMS.register("ostrich_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.OSTRICH, 0xd5efff, 0x9314ff, props()));
    /**
     * The wild horse, horse mob, scorpion and manticore eggs use their own item classes and
     * receive no ModEntities reference here, only integer arguments and properties. The horse mob
     * class takes three such integers instead of two. All four are still put into
     * LEGACY_SPAWN_EGGS by the static block like the ForgeSpawnEggItem rows.
     */
    public static final RegistryObject<Item> WILD_HORSE_SPAWN_EGG =
            ITEMS.register("wildhorse_spawn_egg", () -> new MoCWildHorseSpawnEggItem(0xc09e7d, 0xeee500, props()));
    public static final RegistryObject<Item> HORSE_MOB_SPAWN_EGG =
            ITEMS.register("horsemob_spawn_egg", () -> new MoCHorseMobSpawnEggItem(0x0, 0xff0000, 0x8e388e, props()));
    public static final RegistryObject<Item> SCORPION_SPAWN_EGG =
            ITEMS.register("scorpion_spawn_egg", () -> new RandomScorpionSpawnEggItem(0xff0000, 0x5c5ccd, props()));
    public static final RegistryObject<Item> MANTICORE_SPAWN_EGG =
            ITEMS.register("manticore_spawn_egg", () -> new RandomManticoreSpawnEggItem(0xff0000, 0, props()));
    // Colours from their rows in ModEntities.LEGACY_MOB_DEFS.
    public static final RegistryObject<Item> HELL_RAT_SPAWN_EGG =
            ITEMS.register("hellrat_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.HELL_RAT, 0xff0000, 0xe16941, props()));
    public static final RegistryObject<Item> RAY_SPAWN_EGG =
            ITEMS.register("ray_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.RAY, 0x674f4d, 0xd4d0c8, props()));

    /**
     * Food items are plain Item instances whose only difference is the FoodProperties built here.
     * The duck, venison, rat and turkey raw and cooked pairs vary only in the two numbers passed
     * first; duck, for example, uses 2 and 0.3F raw against 6 and 0.6F cooked. The duck pair is
     * not put into LEGACY_ITEMS, while the venison, rat, turkey and crab foods are.
     */
    public static final RegistryObject<Item> DUCKRAW =
            ITEMS.register("duckraw", () -> new Item(props().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.3F).m_38757_().m_38767_())));
    public static final RegistryObject<Item> DUCKCOOKED =
            ITEMS.register("duckcooked", () -> new Item(props().m_41489_(new FoodProperties.Builder().m_38760_(6).m_38758_(0.6F).m_38757_().m_38767_())));

    public static final RegistryObject<Item> VENISONRAW =
            ITEMS.register("venisonraw", () -> new Item(props().m_41489_(new FoodProperties.Builder().m_38760_(3).m_38758_(0.3F).m_38757_().m_38767_())));
    public static final RegistryObject<Item> VENISONCOOKED =
            ITEMS.register("venisoncooked", () -> new Item(props().m_41489_(new FoodProperties.Builder().m_38760_(8).m_38758_(0.8F).m_38757_().m_38767_())));

    /**
     * The rat foods are put into LEGACY_ITEMS by the static block, so the later registerLegacyItem
     * calls for "ratraw", "ratcooked" and "ratburger" return these objects instead of registering
     * the names a second time.
     */
    public static final RegistryObject<Item> RATRAW =
            ITEMS.register("ratraw", () -> new Item(props().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.3F).m_38757_().m_38767_())));
    public static final RegistryObject<Item> RATCOOKED =
            ITEMS.register("ratcooked", () -> new Item(props().m_41489_(new FoodProperties.Builder().m_38760_(5).m_38758_(0.6F).m_38757_().m_38767_())));
    public static final RegistryObject<Item> RATBURGER =
            ITEMS.register("ratburger", () -> new Item(props().m_41489_(new FoodProperties.Builder().m_38760_(8).m_38758_(0.8F).m_38767_())));

    public static final RegistryObject<Item> TURKEYRAW =
            ITEMS.register("turkeyraw", () -> new Item(props().m_41489_(new FoodProperties.Builder().m_38760_(3).m_38758_(0.3F).m_38757_().m_38767_())));
    public static final RegistryObject<Item> TURKEYCOOKED =
            ITEMS.register("turkeycooked", () -> new Item(props().m_41489_(new FoodProperties.Builder().m_38760_(8).m_38758_(0.6F).m_38757_().m_38767_())));

    /**
     * The raw crab adds an effect through Forge's supplier overload, which builds a new
     * MobEffectInstance from the lambda instead of sharing one instance. At 20 ticks per second,
     * 600 ticks is 30 seconds. Amplifier 0 is the first level, and 0.8F gives an 80 percent chance
     * of the effect each time the crab is eaten.
     */
    public static final RegistryObject<Item> CRABRAW =
            ITEMS.register("crabraw", () -> new Item(props().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.1F).m_38757_().effect(() -> new MobEffectInstance(MobEffects.f_19612_, 600, 0), 0.8F).m_38767_())));
    public static final RegistryObject<Item> CRABCOOKED =
            ITEMS.register("crabcooked", () -> new Item(props().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.6F).m_38757_().m_38767_())));

    /**
     * Registered directly and also put into LEGACY_ITEMS, so registerLegacyItem("turkey_egg") in
     * the static block returns this object.
     */
    public static final RegistryObject<Item> TURKEY_EGG =
            ITEMS.register("turkey_egg", () -> new TurkeyEggItem(props().m_41487_(16)));

    /**
     * The stronger perfume that the ultra perfume recipe makes; it lasts as long as the regular
     * one and replaces its fragrance.
     */
    public static final RegistryObject<Item> ULTRA_PERFUME =
            ITEMS.register("ultra_perfume", () -> new PerfumeItem(props().m_41487_(16), ModMobEffects.ULTRA_FRAGRANCE, 1800));

    /**
     * Runs registerLegacyItem during field initialization, before the static block. The supplier
     * later takes the "perfume" branch, and the static block's own registerLegacyItem("perfume")
     * call finds this entry and returns it.
     */
    public static final RegistryObject<Item> PERFUME =
            registerLegacyItem("perfume");

    /**
     * Not put into LEGACY_ITEMS. It builds the same kind of amulet as the "petamuletfull" branch
     * of registerLegacyItem, with the second argument true, but under its own registry name.
     */
    public static final RegistryObject<Item> PET_AMULET_STORED =
            ITEMS.register("petamuletstored", () -> new MoCItemPetAmulet(props(), true));
    /**
     * The boolean separates the empty net from the filled one. Both fields are put into
     * LEGACY_ITEMS, so the later registerLegacyItem calls for "fishnet" and "fishnetfull" return
     * them.
     */
    public static final RegistryObject<Item> FISHNET =
            ITEMS.register("fishnet", () -> new MoCItemFishNet(props(), false));
    public static final RegistryObject<Item> FISHNETFULL =
            ITEMS.register("fishnetfull", () -> new MoCItemFishNet(props(), true));
    /**
     * Like PERFUME, goes through registerLegacyItem at field-initialization time and ends in the
     * "kittylitter" branch when Forge builds it.
     */
    public static final RegistryObject<Item> KITTY_LITTER =
            registerLegacyItem("kittylitter");

    /**
     * The int is added to the tier's own damage bonus and the float to the player's base attack
     * speed of 4.0. So -2.4F gives 1.6 attacks per second, the same speed as the shark sword and
     * the martial weapons in registerLegacyItem.
     */
    public static final RegistryObject<Item> SILVERSWORD =
            ITEMS.register("silversword", () -> new SwordItem(AncientSilverTier.INSTANCE, 4, -2.4F, props()));
    public static final RegistryObject<Item> SHARKTEETH =
            ITEMS.register("sharkteeth", () -> new Item(props()));
    /**
     * Adds one point less damage than the silver sword, on SharkTier, at the same attack speed.
     */
    public static final RegistryObject<Item> SHARKSWORD =
            ITEMS.register("sharksword", () -> new SwordItem(SharkTier.INSTANCE, 3, -2.4F, props()));
    /**
     * All four pieces share AncientSilverArmorMaterial and differ only in slot type. Each is put
     * into LEGACY_ITEMS under its registry name.
     */
    public static final RegistryObject<Item> ANCIENT_SILVER_HELMET =
            ITEMS.register("ancient_silver_helmet", () -> new ArmorItem(AncientSilverArmorMaterial.INSTANCE, ArmorItem.Type.HELMET, props()));
    public static final RegistryObject<Item> ANCIENT_SILVER_CHESTPLATE =
            ITEMS.register("ancient_silver_chestplate", () -> new ArmorItem(AncientSilverArmorMaterial.INSTANCE, ArmorItem.Type.CHESTPLATE, props()));
    public static final RegistryObject<Item> ANCIENT_SILVER_LEGGINGS =
            ITEMS.register("ancient_silver_leggings", () -> new ArmorItem(AncientSilverArmorMaterial.INSTANCE, ArmorItem.Type.LEGGINGS, props()));
    public static final RegistryObject<Item> ANCIENT_SILVER_BOOTS =
            ITEMS.register("ancient_silver_boots", () -> new ArmorItem(AncientSilverArmorMaterial.INSTANCE, ArmorItem.Type.BOOTS, props()));

    /** Registers a legacy item once by name; the item class and properties are chosen from the name. */
    private static RegistryObject<Item> registerLegacyItem(String itemName)
    {
        // A name already in the map, whether the static block put it there or an earlier call
        // added it, gets the existing object back. This is what lets the static block list names
        // such as "sharksword" or "perfume" without a second register call, which DeferredRegister
        // rejects for a taken name.
        RegistryObject<Item> existing = LEGACY_ITEMS.get(itemName);
        if (existing != null)
        {
            return existing;
        }

        // All branching happens inside the supplier, so it runs when Forge builds the items, not
        // when this method is called; only the registry name is fixed now. The tests are checked
        // top to bottom and the first match wins, so a new name must not match an earlier test by
        // accident.
        RegistryObject<Item> item = ITEMS.register(itemName, () -> {
            // Both lookups run for every name and return -1 for anything outside their tables. As
            // a result, the two checks below only fire for the kitty bed and fish bowl names.
            int kittyBedColor = kittyBedColor(itemName);
            int fishBowlType = fishBowlType(itemName);
            if (kittyBedColor >= 0)
            {
                // "kittybed" and "kittybed_orange" both reach here with colour 1, so they build
                // beds with the same colour argument under two registry names.
                return new MoCItemKittyBed(props(), kittyBedColor);
            }
            if (fishBowlType >= 0)
            {
                // Bowls get types 0 to 11 from fishBowlType: "fishbowl_3" gives 3, "fishbowl_e"
                // gives 0 and "fishbowl_w" gives 11.
                return new MoCItemFishBowl(props().m_41487_(1), fishBowlType);
            }
            if ("kittylitter".equals(itemName))
            {
                return new MoCItemLitterBox(props().m_41487_(8));
            }
            if ("perfume".equals(itemName))
            {
                return new PerfumeItem(props().m_41487_(16));
            }
            if ("haystack".equals(itemName))
            {
                return new Item(props().m_41487_(16));
            }
            // Both hammer names build the same class with epic rarity, so they differ only in
            // registry name.
            if ("builderhammer".equals(itemName) || "builderhammer2".equals(itemName))
            {
                return new BuilderHammerItem(props().m_41497_(net.minecraft.world.item.Rarity.EPIC));
            }
            if ("staffteleport".equals(itemName))
            {
                return new StaffTeleportItem(props());
            }
            // staff2 is the gold staff and staff3 the diamond one.
            if ("staff2".equals(itemName) || "staff3".equals(itemName))
            {
                // The boolean is true only for "staff3". Plain "staff" matches no branch and falls
                // through to a plain Item.
                return new MagicStaffItem(props(), "staff3".equals(itemName));
            }
            // The generic egg hatches what its MoCEgg tag names; without one, a pet scorpion.
            if ("mocegg".equals(itemName))
            {
                return new MoCEggItem(props(), "petscorpion", 1, 41);
            }
            if ("duck_egg".equals(itemName))
            {
                return new DuckEggItem(props().m_41487_(16));
            }
            if ("whip".equals(itemName))
            {
                return new MoCItemWhip(props());
            }
            if ("recordshuffle".equals(itemName))
            {
                // RecordItem takes the comparator output, a sound supplier, properties and the
                // length in ticks. Here 15 is the comparator signal, and 2400 ticks at 20 per
                // second is 120 seconds. The sound is fetched from ModSounds by name only when the
                // supplier is called.
                return new net.minecraft.world.item.RecordItem(15, () -> ModSounds.get("shuffling"), props().m_41487_(1).m_41497_(net.minecraft.world.item.Rarity.RARE), 2400);
            }
            if ("tuskswood".equals(itemName))
            {
                // Only the tier differs between the three tusk branches; MoCTuskItem takes the
                // durability from it.
                return new MoCTuskItem(net.minecraft.world.item.Tiers.WOOD, props());
            }
            if ("tusksiron".equals(itemName))
            {
                return new MoCTuskItem(net.minecraft.world.item.Tiers.IRON, props());
            }
            if ("tusksdiamond".equals(itemName))
            {
                return new MoCTuskItem(net.minecraft.world.item.Tiers.DIAMOND, props());
            }
            if ("petamulet".equals(itemName))
            {
                // The boolean separates the empty "petamulet" from the filled "petamuletfull",
                // which passes true.
                return new MoCItemPetAmulet(props(), false);
            }
            if ("petamuletfull".equals(itemName))
            {
                return new MoCItemPetAmulet(props(), true);
            }
            // The filled bone, ghost and pegasus amulets pass the name of their empty counterpart
            // as a third argument, as AMULETFAIRYFULL does with "amuletfairy". The empty forms
            // themselves match no branch and become plain Items.
            if ("amuletbonefull".equals(itemName))
            {
                return new MoCItemPetAmulet(props(), true, "amuletbone");
            }
            if ("amuletghostfull".equals(itemName))
            {
                return new MoCItemPetAmulet(props(), true, "amuletghost");
            }
            if ("amuletpegasusfull".equals(itemName))
            {
                return new MoCItemPetAmulet(props(), true, "amuletpegasus");
            }
            // The turtle foods are built here instead of as fields, so other code reaches them
            // only through LEGACY_ITEMS by the names "turtleraw", "turtlecooked" and "turtlesoup".
            if ("turtleraw".equals(itemName))
            {
                return new Item(props().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.3F).m_38757_().m_38767_()));
            }
            if ("turtlecooked".equals(itemName))
            {
                return new Item(props().m_41489_(new FoodProperties.Builder().m_38760_(5).m_38758_(0.6F).m_38757_().m_38767_()));
            }
            if ("turtlesoup".equals(itemName))
            {
                // BowlFoodItem is the vanilla food class that hands back a bowl after the soup is
                // eaten.
                return new BowlFoodItem(props().m_41487_(1).m_41489_(new FoodProperties.Builder().m_38760_(6).m_38758_(0.6F).m_38767_()));
            }
            // The four martial weapon names share one branch and get identical sword stats on the
            // iron tier, with the same -2.4F attack speed as the fixed swords.
            if ("bo".equals(itemName) || "katana".equals(itemName) || "nunchaku".equals(itemName) || "sai".equals(itemName))
            {
                return new SwordItem(net.minecraft.world.item.Tiers.IRON, 3, -2.4F, props().m_41503_(250));
            }
            // The prefixes cover the five scorpsword and the five scorpsting variants. The name
            // also picks the combat effect.
            if (itemName.startsWith("scorpsword") || itemName.startsWith("scorpsting"))
            {
                // Receives the full name, for example "scorpstingfrost". The boolean is true only
                // for the "scorpsting" names, so the sword and sting sets differ in that flag as
                // well as in name.
                return new MoCScorpionWeaponItem(itemName, itemName.startsWith("scorpsting"), props());
            }
            // Scorpion armor is tested before the generic armor rule.
            // ScorpionArmorMaterial.forItemName receives the full name, so "scorphelmetfrost"
            // becomes a HELMET on whatever material that method returns for it.
            var scorpionArmorType = scorpionArmorType(itemName);
            if (scorpionArmorType != null)
            {
                return new ArmorItem(ScorpionArmorMaterial.forItemName(itemName), scorpionArmorType, props());
            }
            // A name needs both a slot suffix and a material prefix. "furboots" ends in "boots"
            // and starts with "fur", so it becomes FUR boots. "elephantchest" has the suffix but
            // no known prefix, and "reptilehide" has the prefix but no slot suffix, so both fall
            // through to a plain Item.
            var legacyArmorType = legacyArmorType(itemName);
            var legacyArmorMaterial = legacyArmorMaterial(itemName);
            if (legacyArmorType != null && legacyArmorMaterial != null)
            {
                return new ArmorItem(legacyArmorMaterial, legacyArmorType, props());
            }
            // Every remaining name, such as "chitin", "essencefire" or "woolball", becomes a plain
            // Item with default properties.
            return new Item(props());
        });
        LEGACY_ITEMS.put(itemName, item);
        return item;
    }

    /**
     * Returns the armor slot for names that begin with one of the four scorpion prefixes, and null
     * for everything else. For example, "scorpplatenether" gives CHESTPLATE.
     */
    private static net.minecraft.world.item.ArmorItem.Type scorpionArmorType(String itemName)
    {
        if (itemName.startsWith("scorphelmet"))
        {
            return net.minecraft.world.item.ArmorItem.Type.HELMET;
        }
        if (itemName.startsWith("scorpplate"))
        {
            return net.minecraft.world.item.ArmorItem.Type.CHESTPLATE;
        }
        if (itemName.startsWith("scorplegs"))
        {
            return net.minecraft.world.item.ArmorItem.Type.LEGGINGS;
        }
        if (itemName.startsWith("scorpboots"))
        {
            return net.minecraft.world.item.ArmorItem.Type.BOOTS;
        }
        return null;
    }

    /**
     * Picks the slot by suffix. "chest" and "plate" both give CHESTPLATE, so "hidechest" and
     * "reptileplate" land in the same slot. A name such as "mammothplatform" ends in none of the
     * suffixes and gets null.
     */
    private static net.minecraft.world.item.ArmorItem.Type legacyArmorType(String itemName)
    {
        if (itemName.endsWith("helmet"))
        {
            return net.minecraft.world.item.ArmorItem.Type.HELMET;
        }
        if (itemName.endsWith("chest") || itemName.endsWith("plate"))
        {
            return net.minecraft.world.item.ArmorItem.Type.CHESTPLATE;
        }
        if (itemName.endsWith("legs"))
        {
            return net.minecraft.world.item.ArmorItem.Type.LEGGINGS;
        }
        if (itemName.endsWith("boots"))
        {
            return net.minecraft.world.item.ArmorItem.Type.BOOTS;
        }
        return null;
    }

    /**
     * Picks the material by prefix and returns null for other names. The result is used only when
     * legacyArmorType also finds a slot for the same name.
     */
    private static com.belrador.mocreatures_revival.item.MoCLegacyArmorMaterial legacyArmorMaterial(String itemName)
    {
        if (itemName.startsWith("fur"))
        {
            return com.belrador.mocreatures_revival.item.MoCLegacyArmorMaterial.FUR;
        }
        if (itemName.startsWith("hide"))
        {
            return com.belrador.mocreatures_revival.item.MoCLegacyArmorMaterial.HIDE;
        }
        if (itemName.startsWith("reptile"))
        {
            return com.belrador.mocreatures_revival.item.MoCLegacyArmorMaterial.REPTILE;
        }
        return null;
    }

    /**
     * Compares the stack against the "fishbowl_e" and "fishbowl_w" entries. Both are fetched with
     * get(), so this may only be called after Forge has built the items, and it relies on the
     * static block having registered both names.
     */
    public static boolean isEmptyOrWaterFishBowl(net.minecraft.world.item.ItemStack stack)
    {
        return stack.m_150930_(LEGACY_ITEMS.get("fishbowl_e").get()) || stack.m_150930_(LEGACY_ITEMS.get("fishbowl_w").get());
    }

    /**
     * fishBowlName maps any type outside 1 to 11 to "fishbowl_e", so 12 or -1 gives an empty bowl
     * stack. The null check adds a second fallback to the same empty bowl for a name missing from
     * LEGACY_ITEMS.
     */
    public static net.minecraft.world.item.ItemStack fishBowlStack(int type)
    {
        RegistryObject<Item> item = LEGACY_ITEMS.get(fishBowlName(type));
        return new net.minecraft.world.item.ItemStack((item != null ? item : LEGACY_ITEMS.get("fishbowl_e")).get());
    }

    /**
     * Inverse of fishBowlName for the twelve bowl names. Anything else gives -1, which
     * registerLegacyItem treats as not a fish bowl.
     */
    private static int fishBowlType(String itemName)
    {
        return switch (itemName)
        {
            case "fishbowl_e" -> 0;
            case "fishbowl_1" -> 1;
            case "fishbowl_2" -> 2;
            case "fishbowl_3" -> 3;
            case "fishbowl_4" -> 4;
            case "fishbowl_5" -> 5;
            case "fishbowl_6" -> 6;
            case "fishbowl_7" -> 7;
            case "fishbowl_8" -> 8;
            case "fishbowl_9" -> 9;
            case "fishbowl_10" -> 10;
            case "fishbowl_w" -> 11;
            default -> -1;
        };
    }

    /**
     * Type 0 has no case of its own and shares the default with every unknown type, so both give
     * "fishbowl_e".
     */
    private static String fishBowlName(int type)
    {
        return switch (type)
        {
            case 1 -> "fishbowl_1";
            case 2 -> "fishbowl_2";
            case 3 -> "fishbowl_3";
            case 4 -> "fishbowl_4";
            case 5 -> "fishbowl_5";
            case 6 -> "fishbowl_6";
            case 7 -> "fishbowl_7";
            case 8 -> "fishbowl_8";
            case 9 -> "fishbowl_9";
            case 10 -> "fishbowl_10";
            case 11 -> "fishbowl_w";
            default -> "fishbowl_e";
        };
    }

    /**
     * Colours 0 to 15 map to the coloured beds, and any other value maps to the plain "kittybed"
     * entry. Colour 1 returns "kittybed_orange", not "kittybed", even though kittyBedColor gives
     * both names 1. The get() call needs the items to be built.
     */
    public static Item getKittyBedItem(int sheetColor)
    {
        return LEGACY_ITEMS.get(kittyBedName(sheetColor)).get();
    }

    /**
     * The plain "kittybed" shares colour 1 with orange, so building either name passes the same
     * colour to MoCItemKittyBed. Every other name returns -1.
     */
    private static int kittyBedColor(String itemName)
    {
        return switch (itemName)
        {
            case "kittybed" -> 1;
            case "kittybed_white" -> 0;
            case "kittybed_orange" -> 1;
            case "kittybed_magenta" -> 2;
            case "kittybed_light_blue" -> 3;
            case "kittybed_yellow" -> 4;
            case "kittybed_lime" -> 5;
            case "kittybed_pink" -> 6;
            case "kittybed_gray" -> 7;
            case "kittybed_silver" -> 8;
            case "kittybed_cyan" -> 9;
            case "kittybed_purple" -> 10;
            case "kittybed_blue" -> 11;
            case "kittybed_brown" -> 12;
            case "kittybed_green" -> 13;
            case "kittybed_red" -> 14;
            case "kittybed_black" -> 15;
            default -> -1;
        };
    }

    /**
     * Inverse of kittyBedColor for 0 to 15. Because two names map to 1, this direction picks
     * "kittybed_orange" for 1 and uses "kittybed" only for out-of-range values such as 16 or -1.
     */
    private static String kittyBedName(int sheetColor)
    {
        return switch (sheetColor)
        {
            case 0 -> "kittybed_white";
            case 1 -> "kittybed_orange";
            case 2 -> "kittybed_magenta";
            case 3 -> "kittybed_light_blue";
            case 4 -> "kittybed_yellow";
            case 5 -> "kittybed_lime";
            case 6 -> "kittybed_pink";
            case 7 -> "kittybed_gray";
            case 8 -> "kittybed_silver";
            case 9 -> "kittybed_cyan";
            case 10 -> "kittybed_purple";
            case 11 -> "kittybed_blue";
            case 12 -> "kittybed_brown";
            case 13 -> "kittybed_green";
            case 14 -> "kittybed_red";
            case 15 -> "kittybed_black";
            default -> "kittybed";
        };
    }

    /**
     * Registers one BlockItem per entry of ModBlocks.LEGACY_BLOCKS, under the block's own name and
     * map key. block.get() sits inside the supplier, so the block is resolved only when Forge
     * builds the item, after blocks are registered.
     */
    private static void registerLegacyBlockItems()
    {
        ModBlocks.LEGACY_BLOCKS.forEach((name, block) -> {
            RegistryObject<Item> item = ITEMS.register(name, () -> new BlockItem(block.get(), props()));
            LEGACY_BLOCK_ITEMS.put(name, item);
        });
    }

    /**
     * Adds a spawn egg for each row of ModEntities.LEGACY_MOB_DEFS, named with the row's id plus
     * "_spawn_egg" and using the row's two colours. The egg's map key is the bare id.
     */
    private static void registerLegacySpawnEggs()
    {
        ModEntities.LEGACY_MOB_DEFS.forEach(def -> {
            // Rows whose id has no entry in LEGACY_MOBS are skipped, so no egg is queued without
            // an entity to spawn.
            if (!ModEntities.LEGACY_MOBS.containsKey(def.id()))
            {
                return;
            }
            // The entity is fetched from LEGACY_MOBS inside the supplier, so the lookup happens at
            // item construction, not now.
            RegistryObject<Item> item = ITEMS.register(def.id() + "_spawn_egg",
                    () -> new ForgeSpawnEggItem(ModEntities.LEGACY_MOBS.get(def.id()), def.primaryColor(), def.secondaryColor(), props()));
            LEGACY_SPAWN_EGGS.put(def.id(), item);
        });
    }

    /**
     * The empty fairy amulet is a plain Item. Both fairy amulets are put into LEGACY_ITEMS by the
     * static block.
     */
    public static final RegistryObject<Item> AMULETFAIRY =
            ITEMS.register("amuletfairy", () -> new Item(props()));
    public static final RegistryObject<Item> AMULETFAIRYFULL =
            ITEMS.register("amuletfairyfull", () -> new MoCItemPetAmulet(props(), true, "amuletfairy"));

    /**
     * The item form of rope; the rope block gets its own BlockItem further down.
     */
    public static final RegistryObject<Item> ROPE =
            ITEMS.register("rope", () -> new RopeItem(props()));
    /**
     * These block items resolve their ModBlocks fields inside the supplier, so the blocks only
     * need to exist when Forge builds the items.
     */
    public static final RegistryObject<Item> DIRT_WYVERN =
            ITEMS.register("dirt_wyvern_lair", () -> new BlockItem(ModBlocks.DIRT_WYVERN.get(), props()));
    public static final RegistryObject<Item> WYVERN_GRASS =
            ITEMS.register("wyvern_grass", () -> new BlockItem(ModBlocks.WYVERN_GRASS.get(), props()));
    public static final RegistryObject<Item> DIRT_OGRE =
            ITEMS.register("dirt_ogre_lair", () -> new BlockItem(ModBlocks.DIRT_OGRE.get(), props()));
    public static final RegistryObject<Item> OGRE_GRASS =
            ITEMS.register("ogre_grass", () -> new BlockItem(ModBlocks.OGRE_GRASS.get(), props()));
    public static final RegistryObject<Item> LEAVES_OGRE_LAIR_SOLID =
            ITEMS.register("leaves_ogre_lair_solid", () -> new BlockItem(ModBlocks.LEAVES_OGRE_LAIR_SOLID.get(), props()));
    public static final RegistryObject<Item> LEAVES_WYVERN_LAIR_SOLID =
            ITEMS.register("leaves_wyvern_lair_solid", () -> new BlockItem(ModBlocks.LEAVES_WYVERN_LAIR_SOLID.get(), props()));
    /** Block item for {@link ModBlocks#ROPE_BLOCK}, separate from the {@link #ROPE} item. */
    public static final RegistryObject<Item> ROPE_BLOCK =
            ITEMS.register("rope_block", () -> new BlockItem(ModBlocks.ROPE_BLOCK.get(), props()));
    /**
     * A plain Item under the registry name "coocked_wyvern_meat", separate from the
     * "cooked_wyvern_meat" entry that registerLegacyItem creates. It is not put into LEGACY_ITEMS.
     */
    public static final RegistryObject<Item> COOCKED_WYVERN_MEAT_COMPAT =
            ITEMS.register("coocked_wyvern_meat", () -> new Item(props()));

    /**
     * Put into LEGACY_ITEMS, so registerLegacyItem("staffportal") in the static block returns this
     * field.
     */
    public static final RegistryObject<Item> STAFFPORTAL =
            ITEMS.register("staffportal", () -> new WyvernPortalStaffItem(props()));

    /** Snake pet eggs — one item per variety. */
    public static final RegistryObject<Item> DARK_SNAKE_MOCEGG =
            ITEMS.register("dark_snake_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.SnakeMoCEggItem(props(), 1));
    /**
     * The snake eggs carry the ints 1 to 8, the same numbers getMoCEggStack uses as the snake
     * subType. For example, subType 4 maps back to GREEN_SNAKE_MOCEGG, which is built with 4.
     */
    public static final RegistryObject<Item> SPOTTED_SNAKE_MOCEGG =
            ITEMS.register("spotted_snake_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.SnakeMoCEggItem(props(), 2));
    public static final RegistryObject<Item> ORANGE_SNAKE_MOCEGG =
            ITEMS.register("orange_snake_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.SnakeMoCEggItem(props(), 3));
    public static final RegistryObject<Item> GREEN_SNAKE_MOCEGG =
            ITEMS.register("green_snake_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.SnakeMoCEggItem(props(), 4));
    public static final RegistryObject<Item> CORAL_SNAKE_MOCEGG =
            ITEMS.register("coral_snake_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.SnakeMoCEggItem(props(), 5));
    public static final RegistryObject<Item> COBRA_MOCEGG =
            ITEMS.register("cobra_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.SnakeMoCEggItem(props(), 6));
    public static final RegistryObject<Item> RATTLESNAKE_MOCEGG =
            ITEMS.register("rattlesnake_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.SnakeMoCEggItem(props(), 7));
    public static final RegistryObject<Item> PYTHON_MOCEGG =
            ITEMS.register("python_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.SnakeMoCEggItem(props(), 8));

    /**
     * The single-species eggs pass an entity name and two ints to MoCEggItem. getMoCEggStack
     * returns each of them for its entity, whatever subType it is given.
     */
    public static final RegistryObject<Item> KOMODO_MOCEGG =
            ITEMS.register("komodo_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.MoCEggItem(props(), "komododragon", 0x00, 0x21));
    public static final RegistryObject<Item> IGUANA_MOCEGG =
            ITEMS.register("iguana_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.MoCEggItem(props(), "iguana", 0x00, 0x43));
    public static final RegistryObject<Item> SHARK_MOCEGG =
            ITEMS.register("shark_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.MoCEggItem(props(), "shark", 0x00, 0x0b));
    public static final RegistryObject<Item> OSTRICH_MOCEGG =
            ITEMS.register("ostrich_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.MoCEggItem(props(), "ostrich", 0x01, 0x1f));

    /**
     * For the wyvern eggs, the first int runs 1 to 12 and matches the wyvern subType in
     * getMoCEggStack. Sand is 3 and savanna is 4 even though savanna is declared first; the switch
     * there follows the ints, not the declaration order.
     */
    public static final RegistryObject<Item> JUNGLE_WYVERN_MOCEGG =
            ITEMS.register("jungle_wyvern_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.MoCEggItem(props(), "wyvern", 0x01, 0x32));
    public static final RegistryObject<Item> SWAMP_WYVERN_MOCEGG =
            ITEMS.register("swamp_wyvern_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.MoCEggItem(props(), "wyvern", 0x02, 0x33));
    public static final RegistryObject<Item> SAVANNA_WYVERN_MOCEGG =
            ITEMS.register("savanna_wyvern_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.MoCEggItem(props(), "wyvern", 0x04, 0x34));
    public static final RegistryObject<Item> SAND_WYVERN_MOCEGG =
            ITEMS.register("sand_wyvern_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.MoCEggItem(props(), "wyvern", 0x03, 0x35));
    public static final RegistryObject<Item> MOTHER_WYVERN_MOCEGG =
            ITEMS.register("mother_wyvern_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.MoCEggItem(props(), "wyvern", 0x05, 0x36));
    public static final RegistryObject<Item> UNDEAD_WYVERN_MOCEGG =
            ITEMS.register("undead_wyvern_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.MoCEggItem(props(), "wyvern", 0x06, 0x37));
    public static final RegistryObject<Item> LIGHT_WYVERN_MOCEGG =
            ITEMS.register("light_wyvern_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.MoCEggItem(props(), "wyvern", 0x07, 0x38));
    public static final RegistryObject<Item> DARK_WYVERN_MOCEGG =
            ITEMS.register("dark_wyvern_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.MoCEggItem(props(), "wyvern", 0x08, 0x39));
    public static final RegistryObject<Item> ARCTIC_WYVERN_MOCEGG =
            ITEMS.register("arctic_wyvern_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.MoCEggItem(props(), "wyvern", 0x09, 0x3a));
    public static final RegistryObject<Item> CAVE_WYVERN_MOCEGG =
            ITEMS.register("cave_wyvern_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.MoCEggItem(props(), "wyvern", 0x0a, 0x3b));
    public static final RegistryObject<Item> MOUNTAIN_WYVERN_MOCEGG =
            ITEMS.register("mountain_wyvern_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.MoCEggItem(props(), "wyvern", 0x0b, 0x3c));
    public static final RegistryObject<Item> SEA_WYVERN_MOCEGG =
            ITEMS.register("sea_wyvern_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.MoCEggItem(props(), "wyvern", 0x0c, 0x3d));

    /**
     * The manticore eggs use "manticorepet" with first ints 1 to 5, which getMoCEggStack maps back
     * in the same order. Subtype 1, or any value outside 2 to 5, gives the fire egg.
     */
    public static final RegistryObject<Item> FIRE_MANTICORE_MOCEGG =
            ITEMS.register("fire_manticore_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.MoCEggItem(props(), "manticorepet", 0x01, 0x3e));
    public static final RegistryObject<Item> DARK_MANTICORE_MOCEGG =
            ITEMS.register("dark_manticore_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.MoCEggItem(props(), "manticorepet", 0x02, 0x3f));
    public static final RegistryObject<Item> FROST_MANTICORE_MOCEGG =
            ITEMS.register("frost_manticore_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.MoCEggItem(props(), "manticorepet", 0x03, 0x40));
    public static final RegistryObject<Item> TOXIC_MANTICORE_MOCEGG =
            ITEMS.register("toxic_manticore_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.MoCEggItem(props(), "manticorepet", 0x04, 0x41));
    public static final RegistryObject<Item> PLAIN_MANTICORE_MOCEGG =
            ITEMS.register("plain_manticore_mocegg",
                    () -> new com.belrador.mocreatures_revival.item.MoCEggItem(props(), "manticorepet", 0x05, 0x42));

    /**
     * Runs once, after every static field above it, in three steps whose order matters. The puts
     * come first, so later registerLegacyItem calls find the field-declared items and return them.
     * Then block items and table spawn eggs are added, and finally the legacy names are
     * registered.
     */
    static
    {
        // Field-declared spawn eggs, keyed by mob id, which matches the id part of each egg's
        // registry name.
        LEGACY_SPAWN_EGGS.put("duck", DUCK_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("bird", BIRD_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("boar", BOAR_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("bunny", BUNNY_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("deer", DEER_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("fox", FOX_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("raccoon", RACCOON_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("ent", ENT_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("turtle", TURTLE_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("blackbear", BLACK_BEAR_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("grizzlybear", GRIZZLY_BEAR_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("pandabear", PANDA_BEAR_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("wildpolarbear", WILD_POLAR_BEAR_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("snake", SNAKE_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("crocodile", CROCODILE_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("komododragon", KOMODO_DRAGON_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("iguana", IGUANA_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("silverskeleton", SILVER_SKELETON_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("wraith", WRAITH_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("flamewraith", FLAME_WRAITH_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("rat", RAT_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("wwolf", WWOLF_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("werewolf", WEREWOLF_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("mouse", MOUSE_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("kitty", KITTY_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("greenogre", GREEN_OGRE_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("fireogre", FIRE_OGRE_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("caveogre", CAVE_OGRE_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("snail", SNAIL_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("bee", BEE_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("ant", ANT_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("fly", FLY_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("firefly", FIREFLY_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("cricket", CRICKET_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("dragonfly", DRAGONFLY_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("butterfly", BUTTERFLY_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("maggot", MAGGOT_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("roach", ROACH_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("crab", CRAB_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("zombie_crab", ZOMBIE_CRAB_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("fishy", FISHY_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("smallfish", SMALL_FISH_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("anchovy", ANCHOVY_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("angelfish", ANGELFISH_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("angler", ANGLER_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("clownfish", CLOWNFISH_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("goldfish", GOLDFISH_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("hippotang", HIPPOTANG_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("manderin", MANDERIN_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("piranha", PIRANHA_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("mediumfish", MEDIUM_FISH_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("salmon", SALMON_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("cod", COD_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("bass", BASS_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("dolphin", DOLPHIN_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("shark", SHARK_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("stingray", STINGRAY_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("mantaray", MANTA_RAY_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("jellyfish", JELLYFISH_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("turkey", TURKEY_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("goat", GOAT_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("wyvern", WYVERN_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("ostrich", OSTRICH_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("wildhorse", WILD_HORSE_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("horsemob", HORSE_MOB_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("scorpion", SCORPION_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("manticore", MANTICORE_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("hellrat", HELL_RAT_SPAWN_EGG);
        LEGACY_SPAWN_EGGS.put("ray", RAY_SPAWN_EGG);
        // Field-declared items, keyed by their registry names. Each of these names that also
        // appears in the list below is then returned by registerLegacyItem instead of being
        // registered twice.
        LEGACY_ITEMS.put("venisonraw", VENISONRAW);
        LEGACY_ITEMS.put("venisoncooked", VENISONCOOKED);
        LEGACY_ITEMS.put("ratraw", RATRAW);
        LEGACY_ITEMS.put("ratcooked", RATCOOKED);
        LEGACY_ITEMS.put("ratburger", RATBURGER);
        LEGACY_ITEMS.put("turkeyraw", TURKEYRAW);
        LEGACY_ITEMS.put("turkeycooked", TURKEYCOOKED);
        LEGACY_ITEMS.put("crabraw", CRABRAW);
        LEGACY_ITEMS.put("crabcooked", CRABCOOKED);
        LEGACY_ITEMS.put("turkey_egg", TURKEY_EGG);
        LEGACY_ITEMS.put("staffportal", STAFFPORTAL);
        LEGACY_ITEMS.put("silversword", SILVERSWORD);
        LEGACY_ITEMS.put("sharkteeth", SHARKTEETH);
        LEGACY_ITEMS.put("sharksword", SHARKSWORD);
        LEGACY_ITEMS.put("fishnet", FISHNET);
        LEGACY_ITEMS.put("fishnetfull", FISHNETFULL);
        LEGACY_ITEMS.put("ancient_silver_helmet", ANCIENT_SILVER_HELMET);
        LEGACY_ITEMS.put("ancient_silver_chestplate", ANCIENT_SILVER_CHESTPLATE);
        LEGACY_ITEMS.put("ancient_silver_leggings", ANCIENT_SILVER_LEGGINGS);
        LEGACY_ITEMS.put("ancient_silver_boots", ANCIENT_SILVER_BOOTS);
        LEGACY_ITEMS.put("dark_snake_mocegg", DARK_SNAKE_MOCEGG);
        LEGACY_ITEMS.put("spotted_snake_mocegg", SPOTTED_SNAKE_MOCEGG);
        LEGACY_ITEMS.put("orange_snake_mocegg", ORANGE_SNAKE_MOCEGG);
        LEGACY_ITEMS.put("green_snake_mocegg", GREEN_SNAKE_MOCEGG);
        LEGACY_ITEMS.put("coral_snake_mocegg", CORAL_SNAKE_MOCEGG);
        LEGACY_ITEMS.put("cobra_mocegg", COBRA_MOCEGG);
        LEGACY_ITEMS.put("rattlesnake_mocegg", RATTLESNAKE_MOCEGG);
        LEGACY_ITEMS.put("python_mocegg", PYTHON_MOCEGG);
        LEGACY_ITEMS.put("komodo_mocegg", KOMODO_MOCEGG);
        LEGACY_ITEMS.put("iguana_mocegg", IGUANA_MOCEGG);
        LEGACY_ITEMS.put("shark_mocegg", SHARK_MOCEGG);
        LEGACY_ITEMS.put("ostrich_mocegg", OSTRICH_MOCEGG);
        LEGACY_ITEMS.put("jungle_wyvern_mocegg", JUNGLE_WYVERN_MOCEGG);
        LEGACY_ITEMS.put("swamp_wyvern_mocegg", SWAMP_WYVERN_MOCEGG);
        LEGACY_ITEMS.put("savanna_wyvern_mocegg", SAVANNA_WYVERN_MOCEGG);
        LEGACY_ITEMS.put("sand_wyvern_mocegg", SAND_WYVERN_MOCEGG);
        LEGACY_ITEMS.put("mother_wyvern_mocegg", MOTHER_WYVERN_MOCEGG);
        LEGACY_ITEMS.put("undead_wyvern_mocegg", UNDEAD_WYVERN_MOCEGG);
        LEGACY_ITEMS.put("light_wyvern_mocegg", LIGHT_WYVERN_MOCEGG);
        LEGACY_ITEMS.put("dark_wyvern_mocegg", DARK_WYVERN_MOCEGG);
        LEGACY_ITEMS.put("arctic_wyvern_mocegg", ARCTIC_WYVERN_MOCEGG);
        LEGACY_ITEMS.put("cave_wyvern_mocegg", CAVE_WYVERN_MOCEGG);
        LEGACY_ITEMS.put("mountain_wyvern_mocegg", MOUNTAIN_WYVERN_MOCEGG);
        LEGACY_ITEMS.put("sea_wyvern_mocegg", SEA_WYVERN_MOCEGG);
        LEGACY_ITEMS.put("fire_manticore_mocegg", FIRE_MANTICORE_MOCEGG);
        LEGACY_ITEMS.put("dark_manticore_mocegg", DARK_MANTICORE_MOCEGG);
        LEGACY_ITEMS.put("frost_manticore_mocegg", FROST_MANTICORE_MOCEGG);
        LEGACY_ITEMS.put("toxic_manticore_mocegg", TOXIC_MANTICORE_MOCEGG);
        LEGACY_ITEMS.put("plain_manticore_mocegg", PLAIN_MANTICORE_MOCEGG);
        LEGACY_ITEMS.put("amuletfairy", AMULETFAIRY);
        LEGACY_ITEMS.put("amuletfairyfull", AMULETFAIRYFULL);

        // Reading ModBlocks.LEGACY_BLOCKS here initializes ModBlocks first if it has not been
        // loaded yet.
        registerLegacyBlockItems();
        // Reads ModEntities.LEGACY_MOB_DEFS and LEGACY_MOBS, initializing ModEntities first if
        // needed.
        registerLegacySpawnEggs();
        // Names already in LEGACY_ITEMS, such as "fishnet", "perfume", "kittylitter", "ratraw",
        // "sharksword", "staffportal" or "turkey_egg", get the existing object back. Every other
        // name in this list is registered here and typed by the branches in registerLegacyItem.
        registerLegacyItem("amuletbone");
        registerLegacyItem("amuletbonefull");
        registerLegacyItem("amuletghost");
        registerLegacyItem("amuletghostfull");
        registerLegacyItem("amuletpegasus");
        registerLegacyItem("amuletpegasusfull");
        registerLegacyItem("armordiamond");
        registerLegacyItem("armorgold");
        registerLegacyItem("armormetal");
        registerLegacyItem("bigcatclaw");
        registerLegacyItem("bo");
        registerLegacyItem("builderhammer");
        registerLegacyItem("builderhammer2");
        registerLegacyItem("chitin");
        registerLegacyItem("chitinblack");
        registerLegacyItem("chitinfrost");
        registerLegacyItem("chitinnether");
        registerLegacyItem("chitinundead");
        registerLegacyItem("cooked_wyvern_meat");
        registerLegacyItem("creaturepedia");
        registerLegacyItem("duck_egg");
        registerLegacyItem("elephantchest");
        registerLegacyItem("elephantgarment");
        registerLegacyItem("elephantharness");
        registerLegacyItem("elephanthowdah");
        registerLegacyItem("essencedarkness");
        registerLegacyItem("essencefire");
        registerLegacyItem("essencelight");
        registerLegacyItem("essenceundead");
        registerLegacyItem("fishnet");
        registerLegacyItem("fishnetfull");
        // All twelve bowl names must be registered, because isEmptyOrWaterFishBowl and
        // fishBowlStack fetch them from LEGACY_ITEMS.
        registerLegacyItem("fishbowl_e");
        registerLegacyItem("fishbowl_1");
        registerLegacyItem("fishbowl_2");
        registerLegacyItem("fishbowl_3");
        registerLegacyItem("fishbowl_4");
        registerLegacyItem("fishbowl_5");
        registerLegacyItem("fishbowl_6");
        registerLegacyItem("fishbowl_7");
        registerLegacyItem("fishbowl_8");
        registerLegacyItem("fishbowl_9");
        registerLegacyItem("fishbowl_10");
        registerLegacyItem("fishbowl_w");
        registerLegacyItem("fur");
        registerLegacyItem("furboots");
        registerLegacyItem("furchest");
        registerLegacyItem("furhelmet");
        registerLegacyItem("furlegs");
        registerLegacyItem("fxstar");
        registerLegacyItem("fxundead");
        registerLegacyItem("fxundead2");
        registerLegacyItem("fxvanish");
        registerLegacyItem("greatness_potion");
        registerLegacyItem("haystack");
        registerLegacyItem("heartdarkness");
        registerLegacyItem("heartfire");
        registerLegacyItem("heartundead");
        registerLegacyItem("hide");
        registerLegacyItem("hideboots");
        registerLegacyItem("hidechest");
        registerLegacyItem("hidehelmet");
        registerLegacyItem("hidelegs");
        registerLegacyItem("horsearmorcrystal");
        registerLegacyItem("horsesaddle");
        registerLegacyItem("katana");
        registerLegacyItem("key");
        // The sixteen coloured beds and "kittybed" must all be registered, so that getKittyBedItem
        // finds every name kittyBedName can return.
        registerLegacyItem("kittybed");
        registerLegacyItem("kittybed_black");
        registerLegacyItem("kittybed_blue");
        registerLegacyItem("kittybed_brown");
        registerLegacyItem("kittybed_cyan");
        registerLegacyItem("kittybed_gray");
        registerLegacyItem("kittybed_green");
        registerLegacyItem("kittybed_light_blue");
        registerLegacyItem("kittybed_lime");
        registerLegacyItem("kittybed_magenta");
        registerLegacyItem("kittybed_orange");
        registerLegacyItem("kittybed_pink");
        registerLegacyItem("kittybed_purple");
        registerLegacyItem("kittybed_red");
        registerLegacyItem("kittybed_silver");
        registerLegacyItem("kittybed_white");
        registerLegacyItem("kittybed_yellow");
        registerLegacyItem("kittylitter");
        registerLegacyItem("mammothplatform");
        registerLegacyItem("medallion");
        // "mocegg" is the egg that getMoCEggStack returns for pet scorpions and for unmatched ids.
        registerLegacyItem("mocegg");
        registerLegacyItem("nethercannon");
        registerLegacyItem("nunchaku");
        registerLegacyItem("omelet");
        registerLegacyItem("ostrichcooked");
        registerLegacyItem("ostrichraw");
        registerLegacyItem("perfume");
        registerLegacyItem("petamulet");
        registerLegacyItem("petamuletfull");
        registerLegacyItem("petfood");
        registerLegacyItem("raw_wyvern_meat");
        registerLegacyItem("ratburger");
        registerLegacyItem("ratcooked");
        registerLegacyItem("ratraw");
        registerLegacyItem("recordshuffle");
        registerLegacyItem("reptileboots");
        registerLegacyItem("reptilehelmet");
        registerLegacyItem("reptilehide");
        registerLegacyItem("reptilelegs");
        registerLegacyItem("reptileplate");
        registerLegacyItem("sai");
        // The twenty scorpion armor names combine four slot prefixes with five endings.
        // registerLegacyItem picks the slot from the prefix.
        registerLegacyItem("scorpbootscave");
        registerLegacyItem("scorpbootsdirt");
        registerLegacyItem("scorpbootsfrost");
        registerLegacyItem("scorpbootsnether");
        registerLegacyItem("scorpbootsundead");
        registerLegacyItem("scorphelmetcave");
        registerLegacyItem("scorphelmetdirt");
        registerLegacyItem("scorphelmetfrost");
        registerLegacyItem("scorphelmetnether");
        registerLegacyItem("scorphelmetundead");
        registerLegacyItem("scorplegscave");
        registerLegacyItem("scorplegsdirt");
        registerLegacyItem("scorplegsfrost");
        registerLegacyItem("scorplegsnether");
        registerLegacyItem("scorplegsundead");
        registerLegacyItem("scorpplatecave");
        registerLegacyItem("scorpplatedirt");
        registerLegacyItem("scorpplatefrost");
        registerLegacyItem("scorpplatenether");
        registerLegacyItem("scorpplateundead");
        // The ten sting and sword names reach the MoCScorpionWeaponItem branch through their
        // prefixes.
        registerLegacyItem("scorpstingcave");
        registerLegacyItem("scorpstingdirt");
        registerLegacyItem("scorpstingfrost");
        registerLegacyItem("scorpstingnether");
        registerLegacyItem("scorpstingundead");
        registerLegacyItem("scorpswordcave");
        registerLegacyItem("scorpsworddirt");
        registerLegacyItem("scorpswordfrost");
        registerLegacyItem("scorpswordnether");
        registerLegacyItem("scorpswordundead");
        registerLegacyItem("scrolloffreedom");
        registerLegacyItem("scrollofowner");
        registerLegacyItem("scrollofsale");
        registerLegacyItem("sharksword");
        registerLegacyItem("sharkteeth");
        // "staff" matches no branch and becomes a plain Item; only "staff2" and "staff3" get
        // MagicStaffItem.
        registerLegacyItem("staff");
        registerLegacyItem("staff2");
        registerLegacyItem("staff3");
        registerLegacyItem("staffportal");
        registerLegacyItem("staffteleport");
        registerLegacyItem("sugarlump");
        registerLegacyItem("turkey_egg");
        registerLegacyItem("turkeycooked");
        registerLegacyItem("turkeyraw");
        registerLegacyItem("turtlecooked");
        registerLegacyItem("turtleraw");
        registerLegacyItem("turtlesoup");
        registerLegacyItem("tusksdiamond");
        registerLegacyItem("tusksiron");
        registerLegacyItem("tuskswood");
        registerLegacyItem("unicornhorn");
        registerLegacyItem("whip");
        registerLegacyItem("woolball");
    }

    /**
     * Must be called once, with the mod event bus, during setup. Calling it initializes this class
     * first, so the static block has queued every entry on ITEMS before ITEMS.register attaches it
     * to the bus.
     */
    public static void register(IEventBus bus)
    {
        ITEMS.register(bus);
    }

    /** Item-damage variants represented as separate egg items. */
    public static net.minecraft.world.item.ItemStack getMoCEggStack(net.minecraft.resources.ResourceLocation entityId, int subType)
    {
        // Compares the string m_135815_ returns for the id. For snakes, subType picks the egg
        // whose constructor int matches, and 1 or any value outside 2 to 8 gives the dark snake
        // egg.
        if ("snake".equals(entityId.m_135815_()))
        {
            Item item = switch (subType)
            {
                case 2 -> SPOTTED_SNAKE_MOCEGG.get();
                case 3 -> ORANGE_SNAKE_MOCEGG.get();
                case 4 -> GREEN_SNAKE_MOCEGG.get();
                case 5 -> CORAL_SNAKE_MOCEGG.get();
                case 6 -> COBRA_MOCEGG.get();
                case 7 -> RATTLESNAKE_MOCEGG.get();
                case 8 -> PYTHON_MOCEGG.get();
                default -> DARK_SNAKE_MOCEGG.get();
            };
            return new net.minecraft.world.item.ItemStack(item);
        }

        // Wyvern subTypes 2 to 12 pick the egg built with that number. Anything else, including 1,
        // gives the jungle egg.
        if ("wyvern".equals(entityId.m_135815_()))
        {
            Item item = switch (subType)
            {
                case 2 -> SWAMP_WYVERN_MOCEGG.get();
                case 3 -> SAND_WYVERN_MOCEGG.get();
                case 4 -> SAVANNA_WYVERN_MOCEGG.get();
                case 5 -> MOTHER_WYVERN_MOCEGG.get();
                case 6 -> UNDEAD_WYVERN_MOCEGG.get();
                case 7 -> LIGHT_WYVERN_MOCEGG.get();
                case 8 -> DARK_WYVERN_MOCEGG.get();
                case 9 -> ARCTIC_WYVERN_MOCEGG.get();
                case 10 -> CAVE_WYVERN_MOCEGG.get();
                case 11 -> MOUNTAIN_WYVERN_MOCEGG.get();
                case 12 -> SEA_WYVERN_MOCEGG.get();
                default -> JUNGLE_WYVERN_MOCEGG.get();
            };
            return new net.minecraft.world.item.ItemStack(item);
        }

        // Komodo, iguana, shark and ostrich have one egg each, so subType is ignored for them.
        if ("komododragon".equals(entityId.m_135815_()))
        {
            return new net.minecraft.world.item.ItemStack(KOMODO_MOCEGG.get());
        }
        if ("iguana".equals(entityId.m_135815_()))
        {
            return new net.minecraft.world.item.ItemStack(IGUANA_MOCEGG.get());
        }
        if ("shark".equals(entityId.m_135815_()))
        {
            return new net.minecraft.world.item.ItemStack(SHARK_MOCEGG.get());
        }
        if ("ostrich".equals(entityId.m_135815_()))
        {
            return new net.minecraft.world.item.ItemStack(OSTRICH_MOCEGG.get());
        }

        // Manticore subTypes 2 to 5 pick the egg built with that number; 1 and every other value
        // give the fire egg.
        if ("manticorepet".equals(entityId.m_135815_()))
        {
            Item item = switch (subType)
            {
                case 2 -> DARK_MANTICORE_MOCEGG.get();
                case 3 -> FROST_MANTICORE_MOCEGG.get();
                case 4 -> TOXIC_MANTICORE_MOCEGG.get();
                case 5 -> PLAIN_MANTICORE_MOCEGG.get();
                default -> FIRE_MANTICORE_MOCEGG.get();
            };
            return new net.minecraft.world.item.ItemStack(item);
        }

        // A pet scorpion and any id not matched above both get the generic "mocegg" item, looked
        // up by name in LEGACY_ITEMS, so subType is dropped for them.
        if ("petscorpion".equals(entityId.m_135815_()))
        {
            return new net.minecraft.world.item.ItemStack(LEGACY_ITEMS.get("mocegg").get());
        }

        // This lookup and the get() calls above need the items built, so the method is meant for
        // use after registration.
        return new net.minecraft.world.item.ItemStack(LEGACY_ITEMS.get("mocegg").get());
    }
}
