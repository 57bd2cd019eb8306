// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraftforge.common.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.wrapper.InvWrapper;

/** Host objects that may offer capabilities; a Container offers its slots as ITEM_HANDLER. */
public interface ICapabilityProvider {
    @SuppressWarnings("unchecked")
    default <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER && this instanceof Container container) {
            return LazyOptional.of(() -> (T) new InvWrapper(container));
        }
        return LazyOptional.empty();
    }

    default <T> LazyOptional<T> getCapability(Capability<T> cap) {
        return getCapability(cap, null);
    }
}
