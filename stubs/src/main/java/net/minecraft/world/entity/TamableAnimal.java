// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Without a UUID Owner tag this clears both owner and taming; Minecraft tries converting a name
 * string and otherwise leaves both as they were.
 */
public abstract class TamableAnimal extends Animal implements OwnableEntity {
    protected static final EntityDataAccessor<Byte> f_21798_ = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135027_);
    protected static final EntityDataAccessor<Optional<UUID>> f_21799_ = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135041_);
    private boolean orderedToSit;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(f_21798_, (byte) 0);
        this.f_19804_.m_135372_(f_21799_, Optional.empty());
    }

    private boolean flag(int bit) { return (this.f_19804_.m_135370_(f_21798_) & bit) != 0; }
    private void flag(int bit, boolean on) {
        byte b = this.f_19804_.m_135370_(f_21798_);
        this.f_19804_.m_135381_(f_21798_, (byte) (on ? b | bit : b & ~bit));
    }

    public boolean m_21824_() { return flag(4); }
    public void m_7105_(boolean tame) { flag(4, tame); m_5849_(); }
    protected void m_5849_() {}
    public boolean m_21825_() { return flag(1); }
    public void m_21837_(boolean sitting) { flag(1, sitting); }
    public boolean m_21827_() { return orderedToSit; }
    public void m_21839_(boolean sit) { this.orderedToSit = sit; }

    @Override @Nullable public UUID m_21805_() { return this.f_19804_.m_135370_(f_21799_).orElse(null); }
    public void m_21816_(@Nullable UUID id) { this.f_19804_.m_135381_(f_21799_, Optional.ofNullable(id)); }
    /**
     * Minecraft also triggers the tame-animal advancement for a server player, which this stub
     * skips.
     */
    public void m_21828_(Player player) { m_7105_(true); m_21816_(player.m_20148_()); }
    public boolean m_21830_(LivingEntity entity) { return entity == m_269323_(); }
    @Override @Nullable public LivingEntity m_269323_() {
        UUID id = m_21805_();
        return id == null ? null : m_9236_().m_46003_(id);
    }
    /**
     * Empty here; Minecraft spawns heart or smoke particles.
     */
    public void m_21834_(boolean success) {}

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (m_21805_() != null) tag.m_128362_("Owner", m_21805_());
        tag.m_128379_("Sitting", orderedToSit);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_("Owner")) { m_21816_(tag.m_128342_("Owner")); m_7105_(true); }
        else { m_21816_(null); m_7105_(false); }
        orderedToSit = tag.m_128471_("Sitting");
        m_21837_(orderedToSit);
    }
}
