/*
 * Starts the shared single-player host and creates one instance of each entity type registered
 * under the mod's id in the overworld. Every failure goes into one list, so a single run reports
 * all broken types. Living entities must also have default attributes and positive health, and
 * types from other namespaces are skipped.
 */
package com.belrador.mocreatures_revival;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ModStartTest {
    @Test
    void modLoadsAndEveryEntityTypeLivesWithItsAttributes() {
        ServerLevel level = ModTestHost.server().m_129783_();
        assertNotNull(ModTestHost.player());
        // The ogre_lair key, built in the mod's namespace, must resolve on the server to a
        // non-null value.
        assertNotNull(ModTestHost.server().m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(MoCreaturesRevival.MODID, "ogre_lair"))));
        assertTrue(ForgeRegistries.ITEMS.getKeys().size() > 0);
        List<String> failures = new ArrayList<>();
        int types = 0;
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
            if (!id.m_135827_().equals(MoCreaturesRevival.MODID)) continue;
            types++;
            try {
                // Creating an entity may throw, and catching Throwable lets the loop go on to
                // check the remaining types.
                Entity entity = type.m_20615_(level);
                // The branches are exclusive, so each type records at most one failure.
                if (entity == null) failures.add(id + ": no entity");
                else if (entity instanceof LivingEntity living && !DefaultAttributes.m_22301_(type)) failures.add(id + ": no attributes");
                else if (entity instanceof LivingEntity living && living.m_21223_() <= 0) failures.add(id + ": no health");
            } catch (Throwable t) {
                failures.add(id + ": " + t);
            }
        }
        // Guards against passing with zero types, which happens if the namespace check never
        // matches.
        assertTrue(types > 0);
        assertEquals(List.of(), failures);
    }
}
