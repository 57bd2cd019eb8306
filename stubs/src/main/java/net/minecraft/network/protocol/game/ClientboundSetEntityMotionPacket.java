// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.network.protocol.game;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClientboundSetEntityMotionPacket implements Packet<ClientGamePacketListener> {
    private final int id;
    private final double xa, ya, za;

    public ClientboundSetEntityMotionPacket(Entity entity) { this(entity.m_19879_(), entity.m_20184_()); }

    public ClientboundSetEntityMotionPacket(int id, Vec3 motion) {
        this.id = id;
        this.xa = motion.f_82479_;
        this.ya = motion.f_82480_;
        this.za = motion.f_82481_;
    }

    /**
     * Motion is stored and written as raw doubles with no clamp. The game clamps each axis to ±3.9
     * and sends it as a short in steps of 1/8000.
     */
    @Override public void m_5779_(FriendlyByteBuf buf) { buf.m_130130_(id); buf.writeDouble(xa); buf.writeDouble(ya); buf.writeDouble(za); }
    public int m_133192_() { return id; }
    public double m_133195_() { return xa; }
    public double m_133196_() { return ya; }
    public double m_133197_() { return za; }
}
