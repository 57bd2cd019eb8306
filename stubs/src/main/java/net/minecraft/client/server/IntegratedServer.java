// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.client.server;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.simple.SimpleChannel;

/** Single-player: the server inside the client; the client's level and player stand for the server's overworld and player. */
public class IntegratedServer extends MinecraftServer {
    private final Minecraft minecraft;
    private ServerPlayer player;

    public IntegratedServer(Minecraft minecraft) { this.minecraft = minecraft; }

    /** Starts the server, joins the player and gives the client its level and local player; packets to the server come from that player. */
    public static IntegratedServer startSinglePlayer(String playerName) {
        IntegratedServer server = new IntegratedServer(Minecraft.m_91087_());
        server.start();
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + playerName).getBytes(StandardCharsets.UTF_8)), playerName);
        ServerPlayer player = server.player = server.joinPlayer(profile);
        ClientLevel level = new ClientLevel(player.m_9236_().m_46472_());
        LocalPlayer local = new LocalPlayer(level, profile);
        local.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
        level.m_7967_(local);
        server.minecraft.f_91073_ = level;
        server.minecraft.f_91074_ = local;
        SimpleChannel.clientPlayer = () -> server.player;
        return server;
    }

    public ServerPlayer player() { return player; }

    /** One game tick: the client's tick events around the server's tick. */
    public void runTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (minecraft.f_91074_ != null) minecraft.f_91074_.m_8119_();
        m_5705_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
