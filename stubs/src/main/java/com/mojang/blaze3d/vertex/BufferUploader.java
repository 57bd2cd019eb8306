// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package com.mojang.blaze3d.vertex;

public class BufferUploader {
    private static BufferBuilder.RenderedBuffer last;

    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        last = buffer;
    }

    public static BufferBuilder.RenderedBuffer lastDrawn() {
        return last;
    }
}
