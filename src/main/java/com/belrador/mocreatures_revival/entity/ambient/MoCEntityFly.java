/*
 * Makes a fly that breeds and is tempted with rotten flesh, attacks undead-like mobs, and heals
 * when fed. On the server, each living tick counts consecutive grounded ticks, lets a tamed fly
 * eat one nearby dropped rotten flesh, then counts down a larva cooldown. Once the cooldown is
 * spent and the fly has been landed long enough, a random roll may place a MoCEntityFlyLarva
 * beside it. Breeding also yields a larva, not a fly. The larva cooldown and landing count are
 * saved to NBT, while the eating cooldown is not.
 */
package com.belrador.mocreatures_revival.entity.ambient;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityHorseMob;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityHorse;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityWyvern;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.horse.SkeletonHorse;
import net.minecraft.world.entity.animal.horse.ZombieHorse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class MoCEntityFly extends MoCEntityInsect {
    /**
     * Used only by the TemptGoal; m_6898_ checks the same item on its own, so changing the food
     * means changing both.
     */
    private static final Ingredient BREEDING_FOOD = Ingredient.m_43929_(new ItemLike[]{Items.f_42583_});

    /**
     * Starts between 2400 and 4799 ticks, drawn per instance; a load from NBT overwrites it.
     */
    private int larvaCooldown = 2400 + this.f_19796_.m_188503_(2400);
    private int landingTicks;
    /**
     * Not saved, so after a reload a tamed fly can eat straight away.
     */
    private int rottenFleshEatCooldown;

    public MoCEntityFly(EntityType<? extends MoCEntityFly> entityType, Level level) {
        super(entityType, level);
    }

    /** Adds breeding, rotten-flesh temptation, and undead targeting to flies. */
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.1D, BREEDING_FOOD, false));
        this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.15D, true));
        // The method reference filters every candidate target, so what the fly attacks is decided
        // entirely in isFlyUndeadTarget.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, false,
                this::isFlyUndeadTarget));
    }

    /** Defines Fly attack damage. */
    public static AttributeSupplier.Builder createAttributes() {
        return MoCEntityInsect.createAttributes().m_22268_(Attributes.f_22281_, 1.0D);
    }

    /** Finds vanilla Zombies, Zombie Horses and Skeleton Horses, MoC undead horses, MoC hostile horses, type 6 wyverns, and other undead or zombie classes. */
    private boolean isFlyUndeadTarget(@Nullable LivingEntity target) {
        // Rejects a missing target, the fly itself, and targets failing the m_6084_ check before
        // any type test.
        if (target == null || target == this || !target.m_6084_()) {
            return false;
        }

        if (target instanceof Zombie || target instanceof ZombieHorse
                || target instanceof SkeletonHorse) {
            return true;
        }

        // MoC horses are decided here alone, so a horse class whose name holds "zombie" still
        // needs isUndeadMoC to be true.
        if (target instanceof MoCEntityHorse horse) {
            return horse.isUndeadMoC();
        }

        if (target instanceof MoCEntityHorseMob) {
            return true;
        }

        if (target instanceof MoCEntityWyvern wyvern) {
            // Only wyvern type 6 counts; every other wyvern returns false before the name check.
            return wyvern.getWyvernType() == 0x06;
        }

        // Fallback for other mods' mobs: the simple class name is lowercased with the root locale,
        // so a class named "UndeadKnight" becomes "undeadknight" and matches.
        String className = target.getClass().getSimpleName().toLowerCase(Locale.ROOT);
        return className.contains("undead") || className.contains("zombie");
    }

    /** How often the fly lands. */
    protected int getLandingFrequency() {
        return 200;
    }

    /** Delay before the flight loop starts. */
    protected int getSoundDelay() {
        return 55;
    }

    /** Uses the legacy fly loop when available. */
    protected SoundEvent getLoopingSound() {
        return legacySound("fly", SoundEvents.f_11691_);
    }

    /** Only rotten flesh feeds flies. */
    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.f_42583_);
    }

    /** Feeding flies with rotten flesh heals them and emits eating particles. */
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // At full health rotten flesh is not eaten here and the click falls through to the
        // superclass handling.
        if (stack.m_150930_(Items.f_42583_) && m_21223_() < m_21233_()) {
            // Healing, sound, the entity event and item use happen only on the server; both sides
            // still return the same sided result at the end.
            if (!m_9236_().f_46443_) {
                this.m_5634_(2.0F);
                this.m_5496_(this.legacySound("eating", SoundEvents.f_11912_), 0.6F,
                        1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F);
                m_9236_().m_7605_(this, (byte) 18);
                // The stack shrinks only when the player's ability flag f_35937_ is off.
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
            }
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    /** Breeding produces a fly larva at the start of its metamorphosis. */
    @Nullable
    public AgeableMob m_142606_(ServerLevel level, AgeableMob parent) {
        // The parent is ignored, and the result may be null if the larva type fails to create an
        // entity.
        MoCEntityFlyLarva larva = ModEntities.FLY_LARVA.get().m_20615_(level);
        if (larva != null) {
            larva.setMetamorphosisTicks(0);
        }
        return larva;
    }

    /** Tamed flies eat nearby rotten flesh; landed flies occasionally lay fly larvae. */
    public void m_8107_() {
        super.m_8107_();
        if (m_9236_().f_46443_) {
            return;
        }

        // Any tick in the air or in flight resets the count, so it measures one unbroken stay on
        // the ground.
        if (this.m_20096_() && !this.isFlying()) {
            landingTicks++;
        } else {
            landingTicks = 0;
        }

        // Runs before the cooldown check, so tamed flies keep eating while the larva timer is
        // still counting down.
        tickDroppedRottenFleshEating();

        if (larvaCooldown > 0) {
            larvaCooldown--;
            return;
        }

        // Needs at least 120 straight landed ticks, then a 1-in-80 chance on each tick after that.
        if (landingTicks < 120 || this.f_19796_.m_188503_(80) != 0) {
            return;
        }
        tryPlaceLarva();
        // The new cooldown of 3600 to 7199 ticks starts even when tryPlaceLarva returned without
        // placing anything.
        larvaCooldown = 3600 + this.f_19796_.m_188503_(3600);
        landingTicks = 0;
    }

    /** Feeds tamed flies from nearby dropped rotten flesh. */
    private void tickDroppedRottenFleshEating() {
        // The eating cooldown also stands still while the fly is untamed.
        if (!this.isMoCTamed()) {
            return;
        }
        if (rottenFleshEatCooldown > 0) {
            rottenFleshEatCooldown--;
            return;
        }

        // Searches the fly's box widened 1.25 sideways and 0.75 up and down, keeping only live
        // item entities holding rotten flesh; the break means one item per cycle.
        for (ItemEntity item : m_9236_().m_6443_(ItemEntity.class, m_20191_().m_82377_(1.25D, 0.75D, 1.25D),
                entity -> entity.m_6084_() && entity.m_32055_().m_150930_(Items.f_42583_))) {
            ItemStack stack = item.m_32055_();
            // The stack is shrunk in place and then either the empty entity is removed or the
            // shortened stack is written back to it.
            stack.m_41774_(1);
            if (stack.m_41619_()) {
                item.m_146870_();
            } else {
                item.m_32045_(stack);
            }
            // The flesh is eaten even at full health; only the heal depends on missing health.
            if (m_21223_() < m_21233_()) {
                m_5634_(2.0F);
            }
            m_5496_(this.legacySound("eating", SoundEvents.f_11912_), 0.6F,
                    1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F);
            m_9236_().m_7605_(this, (byte) 18);
            // Spaces meals 40 ticks apart.
            rottenFleshEatCooldown = 40;
            break;
        }
    }

    /** Places a fly larva at the fly's position if the ground is solid and few larvae are nearby. */
    private void tryPlaceLarva() {
        BlockPos pos = m_20183_();
        // The block below the fly must have a sturdy upward face.
        if (!m_9236_().m_8055_(pos.m_7495_()).m_60783_(m_9236_(), pos.m_7495_(), Direction.UP)) {
            return;
        }
        // Tests a larva-sized box at the fly's position and gives up if the level rejects it.
        if (!m_9236_().m_45772_(ModEntities.FLY_LARVA.get().m_20585_(m_20185_(), m_20186_(), m_20189_()))) {
            return;
        }
        AABB nearby = m_20191_().m_82400_(8.0D);
        // With two or more larvae within 8 blocks nothing is placed; with one nearby, placement
        // goes ahead and makes two.
        if (m_9236_().m_45976_(MoCEntityFlyLarva.class, nearby).size() >= 2) {
            return;
        }

        MoCEntityFlyLarva larva = ModEntities.FLY_LARVA.get().m_20615_(m_9236_());
        if (larva == null) {
            return;
        }
        larva.m_7678_(m_20185_(), m_20186_(), m_20189_(), m_146908_(), 0.0F);
        // Initialized as a breeding spawn using the difficulty at the fly's block, then added to
        // the level.
        larva.m_6518_((ServerLevelAccessor) m_9236_(), m_9236_().m_6436_(pos), MobSpawnType.BREEDING, null, null);
        m_9236_().m_7967_(larva);
    }

    /** Saves the fly larva timer to NBT data. */
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("LarvaCooldown", larvaCooldown);
        tag.m_128405_("LandingTicks", landingTicks);
    }

    /** Loads the fly larva timer from NBT data. */
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A tag without these keys reads 0, so such a fly's larva timer is already spent.
        larvaCooldown = tag.m_128451_("LarvaCooldown");
        landingTicks = tag.m_128451_("LandingTicks");
    }
}
