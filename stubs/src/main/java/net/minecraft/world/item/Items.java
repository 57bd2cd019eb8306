// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.item;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** The vanilla items the mod reads, as plain items; each is named "minecraft:<field name>" (air is "minecraft:air"). */
public class Items {
    private static final Map<ResourceLocation, Item> BY_NAME = new LinkedHashMap<>();

    public static final Item f_41852_ = new Item(new Item.Properties());
    public static final Item f_220178_ = new Item(new Item.Properties());
    public static final Item f_41899_ = new Item(new Item.Properties());
    public static final Item f_41909_ = new Item(new Item.Properties());
    public static final Item f_41910_ = new Item(new Item.Properties());
    public static final Item f_41911_ = new Item(new Item.Properties());
    public static final Item f_42009_ = new Item(new Item.Properties());
    public static final Item f_42028_ = new Item(new Item.Properties());
    public static final Item f_42046_ = new Item(new Item.Properties());
    public static final Item f_42354_ = new Item(new Item.Properties());
    public static final Item f_42383_ = new Item(new Item.Properties());
    public static final Item f_42384_ = new Item(new Item.Properties());
    public static final Item f_42385_ = new Item(new Item.Properties());
    public static final Item f_42386_ = new Item(new Item.Properties());
    public static final Item f_42387_ = new Item(new Item.Properties());
    public static final Item f_42390_ = new Item(new Item.Properties());
    public static final Item f_42398_ = new Item(new Item.Properties());
    public static final Item f_42399_ = new Item(new Item.Properties());
    public static final Item f_42400_ = new Item(new Item.Properties());
    public static final Item f_42401_ = new Item(new Item.Properties());
    public static final Item f_42402_ = new Item(new Item.Properties());
    public static final Item f_42404_ = new Item(new Item.Properties());
    public static final Item f_42405_ = new Item(new Item.Properties());
    public static final Item f_42406_ = new Item(new Item.Properties());
    public static final Item f_42407_ = new Item(new Item.Properties());
    public static final Item f_42410_ = new Item(new Item.Properties());
    public static final Item f_42420_ = new Item(new Item.Properties());
    public static final Item f_42421_ = new Item(new Item.Properties());
    public static final Item f_42422_ = new Item(new Item.Properties());
    public static final Item f_42423_ = new Item(new Item.Properties());
    public static final Item f_42424_ = new Item(new Item.Properties());
    public static final Item f_42425_ = new Item(new Item.Properties());
    public static final Item f_42426_ = new Item(new Item.Properties());
    public static final Item f_42427_ = new Item(new Item.Properties());
    public static final Item f_42428_ = new Item(new Item.Properties());
    public static final Item f_42429_ = new Item(new Item.Properties());
    public static final Item f_42436_ = new Item(new Item.Properties());
    public static final Item f_42437_ = new Item(new Item.Properties());
    public static final Item f_42446_ = new Item(new Item.Properties());
    public static final Item f_42447_ = new Item(new Item.Properties());
    public static final Item f_42450_ = new Item(new Item.Properties());
    public static final Item f_42454_ = new Item(new Item.Properties());
    public static final Item f_42455_ = new Item(new Item.Properties());
    public static final Item f_42457_ = new Item(new Item.Properties());
    public static final Item f_42458_ = new Item(new Item.Properties());
    public static final Item f_42459_ = new Item(new Item.Properties());
    public static final Item f_42468_ = new Item(new Item.Properties());
    public static final Item f_42472_ = new Item(new Item.Properties());
    public static final Item f_42476_ = new Item(new Item.Properties());
    public static final Item f_42485_ = new Item(new Item.Properties());
    public static final Item f_42486_ = new Item(new Item.Properties());
    public static final Item f_42500_ = new Item(new Item.Properties());
    public static final Item f_42501_ = new Item(new Item.Properties());
    public static final Item f_42502_ = new Item(new Item.Properties());
    public static final Item f_42518_ = new Item(new Item.Properties());
    public static final Item f_42526_ = new Item(new Item.Properties());
    public static final Item f_42527_ = new Item(new Item.Properties());
    public static final Item f_42528_ = new Item(new Item.Properties());
    public static final Item f_42529_ = new Item(new Item.Properties());
    public static final Item f_42530_ = new Item(new Item.Properties());
    public static final Item f_42531_ = new Item(new Item.Properties());
    public static final Item f_42532_ = new Item(new Item.Properties());
    public static final Item f_42574_ = new Item(new Item.Properties());
    public static final Item f_42575_ = new Item(new Item.Properties());
    public static final Item f_42577_ = new Item(new Item.Properties());
    public static final Item f_42578_ = new Item(new Item.Properties());
    public static final Item f_42579_ = new Item(new Item.Properties());
    public static final Item f_42580_ = new Item(new Item.Properties());
    public static final Item f_42581_ = new Item(new Item.Properties());
    public static final Item f_42582_ = new Item(new Item.Properties());
    public static final Item f_42583_ = new Item(new Item.Properties());
    public static final Item f_42586_ = new Item(new Item.Properties());
    public static final Item f_42590_ = new Item(new Item.Properties());
    public static final Item f_42613_ = new Item(new Item.Properties());
    public static final Item f_42616_ = new Item(new Item.Properties());
    public static final Item f_42619_ = new Item(new Item.Properties());
    public static final Item f_42651_ = new Item(new Item.Properties());
    public static final Item f_42652_ = new Item(new Item.Properties());
    public static final Item f_42653_ = new Item(new Item.Properties());
    public static final Item f_42655_ = new Item(new Item.Properties());
    public static final Item f_42656_ = new Item(new Item.Properties());
    public static final Item f_42658_ = new Item(new Item.Properties());
    public static final Item f_42659_ = new Item(new Item.Properties());
    public static final Item f_42697_ = new Item(new Item.Properties());
    public static final Item f_42698_ = new Item(new Item.Properties());
    public static final Item f_42733_ = new Item(new Item.Properties());

    static {
        for (Field f : Items.class.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || f.getType() != Item.class) continue;
            try {
                Item item = (Item) f.get(null);
                ResourceLocation id = new ResourceLocation("minecraft", item == f_41852_ ? "air" : f.getName());
                item.name = id.toString();
                BY_NAME.put(id, item);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Every vanilla item of the stand-in by its name, so a registry can take them in. */
    public static Map<ResourceLocation, Item> all() { return BY_NAME; }

    /** The name of an item: the Forge item registry first, then the vanilla names above. */
    public static ResourceLocation nameOf(Item item) {
        ResourceLocation id = net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(item);
        if (id != null) return id;
        for (Map.Entry<ResourceLocation, Item> e : BY_NAME.entrySet()) if (e.getValue() == item) return e.getKey();
        return null;
    }

    public static Item byName(ResourceLocation id) {
        if (id == null) return null;
        Item item = BY_NAME.get(id);
        return item != null ? item : net.minecraftforge.registries.ForgeRegistries.ITEMS.getValue(id);
    }

    /** Item tags: the members kept by TagKey (empty until something fills them). */
    public static Set<Item> tagMembers(TagKey<Item> key) {
        Set<Item> out = new HashSet<>();
        for (Object o : TagKey.MEMBERS.getOrDefault(key, Set.of())) if (o instanceof Item i) out.add(i);
        return out;
    }
    public static boolean inTag(TagKey<Item> key, Item item) {
        if (TagKey.m_contains(key, item)) return true;
        ResourceLocation id = nameOf(item);
        return id != null && TagKey.m_contains(key, net.minecraft.resources.ResourceKey.m_135785_(net.minecraft.core.registries.Registries.f_256913_, id));
    }
}
