// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class FlyingMoveControl extends MoveControl {
    private final int maxTurn;
    private final boolean hoversInPlace;

    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.maxTurn = maxTurn;
        this.hoversInPlace = hoversInPlace;
    }

    @Override
    public void m_8126_() {
        Mob mob = this.f_24974_;
        if (this.f_24981_ == Operation.MOVE_TO) {
            this.f_24981_ = Operation.WAIT;
            mob.m_20242_(true);
            double dx = this.f_24975_ - mob.m_20185_();
            double dy = this.f_24976_ - mob.m_20186_();
            double dz = this.f_24977_ - mob.m_20189_();
            if (dx * dx + dy * dy + dz * dz < 2.5E-7D) {
                mob.m_21567_(0.0F);
                mob.m_21564_(0.0F);
                return;
            }
            float yaw = (float) (Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
            mob.m_146922_(this.m_24991_(mob.m_146908_(), yaw, 90.0F));
            // Falls back to movement speed when the mob has no flying speed attribute; in
            // Minecraft reading a missing attribute throws IllegalArgumentException.
            double flying = mob.m_21051_(Attributes.f_22280_) != null ? mob.m_21133_(Attributes.f_22280_) : mob.m_21133_(Attributes.f_22279_);
            float speed = (float) (this.f_24978_ * (mob.m_20096_() ? mob.m_21133_(Attributes.f_22279_) : flying));
            mob.m_7910_(speed);
            mob.m_21564_(speed);
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            if (Math.abs(dy) > 1.0E-5D || horizontal > 1.0E-5D) {
                float pitch = (float) (-(Math.atan2(dy, horizontal) * (180.0D / Math.PI)));
                mob.m_146926_(this.m_24991_(mob.m_146909_(), pitch, (float) this.maxTurn));
                mob.m_21567_(dy > 0.0D ? speed : -speed);
            }
        } else {
            if (!this.hoversInPlace) mob.m_20242_(false);
            mob.m_21567_(0.0F);
            mob.m_21564_(0.0F);
        }
    }
}
