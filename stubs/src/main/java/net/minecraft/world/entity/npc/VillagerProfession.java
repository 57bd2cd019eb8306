// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.npc;

public final class VillagerProfession {
    public static final VillagerProfession f_35585_ = new VillagerProfession("none");
    public static final VillagerProfession f_35594_ = new VillagerProfession("librarian");

    private final String name;

    public VillagerProfession(String name) {
        this.name = name;
    }

    public String f_35600_() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
