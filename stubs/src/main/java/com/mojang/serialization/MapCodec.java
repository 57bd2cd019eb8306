// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import java.util.function.Function;

/** A codec of named fields; in the stand-in it only reads them from a JSON object. */
public interface MapCodec<A> {
    A read(JsonObject json);

    default <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return json -> to.apply(read(json));
    }

    default Codec<A> codec() {
        return json -> read(json.getAsJsonObject());
    }
}
