// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher f_114476_;
    protected float f_114477_;
    protected float f_114478_ = 1.0F;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.f_114476_ = context.m_174022_();
    }

    public abstract ResourceLocation m_5478_(T entity);

    /**
     * Posts no name-tag event, so, unlike Forge, listeners cannot force or hide the tag.
     */
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        if (m_6512_(entity)) {
            m_7649_(entity, entity.m_7770_(), poseStack, buffer, packedLight);
        }
    }

    protected boolean m_6512_(T entity) {
        return entity.m_8077_();
    }

    // Name tags draw nothing in the stand-in.
    protected void m_7649_(T entity, Component displayName, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
    }
}
