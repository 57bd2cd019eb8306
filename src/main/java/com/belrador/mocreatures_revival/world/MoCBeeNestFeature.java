/*
 * Places one hive-type block during world generation in an air spot beside tagged blocks near the
 * origin, and stocks it with two or three occupants. The place method collects candidate
 * positions, shuffles them and takes the first one that chooseFacing accepts. fillHive then writes
 * occupant entries into the new block entity. Candidate search and placement both call
 * chooseFacing, so a position is only kept if it already has a usable facing.
 */
package com.belrador.mocreatures_revival.world;

import com.belrador.mocreatures_revival.ModEntities;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class MoCBeeNestFeature extends Feature<NoneFeatureConfiguration> {
    private static final Direction[] HORIZONTAL = Direction.Plane.HORIZONTAL.m_122557_().toArray(Direction[]::new);

    public MoCBeeNestFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    /**
     * Returns false only when the candidate list is empty. Every candidate was already filtered
     * for a valid facing, and nothing is written before the first try, so the first shuffled
     * candidate is the one placed.
     */
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        List<BlockPos> candidates = findCandidateNestPositions(level, context.m_159777_());
        // Seeding java.util.Random from the context random ties the shuffle order to the
        // world-generation random.
        Collections.shuffle(candidates, new Random(random.m_188505_()));

        for(BlockPos pos : candidates) {
            Direction facing = chooseFacing(level, pos, random);
            if (facing != null) {
                // The facing points at the air side, with the tagged block that chooseFacing found
                // behind it.
                level.m_7731_(pos, Blocks.f_50717_.m_49966_().m_61124_(BeehiveBlock.f_49563_, facing), 3);
                if (level.m_7702_(pos) instanceof BeehiveBlockEntity hive) {
                    fillHive(hive, random);
                }

                return true;
            }
        }

        return false;
    }

    private static List<BlockPos> findCandidateNestPositions(WorldGenLevel level, BlockPos origin) {
        List<BlockPos> candidates = new ArrayList();

        // Scans a box of 17 by 15 by 17 blocks, from 6 below to 8 above the origin, which is 4335
        // positions.
        for(BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-8, -6, -8), origin.m_7918_(8, 8, 8))) {
            BlockState state = level.m_8055_(pos);
            if (state.m_60795_()) {
                boolean nearLeaves = false;

                for(Direction direction : Direction.values()) {
                    BlockState neighbor = level.m_8055_(pos.m_121945_(direction));
                    if (neighbor.m_204336_(BlockTags.f_13035_)) {
                        nearLeaves = true;
                    }
                }

                // The level random only sets the order of tries here, so it changes which facing
                // is found but not whether one exists.
                if (nearLeaves && chooseFacing(level, pos, level.m_213780_()) != null) {
                    // Stores a separate copy because the box iteration hands back one reused
                    // mutable position.
                    candidates.add(pos.m_7949_());
                }
            }
        }

        return candidates;
    }

    /**
     * Tries the four horizontal directions in random order. Returns the first one whose front
     * block is air and whose opposite block carries the checked tag, or null if none fits.
     */
    private static Direction chooseFacing(WorldGenLevel level, BlockPos pos, RandomSource random) {
        List<Direction> directions = new ArrayList(List.of(HORIZONTAL));
        Collections.shuffle(directions, new Random(random.m_188505_()));

        for(Direction facing : directions) {
            if (level.m_8055_(pos.m_121945_(facing)).m_60795_() && level.m_8055_(pos.m_121945_(facing.m_122424_())).m_204336_(BlockTags.f_13106_)) {
                return facing;
            }
        }

        return null;
    }

    private static void fillHive(BeehiveBlockEntity hive, RandomSource random) {
        int mode = random.m_188503_(3);
        int count = 2 + random.m_188503_(2);

        for(int i = 0; i < count; ++i) {
            // Mode 0 gives only the other type and mode 1 only ModEntities.BEE. Mode 2 alternates,
            // starting with ModEntities.BEE, so with count 3 indices 0 and 2 are ModEntities.BEE.
            boolean mocBee = mode == 1 || mode == 2 && i % 2 == 0;
            CompoundTag entityData = new CompoundTag();
            entityData.m_128359_("id", BuiltInRegistries.f_256780_.m_7981_(mocBee ? (EntityType)ModEntities.BEE.get() : EntityType.f_20550_).toString());
            if (mocBee) {
                entityData.m_128379_("Flying", true);
                entityData.m_128379_("NoGravity", true);
            }

            // Each occupant gets its own random value from 0 to 598 as the second argument.
            hive.m_155157_(entityData, random.m_188503_(599), false);
        }

    }
}
