package com.belrador.mocreatures_revival.entity.projectile;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityTurkey;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

/**
 * Thrown turkey egg that breaks on any hit and sometimes hatches baby turkeys where it lands.
 */
public class TurkeyEggProjectile extends ThrowableItemProjectile {
    public TurkeyEggProjectile(EntityType<? extends TurkeyEggProjectile> type, Level level) {
        super(type, level);
    }

    public TurkeyEggProjectile(Level level, LivingEntity entity) {
        super(ModEntities.TURKEY_EGG_PROJECTILE.get(), entity, level);
    }

    @Override
    protected Item m_7881_() {
        return ModItems.TURKEY_EGG.get();
    }

    @Override
    protected void m_6532_(HitResult hitResult) {
        super.m_6532_(hitResult);
        // Hatching and removal run only on the server level; elsewhere only the superclass
        // handling runs.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // One hit in 8 hatches anything.
            if (this.f_19796_.m_188503_(8) == 0) {
                // Of those hatching hits, one in 32 yields four chicks, so about 1 in 256 hits
                // overall gives four.
                int hatchCount = this.f_19796_.m_188503_(32) == 0 ? 4 : 1;
                for (int i = 0; i < hatchCount; i++) {
                    final MoCEntityTurkey turkey = ModEntities.TURKEY.get().m_20615_(serverLevel);
                    if (turkey != null) {
                        turkey.setMoCBaby();
                        // Turkey type is 1 or 2 with equal odds.
                        turkey.setTurkeyType(this.f_19796_.m_188503_(2) + 1);
                        turkey.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), 0.0F);
                        turkey.m_6518_(serverLevel, serverLevel.m_6436_(turkey.m_20183_()), MobSpawnType.SPAWN_EGG, null, null);
                        serverLevel.m_7967_(turkey);
                    }
                }
            }
            // Sent and removed on every server-side hit, whether or not anything hatched.
            serverLevel.m_7605_(this, (byte)3);
            this.m_146870_();
        }
    }
}
