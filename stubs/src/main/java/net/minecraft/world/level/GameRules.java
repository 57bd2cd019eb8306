// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final class Key<T> {
        private final String id;
        private final boolean def;
        Key(String id, boolean def) { this.id = id; this.def = def; }
        public String m_46328_() { return id; }
        public String toString() { return id; }
    }
    public static final class BooleanValue {
        private boolean value;
        BooleanValue(boolean v) { value = v; }
        public boolean m_46223_() { return value; }
        public void m_46246_(boolean v, net.minecraft.server.MinecraftServer server) { value = v; }
    }
    public static final Key<BooleanValue> f_46132_ = new Key<>("mobGriefing", true);
    public static final Key<BooleanValue> f_46134_ = new Key<>("doMobSpawning", true);
    public static final Key<BooleanValue> f_46135_ = new Key<>("doMobLoot", true);
    public static final Key<BooleanValue> f_46142_ = new Key<>("showDeathMessages", true);
    public static final Key<BooleanValue> f_46133_ = new Key<>("keepInventory", false);
    private final Map<Key<?>, BooleanValue> values = new HashMap<>();
    public BooleanValue m_46170_(Key<BooleanValue> key) { return values.computeIfAbsent(key, k -> new BooleanValue(k.def)); }
    public boolean m_46207_(Key<BooleanValue> key) { return m_46170_(key).m_46223_(); }
}
