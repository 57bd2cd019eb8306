// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> f_203867_, ResourceLocation f_203868_) {
    /** Tag membership: tag -> members (values or their ResourceKeys); empty unless something fills it. */
    public static final Map<TagKey<?>, Set<Object>> MEMBERS = new HashMap<>();
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { return new TagKey<>(registry, location); }
    public ResourceKey<? extends Registry<T>> registry() { return f_203867_; }
    public ResourceLocation location() { return f_203868_; }
    public static boolean m_contains(TagKey<?> tag, Object member) { Set<Object> s = MEMBERS.get(tag); return s != null && s.contains(member); }
    @SafeVarargs
    public static <T> void add(TagKey<T> tag, T... members) { Set<Object> s = MEMBERS.computeIfAbsent(tag, k -> new HashSet<>()); for (T m : members) s.add(m); }
    public static void addKey(TagKey<?> tag, Object key) { MEMBERS.computeIfAbsent(tag, k -> new HashSet<>()).add(key); }
    public String toString() { return "TagKey[" + f_203867_.m_135782_() + " / " + f_203868_ + "]"; }
}
