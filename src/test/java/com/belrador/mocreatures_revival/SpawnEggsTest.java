/*
 * Checks the mod's spawn eggs and its creative tab. The first test places each of five eggs,
 * looked up by registry name, on the ground at its own column and asserts that the use succeeds,
 * the one-item stack is emptied, and exactly one entity of the expected class stands at that spot.
 * The second builds the tab's display list and asserts that no item appears twice and that each
 * expected item is present.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.entity.hostile.MoCEntityHorseMob;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityManticore;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityScorpion;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityHorse;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityIguana;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class SpawnEggsTest {
    @Test
    void eachEggPlacedOnTheGroundBringsOneCreatureOfItsKindAndIsUsedUp() {
        ServerLevel level = ModTestHost.server().m_129783_();
        ServerPlayer player = ModTestHost.player();
        ItemStack held = player.m_21205_();
        Map<String, Class<? extends Entity>> eggs = Map.of(
                "iguana_spawn_egg", MoCEntityIguana.class,
                "wildhorse_spawn_egg", MoCEntityHorse.class,
                "horsemob_spawn_egg", MoCEntityHorseMob.class,
                "scorpion_spawn_egg", MoCEntityScorpion.class,
                "manticore_spawn_egg", MoCEntityManticore.class);
        // Cleanup box around all the egg spots: x 2000 to 2060, z 0 to 20, between y -64 and -50.
        AABB area = new AABB(2000, -64, 0, 2060, -50, 20);
        // Map.of has no fixed iteration order, so spots are handed out by this counter: 2005,
        // 2015, and on up to 2045 for the five eggs.
        int x = 2005;
        try {
            for (Map.Entry<String, Class<? extends Entity>> egg : eggs.entrySet()) {
                ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(MoCreaturesRevival.MODID, egg.getKey())));
                player.m_21008_(InteractionHand.MAIN_HAND, stack);
                // MOTION_BLOCKING height is the first free y above the column, so one lower is the
                // top solid block, whose up face is clicked.
                BlockPos ground = new BlockPos(x, level.m_6924_(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING, x, 10) - 1, 10);
                assertTrue(player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(ground), Direction.UP, ground, false)).m_19077_(), egg.getKey());
                assertTrue(stack.m_41619_(), egg.getKey() + " was not used up");
                // A box three blocks wide in x and z and three tall from the ground, e.g. x 2004
                // to 2007 and z 9 to 12 for the first egg, so a creature standing near the clicked
                // centre is counted.
                AABB spot = new AABB(x - 1, ground.m_123342_(), 9, x + 2, ground.m_123342_() + 3, 12);
                assertEquals(1, level.m_45976_(egg.getValue(), spot).size(), egg.getKey() + " placed no single " + egg.getValue().getSimpleName());
                x += 10;
            }
        } finally {
            level.m_45976_(Entity.class, area).forEach(Entity::m_146870_);
            player.m_21008_(InteractionHand.MAIN_HAND, held);
        }
    }

    @Test
    void theCreativeTabHoldsEveryShownItemOfTheModOnce() {
        // The host is obtained first, its result unused, before the tab and registries are read.
        ModTestHost.server();
        CreativeModeTab tab = ModCreativeTabs.MO_TAB.get();
        // Builds the tab's display items, which the next lines read.
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(false));
        List<Item> shown = new ArrayList<>();
        tab.m_261235_().forEach(stack -> shown.add(stack.m_41720_()));
        Set<Item> once = new HashSet<>();
        List<String> twice = new ArrayList<>();
        // HashSet.add returns false on a repeat, so each repeat is recorded: an item shown three
        // times is listed twice.
        for (Item item : shown) if (!once.add(item)) twice.add(String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
        assertEquals(List.of(), twice, "items shown more than once");
        // Every spawn egg and every legacy item, block item and the native entries (the fx items aside) are shown.
        List<String> missing = new ArrayList<>();
        // Expected entries: four named items, every legacy block item, every legacy item whose
        // name does not start with "fx", and every registered item whose path ends in
        // "_spawn_egg".
        List<Item> expected = new ArrayList<>(List.of(ModItems.AMULETFAIRY.get(), ModItems.ROPE.get(), ModItems.DIRT_WYVERN.get(), ModItems.OGRE_GRASS.get()));
        ModItems.LEGACY_BLOCK_ITEMS.values().forEach(item -> expected.add(item.get()));
        ModItems.LEGACY_ITEMS.forEach((name, item) -> { if (!name.startsWith("fx")) expected.add(item.get()); });
        for (Item item : ForgeRegistries.ITEMS.getValues()) if (ForgeRegistries.ITEMS.getKey(item).m_135815_().endsWith("_spawn_egg")) expected.add(item);
        // Each expected item not shown is reported by registry name, so one failure lists
        // everything that is missing.
        for (Item item : expected) if (!once.contains(item)) missing.add(String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
        assertEquals(List.of(), missing, "registered items missing from the tab");
    }
}
