// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {
    private final int maxStackSize;
    private final int maxDamage;
    private final Item craftingRemainingItem;
    private final Rarity rarity;
    private final FoodProperties foodProperties;
    private final boolean fireResistant;
    private final boolean canRepair;
    String name;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.craftingRemainingItem = properties.craftingRemainingItem;
        this.rarity = properties.rarity;
        this.foodProperties = properties.foodProperties;
        this.fireResistant = properties.fireResistant;
        this.canRepair = properties.canRepair;
    }

    @Override public Item m_5456_() { return this; }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (m_41472_()) {
            if (player.m_36391_(foodProperties.m_38747_())) {
                player.m_6672_(hand);
                return InteractionResultHolder.m_19096_(stack);
            }
            return InteractionResultHolder.m_19100_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) { return InteractionResult.PASS; }
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        return m_41472_() ? entity.m_5584_(level, stack) : stack;
    }
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {}
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remaining) {}
    public int m_8105_(ItemStack stack) { return m_41472_() ? (foodProperties.m_38748_() ? 16 : 32) : 0; }
    public UseAnim m_6164_(ItemStack stack) { return m_41472_() ? UseAnim.EAT : UseAnim.NONE; }
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}
    public void m_7836_(ItemStack stack, Level level, Player player) {}
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) { return false; }
    public float m_8102_(ItemStack stack, BlockState state) { return 1.0F; }
    public boolean m_8096_(BlockState state) { return false; }
    public boolean m_5812_(ItemStack stack) { return stack.m_41793_(); }
    public boolean m_8120_(ItemStack stack) { return m_41459_() == 1 && m_41763_(); }
    public int m_6473_() { return 0; }
    public boolean m_6832_(ItemStack stack, ItemStack repair) { return false; }
    public Rarity m_41460_(ItemStack stack) {
        if (!stack.m_41793_()) return rarity;
        return rarity == Rarity.COMMON || rarity == Rarity.UNCOMMON ? Rarity.RARE : rarity == Rarity.RARE ? Rarity.EPIC : rarity;
    }
    public ItemStack m_7968_() { return new ItemStack(this); }
    public int m_41459_() { return maxStackSize; }
    public int m_41462_() { return maxDamage; }
    public boolean m_41465_() { return maxDamage > 0; }
    public boolean m_41763_() { return maxDamage > 0; }
    public boolean m_41472_() { return foodProperties != null; }
    public FoodProperties m_41473_() { return foodProperties; }
    public boolean m_41475_() { return fireResistant; }
    public Item m_41469_() { return craftingRemainingItem; }
    public boolean m_41470_() { return craftingRemainingItem != null; }
    private String id() {
        if (name != null) return name;
        net.minecraft.resources.ResourceLocation id = Items.nameOf(this);
        return id == null ? null : id.toString();
    }
    /**
     * An unregistered item gives item.unknown here, where the real naming gives
     * item.unregistered_sadface.
     */
    public String m_5524_() { String id = id(); return "item." + (id == null ? "unknown" : id.replace(':', '.').replace('/', '.')); }
    public String m_5671_(ItemStack stack) { return m_5524_(); }
    public Component m_41466_() { return Component.m_237115_(m_5524_()); }
    public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5671_(stack)); }

    // Forge additions (IForgeItem)
    public boolean isRepairable(ItemStack stack) { return canRepair && m_41763_(); }
    public int getMaxDamage(ItemStack stack) { return m_41462_(); }
    public int getMaxStackSize(ItemStack stack) { return m_41459_(); }
    public boolean isDamageable(ItemStack stack) { return m_41763_(); }
    public int getDamage(ItemStack stack) { return stack.m_41783_() == null ? 0 : stack.m_41783_().m_128451_("Damage"); }
    public void setDamage(ItemStack stack, int damage) { stack.m_41784_().m_128405_("Damage", Math.max(0, damage)); }
    public boolean hasCraftingRemainingItem(ItemStack stack) { return m_41470_(); }
    public ItemStack getCraftingRemainingItem(ItemStack stack) { return m_41470_() ? new ItemStack(craftingRemainingItem) : ItemStack.f_41583_; }
    public FoodProperties getFoodProperties(ItemStack stack, LivingEntity entity) { return foodProperties; }
    public boolean onEntityItemUpdate(ItemStack stack, net.minecraft.world.entity.item.ItemEntity entity) { return false; }
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) { return false; }
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) { return true; }
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) { return InteractionResult.PASS; }

    @Override public String toString() { String id = id(); return id == null ? super.toString() : id.substring(id.indexOf(':') + 1); }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        Item craftingRemainingItem;
        Rarity rarity = Rarity.COMMON;
        FoodProperties foodProperties;
        boolean fireResistant;
        boolean canRepair = true;

        public Properties() {}

        public Properties m_41489_(FoodProperties food) { this.foodProperties = food; return this; }
        public Properties m_41487_(int max) {
            if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack.");
            this.maxStackSize = max;
            return this;
        }
        public Properties m_41499_(int damage) { return maxDamage == 0 ? m_41503_(damage) : this; }
        public Properties m_41503_(int damage) { this.maxDamage = damage; this.maxStackSize = 1; return this; }
        public Properties m_41495_(Item remainder) { this.craftingRemainingItem = remainder; return this; }
        public Properties m_41497_(Rarity rarity) { this.rarity = rarity; return this; }
        public Properties m_41486_() { this.fireResistant = true; return this; }
        public Properties setNoRepair() { this.canRepair = false; return this; }
    }

    /** The block the player looks at, within 5 blocks. */
    protected static net.minecraft.world.phys.BlockHitResult m_41435_(Level level, Player player, net.minecraft.world.level.ClipContext.Fluid fluid) {
        // Reach is fixed at 5 blocks; Forge reads the player's block reach attribute instead.
        net.minecraft.world.phys.Vec3 eye = player.m_146892_();
        return level.m_45547_(new net.minecraft.world.level.ClipContext(eye, eye.m_82549_(player.m_20154_().m_82490_(5.0D)),
                net.minecraft.world.level.ClipContext.Block.OUTLINE, fluid, player));
    }
}
