// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final Supplier<T> supplier;
    private T value;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    private T resolve() {
        // A null from the supplier is not cached, so the supplier is asked again on the next call;
        // Forge throws instead.
        if (value == null && supplier != null) value = supplier.get();
        return value;
    }

    public boolean isPresent() { return supplier != null && resolve() != null; }

    public void ifPresent(Consumer<? super T> consumer) {
        T v = supplier == null ? null : resolve();
        if (v != null) consumer.accept(v);
    }

    public Optional<T> resolveOptional() { return Optional.ofNullable(supplier == null ? null : resolve()); }
}
