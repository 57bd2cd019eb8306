// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult extends HitResult {
    private final Entity entity;
    public EntityHitResult(Entity e) { this(e, new Vec3(e.m_20185_(), e.m_20186_(), e.m_20189_())); }
    public EntityHitResult(Entity e, Vec3 loc) { super(loc); this.entity = e; }
    public Entity m_82443_() { return entity; }
    public Type m_6662_() { return Type.ENTITY; }
}
