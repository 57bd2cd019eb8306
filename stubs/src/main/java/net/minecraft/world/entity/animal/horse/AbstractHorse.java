// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.animal.horse;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerListener;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HasCustomInventoryScreen;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.Saddleable;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

// Keeps tamed/owner/temper state and an inventory whose slot 0 is the saddle and slot 1 the armor.
public abstract class AbstractHorse extends Animal implements ContainerListener, HasCustomInventoryScreen, OwnableEntity,
        PlayerRideableJumping, Saddleable {
    protected SimpleContainer f_30520_;
    private boolean tamed;
    private UUID owner;
    private int temper;
    private boolean bred;
    protected float f_30497_;

    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
        this.m_30625_();
    }

    public static AttributeSupplier.Builder m_30627_() {
        return Mob.m_21552_().m_22268_(Attributes.f_22288_, 0.7D).m_22268_(Attributes.f_22276_, 53.0D)
                .m_22268_(Attributes.f_22279_, 0.225D);
    }

    protected int m_7506_() {
        return 2;
    }

    protected void m_30625_() {
        SimpleContainer old = this.f_30520_;
        this.f_30520_ = new SimpleContainer(this.m_7506_());
        if (old != null) {
            for (int i = 0; i < Math.min(old.m_6643_(), this.f_30520_.m_6643_()); i++) {
                this.f_30520_.m_6836_(i, old.m_8020_(i).m_41777_());
            }
        }
        this.f_30520_.m_19164_(this);
    }

    /**
     * Empty here; Minecraft reacts to inventory changes by syncing the saddled state and playing
     * the saddle sound.
     */
    @Override
    public void m_5757_(Container container) {
    }

    public boolean m_30614_() {
        return this.tamed;
    }

    public void m_30651_(boolean tamed) {
        this.tamed = tamed;
    }

    @Override
    public UUID m_21805_() {
        return this.owner;
    }

    public void m_30586_(UUID owner) {
        this.owner = owner;
    }

    @Override
    public LivingEntity m_269323_() {
        return this.owner == null ? null : this.m_9236_().m_46003_(this.owner);
    }

    public boolean m_30626_() {
        return this.bred;
    }

    public void m_30656_(boolean bred) {
        this.bred = bred;
    }

    public int m_30624_() {
        return this.temper;
    }

    public void m_30649_(int temper) {
        this.temper = temper;
    }

    public int m_30653_(int amount) {
        this.temper = Math.max(0, Math.min(this.m_7555_(), this.temper + amount));
        return this.temper;
    }

    public int m_7555_() {
        return 100;
    }

    public boolean m_30637_(Player player) {
        this.m_30586_(player.m_20148_());
        this.m_30651_(true);
        return true;
    }

    @Override
    public boolean m_6741_() {
        return this.m_6084_() && !this.m_6162_() && this.m_30614_();
    }

    @Override
    public void m_5853_(SoundSource source) {
        this.f_30520_.m_6836_(0, new ItemStack(Items.f_42450_));
    }

    @Override
    public boolean m_6254_() {
        return !this.f_30520_.m_8020_(0).m_41619_();
    }

    public boolean m_6010_(ItemStack stack) {
        return false;
    }

    @Override
    public boolean m_7132_() {
        return this.m_6254_();
    }

    @Override
    public void m_7888_(int power) {
        // Applies the jump at once when on the ground; Minecraft only stores the scale here and
        // jumps on the next ridden tick.
        if (this.m_6254_() && power > 0 && this.m_20096_()) {
            // Any press jumps at least part way; a full charge (90 or more) jumps at full strength.
            double jump = this.m_21133_(Attributes.f_22288_) * (power >= 90 ? 1.0F : 0.4F + 0.4F * power / 90.0F);
            this.m_20334_(this.m_20184_().f_82479_, jump, this.m_20184_().f_82481_);
        }
    }

    /**
     * Empty here; Minecraft makes the horse rear and plays its jump sound when a jump starts.
     */
    @Override
    public void m_7199_(int power) {
    }

    @Override
    public void m_8012_() {
    }

    /**
     * Empty here, so nothing opens; Minecraft opens the horse inventory for a tamed horse.
     */
    @Override
    public void m_213583_(Player player) {
    }

    @Override
    public LivingEntity m_6688_() {
        Entity first = this.m_146895_();
        return this.m_6254_() && first instanceof Player player ? player : null;
    }

    // Ridden: the horse faces where its rider looks and walks by the rider's input at its own speed.
    @Override
    protected void m_274498_(Player rider, net.minecraft.world.phys.Vec3 input) {
        this.m_146922_(rider.m_146908_());
        this.m_146926_(rider.m_146909_() * 0.5F);
        this.f_20883_ = this.f_20885_ = this.m_146908_();
    }

    /**
     * Minecraft cuts backward input to a quarter; here backward input keeps its full value.
     */
    @Override
    protected net.minecraft.world.phys.Vec3 m_274312_(Player rider, net.minecraft.world.phys.Vec3 input) {
        return new net.minecraft.world.phys.Vec3(rider.f_20900_ * 0.5F, 0.0D, rider.f_20902_);
    }

    @Override
    protected float m_245547_(Player rider) {
        return (float) this.m_21133_(Attributes.f_22279_);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        if (this.m_20160_() || this.m_6162_()) return super.m_6071_(player, hand);
        if (this.m_30614_() && player.m_36341_()) {
            this.m_213583_(player);
            return InteractionResult.SUCCESS;
        }
        ItemStack stack = player.m_21120_(hand);
        if (!stack.m_41619_()) {
            InteractionResult fed = super.m_6071_(player, hand);
            if (fed != InteractionResult.PASS) return fed;
            if (stack.m_150930_(Items.f_42450_) && this.m_6741_() && !this.m_6254_()) {
                this.m_5853_(SoundSource.NEUTRAL);
                if (!player.m_150110_().f_35937_) stack.m_41774_(1);
                return InteractionResult.SUCCESS;
            }
        }
        if (!this.m_9236_().f_46443_) player.m_20329_(this);
        return InteractionResult.SUCCESS;
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob partner) {
        return (AgeableMob) this.m_6095_().m_20615_(level);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Tame", this.tamed);
        tag.m_128379_("Bred", this.bred);
        tag.m_128405_("Temper", this.temper);
        if (this.owner != null) tag.m_128362_("Owner", this.owner);
        // Every non-empty slot goes into one HorseItems list keyed by slot byte; Minecraft writes
        // the saddle as SaddleItem and chest contents as Items, so the two save formats differ.
        ListTag items = new ListTag();
        for (int i = 0; i < this.f_30520_.m_6643_(); i++) {
            ItemStack stack = this.f_30520_.m_8020_(i);
            if (stack.m_41619_()) continue;
            CompoundTag entry = new CompoundTag();
            entry.m_128344_("Slot", (byte) i);
            stack.m_41739_(entry);
            items.add(entry);
        }
        tag.m_128365_("HorseItems", items);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.tamed = tag.m_128471_("Tame");
        this.bred = tag.m_128471_("Bred");
        this.temper = tag.m_128451_("Temper");
        this.owner = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
        this.m_30625_();
        ListTag items = tag.m_128437_("HorseItems", 10);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag entry = items.m_128728_(i);
            int slot = entry.m_128445_("Slot") & 255;
            if (slot < this.f_30520_.m_6643_()) this.f_30520_.m_6836_(slot, ItemStack.m_41712_(entry));
        }
    }
}
