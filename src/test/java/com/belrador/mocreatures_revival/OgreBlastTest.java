/*
 * Builds a small scene far from other tests: a dirt roof over an ogre, a bunny two blocks beside
 * it, and the player eight blocks off as its target. Ogre and bunny each get one attribute set to
 * zero. The server is ticked until the ogre's smash counter goes from positive to zero, and then
 * the test counts broken roof blocks and checks the bunny's health. The finally block removes both
 * creatures, clears the roof and moves the player back.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.entity.hostile.MoCEntityOgre;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityBunny;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class OgreBlastTest {
    /**
     * This column lies apart from the other tests' spots, so their entities and blocks do not
     * meet.
     */
    private static final int X = 2500, Z = 40;

    @Test
    void anOgresSmashBreaksSoftBlocksOverItAndHurtsWhatStandsNear() {
        ServerLevel level = ModTestHost.server().m_129783_();
        ServerPlayer player = ModTestHost.player();
        Vec3 home = player.m_20182_();
        float health = player.m_21223_();
        // Surface height of the column; the ogre, bunny and player all stand at this y.
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, X, Z);
        MoCEntityOgre ogre = ModEntities.GREEN_OGRE.get().m_20615_(level);
        MoCEntityBunny bunny = ModEntities.BUNNY.get().m_20615_(level);
        try {
            // A dirt roof 3 over the ogre's feet; the player, 8 away, is its target out of the blast's reach.
            for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++)
                level.m_46597_(new BlockPos(X + dx, y + 3, Z + dz), Blocks.f_50493_.m_49966_());
            ogre.m_6034_(X + 0.5D, y, Z + 0.5D);
            // The bunny gets the same zero base value two lines below.
            ogre.m_21051_(Attributes.f_22279_).m_22100_(0.0D);
            level.m_7967_(ogre);
            bunny.m_6034_(X + 2.5D, y, Z + 0.5D);
            bunny.m_21051_(Attributes.f_22279_).m_22100_(0.0D);
            level.m_7967_(bunny);
            player.m_6034_(X + 8.5D, y, Z + 0.5D);
            boolean smashed = false;
            for (int i = 0; i < 3000 && !smashed; i++) {
                // The target is set again before every tick, so the ogre keeps the player as its
                // target throughout.
                ogre.m_6710_(player);
                boolean smashing = ogre.getSmashCounter() > 0;
                ModTestHost.server().m_5705_();
                // A smash counts only on a tick that starts with the counter above zero and ends
                // with it at zero; a counter that is zero before and after does not count.
                smashed = smashing && ogre.getSmashCounter() == 0;
            }
            assertTrue(smashed, "the ogre never smashed");
            int broken = 0;
            for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++)
                if (level.m_8055_(new BlockPos(X + dx, y + 3, Z + dz)).m_60795_()) broken++;
            assertTrue(broken > 0, "the blast broke no dirt over the ogre");
            assertTrue(bunny.m_21223_() < bunny.m_21233_(), "the blast did not hurt the bunny beside the ogre");
        } finally {
            ogre.m_146870_();
            bunny.m_146870_();
            for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++)
                level.m_46597_(new BlockPos(X + dx, y + 3, Z + dz), Blocks.f_50016_.m_49966_());
            player.m_6034_(home.f_82479_, home.f_82480_, home.f_82481_);
            player.m_21153_(health);
        }
    }
}
