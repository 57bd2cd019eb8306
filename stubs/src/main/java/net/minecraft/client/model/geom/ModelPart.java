// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

public final class ModelPart {
    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    public float f_233553_ = 1.0F;
    public float f_233554_ = 1.0F;
    public float f_233555_ = 1.0F;
    public boolean f_104207_ = true;
    public boolean f_233556_;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.f_171404_;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public boolean m_233562_(String name) {
        return children.containsKey(name);
    }

    public List<Cube> cubes() {
        return cubes;
    }

    public Map<String, ModelPart> children() {
        return children;
    }

    public PartPose m_171308_() {
        return PartPose.m_171423_(f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_);
    }

    public void m_171322_(PartPose pose) {
        f_104200_ = pose.f_171405_;
        f_104201_ = pose.f_171406_;
        f_104202_ = pose.f_171407_;
        f_104203_ = pose.f_171408_;
        f_104204_ = pose.f_171409_;
        f_104205_ = pose.f_171410_;
        f_233553_ = 1.0F;
        f_233554_ = 1.0F;
        f_233555_ = 1.0F;
    }

    public void m_233560_(PartPose pose) {
        initialPose = pose;
    }

    public PartPose m_233566_() {
        return initialPose;
    }

    public void m_233569_() {
        m_171322_(initialPose);
    }

    public void m_104315_(ModelPart other) {
        f_233553_ = other.f_233553_;
        f_233554_ = other.f_233554_;
        f_233555_ = other.f_233555_;
        f_104203_ = other.f_104203_;
        f_104204_ = other.f_104204_;
        f_104205_ = other.f_104205_;
        f_104200_ = other.f_104200_;
        f_104201_ = other.f_104201_;
        f_104202_ = other.f_104202_;
    }

    public void m_104227_(float x, float y, float z) {
        f_104200_ = x;
        f_104201_ = y;
        f_104202_ = z;
    }

    public void m_171327_(float xRot, float yRot, float zRot) {
        f_104203_ = xRot;
        f_104204_ = yRot;
        f_104205_ = zRot;
    }

    public void m_104299_(PoseStack poseStack) {
        poseStack.m_252880_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104203_ != 0.0F || f_104204_ != 0.0F || f_104205_ != 0.0F) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
        if (f_233553_ != 1.0F || f_233554_ != 1.0F || f_233555_ != 1.0F) {
            poseStack.m_85841_(f_233553_, f_233554_, f_233555_);
        }
    }

    public void m_104301_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay) {
        m_104306_(poseStack, consumer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        if (!f_104207_ || (cubes.isEmpty() && children.isEmpty())) {
            return;
        }
        poseStack.m_85836_();
        m_104299_(poseStack);
        if (!f_233556_) {
            for (Cube cube : cubes) {
                cube.m_171332_(poseStack.m_85850_(), consumer, packedLight, packedOverlay, red, green, blue, alpha);
            }
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }

    public static class Cube {
        public final float f_104335_;
        public final float f_104336_;
        public final float f_104337_;
        public final float f_104338_;
        public final float f_104339_;
        public final float f_104340_;
        private final float[][] faces;

        // Box texture layout: top and bottom faces in the first row, the four sides below them.
        public Cube(int texU, int texV, float x, float y, float z, float width, float height, float depth,
                float growX, float growY, float growZ, boolean mirror, float texWidth, float texHeight) {
            f_104335_ = x;
            f_104336_ = y;
            f_104337_ = z;
            f_104338_ = x + width;
            f_104339_ = y + height;
            f_104340_ = z + depth;
            float x0 = x - growX, x1 = x + width + growX;
            float y0 = y - growY, y1 = y + height + growY;
            float z0 = z - growZ, z1 = z + depth + growZ;
            // Mirroring here swaps the x bounds and negates the x normal of the two side faces,
            // but each face keeps its corner order. In Minecraft a mirrored cube also reverses the
            // vertex order of every face.
            if (mirror) {
                float t = x0;
                x0 = x1;
                x1 = t;
            }
            float u = texU, v = texV, w = width, h = height, d = depth;
            float nx = mirror ? -1.0F : 1.0F;
            faces = new float[][] {
                face(new float[] {x0, y0, z0, x1, y0, z0, x1, y0, z1, x0, y0, z1}, u + d, v, u + d + w, v + d, 0, -1, 0, texWidth, texHeight),
                face(new float[] {x0, y1, z1, x1, y1, z1, x1, y1, z0, x0, y1, z0}, u + d + w, v, u + d + w + w, v + d, 0, 1, 0, texWidth, texHeight),
                face(new float[] {x1, y0, z1, x1, y0, z0, x1, y1, z0, x1, y1, z1}, u, v + d, u + d, v + d + h, nx, 0, 0, texWidth, texHeight),
                face(new float[] {x1, y0, z0, x0, y0, z0, x0, y1, z0, x1, y1, z0}, u + d, v + d, u + d + w, v + d + h, 0, 0, -1, texWidth, texHeight),
                face(new float[] {x0, y0, z0, x0, y0, z1, x0, y1, z1, x0, y1, z0}, u + d + w, v + d, u + d + w + d, v + d + h, -nx, 0, 0, texWidth, texHeight),
                face(new float[] {x0, y0, z1, x1, y0, z1, x1, y1, z1, x0, y1, z1}, u + d + w + d, v + d, u + d + w + d + w, v + d + h, 0, 0, 1, texWidth, texHeight)
            };
        }

        private static float[] face(float[] corners, float u0, float v0, float u1, float v1, float nx, float ny, float nz,
                float texWidth, float texHeight) {
            float[] uv = {u1, v0, u0, v0, u0, v1, u1, v1};
            float[] out = new float[23];
            for (int i = 0; i < 4; i++) {
                out[i * 5] = corners[i * 3];
                out[i * 5 + 1] = corners[i * 3 + 1];
                out[i * 5 + 2] = corners[i * 3 + 2];
                out[i * 5 + 3] = uv[i * 2] / texWidth;
                out[i * 5 + 4] = uv[i * 2 + 1] / texHeight;
            }
            out[20] = nx;
            out[21] = ny;
            out[22] = nz;
            return out;
        }

        public void m_171332_(PoseStack.Pose pose, VertexConsumer consumer, int packedLight, int packedOverlay,
                float red, float green, float blue, float alpha) {
            Matrix4f matrix = pose.m_252922_();
            Matrix3f normalMatrix = pose.m_252943_();
            for (float[] f : faces) {
                Vector3f normal = normalMatrix.transform(new Vector3f(f[20], f[21], f[22]));
                for (int i = 0; i < 4; i++) {
                    Vector4f p = matrix.transform(new Vector4f(f[i * 5] / 16.0F, f[i * 5 + 1] / 16.0F, f[i * 5 + 2] / 16.0F, 1.0F));
                    consumer.m_5954_(p.x(), p.y(), p.z(), red, green, blue, alpha, f[i * 5 + 3], f[i * 5 + 4],
                            packedOverlay, packedLight, normal.x(), normal.y(), normal.z());
                }
            }
        }
    }
}
