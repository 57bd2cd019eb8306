// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Camera;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import org.joml.Quaternionf;

// Keeps the renderers built from the registered providers and the camera; rendering hands vertices to the buffers.
public class EntityRenderDispatcher {
    public Camera f_114358_;
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public Quaternionf m_253208_() {
        return f_114358_ == null ? new Quaternionf() : f_114358_.m_253121_();
    }

    public void m_114408_(Camera camera) {
        this.f_114358_ = camera;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void createRenderers(Map<EntityType<?>, EntityRendererProvider<?>> providers, EntityRendererProvider.Context context) {
        renderers.clear();
        providers.forEach((type, provider) -> renderers.put(type, ((EntityRendererProvider) provider).m_174009_(context)));
    }

    public Map<EntityType<?>, EntityRenderer<?>> getRenderers() {
        return renderers;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        // Looks up by entity type only; the host picks player renderers by skin model name.
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }

    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick,
            PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        EntityRenderer<? super E> renderer = m_114382_(entity);
        if (renderer == null) {
            return;
        }
        // No render offset, fire, shadow or hitboxes are drawn around the call, unlike the host.
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        renderer.m_7392_(entity, yaw, partialTick, poseStack, buffer, packedLight);
        poseStack.m_85849_();
    }
}
