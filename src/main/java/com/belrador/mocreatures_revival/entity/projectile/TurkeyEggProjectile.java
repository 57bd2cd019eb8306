/*
 * A thrown projectile that, when m_6532_ is called with a hit on a server level, may hatch baby
 * animals at its own position. The hatch loop is shared. The protected constructor lets subclasses
 * for other birds give their own entity type, and they override createBaby to pick the species.
 * m_6532_ keeps the chance checks, the baby age, the placement and the spawning. On any other
 * level none of this runs, including the closing m_7605_ and m_146870_ calls.
 */
package com.belrador.mocreatures_revival.entity.projectile;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityTurkey;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class TurkeyEggProjectile extends ThrowableItemProjectile {
    public TurkeyEggProjectile(EntityType<? extends TurkeyEggProjectile> type, Level level) {
        super(type, level);
    }

    public TurkeyEggProjectile(Level level, LivingEntity entity) {
        this(ModEntities.TURKEY_EGG_PROJECTILE.get(), level, entity);
    }

    /**
     * For eggs of other birds, thrown by the given entity.
     */
    protected TurkeyEggProjectile(EntityType<? extends TurkeyEggProjectile> type, Level level, LivingEntity entity) {
        super(type, entity, level);
    }

    @Override
    protected Item m_7881_() {
        // The item returned here is the turkey egg for this class; subclasses for other birds get
        // it too unless they override this method.
        return ModItems.TURKEY_EGG.get();
    }

    @Override
    protected void m_6532_(HitResult hitResult) {
        super.m_6532_(hitResult);
        // Only a ServerLevel hatches babies and runs the closing calls; elsewhere the method does
        // nothing past the parent call.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Hatching is gated on this m_188503_(8) call returning 0; otherwise no baby is made
            // but the closing calls still run.
            if (this.f_19796_.m_188503_(8) == 0) {
                // hatchCount is 4 only when this second m_188503_(32) call returns 0, otherwise 1,
                // so a hatch gives either one baby or four.
                int hatchCount = this.f_19796_.m_188503_(32) == 0 ? 4 : 1;
                for (int i = 0; i < hatchCount; i++) {
                    final AgeableMob baby = this.createBaby(serverLevel);
                    // A null from createBaby skips only that baby; the loop still tries the rest.
                    if (baby != null) {
                        // Turkeys grow by their own MoC age; other birds use the vanilla baby age.
                        if (baby instanceof MoCEntityTurkey turkey) {
                            turkey.setMoCBaby();
                        } else {
                            baby.m_6863_(true);
                        }
                        // The baby takes the projectile's current coordinates and its m_146908_
                        // value, with 0 for the second angle. m_6518_ then runs with SPAWN_EGG
                        // before serverLevel.m_7967_ is given the baby, so its setup is done
                        // first.
                        baby.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), 0.0F);
                        baby.m_6518_(serverLevel, serverLevel.m_6436_(baby.m_20183_()), MobSpawnType.SPAWN_EGG, null, null);
                        serverLevel.m_7967_(baby);
                    }
                }
            }
            // Runs whether or not any baby hatched, so every server-side hit ends with event byte
            // 3 and m_146870_.
            serverLevel.m_7605_(this, (byte)3);
            this.m_146870_();
        }
    }

    /**
     * The baby that hatches, or null if none can be made.
     */
    protected AgeableMob createBaby(ServerLevel level) {
        // A null from m_20615_ is returned as is, and the hatch loop skips it.
        final MoCEntityTurkey turkey = ModEntities.TURKEY.get().m_20615_(level);
        if (turkey != null) {
            // The type passed is m_188503_(2) plus one, so a result of 0 gives type 1.
            turkey.setTurkeyType(this.f_19796_.m_188503_(2) + 1);
        }
        return turkey;
    }
}
