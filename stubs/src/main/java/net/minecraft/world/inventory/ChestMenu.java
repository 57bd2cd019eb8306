// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int containerRows;

    public ChestMenu(MenuType<?> menuType, int containerId, Inventory playerInventory, Container container, int rows) {
        super(menuType, containerId);
        if (container.m_6643_() < rows * 9) {
            throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + rows * 9);
        }
        // No slots are added for the container or the player's inventory, unlike Minecraft, whose
        // chest menu adds one per cell plus the player's 36.
        this.container = container;
        this.containerRows = rows;
        container.m_5856_(playerInventory.f_35978_);
    }

    public static ChestMenu m_39237_(int containerId, Inventory playerInventory, Container container) {
        return new ChestMenu(MenuType.f_39959_, containerId, playerInventory, container, 3);
    }
    public static ChestMenu m_39246_(int containerId, Inventory playerInventory, Container container) {
        return new ChestMenu(MenuType.f_39962_, containerId, playerInventory, container, 6);
    }

    public Container m_39261_() { return container; }
    public int m_39265_() { return containerRows; }
    @Override public boolean m_6875_(Player player) { return container.m_6542_(player); }
    @Override public void m_6877_(Player player) { container.m_5785_(player); }
}
