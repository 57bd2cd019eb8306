// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class DefaultAttributes {
    /** Filled by the host from Forge's EntityAttributeCreationEvent (pass this map to the event). */
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> FORGE_SUPPLIERS = new HashMap<>();

    @Nullable public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) { return FORGE_SUPPLIERS.get(type); }
    public static boolean m_22301_(EntityType<?> type) { return FORGE_SUPPLIERS.containsKey(type); }
}
