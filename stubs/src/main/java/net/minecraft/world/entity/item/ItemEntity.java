// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

// Keeps its stack; falls, ages out after 6000 ticks and is picked up by a touching player.
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int pickupDelay;
    private int age;
    private java.util.UUID thrower;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(level, x, y, z, stack, level.f_46441_.m_188500_() * 0.2D - 0.1D, 0.2D, level.f_46441_.m_188500_() * 0.2D - 0.1D);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
        this(EntityType.f_20461_, level);
        this.m_6034_(x, y, z);
        this.m_20334_(dx, dy, dz);
        this.m_32045_(stack);
    }

    public ItemStack m_32055_() {
        return this.item;
    }

    public void m_32045_(ItemStack stack) {
        this.item = stack;
    }

    public void m_32052_(java.util.UUID thrower) {
        this.thrower = thrower;
    }

    public Entity m_19749_() {
        if (this.thrower == null) return null;
        if (this.m_9236_() instanceof net.minecraft.server.level.ServerLevel server) return server.m_8791_(this.thrower);
        return this.m_9236_().m_46003_(this.thrower);
    }

    public void m_32010_(int ticks) {
        this.pickupDelay = ticks;
    }

    public void m_32060_() {
        this.pickupDelay = 10;
    }

    public boolean m_32063_() {
        return this.pickupDelay > 0;
    }

    public int m_32059_() {
        return this.age;
    }

    public float m_32008_(float partialTicks) {
        return (this.age + partialTicks) / 20.0F;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        if (this.item.m_41619_()) {
            this.m_146870_();
            return;
        }
        super.m_8119_();
        // The real entity never counts down a delay of 32767; this stub does.
        if (this.pickupDelay > 0) this.pickupDelay--;
        if (!this.m_20068_()) this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.04D, 0.0D));
        this.m_6478_(MoverType.SELF, this.m_20184_());
        Vec3 motion = this.m_20184_().m_82490_(0.98D);
        if (this.m_20096_()) motion = new Vec3(motion.f_82479_ * 0.6D, motion.f_82480_ * -0.5D, motion.f_82481_ * 0.6D);
        this.m_20256_(motion);
        // Real age also rises on the client, never from -32768, and ends at the stack's Forge
        // lifespan; here only the server counts, up to a fixed 6000.
        if (!this.m_9236_().f_46443_ && ++this.age >= 6000) this.m_146870_();
    }

    @Override
    public void m_6123_(Player player) {
        // No Forge pickup event, owner check, stat or pickup animation, unlike the real entity.
        if (this.m_9236_().f_46443_ || this.pickupDelay > 0 || this.item.m_41619_()) return;
        player.m_150109_().m_36054_(this.item);
        if (this.item.m_41619_()) this.m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128376_("Age", (short) this.age);
        tag.m_128376_("PickupDelay", (short) this.pickupDelay);
        if (!this.item.m_41619_()) tag.m_128365_("Item", this.item.m_41739_(new CompoundTag()));
        if (this.thrower != null) tag.m_128362_("Thrower", this.thrower);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.age = tag.m_128448_("Age");
        this.pickupDelay = tag.m_128448_("PickupDelay");
        this.item = ItemStack.m_41712_(tag.m_128469_("Item"));
        this.thrower = tag.m_128403_("Thrower") ? tag.m_128342_("Thrower") : null;
        if (this.item.m_41619_()) this.m_146870_();
    }
}
