/*
 * Runs wild creatures in the shared overworld through real server ticks. A wild wolf must target
 * and hurt the player, a silver skeleton must mount a manticore, and an ent must keep its health,
 * name and position through a save and load of its tag. A second test sets the block under two
 * spots and asks whether tall wyvern grass may be placed on each. Every creature made goes through
 * spawn into one list, so the finally block can discard them all and restore the player's level,
 * position, pose, health, motion and creative flag.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.entity.hostile.MoCEntityManticore;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntitySilverSkeleton;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityWWolf;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityEnt;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class NewCreaturesTest {
    @Test
    void wildWolfHuntsThePlayerSilverSkeletonMountsAManticoreAndAnEntKeepsItsState() {
        ServerLevel level = ModTestHost.server().m_129783_();
        ServerPlayer player = ModTestHost.player();
        ServerLevel home = player.m_284548_();
        Vec3 was = player.m_20182_();
        // These saved values are put back in the finally block; health needs restoring because the
        // wolf is expected to bite.
        float yaw = player.m_146908_(), pitch = player.m_146909_(), health = player.m_21223_();
        boolean creative = player.m_150110_().f_35937_;
        List<Entity> spawned = new ArrayList<>();
        try {
            // The player leaves creative for this run and gets the old value back at the end.
            player.m_150110_().f_35937_ = false;
            BlockPos wolfSpot = ground(level, 1100, 100);
            player.m_8999_(level, 1100.5D, wolfSpot.m_123342_(), 100.5D, 0.0F, 0.0F);
            // Health starts at its maximum, so the loop below can stop at the first damage.
            player.m_21153_(player.m_21233_());
            MoCEntityWWolf wolf = spawn(spawned, ModEntities.WWOLF.get(), level, wolfSpot.m_122030_(3));
            MoCEntityManticore manticore = spawn(spawned, ModEntities.MANTICORE.get(), level, ground(level, 1150, 100));
            MoCEntitySilverSkeleton skeleton = spawn(spawned, ModEntities.SILVER_SKELETON.get(), level, ground(level, 1151, 100));
            skeleton.m_21557_(true); // it stands still, so it stays near the manticore
            manticore.m_21557_(true); // and the manticore does not fly off from it
            MoCEntityEnt ent = spawn(spawned, ModEntities.ENT.get(), level, ground(level, 1180, 100));
            // Ticks at most 300 times and stops as soon as health falls below the maximum.
            for (int i = 0; i < 300 && player.m_21223_() == player.m_21233_(); i++) ModTestHost.server().m_5705_();
            assertSame(player, wolf.m_5448_());
            assertTrue(player.m_21223_() < player.m_21233_(), "the wild wolf never bit the player");
            // The wolf is removed before the long manticore wait so that it cannot keep biting.
            wolf.m_146870_();
            // A manticore takes up a nearby free skeleton as its rider now and then (1 in 200 ticks).
            for (int i = 0; i < 3000 && skeleton.m_20202_() != manticore; i++) ModTestHost.server().m_5705_();
            assertSame(manticore, skeleton.m_20202_(), "the silver skeleton never mounted the manticore");

            // Health 7 and the name Oak differ from a fresh ent's, so the reloaded copy shows they
            // came from the tag.
            ent.m_21153_(7.0F);
            ent.m_6593_(Component.m_237113_("Oak"));
            CompoundTag tag = new CompoundTag();
            // Writes the ent into the tag, which is then read into a new entity of the same type
            // that was never added to the level.
            ent.m_20240_(tag);
            MoCEntityEnt loaded = ModEntities.ENT.get().m_20615_(level);
            loaded.m_20258_(tag);
            // The original must still be alive after all the ticks above.
            assertTrue(ent.m_6084_() && ent.f_19797_ > 0);
            assertEquals(7.0F, loaded.m_21223_());
            assertEquals("Oak", loaded.m_7770_().getString());
            assertEquals(ent.m_20182_(), loaded.m_20182_());
        } finally {
            // Runs even when an assertion fails, so no test creature and no changed player state
            // leaks into other tests.
            spawned.forEach(Entity::m_146870_);
            player.m_150110_().f_35937_ = creative;
            player.m_21153_(health);
            player.m_20256_(Vec3.f_82478_);
            player.m_8999_(home, was.f_82479_, was.f_82480_, was.f_82481_, yaw, pitch);
        }
    }

    @Test
    void tallWyvernGrassGrowsOnWyvernGrassNotOnStone() {
        ServerLevel level = ModTestHost.server().m_129783_();
        BlockState tallGrass = ModBlocks.LEGACY_BLOCKS.get("tall_grass_wyvern_lair").get().m_49966_();
        // Two spots two blocks apart at height 150; only the block below each is set, so the check
        // reads the support under the spot.
        BlockPos onGrass = new BlockPos(1190, 150, 190), onStone = new BlockPos(1192, 150, 190);
        try {
            level.m_7731_(onGrass.m_7495_(), ModBlocks.WYVERN_GRASS.get().m_49966_(), 3);
            level.m_7731_(onStone.m_7495_(), Blocks.f_50069_.m_49966_(), 3);
            assertTrue(tallGrass.m_60710_(level, onGrass));
            assertFalse(tallGrass.m_60710_(level, onStone));
        } finally {
            // Both supports are reset whether or not the checks passed.
            level.m_7731_(onGrass.m_7495_(), Blocks.f_50016_.m_49966_(), 3);
            level.m_7731_(onStone.m_7495_(), Blocks.f_50016_.m_49966_(), 3);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Entity> T spawn(List<Entity> spawned, EntityType<?> type, ServerLevel level, BlockPos pos) {
        // Spawns with the NATURAL spawn type and null for the two arguments after the level, then
        // casts to the caller's type; a wrong T only fails where the caller uses the result.
        T entity = (T) type.m_20592_(level, null, null, pos, MobSpawnType.NATURAL, false, false);
        spawned.add(entity);
        return entity;
    }

    private static BlockPos ground(ServerLevel level, int x, int z) {
        // The motion-blocking heightmap height is used as y, which puts the position on the
        // surface of that column.
        return new BlockPos(x, level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z), z);
    }
}
