// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<ChestMenu> f_39957_ = new MenuType<>("generic_9x1");
    public static final MenuType<ChestMenu> f_39958_ = new MenuType<>("generic_9x2");
    public static final MenuType<ChestMenu> f_39959_ = new MenuType<>("generic_9x3");
    public static final MenuType<ChestMenu> f_39960_ = new MenuType<>("generic_9x4");
    public static final MenuType<ChestMenu> f_39961_ = new MenuType<>("generic_9x5");
    public static final MenuType<ChestMenu> f_39962_ = new MenuType<>("generic_9x6");

    /**
     * Only a name, unlike Minecraft, whose menu type holds the factory building its menu.
     */
    private final String name;

    private MenuType(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
