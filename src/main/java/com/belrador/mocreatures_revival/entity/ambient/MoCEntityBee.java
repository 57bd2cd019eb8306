/*
 * An ambient, perfume-tamable flying animal that gathers nectar from tagged flowers, carries it to
 * beehive blocks and can breed with its own kind or a vanilla Bee. Four synced entries (FLYING,
 * HAS_NECTAR, TAMED, OWNER) hold state that both sides see. buzzTimer, savedFlowerPos and hivePos
 * live only on the entity, and the last two are also written to and read from the saved tag. Each
 * m_8107_ call runs taming, flight upkeep and buzzing where m_9236_().f_46443_ is false, then
 * shapes vertical speed while flying. The pollinate goal sets HAS_NECTAR and savedFlowerPos, and
 * the hive goal spends them through enterHive and addHoneyToHive.
 */
package com.belrador.mocreatures_revival.entity.ambient;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.entity.ai.MoCPerfumeTaming;

import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class MoCEntityBee extends Animal implements MoCTameablePet {
    /**
     * FLYING is kept in step with m_20242_ by setFlying, and m_7378_ reads it back as true when
     * the saved tag lacks "Flying".
     */
    private static final EntityDataAccessor<Boolean> FLYING = SynchedEntityData.m_135353_(MoCEntityBee.class, EntityDataSerializers.f_135035_);
    /**
     * HAS_NECTAR is set by the pollinate goal after 80 close ticks and cleared by enterHive; while
     * it is true, the pollinate goal won't start and the hive goal may.
     */
    private static final EntityDataAccessor<Boolean> HAS_NECTAR = SynchedEntityData.m_135353_(MoCEntityBee.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> TAMED = SynchedEntityData.m_135353_(MoCEntityBee.class, EntityDataSerializers.f_135035_);
    /**
     * OWNER holds an Optional, so the synced entry itself is never null; getMoCOwnerId and
     * setMoCOwnerId convert between empty and null.
     */
    private static final EntityDataAccessor<Optional<UUID>> OWNER = SynchedEntityData.m_135353_(MoCEntityBee.class, EntityDataSerializers.f_135041_);
    /**
     * Wraps the same item tag that m_6898_ tests, so the items the TemptGoal follows match those
     * m_6898_ accepts.
     */
    private static final Ingredient FLOWER_FOOD = Ingredient.m_204132_(ItemTags.f_13149_);

    /**
     * Counts down once per playBuzzNearPlayers call while flying. Starting at 0, the first call
     * takes it to -1 and can buzz at once; after a buzz it is set to 20, so the next buzz needs at
     * least 21 more calls.
     */
    private int buzzTimer;

    /**
     * Set by the pollinate goal to the flower it finished with, cleared by enterHive when nectar
     * is delivered, and saved under "FlowerPos".
     */
    @Nullable
    private BlockPos savedFlowerPos;

    /**
     * The remembered hive, set by enterHive and by MoCBeeEnterHiveGoal.findHive and saved under
     * "HivePos"; it is a separate field from that goal's own hivePos.
     */
    @Nullable
    private BlockPos hivePos;

    public MoCEntityBee(EntityType<? extends MoCEntityBee> type, Level level) {
        super(type, level);
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
        this.m_20242_(true);
        this.buzzTimer = 0;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // All four entries start false or empty. FLYING is turned on later by m_6518_, by m_7378_
        // when the tag lacks "Flying", and by updateFlightState on the first server tick.
        this.f_19804_.m_135372_(FLYING, false);
        this.f_19804_.m_135372_(HAS_NECTAR, false);
        this.f_19804_.m_135372_(TAMED, false);
        this.f_19804_.m_135372_(OWNER, Optional.empty());
    }

    /**
     * The three bee goals all claim MOVE and LOOK, so only one of them steers the bee at a time.
     * Their numbers 2 to 4 place them ahead of tempting, following a parent and wandering. The
     * attack on the bee's target comes first and drops the target when it ends.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, true) {
            @Override
            public void m_8041_() {
                super.m_8041_();
                MoCEntityBee.this.m_6710_(null);
            }
        });
        // MoCBeeEnterHiveGoal sits ahead of MoCBeePollinateGoal. Both refuse to start while
        // m_5448_() is non-null, and pollination also refuses while the bee has nectar, which is
        // one of the conditions that starts the hive goal.
        this.f_21345_.m_25352_(2, new MoCBeeCrossBreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(3, new MoCBeeEnterHiveGoal(this, 1.15D));
        this.f_21345_.m_25352_(4, new MoCBeePollinateGoal(this, 1.05D));
        this.f_21345_.m_25352_(5, new TemptGoal(this, 1.25D, FLOWER_FOOD, false));
        this.f_21345_.m_25352_(6, new FollowParentGoal(this, 1.1D));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomFlyingGoal(this, 1.0D));
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        // Path planning uses FlyingPathNavigation to fit the FlyingMoveControl installed in the
        // constructor; the goals and updateFlightState give it 3D targets, some of them above the
        // bee.
        FlyingPathNavigation navigation = new FlyingPathNavigation(this, level);
        navigation.m_26440_(false);
        navigation.m_7008_(true);
        navigation.m_26443_(true);
        return navigation;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21183_()
                .m_22268_(Attributes.f_22276_, 4.0D)
                .m_22268_(Attributes.f_22281_, 2.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22280_, 0.6D)
                .m_22268_(Attributes.f_22277_, 12.0D);
    }

    public static boolean canSpawn(EntityType<MoCEntityBee> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // SPAWN_EGG returns true without consulting the position; any other reason is decided by
        // Animal.m_218104_.
        return reason == MobSpawnType.SPAWN_EGG || Animal.m_218104_(type, level, reason, pos, random);
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        // FLYING is switched on before the parent's m_6518_ runs, and the parent's return value is
        // passed back unchanged.
        this.setFlying(true);
        return super.m_6518_(level, difficulty, reason, spawnData, tag);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        // The perfume helper gets this bee both as the entity and as its MoCTameablePet, under the
        // name "Bee".
        if (!this.m_9236_().f_46443_) {
            MoCPerfumeTaming.tick(this, this, "Bee");
            this.updateFlightState();
            this.playBuzzNearPlayers();
        }

        if (this.isFlying()) {
            this.m_20242_(true);
            this.f_19789_ = 0.0F;
            Vec3 movement = this.m_20184_();

            // While m_20096_() is true, upward speed becomes at least 0.08: 0.0 becomes 0.12 and
            // -0.1 becomes 0.08. Otherwise a fall faster than 0.02 is damped as y * 0.45 + 0.018,
            // so -0.2 goes to -0.072, then to -0.0144, where damping stops because the speed is no
            // longer below -0.02.
            if (this.m_20096_()) {
                this.m_20334_(movement.f_82479_, Math.max(0.08D, movement.f_82480_ + 0.12D), movement.f_82481_);
            } else if (movement.f_82480_ < -0.02D) {
                this.m_20334_(movement.f_82479_, movement.f_82480_ * 0.45D + 0.018D, movement.f_82481_);
            }
        }
    }

    private void updateFlightState() {

        // FLYING is forced back on every server tick, so a setFlying(false) from elsewhere lasts
        // at most until the next call.
        if (!this.isFlying()) {
            this.setFlying(true);
        }

        if (this.isFlying() && this.m_21573_().m_26571_()) {
            // A new wander point is picked only when m_21573_().m_26571_() is true, m_5448_() is
            // null and m_188503_(18) comes up 0.
            if (this.m_5448_() == null && this.f_19796_.m_188503_(18) == 0) {
                // With m_188500_ values r, each horizontal offset is (r - 0.5) * 6 and the rise is
                // r * 2.5 + 0.2. So r = 0.9 gives 2.4 sideways and 2.45 up, and r = 0.1 gives -2.4
                // and 0.45.
                double x = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 6.0D;
                double y = this.m_20186_() + this.f_19796_.m_188500_() * 2.5D + 0.2D;
                double z = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 6.0D;
                this.m_21573_().m_26519_(x, y, z, 1.0D);
            }

        }
    }

    /**
     * True when the m_20191_() box grown by 4.0 holds a living entity other than itself whose
     * m_20205_() and m_20206_() are both at least 0.4 and that passes m_142582_. An entity at 0.3
     * in either measure is ignored however close it is.
     */
    private boolean nearbyLargeLiving() {
        List<LivingEntity> nearby = this.m_9236_().m_6443_(
                LivingEntity.class,
                this.m_20191_().m_82400_(4.0D),
                entity -> entity != this
                        && entity.m_20205_() >= 0.4F
                        && entity.m_20206_() >= 0.4F
                        && this.m_142582_(entity)
        );

        return !nearby.isEmpty();
    }

    private void playBuzzNearPlayers() {

        // When not flying, the timer is not decremented, so it pauses rather than running out.
        if (!this.isFlying()) return;

        this.buzzTimer--;

        // Once at -1 or below, the timer keeps falling each call until m_45930_ with 5.0 returns
        // non-null, so the sound plays on the first call that finds one. The upset sound is chosen
        // whenever m_5448_() is non-null.
        if (this.buzzTimer <= -1 && this.m_9236_().m_45930_(this, 5.0D) != null) {
            boolean upset = this.m_5448_() != null;
            SoundEvent sound = upset
                    ? this.legacySound("beeupset", SoundEvents.f_11690_)
                    : this.legacySound("bee", SoundEvents.f_11691_);

            this.m_5496_(sound, 0.1F, 1.0F);
            this.buzzTimer = 20;
        }
    }

    public boolean isFlying() {
        return this.f_19804_.m_135370_(FLYING);
    }

    public void setFlying(boolean flying) {
        // m_8107_ also reasserts m_20242_(true) each tick while FLYING is set.
        this.f_19804_.m_135381_(FLYING, flying);
        this.m_20242_(flying);
    }

    public boolean hasNectar() {
        return this.f_19804_.m_135370_(HAS_NECTAR);
    }

    public void setHasNectar(boolean hasNectar) {
        this.f_19804_.m_135381_(HAS_NECTAR, hasNectar);
    }

    @Override
    public boolean isMoCTamed() {
        return this.f_19804_.m_135370_(TAMED);
    }

    @Override
    public void setMoCTamed(boolean tamed) {
        this.f_19804_.m_135381_(TAMED, tamed);
    }

    @Nullable
    @Override
    public UUID getMoCOwnerId() {
        return this.f_19804_.m_135370_(OWNER).orElse(null);
    }

    @Override
    public void setMoCOwnerId(@Nullable UUID ownerId) {
        // null is stored as Optional.empty() because the synced entry holds an Optional rather
        // than a nullable UUID.
        this.f_19804_.m_135381_(OWNER, Optional.ofNullable(ownerId));
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // If perfume taming claims the click, the parent's m_6071_ is skipped and the result comes
        // from InteractionResult.m_19078_ with m_9236_().f_46443_.
        if (MoCPerfumeTaming.tryTameOnClick(this, this, player, "Bee")) {
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    public boolean hasSavedFlowerPos() {
        return this.savedFlowerPos != null;
    }

    @Nullable
    public BlockPos getSavedFlowerPos() {
        return this.savedFlowerPos;
    }

    public void setSavedFlowerPos(@Nullable BlockPos savedFlowerPos) {
        this.savedFlowerPos = savedFlowerPos;
    }

    /**
     * It retaliates only when the hit landed, the source is a living entity other than itself and
     * its owner, and m_46791_().m_19028_() is above 0.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);

        // The owner test is applied only to Player sources, through isMoCOwnedBy. Any non-player
        // living attacker triggers retaliation when the other checks pass.
        if (hurt && source.m_7639_() instanceof LivingEntity living && living != this && this.m_9236_().m_46791_().m_19028_() > 0
                && (!(living instanceof Player player) || !this.isMoCOwnedBy(player))) {
            this.m_6710_(living);
            this.setFlying(true);
        }

        return hurt;
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return stack.m_204117_(ItemTags.f_13149_);
    }

    @Override
    public boolean m_7848_(Animal other) {
        // findPartner uses this as its filter, so it also decides which animal the cross-breed
        // goal will approach.
        return other != this && (other instanceof MoCEntityBee || other instanceof Bee)
                && this.m_27593_() && other.m_27593_();
    }

    @Override
    protected SoundEvent m_7515_() {
        // Returns null here; the bee's repeating sound comes from playBuzzNearPlayers instead.
        return null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return this.legacySound("beehurt", SoundEvents.f_11741_);
    }

    @Override
    protected SoundEvent m_5592_() {
        return null;
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Flying, HasNectar and Tamed are written on every save, but Owner, FlowerPos and HivePos
        // only when set, so a missing key on load stands for null.
        tag.m_128379_("Flying", this.isFlying());
        tag.m_128379_("HasNectar", this.hasNectar());
        tag.m_128379_("Tamed", this.isMoCTamed());

        UUID ownerId = this.getMoCOwnerId();
        if (ownerId != null) {
            tag.m_128362_("Owner", ownerId);
        }

        if (this.savedFlowerPos != null) {
            tag.m_128365_("FlowerPos", NbtUtils.m_129224_(this.savedFlowerPos));
        }

        if (this.hivePos != null) {
            tag.m_128365_("HivePos", NbtUtils.m_129224_(this.hivePos));
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A tag without "Flying" loads as flying rather than grounded.
        this.setFlying(tag.m_128441_("Flying") ? tag.m_128471_("Flying") : true);
        this.setHasNectar(tag.m_128471_("HasNectar"));
        this.setMoCTamed(tag.m_128471_("Tamed"));
        // Owner, FlowerPos and HivePos are reset to null when absent, so loading replaces any
        // earlier values instead of keeping them.
        this.setMoCOwnerId(tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null);
        this.savedFlowerPos = tag.m_128441_("FlowerPos") ? NbtUtils.m_129239_(tag.m_128469_("FlowerPos")) : null;
        this.hivePos = tag.m_128441_("HivePos") ? NbtUtils.m_129239_(tag.m_128469_("HivePos")) : null;
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
        // Only a vanilla Bee partner that is not a MoCEntityBee can yield an EntityType.f_20550_
        // child, and only when m_188499_() is true. Every other pairing, including two
        // MoCEntityBee parents, makes a ModEntities.BEE child.
        boolean mixedWithVanilla = parent instanceof Bee && !(parent instanceof MoCEntityBee);
        AgeableMob bee = mixedWithVanilla && this.f_19796_.m_188499_()
                ? (AgeableMob) EntityType.f_20550_.m_20615_(level)
                : (AgeableMob) ModEntities.BEE.get().m_20615_(level);

        // Only a MoC child gets FLYING set. A null from m_20615_ fails the instanceof test and is
        // returned as null, which breed checks.
        if (bee instanceof MoCEntityBee mocBee) {
            mocBee.setFlying(true);
        }

        return bee;
    }

    private SoundEvent legacySound(String id, SoundEvent fallback) {
        SoundEvent sound = ModSounds.get(id);
        return sound == null ? fallback : sound;
    }

    private boolean isPollinationFlower(BlockPos pos) {
        return this.m_9236_().m_8055_(pos).m_204336_(BlockTags.f_13041_);
    }

    private boolean isUsableHive(BlockPos pos) {
        BlockState state = this.m_9236_().m_8055_(pos);
        // The tag check runs first, so the block-entity lookup happens only for blocks in
        // BlockTags.f_13072_.
        if (!state.m_204336_(BlockTags.f_13072_)) return false;

        BlockEntity blockEntity = this.m_9236_().m_7702_(pos);
        return blockEntity instanceof BeehiveBlockEntity hive && !hive.m_58775_();
    }

    private void enterHive(BlockPos pos) {
        BlockEntity blockEntity = this.m_9236_().m_7702_(pos);
        // The hive is checked again here, so a block that is no longer a BeehiveBlockEntity, or
        // whose m_58775_() is true, is left alone and the bee keeps its nectar.
        if (!(blockEntity instanceof BeehiveBlockEntity hive) || hive.m_58775_()) return;

        // Honey is added before HAS_NECTAR and savedFlowerPos are cleared. A bee without nectar
        // still enters and has its hivePos recorded.
        boolean deliveredNectar = this.hasNectar();
        if (deliveredNectar) {
            this.addHoneyToHive(pos);
            this.setHasNectar(false);
            this.setSavedFlowerPos(null);
        }

        this.hivePos = pos.m_7949_();
        hive.m_58741_(this, false);
    }

    private void addHoneyToHive(BlockPos pos) {
        BlockState state = this.m_9236_().m_8055_(pos);
        // Hives whose state lacks BeehiveBlock.f_49564_, or whose level is already 5, stay as they
        // are, and no sound plays.
        if (!state.m_61138_(BeehiveBlock.f_49564_)) return;

        int honeyLevel = state.m_61143_(BeehiveBlock.f_49564_);
        if (honeyLevel >= 5) return;

        // The step is 2 when m_188503_(100) comes up 0 and 1 otherwise, capped at 5: level 3
        // becomes 4 or 5, and level 4 becomes 5 either way.
        int increase = this.f_19796_.m_188503_(100) == 0 ? 2 : 1;
        int newHoneyLevel = Math.min(5, honeyLevel + increase);

        this.m_9236_().m_46597_(pos, state.m_61124_(BeehiveBlock.f_49564_, newHoneyLevel));
        this.m_9236_().m_5594_(null, pos, SoundEvents.f_11698_, SoundSource.BLOCKS, 1.0F, 1.0F);
    }

    /**
     * Moves the bee toward the nearest acceptable mate and breeds after 60 ticks of approach;
     * m_8041_ resets partner and loveTime for the next attempt.
     */
    private static class MoCBeeCrossBreedGoal extends Goal {
        private final MoCEntityBee bee;
        private final double speedModifier;
        private Animal partner;
        private int loveTime;

        MoCBeeCrossBreedGoal(MoCEntityBee bee, double speedModifier) {
            this.bee = bee;
            this.speedModifier = speedModifier;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // The bee's own m_27593_() is checked first, so the area search runs only when it is
            // true.
            if (!this.bee.m_27593_()) return false;

            this.partner = this.findPartner();
            return this.partner != null;
        }

        @Override
        public boolean m_8045_() {
            // Because loveTime must stay below 60, breeding can happen only on the tick loveTime
            // reaches 60. If m_20280_ to the partner is still 9.0 or more then, the goal stops and
            // m_8041_ clears loveTime for a fresh try.
            return this.partner != null && this.partner.m_6084_() && this.partner.m_27593_() && this.loveTime < 60;
        }

        @Override
        public void m_8041_() {
            this.partner = null;
            this.loveTime = 0;
        }

        @Override
        public void m_8037_() {
            this.bee.m_21563_().m_24960_(this.partner, 10.0F, this.bee.m_8132_());
            this.bee.m_21573_().m_5624_(this.partner, this.speedModifier);
            this.loveTime++;

            if (this.loveTime >= 60 && this.bee.m_20280_(this.partner) < 9.0D) {
                this.breed();
            }
        }

        private Animal findPartner() {
            // Candidates come from the bee's box grown by 8.0 and are filtered by m_7848_. The one
            // with the smallest m_20280_ wins, and an empty list gives null.
            List<Animal> possibleMates = this.bee.m_9236_().m_6443_(
                    Animal.class,
                    this.bee.m_20191_().m_82400_(8.0D),
                    this.bee::m_7848_
            );

            return possibleMates.stream()
                    .min((a, b) -> Double.compare(this.bee.m_20280_(a), this.bee.m_20280_(b)))
                    .orElse(null);
        }

        private void breed() {
            // Runs only on a ServerLevel. If m_142606_ yields null, it returns before either
            // parent is changed.
            if (this.bee.m_9236_() instanceof ServerLevel serverLevel) {
                AgeableMob child = this.bee.m_142606_(serverLevel, this.partner);
                if (child == null) return;

                this.bee.m_146762_(6000);
                this.partner.m_146762_(6000);
                this.bee.m_27594_();
                this.partner.m_27594_();
                child.m_6863_(true);
                child.m_7678_(this.bee.m_20185_(), this.bee.m_20186_(), this.bee.m_20189_(), 0.0F, 0.0F);
                serverLevel.m_7967_(child);
                serverLevel.m_7605_(this.bee, (byte) 18);

                // The orb appears only while GameRules.f_46135_ is on, and its value adds 1 to
                // m_188503_(7).
                if (serverLevel.m_46469_().m_46207_(GameRules.f_46135_)) {
                    serverLevel.m_7967_(new ExperienceOrb(
                            serverLevel,
                            this.bee.m_20185_(),
                            this.bee.m_20186_(),
                            this.bee.m_20189_(),
                            this.bee.m_217043_().m_188503_(7) + 1
                    ));
                }

                for (int i = 0; i < 7; i++) {
                    serverLevel.m_8767_(
                            ParticleTypes.f_123750_,
                            this.bee.m_20208_(1.0D),
                            this.bee.m_20187_() + 0.5D,
                            this.bee.m_20262_(1.0D),
                            1,
                            0.0D,
                            0.0D,
                            0.0D,
                            0.0D
                    );
                }
            }
        }
    }

    /**
     * Sends the bee to the nearest flower in BlockTags.f_13041_. After 80 ticks close to it, the
     * goal gives the bee nectar and records the flower.
     */
    private static class MoCBeePollinateGoal extends Goal {
        private final MoCEntityBee bee;
        private final double speedModifier;

        @Nullable
        private BlockPos flowerPos;

        private int pollinationTicks;
        private int goalTicks;

        MoCBeePollinateGoal(MoCEntityBee bee, double speedModifier) {
            this.bee = bee;
            this.speedModifier = speedModifier;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // Before the 17 by 8 by 17 flower scan runs, the m_188503_(20) roll must come up 0.
            if (this.bee.m_6162_() || this.bee.hasNectar() || this.bee.m_5448_() != null) return false;

            if (this.bee.m_217043_().m_188503_(20) != 0) return false;

            this.flowerPos = this.findFlower();
            return this.flowerPos != null;
        }

        @Override
        public boolean m_8045_() {
            // The goal drops as soon as the block leaves the flower tag, nectar arrives, or
            // goalTicks reaches 140.
            return this.flowerPos != null
                    && !this.bee.hasNectar()
                    && this.bee.isPollinationFlower(this.flowerPos)
                    && this.goalTicks < 140;
        }

        @Override
        public void m_8041_() {
            this.flowerPos = null;
            this.pollinationTicks = 0;
            this.goalTicks = 0;
        }

        @Override
        public void m_8037_() {
            if (this.flowerPos == null) return;
            // Every tick counts toward the 140 limit, so a flower the bee cannot reach is given up.
            this.goalTicks++;

            // The target is 0.45 above the m_82512_ point of the flower block, and look and path
            // are reissued toward it every tick.
            Vec3 flowerCenter = Vec3.m_82512_(this.flowerPos).m_82520_(0.0D, 0.45D, 0.0D);
            this.bee.m_21563_().m_24946_(flowerCenter.f_82479_, flowerCenter.f_82480_, flowerCenter.f_82481_);
            this.bee.m_21573_().m_26519_(flowerCenter.f_82479_, flowerCenter.f_82480_, flowerCenter.f_82481_, this.speedModifier);

            // Close means m_20238_ below 1.8. Since goalTicks also rises on close ticks, 80 close
            // ticks fit under 140 only if at most 60 ticks are spent away: 50 ticks of travel plus
            // 80 close ticks finishes at goalTicks 130.
            if (this.bee.m_20238_(flowerCenter) < 1.8D) {
                this.pollinationTicks++;
                this.bee.m_20256_(this.bee.m_20184_().m_82520_(0.0D, 0.01D, 0.0D));

                // Particles appear on pollinationTicks 12, 24 and so on up to 72, six before the
                // 80th tick ends pollination.
                if (this.bee.m_9236_() instanceof ServerLevel serverLevel && this.pollinationTicks % 12 == 0) {
                    serverLevel.m_8767_(
                            ParticleTypes.f_123782_,
                            this.bee.m_20208_(0.4D),
                            this.bee.m_20187_(),
                            this.bee.m_20262_(0.4D),
                            1,
                            0.0D,
                            0.0D,
                            0.0D,
                            0.0D
                    );
                }

                // m_8041_ is called directly to clear flowerPos and both counters, and with nectar
                // now set, the next m_8045_ check fails.
                if (this.pollinationTicks >= 80) {
                    this.bee.setHasNectar(true);
                    this.bee.setSavedFlowerPos(this.flowerPos.m_7949_());
                    this.m_8041_();
                }
            }
        }

        @Nullable
        private BlockPos findFlower() {
            BlockPos origin = this.bee.m_20183_();
            BlockPos best = null;
            double bestDistance = Double.MAX_VALUE;

            // Scans 2312 positions, from 3 below to 4 above the bee. Because the comparison is
            // strict, the first position found wins among equal m_123331_ distances.
            for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-8, -3, -8), origin.m_7918_(8, 4, 8))) {
                BlockPos immutablePos = pos.m_7949_();
                if (!this.bee.isPollinationFlower(immutablePos)) continue;

                double distance = immutablePos.m_123331_(origin);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = immutablePos;
                }
            }

            return best;
        }
    }

    /**
     * Flies the bee to a usable hive when it carries nectar, or when m_46462_() or m_46471_()
     * holds, and calls enterHive once the bee is within range.
     */
    private static class MoCBeeEnterHiveGoal extends Goal {
        private final MoCEntityBee bee;
        private final double speedModifier;

        @Nullable
        private BlockPos hivePos;

        MoCBeeEnterHiveGoal(MoCEntityBee bee, double speedModifier) {
            this.bee = bee;
            this.speedModifier = speedModifier;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            if (this.bee.m_6162_() || this.bee.m_5448_() != null) return false;

            // A bee with nectar seeks a hive at any time; a bee without nectar seeks one only
            // while m_46462_() or m_46471_() holds. The m_188503_(10) roll then gates the search.
            boolean wantsHive = this.bee.hasNectar() || this.bee.m_9236_().m_46462_() || this.bee.m_9236_().m_46471_();
            if (!wantsHive) return false;

            if (this.bee.m_217043_().m_188503_(10) != 0) return false;

            this.hivePos = this.findHive();
            return this.hivePos != null;
        }

        @Override
        public boolean m_8045_() {
            // A hive that stops passing isUsableHive during the trip ends the goal.
            return this.hivePos != null && this.bee.isUsableHive(this.hivePos) && !this.bee.m_6162_();
        }

        @Override
        public void m_8041_() {
            this.hivePos = null;
        }

        @Override
        public void m_8037_() {
            if (this.hivePos == null) return;

            // Unlike the flower target, the hive center gets no height offset; enterHive is called
            // once m_20238_ is below 2.25.
            Vec3 hiveCenter = Vec3.m_82512_(this.hivePos);
            this.bee.m_21563_().m_24946_(hiveCenter.f_82479_, hiveCenter.f_82480_, hiveCenter.f_82481_);
            this.bee.m_21573_().m_26519_(hiveCenter.f_82479_, hiveCenter.f_82480_, hiveCenter.f_82481_, this.speedModifier);

            if (this.bee.m_20238_(hiveCenter) < 2.25D) {
                this.bee.enterHive(this.hivePos);
            }
        }

        @Nullable
        private BlockPos findHive() {
            // The bee's remembered hivePos is reused without scanning while isUsableHive accepts
            // it.
            if (this.bee.hivePos != null && this.bee.isUsableHive(this.bee.hivePos)) {
                return this.bee.hivePos;
            }

            BlockPos origin = this.bee.m_20183_();
            BlockPos best = null;
            double bestDistance = Double.MAX_VALUE;

            // Otherwise 33 by 13 by 33 = 14157 positions are scanned, 16 blocks each way across
            // and 6 up and down. The nearest by m_123331_ wins, with the first found kept on ties.
            for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-16, -6, -16), origin.m_7918_(16, 6, 16))) {
                BlockPos immutablePos = pos.m_7949_();
                if (!this.bee.isUsableHive(immutablePos)) continue;

                double distance = immutablePos.m_123331_(origin);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = immutablePos;
                }
            }

            // A found hive is stored on the bee, but a failed search leaves the old hivePos in
            // place.
            if (best != null) {
                this.bee.hivePos = best;
            }

            return best;
        }
    }
}
