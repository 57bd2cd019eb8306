/*
 * Relays a rider's dive flag from the client to the manticore the sender is on. The single boolean
 * is written and read in the same order. handle queues the work on the main thread and marks the
 * packet handled at once.
 */
package com.belrador.mocreatures_revival.network;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityManticorePet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record ManticoreControlPacket(boolean dive) {
    public static void encode(ManticoreControlPacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.dive);
    }

    public static ManticoreControlPacket decode(FriendlyByteBuf buffer) {
        return new ManticoreControlPacket(buffer.readBoolean());
    }

    public static void handle(ManticoreControlPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // A packet whose sender is missing, or whose m_20202_ is not a MoCEntityManticorePet,
            // is dropped without effect.
            if (player != null && player.m_20202_() instanceof MoCEntityManticorePet manticore) {
                manticore.requestRiderControl(player, packet.dive);
            }
        });
        context.setPacketHandled(true);
    }
}
