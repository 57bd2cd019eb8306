package com.belrador.mocreatures_revival.item;

import com.belrador.mocreatures_revival.entity.projectile.TurkeyEggProjectile;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Thrown like a vanilla egg. Subclasses change only the projectile, through createProjectile.
 */
public class TurkeyEggItem extends Item {

    public TurkeyEggItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Only the server spawns the egg; the client just reports the use.
        if (!level.f_46443_) {
            TurkeyEggProjectile egg = createProjectile(level, player);
            egg.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 1.0F);
            level.m_7967_(egg);
        }
        // Creative throws keep the stack.
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    protected TurkeyEggProjectile createProjectile(Level level, Player player) {
        return new TurkeyEggProjectile(level, player);
    }
}
