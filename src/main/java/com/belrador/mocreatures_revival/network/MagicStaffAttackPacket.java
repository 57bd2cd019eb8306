/*
 * Lets a client ask the server to fire the sender's magic staff with an empty signal. The record
 * has no fields, so encode writes nothing and decode just builds a new instance. handle defers the
 * cast to the main thread with enqueueWork.
 */
package com.belrador.mocreatures_revival.network;

import com.belrador.mocreatures_revival.item.MagicStaffItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public record MagicStaffAttackPacket() {
    public static void encode(MagicStaffAttackPacket packet, FriendlyByteBuf buffer) {
    }

    public static MagicStaffAttackPacket decode(FriendlyByteBuf buffer) {
        return new MagicStaffAttackPacket();
    }

    public static void handle(MagicStaffAttackPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> attack(context.getSender()));
        context.setPacketHandled(true);
    }

    /**
     * Returns false for a null sender or a held item that is not a MagicStaffItem; otherwise it
     * returns the result of cast.
     */
    public static boolean attack(Player player) {
        return player != null
                && player.m_21205_().m_41720_() instanceof MagicStaffItem staff
                && staff.cast(player, InteractionHand.MAIN_HAND, false);
    }
}
