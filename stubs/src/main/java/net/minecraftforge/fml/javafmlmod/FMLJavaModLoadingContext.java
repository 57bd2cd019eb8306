// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final String modId;
    private final IEventBus modEventBus;

    public FMLJavaModLoadingContext(String modId) {
        this.modId = modId;
        this.modEventBus = new EventBus("mod:" + modId);
        current = this;
        net.minecraftforge.fml.ModLoadingContext.get().setActiveModId(modId);
    }

    /**
     * Returns the context constructed last, held in a JVM-wide static, where FML answers the
     * context of the mod loading on the current thread.
     */
    public static FMLJavaModLoadingContext get() {
        if (current == null) throw new IllegalStateException("No mod is loading");
        return current;
    }

    public IEventBus getModEventBus() { return modEventBus; }

    public String getModId() { return modId; }
}
