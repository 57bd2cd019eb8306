// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package com.mojang.serialization;

import java.util.function.Supplier;

/** A codec; in the stand-in only the unit codec, which always yields its value. */
public interface Codec<A> {
    A unitValue();

    static <A> Codec<A> unit(A value) {
        return () -> value;
    }

    static <A> Codec<A> unit(Supplier<A> value) {
        return value::get;
    }
}
