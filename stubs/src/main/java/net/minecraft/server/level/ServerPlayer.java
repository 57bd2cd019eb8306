// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraftforge.common.util.ITeleporter;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final MinecraftServer f_8924_;
    public ServerGamePacketListenerImpl f_8906_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, BlockPos.f_121853_, 0.0F, profile);
        this.f_8924_ = server;
        this.f_8906_ = new ServerGamePacketListenerImpl(this);
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    public MinecraftServer m_20194_() { return f_8924_; }

    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != m_284548_()) moveToLevel(level);
        m_7678_(x, y, z, yRot, xRot);
    }

    /** Forge's dimension change: the teleporter may supply portal info and places the player; the player moves to the new level. */
    public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
        ServerLevel from = m_284548_();
        PortalInfo info = teleporter.getPortalInfo(this, destination, l -> null);
        return teleporter.placeEntity(this, from, destination, m_146908_(), reposition -> {
            moveToLevel(destination);
            if (info != null) m_7678_(info.f_77676_.f_82479_, info.f_77676_.f_82480_, info.f_77676_.f_82481_, info.f_77678_, info.f_77679_);
            return this;
        });
    }

    /** The player breaks a block of its level: Forge's BreakEvent first (a cancel keeps the block), then the block goes, dropping unless creative. */
    public boolean destroyBlock(BlockPos pos) {
        net.minecraft.world.level.block.state.BlockState state = m_284548_().m_8055_(pos);
        if (state.m_60795_()) return false;
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.level.BlockEvent.BreakEvent(m_284548_(), pos, state, this))) return false;
        return m_284548_().m_46953_(pos, !m_7500_(), this);
    }

    private void moveToLevel(ServerLevel destination) {
        ServerLevel from = m_284548_();
        if (from == destination) return;
        from.entityList().remove(this);
        m_284535_(destination);
        destination.m_7967_(this);
    }
}
