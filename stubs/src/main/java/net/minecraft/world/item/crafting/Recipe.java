// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    boolean m_5818_(C container, Level level);
    ItemStack m_5874_(C container, RegistryAccess access);
    boolean m_8004_(int width, int height);
    ItemStack m_8043_(RegistryAccess access);
    ResourceLocation m_6423_();
    RecipeSerializer<?> m_7707_();
    RecipeType<?> m_6671_();

    default NonNullList<ItemStack> m_7457_(C container) {
        NonNullList<ItemStack> list = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < list.size(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41720_().hasCraftingRemainingItem(stack)) list.set(i, stack.m_41720_().getCraftingRemainingItem(stack));
        }
        return list;
    }
    default NonNullList<Ingredient> m_7527_() { return NonNullList.m_122779_(); }
    default String m_6076_() { return ""; }
}
