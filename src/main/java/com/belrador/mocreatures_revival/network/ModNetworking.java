/*
 * Builds the mod's single network channel and registers seven packet types on it, each with an
 * encoder, a decoder and a handler. Ids come from a counter in call order, so client and server
 * must run register() with the same sequence for the ids to line up.
 */
package com.belrador.mocreatures_revival.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetworking {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both sides report the version string "1", and both acceptance checks pass only for that
     * exact string, so a peer reporting any other value fails them.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );
    /**
     * Incremented once per registration, so the first packet in register() gets id 0 and the
     * seventh gets 6.
     */
    private static int packetId = 0;

    private ModNetworking() {
    }

    public static void register() {
        CHANNEL.registerMessage(packetId++, UpdatePetNamePacket.class, UpdatePetNamePacket::encode, UpdatePetNamePacket::decode, UpdatePetNamePacket::handle);
        CHANNEL.registerMessage(packetId++, OpenPetNameScreenPacket.class, OpenPetNameScreenPacket::encode, OpenPetNameScreenPacket::decode, OpenPetNameScreenPacket::handle);
        CHANNEL.registerMessage(packetId++, MountControlPacket.class, MountControlPacket::encode, MountControlPacket::decode, MountControlPacket::handle);
        CHANNEL.registerMessage(packetId++, MagicStaffAttackPacket.class, MagicStaffAttackPacket::encode, MagicStaffAttackPacket::decode, MagicStaffAttackPacket::handle);
        CHANNEL.registerMessage(packetId++, UltraPetDisplayPacket.class, UltraPetDisplayPacket::encode, UltraPetDisplayPacket::decode, UltraPetDisplayPacket::handle);
        CHANNEL.registerMessage(packetId++, ManticoreControlPacket.class, ManticoreControlPacket::encode, ManticoreControlPacket::decode, ManticoreControlPacket::handle);
        CHANNEL.registerMessage(packetId++, RayControlPacket.class, RayControlPacket::encode, RayControlPacket::decode, RayControlPacket::handle);
    }
}
