// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.item;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class SpawnEggItem extends Item {
    private static final Map<EntityType<?>, SpawnEggItem> BY_ID = new IdentityHashMap<>();
    private final int backgroundColor;
    private final int highlightColor;
    private final EntityType<?> defaultType;

    public SpawnEggItem(EntityType<? extends Mob> type, int backgroundColor, int highlightColor, Item.Properties properties) {
        super(properties);
        this.defaultType = type;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
        if (type != null) BY_ID.put(type, this);
    }

    public static SpawnEggItem m_43213_(EntityType<?> type) { return BY_ID.get(type); }
    public int m_43211_(int layer) { return layer == 0 ? backgroundColor : highlightColor; }

    public EntityType<?> m_43228_(CompoundTag tag) {
        if (tag != null && tag.m_128425_("EntityTag", 10)) {
            CompoundTag entityTag = tag.m_128469_("EntityTag");
            if (entityTag.m_128425_("id", 8)) {
                EntityType<?> type = net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getValue(
                        new net.minecraft.resources.ResourceLocation(entityTag.m_128461_("id")));
                if (type != null) return type;
            }
        }
        return defaultType;
    }

    public boolean m_43230_(CompoundTag tag, EntityType<?> type) { return m_43228_(tag) == type; }

    /**
     * Unlike Minecraft, this stub does not set a clicked spawner to the egg's mob type and sends
     * no entity-place game event after a spawn. It also has no override for using the egg in the
     * air, which Minecraft uses to place mobs on water.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (!(level instanceof ServerLevel serverLevel)) return InteractionResult.SUCCESS;
        ItemStack stack = context.m_43722_();
        BlockPos clicked = context.m_8083_();
        BlockPos pos = level.m_8055_(clicked).m_60808_(level, clicked).m_83281_() ? clicked : clicked.m_121945_(context.m_43719_());
        // The type's spawn finalizes the mob as spawned from an egg.
        Entity entity = m_43228_(stack.m_41783_()).m_20592_(serverLevel, stack, context.m_43723_(), pos, MobSpawnType.SPAWN_EGG, true,
                !clicked.equals(pos) && context.m_43719_() == Direction.UP);
        if (entity != null && (context.m_43723_() == null || !context.m_43723_().m_150110_().f_35937_)) stack.m_41774_(1);
        return InteractionResult.CONSUME;
    }
}
