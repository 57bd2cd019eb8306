// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Each serializer here only defines a copy step, and only the ItemStack one actually copies. None
 * of them has the buffer write and read that the game's serializers use to send values over the
 * network.
 */
public class EntityDataSerializers {
    public static final EntityDataSerializer<Byte> f_135027_ = EntityDataSerializer.plain();
    public static final EntityDataSerializer<Integer> f_135028_ = EntityDataSerializer.plain();
    public static final EntityDataSerializer<Float> f_135029_ = EntityDataSerializer.plain();
    public static final EntityDataSerializer<String> f_135030_ = EntityDataSerializer.plain();
    public static final EntityDataSerializer<Component> f_135031_ = EntityDataSerializer.plain();
    public static final EntityDataSerializer<Optional<Component>> f_135032_ = EntityDataSerializer.plain();
    public static final EntityDataSerializer<ItemStack> f_135033_ = new EntityDataSerializer<ItemStack>() {
        @Override public ItemStack m_7020_(ItemStack value) { return value.m_41777_(); }
    };
    public static final EntityDataSerializer<BlockState> f_135034_ = EntityDataSerializer.plain();
    public static final EntityDataSerializer<Boolean> f_135035_ = EntityDataSerializer.plain();
    public static final EntityDataSerializer<BlockPos> f_135038_ = EntityDataSerializer.plain();
    public static final EntityDataSerializer<Optional<BlockPos>> f_135039_ = EntityDataSerializer.plain();
    public static final EntityDataSerializer<Optional<UUID>> f_135041_ = EntityDataSerializer.plain();
    public static final EntityDataSerializer<CompoundTag> f_135042_ = EntityDataSerializer.plain();
    public static final EntityDataSerializer<Pose> f_135045_ = EntityDataSerializer.plain();
}
