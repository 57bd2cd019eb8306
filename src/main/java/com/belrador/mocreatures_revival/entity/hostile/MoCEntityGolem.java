/*
 * Runs a golem built from blocks: its body is 23 synced slots, each holding a block texture id or
 * EMPTY_CUBE. The update method moves a numeric state from dormant (0) to gathering (1), then
 * fighting by strength (2, 3), then a dying countdown (4). While slots are empty it calls
 * acquireRock, which takes a block through GolemBlockRules and launches a GolemRockProjectile;
 * blocks that arrive are stored by receiveRock. Arm blocks are thrown at distant targets by
 * shootBlock, and pickaxe hits clear slots through destroyRandomGolemCube. Slots are saved and
 * loaded as a list in index order.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.LegacyMoCMob;
import com.belrador.mocreatures_revival.entity.projectile.GolemRockProjectile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Slot layout used by the limb code: 0-3 are the chest, 4 the core filled at creation, 9-11 and
 * 12-14 the arms and 15-17 and 18-20 the legs, each limb listed from body outward.
 */
public class MoCEntityGolem extends LegacyMoCMob {
    /**
     * Texture id for an empty slot; it lies outside the 0-27 range translateBlock produces, so a
     * stored block is never mistaken for a gap.
     */
    public static final int EMPTY_CUBE = 30;
    /**
     * This is the texture id of the block the final golem always gathers; GolemBlockRules.translate
     * maps that block to the same id.
     */
    public static final int OBSIDIAN_CUBE = 14;

    /**
     * Golem state from 0 to 4; besides driving the update and hurt logic, getEffectTexture and
     * colorFX read it for colours.
     */
    private static final EntityDataAccessor<Integer> GOLEM_STATE = SynchedEntityData.m_135353_(MoCEntityGolem.class, EntityDataSerializers.f_135028_);
    // One synced block texture id per body slot; EMPTY_CUBE marks an empty slot
    private static final EntityDataAccessor<Integer>[] CUBES = new EntityDataAccessor[23];

    static {
        // Each CUBES index equals its slot number in the getters, the setters and the saved list.
        for (int i = 0; i < CUBES.length; i++) {
            CUBES[i] = SynchedEntityData.m_135353_(MoCEntityGolem.class, EntityDataSerializers.f_135028_);
        }
    }

    /**
     * Shot timer: 0 means idle, otherwise it counts up from 1; a throw is tried at 70, and the
     * timer resets after a throw or once it passes 90.
     */
    public int tcounter;
    /**
     * Counts updates spent in state 4: gathering below 80, the dying sound at 120 and the
     * explosion past 140.
     */
    private int deathCounter;
    /**
     * While above zero, openChest is true and hits get through; set to 20 by each launched rock
     * and 40 at the dying sound, and counted down once per update.
     */
    private int summonCounter;

    public MoCEntityGolem(EntityType<? extends LegacyMoCMob> type, Level level) {
        super(type, level);
    }

    /**
     * Attribute builder for the normal golem; the final golem takes its values from LegacyMoCMob
     * instead.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
            .m_22268_(Attributes.f_22276_, 50.0D)
            .m_22268_(Attributes.f_22279_, 0.25D)
            .m_22268_(Attributes.f_22277_, 32.0D)
            .m_22268_(Attributes.f_22281_, 7.0D)
            .m_22268_(Attributes.f_22282_, 0.0D)
            .m_22268_(Attributes.f_22284_, 10.0D)
            .m_22268_(Attributes.f_22278_, 0.6D);
    }

    public static AttributeSupplier.Builder createFinalAttributes() {
        return LegacyMoCMob.createFinalBigGolemAttributes();
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, true));
        // Wandering is blocked in state 4, so the golem holds still through the death countdown,
        // like the navigation stop in the update.
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 0.8D) {
            @Override
            public boolean m_8036_() {
                return MoCEntityGolem.this.getGolemState() != 4 && super.m_8036_();
            }
        });
        // Only players are targeted; losing the target sends states 2 and 3 back to 1.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // New golems start dormant in state 0.
        this.f_19804_.m_135372_(GOLEM_STATE, 0);
        for (int i = 0; i < CUBES.length; i++) {
            // Only slot 4 starts filled, so a new golem lacks 22 slots and starts gathering once
            // woken.
            this.f_19804_.m_135372_(CUBES[i], i == 4 ? initialCoreCube() : EMPTY_CUBE);
        }
    }

    /**
     * The final golem gets OBSIDIAN_CUBE; others get one of four fixed ids with equal chance from
     * m_188503_(4).
     */
    private int initialCoreCube() {
        if (this.isFinalGolem()) return OBSIDIAN_CUBE;
        return switch (this.f_19796_.m_188503_(4)) {
            case 0 -> 7;
            case 1 -> 11;
            case 2 -> 15;
            default -> 21;
        };
    }

    /**
     * The transitions below run in order within one call, so they can chain: a full golem that
     * wakes goes from 0 to 1 to 2 in the same call.
     */
    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.m_9236_().f_46443_) return;
        LivingEntity target = this.m_5448_();
        if (this.summonCounter > 0) {
            --this.summonCounter;
        }
        // Wakes once m_45930_ finds something within 8.0 of the golem.
        if (this.getGolemState() == 0 && this.m_9236_().m_45930_(this, 8.0D) != null) {
            this.setGolemState(1);
        }
        // A gathering golem with every slot filled moves to state 2.
        if (this.getGolemState() == 1 && !this.isMissingCubes()) {
            this.setGolemState(2);
        }
        // State 4 is left out, so losing the target cannot undo the death countdown.
        if (this.getGolemState() > 2 && this.getGolemState() != 4 && target == null) {
            this.setGolemState(1);
        }
        // About once in 20 calls with a target, the state is ranked again by m_21223_: 30 or more
        // gives 2, 10 to under 30 gives 3, and below 10 gives 4. For example, a value of 8 starts
        // the death countdown.
        if (this.getGolemState() > 1 && target != null && this.f_19796_.m_188503_(20) == 0) {
            if (this.m_21223_() >= 30.0F) {
                this.setGolemState(2);
            } else if (this.m_21223_() >= 10.0F) {
                this.setGolemState(3);
            } else {
                this.setGolemState(4);
            }
        }
        if (this.getGolemState() != 0 && this.getGolemState() != 4 && this.isMissingCubes()) {
            // Gathering chance per call is 1 in freq: 20 in state 1, otherwise 42 minus state
            // times difficulty number, with a floor of 4. For example, state 3 at difficulty 3
            // gives 1 in 33.
            int freq = this.getGolemState() == 1 ? 20 : Math.max(4, 42 - this.getGolemState() * this.m_9236_().m_46791_().m_19028_());
            if (this.f_19796_.m_188503_(freq) == 0) this.acquireRock(2);
        }
        if (this.getGolemState() == 4) {
            this.m_21573_().m_26573_();
            ++this.deathCounter;
            // In the first 79 dying calls, one call in three gathers with behaviour 4, which
            // spawns a rock only when a world block was found.
            if (this.deathCounter < 80 && this.f_19796_.m_188503_(3) == 0) this.acquireRock(4);
            if (this.deathCounter == 120) {
                this.playGolemSound("golemdying", 3.0F);
                this.summonCounter = 40;
            }
            if (this.deathCounter > 140) {
                this.playGolemSound("golemexplode", 3.0F);
                // The blast is centred 1.5 above the golem's position, with size 4.0 for the final
                // golem and 2.5 otherwise.
                this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_() + 1.5D, this.m_20189_(), this.isFinalGolem() ? 4.0F : 2.5F, Level.ExplosionInteraction.MOB);
                this.m_146870_();
            }
            // A dying golem never starts or fires a shot.
            return;
        }
        // A shot timer starts only when the target is farther than 6.0 and an arm block exists.
        if (this.tcounter == 0 && target != null && this.canShoot() && this.m_20270_(target) > 6.0F) {
            this.tcounter = 1;
        }
        if (this.tcounter != 0) {
            ++this.tcounter;
            // The throw needs the target still held, an arm block and m_142582_ to pass. If any of
            // these fails at 70, the timer runs on to 91 and resets, so the next try starts at
            // least about 90 calls later.
            if (this.tcounter == 70 && target != null && this.canShoot() && this.m_142582_(target)) {
                this.shootBlock(target);
            } else if (this.tcounter > 90) {
                this.tcounter = 0;
            }
        }
    }

    /**
     * Gets one block: the final golem uses f_50080_ and never touches the world, while others ask
     * GolemBlockRules.find and remove what it finds unless it is air or f_50752_.
     */
    protected void acquireRock(int behavior) {
        BlockState state = this.isFinalGolem() ? Blocks.f_50080_.m_49966_() : null;
        BlockPos pos = null;
        if (state == null) {
            pos = GolemBlockRules.find(this, true);
            if (pos != null) {
                state = this.m_9236_().m_8055_(pos);
                // f_50752_ is never broken. The block removed here, when griefing and the golem
                // config allow, is the one the golem gains.
                if (!state.m_60795_() && state.m_60734_() != Blocks.f_50752_) {
                    GolemBlockRules.remove(this, pos, state);
                }
            }
        }
        // If no block was found, or it was air, a random cheap block is used instead.
        if (state == null || state.m_60795_()) state = this.randomCheapBlock();

        // && binds tighter than ||, so behaviour 2 always launches a rock while behaviour 4
        // launches one only when pos was found. For example, the final golem, whose pos stays
        // null, launches none while dying.
        if (behavior == 2 || behavior == 4 && pos != null) {
            // Opens the chest for 20 calls while the rock travels, so hits get through.
            this.summonCounter = 20;
            // The rock flies from where it was found: behaviour 2 (ABSORBING) homes in and is
            // received on arrival, 4 (ORBITING) follows the golem.
            GolemRockProjectile rock = new GolemRockProjectile(this.m_9236_(), this, state, 4.0F);
            // Without a found position the rock keeps the place its constructor gave it.
            if (pos != null) {
                rock.m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
                rock.setOrigin(pos);
            }
            rock.setBehavior(behavior);
            this.m_9236_().m_7967_(rock);
        }
    }

    /**
     * Makes up to 32 random tries in a box radius wide and 4 up or down; it returns the first spot
     * that is not air, f_50752_, f_49990_ or f_49991_, or null. For example, radius 5 offsets x by
     * m_188503_(11) - 5, giving -5 to 5.
     */
    private BlockPos findUsefulBlock(int radius) {
        for (int i = 0; i < 32; i++) {
            BlockPos pos = this.m_20183_().m_7918_(this.f_19796_.m_188503_(radius * 2 + 1) - radius, this.f_19796_.m_188503_(9) - 4, this.f_19796_.m_188503_(radius * 2 + 1) - radius);
            BlockState state = this.m_9236_().m_8055_(pos);
            if (!state.m_60795_() && state.m_60734_() != Blocks.f_50752_ && state.m_60734_() != Blocks.f_49990_ && state.m_60734_() != Blocks.f_49991_) return pos;
        }
        return null;
    }

    /**
     * getRandomCubeAdj picks the slot and may first shift limb blocks outward. The id is then
     * stored and m_5634_ is given the difficulty number. If no slot is free (-1), the id is -1 or
     * the state is 4, the block is refused and only the hurt sound plays.
     */
    public void receiveRock(BlockState state) {
        int blockText = this.isFinalGolem() ? OBSIDIAN_CUBE : GolemBlockRules.translate(state);
        int slot = this.getRandomCubeAdj();
        if (slot != -1 && blockText != -1 && this.getGolemState() != 4) {
            this.playGolemSound("golemattach", 3.0F);
            this.m_5634_((float) this.m_9236_().m_46791_().m_19028_());
            this.saveGolemCube(slot, blockText);
        } else {
            this.playGolemSound("golemhurt", 2.0F);
        }
    }

    private void shootBlock(Entity target) {
        List<Integer> armBlocks = new ArrayList<>();
        for (int i = 9; i < 15; i++) if (this.getBlockText(i) != EMPTY_CUBE) armBlocks.add(i);
        // Nothing is thrown then; tcounter keeps running and resets past 90.
        if (armBlocks.isEmpty()) return;
        // For example, with arm slots 9 and 10 filled and 11 empty, picking 9 finds 11 empty and
        // 10 filled, so 10 is thrown and 9 stays.
        int slot = armBlocks.get(this.f_19796_.m_188503_(armBlocks.size()));
        // Throw the outermost block of the chosen arm
        if ((slot == 9 || slot == 12) && this.getBlockText(slot + 2) != EMPTY_CUBE) slot += 2;
        else if ((slot == 9 || slot == 12 || slot == 10 || slot == 13) && this.getBlockText(slot + 1) != EMPTY_CUBE) ++slot;
        this.playGolemSound("golemshoot", 3.0F);
        BlockState state = GolemBlockRules.fromAtlas(this.getBlockText(slot));
        // The rock is thrown with 0.25 of lift and hurts whatever it meets in flight, golems
        // excepted.
        GolemRockProjectile.throwAt(this, target, state, 0.25D, this.isFinalGolem() ? 8.0F : 4.0F);
        // Emptying the slot makes the golem lack a cube again, so gathering resumes in states 1 to
        // 3.
        this.saveGolemCube(slot, EMPTY_CUBE);
        this.tcounter = 0;
    }

    /**
     * Damage gets through only when the chest is open (summonCounter above 0), all four chest
     * slots 0-3 are empty, or the state is 1, and then at most 5 per hit. In state 4 every hit
     * returns false.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.getGolemState() == 4) return false;
        boolean uncoveredChest = this.missingChestCubes().size() == 4;
        if (this.openChest() || uncoveredChest || this.getGolemState() == 1) {
            if (amount > 5.0F) amount = 5.0F;
            // In state 1 the hit counts as landed and sets the attacker as target, but super is
            // skipped, so no damage is applied.
            boolean hurt = this.getGolemState() == 1 || super.m_6469_(source, amount);
            if (hurt && source.m_7639_() instanceof LivingEntity living) this.m_6710_(living);
            return hurt;
        }
        // While armoured, only pickaxes can knock cubes off
        if (this.isPickaxeAttack(source)) {
            if (!this.m_9236_().f_46443_) {
                // The chance of clearing a block is one in the difficulty number, with a floor of
                // 1: 3 gives one in three, and 0 gives every hit.
                int difficulty = Math.max(1, this.m_9236_().m_46791_().m_19028_());
                if (this.f_19796_.m_188503_(difficulty) == 0) this.destroyRandomGolemCube();
                else this.playGolemSound("golemhurt", 2.0F);
            }
            if (source.m_7639_() instanceof LivingEntity living) this.m_6710_(living);
            // A pickaxe hit never damages the golem itself.
            return false;
        }
        this.playGolemSound("golemhurt", 2.0F);
        if (source.m_7639_() instanceof LivingEntity living) this.m_6710_(living);
        return false;
    }

    private boolean isPickaxeAttack(DamageSource source) {
        Entity attacker = source.m_7639_();
        return attacker instanceof LivingEntity living && living.m_21205_().m_41720_() instanceof PickaxeItem;
    }

    /**
     * Clears a random filled slot other than the core, 4. A limb pick moves to that limb's
     * outermost filled slot: with legs 15 and 16 filled, picking 15 finds 17 empty and 16 filled,
     * so 16 is cleared. Picking slot 4 wastes the strike.
     */
    private void destroyRandomGolemCube() {
        int slot = this.getRandomUsedCube();
        if (slot == 4 || slot == -1) return;
        if ((slot == 10 || slot == 13 || slot == 16 || slot == 19) && this.getBlockText(slot + 1) != EMPTY_CUBE) ++slot;
        if (slot == 9 || slot == 12 || slot == 15 || slot == 18) {
            if (this.getBlockText(slot + 2) != EMPTY_CUBE) slot += 2;
            else if (this.getBlockText(slot + 1) != EMPTY_CUBE) ++slot;
        }
        this.saveGolemCube(slot, EMPTY_CUBE);
        this.playGolemSound("golemhurt", 3.0F);
    }

    public boolean openChest() { return this.summonCounter > 0; }
    public boolean isMissingCubes() { return !this.missingCubes().isEmpty(); }

    private List<Integer> missingCubes() {
        List<Integer> missing = new ArrayList<>();
        for (int i = 0; i < CUBES.length; i++) if (this.getBlockText(i) == EMPTY_CUBE) missing.add(i);
        return missing;
    }

    private List<Integer> missingChestCubes() {
        List<Integer> missing = new ArrayList<>();
        for (int i = 0; i < 4; i++) if (this.getBlockText(i) == EMPTY_CUBE) missing.add(i);
        return missing;
    }

    /**
     * Chest slots 0-3 are refilled before any other slot; the result is -1 when nothing is
     * missing.
     */
    private int getRandomMissingCube() {
        List<Integer> chest = this.missingChestCubes();
        if (!chest.isEmpty()) return chest.get(this.f_19796_.m_188503_(chest.size()));
        List<Integer> missing = this.missingCubes();
        return missing.isEmpty() ? -1 : missing.get(this.f_19796_.m_188503_(missing.size()));
    }

    // Limb slots are filled from the body outward, shifting existing blocks out to make room
    private int getRandomCubeAdj() {
        // For a middle pick, any inner block is copied outward and the inner slot is returned to
        // be overwritten: with 9 filled and 10 chosen, 10 takes 9's id and the new block goes in
        // 9.
        int slot = this.getRandomMissingCube();
        if (slot == 10 || slot == 13 || slot == 16 || slot == 19) {
            if (this.getBlockText(slot - 1) != EMPTY_CUBE) this.saveGolemCube(slot, this.getBlockText(slot - 1));
            return slot - 1;
        }
        // For an outer pick, both inner blocks move out one place: with 12=A, 13=B and 14 chosen,
        // 14 becomes B, 13 becomes A, and 12 receives the new block. If 12 and 13 are both empty,
        // the block goes straight to 12.
        if (slot == 11 || slot == 14 || slot == 17 || slot == 20) {
            if (this.getBlockText(slot - 2) == EMPTY_CUBE && this.getBlockText(slot - 1) == EMPTY_CUBE) return slot - 2;
            if (this.getBlockText(slot - 1) != EMPTY_CUBE) this.saveGolemCube(slot, this.getBlockText(slot - 1));
            this.saveGolemCube(slot - 1, this.getBlockText(slot - 2));
            return slot - 2;
        }
        return slot;
    }

    /**
     * Unlike destroyRandomGolemCube's own check, this list includes the core slot 4.
     */
    private int getRandomUsedCube() {
        List<Integer> used = new ArrayList<>();
        for (int i = 0; i < CUBES.length; i++) if (this.getBlockText(i) != EMPTY_CUBE) used.add(i);
        return used.isEmpty() ? -1 : used.get(this.f_19796_.m_188503_(used.size()));
    }

    /**
     * True when any arm slot 9-14 holds a block and the state is neither 1 nor 4, so a gathering
     * golem never throws.
     */
    private boolean canShoot() {
        for (int i = 9; i < 15; i++) if (this.getBlockText(i) != EMPTY_CUBE) return this.getGolemState() != 4 && this.getGolemState() != 1;
        return false;
    }

    public int getGolemState() { return this.f_19804_.m_135370_(GOLEM_STATE); }
    public void setGolemState(int state) { this.f_19804_.m_135381_(GOLEM_STATE, state); }
    public int getBlockText(int slot) { return this.f_19804_.m_135370_(CUBES[slot]); }
    public void saveGolemCube(int slot, int value) { this.f_19804_.m_135381_(CUBES[slot], value); }
    /**
     * Decided by the type's m_20675_ string ending in ".finalbiggolem"; the core id, gathered
     * block, throw power and blast size all branch on it.
     */
    public boolean isFinalGolem() { return this.m_6095_().m_20675_().endsWith(".finalbiggolem"); }
    public float getSizeFactor() { return this.isFinalGolem() ? 1.95F : 1.8F; }

    /**
     * Returns 0.8 of m_20206_(), whatever the pose.
     */
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        return this.m_20206_() * 0.8F;
    }

    /**
     * Checks run in order and the first match wins. Any other block gets floorMod of its hashCode
     * by 28, so every block yields 0 to 27.
     */
    private int translateBlock(Block block) {
        if (block == Blocks.f_50069_) return 0;
        if (block == Blocks.f_50652_) return 1;
        if (block == Blocks.f_50705_ || block == Blocks.f_50741_ || block == Blocks.f_50742_) return 2;
        if (block == Blocks.f_50075_) return 6;
        if (block == Blocks.f_50074_) return 7;
        if (block == Blocks.f_50090_) return 8;
        if (block == Blocks.f_50080_) return 14;
        if (block == Blocks.f_50076_) return 12;
        if (block == Blocks.f_50440_) return 13;
        if (block == Blocks.f_50090_) return 15;
        if (block == Blocks.f_50091_) return 16;
        if (block == Blocks.f_50083_) return 17;
        if (block == Blocks.f_50126_ || block == Blocks.f_50354_) return 18;
        if (block == Blocks.f_50128_) return 19;
        if (block == Blocks.f_50129_) return 20;
        if (block == Blocks.f_50268_) return 21;
        if (block == Blocks.f_50133_ || block == Blocks.f_50144_) return 22;
        if (block == Blocks.f_50134_) return 23;
        if (block == Blocks.f_50141_) return 25;
        if (block == Blocks.f_50222_ || block == Blocks.f_50225_) return 26;
        if (block == Blocks.f_50197_) return 27;
        if (block == Blocks.f_50134_) return 20;
        return Math.floorMod(block.hashCode(), 28);
    }

    /**
     * For the listed ids, returns the first block of each group in translateBlock; other ids, such
     * as 3 or EMPTY_CUBE, give a random cheap block.
     */
    private BlockState blockFromText(int text) {
        return switch (text) {
            case 0 -> Blocks.f_50069_.m_49966_();
            case 1 -> Blocks.f_50652_.m_49966_();
            case 2 -> Blocks.f_50705_.m_49966_();
            case 6 -> Blocks.f_50075_.m_49966_();
            case 7 -> Blocks.f_50074_.m_49966_();
            case 8 -> Blocks.f_50090_.m_49966_();
            case 12 -> Blocks.f_50076_.m_49966_();
            case 13 -> Blocks.f_50440_.m_49966_();
            case 14 -> Blocks.f_50080_.m_49966_();
            case 15 -> Blocks.f_50090_.m_49966_();
            case 16 -> Blocks.f_50091_.m_49966_();
            case 17 -> Blocks.f_50083_.m_49966_();
            case 18 -> Blocks.f_50126_.m_49966_();
            case 19 -> Blocks.f_50128_.m_49966_();
            case 20 -> Blocks.f_50129_.m_49966_();
            case 21 -> Blocks.f_50268_.m_49966_();
            case 22 -> Blocks.f_50133_.m_49966_();
            case 23 -> Blocks.f_50134_.m_49966_();
            case 25 -> Blocks.f_50141_.m_49966_();
            case 26 -> Blocks.f_50222_.m_49966_();
            case 27 -> Blocks.f_50197_.m_49966_();
            default -> this.randomCheapBlock();
        };
    }

    /**
     * One of four blocks with equal chance; acquireRock uses it when nothing was found or the spot
     * was air.
     */
    private BlockState randomCheapBlock() {
        return switch (this.f_19796_.m_188503_(4)) {
            case 0 -> Blocks.f_50493_.m_49966_();
            case 1 -> Blocks.f_50652_.m_49966_();
            case 2 -> Blocks.f_50705_.m_49966_();
            default -> Blocks.f_50126_.m_49966_();
        };
    }

    /**
     * Horizontal speed points at the golem and is divided by the distance clamped to at least 1;
     * vertical speed is 0.08 of the gap to 1.5 above the golem, plus 0.15. For example, dx 3 and
     * dz 4 give a distance of 5, so speed 0.5 yields 0.3 and 0.4.
     */
    private void moveRockTowardSelf(FallingBlockEntity entity, double speed) {
        double dx = this.m_20185_() - entity.m_20185_();
        double dy = this.m_20186_() + 1.5D - entity.m_20186_();
        double dz = this.m_20189_() - entity.m_20189_();
        double dist = Mth.m_14116_((float) (dx * dx + dz * dz));
        entity.m_20334_(dx / Math.max(1.0D, dist) * speed, dy * 0.08D + 0.15D, dz / Math.max(1.0D, dist) * speed);
    }

    /**
     * Does nothing when ModSounds has no sound for the id.
     */
    private void playGolemSound(String id, float volume) {
        SoundEvent sound = ModSounds.get(id);
        if (sound != null) {
            this.m_9236_().m_5594_(null, this.m_20183_(), sound, SoundSource.HOSTILE, volume, 1.0F);
        }
    }

    public ResourceLocation getTextureLocation() {
        return ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/golemt.png");
    }

    /**
     * Overlay texture per state; state 0 and unknown states return null.
     */
    public ResourceLocation getEffectTexture() {
        return switch (this.getGolemState()) {
            case 1 -> ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/golem_effect_red.png");
            case 2 -> ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/golem_effect_yellow.png");
            case 3 -> ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/golem_effect_orange.png");
            case 4 -> ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "textures/models/golem_effect_blue.png");
            default -> null;
        };
    }

    /**
     * Vacuum particle colour channel (1 red, 2 green, 3 blue) of the golem's state, after its
     * effect texture: red, yellow, orange; the particle's default blue otherwise.
     */
    public float colorFX(int channel) {
        int rgb = switch (this.getGolemState()) {
            case 1 -> 0xFF0000;
            case 2 -> 0xFFFF00;
            case 3 -> 0xFFA500;
            default -> 0x419DFE;
        };
        // Channel 1 shifts by 16, 2 by 8 and 3 by 0. For example, orange 0xFFA500 on channel 2
        // gives 0xA5, which is 165/255, about 0.65.
        return (rgb >> (8 * (3 - channel)) & 0xFF) / 255.0F;
    }

    /**
     * For example, three left-leg blocks and one right-leg block give (3 - 1) * 10 = 20; even legs
     * give 0.
     */
    public float rollRotationOffset() {
        int leftLeg = 0;
        int rightLeg = 0;
        for (int i = 15; i < 18; i++) {
            if (this.getBlockText(i) != EMPTY_CUBE) leftLeg++;
        }
        for (int i = 18; i < 21; i++) {
            if (this.getBlockText(i) != EMPTY_CUBE) rightLeg++;
        }
        return (leftLeg - rightLeg) * 10.0F;
    }

    /**
     * Scales with leg blocks: all six give 0.15, three give 0.075 and none give 0.
     */
    public float m_274421_() {
        return 0.15F * (this.countLegBlocks() / 6.0F);
    }

    private int countLegBlocks() {
        int count = 0;
        for (int i = 15; i < 21; i++) {
            if (this.getBlockText(i) != EMPTY_CUBE) count++;
        }
        return count;
    }

    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.get("golemgrunt");
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.get("golemhurt");
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.get("golemdying");
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Each list entry's "Slot" key holds the texture id; its position in the list is the slot
        // index.
        tag.m_128405_("golemState", this.getGolemState());
        ListTag list = new ListTag();
        for (int i = 0; i < CUBES.length; i++) {
            CompoundTag cube = new CompoundTag();
            cube.m_128405_("Slot", this.getBlockText(i));
            list.add(cube);
        }
        tag.m_128365_("GolemBlocks", list);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setGolemState(tag.m_128451_("golemState"));
        // Type 10 selects compound entries. A shorter list leaves later slots at their defined
        // values, and entries past 23 are ignored.
        ListTag list = tag.m_128437_("GolemBlocks", 10);
        for (int i = 0; i < CUBES.length && i < list.size(); i++) {
            this.saveGolemCube(i, list.m_128728_(i).m_128451_("Slot"));
        }
    }
}
