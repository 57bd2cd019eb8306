// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() {};
    static CollisionContext m_82749_() { return EMPTY; }
    static CollisionContext m_82750_(net.minecraft.world.entity.Entity e) { return EMPTY; }
}
