// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// Item models are not drawn in the stand-in; the last stack asked for is kept.
public class ItemRenderer {
    private ItemStack lastRendered;

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay,
            PoseStack poseStack, MultiBufferSource buffer, Level level, int seed) {
        lastRendered = stack;
    }

    public ItemStack lastRendered() {
        return lastRendered;
    }
}
