package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class UltraPerfumeRecipeTest {
    private static final String JSON = """
        {"type": "mo_creatures_revival:ultra_perfume", "pattern": ["LDF", "UP "],
         "key": {"L": {"item": "mo_creatures_revival:essencelight"}, "D": {"item": "mo_creatures_revival:essencedarkness"},
                 "F": {"item": "mo_creatures_revival:essencefire"}, "U": {"item": "mo_creatures_revival:essenceundead"},
                 "P": {"item": "mo_creatures_revival:perfume"}},
         "result": {"item": "mo_creatures_revival:perfume", "count": 2}}""";

    @Test
    @SuppressWarnings("unchecked")
    void craftingTheUltraPerfumeLeavesABottleForEachEssence() {
        ModTestHost.server();
        ResourceLocation id = new ResourceLocation(MoCreaturesRevival.MODID, "ultra_perfume");
        JsonObject json = JsonParser.parseString(JSON).getAsJsonObject();
        RecipeSerializer<Recipe<?>> serializer = (RecipeSerializer<Recipe<?>>) ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
        ModRecipes.UltraPerfumeRecipe recipe = (ModRecipes.UltraPerfumeRecipe) serializer.m_6729_(id, json);

        TransientCraftingContainer grid = new TransientCraftingContainer(null, 3, 3);
        String[] names = {"essencelight", "essencedarkness", "essencefire", "essenceundead", "perfume"};
        for (int i = 0; i < names.length; i++) grid.m_6836_(i, new ItemStack(item(names[i])));
        assertTrue(recipe.m_5818_(grid, ModTestHost.server().m_129783_()));
        assertEquals(2, recipe.m_5874_(grid, RegistryAccess.f_243945_).m_41613_());
        List<String> expected = List.of("bottle", "bottle", "bottle", "bottle", "", "", "", "", "");
        assertEquals(expected, leftovers(recipe.m_7457_(grid)));

        // Sent to a client and read back, it is still the ultra perfume recipe with its leftovers.
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        ((RecipeSerializer<Recipe<?>>) recipe.m_7707_()).m_6178_(buffer, recipe);
        Recipe<?> received = serializer.m_8005_(id, buffer);
        assertEquals(expected, leftovers(((ModRecipes.UltraPerfumeRecipe) received).m_7457_(grid)));
    }

    private static Item item(String name) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(MoCreaturesRevival.MODID, name));
    }

    private static List<String> leftovers(NonNullList<ItemStack> stacks) {
        List<String> out = new ArrayList<>();
        for (ItemStack stack : stacks) out.add(stack.m_41619_() ? "" : stack.m_150930_(Items.f_42590_) && stack.m_41613_() == 1 ? "bottle" : stack.toString());
        return out;
    }
}
