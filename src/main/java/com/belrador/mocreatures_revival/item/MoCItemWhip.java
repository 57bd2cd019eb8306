/*
 * Whip item cracked on the top or a side face of a block that has Blocks.f_50016_ above it. Each
 * crack shows particles and a sound at that block on both sides, applies applyWhipEffect to every
 * entity near the player on the server only, and then calls the stack's damage method.
 * applyWhipEffect is public and static and picks its reaction by entity type: an untamed adult big
 * cat is handed the player, tamed pets toggle sitting or hiding, and mounts whose sprintCounter is
 * 0 start a sprint.
 */
package com.belrador.mocreatures_revival.item;

import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityPetScorpion;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityBigCat;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityElephant;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityHorse;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityKitty;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityManticorePet;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityOstrich;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityWyvern;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StandingSignBlock;

public class MoCItemWhip extends Item {

    public MoCItemWhip(Properties properties) {
        super(properties
                .m_41487_(1)
                .m_41503_(24));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_();
        // Without a player there is no held stack to damage and no one to centre the entity search
        // on, so the use fails.
        if (player == null) {
            return InteractionResult.FAIL;
        }

        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        Block groundBlock = level.m_8055_(pos).m_60734_();
        Block aboveBlock = level.m_8055_(pos.m_7494_()).m_60734_();

        // Refuses the bottom face, anything other than Blocks.f_50016_ above the block,
        // Blocks.f_50016_ itself as ground, and standing signs.
        if (context.m_43719_() == Direction.DOWN
                || aboveBlock != Blocks.f_50016_
                || groundBlock == Blocks.f_50016_
                || groundBlock instanceof StandingSignBlock) {
            return InteractionResult.FAIL;
        }

        whipFX(level, pos);
        SoundEvent whip = ModSounds.get("whip");
        // Uses a vanilla sound when ModSounds has no "whip" entry; the last argument is 0.4 / (r *
        // 0.4 + 0.8) for a random r, so it varies from about 0.33 up to 0.5.
        level.m_5594_(player, pos, whip == null ? SoundEvents.f_12317_ : whip, SoundSource.PLAYERS, 0.5F, 0.4F / (level.f_46441_.m_188501_() * 0.4F + 0.8F));

        // Particles and sound run on both sides, but entity changes are made only on the server.
        if (!level.f_46443_) {
            applyWhipEffects(level, player);
        }

        ItemStack stack = player.m_21120_(context.m_43724_());
        stack.m_41622_(1, player, (p) -> p.m_21190_(context.m_43724_()));

        // The server result is built from false and the client result from true, the same pattern
        // as the amulet's capture.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    private void applyWhipEffects(Level level, Player player) {
        // The search covers the player's bounding box grown by 12 blocks in every direction.
        for (Entity entity : level.m_45933_(player, player.m_20191_().m_82400_(12.0D))) {
            // The returned flag is ignored here, so every entity in range is tried with crack set
            // to true.
            applyWhipEffect(entity, player, true);
        }
    }

    /**
     * Whips one entity and says whether it reacts. crack is true when the whip was cracked on a
     * block nearby and false when the entity itself was clicked; both act the same. The answer is
     * the same on both sides, but entities change only on the server. The branches are exclusive,
     * so an entity matching an earlier type never reaches a later branch.
     */
    public static boolean applyWhipEffect(Entity entity, Player player, boolean crack) {
        Level level = entity.m_9236_();
        boolean server = !level.f_46443_;
        // Only untamed adults react, and only while level.m_46791_().m_19028_() is above 0; tamed
        // or young cats fall through to false.
        if (entity instanceof MoCEntityBigCat cat) {
            if (!cat.isMoCTamed() && cat.isMoCAdult() && level.m_46791_().m_19028_() > 0) {
                if (server) cat.m_6710_(player);
                return true;
            }
        } else if (entity instanceof MoCEntityHorse horse && horse.m_30614_()) {
            // When m_20160_ is false the horse's sit state flips and its target and navigation are
            // cleared. Otherwise a sprint starts only from sprintCounter 0, so a sprint already
            // counting returns false.
            if (!horse.m_20160_()) {
                if (server) {
                    horse.setSittingMoC(!horse.getIsSittingMoC());
                    horse.m_6710_(null);
                    horse.m_21573_().m_26573_();
                }
                return true;
            } else if (horse.sprintCounter == 0) {
                if (server) horse.sprintCounter = 1;
                return true;
            }
        } else if (entity instanceof MoCEntityKitty kitty
                && kitty.isMoCTamed()
                && kitty.getKittyState() > 2
                && kitty.getKittyState() != 10) {
            if (server) {
                kitty.setSitting(!kitty.getIsSitting());
                kitty.m_6710_(null);
                kitty.m_21573_().m_26573_();
            }
            return true;
        } else if (entity instanceof MoCEntityWyvern wyvern
                && wyvern.isMoCTamed()
                && !wyvern.m_20160_()
                && !wyvern.isOnAir()) {
            if (server) {
                wyvern.setSitting(!wyvern.getIsSitting());
                wyvern.m_6710_(null);
                wyvern.m_21573_().m_26573_();
            }
            return true;
        } else if (entity instanceof MoCEntityManticorePet manticore
                && manticore.isMoCTamed()
                && !manticore.m_20160_()) {
            if (server) {
                manticore.m_21839_(!manticore.m_21827_());
                manticore.m_6710_(null);
                manticore.m_21573_().m_26573_();
            }
            return true;
        } else if (entity instanceof MoCEntityPetScorpion pet
                && pet.isMoCTamed()
                && !pet.m_20160_()) {
            if (server) {
                pet.m_6710_(null);
                pet.m_21573_().m_26573_();
            }
            return true;
        } else if (entity instanceof MoCEntityOstrich ostrich) {
            if (ostrich.m_20160_() && ostrich.sprintCounter == 0) {
                if (server) ostrich.sprintCounter = 1;
                return true;
            }
            if (ostrich.isMoCTamed() && !ostrich.m_20160_()) {
                if (server) {
                    ostrich.setHiding(!ostrich.getHiding());
                    ostrich.m_6710_(null);
                    ostrich.m_21573_().m_26573_();
                }
                return true;
            }
        } else if (entity instanceof MoCEntityElephant elephant && elephant.m_20160_() && elephant.sprintCounter == 0) {
            if (server) elephant.sprintCounter = 1;
            return true;
        }
        return false;
    }

    /**
     * Spawns ten particles, two types at each of five points: four sit 0.27 from the centre along
     * x and z and 0.22 higher, and one sits at the centre. For block (10, 64, 5) the centre is
     * (10.5, 65, 5.5).
     */
    private void whipFX(Level level, BlockPos pos) {
        double x = pos.m_123341_() + 0.5D;
        double y = pos.m_123342_() + 1.0D;
        double z = pos.m_123343_() + 0.5D;
        double offset = 0.27D;
        double spark = 0.22D;

        level.m_7106_(ParticleTypes.f_123762_, x - offset, y + spark, z, 0.0D, 0.0D, 0.0D);
        level.m_7106_(ParticleTypes.f_123744_, x - offset, y + spark, z, 0.0D, 0.0D, 0.0D);
        level.m_7106_(ParticleTypes.f_123762_, x + offset, y + spark, z, 0.0D, 0.0D, 0.0D);
        level.m_7106_(ParticleTypes.f_123744_, x + offset, y + spark, z, 0.0D, 0.0D, 0.0D);
        level.m_7106_(ParticleTypes.f_123762_, x, y + spark, z - offset, 0.0D, 0.0D, 0.0D);
        level.m_7106_(ParticleTypes.f_123744_, x, y + spark, z - offset, 0.0D, 0.0D, 0.0D);
        level.m_7106_(ParticleTypes.f_123762_, x, y + spark, z + offset, 0.0D, 0.0D, 0.0D);
        level.m_7106_(ParticleTypes.f_123744_, x, y + spark, z + offset, 0.0D, 0.0D, 0.0D);
        level.m_7106_(ParticleTypes.f_123762_, x, y, z, 0.0D, 0.0D, 0.0D);
        level.m_7106_(ParticleTypes.f_123744_, x, y, z, 0.0D, 0.0D, 0.0D);
    }
}
