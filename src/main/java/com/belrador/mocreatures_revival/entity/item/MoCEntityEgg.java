/*
 * An egg mob that stays put and, after enough ticks in the right medium, turns into the entity
 * type stored in its synced id. Three synced values (egg type, entity id, subtype) plus a
 * CompoundTag of child data are set through configure or loaded from NBT, and are carried into
 * either the hatched child or, when a player touches the egg, an egg item. Each server tick ages
 * the egg, plays a cracking sound when it is stood on, removes it if no player has been near for
 * long, and, only when the egg type matches wet or dry surroundings, counts hatch progress sped up
 * by nearby torches. Hatching spawns and sets up the child, tames it to the nearest player when
 * possible, and asks that player's client to open a naming screen.
 */
package com.belrador.mocreatures_revival.entity.item;

import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.belrador.mocreatures_revival.entity.MoCPetNames;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityPetScorpion;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityKomodo;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityManticorePet;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityOstrich;
import com.belrador.mocreatures_revival.entity.passive.MoCEntitySnake;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityWyvern;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.OpenPetNameScreenPacket;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

public class MoCEntityEgg extends PathfinderMob {
    private static final EntityDataAccessor<Integer> EGG_TYPE =
            SynchedEntityData.m_135353_(MoCEntityEgg.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<String> ENTITY_ID =
            SynchedEntityData.m_135353_(MoCEntityEgg.class, EntityDataSerializers.f_135030_);
    private static final EntityDataAccessor<Integer> SUB_TYPE =
            SynchedEntityData.m_135353_(MoCEntityEgg.class, EntityDataSerializers.f_135028_);

    /**
     * Hatch progress target; the nearest player is told once progress reaches a sixth of it, which
     * is 100.
     */
    private static final int HATCH_TICKS = 600;
    /**
     * Age limit after which the egg is removed on any tick with no player within 24 blocks.
     */
    private static final int DESPAWN_WITHOUT_PLAYER_TICKS = 10000;

    /**
     * Grows only while canHatchHere holds and can rise by up to 3 in one tick from torch heat.
     */
    private int hatchTicks;
    /**
     * Grows on every server tick; its parity and multiples of 4 decide when torch bonus ticks
     * apply.
     */
    private int lifeTicks;
    private int stepSoundCooldown;
    private boolean notified;
    /**
     * Extra NBT applied to the child after it is set up; it is copied on configure, save, pickup
     * and hatch.
     */
    private CompoundTag childData = new CompoundTag();

    public MoCEntityEgg(EntityType<? extends MoCEntityEgg> entityType, Level level) {
        super(entityType, level);
        m_21557_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.f_22279_, 0.0D)
                .m_22268_(Attributes.f_22277_, 4.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(EGG_TYPE, 0);
        f_19804_.m_135372_(ENTITY_ID, ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "snake").toString());
        f_19804_.m_135372_(SUB_TYPE, 0);
    }

    /**
     * Horizontal velocity is zeroed every tick and vertical velocity is kept only while airborne,
     * so the egg can fall but not slide. The despawn check comes before the hatch check, so an
     * aquatic egg stranded on land still ages out.
     */
    @Override
    public void m_8107_() {
        super.m_8107_();
        Vec3 movement = m_20184_();
        m_20334_(0.0D, m_20096_() ? 0.0D : movement.f_82480_, 0.0D);
        m_146922_(m_146908_());
        if (!(m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        lifeTicks++;
        playCrackingSoundWhenSteppedOn(serverLevel);

        Player closestPlayer = serverLevel.m_45930_(this, 24.0D);
        if (closestPlayer == null && lifeTicks > DESPAWN_WITHOUT_PLAYER_TICKS) {
            m_146870_();
            return;
        }
        if (!canHatchHere()) {
            return;
        }

        advanceHatching(serverLevel);
        // Fires once, guarded by notified, which is also saved so a reload does not repeat it;
        // when no player is near the flag is still set and no message goes out.
        if (!notified && hatchTicks >= HATCH_TICKS / 6) {
            notified = true;
            notifyEggHatching(closestPlayer);
        }
        if (hatchTicks >= HATCH_TICKS) {
            hatch(serverLevel, closestPlayer);
        }
    }

    // Nearby torches warm the egg and speed up hatching.
    private void advanceHatching(ServerLevel serverLevel) {
        // One point per tick, plus one on even lifeTicks at 4 or more torches, plus another on
        // every fourth tick at 8 or more. Over four ticks that is 4, 6 or 7 points, so hatching
        // takes about 600, 400 or 343 ticks.
        hatchTicks++;
        int torchHeat = countNearbyTorches(serverLevel);
        if (torchHeat >= 4 && lifeTicks % 2 == 0) {
            hatchTicks++;
        }
        if (torchHeat >= 8 && lifeTicks % 4 == 0) {
            hatchTicks++;
        }
    }

    private void playCrackingSoundWhenSteppedOn(ServerLevel serverLevel) {
        // After a crack, the step sound is held back for 20 ticks.
        if (stepSoundCooldown > 0) {
            stepSoundCooldown--;
            return;
        }
        // Any other grounded living entity inside the egg's box, widened slightly, counts as
        // stepping on it.
        boolean steppedOn = !serverLevel.m_6443_(LivingEntity.class,
                m_20191_().m_82377_(0.08D, 0.04D, 0.08D),
                entity -> entity != this && entity.m_20096_()).isEmpty();
        if (steppedOn) {
            playEggCrackingSound(serverLevel, 0.85F);
            stepSoundCooldown = 20;
        }
    }

    private void playEggCrackingSound(ServerLevel serverLevel, float volume) {
        serverLevel.m_5594_(null, m_20183_(), ModSounds.EGG_CRACKING.get(), m_5720_(), volume,
                0.9F + this.f_19796_.m_188501_() * 0.2F);
    }

    /**
     * Scans the 5 by 3 by 5 block around the egg (75 positions) and stops early at 8, since
     * advanceHatching gains nothing above that.
     */
    private int countNearbyTorches(ServerLevel serverLevel) {
        int heat = 0;
        BlockPos center = m_20183_();
        for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-2, -1, -2), center.m_7918_(2, 1, 2))) {
            if (isWarmTorch(serverLevel.m_8055_(pos)) && ++heat >= 8) {
                return heat;
            }
        }
        return heat;
    }

    private boolean isWarmTorch(BlockState state) {
        return state.m_60713_(Blocks.f_50081_) || state.m_60713_(Blocks.f_50082_);
    }

    private void notifyEggHatching(@Nullable Player player) {
        if (player != null) {
            player.m_5661_(Component.m_237110_("msg.mo_creatures_revival.egg_hatching",
                    m_20183_().m_123341_(), m_20183_().m_123342_(), m_20183_().m_123343_()), false);
        }
    }

    /**
     * If the id does not resolve or does not create a living entity, the egg is just removed.
     * Otherwise the child is placed, finalised as a breeding spawn, given egg-derived type and
     * baby state, then loaded from any stored child NBT, so saved data overrides applyStoredData;
     * only then is it added to the level, tamed and named.
     */
    private void hatch(ServerLevel serverLevel, @Nullable Player player) {
        EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(getEntityId());
        if (entityType == null) {
            m_146870_();
            return;
        }
        Entity child = entityType.m_20615_(serverLevel);
        if (!(child instanceof LivingEntity living)) {
            m_146870_();
            return;
        }
        living.m_7678_(m_20185_(), m_20186_(), m_20189_(), m_146908_(), 0.0F);
        if (living instanceof Mob mob) {
            mob.m_6518_(serverLevel, serverLevel.m_6436_(BlockPos.m_274446_(m_20182_())), MobSpawnType.BREEDING, null, null);
        }
        applyStoredData(living);
        if (!childData.m_128456_()) {
            living.m_7378_(childData.m_6426_());
        }
        serverLevel.m_7967_(living);
        tameAndName(living, player);
        playEggCrackingSound(serverLevel, 0.8F);
        spawnEggSmoke(serverLevel);
        m_146870_();
    }

    /**
     * Checks the fluid at both the block position and eye height; the egg may hatch only when it
     * is in water exactly when its type is aquatic, e.g. type 5 needs water and type 32 needs dry
     * ground.
     */
    private boolean canHatchHere() {
        boolean inWater = m_9236_().m_6425_(m_20183_()).m_205070_(FluidTags.f_13131_)
                || m_9236_().m_6425_(BlockPos.m_274561_(m_20185_(), m_20188_(), m_20189_())).m_205070_(FluidTags.f_13131_);
        return isAquaticEggType(getEggType()) == inWater;
    }

    /**
     * Aquatic types are 0 to 11 and 70 to 90 inclusive; every other value, including anything
     * above 90, counts as land.
     */
    private boolean isAquaticEggType(int eggType) {
        return (eggType >= 0 && eggType <= 11)
                || eggType == 90
                || (eggType >= 70 && eggType < 90);
    }

    @Override
    public boolean m_6469_(DamageSource damageSource, float amount) {
        return super.m_6469_(damageSource, amount);
    }

    /**
     * The cracking sound and smoke play on the server before the base death handling.
     */
    @Override
    public void m_6667_(DamageSource damageSource) {
        if (m_9236_() instanceof ServerLevel serverLevel) {
            playEggCrackingSound(serverLevel, 1.0F);
            spawnEggSmoke(serverLevel);
        }
        super.m_6667_(damageSource);
    }

    private void spawnEggSmoke(ServerLevel serverLevel) {
        // Twelve particles spread a little around a point just above the egg's base.
        serverLevel.m_8767_(ParticleTypes.f_123759_, m_20185_(), m_20186_() + 0.12D, m_20189_(),
                12, 0.12D, 0.08D, 0.12D, 0.02D);
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return null;
    }

    @Nullable
    @Override
    protected SoundEvent m_5592_() {
        return null;
    }

    /**
     * Nothing happens without a server-side player or a child implementing MoCTameablePet, so a
     * hatchling with no player near stays untamed. The owner becomes the player's UUID, and the
     * packet carries the child's network id and default name so that player's client can offer a
     * rename.
     */
    private void tameAndName(LivingEntity child, @Nullable Player player) {
        if (!(player instanceof ServerPlayer serverPlayer) || !(child instanceof MoCTameablePet pet)) {
            return;
        }
        pet.setMoCTamed(true);
        pet.setMoCOwnerId(serverPlayer.m_20148_());
        if (child instanceof Mob mob) {
            mob.m_21530_();
        }
        String originalName = MoCPetNames.defaultName(child);
        ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                new OpenPetNameScreenPacket(child.m_19879_(), originalName));
    }

    /**
     * The chain is checked in order and only the first matching branch runs. Scorpions and
     * ostriches turn subtype 0 into 1, while an ostrich from egg type 32 becomes an adult of type
     * 5 instead. Gradual-growth mobs get their baby age and, if also ageable, an age value of 0,
     * which plain ageable mobs get as well.
     */
    private void applyStoredData(LivingEntity child) {
        int subType = getSubType();
        if (child instanceof MoCEntitySnake snake) {
            snake.setSnakeType(subType);
            snake.setSnakeAge(50);
        } else if (child instanceof MoCEntityKomodo komodo) {
            komodo.setMoCBaby();
        } else if (child instanceof MoCEntityWyvern wyvern) {
            wyvern.setWyvernType(subType);
            wyvern.setMoCBaby();
            wyvern.m_21153_(wyvern.m_21233_());
        } else if (child instanceof MoCEntityManticorePet manticore) {
            manticore.setManticoreType(subType);
            manticore.setMoCBabyAge();
            manticore.m_21153_(manticore.m_21233_());
        } else if (child instanceof MoCEntityPetScorpion scorpion) {
            scorpion.setScorpionType(subType > 0 ? subType : 1);
            scorpion.setMoCBabyAge();
            scorpion.m_21153_(scorpion.m_21233_());
        } else if (child instanceof MoCEntityOstrich ostrich) {
            int eggType = getEggType();
            if (eggType == 32) {
                ostrich.setOstrichType(5);
                ostrich.setMoCAdult(true);
            } else {
                ostrich.setMoCBaby();
                ostrich.setOstrichType(subType > 0 ? subType : 1);
            }
            ostrich.m_21153_(ostrich.m_21233_());
        } else if (child instanceof MoCGradualGrowth growth) {
            growth.setMoCBabyAge();
            if (child instanceof AgeableMob ageable) {
                ageable.m_146762_(0);
            }
        } else if (child instanceof AgeableMob ageable) {
            ageable.m_146762_(0);
        }
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    protected void m_7324_(Entity entity) {
    }

    @Override
    public boolean m_6785_(double distance) {
        return false;
    }

    @Override
    public boolean m_6573_(Player player) {
        return false;
    }

    @Override
    public void m_6123_(Player player) {
        super.m_6123_(player);
        // Client calls are ignored, and so is any touch within the egg's first 10 ticks, so the
        // egg stays put during that time.
        if (m_9236_().f_46443_ || lifeTicks <= 10) {
            return;
        }
        ItemStack eggItem = ModItems.getMoCEggStack(getEntityId(), getSubType());
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("EggType", getEggType());
        tag.m_128359_("EntityId", getEntityId().toString());
        tag.m_128405_("SubType", getSubType());
        tag.m_128365_("ChildData", childData.m_6426_());
        eggItem.m_41784_().m_128365_("MoCEgg", tag);
        // The egg is removed only if the whole stack fitted into the inventory; otherwise it stays
        // in the world. The pickup pitch lies between about 0.6 and 3.4.
        if (player.m_150109_().m_36054_(eggItem)) {
            m_5496_(SoundEvents.f_12019_, 0.2F,
                    ((this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.7F + 1.0F) * 2.0F);
            m_146870_();
        }
    }

    /**
     * Sets up a new egg; the child tag is copied so later edits by the caller do not reach it, and
     * type and subtype go through the clamping setters below.
     */
    public void configure(ResourceLocation entityId, int subType, int eggType, CompoundTag childData) {
        setEntityId(entityId);
        setSubType(subType);
        setEggType(eggType);
        this.childData = childData.m_6426_();
    }

    public int getEggType() {
        return f_19804_.m_135370_(EGG_TYPE);
    }

    public void setEggType(int eggType) {
        // Negative types are stored as 0, which counts as an aquatic type.
        f_19804_.m_135381_(EGG_TYPE, Math.max(0, eggType));
    }

    public ResourceLocation getEntityId() {
        // An id string that does not parse falls back to the snake id, the same default the synced
        // value starts with.
        ResourceLocation id = ResourceLocation.m_135820_(f_19804_.m_135370_(ENTITY_ID));
        return id == null ? ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "snake") : id;
    }

    public void setEntityId(ResourceLocation entityId) {
        f_19804_.m_135381_(ENTITY_ID, entityId.toString());
    }

    public int getSubType() {
        return f_19804_.m_135370_(SUB_TYPE);
    }

    public void setSubType(int subType) {
        // Clamped to 0..999, e.g. 1500 becomes 999 and -3 becomes 0.
        f_19804_.m_135381_(SUB_TYPE, Mth.m_14045_(subType, 0, 999));
    }

    public float getEggScale() {
        String path = getEntityId().m_135815_();
        // Wyvern and manticore eggs are drawn 1.7 times larger, matched by substring of the id
        // path.
        return path.contains("wyvern") || path.contains("manticore") ? 1.7F : 1.0F;
    }

    @Override
    public ItemStack m_142340_() {
        return ItemStack.f_41583_;
    }

    /**
     * Saves hatch progress, age and the notification flag together with the identity values, so a
     * reloaded egg resumes where it left off.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("EggType", getEggType());
        tag.m_128359_("EntityId", getEntityId().toString());
        tag.m_128405_("SubType", getSubType());
        tag.m_128405_("HatchTicks", hatchTicks);
        tag.m_128405_("LifeTicks", lifeTicks);
        tag.m_128379_("Notified", notified);
        tag.m_128365_("ChildData", childData.m_6426_());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // Loading goes through the setters, so stored values are clamped again. An id that does
        // not parse keeps the current id, and a missing ChildData becomes an empty tag, which
        // hatch then skips.
        super.m_7378_(tag);
        setEggType(tag.m_128451_("EggType"));
        ResourceLocation entityId = ResourceLocation.m_135820_(tag.m_128461_("EntityId"));
        if (entityId != null) {
            setEntityId(entityId);
        }
        setSubType(tag.m_128451_("SubType"));
        hatchTicks = tag.m_128451_("HatchTicks");
        lifeTicks = tag.m_128451_("LifeTicks");
        notified = tag.m_128471_("Notified");
        childData = tag.m_128469_("ChildData");
    }
}
