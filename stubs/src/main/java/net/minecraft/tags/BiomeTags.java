// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public final class BiomeTags {
    private BiomeTags() {}
    private static TagKey<Biome> m(String name) { return TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("minecraft", name)); }
    public static final TagKey<Biome> f_207603_ = m("is_deep_ocean");
    public static final TagKey<Biome> f_207604_ = m("is_ocean");
    /**
     * These ids come from the field names and match no biome tag Minecraft defines.
     */
    public static final TagKey<Biome> f_207607_ = m("tag_207607");
    public static final TagKey<Biome> f_207608_ = m("tag_207608");
    public static final TagKey<Biome> f_207609_ = m("tag_207609");
    public static final TagKey<Biome> f_207610_ = m("tag_207610");
    public static final TagKey<Biome> f_207611_ = m("tag_207611");
    public static final TagKey<Biome> f_215816_ = m("tag_215816");
}
