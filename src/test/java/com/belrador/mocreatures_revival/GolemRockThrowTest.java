/*
 * Checks that a big golem and a mini golem throw rocks that hurt the player. Each golem stands
 * still at a fixed distance from the player near x 2600, z 40. throwAndHit drives the server tick
 * by tick, re-targeting the player and pinning them in place. It succeeds once a rock owned by
 * that golem has been seen and the player's health has dropped. The golems and any rocks are
 * discarded in finally, and the player's position and health are restored.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belrador.mocreatures_revival.entity.hostile.MoCEntityGolem;
import com.belrador.mocreatures_revival.entity.hostile.MoCEntityMiniGolem;
import com.belrador.mocreatures_revival.entity.projectile.GolemRockProjectile;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class GolemRockThrowTest {
    private static final int X = 2600, Z = 40;

    @Test
    void bigAndMiniGolemsThrowRocksThatHitThePlayer() {
        ServerLevel level = ModTestHost.server().m_129783_();
        ServerPlayer player = ModTestHost.player();
        Vec3 home = player.m_20182_();
        // Saved for finally; throwAndHit sets the player to full health before each round.
        float health = player.m_21223_();
        // Surface height at the golem column, shared by the golems, the player and the cleanup
        // box.
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, X, Z);
        MoCEntityGolem golem = (MoCEntityGolem) ModEntities.LEGACY_MOBS.get("biggolem").get().m_20615_(level);
        MoCEntityMiniGolem mini = (MoCEntityMiniGolem) ModEntities.LEGACY_MOBS.get("minigolem").get().m_20615_(level);
        try {
            player.m_6034_(X + 10.5D, y, Z + 0.5D);
            // A whole stone golem, standing still, with the player 10 away as its target.
            for (int slot = 0; slot < 23; slot++) golem.saveGolemCube(slot, 0);
            golem.setGolemState(2);
            golem.m_6034_(X + 0.5D, y, Z + 0.5D);
            // Zeroing this attribute keeps the golem from walking, so the distance to the player
            // holds.
            golem.m_21051_(Attributes.f_22279_).m_22100_(0.0D);
            level.m_7967_(golem);
            assertTrue(throwAndHit(level, player, golem), "the big golem's rock never hit the player");
            // Removed before the mini golem's round, so only one thrower is in range.
            golem.m_146870_();

            // Four blocks east of the big golem's spot; throwAndHit then keeps the player 5 blocks
            // east of it.
            mini.m_6034_(X + 4.5D, y, Z + 0.5D);
            mini.m_21051_(Attributes.f_22279_).m_22100_(0.0D);
            level.m_7967_(mini);
            assertTrue(throwAndHit(level, player, mini), "the mini golem's rock never hit the player");
        } finally {
            golem.m_146870_();
            mini.m_146870_();
            // Any rock still within 30 blocks of the column is discarded.
            level.m_45976_(GolemRockProjectile.class, new AABB(X - 30, y - 30, Z - 30, X + 30, y + 30, Z + 30)).forEach(r -> r.m_146870_());
            player.m_6034_(home.f_82479_, home.f_82480_, home.f_82481_);
            player.m_21153_(health);
        }
    }

    /** Ticks until a GolemRockProjectile of this golem was seen and the player lost health. */
    private static boolean throwAndHit(ServerLevel level, ServerPlayer player, Mob golem) {
        // Full health first, so any later loss in this round counts as a hit.
        player.m_21153_(player.m_21233_());
        boolean rockSeen = false;
        // At most 1500 ticks per golem.
        for (int i = 0; i < 1500; i++) {
            // The target is set again before every tick.
            golem.m_6710_(player);
            ModTestHost.server().m_5705_();
            // Once a rock owned by this golem is seen within 16 blocks of it, rockSeen stays true,
            // since the rock may be gone by the time the damage shows.
            rockSeen |= !level.m_6443_(GolemRockProjectile.class, golem.m_20191_().m_82400_(16.0D), r -> r.getOwner() == golem).isEmpty();
            if (rockSeen && player.m_21223_() < player.m_21233_()) return true;
            // Put back 10 blocks east of the big golem or 5 east of the mini one after each tick,
            // which undoes any knockback.
            player.m_6034_(golem.m_20185_() + (golem instanceof MoCEntityGolem ? 10.0D : 5.0D), golem.m_20186_(), golem.m_20189_());
        }
        return false;
    }
}
