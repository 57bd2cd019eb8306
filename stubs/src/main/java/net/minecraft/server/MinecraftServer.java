// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

/** Keeps the levels by dimension, the player list and the registries; tickServer ticks every level. */
public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final RegistryAccess registryAccess = new RegistryAccess.Simple();
    private final net.minecraft.world.item.crafting.RecipeManager recipeManager = new net.minecraft.world.item.crafting.RecipeManager();
    private boolean spawnAnimals = true, spawnMonsters = true;
    private int tickCount;

    public RegistryAccess m_206579_() { return registryAccess; }
    public PlayerList m_6846_() { return playerList; }
    public net.minecraft.world.item.crafting.RecipeManager m_129894_() { return recipeManager; }
    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
    public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
    public Iterable<ServerLevel> m_129785_() { return new ArrayList<>(levels.values()); }
    public java.util.Set<ResourceKey<Level>> m_129784_() { return levels.keySet(); }
    public void addLevel(ServerLevel level) { levels.put(level.m_46472_(), level); }
    public boolean m_6998_() { return spawnAnimals; }
    public boolean m_7004_() { return spawnMonsters; }
    public void setSpawning(boolean animals, boolean monsters) { spawnAnimals = animals; spawnMonsters = monsters; }
    public int m_129921_() { return tickCount; }
    public boolean m_6982_() { return true; }
    /** One server tick: ServerTickEvent and, around each level's tick, LevelTickEvent (START, END). */
    public void m_5705_() {
        tickCount++;
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.ServerTickEvent(net.minecraftforge.event.TickEvent.Phase.START, this));
        for (ServerLevel l : m_129785_()) {
            net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.LevelTickEvent(net.minecraftforge.fml.LogicalSide.SERVER, net.minecraftforge.event.TickEvent.Phase.START, l));
            l.tick();
            net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.LevelTickEvent(net.minecraftforge.fml.LogicalSide.SERVER, net.minecraftforge.event.TickEvent.Phase.END, l));
        }
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.TickEvent.ServerTickEvent(net.minecraftforge.event.TickEvent.Phase.END, this));
    }

    /** Stand-in start: the SERVER configs, then the levels, damage types and recipes from the data on the class path. */
    public void start() {
        net.minecraftforge.fml.config.ConfigTracker.loadConfigs(net.minecraftforge.fml.config.ModConfig.Type.SERVER);
        WorldLoader.loadLevels(this);
        recipeManager.load(WorldLoader.readData("recipes"));
    }

    /** A player joins the overworld at its spawn, on the ground, with the chunks around (radius 2) loaded. */
    public net.minecraft.server.level.ServerPlayer joinPlayer(com.mojang.authlib.GameProfile profile) {
        ServerLevel level = m_129783_();
        net.minecraft.core.BlockPos spawn = level.m_220360_();
        for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++) level.m_6325_((spawn.m_123341_() >> 4) + x, (spawn.m_123343_() >> 4) + z);
        net.minecraft.server.level.ServerPlayer player = new net.minecraft.server.level.ServerPlayer(this, level, profile);
        player.m_7678_(spawn.m_123341_() + 0.5D, level.m_6924_(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING, spawn.m_123341_(), spawn.m_123343_()), spawn.m_123343_() + 0.5D, 0.0F, 0.0F);
        playerList.add(player);
        level.m_8834_(player);
        return player;
    }

    /** Saves every level's loaded chunks (ChunkDataEvent.Save). */
    public void saveAll() { for (ServerLevel l : m_129785_()) l.chunkMap().saveAll(); }
}
