// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.gameevent;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public class GameEvent {
    private final String name;
    /**
     * Unlike the host's events, an event here has no notification radius.
     */
    public GameEvent(String name) { this.name = name; }
    public String m_157821_() { return name; }
    public static final GameEvent f_157816_ = new GameEvent("block_change");
    public static final GameEvent f_157797_ = new GameEvent("block_place");
    public static final GameEvent f_157794_ = new GameEvent("block_destroy");
    public static final GameEvent f_157810_ = new GameEvent("entity_damage");
    public record Context(Entity f_223711_, BlockState f_223712_) {
        public static Context m_223717_(Entity e) { return new Context(e, null); }
        public static Context m_223719_(Entity e, BlockState s) { return new Context(e, s); }
    }
}
