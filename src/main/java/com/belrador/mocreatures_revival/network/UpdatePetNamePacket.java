/*
 * Carries a pet's new name and default name from a client to the server, which applies them only
 * after checking that the sender owns the pet. encode and decode share the field order and the 32
 * limit on both strings.
 */
package com.belrador.mocreatures_revival.network;

import com.belrador.mocreatures_revival.entity.MoCPetNames;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.entity.MoCUltraPets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.network.NetworkEvent;

public record UpdatePetNamePacket(int entityId, String name, String defaultName) {
    public static void encode(UpdatePetNamePacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.entityId);
        buffer.m_130072_(packet.name, 32);
        buffer.m_130072_(packet.defaultName, 32);
    }

    public static UpdatePetNamePacket decode(FriendlyByteBuf buffer) {
        return new UpdatePetNamePacket(buffer.m_130242_(), buffer.m_130136_(32), buffer.m_130136_(32));
    }

    public static void handle(UpdatePetNamePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            // getSender is null when no server player sent the packet, and the handler then does
            // nothing.
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }
            Entity entity = player.m_9236_().m_6815_(packet.entityId);
            // The entity id comes from the client. Anything that is not a MoCTameablePet or ultra
            // pet owned by the sender is dropped silently, and no rename happens.
            MoCTameablePet pet = MoCUltraPets.petFor(entity);
            // The LivingEntity test also guards the cast below; an id that matches no entity
            // leaves entity null, which fails it too.
            if (!(entity instanceof LivingEntity) || pet == null || !pet.isMoCOwnedBy(player)) {
                return;
            }
            // The name and default name are passed on as decoded; this handler adds no check
            // beyond the decode limit.
            MoCPetNames.applyName((LivingEntity) entity, packet.name, packet.defaultName);
        });
        context.setPacketHandled(true);
    }
}
