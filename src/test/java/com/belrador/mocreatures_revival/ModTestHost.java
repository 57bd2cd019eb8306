package com.belrador.mocreatures_revival;

import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** Loads the mod once per JVM through the stand-in host, as the example does, and starts single-player; tests share it. */
public final class ModTestHost {
    private static IntegratedServer server;

    private ModTestHost() {}

    public static synchronized IntegratedServer server() {
        if (server == null) {
            ModLoader.load(MoCreaturesRevival.class, Dist.CLIENT);
            server = IntegratedServer.startSinglePlayer("Tester");
            // Natural spawning stays off so that ticks in one test bring no strangers into another;
            // the spawning test turns it on for itself.
            MoCSpawnConfig.ENABLED.set(false);
        }
        return server;
    }

    public static ServerPlayer player() { return server().player(); }
}
