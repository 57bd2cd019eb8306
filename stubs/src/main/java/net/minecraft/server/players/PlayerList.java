// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private int viewDistance = 10;
    public PlayerList(MinecraftServer server) { this.server = server; }
    public List<ServerPlayer> m_11314_() { return players; }
    public ServerPlayer m_11259_(UUID id) { for (ServerPlayer p : players) if (p.m_20148_().equals(id)) return p; return null; }
    public ServerPlayer m_11255_(String name) { for (ServerPlayer p : players) if (p.m_36316_().getName().equalsIgnoreCase(name)) return p; return null; }
    public int m_11312_() { return viewDistance; }
    /**
     * Only stores the number; Minecraft also sends the new distance to players and applies it to
     * each level.
     */
    public void m_11217_(int d) { viewDistance = d; }
    public int m_11309_() { return players.size(); }
    public void add(ServerPlayer p) { if (!players.contains(p)) players.add(p); }
    public void remove(ServerPlayer p) { players.remove(p); }
}
