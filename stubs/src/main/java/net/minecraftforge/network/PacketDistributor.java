// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Forge also has targets such as ALL, DIMENSION and NEAR.
 */
public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT,
            player -> List.of(player.get()));
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT,
            entity -> trackers(entity.get(), false));
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT,
            entity -> trackers(entity.get(), true));
    /**
     * Lists no players here, while Forge's SERVER target sends over the client's own connection to
     * the server.
     */
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(NetworkDirection.PLAY_TO_SERVER, v -> List.of());

    private final NetworkDirection direction;
    private final Function<Supplier<T>, List<ServerPlayer>> receivers;

    private PacketDistributor(NetworkDirection direction, Function<Supplier<T>, List<ServerPlayer>> receivers) {
        this.direction = direction;
        this.receivers = receivers;
    }

    // Every player in the entity's level sees it in the stand-in.
    private static List<ServerPlayer> trackers(Entity entity, boolean self) {
        List<ServerPlayer> out = new ArrayList<>();
        for (Player p : entity.m_9236_().m_6907_()) {
            if (p instanceof ServerPlayer sp && (self || sp != entity)) out.add(sp);
        }
        if (self && entity instanceof ServerPlayer sp && !out.contains(sp)) out.add(sp);
        return out;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(direction, () -> receivers.apply(input));
    }

    public PacketTarget noArg() {
        return new PacketTarget(direction, () -> receivers.apply(() -> null));
    }

    /**
     * Only names receivers, while Forge's target also carries the sender for its packets.
     */
    public static class PacketTarget {
        private final NetworkDirection direction;
        private final Supplier<List<ServerPlayer>> players;

        PacketTarget(NetworkDirection direction, Supplier<List<ServerPlayer>> players) {
            this.direction = direction;
            this.players = players;
        }

        public NetworkDirection getDirection() { return direction; }

        /** The players this target reaches. */
        public List<ServerPlayer> getPlayers() { return players.get(); }
    }
}
