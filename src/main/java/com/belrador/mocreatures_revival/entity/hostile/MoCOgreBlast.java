/*
 * Applies an ogre's blast in two stages, with no real vanilla detonation. perform first damages
 * and pushes nearby entities, then, if the mob griefing event allows, breaks the blocks chosen by
 * collectAffected and may set fires in the emptied cells. collectAffected traces rays outward from
 * a point one block above the ogre. emitOriginalParticles repeats that tracing on the client to
 * draw particles. Every block break and fire placement is first posted as a Forge break event in
 * the name of a fake player built from PROFILE, so handlers can cancel it.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.level.BlockEvent;

final class MoCOgreBlast {
    /**
     * A fixed profile lets FakePlayerFactory return the same fake player for each level, and that
     * player is named in every break event posted below.
     */
    private static final GameProfile PROFILE = new GameProfile(
            UUID.fromString("98df5fd3-d29e-47fb-a239-25310da80df7"), "[MoC Ogre]");

    private MoCOgreBlast() {
    }

    static void perform(MoCEntityOgre ogre, float explosionForce, boolean fire) {
        // Only a server level applies the blast; on a client nothing happens.
        if (!(ogre.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        Vec3 center = ogre.m_20182_().m_82520_(0.0, 1.0, 0.0);
        // Blocks are chosen before any entity or block is touched, so the set reflects the world
        // as it was when the blast began.
        Set<BlockPos> affected = collectAffected(ogre, explosionForce, level.f_46441_);
        float broadRange = explosionForce * 2.0F;
        // The box reaches one block past broadRange, and the distance check below trims it back to
        // a sphere.
        for (Entity entity : level.m_45933_(ogre, new AABB(center, center).m_82400_(broadRange + 1.0F))) {
            if (entity instanceof MoCEntityOgre || !entity.m_6084_() ||
                    entity instanceof Player player && (player.m_7500_() || player.m_5833_())) {
                continue;
            }
            Vec3 offset = entity.m_20182_().m_82546_(center);
            // With force 2 the range is 4, so an entity 2 blocks away gets normalized 0.5, and one
            // 5 blocks away is skipped.
            double normalized = offset.m_82553_() / broadRange;
            if (normalized > 1.0) {
                continue;
            }
            // Exposure falls linearly with distance and is scaled by the exposure factor from
            // Explosion. With force 2, at 2 blocks and full exposure, exposure is 0.5 and damage
            // is (0.25+0.5)*0.5*3*4+1 = 5.5, truncated to 5.
            double exposure = (1.0 - normalized) * Explosion.m_46064_(center, entity);
            entity.m_6469_(level.m_269111_().m_269264_(),
                    (int) ((exposure * exposure + exposure) * 0.5 * 3.0 * broadRange + 1.0));
            // A zero offset cannot be normalized, so it is skipped. Otherwise the push points
            // along the offset, with a length equal to exposure.
            if (offset.m_82556_() > 0.0) {
                entity.m_20256_(entity.m_20184_().m_82549_(offset.m_82541_().m_82490_(exposure)));
            }
            entity.f_19864_ = true;
            // Server players get their new motion sent directly, so their client applies the push.
            if (entity instanceof ServerPlayer serverPlayer) {
                serverPlayer.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(serverPlayer));
            }
        }
        // Entities are hurt regardless of this check; only block breaking and fire depend on the
        // mob griefing event.
        if (!ForgeEventFactory.getMobGriefingEvent(level, ogre)) {
            return;
        }
        FakePlayer fakePlayer = FakePlayerFactory.get(level, PROFILE);
        // This explosion is never detonated here. It only serves as the context passed to each
        // broken block's callback.
        Explosion explosion = new Explosion(level, ogre, center.f_82479_, center.f_82480_, center.f_82481_,
                explosionForce, false, Explosion.BlockInteraction.KEEP);
        // Drops are computed as if the block were mined with this enchanted tool, with the ogre as
        // the breaking entity.
        ItemStack tool = new ItemStack(Items.f_42390_);
        tool.m_41663_(Enchantments.f_44987_, 1);
        List<BlockPos> ordered = new ArrayList<>(affected);
        // The list is copied from a hash set, so this order follows hash order, not distance from
        // the center.
        for (int i = ordered.size() - 1; i >= 0; --i) {
            BlockPos pos = ordered.get(i);
            BlockState state = level.m_8055_(pos);
            // Air is skipped, and a cancelled break event leaves the block in place with no drops.
            if (state.m_60795_() || MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, fakePlayer))) {
                continue;
            }
            // Drops are gathered before removal, while the block and its block entity still exist.
            List<ItemStack> drops = Block.m_49874_(state, level, pos, level.m_7702_(pos), ogre, tool);
            if (level.m_7471_(pos, false)) {
                // Only a share of the drops survives the blast
                for (ItemStack drop : drops) {
                    // Each stack survives with chance 0.3, so about three of ten drops are placed.
                    if (level.f_46441_.m_188501_() <= 0.3F) {
                        Block.m_49840_(level, pos, drop);
                    }
                }
                state.m_60734_().m_7592_(level, pos, explosion);
            }
        }
        // Fire only goes into cells that are air now, including cells just cleared, and each such
        // cell has a 1 in 8 chance.
        if (fire) {
            for (int i = ordered.size() - 1; i >= 0; --i) {
                BlockPos pos = ordered.get(i);
                BlockState state = level.m_8055_(pos);
                if (state.m_60795_() && level.f_46441_.m_188503_(8) == 0) {
                    BlockState replacement = BaseFireBlock.m_49245_(level, pos);
                    // When the returned fire state matches this block, another block's default
                    // state is placed instead.
                    if (replacement.m_60713_(Blocks.f_50084_)) {
                        replacement = Blocks.f_50083_.m_49966_();
                    }
                    if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, fakePlayer))) {
                        level.m_46597_(pos, replacement);
                    }
                }
            }
        }
    }

    // Casts rays from the surface of a 16x16x16 cube, like a vanilla explosion, and collects soft blocks above the ogre
    static Set<BlockPos> collectAffected(MoCEntityOgre ogre, float explosionForce, RandomSource random) {
        Level level = ogre.m_9236_();
        Vec3 center = ogre.m_20182_().m_82520_(0.0, 1.0, 0.0);
        Set<BlockPos> affected = new HashSet<>();
        boolean protectPortalQuartz = MoCEntityOgre.isOgreLair(level);
        // Only cells on the cube's outer shell start a ray: 16³ minus 14³ leaves 1352 directions,
        // each spanning -1 to 1 on every axis before normalizing.
        for (int x = 0; x < 16; ++x) {
            for (int y = 0; y < 16; ++y) {
                for (int z = 0; z < 16; ++z) {
                    if (x != 0 && x != 15 && y != 0 && y != 15 && z != 0 && z != 15) {
                        continue;
                    }
                    double dx = (float)x / 15.0F * 2.0F - 1.0F;
                    double dy = (float)y / 15.0F * 2.0F - 1.0F;
                    double dz = (float)z / 15.0F * 2.0F - 1.0F;
                    Vec3 direction = new Vec3(dx, dy, dz).m_82541_().m_82490_(0.30000001192092896);
                    Vec3 ray = center;
                    // Starting power is the force times a random factor in [0.7, 1.3), and every
                    // step moves the ray 0.3 blocks.
                    float rayPower = explosionForce * (0.7F + random.m_188501_() * 0.6F);
                    // The initial value is above the 3.0 cut-off, so air crossed before the first
                    // solid block is never added. Later air cells inherit the hardness of the last
                    // solid block on the ray.
                    float blockResistance = 5.0F;
                    while (rayPower > 0.0F) {
                        BlockPos pos = BlockPos.m_274446_(ray);
                        if (!level.m_46749_(pos) || !level.m_46739_(pos)) {
                            break;
                        }
                        BlockState state = level.m_8055_(pos);
                        // In an ogre lair, the four listed block types stop the ray, which shields
                        // both them and everything behind them.
                        if (protectPortalQuartz && (state.m_60713_(Blocks.f_50333_) || state.m_60713_(Blocks.f_50283_) ||
                                state.m_60713_(Blocks.f_50282_) || state.m_60713_(Blocks.f_50284_))) {
                            break;
                        }
                        if (!state.m_60795_()) {
                            blockResistance = state.m_60800_(level, pos);
                        }
                        // A negative hardness ends the ray at that block.
                        if (blockResistance < 0.0F) {
                            break;
                        }
                        if (!state.m_60795_()) {
                            // Solid blocks drain power by their explosion resistance plus 0.3,
                            // scaled by 0.03, on top of the flat 0.225 taken every step.
                            rayPower -= (state.getExplosionResistance(level, pos, null) + 0.3F) * 0.030000001F;
                        }
                        // A cell is kept only if the ray still has power after paying for it, lies
                        // above the ogre and has hardness below 3.
                        if (rayPower > 0.0F && ray.f_82480_ > ogre.m_20186_() && blockResistance < 3.0F) {
                            affected.add(pos);
                        }
                        rayPower -= 0.22500001F;
                        ray = ray.m_82549_(direction);
                    }
                }
            }
        }
        return affected;
    }

    static void emitOriginalParticles(MoCEntityOgre ogre) {
        Level level = ogre.m_9236_();
        if (!level.f_46443_) {
            return;
        }
        float explosionForce = ogre.getDestroyForce();
        Vec3 center = ogre.m_20182_().m_82520_(0.0, 1.0, 0.0);
        // The client traces with its own random source, so these cells may differ from those the
        // server broke.
        for (BlockPos pos : collectAffected(ogre, explosionForce, level.f_46441_)) {
            for (int particle = 0; particle < 5; ++particle) {
                Vec3 sample = Vec3.m_82528_(pos)
                        .m_82520_(level.f_46441_.m_188501_(), level.f_46441_.m_188501_(), level.f_46441_.m_188501_());
                Vec3 delta = sample.m_82546_(center);
                double length = delta.m_82553_();
                // A zero-length offset cannot be normalized, so that sample is dropped.
                if (length == 0.0) {
                    continue;
                }
                // Speed falls with distance. With force 2 at length 2 it is 0.5/(1+0.1) ≈ 0.45,
                // then multiplied by a random factor in [0.3, 1.3).
                double speed = 0.5 / (length / explosionForce + 0.1) *
                        (level.f_46441_.m_188501_() * level.f_46441_.m_188501_() + 0.3F);
                Vec3 normalized = delta.m_82541_();
                // Each particle starts halfway between the sample and the center. Its velocity is
                // the outward direction scaled by speed minus 1 horizontally and speed minus 2
                // vertically.
                Vec3 particlePos = sample.m_82549_(center).m_82490_(0.5);
                level.m_7106_(ParticleTypes.f_123759_,
                        particlePos.f_82479_,
                        particlePos.f_82480_,
                        particlePos.f_82481_,
                        normalized.f_82479_ * (speed - 1.0),
                        normalized.f_82480_ * (speed - 2.0),
                        normalized.f_82481_ * (speed - 1.0));
            }
        }
    }
}
