// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<T> key;
    private T value;

    RegistryObject(ResourceLocation name, ResourceKey<T> key) {
        this.name = name;
        this.key = key;
    }

    /**
     * The value comes only from this setter; Forge's RegistryObject instead looks its value up by
     * name in the registry when references update.
     */
    void fill(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        T ret = value;
        Objects.requireNonNull(ret, () -> "Registry Object not present: " + name);
        return ret;
    }

    public ResourceLocation getId() { return name; }

    public ResourceKey<T> getKey() { return key; }

    public boolean isPresent() { return value != null; }

    public void ifPresent(Consumer<? super T> consumer) {
        if (value != null) consumer.accept(value);
    }

    public <U> Optional<U> map(Function<? super T, ? extends U> mapper) {
        return value == null ? Optional.empty() : Optional.ofNullable(mapper.apply(value));
    }

    public Optional<T> filter(java.util.function.Predicate<? super T> predicate) {
        return value != null && predicate.test(value) ? Optional.of(value) : Optional.empty();
    }

    public T orElse(T other) { return value != null ? value : other; }

    @Override
    public boolean equals(Object o) {
        return o instanceof RegistryObject<?> r && r.name.equals(name) && Objects.equals(r.key, key);
    }

    @Override
    public int hashCode() { return name.hashCode(); }

    @Override
    public String toString() { return "RegistryObject[" + name + "]"; }
}
