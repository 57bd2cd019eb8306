package com.belrador.mocreatures_revival.entity.hostile;

import com.belrador.mocreatures_revival.MoCGolemConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.ForgeEventFactory;

/**
 * Block selection, usability, breaking and lighting rules for the golems.
 * A block's index in the atlas is the golem breed id it maps to.
 */
public final class GolemBlockRules {

    /** Index == breed id. */
    private static final Block[] ATLAS = {
            Blocks.f_50069_,
            Blocks.f_50493_,
            Blocks.f_50652_,
            Blocks.f_50705_,
            Blocks.f_49992_, Blocks.f_49994_,
            Blocks.f_49999_,
            Blocks.f_50074_,
            Blocks.f_50058_,
            Blocks.f_50041_,
            Blocks.f_50050_,
            Blocks.f_50075_,
            Blocks.f_50076_,
            Blocks.f_50440_,
            Blocks.f_50080_,
            Blocks.f_50090_,
            Blocks.f_50091_,
            Blocks.f_50083_,
            Blocks.f_50126_,
            Blocks.f_50128_,
            Blocks.f_50129_,
            Blocks.f_50268_,
            Blocks.f_50133_,
            Blocks.f_50134_,
            Blocks.f_50089_,
            Blocks.f_50141_,
            Blocks.f_50222_,
            Blocks.f_50197_,
    };

    /** Maps a block to its breed index, or -1 if it feeds no breed. */
    public static int translate(BlockState state) {
        // Special cases are checked before the tag tests and the atlas scan, and the first match
        // wins, so a block listed both here and in the atlas takes the value returned here.
        Block b = state.m_60734_();
        // This block also sits at atlas index 17, but this early return means translate never
        // yields 17 for it.
        if (b == Blocks.f_50083_) {
            return -1;
        }
        // These extra blocks are folded onto breeds 7, 11, 21 and 24 alongside those breeds' atlas
        // entries.
        if (b == Blocks.f_49995_ || b == Blocks.f_152467_) {
            return 7;
        }
        if (b == Blocks.f_49996_ || b == Blocks.f_152468_) {
            return 11;
        }
        if (b == Blocks.f_50264_ || b == Blocks.f_152479_) {
            return 21;
        }
        if (b == Blocks.f_49997_ || b == Blocks.f_152469_
                || b == Blocks.f_50059_ || b == Blocks.f_152472_
                || b == Blocks.f_50173_ || b == Blocks.f_152473_
                || b == Blocks.f_152474_) {
            return 24;
        }
        // Tag checks run after the explicit block cases, so a tagged block listed above keeps its
        // explicit breed.
        if (state.m_204336_(BlockTags.f_13090_)) {
            return 3;
        }
        if (state.m_204336_(BlockTags.f_13106_)) {
            return 6;
        }
        if (state.m_204336_(BlockTags.f_13035_)) {
            return 10;
        }
        if (state.m_204336_(BlockTags.f_13089_)
                || b == Blocks.f_50060_) {
            return 9;
        }
        if (b == Blocks.f_50079_) {
            return 2;
        }
        if (b == Blocks.f_50144_ || b == Blocks.f_50186_) {
            return 22;
        }
        if (b == Blocks.f_50094_) {
            return 17;
        }
        if (b == Blocks.f_50125_) {
            return 18;
        }
        if (b == Blocks.f_50224_ || b == Blocks.f_50223_
                || b == Blocks.f_50225_) {
            return 26;
        }
        // In the fallback scan the first equal entry wins, and ids follow array order, so
        // inserting or reordering entries renumbers every later breed.
        for (int i = 0; i < ATLAS.length; i++) {
            if (b == ATLAS[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Out-of-range ids fall back to the same block as id 13. The default state is returned, so
     * state properties are not kept.
     */
    public static BlockState fromAtlas(int id) {
        Block b = id >= 0 && id < ATLAS.length ? ATLAS[id] : Blocks.f_50440_;
        return b.m_49966_();
    }

    /**
     * Block remodelling is gated by mobGriefing and, for golems, by the
     * golem's own config toggle.
     */
    public static boolean canGrief(Mob golem) {
        // This parses as (not a golem or config on) ? griefing event : false, so other mobs skip
        // the config toggle and golems need both.
        return !(golem instanceof MoCEntityGolem)
                || MoCGolemConfig.DESTROY_BLOCKS.get()
                ? ForgeEventFactory.getMobGriefingEvent(
                golem.m_9236_(), golem) : false;
    }

    /** Loaded, not air, no fluid, no block entity, not unbreakable. */
    private static boolean usable(Mob golem, BlockPos pos, BlockState state) {
        // A negative destroy speed marks an unbreakable block, hence the >= 0 check.
        return golem.m_9236_().m_46805_(pos) && !state.m_60795_()
                && state.m_60819_().m_76178_()
                && !state.m_155947_()
                && state.m_60800_(golem.m_9236_(), pos) >= 0;
    }

    /**
     * One block for {@code golem} to remodel: a known, exposed block more than
     * 10 blocks away (6912 tries), or a nearby block with air above it that is
     * not the one the mob stands on (27 tries).
     */
    public static BlockPos find(Mob golem, boolean canEatBlocks) {
        // nextInt(24) - 12 gives offsets of -12..+11 on x and z, and nextInt(12) - 6 gives -6..+5
        // on y; the short range gives -1..+1. Sampling is random, so positions can repeat and some
        // go untried.
        int range = canEatBlocks ? 24 : 3;
        int tries = canEatBlocks ? 6912 : 27;
        for (int i = 0; i < tries; ++i) {
            // The int cast truncates toward zero, so at negative coordinates the box shifts by up
            // to one block.
            int x = (int) (golem.m_20185_() + golem.m_217043_().m_188503_(range)
                    - range / 2);
            int y = (int) (golem.m_20186_() + golem.m_217043_()
                    .m_188503_(canEatBlocks ? 12 : 3)
                    - (canEatBlocks ? 6 : 1));
            int z = (int) (golem.m_20189_() + golem.m_217043_().m_188503_(range)
                    - range / 2);
            BlockPos pos = new BlockPos(x, y, z);
            if (!golem.m_9236_().m_46805_(pos)) {
                continue;
            }
            BlockState state = golem.m_9236_().m_8055_(pos);
            if (!usable(golem, pos, state)) {
                continue;
            }
            if (canEatBlocks) {
                // A squared distance above 100 means more than 10 blocks away. Air on any one of
                // the six faces counts as exposed.
                if (translate(state) >= 0 && golem.m_20275_(x, y, z) > 100.0) {
                    for (Direction face : Direction.values()) {
                        if (golem.m_9236_().m_46859_(pos.m_121945_(face))) {
                            return pos;
                        }
                    }
                }
            } else if (!pos.equals(golem.m_20183_().m_7495_())
                    && golem.m_9236_().m_46859_(pos.m_7494_())) {
                // skip the block the mob stands on
                return pos;
            }
        }
        // Returns null when every try fails, and callers must handle it.
        return null;
    }

    /**
     * Breaks the block only if griefing is allowed (canGrief) and the
     * destroy-block event does not veto it.
     */
    public static boolean remove(Mob golem, BlockPos pos, BlockState state) {
        // Order matters here: the destroy event fires only when griefing is allowed, and the block
        // is removed only if the event passes.
        return canGrief(golem)
                && ForgeEventFactory.onEntityDestroyBlock(
                golem, pos, state)
                && golem.m_9236_().m_7471_(pos, false);
    }

    /**
     * Random light gate: sky light is checked against a random value below 32,
     * then the raw brightness (with darkness 10 while thundering) against a
     * random value below 8.
     */
    public static boolean darkEnough(ServerLevelAccessor level, BlockPos pos,
                                     RandomSource rand) {
        // Sky light 0 always passes this step. Sky light 8 passes on rolls 8..31, which is 24
        // times in 32.
        if (level.m_45517_(LightLayer.SKY, pos) > rand.m_188503_(32)) {
            return false;
        }
        // Brightness 8 or more always fails, and brightness 0 always passes.
        return level.m_45524_(pos, level.m_6018_().m_46470_()
                ? 10 : level.m_6018_().m_7445_()) <= rand.m_188503_(8);
    }

    /**
     * Move control that, out of water, turns toward the target and sets the
     * speed directly, jumping when the target is above step height and close
     * horizontally. In water the base control is used.
     */
    public static MoveControl moveControl(Mob mob) {
        // The step height is set on the mob itself when the control is built.
        mob.m_274367_(0.6F);
        return new MoveControl(mob) {
            @Override
            public void m_8126_() {
                if (this.f_24981_ == Operation.MOVE_TO
                        && !this.f_24974_.m_20069_()) {
                    // Resetting to WAIT makes the mob stop unless a new move is set before the
                    // next tick.
                    this.f_24981_ = Operation.WAIT;
                    double dx = this.f_24975_ - this.f_24974_.m_20185_();
                    double dy = this.f_24976_ - this.f_24974_.m_20186_();
                    double dz = this.f_24977_ - this.f_24974_.m_20189_();
                    // Within about 0.0005 blocks of the target the mob stops instead of turning.
                    if (dx * dx + dy * dy + dz * dz < 2.500000277905201E-7) {
                        this.f_24974_.m_21564_(0.0F);
                        return;
                    }
                    // The angle is converted from radians to degrees, minus 90, because atan2(dz,
                    // dx) is 0 along +X while yaw 0 faces +Z.
                    float yaw = (float) (Mth.m_14136_(dz, dx) * 57.2957763671875)
                            - 90.0F;
                    // The mob turns at most 20 degrees per tick.
                    this.f_24974_.m_146922_(this.m_24991_(
                            this.f_24974_.m_146908_(), yaw, 20.0F));
                    this.f_24974_.m_7910_((float) (this.f_24978_
                            * this.f_24974_.m_21133_(Attributes.f_22279_)));
                    // Squared horizontal distance is compared with the width itself, with a
                    // minimum of 1.0. For example, a width of 1.4 allows jumps within about 1.18
                    // blocks.
                    if (dy > this.f_24974_.m_274421_()
                            && dx * dx + dz * dz < Math.max(1.0F,
                            this.f_24974_.m_20205_())) {
                        this.f_24974_.m_21569_().m_24901_();
                    }
                    return;
                }
                super.m_8126_();
            }
        };
    }

    private GolemBlockRules() {
    }
}
