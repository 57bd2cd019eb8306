/*
 * Builds a custom movement controller and a flying path navigator for mobs, plus a helper that
 * counts passable blocks under a position. The controller's m_8126_ first adjusts the y motion:
 * small random lifts near the floor, a drop when high up, or an upward push that grows with the
 * depth of the fluid column around the mob. Then, during a MOVE_TO operation with an unfinished
 * path, it turns the mob toward the wanted position, eases speed toward an attribute-based target
 * and adds thrust. distanceToFloor supplies the height the controller checks.
 */
package com.belrador.mocreatures_revival.entity;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityManticorePet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class ManticoreFlight {
    private ManticoreFlight() {}

    /**
     * Returns an anonymous MoveControl bound to mob; its m_8126_ override replaces the inherited
     * logic entirely, since super.m_8126_ is never called.
     */
    public static MoveControl create(Mob mob) {
        return new MoveControl(mob) {
            @Override
            public void m_8126_() {
                // The whole controller is skipped, with speed zeroed, only for a
                // MoCEntityManticorePet for which m_21827_ or m_20160_ is true; any other mob type
                // always runs the flight logic.
                if (!(this.f_24974_ instanceof MoCEntityManticorePet pet) || !pet.m_21827_() && !pet.m_20160_()) {
                    if (!this.f_24974_.m_20069_()) {
                        int floorDistance = ManticoreFlight.distanceToFloor(this.f_24974_, this.f_24974_.m_20183_());
                        // Within one block of the floor, 0.02 is added to y motion when f_19862_
                        // is set, otherwise on a 1-in-100 roll.
                        if (floorDistance <= 1 && (this.f_24974_.f_19862_ || this.f_24974_.m_217043_().m_188503_(100) == 0)) {
                            this.f_24974_.m_20256_(this.f_24974_.m_20184_().m_82520_(0.0, 0.02, 0.0));
                        }

                        // Above 10 blocks, 0.02 is removed on every call; lower down a 1-in-150
                        // roll still removes it, so near the floor both branches can fire in one
                        // call and cancel out.
                        if (floorDistance > 10 || this.f_24974_.m_217043_().m_188503_(150) == 0) {
                            this.f_24974_.m_20256_(this.f_24974_.m_20184_().m_82520_(0.0, -0.02, 0.0));
                        }
                    } else {
                        // Counts stacked blocks from the mob's position upward whose fluid has tag
                        // f_13131_, stopping at 64, at the m_151558_ limit, or at the first block
                        // without it.
                        int swimDepth = 0;
                        BlockPos current = this.f_24974_.m_20183_();
                        while (swimDepth < 64
                                && current.m_123342_() < this.f_24974_.m_9236_().m_151558_()
                                && this.f_24974_.m_9236_().m_6425_(current).m_205070_(FluidTags.f_13131_)) {
                            swimDepth++;
                            current = current.m_7494_();
                        }

                        // Upward motion is kept, downward motion is discarded, and 0.001 plus 0.01
                        // per counted block is added; e.g. 3 blocks deep while moving at -0.2
                        // gives 0 + 0.001 + 0.03 = 0.031. With a count of 0 the motion is left
                        // unchanged.
                        if (swimDepth > 0) {
                            Vec3 motion = this.f_24974_.m_20184_();
                            this.f_24974_.m_20334_(motion.f_82479_, Math.max(0.0, motion.f_82480_) + 0.001 + (double) swimDepth * 0.01, motion.f_82481_);
                        }
                    }

                    if (this.f_24981_ == MoveControl.Operation.MOVE_TO && !this.f_24974_.m_21573_().m_26571_()) {
                        double dx = this.f_24975_ - this.f_24974_.m_20185_();
                        double dy = this.f_24976_ - this.f_24974_.m_20186_();
                        double dz = this.f_24977_ - this.f_24974_.m_20189_();
                        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                        // Within 0.5 blocks of the wanted position the speed is zeroed and the
                        // navigation's m_26573_ is called, returning before any turning or thrust.
                        if (distance < 0.5) {
                            this.f_24974_.m_21564_(0.0F);
                            this.f_24974_.m_21573_().m_26573_();
                            return;
                        }

                        // atan2(dz, dx) is measured from the +x axis and shifted by -90; e.g.
                        // dx=0, dz=1 gives 0, and dx=1, dz=0 gives -90.
                        float targetYaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
                        // The turn is limited to 30 degrees per call when m_20069_ is true and 90
                        // otherwise; f_20883_ is then copied from the new yaw so both stay
                        // aligned.
                        this.f_24974_.m_146922_(this.m_24991_(this.f_24974_.m_146908_(), targetYaw, this.f_24974_.m_20069_() ? 30.0F : 90.0F));
                        this.f_24974_.f_20883_ = this.f_24974_.m_146908_();
                        float targetSpeed = (float) (this.f_24978_ * this.f_24974_.m_21133_(Attributes.f_22279_));
                        // Speed closes one eighth of the remaining gap to f_24978_ times the
                        // attribute value on each call; e.g. from 0 toward 0.4 it goes 0.05, then
                        // 0.09375.
                        this.f_24974_.m_7910_(this.f_24974_.m_6113_() + (targetSpeed - this.f_24974_.m_6113_()) * 0.125F);
                        // wingPulse stays within ±0.01, and adding m_19879_ to f_19797_ shifts the
                        // phase per entity so separate mobs do not pulse in step.
                        double wingPulse = Math.sin((this.f_24974_.f_19797_ + this.f_24974_.m_19879_()) * 0.75) * 0.01;
                        double yawRadians = Math.cos(Math.toRadians(this.f_24974_.m_146908_()));
                        double yawSinRadians = Math.sin(Math.toRadians(this.f_24974_.m_146908_()));
                        // The y term adds a quarter of the pulse plus speed times dy over distance
                        // times 1.5, so climb strength follows how steeply the target lies above
                        // or below; e.g. speed 0.2, dy 2, distance 4 adds 0.15.
                        this.f_24974_.m_20256_(this.f_24974_.m_20184_().m_82520_(
                                wingPulse * yawRadians,
                                wingPulse * (yawSinRadians + yawRadians) * 0.25 + (double) this.f_24974_.m_6113_() * dy / distance * 1.5,
                                wingPulse * yawSinRadians));
                    } else {
                        this.f_24974_.m_21564_(0.0F);
                    }
                } else {
                    this.f_24974_.m_21564_(0.0F);
                }
            }
        };
    }

    public static PathNavigation navigation(Mob mob, Level level) {
        FlyingPathNavigation navigation = new FlyingPathNavigation(mob, level);
        navigation.m_7008_(true);
        navigation.m_26440_(false);
        navigation.m_26443_(true);
        return navigation;
    }

    /**
     * Counts consecutive blocks directly below pos whose collision shape gives true from m_83281_,
     * stopping at the first that does not, after 64, or before passing m_141937_; 0 means the
     * block right under pos ends the count.
     */
    public static int distanceToFloor(Mob mob, BlockPos pos) {
        int distance = 0;
        while (distance < 64 && pos.m_123342_() - distance > mob.m_9236_().m_141937_()) {
            BlockPos below = pos.m_6625_(distance + 1);
            if (!mob.m_9236_().m_8055_(below).m_60812_(mob.m_9236_(), below).m_83281_()) {
                break;
            }
            distance++;
        }
        return distance;
    }
}
