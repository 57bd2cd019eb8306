/*
 * Checks the whip in both of its uses: used on the top face of a block it makes nearby tamed
 * horses sit or stand, leaves wild horses alone and makes a ridden horse sprint, and used on a
 * tamed ostrich it makes the ostrich hide. The test puts a stone block at GROUND and stands the
 * player on it, and spawn places horses in a row beside it. The cleanup after each test undoes
 * this: it dismounts the player, discards every spawned mob, empties the hand, returns the player
 * to where it started and sets GROUND back to air.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityHorse;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityOstrich;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WhipTest {
    /**
     * The stone is placed at y 63, and spawn sets mobs at y 64, so they stand level with the top
     * of that block.
     */
    private static final BlockPos GROUND = new BlockPos(1400, 63, 60);
    /**
     * Each mob made by spawn, in order; the cleanup discards all of them.
     */
    private final List<Entity> spawned = new ArrayList<>();
    /**
     * Stays null until a test records the player's position, and the cleanup only teleports back
     * when it was set.
     */
    private Vec3 playerHome;

    @AfterEach
    void cleanUp() {
        ServerPlayer player = ModTestHost.player();
        // The player dismounts before the mounts are discarded, so it is not left riding a removed
        // entity.
        player.m_8127_();
        spawned.forEach(Entity::m_146870_);
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        if (playerHome != null) player.m_6034_(playerHome.f_82479_, playerHome.f_82480_, playerHome.f_82481_);
        ModTestHost.server().m_129783_().m_46597_(GROUND, Blocks.f_50016_.m_49966_());
    }

    @Test
    void crackingTheWhipSitsTamedHorsesAndSprintsRiddenOnesAndClickingHidesAnOstrich() {
        ServerPlayer player = ModTestHost.player();
        playerHome = player.m_20182_();
        // The player is placed at the center of the block above GROUND, right on the stone.
        player.m_6034_(GROUND.m_123341_() + 0.5D, GROUND.m_123342_() + 1, GROUND.m_123343_() + 0.5D);
        ServerLevel level = ModTestHost.server().m_129783_();
        level.m_46597_(GROUND, Blocks.f_50069_.m_49966_());
        // The horses stand at x 1403, 1405 and 1407, two blocks apart, all within a few blocks of
        // the player.
        MoCEntityHorse sitter = spawn(ModEntities.WILD_HORSE, 1403);
        MoCEntityHorse wild = spawn(ModEntities.WILD_HORSE, 1405);
        MoCEntityHorse mount = spawn(ModEntities.WILD_HORSE, 1407);
        sitter.setMoCTamed(true);
        mount.setMoCTamed(true);
        player.m_20329_(mount);

        // One crack on the top face does three things at once: the tamed sitter sits, the wild
        // horse ignores it, and the ridden tamed horse starts sprinting.
        assertTrue(crack(Direction.UP).m_19077_(), "the whip did not crack on stone");
        assertTrue(sitter.getIsSittingMoC(), "cracking did not make the tamed horse sit");
        assertFalse(wild.getIsSittingMoC(), "a wild horse obeyed the whip");
        // The sprint counter must be exactly 1 after a single crack.
        assertEquals(1, mount.sprintCounter, "the ridden horse did not sprint");
        // A crack on the bottom face must not toggle the sitter, so it stays sitting.
        crack(Direction.DOWN);
        assertTrue(sitter.getIsSittingMoC(), "a crack on the bottom face still worked");
        // A second crack on the top face toggles the sitter back to standing.
        crack(Direction.UP);
        assertFalse(sitter.getIsSittingMoC(), "a second crack did not make the horse stand");

        MoCEntityOstrich ostrich = spawn(ModEntities.OSTRICH, 1420);
        ostrich.setMoCTamed(true);
        // The ostrich check puts a fresh whip in the hand and uses it on the entity, not on a
        // block.
        player.m_21008_(InteractionHand.MAIN_HAND, whip());
        player.m_36157_(ostrich, InteractionHand.MAIN_HAND);
        assertTrue(ostrich.getHiding(), "clicking the whip on a tamed ostrich did not make it hide");
    }

    private static InteractionResult crack(Direction face) {
        ServerPlayer player = ModTestHost.player();
        // Every crack gets a new whip stack, so nothing an earlier crack did to the stack carries
        // over.
        player.m_21008_(InteractionHand.MAIN_HAND, whip());
        // The hit is aimed at the center of GROUND on the given face and is not marked as inside
        // the block.
        return player.useItemOn(InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(GROUND), face, GROUND, false));
    }

    private static ItemStack whip() {
        return new ItemStack(ModItems.LEGACY_ITEMS.get("whip").get());
    }

    @SuppressWarnings("unchecked")
    private <T extends Mob> T spawn(RegistryObject<? extends EntityType<?>> type, int x) {
        ServerLevel level = ModTestHost.server().m_129783_();
        T mob = (T) type.get().m_20615_(level);
        mob.m_6034_(x + 0.5D, 64.0D, 60.5D);
        level.m_7967_(mob);
        spawned.add(mob);
        return mob;
    }
}
