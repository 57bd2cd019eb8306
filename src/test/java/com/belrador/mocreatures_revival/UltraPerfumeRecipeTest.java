/*
 * Crafts the mod's ultra perfume from the recipe the server loaded and checks both its result and
 * its leftovers. A 3x3 grid gets the perfume in the center and an essence on each of the four
 * sides, the server's recipe manager finds the matching crafting recipe, and its result must be
 * one ultra perfume. Its leftovers must be a single glass bottle in each essence slot and nothing
 * elsewhere. The recipe is then written through its own serializer and read back, and the copy
 * must give the same leftovers.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class UltraPerfumeRecipeTest {
    @Test
    @SuppressWarnings("unchecked")
    void craftingTheShippedUltraPerfumeRecipeLeavesABottleForEachEssence() {
        ServerLevel level = ModTestHost.server().m_129783_();
        RecipeManager recipes = ModTestHost.server().m_129894_();
        // The perfume in the middle of the grid, an essence on each side of it.
        TransientCraftingContainer grid = new TransientCraftingContainer(null, 3, 3);
        // Indices run row by row, so 1, 3, 5 and 7 are the four sides of the center slot 4.
        String[] names = {"", "essencelight", "", "essencedarkness", "perfume", "essencefire", "", "essenceundead", ""};
        // An empty name leaves that slot empty.
        for (int i = 0; i < names.length; i++) if (!names[i].isEmpty()) grid.m_6836_(i, new ItemStack(item(names[i])));
        // The cast fails if a different crafting recipe matches this grid first, and orElseThrow
        // fails if none matches.
        ModRecipes.UltraPerfumeRecipe recipe = (ModRecipes.UltraPerfumeRecipe) recipes.m_44015_(RecipeType.f_44107_, grid, level).orElseThrow();
        ItemStack result = recipe.m_5874_(grid, RegistryAccess.f_243945_);
        assertTrue(result.m_150930_(ModItems.ULTRA_PERFUME.get()) && result.m_41613_() == 1, result.toString());
        List<String> expected = List.of("", "bottle", "", "bottle", "", "bottle", "", "bottle", "");
        // The leftovers are taken through the recipe manager, the same path crafting uses, not
        // from the recipe object directly.
        assertEquals(expected, leftovers(recipes.m_44069_(RecipeType.f_44107_, grid, level)));

        // Sent to a client and read back, it is still the ultra perfume recipe with its leftovers.
        RecipeSerializer<Recipe<?>> serializer = (RecipeSerializer<Recipe<?>>) recipe.m_7707_();
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        serializer.m_6178_(buffer, recipe);
        // It is read back under the same id and from the same buffer, so all the bytes written
        // above must be consumed in the same order.
        Recipe<?> received = serializer.m_8005_(recipe.m_6423_(), buffer);
        assertEquals(expected, leftovers(((ModRecipes.UltraPerfumeRecipe) received).m_7457_(grid)));
    }

    private static Item item(String name) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(MoCreaturesRevival.MODID, name));
    }

    private static List<String> leftovers(NonNullList<ItemStack> stacks) {
        List<String> out = new ArrayList<>();
        // An empty slot becomes "", a single glass bottle becomes "bottle", and anything else
        // keeps its full description so a failed comparison shows what was actually left.
        for (ItemStack stack : stacks) out.add(stack.m_41619_() ? "" : stack.m_150930_(Items.f_42590_) && stack.m_41613_() == 1 ? "bottle" : stack.toString());
        return out;
    }
}
