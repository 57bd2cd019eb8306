/*
 * Moves the player into the WYVERN_LAIR level or back out when the staff is used on a block on the
 * server. Entering stores the current dimension, position and rotation in the stack's tag, picks a
 * portal base near (0, 68, 0) in the lair, clears room and builds the portal through
 * WyvernLairWorldGen, then moves the player. Leaving works only from inside the lair, on a block
 * matching Blocks.f_50282_, and reads the stored values back. Both directions go through
 * changeDimension with a teleporter pinned to fixed coordinates. The stack takes one damage only
 * when the move returns true.
 */
package com.belrador.mocreatures_revival.item;

import com.belrador.mocreatures_revival.world.WyvernLairWorldGen;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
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

public class WyvernPortalStaffItem extends Item {
    /**
     * Compared against the player's current level in m_6225_ to choose between entering and
     * leaving.
     */
    public static final ResourceKey<Level> WYVERN_LAIR = ResourceKey.m_135785_(
            Registries.f_256858_,
            ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "wyvern_lair")
    );

    public WyvernPortalStaffItem(Properties properties) {
        super(properties.m_41487_(1).m_41503_(4));
    }

    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Use in the air always returns m_19098_, so the staff acts only through m_6225_.
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        ItemStack stack = context.m_43722_();
        // The client reports SUCCESS at once; every check, move and damage happens on the server.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        if (!(context.m_43723_() instanceof ServerPlayer player)) {
            return InteractionResult.PASS;
        }
        // Refuses with a chat message and FAIL while m_20159_ or m_20160_ holds, before the block
        // is even checked.
        if (player.m_20159_() || player.m_20160_()) {
            player.m_5661_(Component.m_237113_("No puedes usar el baston del portal mientras estas montado."), true);
            return InteractionResult.FAIL;
        }
        // Returns PASS, not FAIL, so a rejected target block neither moves the player nor damages
        // the stack.
        if (!canActivateOn(level, context.m_8083_())) {
            return InteractionResult.PASS;
        }

        ServerLevel current = player.m_284548_();
        boolean moved;
        if (current.m_46472_().equals(WYVERN_LAIR)) {
            // Inside the lair, any block other than one matching Blocks.f_50282_ is passed over
            // with no damage.
            if (!current.m_8055_(context.m_8083_()).m_60713_(Blocks.f_50282_)) {
                return InteractionResult.PASS;
            }
            moved = returnFromLair(player, stack);
        } else {
            moved = enterLair(player, stack);
        }

        // A failed move returns FAIL without damage.
        if (!moved) {
            return InteractionResult.FAIL;
        }
        stack.m_41622_(1, player, p -> p.m_21190_(context.m_43724_()));
        return InteractionResult.SUCCESS;
    }

    private boolean enterLair(ServerPlayer player, ItemStack stack) {
        // The tag is written before the lair level is looked up, so even a failed entry overwrites
        // the stored return point with the current position.
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_("portalDimension", player.m_284548_().m_46472_().m_135782_().toString());
        tag.m_128347_("portalPosX", player.m_20185_());
        tag.m_128347_("portalPosY", player.m_20186_());
        tag.m_128347_("portalPosZ", player.m_20189_());
        tag.m_128350_("portalYaw", player.m_146908_());
        tag.m_128350_("portalPitch", player.m_146909_());

        // m_129880_ returns null when the server has no level under this key; the player then gets
        // a message and no move.
        ServerLevel target = player.f_8924_.m_129880_(WYVERN_LAIR);
        if (target == null) {
            player.m_5661_(Component.m_237113_("Wyvern Lair dimension is not available."), true);
            return false;
        }

        // The search starts at (0, 68, 0). Searching, then building, then moving must stay in this
        // order, because the portal is built at the base the search returns.
        BlockPos preferred = new BlockPos(0, 68, 0);
        target.m_46745_(preferred);
        BlockPos portalBase = findLairPortalBase(target, preferred);
        target.m_46745_(portalBase);
        generateLairSpawn(target, portalBase);
        // The player lands centred on the base block, two blocks up, facing yaw 0 and pitch 0; a
        // base at (0, 70, 0) gives (0.5, 72.0, 0.5).
        return changeDimension(player, target, portalBase.m_123341_() + 0.5D, portalBase.m_123342_() + 2.0D, portalBase.m_123343_() + 0.5D, 0.0F, 0.0F);
    }

    private boolean returnFromLair(ServerPlayer player, ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        ResourceLocation dimensionId = ResourceLocation.m_135820_(tag.m_128461_("portalDimension"));
        // A null parse result falls back to Level.f_46428_, and a key with no loaded level falls
        // back to m_129783_.
        ResourceKey<Level> targetKey = dimensionId == null ? Level.f_46428_ : ResourceKey.m_135785_(Registries.f_256858_, dimensionId);
        ServerLevel target = player.f_8924_.m_129880_(targetKey);
        if (target == null) {
            target = player.f_8924_.m_129783_();
        }

        // Each coordinate falls back on its own to the target's m_220360_ position when its key is
        // missing. Y always gets +1, so a stored 64.0 returns the player at 65.0.
        double x = tag.m_128441_("portalPosX") ? tag.m_128459_("portalPosX") : target.m_220360_().m_123341_() + 0.5D;
        double y = tag.m_128441_("portalPosY") ? tag.m_128459_("portalPosY") + 1.0D : target.m_220360_().m_123342_() + 1.0D;
        double z = tag.m_128441_("portalPosZ") ? tag.m_128459_("portalPosZ") : target.m_220360_().m_123343_() + 0.5D;
        float yaw = tag.m_128457_("portalYaw");
        float pitch = tag.m_128457_("portalPitch");

        target.m_46745_(BlockPos.m_274561_(x, y, z));
        return changeDimension(player, target, x, y, z, yaw, pitch);
    }

    private boolean changeDimension(ServerPlayer player, ServerLevel target, double x, double y, double z, float yaw, float pitch) {
        // The teleporter sets the position during the move. The m_9774_ call then sends the same
        // position again, and f_19789_ is reset to 0. Any result that is not a ServerPlayer, null
        // included, counts as a failed move.
        Entity moved = player.changeDimension(target, fixedTeleporter(x, y, z, yaw, pitch));
        if (moved instanceof ServerPlayer movedPlayer) {
            movedPlayer.f_8906_.m_9774_(x, y, z, yaw, pitch);
            movedPlayer.f_19789_ = 0.0F;
            return true;
        }
        return false;
    }

    /**
     * getPortalInfo ignores defaultPortalInfo and returns the fixed point with zero velocity.
     * placeEntity calls repositionEntity(false), then forces the same point and zero motion. Its
     * yaw parameter shadows the captured yaw, so m_7678_ gets the yaw passed in together with the
     * captured pitch.
     */
    private ITeleporter fixedTeleporter(double x, double y, double z, float yaw, float pitch) {
        return new ITeleporter() {
            @Override
            public PortalInfo getPortalInfo(Entity entity, ServerLevel destWorld, Function<ServerLevel, PortalInfo> defaultPortalInfo) {
                return new PortalInfo(new Vec3(x, y, z), Vec3.f_82478_, yaw, pitch);
            }

            @Override
            public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld, float yaw, Function<Boolean, Entity> repositionEntity) {
                Entity moved = repositionEntity.apply(false);
                moved.m_7678_(x, y, z, yaw, pitch);
                moved.m_20256_(Vec3.f_82478_);
                return moved;
            }

            @Override
            public boolean playTeleportSound(ServerPlayer player, ServerLevel sourceWorld, ServerLevel destWorld) {
                // Returning false leaves the move without a teleport sound.
                return false;
            }
        };
    }

    /**
     * The room is cleared first, then the portal is built, then its inner air is cleared.
     */
    private void generateLairSpawn(ServerLevel level, BlockPos portalBase) {
        clearPortalBreathingRoom(level, portalBase);
        WyvernLairWorldGen.createOriginalPortal(level, portalBase);
        WyvernLairWorldGen.clearPortalAir(level, portalBase);
    }

    /**
     * First tries the preferred column. Then it walks square rings of radius 8 to 96 in steps of
     * 8, visiting only ring-edge points spaced 8 apart: radius 8 gives 8 points, radius 16 gives
     * 25 - 9 = 16. It returns the first surface with footing, else the first non-null surface
     * seen, else preferred itself.
     */
    private BlockPos findLairPortalBase(ServerLevel level, BlockPos preferred) {
        level.m_46745_(preferred);
        BlockPos surface = WyvernLairWorldGen.findWyvernSurface(level, preferred.m_123341_(), preferred.m_123343_());
        BlockPos firstSurface = surface;
        if (surface != null && hasPortalFooting(level, surface)) {
            return surface;
        }

        for (int radius = 8; radius <= 96; radius += 8) {
            for (int x = -radius; x <= radius; x += 8) {
                for (int z = -radius; z <= radius; z += 8) {
                    if (Math.abs(x) != radius && Math.abs(z) != radius) {
                        continue;
                    }
                    BlockPos candidate = preferred.m_7918_(x, 0, z);
                    level.m_46745_(candidate);
                    surface = WyvernLairWorldGen.findWyvernSurface(level, candidate.m_123341_(), candidate.m_123343_());
                    if (firstSurface == null && surface != null) {
                        firstSurface = surface;
                    }
                    if (surface != null && hasPortalFooting(level, surface)) {
                        return surface;
                    }
                }
            }
        }

        return firstSurface != null ? firstSurface : preferred;
    }

    private boolean hasPortalFooting(ServerLevel level, BlockPos base) {
        int supported = 0;
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                BlockPos surface = WyvernLairWorldGen.findWyvernSurface(level, base.m_123341_() + x, base.m_123343_() + z);
                // Checks 25 columns in a 5x5 square and counts those whose surface lies within 2
                // blocks of the base's height; at least 18 of the 25 must qualify.
                if (surface != null && Math.abs(surface.m_123342_() - base.m_123342_()) <= 2) {
                    supported++;
                }
            }
        }
        return supported >= 18;
    }

    private boolean canActivateOn(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        FluidState fluid = level.m_6425_(pos);
        // Water or lava in the clicked block rejects it outright, before its m_60783_ UP check is
        // considered.
        if (fluid.m_192917_(Fluids.f_76193_) || fluid.m_192917_(Fluids.f_76195_)) {
            return false;
        }
        if (state.m_60783_(level, pos, Direction.UP)) {
            return true;
        }

        BlockPos below = pos.m_7495_();
        FluidState belowFluid = level.m_6425_(below);
        // Otherwise the clicked block must pass m_247087_ or fail m_280555_, and the block below
        // must hold no water or lava and pass m_60783_ UP.
        return (state.m_247087_() || !state.m_280555_())
                && !belowFluid.m_192917_(Fluids.f_76193_)
                && !belowFluid.m_192917_(Fluids.f_76195_)
                && level.m_8055_(below).m_60783_(level, below, Direction.UP);
    }

    private void clearPortalBreathingRoom(ServerLevel level, BlockPos base) {
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                // Covers 175 positions, 1 to 7 above the base in a 5x5 square. Blocks that are not
                // m_60795_, are not bushes or mushrooms, and pass m_60783_ UP or m_280555_ become
                // Blocks.f_50016_'s default state with flag 3.
                for (int y = 1; y <= 7; y++) {
                    BlockPos pos = base.m_7918_(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    if (!state.m_60795_()
                            && !isAllowedPortalGroundDecoration(state)
                            && (state.m_60783_(level, pos, Direction.UP) || state.m_280555_())) {
                        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                    }
                }
            }
        }
    }

    private boolean isAllowedPortalGroundDecoration(BlockState state) {
        // Bush and mushroom blocks are left in place by clearPortalBreathingRoom.
        return state.m_60734_() instanceof BushBlock || state.m_60734_() instanceof MushroomBlock;
    }

}
