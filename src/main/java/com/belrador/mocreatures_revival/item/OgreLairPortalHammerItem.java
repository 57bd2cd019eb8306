/*
 * Lets a player move between the ogre lair dimension and the spot they left from by using this
 * item on a suitable block. The item's block-use handler turns away client calls, mounted players
 * and unsuitable clicked blocks, then either enters the lair or returns from it when the player is
 * already inside. Entering loads chunks around (0, 68, 0), searches outward for ground with enough
 * footing, builds the portal there and teleports through a fixed-position teleporter. The return
 * anchor from MoCLairReturn is stored on the stack only after a transfer succeeds, and each
 * successful trip costs one of the eight durability points.
 */
package com.belrador.mocreatures_revival.item;

import com.belrador.mocreatures_revival.world.MoCLairReturn;
import com.belrador.mocreatures_revival.world.OgreLairWorldGen;

import java.util.List;
import java.util.function.Function;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.MushroomBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;

import org.jetbrains.annotations.Nullable;

public class OgreLairPortalHammerItem extends Item {
    /**
     * Key for the lair dimension in the dimension registry; comparing it with the player's current
     * level decides between entering and returning.
     */
    public static final ResourceKey<Level> OGRE_LAIR = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("mo_creatures_revival", "ogre_lair")
    );

    public OgreLairPortalHammerItem(Properties properties) {
        // One item per stack with eight uses, so a hammer lasts eight successful trips.
        super(properties.m_41487_(1).m_41503_(8));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag advanced) {
        super.m_7373_(stack, level, tooltip, advanced);
        // Added after the default tooltip lines and shown in yellow.
        tooltip.add(Component.m_237115_("tooltip.mo_creatures_revival.ogre_lair_portal_hammer.wip").m_130940_(ChatFormatting.YELLOW));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Using the item in the air passes, so only clicking a block can teleport.
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        ItemStack stack = context.m_43722_();

        // On the client this returns SUCCESS at once so the hand swings; the checks and the
        // teleport run only on the server.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }

        if (!(context.m_43723_() instanceof ServerPlayer player)) {
            return InteractionResult.PASS;
        }

        // A player who is riding or being ridden cannot travel; the true flag shows the message
        // above the hotbar, and nothing is consumed.
        if (player.m_20159_() || player.m_20160_()) {
            player.m_5661_(Component.m_237115_("msg.mo_creatures_revival.ogre_portal_mounted"), true);
            return InteractionResult.FAIL;
        }

        // PASS lets normal block interaction go ahead when the clicked block is not usable as a
        // floor.
        if (!canActivateOn(level, context.m_8083_())) {
            return InteractionResult.PASS;
        }

        ServerLevel currentLevel = player.m_284548_();
        boolean success;
        if (currentLevel.m_46472_().equals(OGRE_LAIR)) {
            // Inside the lair, only one block type starts the return trip; clicking any other
            // block passes.
            if (!currentLevel.m_8055_(context.m_8083_()).m_60713_(Blocks.f_50282_)) {
                return InteractionResult.PASS;
            }
            success = this.returnFromLair(player, stack);
        } else {
            success = this.enterLair(player, stack);
        }

        if (!success) {
            return InteractionResult.FAIL;
        }

        // Durability drops only after a transfer has worked; if the stack breaks, the break event
        // is broadcast for the hand that was used.
        stack.m_41622_(1, player, brokenPlayer -> {
            brokenPlayer.m_21190_(context.m_43724_());
        });
        return InteractionResult.SUCCESS;
    }

    private boolean enterLair(ServerPlayer player, ItemStack stack) {
        // The anchor is taken before teleporting, so it reflects where the player stands in the
        // origin dimension.
        MoCLairReturn.Anchor anchor = MoCLairReturn.forEntry(player, stack);
        ServerLevel ogreLair = player.f_8924_.m_129880_(OGRE_LAIR);
        // If the server has no lair level, the entry fails without using durability.
        if (ogreLair == null) {
            player.m_5661_(Component.m_237115_("msg.mo_creatures_revival.ogre_lair_unavailable"), true);
            return false;
        }

        // Fixed search centre, loaded first so findOgreSurface can read its blocks.
        BlockPos anchorPos = new BlockPos(0, 68, 0);
        ogreLair.m_46745_(anchorPos);
        BlockPos spawnPos = this.findLairPortalBase(ogreLair, anchorPos);
        // The chosen base can lie up to 96 blocks from the centre, in another chunk, so that chunk
        // is loaded before anything is built there.
        ogreLair.m_46745_(spawnPos);
        this.generateLairSpawn(ogreLair, spawnPos);

        // The player lands two blocks above the base, centred on the block, facing yaw 0 and pitch
        // 0.
        boolean transferred = this.changeDimension(
                player,
                ogreLair,
                spawnPos.m_123341_() + 0.5D,
                spawnPos.m_123342_() + 2.0D,
                spawnPos.m_123343_() + 0.5D,
                0.0F,
                0.0F
        );
        if (transferred) {
            MoCLairReturn.remember(player, stack, "ogrePortal", anchor);
        }
        return transferred;
    }

    private boolean returnFromLair(ServerPlayer player, ItemStack stack) {
        // Supplies the dimension, position and facing that the return trip uses.
        MoCLairReturn.Anchor anchor = MoCLairReturn.forReturn(player, stack);
        ServerLevel target = player.f_8924_.m_129880_(anchor.dimension());

        double exitX = anchor.x();
        // One block above the stored anchor height.
        double exitY = anchor.y() + 1.0D;
        double exitZ = anchor.z();
        target.m_46745_(BlockPos.m_274561_(exitX, exitY, exitZ));

        boolean transferred = this.changeDimension(
                player,
                target,
                exitX,
                exitY,
                exitZ,
                anchor.yaw(),
                anchor.pitch()
        );
        if (transferred) {
            MoCLairReturn.remember(player, stack, "ogrePortal", anchor);
        }
        return transferred;
    }

    private boolean changeDimension(ServerPlayer player, ServerLevel destination, double x, double y, double z, float yRot, float xRot) {
        // The transfer can hand back a different entity; success means only that a ServerPlayer
        // came back.
        Entity changed = player.changeDimension(destination, this.fixedTeleporter(x, y, z, yRot, xRot));
        if (changed instanceof ServerPlayer changedPlayer) {
            // Sends the exact position to the client again and resets fall distance, so the drop
            // after arrival causes no fall damage.
            changedPlayer.f_8906_.m_9774_(x, y, z, yRot, xRot);
            changedPlayer.f_19789_ = 0.0F;
            return true;
        }
        return false;
    }

    private ITeleporter fixedTeleporter(double x, double y, double z, float yRot, float xRot) {
        return new ITeleporter() {
            @Override
            public PortalInfo getPortalInfo(Entity entity, ServerLevel destWorld, Function<ServerLevel, PortalInfo> defaultPortalInfo) {
                // Skips any portal search and always uses the given coordinates with zero
                // velocity.
                return new PortalInfo(new Vec3(x, y, z), Vec3.f_82478_, yRot, xRot);
            }

            @Override
            public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld, float yaw, Function<Boolean, Entity> repositionEntity) {
                // Passing false asks the reposition step not to look for a portal; the position is
                // then set explicitly, using the yaw supplied by the caller and the captured
                // pitch.
                Entity placed = repositionEntity.apply(false);
                placed.m_7678_(x, y, z, yaw, xRot);
                placed.m_20256_(Vec3.f_82478_);
                return placed;
            }

            @Override
            public boolean playTeleportSound(ServerPlayer player, ServerLevel sourceWorld, ServerLevel destWorld) {
                // Arrival is silent.
                return false;
            }
        };
    }

    private void generateLairSpawn(ServerLevel level, BlockPos spawnPos) {
        // Clearing must run before the portal is built, or the new portal blocks could be removed;
        // clearPortalAir then runs after it.
        this.clearPortalBreathingRoom(level, spawnPos);
        OgreLairWorldGen.createOriginalPortal(level, spawnPos);
        OgreLairWorldGen.clearPortalAir(level, spawnPos);
    }

    private BlockPos findLairPortalBase(ServerLevel level, BlockPos anchor) {
        level.m_46745_(anchor);

        // The centre column is kept as a fallback even if it lacks footing.
        BlockPos firstFound = OgreLairWorldGen.findOgreSurface(level, anchor.m_123341_(), anchor.m_123343_());
        BlockPos directSurface = firstFound;
        if (directSurface != null && this.hasPortalFooting(level, directSurface)) {
            return directSurface;
        }

        // Checks square rings with radius 8 to 96, in steps of 8.
        for (int radius = 8; radius <= 96; radius += 8) {
            for (int dx = -radius; dx <= radius; dx += 8) {
                for (int dz = -radius; dz <= radius; dz += 8) {
                    // Only points on the edge of a ring are probed; inner points were covered by
                    // smaller rings. For example, radius 8 probes eight points, from (-8, -8) to
                    // (8, 8), skipping (0, 0).
                    if (Math.abs(dx) != radius && Math.abs(dz) != radius) {
                        continue;
                    }

                    BlockPos probe = anchor.m_7918_(dx, 0, dz);
                    level.m_46745_(probe);
                    BlockPos surface = OgreLairWorldGen.findOgreSurface(level, probe.m_123341_(), probe.m_123343_());
                    if (firstFound == null && surface != null) {
                        firstFound = surface;
                    }
                    if (surface != null && this.hasPortalFooting(level, surface)) {
                        return surface;
                    }
                }
            }
        }

        // If nothing has footing, the first surface found is used; if there is no surface at all,
        // the anchor is used.
        return firstFound != null ? firstFound : anchor;
    }

    /**
     * Probes a 5x5 grid of 25 columns around the base.
     */
    private boolean hasPortalFooting(ServerLevel level, BlockPos base) {
        int solidCount = 0;
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                BlockPos surface = OgreLairWorldGen.findOgreSurface(level, base.m_123341_() + dx, base.m_123343_() + dz);
                // A column counts when its surface is within 2 blocks of the base height. With a
                // base at y 70, a surface at 68 counts and one at 73 does not.
                if (surface != null && Math.abs(surface.m_123342_() - base.m_123342_()) <= 2) {
                    solidCount++;
                }
            }
        }
        // At least 18 of the 25 columns must count.
        return solidCount >= 18;
    }

    private boolean canActivateOn(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        FluidState fluid = level.m_6425_(pos);
        // A click on water or lava is always refused.
        if (fluid.m_192917_(Fluids.f_76193_) || fluid.m_192917_(Fluids.f_76195_)) {
            return false;
        }
        // A block with a sturdy top face is accepted directly.
        if (state.m_60783_(level, pos, Direction.UP)) {
            return true;
        }

        BlockPos below = pos.m_7495_();
        FluidState belowFluid = level.m_6425_(below);
        // Otherwise the clicked block must be replaceable or non-solid, such as a plant, and sit
        // on a sturdy block that holds no water or lava.
        return (state.m_247087_() || !state.m_280555_())
                && !belowFluid.m_192917_(Fluids.f_76193_)
                && !belowFluid.m_192917_(Fluids.f_76195_)
                && level.m_8055_(below).m_60783_(level, below, Direction.UP);
    }

    private void clearPortalBreathingRoom(ServerLevel level, BlockPos base) {
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // Clears the 5x5 footprint from one to seven blocks above the base.
                for (int dy = 1; dy <= 7; dy++) {
                    BlockPos clearPos = base.m_7918_(dx, dy, dz);
                    BlockState state = level.m_8055_(clearPos);
                    // Air and bush or mushroom plants stay; only blocks with a sturdy top or solid
                    // blocks are replaced with air, and flag 3 updates neighbours and clients.
                    if (state.m_60795_() || this.isAllowedPortalGroundDecoration(state)) {
                        continue;
                    }
                    if (state.m_60783_(level, clearPos, Direction.UP) || state.m_280555_()) {
                        level.m_7731_(clearPos, Blocks.f_50016_.m_49966_(), 3);
                    }
                }
            }
        }
    }

    private boolean isAllowedPortalGroundDecoration(BlockState state) {
        return state.m_60734_() instanceof BushBlock || state.m_60734_() instanceof MushroomBlock;
    }

}
