/*
 * Lets a player tame an ordinary Mob by adding the TAMED string marker and storing an owner UUID
 * in its persistent data, while mobs that already implement MoCTameablePet keep their own tamed
 * and owner state. petFor wraps a marked plain Mob in a StoredPet record, so callers use one
 * interface for both kinds. tame is the entry point: it sends MoCEntityHorseMob through
 * convertHorseMob, refuses the excluded kinds, and then runs applyTaming, which both paths share.
 * clearUltraTaming is the removal path that also broadcasts UltraPetDisplayPacket.
 */
package com.belrador.mocreatures_revival.entity;

import com.belrador.mocreatures_revival.MoCSpawnCategories;
import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityHorseMob;
import com.belrador.mocreatures_revival.entity.item.MoCEntityEgg;
import com.belrador.mocreatures_revival.entity.item.MoCEntityFishBowl;
import com.belrador.mocreatures_revival.entity.item.MoCEntityKittyBed;
import com.belrador.mocreatures_revival.entity.item.MoCEntityLitterBox;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityHorse;
import com.belrador.mocreatures_revival.network.UltraPetDisplayPacket;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;

public final class MoCUltraPets {
    private static final String TAMED = "mo_creatures_revival.ultra_tamed";
    private static final String OWNER = "MoCUltraOwner";

    private MoCUltraPets() {
    }

    /**
     * Native pets come back as themselves, and a plain Mob gets a StoredPet only when it carries
     * TAMED, so null means neither. Each call builds a new record, but the record holds no state
     * of its own, so reads and writes go straight to the mob.
     */
    @Nullable
    public static MoCTameablePet petFor(Entity entity) {
        if (entity instanceof MoCTameablePet pet) return pet;
        return entity instanceof Mob mob && hasUltraTaming(mob) ? new StoredPet(mob) : null;
    }

    public static boolean hasUltraTaming(Entity entity) {
        return entity.m_19880_().contains(TAMED);
    }

    /**
     * A plain mob counts as tamed by the marker alone, but a native pet must also report
     * isMoCTamed.
     */
    public static boolean isUltraTamed(Mob mob) {
        if (!hasUltraTaming(mob)) return false;
        return !(mob instanceof MoCTameablePet pet) || pet.isMoCTamed();
    }

    @Nullable
    public static Mob tame(Mob mob, Player player) {
        // A null return means refused; on success the result is the same mob, or a new horse when
        // a horse mob was converted.
        if (!(mob.m_9236_() instanceof ServerLevel level) || !mob.m_6084_()) return null;
        if (mob instanceof MoCEntityHorseMob horseMob) return convertHorseMob(level, horseMob, player);
        MobCategory category = mob.m_6095_().m_20674_();
        // isAlreadyTamed comes last, so mobs already tamed by vanilla or by this class are turned
        // down as well.
        if (mob instanceof Enemy || category == MobCategory.MONSTER || category == MoCSpawnCategories.HOSTILE
                || category == MoCSpawnCategories.CAVE || mob instanceof MoCEntityEgg
                || mob instanceof MoCEntityFishBowl || mob instanceof MoCEntityKittyBed
                || mob instanceof MoCEntityLitterBox || isAlreadyTamed(mob)) return null;
        applyTaming(mob, player);
        return mob;
    }

    @Nullable
    private static Mob convertHorseMob(ServerLevel level, MoCEntityHorseMob source, Player player) {
        MoCTameablePet previousPet = petFor(source);
        // A horse mob recorded as owned by another player is refused; one with no owner, or owned
        // by this player, goes on.
        if (previousPet != null && previousPet.getMoCOwnerId() != null
                && !previousPet.isMoCOwnedBy(player)) return null;
        MoCEntityHorse horse = (MoCEntityHorse) ((EntityType<?>) ModEntities.WILD_HORSE.get()).m_20615_(level);
        if (horse == null) return null;
        horse.initializeFromHorseMob(source);
        applyTaming(horse, player);
        // Taming is applied before m_7967_, and the source is removed only when m_7967_ succeeds,
        // so a failed add leaves the original horse mob in place.
        if (!level.m_7967_(horse)) return null;
        source.m_146870_();
        return horse;
    }

    private static void applyTaming(Mob mob, Player player) {
        // The owner is written before the tamed flag; for a StoredPet both calls also update
        // vanilla TamableAnimal or AbstractHorse state.
        MoCTameablePet pet = mob instanceof MoCTameablePet nativePet ? nativePet : new StoredPet(mob);
        pet.setMoCOwnerId(player.m_20148_());
        pet.setMoCTamed(true);
        // The marker is added for every mob, native or wrapped, because hasUltraTaming and
        // isUltraTamed look only at this marker.
        mob.m_20049_(TAMED);
        mob.m_21530_();
        mob.m_6710_(null);
        mob.m_6274_().m_21936_(MemoryModuleType.f_26372_);
        mob.m_21573_().m_26573_();
        MoCPetNames.ensureName(mob);
    }

    /**
     * Only toggles the marker and sends no packet, unlike clearUltraTaming.
     */
    public static void setDisplayMarker(Entity entity, boolean show) {
        if (show) entity.m_20049_(TAMED);
        else entity.m_20137_(TAMED);
    }

    public static void clearUltraTaming(Entity entity) {
        // The packet is sent only when m_20137_ reports a removal and the level's f_46443_ flag is
        // false, so clearing an unmarked entity sends nothing.
        if (entity.m_20137_(TAMED) && !entity.m_9236_().f_46443_) UltraPetDisplayPacket.broadcast(entity, false);
    }

    public static boolean isAlreadyTamed(Entity entity) {
        MoCTameablePet pet = petFor(entity);
        // && binds tighter than ||, so this is three separate tests: the MoC tamed state,
        // TamableAnimal m_21824_, or AbstractHorse m_30614_.
        return pet != null && pet.isMoCTamed() || entity instanceof TamableAnimal animal && animal.m_21824_()
                || entity instanceof AbstractHorse horse && horse.m_30614_();
    }

    /**
     * Keeps the tamed flag as the TAMED marker and the owner under the OWNER key, and copies both
     * into vanilla TamableAnimal or AbstractHorse state. Untaming goes through clearUltraTaming,
     * so a display packet can follow.
     */
    private record StoredPet(Mob mob) implements MoCTameablePet {
        private CompoundTag data() { return mob.getPersistentData(); }
        public boolean isMoCTamed() { return MoCUltraPets.hasUltraTaming(mob); }
        public void setMoCTamed(boolean tamed) {
            if (tamed) mob.m_20049_(TAMED);
            else MoCUltraPets.clearUltraTaming(mob);
            if (mob instanceof TamableAnimal animal) animal.m_7105_(tamed);
            if (mob instanceof AbstractHorse horse) horse.m_30651_(tamed);
        }
        @Nullable public UUID getMoCOwnerId() {
            // A missing key gives null instead of reading a UUID that is not there.
            return data().m_128403_(OWNER) ? data().m_128342_(OWNER) : null;
        }
        public void setMoCOwnerId(@Nullable UUID ownerId) {
            // A null owner removes the key and is also passed on to the vanilla owner setters.
            if (ownerId == null) data().m_128473_(OWNER);
            else data().m_128362_(OWNER, ownerId);
            if (mob instanceof TamableAnimal animal) animal.m_21816_(ownerId);
            if (mob instanceof AbstractHorse horse) horse.m_30586_(ownerId);
        }
    }
}
