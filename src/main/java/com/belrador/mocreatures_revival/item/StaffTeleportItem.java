/*
 * Moves the using player along their view direction, on the server, to the last sampled point
 * before the first sample whose block fails m_60795_, then plays a sound and particles and takes
 * one point off the stack. m_7203_ bails out early when m_20159_ or m_21255_ holds, and calls
 * teleportToLookedBlock only for a ServerPlayer on the server side. The three projected* helpers
 * share the same pitch and yaw math, so the sampled point and the landing point lie on one ray.
 */
package com.belrador.mocreatures_revival.item;

import com.belrador.mocreatures_revival.ModParticles;
import com.belrador.mocreatures_revival.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class StaffTeleportItem extends Item {
    /**
     * MIN_RANGE is both the first sampled distance and the distance at which a blocked sample
     * aborts the use. MAX_RANGE is the exclusive loop bound and also the value passed to m_41503_.
     */
    private static final int MIN_RANGE = 4;
    private static final int MAX_RANGE = 128;
    private static final int DEFAULT_PARTICLE_DENSITY = 3;
    private static final int PARTICLES_PER_DENSITY = 50;

    public StaffTeleportItem(Properties properties) {
        super(properties.m_41487_(1).m_41503_(MAX_RANGE));
    }

    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BLOCK;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 200;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Runs on both sides before any server work, so neither side teleports while m_20159_ or
        // m_21255_ holds.
        if (player.m_20159_() || player.m_21255_()) {
            return InteractionResultHolder.m_19098_(stack);
        }
        // On the client f_46443_ is true, so only the server tries the teleport, and only a
        // successful one returns m_19090_.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer && teleportToLookedBlock(serverPlayer, stack, hand)) {
            return InteractionResultHolder.m_19090_(stack);
        }
        // Reached on the client and after a failed server attempt; level.f_46443_ is passed as the
        // flag, so the result differs by side.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    private boolean teleportToLookedBlock(ServerPlayer player, ItemStack stack, InteractionHand hand) {
        ServerLevel level = player.m_284548_();
        // The ray starts at eye height but at the player's feet X and Z.
        double eyeY = player.m_20186_() + (double) player.m_20192_();
        double startX = player.m_20185_();
        double startZ = player.m_20189_();
        float pitch = player.m_146909_();
        float yaw = player.m_146908_();

        // Samples one point per block of distance, from 4 up to 127. Nothing within 4 blocks can
        // stop the ray. If all 124 samples pass m_60795_, or the first fails it, the staff does
        // nothing and takes no damage.
        for (int distance = MIN_RANGE; distance < MAX_RANGE; ++distance) {
            // Each sample is computed afresh from the start point rather than stepped from the
            // last one, so rounding does not build up over 124 steps.
            double candidateY = projectedY(eyeY, pitch, distance);
            double candidateX = projectedX(startX, yaw, pitch, distance);
            double candidateZ = projectedZ(startZ, yaw, pitch, distance);
            // Flooring each coordinate picks the block that contains the sample point.
            BlockPos hitPos = BlockPos.m_274561_(Mth.m_14107_(candidateX), Mth.m_14107_(candidateY), Mth.m_14107_(candidateZ));
            if (level.m_8055_(hitPos).m_60795_()) {
                continue;
            }
            if (distance == MIN_RANGE) {
                return false;
            }

            // Lands on the previous sample, at distance - 1 (so at least 4), which passed the
            // check.
            double targetY = projectedY(eyeY, pitch, distance - 1);
            double targetX = projectedX(startX, yaw, pitch, distance - 1);
            double targetZ = projectedZ(startZ, yaw, pitch, distance - 1);
            // Passes the player's own yaw and pitch, so the view direction is kept across the
            // jump.
            player.f_8906_.m_9774_(targetX, targetY, targetZ, yaw, pitch);
            playAppearEffects(level, player, targetX, targetY, targetZ);
            if (!player.m_150110_().f_35937_) {
                // The lambda is handed the same hand, so m_21190_ acts on the hand that held this
                // stack.
                stack.m_41622_(1, player, p -> p.m_21190_(hand));
            }
            return true;
        }

        return false;
    }

    /**
     * cos(pitch - 90) equals sin(pitch), so y = eyeY - sin(pitch) * distance; for pitch 30 and
     * distance 10 the point is 5 blocks below the eyes, and pitch 0 keeps it level.
     */
    private static double projectedY(double eyeY, float pitch, int distance) {
        return eyeY - Math.cos(Math.toRadians(pitch - 90.0F)) * distance;
    }

    private static double projectedX(double startX, float yaw, float pitch, int distance) {
        // This reduces to x = startX - sin(yaw) * cos(pitch) * distance; with yaw 90, pitch 0 and
        // distance 10 the point is 10 blocks toward negative X.
        return startX + Math.cos(Math.toRadians(wrapAngle(yaw - 90.0F))) * (Math.sin(Math.toRadians(pitch - 90.0F)) * distance);
    }

    private static double projectedZ(double startZ, float yaw, float pitch, int distance) {
        // This reduces to z = startZ + cos(yaw) * cos(pitch) * distance; with yaw 0, pitch 0 and
        // distance 10 the point is 10 blocks toward positive Z.
        return startZ + Math.sin(Math.toRadians(wrapAngle(yaw - 90.0F))) * (Math.sin(Math.toRadians(pitch - 90.0F)) * distance);
    }

    /**
     * Java's % keeps the sign of the dividend, so -90 becomes -90 % 360 = -90 and then 270; sin
     * and cos return the same value for either angle.
     */
    private static float wrapAngle(float angle) {
        float wrapped = angle % 360.0F;
        return wrapped < 0.0F ? wrapped + 360.0F : wrapped;
    }

    private static void playAppearEffects(ServerLevel level, ServerPlayer player, double x, double y, double z) {
        SoundEvent sound = ModSounds.get("appearmagic");
        // Falls back to SoundEvents.f_12049_ when ModSounds has no "appearmagic" entry; the 150
        // particles are spread 0.5 each way around a point 0.7 above the target.
        level.m_5594_(null, player.m_20183_(), sound != null ? sound : SoundEvents.f_12049_, SoundSource.PLAYERS, 1.0F, 1.0F);
        level.m_8767_((SimpleParticleType) ModParticles.TELEPORT_FX.get(), x, y + 0.7D, z, 150, 0.5D, 0.5D, 0.5D, 1.0D);
    }

}
