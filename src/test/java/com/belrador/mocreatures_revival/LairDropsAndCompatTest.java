/*
 * Covers two lair features. Vines broken by a survival player in the wyvern lair must sometimes
 * drop a food item registered under another mod's id. The same vines broken in creative, or in the
 * overworld, must drop none. The second test checks the spawn rules for cave ogres and manticores.
 * It varies the lair dimension, the time of day, compat biomes swapped in with setBiome, and the
 * difficulty. Each test restores in finally what it changed.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.entity.hostile.MoCEntityManticore;
import com.belrador.mocreatures_revival.item.WyvernPortalStaffItem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class LairDropsAndCompatTest {
    /**
     * Id of the compat food the lair vines should drop.
     */
    private static final ResourceLocation VANILLA = new ResourceLocation("lotsoffoodrev", "vanilla");
    /**
     * Key of the ogre lair dimension in the mod's namespace.
     */
    private static final ResourceKey<Level> OGRE_LAIR = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(MoCreaturesRevival.MODID, "ogre_lair"));

    @Test
    void vinesBrokenInALairDropTheCompatFoodButNotElsewhereNorInCreative() {
        // Called only for its side effect of having the test server running before the registry is
        // read.
        ModTestHost.server();
        // The compat mod's food, registered as that mod would.
        Item food = ForgeRegistries.ITEMS.getValue(VANILLA);
        // Registered only when no item has that id yet, so a later run reuses the existing one.
        if (food == null) ForgeRegistries.ITEMS.register(VANILLA, food = new Item(new Item.Properties()));
        ServerPlayer player = ModTestHost.player();
        ServerLevel home = player.m_284548_();
        Vec3 was = player.m_20182_();
        float yaw = player.m_146908_(), pitch = player.m_146909_();
        // Saved so finally can restore the player's creative flag.
        boolean creative = player.m_150110_().f_35937_;
        try {
            player.m_150110_().f_35937_ = false;
            ServerLevel lair = ModTestHost.server().m_129880_(WyvernPortalStaffItem.WYVERN_LAIR);
            // Moves the player into the wyvern lair at (1020.5, 100, 20.5), near the vine spot.
            player.m_8999_(lair, 1020.5D, 100.0D, 20.5D, 0.0F, 0.0F);
            assertTrue(foodDrops(player, food, new BlockPos(1020, 102, 22)) > 0, "no food from 100 lair vines");
            player.m_150110_().f_35937_ = true;
            // The same spot in creative mode must yield no food at all.
            assertEquals(0, foodDrops(player, food, new BlockPos(1020, 102, 22)));
            player.m_150110_().f_35937_ = false;
            ServerLevel overworld = ModTestHost.server().m_129783_();
            player.m_8999_(overworld, 1020.5D, overworld.m_6924_(Heightmap.Types.MOTION_BLOCKING, 1020, 20), 20.5D, 0.0F, 0.0F);
            // The vine goes at an offset from the player's block on the overworld surface.
            assertEquals(0, foodDrops(player, food, player.m_20183_().m_6630_(3).m_122030_(2)));
        } finally {
            player.m_150110_().f_35937_ = creative;
            player.m_8999_(home, was.f_82479_, was.f_82480_, was.f_82481_, yaw, pitch);
        }
    }

    @Test
    void theLairsAndCompatBiomesDecideManticoreAndCaveOgreSpawns() {
        ServerLevel wyvernLair = ModTestHost.server().m_129880_(WyvernPortalStaffItem.WYVERN_LAIR);
        ServerLevel ogreLair = ModTestHost.server().m_129880_(OGRE_LAIR);
        // Saved day times, restored in finally.
        long wyvernTime = wyvernLair.m_8044_(), ogreTime = ogreLair.m_8044_();
        // The biome at the origin, stored so finally can set it back after setBiome swaps it.
        Holder<Biome> biome = wyvernLair.m_204166_(BlockPos.f_121853_);
        Difficulty difficulty = wyvernLair.m_46791_();
        BlockPos inWyvernLair = surface(wyvernLair, 1030, 30), inOgreLair = surface(ogreLair, 1030, 30);
        try {
            // At night, on open ground: the cave ogre spawns there only in its lair.
            wyvernLair.m_46468_(18000L);
            ogreLair.m_46468_(18000L);
            assertTrue(canSpawn(ModEntities.CAVE_OGRE.get(), ogreLair, inOgreLair));
            assertFalse(canSpawn(ModEntities.CAVE_OGRE.get(), wyvernLair, inWyvernLair));
            // By day on the ogre lair's ground, its biome lets the plain manticore spawn.
            ogreLair.m_46468_(6000L);
            assertTrue(canSpawn(ModEntities.PLAIN_MANTICORE.get(), ogreLair, inOgreLair));
            // By day in an Aurorian biome the toxic manticore ignores the light; the fire one doesn't.
            wyvernLair.m_46468_(6000L);
            wyvernLair.setBiome(biome("theaurorian", "silkberry_fields"));
            assertTrue(canSpawn(ModEntities.TOXIC_MANTICORE.get(), wyvernLair, inWyvernLair));
            assertFalse(canSpawn(ModEntities.FIRE_MANTICORE.get(), wyvernLair, inWyvernLair));
            // In a nightmare biome a manticore needs only a difficulty other than peaceful.
            wyvernLair.setDifficulty(Difficulty.PEACEFUL);
            // Checked on an entity rather than through the placement rule, so the difficulty and
            // biome rules apply at its position.
            MoCEntityManticore manticore = (MoCEntityManticore) ModEntities.FIRE_MANTICORE.get().m_20615_(wyvernLair);
            manticore.m_6034_(inWyvernLair.m_123341_() + 0.5D, inWyvernLair.m_123342_(), inWyvernLair.m_123343_() + 0.5D);
            // Still in the Aurorian biome, peaceful does not stop this manticore; after the switch
            // to the nightmare biome it does.
            assertTrue(manticore.m_5545_(wyvernLair, MobSpawnType.NATURAL));
            wyvernLair.setBiome(biome("good_nights_sleep", "nightmare_mound"));
            assertFalse(manticore.m_5545_(wyvernLair, MobSpawnType.NATURAL));
        } finally {
            wyvernLair.m_46468_(wyvernTime);
            ogreLair.m_46468_(ogreTime);
            wyvernLair.setBiome(biome);
            wyvernLair.setDifficulty(difficulty);
        }
    }

    /** Breaks a vine at pos 100 times as the player; the compat food items that drop, cleared away. */
    private static int foodDrops(ServerPlayer player, Item food, BlockPos pos) {
        ServerLevel level = player.m_284548_();
        // Vine state with one of its face properties set true.
        BlockState vine = Blocks.f_50191_.m_49966_().m_61124_(VineBlock.f_57834_, true);
        int drops = 0;
        for (int i = 0; i < 100; i++) {
            // Each round re-places the vine with flag 3, breaks it as the player, checks the block
            // is air and counts matching drops. It discards every drop within a block, so nothing
            // is counted twice.
            level.m_7731_(pos, vine, 3);
            assertTrue(player.destroyBlock(pos));
            assertTrue(level.m_8055_(pos).m_60795_());
            for (ItemEntity item : level.m_6443_(ItemEntity.class, new AABB(pos).m_82400_(1.0D), e -> true)) {
                if (item.m_32055_().m_150930_(food)) drops++;
                item.m_146870_();
            }
        }
        return drops;
    }

    private static boolean canSpawn(EntityType<?> type, ServerLevel level, BlockPos pos) {
        // A fresh random source for each check.
        return SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, pos, RandomSource.m_216327_());
    }

    private static BlockPos surface(ServerLevel level, int x, int z) {
        // Surface height that ignores leaves.
        return new BlockPos(x, level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z);
    }

    private static Holder<Biome> biome(String namespace, String path) {
        // Pairs the key with a new Biome object rather than looking one up in the level's
        // registry.
        return Holder.Reference.of(ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation(namespace, path)), new Biome());
    }
}
