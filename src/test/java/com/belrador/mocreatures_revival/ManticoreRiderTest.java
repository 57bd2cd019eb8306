package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertSame;

import com.belrador.mocreatures_revival.entity.hostile.MoCEntityManticore;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.levelgen.Heightmap;
import org.junit.jupiter.api.Test;

class ManticoreRiderTest {
    private static final int X = 2700, Z = 40;

    @Test
    void aManticoreTakesUpANearbyZombieAsItsRider() {
        ServerLevel level = ModTestHost.server().m_129783_();
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, X, Z);
        MoCEntityManticore manticore = ModEntities.MANTICORE.get().m_20615_(level);
        Zombie zombie = EntityType.f_20501_.m_20615_(level);
        try {
            manticore.m_6034_(X + 0.5D, y, Z + 0.5D);
            manticore.m_21051_(Attributes.f_22279_).m_22100_(0.0D);
            level.m_7967_(manticore);
            zombie.m_6034_(X + 2.5D, y, Z + 0.5D);
            zombie.m_21051_(Attributes.f_22279_).m_22100_(0.0D);
            level.m_7967_(zombie);
            // One tick in 200 looks for a rider.
            for (int i = 0; i < 3000 && zombie.m_20202_() == null; i++) ModTestHost.server().m_5705_();
            assertSame(manticore, zombie.m_20202_(), "the zombie never mounted the manticore");
        } finally {
            zombie.m_8127_();
            zombie.m_146870_();
            manticore.m_146870_();
        }
    }
}
