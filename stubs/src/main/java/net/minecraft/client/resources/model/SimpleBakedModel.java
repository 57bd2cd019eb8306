// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.client.resources.model;

import java.util.List;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/** A baked block model with no quads; its particle sprite is named after the model it was baked for. */
public class SimpleBakedModel implements BakedModel {
    private final TextureAtlasSprite particle;

    public SimpleBakedModel(ResourceLocation name) {
        this.particle = new TextureAtlasSprite(name);
    }

    @Override public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) { return List.of(); }
    @Override public boolean m_7541_() { return true; }
    @Override public boolean m_7539_() { return true; }
    @Override public boolean m_7547_() { return false; }
    @Override public boolean m_7521_() { return false; }
    @Override public TextureAtlasSprite m_6160_() { return particle; }
    @Override public ItemTransforms m_7442_() { return null; }
    @Override public ItemOverrides m_7343_() { return null; }
}
