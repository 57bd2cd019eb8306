/*
 * Registers a recipe serializer under the mo_creatures_revival namespace that reads and writes
 * recipes exactly like a shaped recipe, then wraps each parsed result in UltraPerfumeRecipe. The
 * wrapper keeps the shaped pattern and result but changes what stays in the grid after crafting,
 * so bottled essence ingredients give back an Items.f_42590_ stack.
 */
package com.belrador.mocreatures_revival;

import com.google.gson.JsonObject;

import java.util.Set;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModRecipes {
    /**
     * Entries added here only become registry entries once this DeferredRegister is attached to
     * the mod event bus; calling ULTRA_PERFUME.get() before that fails.
     */
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "mo_creatures_revival");

    public static final RegistryObject<RecipeSerializer<UltraPerfumeRecipe>> ULTRA_PERFUME =
            SERIALIZERS.register("ultra_perfume", () -> new RecipeSerializer<UltraPerfumeRecipe>() {
                // All parsing and writing goes through this one shaped serializer; the methods
                // below only wrap its output.
                private final ShapedRecipe.Serializer shaped = new ShapedRecipe.Serializer();

                @Override
                public UltraPerfumeRecipe m_6729_(ResourceLocation id, JsonObject json) {
                    // Reads the JSON with the shaped serializer, so the recipe file uses the usual
                    // shaped pattern, key and result fields.
                    return new UltraPerfumeRecipe(shaped.m_6729_(id, json));
                }

                @Override
                public UltraPerfumeRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
                    return new UltraPerfumeRecipe(shaped.m_8005_(id, buffer));
                }

                @Override
                public void m_6178_(FriendlyByteBuf buffer, UltraPerfumeRecipe recipe) {
                    // Accepted because UltraPerfumeRecipe is a ShapedRecipe, and the read above
                    // uses the same shaped layout, so the receiving side rebuilds the same
                    // wrapper.
                    shaped.m_6178_(buffer, recipe);
                }
            });

    private ModRecipes() {
    }

    public static final class UltraPerfumeRecipe extends ShapedRecipe {
        /**
         * Item paths that count as bottled essences, checked only together with the
         * mo_creatures_revival namespace.
         */
        private static final Set<String> BOTTLED_ESSENCES = Set.of(
                "essencelight",
                "essencedarkness",
                "essencefire",
                "essenceundead"
        );

        /**
         * Private so only the serializer creates it; every field of the parsed shaped recipe is
         * copied into the superclass.
         */
        private UltraPerfumeRecipe(ShapedRecipe recipe) {
            super(
                    recipe.m_6423_(),
                    recipe.m_6076_(),
                    recipe.m_245232_(),
                    recipe.m_44220_(),
                    recipe.m_44221_(),
                    recipe.m_7527_(),
                    recipe.m_8043_(RegistryAccess.f_243945_)
            );
        }

        @Override
        public RecipeSerializer<?> m_7707_() {
            // Points back to this file's serializer so the recipe is saved and synced as
            // ultra_perfume rather than as a plain shaped recipe.
            return ULTRA_PERFUME.get();
        }

        // Bottled essences leave their glass bottle behind.
        public NonNullList<ItemStack> getRemainingItems(CraftingContainer container) {
            // One entry per grid slot, each starting as ItemStack.f_41583_; only matching slots
            // are replaced, e.g. a 3x3 grid with essencefire in slot 4 returns nine entries with
            // only index 4 changed.
            NonNullList<ItemStack> remains = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);

            for (int i = 0; i < container.m_6643_(); i++) {
                ItemStack stack = container.m_8020_(i);
                // Empty slots are looked up too, so id is null-checked before its namespace and
                // path are read.
                ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                if (id != null
                        && id.m_135827_().equals("mo_creatures_revival")
                        && BOTTLED_ESSENCES.contains(id.m_135815_())) {
                    remains.set(i, new ItemStack(Items.f_42590_));
                }
            }

            return remains;
        }

        @Override
        public NonNullList<ItemStack> m_7457_(CraftingContainer container) {
            // The overridden hook delegates to the public method above, so both give the same
            // list.
            return getRemainingItems(container);
        }
    }
}
