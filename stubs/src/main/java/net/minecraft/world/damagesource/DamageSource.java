// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final DamageType type;
    @Nullable private final ResourceKey<DamageType> key;
    @Nullable private final Entity causingEntity;
    @Nullable private final Entity directEntity;
    @Nullable private final Vec3 damageSourcePosition;

    public DamageSource(Holder<DamageType> type, @Nullable Entity direct, @Nullable Entity causing, @Nullable Vec3 pos) {
        this(type.m_203334_(), type.m_203543_().orElse(null), direct, causing, pos);
    }
    public DamageSource(Holder<DamageType> type, @Nullable Entity direct, @Nullable Entity causing) { this(type, direct, causing, null); }
    public DamageSource(Holder<DamageType> type, Vec3 pos) { this(type, null, null, pos); }
    public DamageSource(Holder<DamageType> type, @Nullable Entity entity) { this(type, entity, entity); }
    public DamageSource(Holder<DamageType> type) { this(type, null, null, null); }

    /** Plumbing for DamageSources: a damage type known by its key. */
    public DamageSource(DamageType type, @Nullable ResourceKey<DamageType> key, @Nullable Entity direct, @Nullable Entity causing, @Nullable Vec3 pos) {
        this.type = type;
        this.key = key;
        this.directEntity = direct;
        this.causingEntity = causing;
        this.damageSourcePosition = pos;
    }

    public boolean m_19390_() { return causingEntity != directEntity; }
    @Nullable public Entity m_7639_() { return causingEntity; }
    @Nullable public Entity m_7640_() { return directEntity; }
    public String m_19385_() { return type.msgId(); }
    public float m_19377_() { return type.exhaustion(); }
    public DamageType m_269415_() { return type; }
    public boolean m_276093_(ResourceKey<DamageType> key) { return key.equals(this.key); }
    /**
     * Always false in this stub, whatever the tag; the game checks whether the damage type is in
     * the tag.
     */
    public boolean m_269533_(net.minecraft.tags.TagKey<DamageType> tag) { return false; }
    public boolean m_7986_() { return causingEntity instanceof net.minecraft.world.entity.player.Player p && p.m_150110_().f_35937_; }
    @Nullable public Vec3 m_7270_() {
        if (damageSourcePosition != null) return damageSourcePosition;
        return directEntity != null ? directEntity.m_20182_() : null;
    }
    /**
     * When there is an attacker this stub uses the ".player" key; the game uses the plain key
     * then, and ".player" only when no entity is set but the victim has a kill credit.
     */
    public Component m_6157_(LivingEntity killed) {
        String id = "death.attack." + type.msgId();
        Entity by = causingEntity == null ? directEntity : causingEntity;
        return by != null ? Component.m_237110_(id + ".player", killed.m_5446_(), by.m_5446_()) : Component.m_237110_(id, killed.m_5446_());
    }
    @Override public String toString() { return "DamageSource (" + type.msgId() + ")"; }
}
