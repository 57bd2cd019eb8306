// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

// Keeps its owner and dispatches hits; moving is left to the subclass.
public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(Entity owner) {
        this.cachedOwner = owner;
        this.ownerUUID = owner == null ? null : owner.m_20148_();
    }

    public Entity m_19749_() {
        if (this.cachedOwner != null && !this.cachedOwner.m_213877_()) return this.cachedOwner;
        if (this.ownerUUID == null) return null;
        // Scans a huge box around this projectile for the owner's UUID, unlike Minecraft, which
        // looks it up directly in the server level.
        for (Entity e : this.m_9236_().m_6249_(null, this.m_20191_().m_82400_(1.0E7D), x -> this.ownerUUID.equals(x.m_20148_()))) {
            this.cachedOwner = e;
            return e;
        }
        return null;
    }

    protected boolean m_5603_(Entity target) {
        if (!target.m_6084_() || target.m_5833_()) return false;
        Entity owner = this.m_19749_();
        // The owner is never hittable here, unlike Minecraft, which allows it once the projectile
        // has left the owner's box.
        return owner == null || (target != owner && !owner.m_20363_(target));
    }

    public void m_6686_(double x, double y, double z, float speed, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).m_82541_();
        dir = dir.m_82520_(this.f_19796_.m_188583_() * 0.0075D * inaccuracy, this.f_19796_.m_188583_() * 0.0075D * inaccuracy,
                this.f_19796_.m_188583_() * 0.0075D * inaccuracy).m_82490_(speed);
        this.m_20256_(dir);
        double horizontal = Math.sqrt(dir.f_82479_ * dir.f_82479_ + dir.f_82481_ * dir.f_82481_);
        this.m_146922_((float) (Math.atan2(dir.f_82479_, dir.f_82481_) * (180.0D / Math.PI)));
        this.m_146926_((float) (Math.atan2(dir.f_82480_, horizontal) * (180.0D / Math.PI)));
    }

    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float speed, float inaccuracy) {
        float rad = (float) (Math.PI / 180.0D);
        double x = -Math.sin(yRot * rad) * Math.cos(xRot * rad);
        double y = -Math.sin((xRot + roll) * rad);
        double z = Math.cos(yRot * rad) * Math.cos(xRot * rad);
        this.m_6686_(x, y, z, speed, inaccuracy);
        Vec3 shooterMotion = shooter.m_20184_();
        this.m_20256_(this.m_20184_().m_82520_(shooterMotion.f_82479_, shooter.m_20096_() ? 0.0D : shooterMotion.f_82480_, shooterMotion.f_82481_));
    }

    protected void m_37283_() {
        Vec3 motion = this.m_20184_();
        double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        this.m_146926_((float) (Math.atan2(motion.f_82480_, horizontal) * (180.0D / Math.PI)));
        this.m_146922_((float) (Math.atan2(motion.f_82479_, motion.f_82481_) * (180.0D / Math.PI)));
    }

    protected void m_6532_(HitResult hit) {
        if (hit.m_6662_() == HitResult.Type.ENTITY) this.m_5790_((EntityHitResult) hit);
        else if (hit.m_6662_() == HitResult.Type.BLOCK) this.m_8060_((BlockHitResult) hit);
    }

    protected void m_5790_(EntityHitResult hit) {
    }

    /**
     * Empty here, unlike Minecraft, where a block hit also lets the struck block react.
     */
    protected void m_8060_(BlockHitResult hit) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (this.ownerUUID != null) tag.m_128362_("Owner", this.ownerUUID);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) this.ownerUUID = tag.m_128342_("Owner");
    }
}
