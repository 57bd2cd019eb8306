// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSources() {}
    public DamageSources(net.minecraft.core.RegistryAccess registryAccess) {}

    private static DamageSource make(String name, @Nullable Entity direct, @Nullable Entity causing) {
        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", name));
        // Each call makes a fresh type with exhaustion 0.1 and uses no registry; the game takes
        // types from the registry, where some, such as magic and fall, have 0.
        return new DamageSource(new DamageType(name, 0.1F), key, direct, causing, null);
    }

    public DamageSource m_269264_() { return make("generic", null, null); }
    public DamageSource m_269425_() { return make("magic", null, null); }
    public DamageSource m_269549_() { return make("on_fire", null, null); }
    public DamageSource m_269233_() { return make("in_fire", null, null); }
    public DamageSource m_269251_() { return make("wither", null, null); }
    public DamageSource m_268989_() { return make("fall", null, null); }
    public DamageSource m_269063_() { return make("drown", null, null); }
    public DamageSource m_269333_(LivingEntity mob) { return make("mob", mob, mob); }
    public DamageSource m_269075_(Player player) { return make("player", player, player); }
    public DamageSource m_269299_(Entity projectile, @Nullable LivingEntity owner) { return make("mob_projectile", projectile, owner); }
    public DamageSource m_269104_(Entity direct, @Nullable Entity owner) { return make("indirect_magic", direct, owner); }
}
