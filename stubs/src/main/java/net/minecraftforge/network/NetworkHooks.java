// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraftforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;

public class NetworkHooks {
    /** The spawn message of an entity: the entity, and its extra spawn data when it writes any. */
    public static class SpawnEntity implements Packet<ClientGamePacketListener> {
        private final Entity entity;
        private final FriendlyByteBuf extraData;

        public SpawnEntity(Entity entity) {
            this.entity = entity;
            this.extraData = new FriendlyByteBuf(io.netty.buffer.Unpooled.buffer());
            if (entity instanceof IEntityAdditionalSpawnData data) data.writeSpawnData(extraData);
        }

        public Entity getEntity() { return entity; }

        @Override
        public void m_5779_(FriendlyByteBuf buf) {
            buf.m_130130_(entity.m_19879_());
            buf.writeBytes(extraData, extraData.readerIndex(), extraData.readableBytes());
        }

        public FriendlyByteBuf getExtraData() { return extraData; }
    }

    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return new SpawnEntity(entity);
    }
}
