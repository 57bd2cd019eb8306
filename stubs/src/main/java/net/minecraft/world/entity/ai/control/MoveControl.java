// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl implements Control {
    public enum Operation { WAIT, MOVE_TO, STRAFE, JUMPING }

    protected final Mob f_24974_;
    protected double f_24975_;
    protected double f_24976_;
    protected double f_24977_;
    protected double f_24978_;
    protected Operation f_24981_ = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
    }

    public boolean m_24995_() {
        return this.f_24981_ == Operation.MOVE_TO;
    }

    public double m_24999_() {
        return this.f_24978_;
    }

    public double m_25000_() {
        return this.f_24975_;
    }

    public double m_25001_() {
        return this.f_24976_;
    }

    public double m_25002_() {
        return this.f_24977_;
    }

    public void m_6849_(double x, double y, double z, double speed) {
        this.f_24975_ = x;
        this.f_24976_ = y;
        this.f_24977_ = z;
        this.f_24978_ = speed;
        if (this.f_24981_ != Operation.JUMPING) this.f_24981_ = Operation.MOVE_TO;
    }

    protected double moveSpeed() {
        return this.f_24978_ * this.f_24974_.m_21133_(Attributes.f_22279_);
    }

    // Turns the mob toward the wanted position and sets its forward speed; the mob's travel moves it.
    public void m_8126_() {
        Mob mob = this.f_24974_;
        if (this.f_24981_ == Operation.MOVE_TO) {
            this.f_24981_ = Operation.WAIT;
            double dx = this.f_24975_ - mob.m_20185_();
            double dy = this.f_24976_ - mob.m_20186_();
            double dz = this.f_24977_ - mob.m_20189_();
            if (dx * dx + dy * dy + dz * dz < 2.5E-7D) {
                mob.m_21564_(0.0F);
                return;
            }
            float yaw = (float) (Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
            mob.m_146922_(this.m_24991_(mob.m_146908_(), yaw, 90.0F));
            float speed = (float) this.moveSpeed();
            mob.m_7910_(speed);
            mob.m_21564_(speed);
            // Only the step-height test starts a jump here; Minecraft also jumps when the mob is
            // below the top of its own block's collision shape, except doors and fences.
            if (dy > mob.m_274421_() && dx * dx + dz * dz < Math.max(1.0F, mob.m_20205_())) {
                mob.m_21569_().m_24901_();
                this.f_24981_ = Operation.JUMPING;
            }
        } else if (this.f_24981_ == Operation.JUMPING) {
            mob.m_7910_((float) this.moveSpeed());
            if (mob.m_20096_()) this.f_24981_ = Operation.WAIT;
        } else {
            // STRAFE is handled like WAIT here, unlike Minecraft, which strafes the mob.
            mob.m_21564_(0.0F);
        }
    }

    protected float m_24991_(float from, float to, float maxChange) {
        float diff = to - from;
        while (diff < -180.0F) diff += 360.0F;
        while (diff >= 180.0F) diff -= 360.0F;
        if (diff > maxChange) diff = maxChange;
        if (diff < -maxChange) diff = -maxChange;
        float result = from + diff;
        while (result < 0.0F) result += 360.0F;
        while (result >= 360.0F) result -= 360.0F;
        return result;
    }
}
