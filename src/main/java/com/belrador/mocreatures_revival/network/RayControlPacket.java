/*
 * Sends a rider's dive flag to the ray the sender is on, using one boolean as its only payload.
 * handle runs the lookup and the request on the main thread through enqueueWork.
 */
package com.belrador.mocreatures_revival.network;

import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityRay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record RayControlPacket(boolean dive) {
    public static void encode(RayControlPacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.dive);
    }

    public static RayControlPacket decode(FriendlyByteBuf buffer) {
        return new RayControlPacket(buffer.readBoolean());
    }

    public static void handle(RayControlPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Only a MoCEntityRay returned by m_20202_ gets the request; with no sender or any
            // other entity, nothing happens.
            if (player != null && player.m_20202_() instanceof MoCEntityRay ray) {
                ray.requestRiderControl(player, packet.dive);
            }
        });
        context.setPacketHandled(true);
    }
}
