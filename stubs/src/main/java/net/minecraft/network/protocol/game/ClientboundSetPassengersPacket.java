// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.network.protocol.game;

import java.util.List;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

/**
 * Unlike the game's packet, this stub has no constructor that reads from a buffer, and its
 * handling does nothing.
 */
public class ClientboundSetPassengersPacket implements Packet<ClientGamePacketListener> {
    private final int vehicle;
    private final int[] passengers;

    public ClientboundSetPassengersPacket(Entity vehicle) {
        this.vehicle = vehicle.m_19879_();
        List<Entity> list = vehicle.m_20197_();
        this.passengers = list.stream().mapToInt(Entity::m_19879_).toArray();
    }

    @Override public void m_5779_(FriendlyByteBuf buf) {
        buf.m_130130_(vehicle);
        buf.m_130130_(passengers.length);
        for (int p : passengers) buf.m_130130_(p);
    }
    public int m_133276_() { return vehicle; }
    public int[] m_133277_() { return passengers; }
}
