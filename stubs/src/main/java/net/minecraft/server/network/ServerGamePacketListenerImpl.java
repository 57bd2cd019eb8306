// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerGamePacketListener;
import net.minecraft.server.level.ServerPlayer;

/** The player's connection: packets sent to the client are kept in order; teleport moves the player. */
public class ServerGamePacketListenerImpl implements ServerGamePacketListener {
    public final ServerPlayer f_9743_;
    private final List<Packet<?>> sent = new ArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.f_9743_ = player; }

    public void m_9829_(Packet<?> packet) { sent.add(packet); }
    public List<Packet<?>> sentPackets() { return sent; }
    public void m_9774_(double x, double y, double z, float yRot, float xRot) { f_9743_.m_7678_(x, y, z, yRot, xRot); }
    public ServerPlayer m_142253_() { return f_9743_; }
}
