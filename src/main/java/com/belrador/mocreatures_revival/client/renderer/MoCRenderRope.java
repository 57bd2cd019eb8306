/*
 * Draws a rope entity as a bent strip between two points, with no model. The render method finds
 * the endpoints, following a holder and target in mode 1 or using stored points otherwise, and
 * grows non-mode-1 ropes in over their first ticks. It turns the span into a sagging, swaying list
 * of points relative to the rope's own position, then sends two crossed ribbons of quads through
 * vertex. Mode 1 ropes whose holder is a MoCEntityRopeKnot are drawn straight, with no sag or
 * sway.
 */
package com.belrador.mocreatures_revival.client.renderer;

import com.belrador.mocreatures_revival.entity.item.MoCEntityRope;
import com.belrador.mocreatures_revival.entity.item.MoCEntityRopeKnot;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class MoCRenderRope extends EntityRenderer<MoCEntityRope> {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/block/rope_block.png");
    /**
     * This is half the ribbon width: each quad spans WIDTH on both sides of the centre line, 0.17
     * in all.
     */
    private static final float WIDTH = 0.085F;

    public MoCRenderRope(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(MoCEntityRope rope, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        Vec3 start = this.getStart(rope, partialTick);
        Vec3 end = this.getEnd(rope, partialTick);

        // Only non-mode-1 ropes grow. The f_19797_ count plus partialTick, divided by 14 and
        // clamped to 0..1, moves end from start toward its full position. At 7 ticks grow is 0.5
        // and the rope reaches halfway, and from 14 ticks on it is complete.
        if (rope.getMode() != 1) {
            float grow = Mth.m_14036_((rope.f_19797_ + partialTick) / 14.0F, 0.0F, 1.0F);
            end = start.m_165921_(end, grow);
        }

        // Nothing is drawn when the ends are closer than 0.1 (0.01 squared), which also covers a
        // growing rope whose grow value is still 0.
        if (start.m_82557_(end) < 0.01D) {
            return;
        }

        Vec3 entityPos = rope.m_20318_(partialTick);
        boolean tiedToLeashedHorse = rope.getMode() == 1
                && rope.m_9236_().m_6815_(rope.getHolderId()) instanceof MoCEntityRopeKnot;

        // The endpoints are shifted by the rope's interpolated position so the points are local to
        // the pose stack the renderer is given.
        List<Vec3> points = makeRopePoints(rope, start.m_82546_(entityPos), end.m_82546_(entityPos), tiedToLeashedHorse);
        VertexConsumer ribbon = bufferSource.m_6299_(RenderType.m_110458_(TEXTURE));

        poseStack.m_85836_();
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        // The second call uses a plane at right angles to the first, so the rope still shows width
        // when one ribbon is seen edge-on. Both calls pass the same fixed light value, and
        // packedLight is not used.
        renderRibbon(points, ribbon, pose, normal, 15728880, false);
        renderRibbon(points, ribbon, pose, normal, 15728880, true);
        poseStack.m_85849_();
    }

    private Vec3 getStart(MoCEntityRope rope, float partialTick) {
        if (rope.getMode() == 1) {
            Entity holder = rope.m_9236_().m_6815_(rope.getHolderId());
            if (holder != null) {
                if (holder instanceof MoCEntityRopeKnot) {
                    // Knot holders use MoCEntityRope.leashAnchor with 0.75. Any other holder is
                    // anchored at 0.75 of its m_20206_ value above its interpolated position.
                    return MoCEntityRope.leashAnchor(holder, 0.75D);
                }
                return holder.m_20318_(partialTick).m_82520_(0.0D, holder.m_20206_() * 0.75D, 0.0D);
            }
            // When the holder id resolves to no entity, the rope supplies its own fallback start.
            return rope.getLeashHolderFallback(partialTick);
        }
        return rope.getStaticStart();
    }

    private Vec3 getEnd(MoCEntityRope rope, float partialTick) {
        if (rope.getMode() == 1) {
            Entity target = rope.m_9236_().m_6815_(rope.getTargetId());
            if (target != null) {
                return target.m_20318_(partialTick).m_82520_(0.0D, target.m_20206_() * 0.55D, 0.0D);
            }
            // A missing target pins the end to the rope's own position, so the strip runs from the
            // holder to the rope entity.
            return rope.m_20318_(partialTick);
        }
        return rope.getStaticEnd();
    }

    private List<Vec3> makeRopePoints(MoCEntityRope rope, Vec3 start, Vec3 end, boolean tiedToLeashedHorse) {
        double length = start.m_82554_(end);
        // There are about three segments per unit of length, kept between 8 and 80: length 1 gives
        // 8, length 5 gives 15 and length 40 gives 80.
        int segments = Mth.m_14045_((int) (length * 3.0D), 8, 80);

        Vec3 delta = end.m_82546_(start);
        Vec3 flat = new Vec3(delta.f_82479_, 0.0D, delta.f_82481_);
        // A span counts as steep when its vertical difference is larger than both horizontal ones,
        // and steep spans get only a small fixed sag.
        boolean VERTICAL = Math.abs(delta.f_82480_) > Math.max(Math.abs(delta.f_82479_), Math.abs(delta.f_82481_));

        double sag;
        // Sag is chosen knot-tied first, then steep, then by length. In mode 1, length 10 sags 1.4
        // and length 20 is capped at 2.0. For other modes, length 10 sags 0.35 and the cap is
        // 1.35.
        if (tiedToLeashedHorse) {
            sag = 0.0D;
        } else if (VERTICAL) {
            sag = 0.08D;
        } else if (rope.getMode() == 1) {
            sag = Math.min(length * 0.14D, 2.0D);
        } else {
            sag = Math.min(length * 0.035D, 1.35D);
        }

        // The sway phase comes from the f_19797_ count plus a value read from the Minecraft
        // client, times 0.11.
        double clientTick = rope.f_19797_ + Minecraft.m_91087_().m_91296_();
        double wave = clientTick * 0.11D;
        // Sideways sway runs at right angles to the horizontal span. A purely vertical span has no
        // horizontal direction, so the x axis is used instead.
        Vec3 side = flat.m_82556_() > 0.0001D ? new Vec3(-flat.f_82481_, 0.0D, flat.f_82479_).m_82541_() : new Vec3(1.0D, 0.0D, 0.0D);
        List<Vec3> points = new ArrayList<>(segments + 1);

        for (int i = 0; i <= segments; i++) {
            double t = i / (double) segments;
            Vec3 point = start.m_82549_(delta.m_82490_(t));
            // sin(pi*t) is 0 at both ends and 1 at t=0.5, so sag and sway never move the endpoints
            // and are largest mid-span.
            double curve = Math.sin(Math.PI * t) * sag;
            double waveStrength = tiedToLeashedHorse ? 0.0D : (rope.getMode() == 1 ? 0.018D : 0.045D);
            // Adding t*9 shifts the phase along the rope, so it ripples rather than swinging as
            // one piece. The strength is 0 for knot-tied ropes, 0.018 for mode 1 and 0.045
            // otherwise.
            double sideWave = Math.sin(wave + t * 9.0D) * waveStrength * Math.sin(Math.PI * t);
            // Sag is subtracted from y, so the curve bows downward.
            point = point.m_82549_(side.m_82490_(sideWave)).m_82492_(0.0D, curve, 0.0D);
            points.add(point);
        }
        return points;
    }

    private void renderRibbon(List<Vec3> points, VertexConsumer consumer, Matrix4f pose, Matrix3f normal, int light, boolean secondPlane) {
        double v = 0.0D;
        // Each adjacent pair of points gives one quad. Pairs closer than 0.001 are skipped, and v
        // stays where it was.
        for (int i = 0; i < points.size() - 1; i++) {
            Vec3 a = points.get(i);
            Vec3 b = points.get(i + 1);
            Vec3 segment = b.m_82546_(a);
            if (segment.m_82556_() < 1.0E-6D) {
                continue;
            }
            Vec3 direction = segment.m_82541_();
            // The width vector runs across the segment horizontally. For a near-vertical segment
            // the cross product with up is too small, so the x axis is used.
            Vec3 widthVector = direction.m_82537_(new Vec3(0.0D, 1.0D, 0.0D));
            if (widthVector.m_82556_() < 0.0001D) {
                widthVector = new Vec3(1.0D, 0.0D, 0.0D);
            } else {
                widthVector = widthVector.m_82541_();
            }
            if (secondPlane) {
                // For the second plane, crossing the direction with the first width vector gives a
                // third direction at right angles to both.
                widthVector = direction.m_82537_(widthVector).m_82541_();
            }
            Vec3 quadNormal = widthVector.m_82537_(direction).m_82541_();
            Vec3 side = widthVector.m_82490_(WIDTH);
            // v advances by twice the segment length, so the texture repeats every half unit and
            // carries on from the previous quad instead of restarting.
            double nextV = v + a.m_82554_(b) * 2.0D;

            // The corners go a+side, b+side, b-side, a-side, with u 0 on the plus side and 1 on
            // the minus side.
            vertex(consumer, pose, normal, a.m_82549_(side), 0.0F, (float) v, quadNormal, light);
            vertex(consumer, pose, normal, b.m_82549_(side), 0.0F, (float) nextV, quadNormal, light);
            vertex(consumer, pose, normal, b.m_82546_(side), 1.0F, (float) nextV, quadNormal, light);
            vertex(consumer, pose, normal, a.m_82546_(side), 1.0F, (float) v, quadNormal, light);

            v = nextV;
        }
    }

    private void vertex(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, Vec3 pos, float u, float v, Vec3 quadNormal, int light) {
        // Writes the position through the pose matrix, opaque white color, the texture
        // coordinates, a zero, the light and the normal through the normal matrix, then ends the
        // vertex.
        consumer.m_252986_(pose, (float) pos.f_82479_, (float) pos.f_82480_, (float) pos.f_82481_)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u, v)
                .m_86008_(0)
                .m_85969_(light)
                .m_252939_(normal, (float) quadNormal.f_82479_, (float) quadNormal.f_82480_, (float) quadNormal.f_82481_)
                .m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(MoCEntityRope entity) {
        return TEXTURE;
    }
}
