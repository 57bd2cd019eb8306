// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.stream.Collectors;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderGetter;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class NbtUtils {
    private NbtUtils() {}

    public static CompoundTag m_129224_(BlockPos pos) {
        CompoundTag t = new CompoundTag();
        t.m_128405_("X", pos.m_123341_());
        t.m_128405_("Y", pos.m_123342_());
        t.m_128405_("Z", pos.m_123343_());
        return t;
    }
    public static BlockPos m_129239_(CompoundTag tag) { return new BlockPos(tag.m_128451_("X"), tag.m_128451_("Y"), tag.m_128451_("Z")); }

    /** The block's registry name only; properties are not kept. */
    public static CompoundTag m_129202_(BlockState state) {
        CompoundTag t = new CompoundTag();
        ResourceLocation id = net.minecraftforge.registries.ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        t.m_128359_("Name", id == null ? "minecraft:air" : id.toString());
        return t;
    }
    /**
     * The blocks argument is ignored and the name is looked up in the Forge block registry; unlike
     * the host, no Properties compound is read, so the result is always a default state.
     */
    public static BlockState m_247651_(HolderGetter<Block> blocks, CompoundTag tag) {
        if (!tag.m_128425_("Name", Tag.TAG_STRING)) return Blocks.f_50016_.m_49966_();
        Block block = net.minecraftforge.registries.ForgeRegistries.BLOCKS.getValue(new ResourceLocation(tag.m_128461_("Name")));
        return block == null ? Blocks.f_50016_.m_49966_() : block.m_49966_();
    }

    /** Text form of a plain value tag, used by FriendlyByteBuf's NBT encoding. */
    public static String valueToString(Tag tag) {
        if (tag instanceof LongTag l) return Long.toString(l.m_7046_());
        Object v = ((ValueTag) tag).value;
        if (v instanceof byte[] b) return join(b.length, i -> Byte.toString(b[i]));
        if (v instanceof int[] a) return join(a.length, i -> Integer.toString(a[i]));
        if (v instanceof long[] l) return join(l.length, i -> Long.toString(l[i]));
        return String.valueOf(v);
    }
    private static String join(int n, java.util.function.IntFunction<String> f) {
        return java.util.stream.IntStream.range(0, n).mapToObj(f).collect(Collectors.joining(","));
    }
    public static Tag valueFromString(int id, String s) {
        String[] parts = s.isEmpty() ? new String[0] : s.split(",");
        return switch (id) {
            case Tag.TAG_BYTE -> ValueTag.of(id, Byte.parseByte(s));
            case Tag.TAG_SHORT -> ValueTag.of(id, Short.parseShort(s));
            case Tag.TAG_INT -> ValueTag.of(id, Integer.parseInt(s));
            case Tag.TAG_LONG -> ValueTag.of(id, Long.parseLong(s));
            case Tag.TAG_FLOAT -> ValueTag.of(id, Float.parseFloat(s));
            case Tag.TAG_DOUBLE -> ValueTag.of(id, Double.parseDouble(s));
            case Tag.TAG_STRING -> ValueTag.of(id, s);
            case Tag.TAG_BYTE_ARRAY -> { byte[] b = new byte[parts.length]; for (int i = 0; i < b.length; i++) b[i] = Byte.parseByte(parts[i]); yield ValueTag.of(id, b); }
            case Tag.TAG_INT_ARRAY -> ValueTag.of(id, Arrays.stream(parts).mapToInt(Integer::parseInt).toArray());
            case Tag.TAG_LONG_ARRAY -> ValueTag.of(id, Arrays.stream(parts).mapToLong(Long::parseLong).toArray());
            default -> throw new IllegalArgumentException("Unknown tag id " + id);
        };
    }
}
