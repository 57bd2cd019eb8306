// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.item;

import java.util.Objects;
import java.util.function.Consumer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null);

    private final Item item;
    private int count;
    private CompoundTag tag;
    private int popTime;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /**
     * The third argument becomes a copy of the stack's tag; Forge's three-argument constructor
     * takes capability data there.
     */
    public ItemStack(ItemLike item, int count, CompoundTag tag) {
        this(item, count);
        this.tag = tag == null ? null : tag.m_6426_();
    }

    public static ItemStack m_41712_(CompoundTag tag) {
        Item item = Items.byName(ResourceLocation.m_135820_(tag.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, tag.m_128445_("Count"));
        if (tag.m_128425_("tag", Tag.TAG_COMPOUND)) stack.tag = tag.m_128469_("tag").m_6426_();
        return stack;
    }

    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation id = Items.nameOf(m_41720_());
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.m_128344_("Count", (byte) count);
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public boolean m_150930_(Item other) { return m_41720_() == other; }
    public boolean m_204117_(TagKey<Item> key) { return Items.inTag(key, m_41720_()); }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int count) { this.count = count; }
    public void m_41769_(int n) { this.count += n; }
    public void m_41774_(int n) { this.count -= n; }
    public int m_41741_() { return m_41619_() ? 64 : item.getMaxStackSize(this); }
    public boolean m_41753_() { return m_41741_() > 1 && (!m_41763_() || !m_41768_()); }
    public int m_41612_() { return popTime; }
    public void m_41754_(int t) { popTime = t; }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count, tag);
        copy.popTime = popTime;
        return copy;
    }
    public ItemStack m_255036_(int count) {
        ItemStack copy = m_41777_();
        if (!copy.m_41619_()) copy.m_41764_(count);
        return copy;
    }
    public ItemStack m_41620_(int n) {
        int take = Math.min(n, count);
        ItemStack part = m_255036_(take);
        m_41774_(take);
        return part;
    }

    public boolean m_41782_() { return !m_41619_() && tag != null && !tag.m_128456_(); }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }
    /**
     * Stores the tag as given; for damageable items the host also rewrites Damage through
     * setDamage, clamping it to at least zero.
     */
    public void m_41751_(CompoundTag tag) { this.tag = tag; }
    public CompoundTag m_41698_(String key) {
        if (!m_41784_().m_128425_(key, Tag.TAG_COMPOUND)) tag.m_128365_(key, new CompoundTag());
        return tag.m_128469_(key);
    }
    public CompoundTag m_41737_(String key) { return tag != null && tag.m_128425_(key, Tag.TAG_COMPOUND) ? tag.m_128469_(key) : null; }
    public void m_41749_(String key) {
        if (tag != null) { tag.m_128473_(key); if (tag.m_128456_()) tag = null; }
    }
    public void m_41700_(String key, Tag value) { m_41784_().m_128365_(key, value); }

    // damage, kept in the tag under "Damage" as the host does
    public boolean m_41763_() { return !m_41619_() && item.isDamageable(this) && (tag == null || !tag.m_128471_("Unbreakable")); }
    public boolean m_41768_() { return m_41763_() && m_41773_() > 0; }
    public int m_41773_() { return m_41619_() ? 0 : item.getDamage(this); }
    public void m_41721_(int damage) { if (!m_41619_()) item.setDamage(this, damage); }
    public int m_41776_() { return m_41619_() ? 0 : item.getMaxDamage(this); }
    /**
     * Ignores Unbreaking and the random source and skips zero or negative amounts; the host rolls
     * Unbreaking per point and applies negative amounts.
     */
    public boolean m_220157_(int amount, RandomSource random, ServerPlayer player) {
        if (!m_41763_() || amount <= 0) return false;
        int damage = m_41773_() + amount;
        m_41721_(damage);
        return damage >= m_41776_();
    }
    /**
     * Wears the stack on client and server alike and counts no item-broken stat; the host does
     * this only server-side.
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (!m_41763_()) return;
        if (entity instanceof Player p && p.m_150110_().f_35937_) return;
        if (m_220157_(amount, entity.m_217043_(), entity instanceof ServerPlayer sp ? sp : null)) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    // enchantments, kept in the tag under "Enchantments"
    public void m_41663_(Enchantment enchantment, int level) {
        ListTag list = m_41784_().m_128437_("Enchantments", Tag.TAG_COMPOUND);
        if (!tag.m_128441_("Enchantments")) tag.m_128365_("Enchantments", list);
        CompoundTag e = new CompoundTag();
        e.m_128359_("id", String.valueOf(enchantment.id()));
        e.m_128376_("lvl", (short) level);
        list.add(e);
    }
    public ListTag m_41785_() { return tag != null ? tag.m_128437_("Enchantments", Tag.TAG_COMPOUND) : new ListTag(); }
    public boolean m_41793_() { return !m_41785_().isEmpty(); }
    public int getEnchantmentLevel(Enchantment enchantment) {
        for (Tag t : m_41785_()) {
            CompoundTag e = (CompoundTag) t;
            if (e.m_128461_("id").equals(String.valueOf(enchantment.id()))) return e.m_128451_("lvl");
        }
        return 0;
    }
    public boolean m_41790_() { return !m_41619_() && item.m_5812_(this); }

    // names
    public Component m_41786_() {
        CompoundTag display = m_41737_("display");
        // Name is plain text here, so styling is lost; the host stores and parses it as a JSON
        // text component.
        if (display != null && display.m_128441_("Name")) return Component.m_237113_(display.m_128461_("Name"));
        return m_41720_().m_7626_(this);
    }
    public ItemStack m_41714_(Component name) {
        if (name == null) m_41787_();
        else m_41698_("display").m_128359_("Name", name.getString());
        return this;
    }
    public boolean m_41788_() { CompoundTag d = m_41737_("display"); return d != null && d.m_128441_("Name"); }
    public void m_41787_() {
        CompoundTag d = m_41737_("display");
        if (d != null) { d.m_128473_("Name"); if (d.m_128456_()) m_41749_("display"); }
    }
    public String m_41778_() { return m_41720_().m_5671_(this); }
    public Rarity m_41791_() { return m_41720_().m_41460_(this); }

    // use flow, delegating to the item
    public InteractionResult m_41661_(UseOnContext context) { return m_41720_().m_6225_(context); }
    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) { return m_41720_().m_7203_(level, player, hand); }
    public InteractionResult m_41647_(Player player, LivingEntity target, InteractionHand hand) { return m_41720_().m_6880_(this, player, target, hand); }
    public ItemStack m_41671_(Level level, LivingEntity entity) { return m_41720_().m_5922_(this, level, entity); }
    public void m_41674_(Level level, LivingEntity entity, int timeLeft) { m_41720_().m_5551_(this, level, entity, timeLeft); }
    public int m_41779_() { return m_41720_().m_8105_(this); }
    public UseAnim m_41780_() { return m_41720_().m_6164_(this); }
    /**
     * popTime is never counted down; the host lowers it by one each inventory tick before calling
     * the item.
     */
    public void m_41666_(Level level, Entity entity, int slot, boolean selected) { if (!m_41619_()) item.m_6883_(this, level, entity, slot, selected); }
    /**
     * Drops the item's result; the host awards the item-used stat when hurtEnemy returns true.
     */
    public void m_41640_(LivingEntity target, Player attacker) { m_41720_().m_7579_(this, target, attacker); }
    public boolean m_41614_() { return m_41720_().m_41472_(); }

    public static boolean m_41656_(ItemStack a, ItemStack b) { return a.m_150930_(b.m_41720_()); }
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_150930_(b.m_41720_()) && (a.m_41619_() && b.m_41619_() || Objects.equals(a.tag, b.tag));
    }
    public static boolean m_41728_(ItemStack a, ItemStack b) {
        if (a.m_41619_() && b.m_41619_()) return true;
        return !a.m_41619_() && !b.m_41619_() && a.count == b.count && m_150942_(a, b);
    }
    public static boolean m_41746_(ItemStack a, ItemStack b) { return m_150942_(a, b); }

    @Override public String toString() { return m_41613_() + " " + m_41720_(); }
}
