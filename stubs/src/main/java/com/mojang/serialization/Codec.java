// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import java.util.function.Supplier;

/** A codec; in the stand-in it only reads a value from its JSON form (the host decodes through DynamicOps). */
public interface Codec<A> {
    A read(JsonElement json);

    default MapCodec<A> fieldOf(String name) {
        return json -> read(json.get(name));
    }

    static <A> Codec<A> unit(A value) {
        return json -> value;
    }

    static <A> Codec<A> unit(Supplier<A> value) {
        return json -> value.get();
    }
}
