/*
 * Lets a player tie this mod's rope entities to a block and untie them from a mob. A main-hand
 * right-click on a block in the BlockTags.f_13039_ tag moves every rope the player holds within 24
 * blocks onto one knot entity at that position. A main-hand right-click on a mob removes every
 * rope attached to it within 24 blocks, handing back a rope for each unless the abilities flag
 * f_35937_ is set. Ropes outside the 24-block search box are not found by either handler.
 */
package com.belrador.mocreatures_revival;

import com.belrador.mocreatures_revival.entity.item.MoCEntityRope;
import com.belrador.mocreatures_revival.entity.item.MoCEntityRopeKnot;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mo_creatures_revival")
public final class MoCRopeKnotEvents {
    private MoCRopeKnotEvents() {
    }

    @SubscribeEvent
    public static void onRightClickFence(PlayerInteractEvent.RightClickBlock event) {
        // Only the main-hand event is handled, so the separate off-hand event cannot act on the
        // same click.
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        Level level = event.getLevel();
        if (!level.m_8055_(event.getPos()).m_204336_(BlockTags.f_13039_)) {
            return;
        }

        Player player = event.getEntity();
        List<MoCEntityRope> heldRopes = level.m_6443_(
            MoCEntityRope.class,
            new AABB(player.m_20183_()).m_82400_(24.0D),
            candidate -> candidate.isHeldBy(player)
        );
        // With no held ropes, the click is left alone and the block keeps its normal interaction.
        if (heldRopes.isEmpty()) {
            return;
        }

        // The client cancels with SUCCESS but changes nothing. Knots are created and ropes moved
        // only on a ServerLevel.
        if (!(level instanceof ServerLevel)) {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            return;
        }

        BlockPos fencePos = event.getPos();
        // All held ropes are attached to this one knot.
        MoCEntityRopeKnot knot = MoCEntityRopeKnot.getOrCreate(level, fencePos);
        for (MoCEntityRope rope : heldRopes) {
            rope.setHolder(knot);
        }

        level.m_5594_(null, fencePos, SoundEvents.f_12087_, SoundSource.NEUTRAL, 1.0F, 1.0F);
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }

    @SubscribeEvent
    public static void onRightClickLeashedEntity(PlayerInteractEvent.EntityInteract event) {
        if (event.getHand() != InteractionHand.MAIN_HAND || !(event.getTarget() instanceof Mob mob)) {
            return;
        }

        Level level = event.getLevel();
        // On the client this returns without cancelling, unlike the block handler.
        if (!(level instanceof ServerLevel)) {
            return;
        }

        Player player = event.getEntity();
        List<MoCEntityRope> ropes = level.m_6443_(
            MoCEntityRope.class,
            mob.m_20191_().m_82400_(24.0D),
            candidate -> candidate.isAttachedTo(mob)
        );
        if (ropes.isEmpty()) {
            return;
        }

        for (MoCEntityRope rope : ropes) {
            if (!player.m_150110_().f_35937_) {
                // One rope is given per rope entity, at the mob's coordinates, before that entity
                // is discarded.
                MoCEntityRope.giveRopeToPlayerOrDrop(player, mob.m_20185_(), mob.m_20186_(), mob.m_20189_());
            }
            rope.m_146870_();
        }

        level.m_5594_(null, mob.m_20183_(), SoundEvents.f_12033_, SoundSource.NEUTRAL, 0.8F, 1.0F);
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
    }
}
