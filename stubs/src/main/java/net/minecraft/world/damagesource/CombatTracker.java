// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.damagesource;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class CombatTracker {
    private final LivingEntity mob;
    private final List<DamageSource> sources = new ArrayList<>();

    public CombatTracker(LivingEntity mob) { this.mob = mob; }

    public void m_289194_(DamageSource source, float amount) { sources.add(source); }
    public Component m_19293_() {
        if (sources.isEmpty()) return Component.m_237110_("death.attack.generic", mob.m_5446_());
        return sources.get(sources.size() - 1).m_6157_(mob);
    }
    public void m_19296_() { sources.clear(); }
}
