// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemDisplayContext;

public class ItemEntityRenderer extends EntityRenderer<ItemEntity> {
    private final ItemRenderer itemRenderer;

    /**
     * Shadow stays radius 0 and strength 1; the host sets 0.15 and 0.75.
     */
    public ItemEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
    }

    @Override
    public void m_7392_(ItemEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // One unmoved draw; the host bobs, spins and repeats the model by stack size.
        itemRenderer.m_269128_(entity.m_32055_(), ItemDisplayContext.GROUND, packedLight, OverlayTexture.f_118083_,
                poseStack, buffer, entity.m_9236_(), entity.m_19879_());
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(ItemEntity entity) {
        return new ResourceLocation("minecraft", "textures/atlas/blocks.png");
    }
}
