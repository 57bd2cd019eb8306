// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;

public class TemptGoal extends Goal {
    protected final PathfinderMob f_25924_;
    private final double speedModifier;
    private final net.minecraft.world.item.crafting.Ingredient items;
    private final boolean canScare;
    protected Player f_25925_;
    private int calmDown;

    public TemptGoal(PathfinderMob mob, double speedModifier, net.minecraft.world.item.crafting.Ingredient items, boolean canScare) {
        this.f_25924_ = mob;
        this.speedModifier = speedModifier;
        this.items = items;
        this.canScare = canScare;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    private boolean tempting(Player player) {
        return this.items.test(player.m_21205_()) || this.items.test(player.m_21206_());
    }

    @Override
    public boolean m_8036_() {
        if (this.calmDown > 0) {
            this.calmDown--;
            return false;
        }
        this.f_25925_ = Goals.nearest(this.f_25924_, Player.class, 10.0D, this::tempting);
        return this.f_25925_ != null;
    }

    @Override
    public boolean m_8045_() {
        // The canScare flag plays no part here; in the real goal it ends the temptation when the
        // player, within 6 blocks, moves or turns quickly.
        return this.f_25925_ != null && this.f_25925_.m_6084_() && this.tempting(this.f_25925_)
                && this.f_25924_.m_20280_(this.f_25925_) <= 100.0D;
    }

    @Override
    public void m_8041_() {
        this.f_25925_ = null;
        this.f_25924_.m_21573_().m_26573_();
        this.calmDown = 100;
    }

    @Override
    public void m_8037_() {
        this.f_25924_.m_21563_().m_24960_(this.f_25925_, this.f_25924_.m_8085_() + 20, this.f_25924_.m_8132_());
        if (this.f_25924_.m_20280_(this.f_25925_) < 6.25D) this.f_25924_.m_21573_().m_26573_();
        else this.f_25924_.m_21573_().m_5624_(this.f_25925_, this.speedModifier);
    }
}
