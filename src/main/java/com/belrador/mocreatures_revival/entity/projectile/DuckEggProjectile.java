/*
 * A thrown duck egg: it reuses all of the turkey egg projectile's behaviour from its parent and
 * only swaps in the duck egg entity type, the duck egg item and a duck as the baby it creates.
 */
package com.belrador.mocreatures_revival.entity.projectile;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/** A thrown {@link TurkeyEggProjectile} that hatches baby ducks (same hatching
 *  logic as the turkey egg, different entity type + item). */
public class DuckEggProjectile extends TurkeyEggProjectile {
  public DuckEggProjectile(EntityType<? extends DuckEggProjectile> type, Level level) {
    super(type, level);
  }

  public DuckEggProjectile(Level level, LivingEntity owner) {
    // Passes the duck egg entity type up, so the parent's owner-based constructor builds a duck
    // egg rather than a turkey egg.
    super(ModEntities.DUCK_EGG_PROJECTILE.get(), level, owner);
  }

  @Override
  protected Item m_7881_() {
    return ModItems.LEGACY_ITEMS.get("duck_egg").get();
  }

  @Override
  protected AgeableMob createBaby(ServerLevel level) {
    return ModEntities.DUCK.get().m_20615_(level);
  }
}
