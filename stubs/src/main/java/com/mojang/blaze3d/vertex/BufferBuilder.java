// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

// Keeps the vertices it is given (position and colour, uv), drawing nothing.
public class BufferBuilder implements VertexConsumer {
    private final List<float[]> vertices = new ArrayList<>();
    private float[] current = new float[9];
    private boolean building;
    private VertexFormat.Mode mode;
    private VertexFormat format;

    public BufferBuilder(int capacity) {
    }

    /**
     * Nothing stops a second begin while a build is already running, unlike the real
     * BufferBuilder, which throws "Already building!".
     */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        this.building = true;
        this.mode = mode;
        this.format = format;
        this.vertices.clear();
    }

    public boolean m_85732_() {
        return building;
    }

    public RenderedBuffer m_231175_() {
        building = false;
        RenderedBuffer buffer = new RenderedBuffer(mode, format, new ArrayList<>(vertices));
        vertices.clear();
        return buffer;
    }

    public List<float[]> vertices() {
        return vertices;
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        current[0] = (float) x;
        current[1] = (float) y;
        current[2] = (float) z;
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        current[3] = red / 255.0F;
        current[4] = green / 255.0F;
        current[5] = blue / 255.0F;
        current[6] = alpha / 255.0F;
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        current[7] = u;
        current[8] = v;
        return this;
    }

    /**
     * Overlay, light and normal values are dropped here, while the real BufferBuilder writes them
     * into the vertex.
     */
    @Override
    public VertexConsumer m_7122_(int u, int v) {
        return this;
    }

    @Override
    public VertexConsumer m_7120_(int u, int v) {
        return this;
    }

    @Override
    public VertexConsumer m_5601_(float x, float y, float z) {
        return this;
    }

    @Override
    public void m_5752_() {
        vertices.add(current);
        current = new float[9];
    }

    public static final class RenderedBuffer {
        private final VertexFormat.Mode mode;
        private final VertexFormat format;
        private final List<float[]> vertices;

        RenderedBuffer(VertexFormat.Mode mode, VertexFormat format, List<float[]> vertices) {
            this.mode = mode;
            this.format = format;
            this.vertices = vertices;
        }

        public List<float[]> vertices() {
            return vertices;
        }

        public VertexFormat.Mode mode() {
            return mode;
        }

        public VertexFormat format() {
            return format;
        }
    }
}
