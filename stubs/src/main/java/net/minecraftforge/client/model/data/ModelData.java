// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraftforge.client.model.data;

public final class ModelData {
    public static final ModelData EMPTY = new ModelData();

    private ModelData() {
    }
}
