// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.state.BlockState;

// Every non-air block is drawn as one plain unit cube (0..1 on each axis) into the solid buffer.
public class BlockRenderDispatcher {
    private static final ModelPart.Cube UNIT = new ModelPart.Cube(0, 0, 0, 0, 0, 16, 16, 16, 0, 0, 0, false, 64, 32);

    public void m_110912_(BlockState state, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        if (state.m_60795_()) {
            return;
        }
        UNIT.m_171332_(poseStack.m_85850_(), buffer.m_6299_(RenderType.m_110451_()), packedLight, packedOverlay,
                1.0F, 1.0F, 1.0F, 1.0F);
    }
}
