// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    private BlockTags() {}
    public static TagKey<Block> create(ResourceLocation id) { return TagKey.m_203882_(Registries.f_256747_, id); }
    private static TagKey<Block> m(String name) { return create(new ResourceLocation("minecraft", name)); }
    public static final TagKey<Block> f_13035_ = m("leaves");
    public static final TagKey<Block> f_13039_ = m("fences");
    public static final TagKey<Block> f_13106_ = m("logs");
    public static final TagKey<Block> f_13057_ = m("mushroom_grow_block");
    /**
     * From here the ids come from the field names and match no block tag Minecraft defines; they
     * act as distinct keys.
     */
    public static final TagKey<Block> f_13041_ = m("tag_13041");
    public static final TagKey<Block> f_13047_ = m("tag_13047");
    public static final TagKey<Block> f_13072_ = m("tag_13072");
    public static final TagKey<Block> f_13089_ = m("tag_13089");
    public static final TagKey<Block> f_13090_ = m("tag_13090");
    public static final TagKey<Block> f_144279_ = m("tag_144279");
    public static final TagKey<Block> f_144280_ = m("tag_144280");
    public static final TagKey<Block> f_184228_ = m("tag_184228");
}
