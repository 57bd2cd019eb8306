/*
 * Adds extra pools to chest loot tables as they load. Selected vanilla chests and all vanilla
 * village chests get a 12% pool for the legacy empty staff and a 30% pool for rope. The
 * lotsoffoodrev sweet house chest gets the staff pool only, and only when that mod is loaded.
 */
package com.belrador.mocreatures_revival;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mo_creatures_revival")
public final class MoCStaffLootEvents {
    private static final ResourceLocation SWEET_HOUSE =
        new ResourceLocation("lotsoffoodrev", "chests/sweet_house");
    /**
     * Paths are matched only within the minecraft namespace (see includes).
     */
    private static final Set<String> CHESTS = Set.of(
        "chests/shipwreck_supply", "chests/shipwreck_map", "chests/shipwreck_treasure",
        "chests/simple_dungeon", "chests/abandoned_mineshaft", "chests/stronghold_corridor",
        "chests/stronghold_crossing", "chests/stronghold_library", "chests/nether_bridge",
        "chests/bastion_treasure", "chests/bastion_other", "chests/bastion_bridge",
        "chests/bastion_hoglin_stable");

    /**
     * Example: minecraft:chests/village/village_weaponsmith matches by prefix,
     * minecraft:chests/end_city_treasure does not, and the same path in another namespace never
     * matches.
     */
    public static boolean includes(ResourceLocation id) {
        return id.m_135827_().equals("minecraft") && (CHESTS.contains(id.m_135815_())
            || id.m_135815_().startsWith("chests/village/"));
    }

    public static boolean isSweetHouse(ResourceLocation id) {
        // Both the exact id and the loaded mod are required.
        return SWEET_HOUSE.equals(id) && ModList.get().isLoaded("lotsoffoodrev");
    }

    private MoCStaffLootEvents() { }

    @SubscribeEvent
    public static void addLoot(LootTableLoadEvent event) {
        boolean vanillaChest = includes(event.getName());
        if (!vanillaChest && !isSweetHouse(event.getName())) {
            return;
        }
        // One roll gated by a 0.12 random chance, so about 12% of these chests hold a staff. Each
        // pool is named so it stays distinct from the table's existing pools.
        event.getTable().addPool(LootPool.m_79043_()
            .name("mo_creatures_revival_empty_staff")
            .m_165133_(ConstantValue.m_165692_(1.0F))
            .m_79080_(LootItemRandomChanceCondition.m_81927_(0.12F))
            .m_79076_(LootItem.m_79579_(ModItems.LEGACY_ITEMS.get("staff").get()))
            .m_79082_());
        // Ropes only go into vanilla chests.
        if (!vanillaChest) {
            return;
        }
        // Same shape as the staff pool, but with a 0.30 chance.
        event.getTable().addPool(LootPool.m_79043_()
            .name("mo_creatures_revival_rope").m_165133_(ConstantValue.m_165692_(1.0F))
            .m_79080_(LootItemRandomChanceCondition.m_81927_(0.30F))
            .m_79076_(LootItem.m_79579_(ModItems.ROPE.get())).m_79082_());
    }
}
