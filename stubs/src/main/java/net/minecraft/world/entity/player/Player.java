// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final GameProfile gameProfile;
    private final List<Component> messages = new ArrayList<>();
    private final Map<Object, Integer> stats = new HashMap<>();
    public AbstractContainerMenu f_36096_;
    private int containerCounter;
    protected boolean spectator;

    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.gameProfile = profile;
        if (profile != null && profile.getId() != null) this.f_19820_ = profile.getId();
        this.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yRot, 0.0F);
    }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public GameProfile m_36316_() { return gameProfile; }
    public boolean m_7500_() { return abilities.f_35937_; }
    public boolean m_5833_() { return spectator; }
    public boolean m_36341_() { return m_6144_(); }
    /**
     * Ignores the stack: the real check also passes adventure place tags when mayBuild is false.
     */
    public boolean m_36204_(BlockPos pos, Direction face, ItemStack stack) { return abilities.f_35938_; }
    /**
     * Always true; the real check wants hunger or ignoreHunger and refuses invulnerable players.
     */
    public boolean m_36391_(boolean ignoreHunger) { return true; }
    @Override public Component m_7755_() { return Component.m_237113_(gameProfile == null ? "Player" : gameProfile.getName()); }
    public String m_6302_() { return gameProfile == null ? "Player" : gameProfile.getName(); }

    // messages: what the player was told, oldest first
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
    /**
     * Messages are only kept in a list here; a real server player sends them to its client.
     */
    public void m_213846_(Component message) { messages.add(message); }
    public List<Component> messages() { return messages; }

    // stats
    public void m_36246_(ResourceLocation stat) { stats.merge(stat, 1, Integer::sum); }
    public void m_36246_(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }
    public int statValue(Object stat) { return stats.getOrDefault(stat, 0); }

    // hands and armor live in the inventory
    @Override public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> slot.m_20743_() == EquipmentSlot.Type.ARMOR ? inventory.f_35975_.get(slot.m_20749_()) : ItemStack.f_41583_;
        };
    }
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> { if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) inventory.f_35975_.set(slot.m_20749_(), stack); }
        }
    }

    public boolean m_36356_(ItemStack stack) { return inventory.m_36054_(stack); }
    /**
     * Forge's real drop posts an ItemTossEvent on this path; this stub does not.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) { return m_7197_(stack, false, includeThrower); }
    /** Drops the stack from the player's eyes as an item entity in the level: 40 ticks before it can be picked up, thrown along the look unless scattered. */
    public ItemEntity m_7197_(ItemStack stack, boolean scatter, boolean includeThrower) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3D, m_20189_(), stack);
        item.m_32010_(40);
        if (includeThrower) item.m_32052_(m_20148_());
        // Real throws add a small random spread and scatter uses its own random push; here the
        // look times 0.3 plus 0.1 up is exact.
        if (!scatter) item.m_20256_(m_20154_().m_82490_(0.3D).m_82520_(0.0D, 0.1D, 0.0D));
        if (!m_9236_().f_46443_) m_9236_().m_7967_(item);
        return item;
    }

    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, inventory, this);
        if (menu == null) return OptionalInt.empty();
        // An open menu is replaced without being closed, unlike a real server player, which closes
        // it first.
        this.f_36096_ = menu;
        return OptionalInt.of(containerCounter);
    }
    public void m_6915_() {
        if (f_36096_ != null) f_36096_.m_6877_(this);
        f_36096_ = null;
    }

    /** Right click on an entity: Forge event first, then the entity's interact, then the held item on a living target. */
    public InteractionResult m_36157_(Entity target, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, target);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        // Unlike the real method, a spectator is not turned away here.
        ItemStack held = m_21120_(hand);
        ItemStack before = held.m_41777_();
        InteractionResult result = target.m_6096_(this, hand);
        if (result.m_19077_()) {
            if (m_7500_() && held == m_21120_(hand) && held.m_41613_() < before.m_41613_()) held.m_41764_(before.m_41613_());
            return result;
        }
        if (!held.m_41619_() && target instanceof LivingEntity living) {
            ItemStack used = m_7500_() ? before : held;
            InteractionResult itemResult = used.m_41647_(this, living, hand);
            if (itemResult.m_19077_()) {
                if (used.m_41619_() && !m_7500_()) m_21008_(hand, ItemStack.f_41583_);
                return itemResult;
            }
        }
        return InteractionResult.PASS;
    }

    /** Right click with the held item in the air: Forge event, then the item's use; the result stack goes in the hand. */
    public InteractionResult useItem(InteractionHand hand) {
        PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(this, hand);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        ItemStack held = m_21120_(hand);
        if (held.m_41619_() || cooldowns.m_41519_(held.m_41720_())) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> r = held.m_41682_(m_9236_(), this, hand);
        ItemStack result = r.m_19095_();
        // Unlike the server's game mode, a creative player's count and damage are not restored.
        if (result != held || result.m_41619_()) m_21008_(hand, result.m_41619_() ? ItemStack.f_41583_ : result);
        return r.m_19089_();
    }

    /** Right click on a block: Forge event, then Forge's onItemUseFirst of the held item, then its useOn (no block here has a use of its own). */
    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(this, hand, hit.m_82425_(), hit);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        ItemStack held = m_21120_(hand);
        UseOnContext context = new UseOnContext(this, hand, hit);
        // Real Forge calls onItemUseFirst whatever mayBuild is; this stub skips it when f_35938_
        // is false.
        if (event.getUseItem() != net.minecraftforge.eventbus.api.Event.Result.DENY && abilities.f_35938_) {
            InteractionResult first = held.m_41720_().onItemUseFirst(held, context);
            if (first != InteractionResult.PASS) return first;
        }
        if (held.m_41619_() || event.getUseItem() == net.minecraftforge.eventbus.api.Event.Result.DENY || cooldowns.m_41519_(held.m_41720_())) return InteractionResult.PASS;
        ItemStack before = held.m_41777_();
        InteractionResult r = held.m_41661_(context);
        if (m_7500_()) { held.m_41764_(before.m_41613_()); }
        return r;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        cooldowns.m_41518_();
    }

    /** After its AI step a living player touches the entities around it. */
    @Override
    public void m_8107_() {
        super.m_8107_();
        if (m_21223_() <= 0.0F || m_5833_()) return;
        net.minecraft.world.phys.AABB box = m_20191_().m_82377_(1.0D, 0.5D, 1.0D);
        if (m_20159_() && !m_20202_().m_213877_()) {
            net.minecraft.world.phys.AABB a = m_20191_(), v = m_20202_().m_20191_();
            box = new net.minecraft.world.phys.AABB(Math.min(a.f_82288_, v.f_82288_), Math.min(a.f_82289_, v.f_82289_), Math.min(a.f_82290_, v.f_82290_),
                    Math.max(a.f_82291_, v.f_82291_), Math.max(a.f_82292_, v.f_82292_), Math.max(a.f_82293_, v.f_82293_)).m_82377_(1.0D, 0.0D, 1.0D);
        }
        for (Entity e : m_9236_().m_45933_(this, box)) if (!e.m_213877_()) e.m_6123_(this);
    }

    /** A sneaking rider gets off on the server. */
    @Override
    public void m_6083_() {
        if (!m_9236_().f_46443_ && m_6144_() && m_20159_()) {
            m_8127_();
            m_20260_(false);
        } else {
            super.m_6083_();
        }
    }

    @Override public double m_6049_() { return -0.35D; }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Inventory", inventory.m_36026_(new ListTag()));
        tag.m_128405_("SelectedItemSlot", inventory.f_35977_);
        // Only these three parts are saved; a real player also stores food, experience, score,
        // ender chest and more.
        abilities.m_35945_(tag);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inventory.m_36035_(tag.m_128437_("Inventory", 10));
        inventory.f_35977_ = tag.m_128451_("SelectedItemSlot");
        abilities.m_35950_(tag);
    }
}
