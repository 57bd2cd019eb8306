/*
 * Implements a fox animal with a red or snow coat, an owner-based taming state and a growth age
 * that replaces the vanilla baby timer, all kept in synced entity data so clients see the same
 * values. The coat type is resolved from the biome name at spawn or, failing that, on the first
 * server tick, and is carried into saves and offspring. Feeding raw turkey tames an untamed fox
 * for the feeding player, fully heals it and nudges a baby's age up by one. Two nested goals steer
 * movement: one walks toward the owner, the other keeps a young fox near the closest adult fox.
 * Adults hunt small animals and strike back when hurt.
 */
package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.OpenPetNameScreenPacket;

import java.util.EnumSet;
import java.util.Optional;
import java.util.UUID;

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
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

public class MoCEntityFox extends Animal implements MoCTameablePet, MoCGradualGrowth {
    /**
     * Only 1 and 2 are ever stored, because setFoxType clamps to this range; a raw 0 means the
     * type has not been resolved yet.
     */
    public static final int RED = 1;
    public static final int SNOW = 2;

    private static final EntityDataAccessor<Integer> FOX_TYPE = SynchedEntityData.m_135353_(MoCEntityFox.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> TAMED = SynchedEntityData.m_135353_(MoCEntityFox.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Optional<UUID>> OWNER = SynchedEntityData.m_135353_(MoCEntityFox.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Integer> MOC_AGE = SynchedEntityData.m_135353_(MoCEntityFox.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> MOC_ADULT = SynchedEntityData.m_135353_(MoCEntityFox.class, EntityDataSerializers.f_135035_);

    public MoCEntityFox(EntityType<? extends MoCEntityFox> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(FOX_TYPE, 0);
        this.f_19804_.m_135372_(TAMED, false);
        this.f_19804_.m_135372_(OWNER, Optional.empty());
        // A new fox starts with an age from 50 to 64, since the random part is 0 to 14, and is an
        // adult in about two of every three spawns, when the roll of 0, 1 or 2 is not 0.
        this.f_19804_.m_135372_(MOC_AGE, this.f_19796_.m_188503_(15) + 50);
        this.f_19804_.m_135372_(MOC_ADULT, this.f_19796_.m_188503_(3) != 0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new PanicGoal(this, 1.0));
        // Only untamed babies flee players within 4 blocks, because adults count as not scared.
        this.f_21345_.m_25352_(3, new AvoidEntityGoal<>(this, Player.class, 4.0F, 1.0, 1.0, player -> !this.isMoCTamed() && !this.isNotScared()));
        this.f_21345_.m_25352_(3, new FollowOwnerGoal(this));
        this.f_21345_.m_25352_(4, new FollowAdultGoal(this));
        this.f_21345_.m_25352_(5, new MeleeAttackGoal(this, 1.0, false));
        this.f_21345_.m_25352_(6, new RandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        // The predicate limits prey to small non-fox animals and only while this fox is an adult
        // that is neither ridden nor riding.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(
                this,
                Animal.class,
                10,
                true,
                false,
                this::canAttackTarget));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21183_()
                .m_22268_(Attributes.f_22276_, 12.0)
                .m_22268_(Attributes.f_22284_, 8.0)
                .m_22268_(Attributes.f_22281_, 3.0)
                .m_22268_(Attributes.f_22279_, 0.3)
                .m_22268_(Attributes.f_22277_, 16.0);
    }

    /**
     * Spawn eggs bypass the vanilla animal placement check, so a fox can be placed anywhere with
     * an egg.
     */
    public static boolean canSpawn(EntityType<MoCEntityFox> type, LevelAccessor level, MobSpawnType reason,
                                   BlockPos pos, RandomSource random) {
        return reason == MobSpawnType.SPAWN_EGG || Animal.m_218104_(type, level, reason, pos, random);
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, tag);
        // The biome check runs after the parent setup and can only switch the type to snow;
        // anything still unset then falls back to red.
        this.checkSpawningBiome(level, this.m_20183_());
        if (this.getFoxTypeRaw() == 0) {
            this.setFoxType(RED);
        }
        return data;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!this.m_9236_().f_46443_) {
            // Covers foxes that never went through the spawn setup, such as ones created by
            // command, so the type is resolved once on the server and then stays non-zero.
            if (this.getFoxTypeRaw() == 0) {
                this.checkSpawningBiome(this.m_9236_(), this.m_20183_());
                if (this.getFoxTypeRaw() == 0) {
                    this.setFoxType(RED);
                }
            }
            this.tickMoCGrowth(this.f_19796_);
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Turkey is used even by an already tamed fox, for healing and growth; other items go to
        // the parent handling.
        if (!stack.m_41619_() && isRawTurkey(stack)) {
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            if (!this.m_9236_().f_46443_ && !this.isMoCTamed() && player instanceof ServerPlayer serverPlayer) {
                this.tameFor(serverPlayer);
            }
            this.m_5634_(this.m_21233_());
            // Each feeding adds one age step, for example 60 becomes 61, and stops at the maximum,
            // where setMoCAge marks the fox as adult.
            if (!this.m_9236_().f_46443_ && !this.isMoCAdult() && this.getMoCAge() < this.getMoCMaxAge()) {
                this.setMoCAge(this.getMoCAge() + 1);
            }
            // Reports success on both sides so the client plays the hand swing while the server
            // applies the changes.
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    /**
     * Runs only on the server for an untamed fox; it records the feeding player as owner and marks
     * the fox persistent before the naming screen request goes to that player alone.
     */
    private void tameFor(ServerPlayer player) {
        this.setMoCTamed(true);
        this.setMoCOwnerId(player.m_20148_());
        this.m_21530_();
        // The heart particles are broadcast as entity event 18 before the naming screen opens.
        this.m_9236_().m_7605_(this, (byte) 18);
        ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new OpenPetNameScreenPacket(this.m_19879_(), "Fox"));
    }

    private static boolean isRawTurkey(ItemStack stack) {
        return stack.m_150930_(ModItems.TURKEYRAW.get()) || isLegacyItem(stack, "turkeyraw");
    }

    private static boolean isRawRat(ItemStack stack) {
        return stack.m_150930_(ModItems.RATRAW.get()) || isLegacyItem(stack, "ratraw");
    }

    /**
     * Returns false when the name has no entry or its registry object is not present, so a missing
     * legacy item never matches.
     */
    private static boolean isLegacyItem(ItemStack stack, String name) {
        RegistryObject<Item> item = ModItems.LEGACY_ITEMS.get(name);
        return item != null && item.isPresent() && stack.m_150930_(item.get());
    }

    public boolean isNotScared() {
        return this.isMoCAdult();
    }

    /**
     * Reads the path of the biome's registry key; a biome without a key gives an empty path that
     * matches nothing. A path containing snow, frozen or cold sets the snow type, any other leaves
     * the type unchanged, and the result is always true.
     */
    public boolean checkSpawningBiome(LevelAccessor level, BlockPos pos) {
        String biomePath = level.m_204166_(pos).m_203543_()
                .map(key -> key.m_135782_().m_135815_())
                .orElse("");
        if (biomePath.contains("snow") || biomePath.contains("frozen") || biomePath.contains("cold")) {
            this.setFoxType(SNOW);
        }
        return true;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        Entity attacker = source.m_7639_();
        // Retaliation happens only when damage was actually taken, the fox is an adult, and the
        // attacker is a living entity other than itself and other than its owning player.
        if (hurt && attacker instanceof LivingEntity living
                && attacker != this && this.isNotScared()
                && (!(attacker instanceof Player player) || !this.isMoCOwnedBy(player))) {
            this.m_6710_(living);
        }
        return hurt;
    }

    /**
     * Both the height and width of the target must be at most 0.7, so anything taller or wider
     * than that is never chosen as prey.
     */
    public boolean canAttackTarget(LivingEntity entity) {
        return this.isReadyToHunt()
                && !(entity instanceof MoCEntityFox)
                && entity.m_20206_() <= 0.7F
                && entity.m_20205_() <= 0.7F;
    }

    public boolean isReadyToHunt() {
        return this.isMoCAdult() && !this.isMovementCeased();
    }

    /**
     * True while the fox carries a rider or rides something, which blocks both hunting and
     * following the owner.
     */
    public boolean isMovementCeased() {
        return this.m_20160_() || this.m_20159_();
    }

    public boolean isReadyToFollowOwnerPlayer() {
        return !this.isMovementCeased();
    }

    /**
     * Always false, so no item counts as vanilla breeding food for this fox.
     */
    @Override
    public boolean m_6898_(ItemStack stack) {
        return false;
    }

    public boolean isMyHealFood(ItemStack stack) {
        return isRawRat(stack);
    }

    @Override
    protected SoundEvent m_7515_() {
        return legacySound("foxcall", SoundEvents.f_11944_);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return legacySound("foxhurt", SoundEvents.f_11948_);
    }

    @Override
    protected SoundEvent m_5592_() {
        return legacySound("foxdying", SoundEvents.f_11946_);
    }

    @Override
    protected float m_6121_() {
        return 0.3F;
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
        // The child starts at the baby age and copies this parent's resolved type, so an unset
        // parent yields a red child.
        MoCEntityFox fox = ModEntities.FOX.get().m_20615_(level);
        if (fox != null) {
            fox.setMoCBabyAge();
            fox.setFoxType(this.getFoxType());
        }
        return fox;
    }

    public int getFoxType() {
        int type = this.getFoxTypeRaw();
        // Treats the unresolved value 0 as red for callers, while the spawn and tick code still
        // see the raw 0.
        return type == 0 ? RED : type;
    }

    public void setFoxType(int type) {
        this.f_19804_.m_135381_(FOX_TYPE, Mth.m_14045_(type, RED, SNOW));
    }

    private int getFoxTypeRaw() {
        return this.f_19804_.m_135370_(FOX_TYPE);
    }

    public boolean isSnowFox() {
        return this.getFoxType() == SNOW;
    }

    @Override
    public int getMoCAge() {
        return this.f_19804_.m_135370_(MOC_AGE);
    }

    @Override
    public void setMoCAge(int age) {
        // The stored age is clamped between 50 and the maximum, but the adult check uses the
        // unclamped input, so 1000 stores the maximum and sets adult; no path here clears the
        // adult flag.
        this.f_19804_.m_135381_(MOC_AGE, Mth.m_14045_(age, this.getMoCMinAge(), this.getMoCMaxAge()));
        if (age >= this.getMoCMaxAge()) {
            this.f_19804_.m_135381_(MOC_ADULT, true);
        }
    }

    @Override
    public boolean isMoCAdult() {
        return this.f_19804_.m_135370_(MOC_ADULT);
    }

    /**
     * Setting adult raises the age to the maximum; clearing it leaves the stored age as it was.
     */
    @Override
    public void setMoCAdult(boolean adult) {
        this.f_19804_.m_135381_(MOC_ADULT, adult);
        if (adult) {
            this.setMoCAge(this.getMoCMaxAge());
        }
    }

    @Override
    public int getMoCMinAge() {
        return 50;
    }

    @Override
    public boolean m_6162_() {
        return !this.isMoCAdult();
    }

    /**
     * Both baby setters reroute into the fox's own growth and always pass 0 to the parent age, so
     * the vanilla age counter stays at zero and never drives growth.
     */
    @Override
    public void m_6863_(boolean baby) {
        if (baby) {
            this.setMoCBabyAge();
        } else {
            this.setMoCAdult(true);
        }
        super.m_146762_(0);
    }

    @Override
    public void m_146762_(int age) {
        if (age < 0) {
            this.setMoCBabyAge();
        } else if (age > 0) {
            this.setMoCAdult(true);
        }
        super.m_146762_(0);
    }

    @Override
    public boolean isMoCTamed() {
        return this.f_19804_.m_135370_(TAMED);
    }

    @Override
    public void setMoCTamed(boolean tamed) {
        this.f_19804_.m_135381_(TAMED, tamed);
        if (tamed) {
            this.m_21530_();
        }
    }

    @Nullable
    @Override
    public UUID getMoCOwnerId() {
        return this.f_19804_.m_135370_(OWNER).orElse(null);
    }

    @Override
    public void setMoCOwnerId(@Nullable UUID ownerId) {
        this.f_19804_.m_135381_(OWNER, Optional.ofNullable(ownerId));
    }

    /**
     * Only untamed foxes may despawn when far from players; taming also marks the fox persistent.
     */
    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return !this.isMoCTamed();
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions size) {
        return size.f_20378_ * 0.86F;
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return this.m_6095_().m_20680_();
    }

    @Override
    public float getMoCSizeFactor() {
        // Adults use a fixed 0.9; a baby scales with age, for example age 60 gives 0.9 times 60
        // times 0.01, which is 0.54.
        return this.isMoCAdult() ? 0.9F : 0.9F * this.getMoCAge() * 0.01F;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The type is written under two keys with the same resolved value, so a reader of either
        // key finds it.
        tag.m_128405_("FoxType", this.getFoxType());
        tag.m_128405_("TypeInt", this.getFoxType());
        tag.m_128405_("MoCAge", this.getMoCAge());
        tag.m_128379_("MoCAdult", this.isMoCAdult());
        tag.m_128379_("Tamed", this.isMoCTamed());
        UUID owner = this.getMoCOwnerId();
        if (owner != null) {
            tag.m_128362_("Owner", owner);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // FoxType takes precedence and TypeInt is read only when FoxType is absent; any value
        // passes through the 1 to 2 clamp.
        if (tag.m_128441_("FoxType")) {
            this.setFoxType(tag.m_128451_("FoxType"));
        } else if (tag.m_128441_("TypeInt")) {
            this.setFoxType(tag.m_128451_("TypeInt"));
        }
        // Age is read before the adult flag, so a true flag then raises the age to the maximum
        // while a false flag keeps the loaded age.
        if (tag.m_128441_("MoCAge")) {
            this.setMoCAge(tag.m_128451_("MoCAge"));
        }
        if (tag.m_128441_("MoCAdult")) {
            this.setMoCAdult(tag.m_128471_("MoCAdult"));
        }
        // A missing Tamed key reads as false, which leaves the fox untamed.
        this.setMoCTamed(tag.m_128471_("Tamed"));
        if (tag.m_128403_("Owner")) {
            this.setMoCOwnerId(tag.m_128342_("Owner"));
        }
    }

    /**
     * Falls back to the given vanilla sound when the named mod sound is not available.
     */
    private static SoundEvent legacySound(String id, SoundEvent fallback) {
        SoundEvent sound = ModSounds.get(id);
        return sound == null ? fallback : sound;
    }

    /**
     * Holds the resolved owner player between the start check and stop, and clears it on stop so a
     * stale reference is not reused.
     */
    private static class FollowOwnerGoal extends Goal {
        private final MoCEntityFox fox;
        private Player owner;

        FollowOwnerGoal(MoCEntityFox fox) {
            this.fox = fox;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            UUID ownerId = this.fox.getMoCOwnerId();
            if (ownerId == null || !this.fox.isReadyToFollowOwnerPlayer()) {
                return false;
            }
            this.owner = this.fox.m_9236_().m_46003_(ownerId);
            // Starts only with an owner id, an owner loaded in the same level, and a squared
            // distance above 4, meaning more than 2 blocks away.
            return this.owner != null && this.fox.m_20280_(this.owner) > 4.0;
        }

        @Override
        public boolean m_8045_() {
            // Keeps following until the squared distance drops to 2, about 1.4 blocks, a tighter
            // stop than the start threshold so the fox does not flip between starting and
            // stopping.
            return this.owner != null && this.fox.isReadyToFollowOwnerPlayer() && this.fox.m_20280_(this.owner) > 2.0;
        }

        @Override
        public void m_8037_() {
            this.fox.m_21563_().m_24960_(this.owner, 10.0F, this.fox.m_8132_());
            this.fox.m_21573_().m_5624_(this.owner, 0.8);
        }

        @Override
        public void m_8041_() {
            this.owner = null;
            this.fox.m_21573_().m_26573_();
        }
    }

    private static class FollowAdultGoal extends Goal {
        private final MoCEntityFox fox;
        private MoCEntityFox adult;

        FollowAdultGoal(MoCEntityFox fox) {
            this.fox = fox;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            if (this.fox.isMoCAdult()) {
                return false;
            }
            // Searches a box grown by 8 blocks sideways and 4 vertically for other adult foxes and
            // keeps the one with the smallest squared distance.
            this.adult = this.fox.m_9236_().m_6443_(MoCEntityFox.class, this.fox.m_20191_().m_82377_(8.0, 4.0, 8.0),
                    other -> other != this.fox && other.isMoCAdult()).stream()
                    .min((a, b) -> Double.compare(this.fox.m_20280_(a), this.fox.m_20280_(b)))
                    .orElse(null);
            return this.adult != null;
        }

        @Override
        public boolean m_8045_() {
            // Gives up when the adult dies or the squared distance falls to 4 or less, that is,
            // within 2 blocks.
            return this.adult != null && this.adult.m_6084_() && this.fox.m_20280_(this.adult) > 4.0;
        }

        @Override
        public void m_8037_() {
            this.fox.m_21573_().m_5624_(this.adult, 1.0);
        }

        @Override
        public void m_8041_() {
            this.adult = null;
            this.fox.m_21573_().m_26573_();
        }
    }
}
