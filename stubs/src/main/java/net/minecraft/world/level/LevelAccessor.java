// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor extends LevelReader {
    boolean m_7731_(BlockPos pos, BlockState state, int flags);
    default boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
    boolean m_7471_(BlockPos pos, boolean moving);
    default boolean m_46961_(BlockPos pos, boolean drop) { return m_7740_(pos, drop, null, 512); }
    boolean m_7740_(BlockPos pos, boolean drop, Entity by, int limit);
    long m_8044_();
    long m_46467_();
    RandomSource m_213780_();
    Difficulty m_46791_();
    DifficultyInstance m_6436_(BlockPos pos);
    MinecraftServer m_7654_();
    boolean m_7967_(Entity e);
    <T extends Entity> List<T> m_6443_(Class<T> cls, AABB box, Predicate<? super T> filter);
    default <T extends Entity> List<T> m_45976_(Class<T> cls, AABB box) { return m_6443_(cls, box, e -> true); }
    List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter);
    default List<Entity> m_45933_(Entity except, AABB box) { return m_6249_(except, box, e -> true); }
    List<? extends Player> m_6907_();
    Player m_46003_(UUID id);
    Player m_45924_(double x, double y, double z, double dist, boolean creativeToo);
    default Player m_45930_(Entity e, double dist) { return m_45924_(e.m_20185_(), e.m_20186_(), e.m_20189_(), dist, false); }
    default void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    default void m_7106_(net.minecraft.core.particles.ParticleOptions p, double x, double y, double z, double dx, double dy, double dz) {}
    default void m_46796_(int type, BlockPos pos, int data) {}
    default void m_5898_(Player except, int type, BlockPos pos, int data) {}
    default void m_220407_(net.minecraft.world.level.gameevent.GameEvent e, BlockPos pos, net.minecraft.world.level.gameevent.GameEvent.Context ctx) {}
    default void m_142346_(Entity e, net.minecraft.world.level.gameevent.GameEvent ev, BlockPos pos) {}
}
