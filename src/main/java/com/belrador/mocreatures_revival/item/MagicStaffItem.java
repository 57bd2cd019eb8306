/*
 * Implements the gold and diamond staves, which fire a spell projectile from the player's eyes. A
 * right-click, including one on a block through onItemUseFirst, goes to m_7203_. Only the diamond
 * staff acts on it, calling cast on the server with transform set. cast checks the player and the
 * cooldown, spawns the projectile, plays a sound, puts both staves on cooldown and takes one point
 * of durability.
 */
package com.belrador.mocreatures_revival.item;

import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.projectile.MagicStaffProjectile;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Magic Staff family — two staves sharing one implementation.
 *
 * <p>The gold staff casts attack spells only. The diamond staff can also
 * cast transform spells when used.
 */
public class MagicStaffItem extends Item {
    /**
     * Cooldown in ticks applied after each successful cast; at 20 ticks per second, 10 is half a
     * second.
     */
    public static final int COOLDOWN = 10;
    private final boolean diamond;

    public MagicStaffItem(Properties properties, boolean diamond) {
        // Stacks are limited to one; the diamond staff gets 256 uses and rare rarity, the gold
        // staff 128 and uncommon.
        super(properties.m_41487_(1).m_41503_(diamond ? 256 : 128)
                .m_41497_(diamond ? Rarity.RARE : Rarity.UNCOMMON));
        this.diamond = diamond;
    }

    public boolean isDiamond() {
        return diamond;
    }

    public boolean cast(Player player, InteractionHand hand, boolean transform) {
        ItemStack staff = player.m_21120_(hand);
        // Refuses on the client, for a dead or spectating player, when the hand no longer holds
        // this staff, during cooldown, or when a gold staff is asked to transform.
        if (player.m_9236_().f_46443_
                || !player.m_6084_()
                || player.m_5833_()
                || staff.m_41720_() != this
                || player.m_36335_().m_41519_(this)
                || (transform && !diamond)) {
            return false;
        }

        MagicStaffProjectile spell = new MagicStaffProjectile(player.m_9236_(), player, diamond, transform);
        // Places the spell 0.35 blocks from the eye position along the look vector.
        spell.m_146884_(player.m_146892_().m_82549_(player.m_20154_().m_82490_(0.35D)));
        // Aims along the player's pitch and yaw at speed 1.5 with zero inaccuracy.
        spell.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.5F, 0.0F);
        // If the level refuses the entity, nothing after this runs: no sound, cooldown or wear.
        if (!player.m_9236_().m_7967_(spell)) {
            return false;
        }

        player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.get("appearmagic"),
                SoundSource.PLAYERS, 1.0F, 1.0F);
        // Both staves share one cooldown
        for (String id : new String[] {"staff2", "staff3"}) {
            // Staves are looked up by registry id in LEGACY_ITEMS, so either cast blocks both.
            player.m_36335_().m_41524_(ModItems.LEGACY_ITEMS.get(id).get(), COOLDOWN);
        }
        // Creative players take no wear; if the staff breaks, the break is broadcast for that
        // hand.
        if (!player.m_150110_().f_35937_) {
            staff.m_41622_(1, player, p -> p.m_21190_(hand));
        }
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        return true;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack staff = player.m_21120_(hand);
        // The gold staff passes on right-click and casts only by other routes.
        if (!diamond) return InteractionResultHolder.m_19098_(staff);
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(staff);
        }
        if (!level.f_46443_) {
            cast(player, hand, true);
        }
        // Reports success on the client and consume on the server.
        return InteractionResultHolder.m_19092_(staff, level.f_46443_);
    }

    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        Player player = context.m_43723_();
        if (player == null) return InteractionResult.PASS;
        return m_7203_(context.m_43725_(), player, context.m_43724_()).m_19089_();
    }

    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        return true;
    }

    public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) {
        return false;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_(diamond
                ? "tooltip.mo_creatures_revival.diamond_staff_attack"
                : "tooltip.mo_creatures_revival.gold_staff_attack")
                .m_130940_(ChatFormatting.GRAY));
        if (diamond) {
            tooltip.add(Component.m_237115_("tooltip.mo_creatures_revival.diamond_staff_transform")
                    .m_130940_(ChatFormatting.AQUA));
        }
    }
}
