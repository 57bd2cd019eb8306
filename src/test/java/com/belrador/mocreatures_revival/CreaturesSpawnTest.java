/*
 * Checks that, with the mod's spawn config forced on at full initial chance, MoCPopulationManager
 * fills a new chunk near the player with mobs. Each mob in that chunk must belong to one of the
 * mod's five spawn categories. If its class has a variant getter, that getter must return a
 * positive variant. The config values are put back in finally, and every mob that was not there
 * before the test is discarded.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class CreaturesSpawnTest {
    @Test
    void aNewChunkNearThePlayerGetsFaunaOfTheModsCategoriesWithVariants() throws Exception {
        ServerLevel level = ModTestHost.server().m_129783_();
        ChunkPos home = ModTestHost.player().m_146902_();
        // Saved so finally can restore the chance; ENABLED is reset to false rather than to its
        // earlier value.
        double chance = MoCSpawnConfig.INITIAL_CHANCE.get();
        // Snapshot of the entities already loaded, so the cleanup removes only mobs that arrived
        // during the test.
        Set<Entity> before = new HashSet<>();
        level.m_8583_().forEach(before::add);
        MoCSpawnConfig.INITIAL_CHANCE.set(1.0D);
        MoCSpawnConfig.ENABLED.set(true);
        try {
            // Five chunks off the player's chunk on both axes.
            LevelChunk chunk = level.m_6325_(home.f_45578_ + 5, home.f_45579_ - 5);
            // New chunks wait in a queue, a few per tick; the level tick fills this one in its turn.
            for (int i = 0; i < 400 && MoCPopulationManager.initialState(chunk) != 2; i++) ModTestHost.server().m_5705_();
            // State 2 is what this test treats as populated; the loop above gives up after 400
            // ticks.
            assertTrue(MoCPopulationManager.initialState(chunk) == 2, "the new chunk was never populated");
            ChunkPos pos = chunk.m_7697_();
            // The box covers the chunk's whole column from the level's minimum to maximum height,
            // and the +1 makes the chunk's last block coordinates inclusive.
            List<Mob> mobs = level.m_6443_(Mob.class, new AABB(pos.m_45604_(), level.m_141937_(), pos.m_45605_(),
                    pos.m_45608_() + 1, level.m_151558_(), pos.m_45609_() + 1), mob -> true);
            assertFalse(mobs.isEmpty(), "no creature in the new chunk");
            Set<?> categories = Set.of(MoCSpawnCategories.FAUNA, MoCSpawnCategories.INSECTS, MoCSpawnCategories.AQUATIC,
                    MoCSpawnCategories.HOSTILE, MoCSpawnCategories.CAVE);
            for (Mob mob : mobs) {
                assertTrue(categories.contains(mob.m_6095_().m_20674_()), mob + " is of " + mob.m_6095_().m_20674_());
                Method variant = variantGetter(mob.getClass());
                // Classes with none of the getter names are skipped; a variant of 0 or below
                // fails.
                if (variant != null) assertTrue((int) variant.invoke(mob) > 0, mob + " has no variant");
            }
        } finally {
            MoCSpawnConfig.INITIAL_CHANCE.set(chance);
            MoCSpawnConfig.ENABLED.set(false);
            // What spawned here would roam into the other tests, hostile ones after the player.
            List<Entity> spawned = new ArrayList<>();
            level.m_8583_().forEach(entity -> { if (entity instanceof Mob && !before.contains(entity)) spawned.add(entity); });
            spawned.forEach(Entity::m_146870_);
        }
    }

    /** getRawBunnyType / getBunnyType for MoCEntityBunny, else getTypeMoC; null if the class has none. */
    private static Method variantGetter(Class<?> cls) {
        // Strips the prefix from the simple name, so a class MoCEntityFox would be tried as
        // getRawFoxType, then getFoxType, then getTypeMoC.
        String name = cls.getSimpleName().replace("MoCEntity", "");
        for (String method : new String[] {"getRaw" + name + "Type", "get" + name + "Type", "getTypeMoC"}) {
            try {
                // getMethod finds only public methods, inherited ones included; the first name
                // that resolves wins.
                return cls.getMethod(method);
            } catch (NoSuchMethodException e) {
                // next name
            }
        }
        return null;
    }
}
