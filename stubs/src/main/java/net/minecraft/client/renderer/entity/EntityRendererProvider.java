// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.client.renderer.entity;

import java.util.Map;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    /**
     * Holds fewer parts than the host's context, which also gives the block render dispatcher,
     * in-hand item renderer, resource manager and model set.
     */
    class Context {
        private final EntityRenderDispatcher dispatcher;
        private final ItemRenderer itemRenderer;
        private final Font font;
        private final Map<ModelLayerLocation, LayerDefinition> layers;

        public Context(EntityRenderDispatcher dispatcher, ItemRenderer itemRenderer, Font font,
                Map<ModelLayerLocation, LayerDefinition> layers) {
            this.dispatcher = dispatcher;
            this.itemRenderer = itemRenderer;
            this.font = font;
            this.layers = layers;
        }

        public ModelPart m_174023_(ModelLayerLocation location) {
            LayerDefinition layer = layers.get(location);
            if (layer == null) {
                throw new IllegalArgumentException("No model for layer " + location);
            }
            return layer.m_171564_();
        }

        public EntityRenderDispatcher m_174022_() {
            return dispatcher;
        }

        public ItemRenderer m_174025_() {
            return itemRenderer;
        }

        public Font m_174028_() {
            return font;
        }
    }
}
