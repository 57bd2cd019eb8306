// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.HashMap;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class ShapedRecipe implements CraftingRecipe {
    final int width;
    final int height;
    final NonNullList<Ingredient> recipeItems;
    final ItemStack result;
    private final ResourceLocation id;
    final String group;
    final CraftingBookCategory category;

    public ShapedRecipe(ResourceLocation id, String group, CraftingBookCategory category, int width, int height, NonNullList<Ingredient> recipeItems, ItemStack result) {
        this.id = id;
        this.group = group;
        this.category = category;
        this.width = width;
        this.height = height;
        this.recipeItems = recipeItems;
        this.result = result;
    }

    @Override public ResourceLocation m_6423_() { return id; }
    @Override public RecipeSerializer<?> m_7707_() { return RecipeSerializer.f_44076_; }
    @Override public String m_6076_() { return group; }
    @Override public CraftingBookCategory m_245232_() { return category; }
    @Override public ItemStack m_8043_(RegistryAccess access) { return result; }
    @Override public NonNullList<Ingredient> m_7527_() { return recipeItems; }
    @Override public boolean m_8004_(int w, int h) { return w >= width && h >= height; }
    public int m_44220_() { return width; }
    public int m_44221_() { return height; }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        for (int dx = 0; dx <= container.m_39347_() - width; dx++) {
            for (int dy = 0; dy <= container.m_39346_() - height; dy++) {
                if (matches(container, dx, dy, true) || matches(container, dx, dy, false)) return true;
            }
        }
        return false;
    }

    private boolean matches(CraftingContainer container, int dx, int dy, boolean mirrored) {
        for (int x = 0; x < container.m_39347_(); x++) {
            for (int y = 0; y < container.m_39346_(); y++) {
                int rx = x - dx, ry = y - dy;
                Ingredient ing = Ingredient.f_43901_;
                if (rx >= 0 && ry >= 0 && rx < width && ry < height) ing = recipeItems.get((mirrored ? width - rx - 1 : rx) + ry * width);
                if (!ing.test(container.m_8020_(x + y * container.m_39347_()))) return false;
            }
        }
        return true;
    }

    @Override public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) { return result.m_41777_(); }

    public static class Serializer implements RecipeSerializer<ShapedRecipe> {
        public Serializer() {}

        @Override
        public ShapedRecipe m_6729_(ResourceLocation id, JsonObject json) {
            String group = json.has("group") ? json.get("group").getAsString() : "";
            CraftingBookCategory category = json.has("category")
                    ? CraftingBookCategory.valueOf(json.get("category").getAsString().toUpperCase(java.util.Locale.ROOT)) : CraftingBookCategory.MISC;
            Map<String, Ingredient> keys = new HashMap<>();
            keys.put(" ", Ingredient.f_43901_);
            JsonObject keyJson = json.getAsJsonObject("key");
            // Key entries are taken as given in this stub. Minecraft rejects keys longer than one
            // character, the reserved space key, and keys the pattern never uses.
            for (String k : keyJson.keySet()) keys.put(k, Ingredient.m_43917_(keyJson.get(k)));
            JsonArray pattern = json.getAsJsonArray("pattern");
            int height = pattern.size();
            // Width comes from the first row alone, and the pattern is kept as written. Minecraft
            // trims blank outer rows and columns, rejects an empty pattern or rows of unequal
            // width, and limits the pattern's size.
            int width = height == 0 ? 0 : pattern.get(0).getAsString().length();
            NonNullList<Ingredient> items = NonNullList.m_122780_(width * height, Ingredient.f_43901_);
            for (int y = 0; y < height; y++) {
                String row = pattern.get(y).getAsString();
                for (int x = 0; x < width; x++) {
                    Ingredient ing = keys.get(String.valueOf(row.charAt(x)));
                    if (ing == null) throw new com.google.gson.JsonSyntaxException("Pattern references symbol '" + row.charAt(x) + "' but it's not defined in the key");
                    items.set(x + y * width, ing);
                }
            }
            JsonObject res = json.getAsJsonObject("result");
            Item item = Items.byName(new ResourceLocation(res.get("item").getAsString()));
            if (item == null) throw new com.google.gson.JsonSyntaxException("Unknown item '" + res.get("item").getAsString() + "'");
            ItemStack result = new ItemStack(item, res.has("count") ? res.get("count").getAsInt() : 1);
            return new ShapedRecipe(id, group, category, width, height, items, result);
        }

        @Override
        public ShapedRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            int width = buf.m_130242_();
            int height = buf.m_130242_();
            String group = buf.m_130277_();
            CraftingBookCategory category = buf.m_130066_(CraftingBookCategory.class);
            NonNullList<Ingredient> items = NonNullList.m_122780_(width * height, Ingredient.f_43901_);
            for (int i = 0; i < items.size(); i++) items.set(i, Ingredient.m_43940_(buf));
            return new ShapedRecipe(id, group, category, width, height, items, buf.m_130267_());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, ShapedRecipe recipe) {
            buf.m_130130_(recipe.width);
            buf.m_130130_(recipe.height);
            buf.m_130070_(recipe.group);
            buf.m_130068_(recipe.category);
            for (Ingredient ing : recipe.recipeItems) ing.m_43923_(buf);
            buf.m_130055_(recipe.result);
        }
    }
}
