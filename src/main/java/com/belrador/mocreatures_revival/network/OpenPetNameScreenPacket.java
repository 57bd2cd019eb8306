/*
 * Carries an entity id, two names and a required flag to the client and opens the pet naming
 * screen there. The shorter constructors fill the default name from the initial name and set
 * required to true.
 */
package com.belrador.mocreatures_revival.network;

import com.belrador.mocreatures_revival.client.gui.MoCPetNameScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record OpenPetNameScreenPacket(int entityId, String initialName, String defaultName, boolean required) {
    public OpenPetNameScreenPacket(int entityId, String initialName) {
        this(entityId, initialName, initialName, true);
    }

    public OpenPetNameScreenPacket(int entityId, String initialName, String defaultName) {
        this(entityId, initialName, defaultName, true);
    }

    /**
     * Fields are written in the same order decode reads them, and both names use the same 32 limit
     * on each side; changing only one side breaks the read.
     */
    public static void encode(OpenPetNameScreenPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.entityId);
        buffer.m_130072_(packet.initialName, 32);
        buffer.m_130072_(packet.defaultName, 32);
        buffer.writeBoolean(packet.required);
    }

    public static OpenPetNameScreenPacket decode(FriendlyByteBuf buffer) {
        return new OpenPetNameScreenPacket(buffer.m_130242_(), buffer.m_130136_(32), buffer.m_130136_(32), buffer.readBoolean());
    }

    public static void handle(OpenPetNameScreenPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The work is queued onto the main thread, and DistExecutor runs the screen call only on a
        // client dist, so a dedicated server never reaches the screen class.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> MoCPetNameScreen.open(packet.entityId, packet.initialName, packet.defaultName, packet.required)));
        context.setPacketHandled(true);
    }
}
