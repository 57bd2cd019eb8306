/*
 * Turns a maggot-like larva into a fly once its metamorphosis counter reaches 6000. On the server
 * the counter rises by 1 each tick, or by 8 while a feeding boost lasts. Rotten flesh tames an
 * untamed larva for the clicking server player and opens the naming screen; later feedings heal it
 * and restart the boost. Tamed state and owner are synced entity data, and the age interface maps
 * the counter onto a percentage scale. transformIntoFly spawns a MoCEntityFly that carries over
 * taming and name, then discards the larva; it needs a ServerLevel.
 */
package com.belrador.mocreatures_revival.entity.ambient;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.OpenPetNameScreenPacket;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.PacketDistributor;

public class MoCEntityFlyLarva extends MoCEntityMaggot implements MoCTameablePet, MoCGradualGrowth {
    private static final EntityDataAccessor<Boolean> TAMED =
            SynchedEntityData.m_135353_(MoCEntityFlyLarva.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Optional<UUID>> OWNER =
            SynchedEntityData.m_135353_(MoCEntityFlyLarva.class, EntityDataSerializers.f_135041_);

    private static final int METAMORPHOSIS_TIME = 6000;
    /**
     * One full boost is worth 1200 × 8 = 9600 progress, so a larva fed at 0 ticks changes after
     * 6000 / 8 = 750 ticks.
     */
    private static final int FED_GROWTH_TIME = 1200;

    private int metamorphosisTicks;
    private int fedGrowthTicks;

    public MoCEntityFlyLarva(EntityType<? extends MoCEntityFlyLarva> entityType, Level level) {
        super(entityType, level);
    }

    /** Defines synced fly larva taming and owner values. */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(TAMED, false);
        this.f_19804_.m_135372_(OWNER, Optional.empty());
    }

    /** Advances metamorphosis, faster while recently fed, and turns into a fly when complete. */
    public void m_8107_() {
        super.m_8107_();
        if (m_9236_().f_46443_) {
            return;
        }

        // The increment happens before the decrement, so a boost with 1 tick left still adds 8.
        metamorphosisTicks += fedGrowthTicks > 0 ? 8 : 1;
        if (fedGrowthTicks > 0) {
            fedGrowthTicks--;
        }

        // Checked every server tick; if fly creation returns null, the larva stays and the check
        // repeats on the next tick.
        if (metamorphosisTicks >= METAMORPHOSIS_TIME && m_9236_() instanceof ServerLevel serverLevel) {
            transformIntoFly(serverLevel);
        }
    }

    /** Feeding rotten flesh tames this fly larva or speeds its growth toward a fly. */
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!stack.m_150930_(Items.f_42583_)) {
            return super.m_6071_(player, hand);
        }

        if (!m_9236_().f_46443_) {
            // On the first feeding, taming needs a ServerPlayer, yet the sound and item use below
            // still happen for any player.
            if (!isMoCTamed()) {
                if (player instanceof ServerPlayer serverPlayer) {
                    tame(serverPlayer);
                }
            } else {
                m_5634_(2.0F);
                // Resets the boost to 1200 rather than adding to it, so feeding twice in a row
                // gains nothing.
                fedGrowthTicks = FED_GROWTH_TIME;
                m_9236_().m_7605_(this, (byte) 18);
            }
            playEatingSound();
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }
        return InteractionResult.m_19078_(m_9236_().f_46443_);
    }

    /** First feeding claims the larva and opens the shared pet-name screen. */
    private void tame(ServerPlayer player) {
        setMoCTamed(true);
        setMoCOwnerId(player.m_20148_());
        // Taming itself starts a full growth boost as well.
        fedGrowthTicks = FED_GROWTH_TIME;
        m_21530_();
        m_9236_().m_7605_(this, (byte) 18);
        // Sends the naming-screen packet only to the taming player, with this entity's id and the
        // default name "Fly Larva".
        ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new OpenPetNameScreenPacket(m_19879_(), "Fly Larva"));
    }

    private void playEatingSound() {
        SoundEvent eatSound = ModSounds.get("eating");
        // Falls back to the vanilla sound when ModSounds has no "eating" entry.
        this.m_5496_(eatSound == null ? SoundEvents.f_11912_ : eatSound, 0.8F,
                1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F);
    }

    /** Maturing larva becomes a Fly while preserving taming data and custom name state. */
    private void transformIntoFly(ServerLevel level) {
        MoCEntityFly fly = ModEntities.FLY.get().m_20615_(level);
        if (fly == null) {
            return;
        }
        fly.m_7678_(m_20185_(), m_20186_(), m_20189_(), m_146908_(), m_146909_());
        // The fly is placed at the larva's position and rotation and initialized as a conversion
        // spawn.
        fly.m_6518_(level, level.m_6436_(m_20183_()), MobSpawnType.CONVERSION, null, null);
        if (isMoCTamed()) {
            fly.setMoCTamed(true);
            fly.setMoCOwnerId(getMoCOwnerId());
            fly.m_21530_();
        }
        // Copies the custom name only when one is set, along with the flag read by m_20151_.
        if (m_8077_()) {
            fly.m_6593_(m_7770_());
            fly.m_20340_(m_20151_());
        }
        // The fly is added before the larva is discarded; the event byte 7 is broadcast only for a
        // tamed fly.
        level.m_7967_(fly);
        if (fly.isMoCTamed()) {
            level.m_7605_(fly, (byte) 7);
        }
        this.m_146870_();
    }

    /** Spawn eggs always work; otherwise the monster spawn rules apply. */
    public static boolean canLarvaSpawn(EntityType<MoCEntityFlyLarva> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Spawn eggs skip the check; every other reason goes through m_218104_.
        return reason == MobSpawnType.SPAWN_EGG || m_218104_(type, level, reason, pos, random);
    }

    public int getMetamorphosisTicks() {
        return metamorphosisTicks;
    }

    public void setMetamorphosisTicks(int metamorphosisTicks) {
        // Negative values become 0, with no upper clamp; 6000 or more converts on the next server
        // tick.
        this.metamorphosisTicks = Math.max(0, metamorphosisTicks);
    }

    /** Returns the size of the fly larva, growing with metamorphosis progress. */
    public float getGrowthScale() {
        // Progress is capped at 0.99, so the scale tops out at 0.4 + 0.99 × 0.75 = 1.1425; at 3000
        // ticks it is 0.775.
        float progress = Math.min(0.99F, metamorphosisTicks / (float) METAMORPHOSIS_TIME);
        return 0.4F + progress * 0.75F;
    }

    public int getMoCAge() {
        // Converts ticks to a percentage, for example 3000 ticks gives 50, clamped so that 0 ticks
        // still reports the minimum of 1.
        return Mth.m_14045_(Math.round(metamorphosisTicks * 100.0F / METAMORPHOSIS_TIME), getMoCMinAge(), getMoCMaxAge());
    }

    public void setMoCAge(int age) {
        int clampedAge = Mth.m_14045_(age, getMoCMinAge(), getMoCMaxAge());
        // The inverse mapping, for example age 50 gives 3000 ticks; on a server, reaching the
        // maximum age converts at once instead of waiting for a tick.
        metamorphosisTicks = Math.round(METAMORPHOSIS_TIME * (clampedAge / 100.0F));
        if (clampedAge >= getMoCMaxAge() && m_9236_() instanceof ServerLevel serverLevel && !this.m_213877_()) {
            transformIntoFly(serverLevel);
        }
    }

    public boolean isMoCAdult() {
        return metamorphosisTicks >= METAMORPHOSIS_TIME;
    }

    public void setMoCAdult(boolean adult) {
        if (adult) {
            metamorphosisTicks = METAMORPHOSIS_TIME;
            if (m_9236_() instanceof ServerLevel serverLevel && !this.m_213877_()) {
                transformIntoFly(serverLevel);
            }
        } else if (metamorphosisTicks >= METAMORPHOSIS_TIME) {
            // Clearing adulthood at or past the threshold pulls the counter just under 6000; below
            // that it is left unchanged.
            metamorphosisTicks = METAMORPHOSIS_TIME - 1;
        }
    }

    public int getMoCMinAge() {
        return 1;
    }

    public boolean isMoCTamed() {
        return this.f_19804_.m_135370_(TAMED);
    }

    public void setMoCTamed(boolean tamed) {
        this.f_19804_.m_135381_(TAMED, tamed);
    }

    @Nullable
    public UUID getMoCOwnerId() {
        // An empty owner slot is reported as null.
        return this.f_19804_.m_135370_(OWNER).orElse(null);
    }

    public void setMoCOwnerId(@Nullable UUID ownerId) {
        this.f_19804_.m_135381_(OWNER, Optional.ofNullable(ownerId));
    }

    /** Saves fly larva growth and taming state to NBT data. */
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Tamed", isMoCTamed());
        UUID ownerId = getMoCOwnerId();
        if (ownerId != null) {
            // The owner is written only when present, and loading checks for the key and falls
            // back to null.
            tag.m_128362_("Owner", ownerId);
        }
        tag.m_128405_("MetamorphosisTicks", metamorphosisTicks);
        tag.m_128405_("FedGrowthTicks", fedGrowthTicks);
    }

    /** Loads fly larva growth and taming state from NBT data. */
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setMoCTamed(tag.m_128471_("Tamed"));
        setMoCOwnerId(tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null);
        metamorphosisTicks = tag.m_128451_("MetamorphosisTicks");
        fedGrowthTicks = tag.m_128451_("FedGrowthTicks");
    }
}
