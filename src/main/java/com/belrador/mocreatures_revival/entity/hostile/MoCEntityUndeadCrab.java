/*
 * Defines a hostile, undead variant of the crab that hunts players and ordinary crabs unless
 * tamed, and that sometimes carries a zombie rider. Natural spawning is gated by
 * canUndeadCrabSpawn, which m_5545_ also calls, and a natural spawn only sets riderSpawnPending.
 * The tick method consumes that flag once the crab is in the world and may attach a rider through
 * maybeSpawnBabyZombieRider. The flag is saved with the entity, and loading may also rescale
 * stored health once. On death, two independent rolls may drop parasites.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityCrab;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class MoCEntityUndeadCrab extends MoCEntityCrab {
    /**
     * Cap on live, untamed undead crabs near a spawn point: the box reaches LOCAL_RADIUS blocks
     * sideways and half that vertically.
     */
    public static final int LOCAL_RADIUS = 32;
    public static final int LOCAL_LIMIT = 2;
    private boolean riderSpawnPending;

    public MoCEntityUndeadCrab(EntityType<? extends MoCEntityUndeadCrab> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 0.9D, 80));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // Both target goals use filters that reject everything while tamed, so a tamed crab only
        // retaliates through HurtByTargetGoal.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, Player.class, 10, true, false,
                target -> !this.isMoCTamed()));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, MoCEntityCrab.class, 10, true, false,
                this::shouldAttackCrab));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the parent crab's attributes and overrides five of them.
        return MoCEntityCrab.createAttributes()
                .m_22268_(Attributes.f_22277_, 18.0D)
                .m_22268_(Attributes.f_22284_, 3.0D)
                .m_22268_(Attributes.f_22279_, 0.26D)
                .m_22268_(Attributes.f_22281_, 3.0D)
                .m_22268_(Attributes.f_22282_, 0.0D);
    }

    public static boolean canUndeadCrabSpawn(EntityType<MoCEntityUndeadCrab> entityType, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Spawn eggs skip every environmental and density check.
        if (spawnType == MobSpawnType.SPAWN_EGG) {
            return true;
        }

        // floorMod folds the day time into 0..23999 even for large or negative values: 37000 gives
        // 13000 and passes, while 47500 gives 23500 and fails.
        long dayTime = Math.floorMod(level.m_8044_(), 24000L);
        // Each condition vetoes the spawn: peaceful difficulty, outside 13000..23000 inclusive,
        // biome lacking the tag, a block below without a sturdy top face, or block light above 7.
        if (level.m_46791_() == Difficulty.PEACEFUL
                || dayTime < 13000L
                || dayTime > 23000L
                || !level.m_204166_(pos).m_203656_(BiomeTags.f_207604_)
                || !level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), Direction.UP)
                || level.m_45517_(LightLayer.BLOCK, pos) > 7) {
            return false;
        }

        // The density cap is only enforced when the accessor can supply a full level; otherwise
        // the checks above decide alone.
        if (level instanceof ServerLevelAccessor serverLevel) {
            AABB localBox = new AABB(pos).m_82377_(MoCEntityUndeadCrab.LOCAL_RADIUS, MoCEntityUndeadCrab.LOCAL_RADIUS * 0.5D, MoCEntityUndeadCrab.LOCAL_RADIUS);
            List<MoCEntityUndeadCrab> nearby = serverLevel.m_6018_().m_6443_(MoCEntityUndeadCrab.class, localBox,
                    crab -> crab.m_6084_() && !crab.isMoCTamed());
            // With LOCAL_LIMIT 2, a third wild crab is refused while two live untamed ones are
            // already in the box.
            if (nearby.size() >= MoCEntityUndeadCrab.LOCAL_LIMIT) {
                return false;
            }
        }

        return true;
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                  @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
        this.setMoCAdult(true);
        // Only records the wish for a rider, because the crab is not yet in the world; the tick
        // method acts on it later.
        this.riderSpawnPending = spawnType == MobSpawnType.NATURAL && !this.isMoCTamed();
        return data;
    }

    @Override
    public boolean m_5545_(LevelAccessor level, MobSpawnType spawnType) {
        return canUndeadCrabSpawn(ModEntities.UNDEAD_CRAB.get(), level, spawnType, m_20183_(), m_217043_());
    }

    @Override
    public boolean m_6914_(LevelReader level) {
        return level.m_45784_(this);
    }

    @Override
    public int m_5792_() {
        return 1;
    }

    @Override
    public boolean m_6785_(double distance) {
        return !this.isMoCTamed();
    }

    @Override
    public boolean m_8023_() {
        // Taming forces this true whatever the parent returns, while m_6785_ and m_8028_ return
        // true only for untamed crabs.
        return this.isMoCTamed() || super.m_8023_();
    }

    @Override
    protected boolean m_8028_() {
        return !this.isMoCTamed();
    }

    private static boolean isBabyZombieRider(Entity rider) {
        // The type must match one of the two listed zombie types exactly, so other Zombie
        // subclasses are rejected even if they are alive and m_6162_ is true.
        return rider instanceof Zombie zombie
                && zombie.m_6084_()
                && zombie.m_6162_()
                && (rider.m_6095_() == EntityType.f_20501_ || rider.m_6095_() == EntityType.f_20562_);
    }

    public boolean canAcceptZombieRider(Entity rider) {
        // Requires that the crab is alive and m_20160_ is false, so at most one rider is accepted.
        return this.m_6084_() && !this.m_20160_() && isBabyZombieRider(rider);
    }

    @Override
    public double m_6048_() {
        // Linear in size factor: a factor of 1.0 gives 0.125 and 2.0 gives 0.626.
        return (double)this.getSizeFactor() * 0.5009999999999999D - 0.3759999999999999D;
    }

    @Override
    protected boolean m_7310_(Entity rider) {
        return this.canAcceptZombieRider(rider);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        if (!this.m_9236_().f_46443_) {
            // Iterates a copy, so any change m_8127_ makes to the passenger list cannot disturb
            // the loop; anything but a qualifying zombie is dismounted each tick.
            for (Entity passenger : List.copyOf(this.m_20197_())) {
                if (!isBabyZombieRider(passenger)) {
                    passenger.m_8127_();
                }
            }

            if (this.riderSpawnPending && this.isAddedToWorld()) {
                // Cleared before the checks, so a crab gets one attempt even if it fails them.
                this.riderSpawnPending = false;
                if (this.m_6084_() && this.isMoCAdult() && !this.isMoCTamed() && !this.m_20160_()) {
                    this.maybeSpawnBabyZombieRider((ServerLevel) this.m_9236_());
                }
            }
        }
    }

    private void maybeSpawnBabyZombieRider(ServerLevel level) {
        boolean underwater = level.m_6425_(this.m_20183_()).m_205070_(FluidTags.f_13131_);
        // Only a zero roll continues, so the smaller bound makes riders likelier underwater.
        int chance = underwater ? 3 : 8;
        if (this.f_19796_.m_188503_(chance) != 0) {
            return;
        }

        Zombie rider = underwater
                ? EntityType.f_20562_.m_20615_(level)
                : EntityType.f_20501_.m_20615_(level);
        // Creation can yield null, in which case no rider appears and the pending flag is already
        // gone.
        if (rider == null) {
            return;
        }

        rider.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), 0.0f);
        rider.m_6863_(true);
        rider.m_6518_(level, level.m_6436_(this.m_20183_()), MobSpawnType.JOCKEY, new Zombie.ZombieGroupData(true, false), null);
        // Set again after m_6518_ so the flag ends true whatever that call did to it.
        rider.m_6863_(true);

        if (rider.m_20329_(this)) {
            this.m_7332_(rider);
            // If the level refuses the rider, it is dismounted and discarded so the crab is not
            // left carrying an entity outside the world.
            if (!level.m_7967_(rider)) {
                rider.m_8127_();
                rider.m_146870_();
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The marker is always written, so the rescale in m_7378_ runs at most once per entity.
        tag.m_128379_("UndeadCrabHealthAligned", true);
        tag.m_128379_("CrabRiderPending", this.riderSpawnPending);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Older saves stored a max health of 12; rescale to 6 while keeping the health ratio
        if (!tag.m_128471_("UndeadCrabHealthAligned") && this.m_21051_(Attributes.f_22276_).m_22115_() == 12.0D) {
            // Keeps the fraction: 9 of 12 is 0.75, which becomes 4.5 of 6, clamped to 0..max.
            float healthRatio = this.m_21223_() / this.m_21233_();
            this.m_21051_(Attributes.f_22276_).m_22100_(6.0D);
            this.m_21153_(Math.min(this.m_21233_(), Math.max(0.0f, healthRatio * this.m_21233_())));
        }
        // Restoring the flag lets a crab saved before its first server tick still get its rider
        // roll.
        this.riderSpawnPending = tag.m_128471_("CrabRiderPending");
    }

    private boolean shouldAttackCrab(@Nullable LivingEntity target) {
        // Excludes other undead crabs, so they never target each other this way.
        return !this.isMoCTamed()
                && target instanceof MoCEntityCrab
                && !(target instanceof MoCEntityUndeadCrab);
    }

    @Override
    public boolean m_6779_(LivingEntity target) {
        // A tamed crab never treats its own owner as a valid target; everything else defers to the
        // parent.
        if (target instanceof Player player && this.isMoCTamed() && player.m_20148_().equals(this.getMoCOwnerId())) {
            return false;
        }

        return super.m_6779_(target);
    }

    @Override
    public boolean m_6040_() {
        return true;
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21641_;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean playerHit) {
        super.m_7472_(source, looting, playerHit);
        // Two independent rolls, so a death yields zero, one or two parasites.
        this.spawnSmallParasiteRoll(true);
        this.spawnSmallParasiteRoll(false);
    }

    private void spawnSmallParasiteRoll(boolean maggot) {
        // A true result skips this roll.
        if (this.f_19796_.m_188499_()) {
            return;
        }

        Entity parasite = maggot
                ? ModEntities.MAGGOT.get().m_20615_(this.m_9236_())
                : ModEntities.FLY_LARVA.get().m_20615_(this.m_9236_());
        if (parasite == null) {
            return;
        }

        // Each parasite gets a small random horizontal offset around the crab and a random yaw.
        parasite.m_7678_(this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D), this.m_20186_(), this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D), this.f_19796_.m_188501_() * 360.0f, 0.0f);
        this.m_9236_().m_7967_(parasite);
    }

    @Override
    public String getRenderTextureName() {
        return "undead_crab.png";
    }
}
