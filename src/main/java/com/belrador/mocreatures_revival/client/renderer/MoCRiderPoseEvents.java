/*
 * Moves a mounted rider's render onto its seat when MoCHorseRiderPose accepts its vehicle as a
 * horse mount. The Pre handler prepares the pose stack, records the rider and stack on a shared
 * deque, then translates by the gap from the rider to the mount's seat point; the Post handler
 * unwinds only a matching top frame.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.entity.MoCHorseRiderPose;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mo_creatures_revival", value = Dist.CLIENT)
public final class MoCRiderPoseEvents {
    private MoCRiderPoseEvents() {}

    private record Frame(LivingEntity rider, PoseStack pose) {}

    /**
     * Last in, first out, so a rider rendered inside another adjusted render is closed before the
     * outer one.
     */
    private static final Deque<Frame> frames = new ArrayDeque<>();

    public static float frameYaw(Entity mount, float partialTick) {
        return mount instanceof LivingEntity livingMount
                ? Mth.m_14189_(partialTick, livingMount.f_20884_, livingMount.f_20883_)
                : mount.m_146908_();
    }

    /**
     * The seat's forward offset turns with the mount's yaw: at 0 degrees it goes all to z (sin 0 =
     * 0, cos 0 = 1), and at 90 degrees it becomes -forward on x and 0 on z; height adds only to y.
     */
    public static Vec3 frameSeatCorrection(Entity rider, Entity mount, float partialTick) {
        MoCHorseRiderPose.Seat seat = MoCHorseRiderPose.currentSeat(mount, rider, partialTick);

        double yaw = Math.toRadians(frameYaw(mount, partialTick));

        return new Vec3(
                Mth.m_14139_(partialTick, mount.f_19790_, mount.m_20185_()) - seat.forward() * Math.sin(yaw) - Mth.m_14139_(partialTick, rider.f_19790_, rider.m_20185_()),
                Mth.m_14139_(partialTick, mount.f_19791_, mount.m_20186_()) + seat.height() - Mth.m_14139_(partialTick, rider.f_19791_, rider.m_20186_()),
                Mth.m_14139_(partialTick, mount.f_19792_, mount.m_20189_()) + seat.forward() * Math.cos(yaw) - Mth.m_14139_(partialTick, rider.f_19792_, rider.m_20189_())
        );
    }

    /**
     * Lowest priority runs this after other listeners, so a cancel by any of them is seen and no
     * frame is opened.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void before(RenderLivingEvent.Pre<?, ?> event) {
        if (event.isCanceled()) return;

        Entity mount = event.getEntity().m_20202_();

        if (mount == null || !MoCHorseRiderPose.isHorseMount(mount)) return;

        PoseStack pose = event.getPoseStack();

        pose.m_85836_();
        frames.push(new Frame(event.getEntity(), pose));

        Vec3 correction = frameSeatCorrection(event.getEntity(), mount, event.getPartialTick());

        pose.m_85837_(correction.f_82479_, correction.f_82480_, correction.f_82481_);
    }

    @SubscribeEvent
    public static void after(RenderLivingEvent.Post<?, ?> event) {
        // Both identity checks stop a Post event for an unadjusted entity from closing another
        // rider's frame.
        if (!frames.isEmpty() && frames.peek().rider() == event.getEntity() && frames.peek().pose() == event.getPoseStack()) {
            frames.pop().pose().m_85849_();
        }
    }
}
