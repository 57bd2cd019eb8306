// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraftforge.network.simple;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

/** Loopback channel: sending encodes, decodes and runs the handler at once. */
public class SimpleChannel {
    private record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    /** Stand-in host side: the server player standing for the local client when it sends to the server. */
    public static Supplier<ServerPlayer> clientPlayer = () -> null;

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final List<Object> sent = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() { return name; }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (byId.containsKey(index)) throw new IllegalArgumentException("Duplicate message index " + index);
        Message<M> m = new Message<>(index, messageType, encoder, decoder, messageConsumer);
        byType.put(messageType, m);
        byId.put(index, m);
    }

    public <M> void sendToServer(M message) {
        deliver(message, NetworkDirection.PLAY_TO_SERVER, clientPlayer.get());
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            sendToServer(message);
            return;
        }
        for (ServerPlayer player : target.getPlayers()) {
            deliver(message, NetworkDirection.PLAY_TO_CLIENT, player);
        }
    }

    /** Stand-in host side: the messages sent so far, in order. */
    public List<Object> getSent() { return sent; }

    /** Stand-in host side: the registered message classes, by index. */
    public List<Class<?>> getMessageTypes() { List<Class<?>> out = new ArrayList<>(); new java.util.TreeMap<>(byId).values().forEach(m -> out.add(m.type())); return out; }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer player) {
        Message<M> m = (Message<M>) byType.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(io.netty.buffer.Unpooled.buffer());
        buf.writeByte(m.id());
        m.encoder().accept(message, buf);
        Message<M> in = (Message<M>) byId.get((int) buf.readUnsignedByte());
        M decoded = in.decoder().apply(buf);
        // sent records each decoded copy once per receiving player, so a client-bound send to
        // three players adds three entries and a send to none adds nothing.
        sent.add(decoded);
        NetworkEvent.Context context = new NetworkEvent.Context(direction, player);
        // The handler runs on the caller's thread before send or sendToServer returns, whereas in
        // Forge it runs later on the receiving side's network thread.
        in.handler().accept(decoded, () -> context);
    }
}
