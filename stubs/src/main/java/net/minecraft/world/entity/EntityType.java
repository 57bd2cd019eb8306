// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity;

import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Builder makes each type, and the vanilla types listed here are registered in
 * ForgeRegistries.ENTITY_TYPES when the class loads. Unlike the host,
 * setShouldReceiveVelocityUpdates ignores its value. The spawn method picks the height only from
 * whether the block at pos, or the one below, has a non-empty collision shape, where the host
 * sweeps the entity's box through the collision shapes. It also applies no entity tag from the
 * item and adds the entity without its passengers, where the host adds them too. toString gives
 * the builder's name, where the host gives the description id.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Zombie> f_20501_ = vanilla("zombie", Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<Skeleton> f_20524_ = vanilla("skeleton", Builder.<Skeleton>m_20704_(Skeleton::new, MobCategory.MONSTER).m_20699_(0.6F, 1.99F));
    public static final EntityType<Slime> f_20526_ = vanilla("slime", Builder.<Slime>m_20704_(Slime::new, MobCategory.MONSTER).m_20699_(2.04F, 2.04F));
    public static final EntityType<Skeleton> f_20531_ = vanilla("wither_skeleton", Builder.<Skeleton>m_20704_(Skeleton::new, MobCategory.MONSTER).m_20719_().m_20699_(0.7F, 2.4F));
    public static final EntityType<Bee> f_20550_ = vanilla("bee", Builder.<Bee>m_20704_(Bee::new, MobCategory.CREATURE).m_20699_(0.7F, 0.6F));
    public static final EntityType<Drowned> f_20562_ = vanilla("drowned", Builder.<Drowned>m_20704_(Drowned::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> f_20461_ = vanilla("item", Builder.<net.minecraft.world.entity.item.ItemEntity>m_20704_(net.minecraft.world.entity.item.ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final EntityType<net.minecraft.world.entity.item.FallingBlockEntity> f_20450_ = vanilla("falling_block", Builder.<net.minecraft.world.entity.item.FallingBlockEntity>m_20704_(net.minecraft.world.entity.item.FallingBlockEntity::new, MobCategory.MISC).m_20699_(0.98F, 0.98F));

    public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ = vanilla("player", Builder.<net.minecraft.world.entity.player.Player>m_20710_(MobCategory.MISC).m_20699_(0.6F, 1.8F));

    private static <T extends Entity> EntityType<T> vanilla(String name, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(name);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", name), type);
        return type;
    }

    public interface EntityFactory<T extends Entity> { T m_20721_(EntityType<T> type, Level level); }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;
    private final boolean canSpawnFarFromPlayer;
    private final int clientTrackingRange;
    private final int updateInterval;
    private final String name;

    public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, boolean fireImmune,
                      boolean canSpawnFarFromPlayer, int clientTrackingRange, int updateInterval, String name) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
        this.canSpawnFarFromPlayer = canSpawnFarFromPlayer;
        this.clientTrackingRange = clientTrackingRange;
        this.updateInterval = updateInterval;
        this.name = name;
    }

    @Nullable public static ResourceLocation m_20613_(EntityType<?> type) { return ForgeRegistries.ENTITY_TYPES.getKey(type); }
    public static Optional<EntityType<?>> m_20632_(String id) {
        ResourceLocation key = ResourceLocation.tryParse(id);
        return key == null || !ForgeRegistries.ENTITY_TYPES.containsKey(key) ? Optional.empty() : Optional.ofNullable(ForgeRegistries.ENTITY_TYPES.getValue(key));
    }

    @Nullable public T m_20615_(Level level) { return factory.m_20721_(this, level); }

    @Nullable
    public T m_20592_(ServerLevel level, @Nullable ItemStack stack, @Nullable Player player, BlockPos pos, MobSpawnType reason, boolean alignToBottom, boolean offsetY) {
        T entity = m_20615_(level);
        if (entity == null) return null;
        // Set on the ground: on top of a solid block at pos, else one lower, or with offsetY up to two lower.
        double y = pos.m_123342_() + (!alignToBottom ? 0.0D : solid(level, pos) ? 1.0D : !offsetY || solid(level, pos.m_7495_()) ? 0.0D : -1.0D);
        entity.m_7678_(pos.m_123341_() + 0.5D, y, pos.m_123343_() + 0.5D, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        if (entity instanceof Mob mob) {
            mob.f_20885_ = mob.m_146908_();
            mob.f_20883_ = mob.m_146908_();
            mob.m_6518_(level, level.m_6436_(mob.m_20183_()), reason, null, null);
        }
        if (stack != null && stack.m_41788_()) entity.m_6593_(stack.m_41786_());
        level.m_7967_(entity);
        return entity;
    }

    public MobCategory m_20674_() { return category; }
    public boolean m_20654_() { return canSpawnFarFromPlayer; }
    public boolean m_20672_() { return fireImmune; }
    public int m_20681_() { return clientTrackingRange; }
    public int m_20682_() { return updateInterval; }
    public EntityDimensions m_20680_() { return dimensions; }
    public float m_20678_() { return dimensions.f_20377_; }
    public float m_20679_() { return dimensions.f_20378_; }
    public String m_20675_() {
        ResourceLocation key = m_20613_(this);
        return key != null ? "entity." + key.m_135827_() + "." + key.m_135815_().replace('/', '.') : "entity." + name.replace(':', '.');
    }
    public Component m_20676_() { return Component.m_237115_(m_20675_()); }
    public AABB m_20585_(double x, double y, double z) {
        float w = dimensions.f_20377_ / 2.0F;
        return new AABB(x - w, y, z - w, x + w, y + dimensions.f_20378_, z + w);
    }
    private static boolean solid(ServerLevel level, BlockPos pos) { return !level.m_8055_(pos).m_60808_(level, pos).m_83281_(); }
    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        ResourceLocation key = m_20613_(this);
        return TagKey.m_contains(tag, this) || key != null && TagKey.m_contains(tag, net.minecraft.resources.ResourceKey.m_135785_(ForgeRegistries.Keys.ENTITY_TYPES, key));
    }

    @Override public String toString() { return name; }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
        private boolean fireImmune;
        private boolean canSpawnFarFromPlayer;
        private int clientTrackingRange = 5;
        private int updateInterval = 3;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
            this.canSpawnFarFromPlayer = category == MobCategory.CREATURE || category == MobCategory.MISC;
        }
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) { return new Builder<>((t, l) -> null, category); }
        public Builder<T> m_20699_(float width, float height) { this.dimensions = EntityDimensions.m_20395_(width, height); return this; }
        public Builder<T> m_20719_() { this.fireImmune = true; return this; }
        public Builder<T> m_20720_() { this.canSpawnFarFromPlayer = true; return this; }
        public Builder<T> m_20702_(int range) { this.clientTrackingRange = range; return this; }
        public Builder<T> m_20717_(int interval) { this.updateInterval = interval; return this; }
        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) { return this; }
        public Builder<T> setTrackingRange(int range) { return m_20702_(range); }
        public Builder<T> setUpdateInterval(int interval) { return m_20717_(interval); }
        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(factory, category, dimensions, fireImmune, canSpawnFarFromPlayer, clientTrackingRange, updateInterval, name);
        }
    }
}
