/*
 * Tells each client tracking a pet whether to show its display marker. broadcast sends the pet's
 * entity id and the flag, and the client decodes them in that order. On the main thread the client
 * then looks the id up in its level and hands the flag to MoCUltraPets.setDisplayMarker.
 */
package com.belrador.mocreatures_revival.network;

import com.belrador.mocreatures_revival.entity.MoCUltraPets;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public record UltraPetDisplayPacket(int entityId, boolean show) {
    public static void broadcast(Entity pet, boolean show) {
        ModNetworking.CHANNEL.send(
                PacketDistributor.TRACKING_ENTITY.with(() -> pet),
                new UltraPetDisplayPacket(pet.m_19879_(), show)
        );
    }

    public static void encode(UltraPetDisplayPacket packet, FriendlyByteBuf buffer) {
        // The field order here must match the read order in decode.
        buffer.m_130130_(packet.entityId);
        buffer.writeBoolean(packet.show);
    }

    public static UltraPetDisplayPacket decode(FriendlyByteBuf buffer) {
        return new UltraPetDisplayPacket(buffer.m_130242_(), buffer.readBoolean());
    }

    public static void handle(UltraPetDisplayPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        // DistExecutor limits the Client lookup to the client side, so nothing runs on a dedicated
        // server.
        contextSupplier.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> Client.apply(packet)));
        contextSupplier.get().setPacketHandled(true);
    }

    private static final class Client {
        private static void apply(UltraPetDisplayPacket packet) {
            ClientLevel level = Minecraft.m_91087_().f_91073_;
            // Skipped when no level is loaded or the id does not resolve to a Mob on this client.
            if (level != null && level.m_6815_(packet.entityId) instanceof Mob mob) {
                MoCUltraPets.setDisplayMarker(mob, packet.show);
            }
        }
    }
}
