/*
 * Passes a rider's dive flag to MoCRiderControls.apply on the server, without checking what the
 * rider is on. The boolean is the whole payload. handle runs the work on the main thread and marks
 * the packet handled at once.
 */
package com.belrador.mocreatures_revival.network;

import com.belrador.mocreatures_revival.entity.MoCRiderControls;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record MountControlPacket(boolean dive) {
    public static void encode(MountControlPacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.dive);
    }

    public static MountControlPacket decode(FriendlyByteBuf buffer) {
        return new MountControlPacket(buffer.readBoolean());
    }

    public static void handle(MountControlPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer rider = context.getSender();
            // A null sender skips the update entirely.
            if (rider != null) {
                MoCRiderControls.apply(rider, packet.dive);
            }
        });
        context.setPacketHandled(true);
    }
}
