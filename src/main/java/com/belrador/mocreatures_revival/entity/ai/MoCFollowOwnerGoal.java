/*
 * Makes a tamed pet walk after its owner, looked up by the UUID from MoCTameablePet, while that
 * player is between minDistance and maxDistance away. If the pet is 12 or more blocks out and
 * pathing fails, it teleports to a ring of cells around the owner. The start, continue and tick
 * checks all pass through mayFollow and a shared MoCOwnerFollowWindow, so following happens only
 * in random bursts. Sitting comes from a BooleanSupplier given by the caller and is read again on
 * each check.
 */
package com.belrador.mocreatures_revival.entity.ai;

import com.belrador.mocreatures_revival.entity.MoCTameablePet;

import java.util.EnumSet;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class MoCFollowOwnerGoal extends Goal {
    private final PathfinderMob mob;
    private final MoCTameablePet pet;
    private final BooleanSupplier sitting;
    private final double speedModifier;
    private final float minDistance;
    private final float maxDistance;
    private final PathNavigation navigation;
    private Player owner;
    private int timeToRecalcPath;
    /**
     * One window per goal instance; it holds state across the start, continue and tick checks.
     */
    private final MoCOwnerFollowWindow followWindow = new MoCOwnerFollowWindow();

    public MoCFollowOwnerGoal(PathfinderMob mob, MoCTameablePet pet, double speedModifier,
                              float minDistance, float maxDistance, BooleanSupplier sitting) {
        this.mob = mob;
        this.pet = pet;
        this.speedModifier = speedModifier;
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
        this.sitting = sitting;
        this.navigation = mob.m_21573_();
        m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!mayFollow() || !followWindow.isActive(mob.f_19797_, mob.m_217043_(), true)) return false;
        UUID ownerId = pet.getMoCOwnerId();
        if (ownerId == null) return false;
        Player player = mob.m_9236_().m_46003_(ownerId);
        if (player == null || !player.m_6084_() || player.m_5833_()) return false;
        double distance = mob.m_20280_(player);
        // The bounds are squared to match m_20280_: minDistance 2 and maxDistance 10 accept values
        // from 4 to 100.
        if (distance < minDistance * minDistance || distance > maxDistance * maxDistance) return false;
        this.owner = player;
        return true;
    }

    private boolean mayFollow() {
        boolean eligible = pet.isMoCTamed() && !sitting.getAsBoolean() && !mob.m_20159_()
                && !mob.m_20160_() && !mob.m_21523_() && mob.m_5448_() == null;
        // Calling with false sets start and end back to -1, so the next eligible moment rolls a
        // fresh wait instead of resuming an old window.
        if (!eligible) followWindow.isActive(mob.f_19797_, mob.m_217043_(), false);
        return eligible;
    }

    @Override
    public boolean m_8045_() {
        // Ends when navigation reports m_26571_ or the pet comes within minDistance, even if the
        // window is still open.
        return owner != null && owner.m_6084_() && !owner.m_5833_() && mayFollow()
                && followWindow.isActive(mob.f_19797_, mob.m_217043_(), true)
                && !navigation.m_26571_()
                && mob.m_20280_(owner) > minDistance * minDistance;
    }

    @Override
    public boolean m_183429_() { return true; }

    @Override
    public void m_8056_() { this.timeToRecalcPath = 0; }

    @Override
    public void m_8041_() { this.owner = null; navigation.m_26573_(); }

    @Override
    public void m_8037_() {
        if (owner == null || !mayFollow()
                || !followWindow.isActive(mob.f_19797_, mob.m_217043_(), true)) return;
        mob.m_21563_().m_24960_(owner, 10.0F, mob.m_8132_());
        if (sitting.getAsBoolean()) return;
        // timeToRecalcPath starts at 0, so the first tick paths at once and later ticks repath
        // every 10.
        if (--timeToRecalcPath > 0) return;
        timeToRecalcPath = 10;
        // Teleporting needs all three: m_5624_ returned false, m_21523_ is false, and the squared
        // distance is at least 144.
        if (!navigation.m_5624_(owner, speedModifier) && !mob.m_21523_()
                && mob.m_20280_(owner) >= 12.0 * 12.0) tryToTeleportNearOwner();
    }

    private void tryToTeleportNearOwner() {
        // x and z start 2 below the owner's floored position, so offsets 0 to 4 cover a 5 by 5
        // square. The condition keeps only its 16 border cells and skips the inner 3 by 3. Cells
        // are scanned x first, and the first one that fits wins.
        int x = Mth.m_14107_(owner.m_20185_()) - 2;
        int z = Mth.m_14107_(owner.m_20189_()) - 2;
        int y = Mth.m_14107_(owner.m_20191_().f_82289_);
        for (int xOffset = 0; xOffset <= 4; ++xOffset)
            for (int zOffset = 0; zOffset <= 4; ++zOffset)
                if ((xOffset < 1 || zOffset < 1 || xOffset > 3 || zOffset > 3)
                        && canTeleportTo(new BlockPos(x + xOffset, y, z + zOffset))) {
                    // Adding 0.5 puts the mob at the cell centre with its current rotation;
                    // navigation is then stopped so the old path is dropped.
                    mob.m_7678_(x + xOffset + 0.5D, y, z + zOffset + 0.5D, mob.m_146908_(), mob.m_146909_());
                    navigation.m_26573_();
                    return;
                }
    }

    private boolean canTeleportTo(BlockPos pos) {
        Level level = mob.m_9236_();
        BlockPos below = pos.m_7495_();
        BlockState belowState = level.m_8055_(below);
        // Every check must pass: m_46805_ at pos, m_45756_ for the mob's box moved to the cell
        // centre, m_60783_ facing UP on the block below, and m_46859_ at pos and at the block
        // above.
        return level.m_46805_(pos) && level.m_45756_(mob, mob.m_20191_().m_82386_(
                pos.m_123341_() + 0.5D - mob.m_20185_(),
                pos.m_123342_() - mob.m_20186_(),
                pos.m_123343_() + 0.5D - mob.m_20189_())) && belowState.m_60783_(level, below,
                Direction.UP) && level.m_46859_(pos) && level.m_46859_(pos.m_7494_());
    }
}
