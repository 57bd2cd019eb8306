// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of(), null);

    private final List<ItemStack> stacks;
    private final TagKey<Item> tag;

    private Ingredient(List<ItemStack> stacks, TagKey<Item> tag) {
        this.stacks = stacks;
        this.tag = tag;
    }

    public static Ingredient m_43929_(ItemLike... items) {
        List<ItemStack> list = new ArrayList<>();
        for (ItemLike i : items) list.add(new ItemStack(i));
        return new Ingredient(list, null);
    }
    public static Ingredient m_43927_(ItemStack... stacks) { return new Ingredient(new ArrayList<>(List.of(stacks)), null); }
    public static Ingredient m_204132_(TagKey<Item> tag) { return new Ingredient(List.of(), tag); }

    public ItemStack[] m_43908_() {
        List<ItemStack> all = new ArrayList<>(stacks);
        if (tag != null) for (Item i : Items.tagMembers(tag)) all.add(new ItemStack(i));
        return all.toArray(new ItemStack[0]);
    }
    public boolean m_43947_() { return stacks.isEmpty() && tag == null; }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (m_43947_()) return stack.m_41619_();
        if (tag != null && stack.m_204117_(tag)) return true;
        for (ItemStack s : stacks) if (s.m_150930_(stack.m_41720_())) return true;
        return false;
    }

    public void m_43923_(FriendlyByteBuf buf) {
        ItemStack[] items = m_43908_();
        buf.m_130130_(items.length);
        for (ItemStack s : items) buf.m_130055_(s);
    }
    public static Ingredient m_43940_(FriendlyByteBuf buf) {
        int n = buf.m_130242_();
        List<ItemStack> list = new ArrayList<>();
        for (int i = 0; i < n; i++) list.add(buf.m_130267_());
        return new Ingredient(list, null);
    }

    /** Reads {"item": id}, {"tag": id} or an array of those. */
    public static Ingredient m_43917_(JsonElement json) {
        // Null or JSON null gives the empty Ingredient in this stub, whereas Minecraft throws a
        // JsonSyntaxException.
        if (json == null || json.isJsonNull()) return f_43901_;
        if (json.isJsonArray()) {
            List<ItemStack> list = new ArrayList<>();
            for (JsonElement e : (JsonArray) json) list.addAll(List.of(m_43917_(e).m_43908_()));
            return new Ingredient(list, null);
        }
        JsonObject o = json.getAsJsonObject();
        // An object holding both "tag" and "item" is read as a tag here, whereas Minecraft throws
        // a JsonSyntaxException for it.
        if (o.has("tag")) {
            return m_204132_(new TagKey<>(net.minecraft.core.registries.Registries.f_256913_, new ResourceLocation(o.get("tag").getAsString())));
        }
        Item item = Items.byName(new ResourceLocation(o.get("item").getAsString()));
        if (item == null) throw new com.google.gson.JsonSyntaxException("Unknown item '" + o.get("item").getAsString() + "'");
        return m_43929_(item);
    }
}
