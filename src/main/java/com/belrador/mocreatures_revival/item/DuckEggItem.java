package com.belrador.mocreatures_revival.item;

import com.belrador.mocreatures_revival.entity.projectile.DuckEggProjectile;
import com.belrador.mocreatures_revival.entity.projectile.TurkeyEggProjectile;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/** Duck egg item; behaves like the turkey egg but throws a duck egg projectile. */
public class DuckEggItem extends TurkeyEggItem {

    public DuckEggItem(Properties properties) {
        super(properties);
    }

    @Override
    protected TurkeyEggProjectile createProjectile(Level level, Player player) {
        return new DuckEggProjectile(level, player);
    }
}
