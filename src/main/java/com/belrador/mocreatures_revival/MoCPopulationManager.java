/*
 * Seeds newly generated chunks with a one-time batch of fauna and runs periodic natural spawning
 * of MoC populations around live players. It also keeps a per-player "vacancy" that places a
 * friendly animal near a player whose biome patch has had no natural arrival. A per-chunk initial
 * state (0 unset, 1 queued, 2 populated) lives in a weak map that is filled from chunk data on
 * load and written back on save. Chunk load events queue chunks into PENDING. Each server level
 * tick end first drains PENDING, then spawns against per-category Budgets and a shared
 * PotentialCalculator.
 */
package com.belrador.mocreatures_revival;

import com.belrador.mocreatures_revival.entity.MoCTameablePet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.PotentialCalculator;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ImposterProtoChunk;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.ChunkDataEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles the initial fauna of new chunks and the regular natural spawning of MoC populations.
 */
@Mod.EventBusSubscriber(modid = "mo_creatures_revival")
public final class MoCPopulationManager {
    /**
     * Vacancy bookkeeping runs only on ticks where the level time is a multiple of this value.
     */
    private static final int VACANCY_CHECK_INTERVAL = 20;
    /**
     * Delay in ticks before a fill attempt when no wildlife was nearby at first, and again after
     * every attempt, since tryFillNearbyVacancy resets nextAttempt to this.
     */
    private static final int VACANCY_FIRST_DELAY = 100;
    /**
     * Delay after a successful fill, and the first delay when some wildlife was already nearby.
     */
    private static final int VACANCY_NEXT_DELAY = 400;
    /**
     * A vacancy created with one known animal may fill 5 - 1 = 4 more before it closes.
     */
    private static final int VACANCY_LIMIT = 5;
    /**
     * Search radius in blocks; distances are compared squared against 56 * 56 = 3136.
     */
    private static final int VACANCY_RADIUS = 56;
    /**
     * Random positions sampled per fill attempt before giving up until the next one.
     */
    private static final int VACANCY_ATTEMPTS = 48;

    public static final String INITIAL_STATE = "mo_creatures_revival_initial_fauna_v1";

    /**
     * Weak keys let an unloaded level be collected, and onLevelUnload also removes it explicitly.
     */
    private static final Map<ServerLevel, Map<UUID, Vacancy>> VACANCIES = new WeakHashMap<>();
    /**
     * Insertion order makes populateNewChunks take the oldest queued chunk first, and the set
     * ignores a chunk queued twice.
     */
    private static final Map<ServerLevel, LinkedHashSet<Long>> PENDING = new WeakHashMap<>();
    /**
     * Access is synchronized, and weak keys drop an entry once nothing else holds the chunk
     * object.
     */
    private static final Map<ChunkAccess, Integer> INITIAL = Collections.synchronizedMap(new WeakHashMap<>());

    @SubscribeEvent
    public static void onChunkDataLoad(ChunkDataEvent.Load event) {
        // Mirrors the persisted state into INITIAL so that the later ChunkEvent.Load for the same
        // chunk sees it.
        INITIAL.put(unwrap(event.getChunk()), event.getData().m_128451_(INITIAL_STATE));
    }

    @SubscribeEvent
    public static void onChunkDataSave(ChunkDataEvent.Save event) {
        Integer state = INITIAL.get(unwrap(event.getChunk()));
        // Only states 1 and 2 are written, so chunks that were never queued carry no extra key in
        // their data.
        if (state != null && state != 0) event.getData().m_128405_(INITIAL_STATE, state);
    }

    private static ChunkAccess unwrap(ChunkAccess chunk) {
        // Keys everything by the chunk behind an ImposterProtoChunk, so data events and load
        // events reach the same map entry.
        return chunk instanceof ImposterProtoChunk proxy ? proxy.m_62768_() : chunk;
    }

    public static int initialState(ChunkAccess chunk) {
        // Chunks with no entry read as 0.
        return INITIAL.getOrDefault(unwrap(chunk), 0);
    }

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        if (!(event.getLevel() instanceof ServerLevel level) || !(event.getChunk() instanceof LevelChunk chunk)) return;
        int state = initialState(chunk);
        // A populated chunk (2) is skipped. An older chunk with state 0 is skipped, so existing
        // terrain is never seeded. A new chunk, or any chunk saved while still queued (1), is
        // queued again.
        if (state == 2 || (!event.isNewChunk() && state != 1)) return;
        INITIAL.put(chunk, 1);
        chunk.m_8092_(true);
        PENDING.computeIfAbsent(level, key -> new LinkedHashSet<>()).add(chunk.m_7697_().m_45588_());
    }

    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        // Queued chunks are dropped here, but a chunk saved with state 1 is queued again by
        // onChunkLoad when it next loads.
        PENDING.remove(level);
        VACANCIES.remove(level);
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Acts only at the END phase, on server levels, with the config enabled and the checked
        // game rule on.
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)
                || !MoCSpawnConfig.ENABLED.get() || !level.m_46469_().m_46207_(GameRules.f_46134_)) return;
        // Initial population runs before regular spawning, so freshly seeded mobs count against
        // this tick's budgets.
        populateNewChunks(level);
        spawnRegularly(level);
    }

    private static boolean allowed(ServerLevel level, MobCategory category) {
        return category.m_21609_() ? level.m_7654_().m_6998_() : level.m_7654_().m_7004_();
    }

    private static void populateNewChunks(ServerLevel level) {
        if (!allowed(level, MoCSpawnCategories.FAUNA)) return;
        LinkedHashSet<Long> pending = PENDING.get(level);
        if (pending == null || pending.isEmpty()) return;

        // Bounds work per tick: with 10 pending and a configured limit of 3, three chunks are
        // taken; any that are requeued move to the back.
        int attempts = Math.min(pending.size(), MoCSpawnConfig.INITIAL_CHUNKS_PER_TICK.get());
        for (int i = 0; i < attempts; i++) {
            // Removing and re-adding a key moves it to the end of the LinkedHashSet, so a chunk
            // that is not ready does not block the ones behind it.
            long key = pending.iterator().next();
            pending.remove(key);

            ChunkPos pos = new ChunkPos(key);
            LevelChunk chunk = level.m_7726_().m_7131_(pos.f_45578_, pos.f_45579_);
            // An unloaded chunk just leaves the queue, and its state stays 1 in INITIAL.
            if (chunk == null) continue;

            // Requeue the chunk until the area one block around it is loaded too.
            boolean keepsOnePlainChunkMargin = level.m_46832_(new BlockPos(pos.m_45604_() - 1, 0, pos.m_45605_() - 1),
                    new BlockPos(pos.m_45608_() + 1, 0, pos.m_45609_() + 1));
            if (!keepsOnePlainChunkMargin) {
                pending.add(key);
                continue;
            }

            // populateInitialFauna rechecks the state, so a chunk already handled elsewhere is not
            // seeded twice.
            populateInitialFauna(level, chunk, MoCSpawnConfig.INITIAL_CHANCE.get());
        }
    }

    /**
     * Applies vanilla chunk-generation placement rules to MoC's category-scoped tables.
     */
    public static int populateInitialFauna(ServerLevel level, LevelChunk chunk, double chance) {
        // Marks the chunk populated before any chance or cap check, so each chunk gets at most one
        // attempt, even when nothing spawns.
        if (initialState(chunk) != 1) return 0;
        INITIAL.put(chunk, 2);
        chunk.m_8092_(true);
        // A zero chance or a zero cap on the first configured population turns seeding off
        // entirely.
        if (chance <= 0.0D || MoCSpawnConfig.POPULATIONS.get(0).cap().get() == 0) return 0;

        ChunkPos pos = chunk.m_7697_();
        // The seed mixes a level value, the packed chunk key and a constant, so the rolls do not
        // depend on when the chunk is processed.
        RandomSource random = RandomSource.m_216335_(level.m_7328_() ^ pos.m_45588_() * 341873128712L ^ 0x4D6F43535041574EL);
        int total = 0;
        // Up to 4 clusters and 16 mobs. Each cluster needs a fresh roll under chance, so with
        // chance 0.5 a second cluster happens with probability 0.25.
        for (int clusters = 0; clusters < 4 && total < 16 && random.m_188500_() < chance; ++clusters) {
            int originX = pos.m_45604_() + random.m_188503_(16);
            int originZ = pos.m_45605_() + random.m_188503_(16);
            // The cluster origin is a random column in the chunk, lifted to the
            // MOTION_BLOCKING_NO_LEAVES height.
            BlockPos origin = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    new BlockPos(originX, 0, originZ));
            // The Forge event can alter the biome's FAUNA list before one entry is drawn by
            // weight.
            WeightedRandomList<MobSpawnSettings.SpawnerData> spawns = ForgeEventFactory.getPotentialSpawns(
                    level, MoCSpawnCategories.FAUNA, origin, level.m_7726_().m_8481_().m_223133_(
                            level.m_204166_(origin), level.m_215010_(), MoCSpawnCategories.FAUNA, origin));
            Optional<MobSpawnSettings.SpawnerData> selected = spawns.m_216829_(random);
            if (selected.isEmpty()) continue;

            MobSpawnSettings.SpawnerData data = selected.get();
            // Drops entries whose type is outside FAUNA, which the event could have added, and
            // types failing m_20654_.
            if (data.f_48404_.m_20674_() != MoCSpawnCategories.FAUNA || !data.f_48404_.m_20654_()) continue;

            int remaining = 16 - total;
            // Pack size is uniform in [min, max] and capped by what is left: with min 2, max 4 and
            // total 14, any roll becomes 2.
            int packSize = Math.min(remaining, data.f_48405_ + random.m_188503_(1 + data.f_48406_ - data.f_48405_));
            SpawnGroupData groupData = null;
            int spawnedInCluster = 0;
            // Unlimited until the first mob is added, then replaced by Forge's max pack size for
            // that mob.
            int maxPackSize = Integer.MAX_VALUE;
            for (int i = 0; i < packSize; ++i) {
                boolean placed = false;
                for (int attempt = 0; attempt < 4 && !placed; ++attempt) {
                    // Jitters ±4 blocks around the origin and clamps to 2 blocks inside the chunk
                    // edges: with a chunk starting at x 0, origin 15 plus 4 gives 19, clamped to
                    // 13.
                    int x = Mth.m_14045_(originX + random.m_188503_(9) - 4, pos.m_45604_() + 2, pos.m_45608_() - 2);
                    int z = Mth.m_14045_(originZ + random.m_188503_(9) - 4, pos.m_45605_() + 2, pos.m_45609_() - 2);
                    BlockPos placement = level.m_5452_(
                            SpawnPlacements.m_21765_(data.f_48404_), new BlockPos(x, 0, z));
                    // Both the placement-type check and the type's spawn rules must pass for
                    // CHUNK_GENERATION; failures use up one of the 4 attempts.
                    if (!NaturalSpawner.m_47051_(
                            SpawnPlacements.m_21752_(data.f_48404_), level, placement, data.f_48404_)
                            || !SpawnPlacements.m_217074_(
                            data.f_48404_, level, MobSpawnType.CHUNK_GENERATION, placement, random)) continue;

                    Entity entity = data.f_48404_.m_20615_(level);
                    // Non-Mob entities are discarded without being added to the level.
                    if (!(entity instanceof Mob mob)) continue;
                    mob.m_7678_(x + 0.5D, placement.m_123342_(), z + 0.5D, random.m_188501_() * 360.0F, 0.0F);
                    if (!level.m_45786_(mob) || !ForgeEventFactory.checkSpawnPosition(
                            mob, level, MobSpawnType.CHUNK_GENERATION)) continue;

                    // groupData is passed from one pack member to the next, so members share the
                    // group data returned by the first.
                    groupData = ForgeEventFactory.onFinalizeSpawn(
                            mob, level, level.m_6436_(placement),
                            MobSpawnType.CHUNK_GENERATION, groupData, null);
                    level.m_47205_(mob);
                    // Counts only mobs that actually entered the world, since adding can be
                    // refused.
                    if (mob.isAddedToWorld()) {
                        ++total;
                        ++spawnedInCluster;
                        placed = true;
                        maxPackSize = ForgeEventFactory.getMaxSpawnPackSize(mob);
                    }
                    // Leaves the attempt loop once the pack limit is hit; the check below then
                    // ends the pack loop as well.
                    if (spawnedInCluster >= maxPackSize) break;
                }
                if (placed && spawnedInCluster >= maxPackSize) break;
            }
        }
        return total;
    }

    private static void spawnRegularly(ServerLevel level) {
        long time = level.m_46467_();
        // Only players passing both filters anchor spawning and vacancies.
        List<ServerPlayer> live = level.m_6907_().stream()
                .filter(player -> !player.m_5833_() && player.m_6084_())
                .toList();
        // On the other ticks the map is empty, so friendly populations join off-schedule only on
        // check ticks.
        Map<ServerPlayer, Vacancy> vacancies = time % VACANCY_CHECK_INTERVAL == 0L
                ? dueVacancies(level, live, time) : Map.of();
        // Runs after dueVacancies so that an empty player list still clears the level's vacancies.
        if (live.isEmpty()) return;

        // Populations due this tick, plus friendly ones while a vacancy is waiting to be filled.
        List<MoCSpawnConfig.Population> due = MoCSpawnConfig.POPULATIONS.stream()
                .filter(population -> allowed(level, population.category())
                        && (population.due(time) || !vacancies.isEmpty()
                        && population.category().m_21609_() && population.cap().get() > 0))
                .toList();
        // No due population means no regular spawning and no vacancy fill this tick.
        if (due.isEmpty()) return;

        Map<Long, List<UUID>> candidates = new HashMap<>();
        // Radius in chunks, capped by a server value. Radius 8 gives each player 17 × 17 = 289
        // candidate chunks.
        int radius = Math.min(MoCSpawnConfig.RADIUS.get(), level.m_7654_().m_6846_().m_11312_());
        for (ServerPlayer player : live) {
            ChunkPos center = player.m_146902_();
            for (int dx = -radius; dx <= radius; ++dx) {
                for (int dz = -radius; dz <= radius; ++dz) {
                    ChunkPos candidate = new ChunkPos(center.f_45578_ + dx, center.f_45579_ + dz);
                    if (level.m_201916_(candidate)
                            && level.m_7726_().m_7131_(candidate.f_45578_, candidate.f_45579_) != null)
                        candidates.computeIfAbsent(candidate.m_45588_(), ignored -> new ArrayList<>()).add(player.m_20148_());
                }
            }
        }
        if (candidates.isEmpty()) return;

        IdentityHashMap<MobCategory, Budget> budgets = new IdentityHashMap<>();
        // One budget per category; if two due populations share a category, the later one replaces
        // the earlier budget.
        for (MoCSpawnConfig.Population population : due) budgets.put(population.category(),
                new Budget(population.cap().get(), candidates));

        // Count existing mobs against the budgets and charge the potential field
        // for those standing in chunks near players.
        PotentialCalculator potential = new PotentialCalculator();
        for (Entity entity : level.m_8583_()) {
            // Mobs that do not count, such as tamed MoC pets, neither use budget nor add to the
            // potential field.
            if (!(entity instanceof Mob mob) || !countsTowardsPopulation(mob)) continue;
            Budget budget = budgets.get(entity.m_6095_().m_20674_());
            if (budget != null) budget.add(entity.m_146902_().m_45588_());
            if (!candidates.containsKey(entity.m_146902_().m_45588_())) continue;
            // The mob's biome cost for its type, if any, adds charge at its position;
            // canSpawnWithinBudget measures new spawns against this field.
            MobSpawnSettings.MobSpawnCost cost = level.m_204166_(entity.m_20183_()).m_203334_()
                    .m_47518_().m_48345_(entity.m_6095_());
            if (cost != null) potential.m_47192_(entity.m_20183_(), cost.f_48386_());
        }

        List<MoCSpawnConfig.Population> regular = due.stream()
                .filter(population -> population.due(time)).toList();
        // Only populations due on schedule spawn regularly; off-schedule friendly ones exist here
        // only to provide budgets for vacancy fills.
        ArrayList<Long> shuffled = regular.isEmpty() ? new ArrayList<>() : new ArrayList<>(candidates.keySet());
        // In-place Fisher–Yates shuffle with the level's random, so no chunk is always served
        // first while budgets run out.
        for (int i = shuffled.size() - 1; i > 0; --i) Collections.swap(shuffled, i, level.f_46441_.m_188503_(i + 1));

        for (long packed : shuffled) {
            ChunkPos pos = new ChunkPos(packed);
            LevelChunk chunk = level.m_7726_().m_7131_(pos.f_45578_, pos.f_45579_);
            if (chunk == null) continue;

            for (MoCSpawnConfig.Population population : regular) {
                Budget budget = budgets.get(population.category());
                // Cheap pre-check; canSpawnWithinBudget repeats it for every position because each
                // spawn updates the budget.
                if (!budget.canSpawn(packed)) continue;
                // The first callback filters each candidate spawn; the second charges the budget
                // and potential for each mob that gets added.
                NaturalSpawner.m_47045_(population.category(), level, chunk,
                        (type, pos2, entityChunk) -> canSpawnWithinBudget(level, population.category(), budget, potential, type, pos2),
                        (mob, entityChunk) -> accountSpawn(level, budget, potential, mob));
            }
        }

        // Try to fill the vacancies of players whose biome patch has seen no natural arrival.
        for (Map.Entry<ServerPlayer, Vacancy> entry : vacancies.entrySet()) {
            ServerPlayer player = entry.getKey();
            Vacancy vacancy = entry.getValue();
            // Rechecks before filling, because regular spawning earlier in this tick may already
            // have brought a new animal, which closes the vacancy.
            if (vacancy.seesNaturalArrival(nearbyWildlife(level, player, vacancy.biome))) continue;
            tryFillNearbyVacancy(level, player, vacancy, budgets, potential);
        }
    }

    /**
     * Updates each player's vacancy and returns those that are open and due for a fill attempt.
     */
    private static Map<ServerPlayer, Vacancy> dueVacancies(ServerLevel level,
            List<ServerPlayer> live, long time) {
        if (live.isEmpty()) {
            // With nobody live, all of the level's vacancy state is discarded.
            VACANCIES.remove(level);
            return Map.of();
        }

        Map<UUID, Vacancy> vacancies = VACANCIES.computeIfAbsent(level, ignored -> new HashMap<>());
        HashSet<UUID> online = new HashSet<>();
        // Keeps the players in iteration order.
        LinkedHashMap<ServerPlayer, Vacancy> due = new LinkedHashMap<>();

        for (ServerPlayer player : live) {
            UUID id = player.m_20148_();
            online.add(id);
            Holder<Biome> biome = level.m_204166_(player.m_20183_());
            Vacancy vacancy = vacancies.get(id);
            // A fresh vacancy starts when the player is first seen or changes biome, with the
            // animals already nearby as a snapshot.
            if (vacancy == null || !vacancy.biome.equals(biome)) {
                List<Mob> existing = nearbyWildlife(level, player, biome);
                vacancy = new Vacancy(biome, existing, time);
                vacancies.put(id, vacancy);
            }
            if (vacancy.closed) continue;
            List<Mob> nearby = nearbyWildlife(level, player, biome);
            // Not due if an unknown animal has arrived, which closes it, or if nextAttempt has not
            // been reached.
            if (vacancy.seesNaturalArrival(nearby) || time < vacancy.nextAttempt) continue;
            due.put(player, vacancy);
        }

        // Forgets players who are no longer live in this level.
        vacancies.keySet().retainAll(online);
        return due;
    }

    private static List<Mob> nearbyWildlife(ServerLevel level, ServerPlayer player, Holder<Biome> biome) {
        // The box query is widened by 56 blocks, then trimmed to a true 56-block sphere and the
        // same biome.
        return level.m_6443_(Mob.class, player.m_20191_().m_82400_(VACANCY_RADIUS),
                mob -> isFriendlyMoC(mob.m_6095_().m_20674_()) && countsTowardsPopulation(mob)
                        && mob.m_20280_(player) <= VACANCY_RADIUS * VACANCY_RADIUS
                        && level.m_204166_(mob.m_20183_()).equals(biome));
    }

    private static boolean isFriendlyMoC(MobCategory category) {
        // Exactly these three categories count as friendly wildlife for vacancies.
        return category == MoCSpawnCategories.FAUNA || category == MoCSpawnCategories.INSECTS
                || category == MoCSpawnCategories.AQUATIC;
    }

    /** Known nearby wildlife and fill state for a player's current biome. */
    private static final class Vacancy {
        private final Holder<Biome> biome;
        private final Set<UUID> known = new HashSet<>();
        private int remaining;
        private long nextAttempt;
        private boolean closed;

        private Vacancy(Holder<Biome> biome, List<Mob> initial, long time) {
            this.biome = biome;
            // More than one animal nearby already counts as enough wildlife.
            closed = initial.size() > 1;
            // Can go below zero with many initial mobs, but such a vacancy is already closed.
            remaining = VACANCY_LIMIT - initial.size();
            // At time 1000, no nearby animals gives a first attempt at 1100; one animal gives
            // 1400.
            nextAttempt = time + (initial.isEmpty() ? VACANCY_FIRST_DELAY : VACANCY_NEXT_DELAY);
            // Known UUIDs are recorded only for an open vacancy; a closed one never checks them.
            if (!closed) initial.forEach(mob -> known.add(mob.m_20148_()));
        }

        private boolean seesNaturalArrival(List<Mob> nearby) {
            // Closing is permanent: once any unknown animal is seen, the vacancy stays closed
            // until the player changes biome.
            closed |= nearby.stream().anyMatch(mob -> !known.contains(mob.m_20148_()));
            return closed;
        }

        private void spawned(Mob mob, long time) {
            known.add(mob.m_20148_());
            nextAttempt = time + VACANCY_NEXT_DELAY;
            // Starting from 5 known-free slots, the fifth successful fill closes the vacancy.
            if (--remaining == 0) closed = true;
        }
    }

    /** Tries to repair the queued player's current biome without weakening caps. */
    private static void tryFillNearbyVacancy(
            ServerLevel level, ServerPlayer player, Vacancy vacancy, Map<MobCategory, Budget> budgets,
            PotentialCalculator potential) {
        Holder<Biome> biome = vacancy.biome;
        // Set before sampling, so a failed attempt retries after 100 ticks; a success overrides
        // this with 400 via spawned.
        vacancy.nextAttempt = level.m_46467_() + VACANCY_FIRST_DELAY;

        // Keeps friendly categories that have a budget this tick and pass the biome's spawn-list
        // check for that category.
        List<MobCategory> allowed = budgets.keySet().stream()
                .filter(MobCategory::m_21609_)
                .filter(category -> !biome.m_203334_().m_47518_().m_151798_(category).m_146337_())
                .toList();
        if (allowed.isEmpty()) return;

        double maxDistanceSq = VACANCY_RADIUS * VACANCY_RADIUS;
        BlockPos playerPos = player.m_20183_();
        // Held in an array so the spawn callbacks can set it.
        boolean[] spawned = {false};

        for (int sample = 0; sample < VACANCY_ATTEMPTS && !spawned[0]; ++sample) {
            // dx and dz are uniform in [-56, 56]; only a ring is accepted. For example, 30 and 20
            // give 1300, which is above 576 and within 3136, so it is kept, while 10 and 20 give
            // 500 and are rejected.
            int dx = level.f_46441_.m_188503_(VACANCY_RADIUS * 2 + 1) - VACANCY_RADIUS;
            int dz = level.f_46441_.m_188503_(VACANCY_RADIUS * 2 + 1) - VACANCY_RADIUS;
            int distanceSq = dx * dx + dz * dz;
            if (distanceSq <= 24 * 24
                    || distanceSq > maxDistanceSq) continue;

            int x = playerPos.m_123341_() + dx;
            int z = playerPos.m_123343_() + dz;
            // An arithmetic shift floors negative coordinates too: x -1 lies in chunk -1.
            LevelChunk chunk = level.m_7726_().m_7131_(x >> 4, z >> 4);
            if (chunk == null || !level.m_201916_(chunk.m_7697_())) continue;

            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos surface = new BlockPos(x, y, z);
            // Tests the fluid in the block under the surface; in that case the position is offset
            // by 1 to 4 blocks via m_6625_.
            boolean water = level.m_6425_(surface.m_7495_()).m_205070_(FluidTags.f_13131_);
            BlockPos pos = water
                    ? surface.m_6625_(1 + level.f_46441_.m_188503_(4)) : surface;
            // The final position must still be within range and in the vacancy's biome.
            if (player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D) > maxDistanceSq
                    || !level.m_204166_(pos).equals(biome)) continue;

            for (MobCategory category : allowed) {
                // Fluid positions are tried only for AQUATIC, and dry ones only for the other
                // categories.
                if (water != (category == MoCSpawnCategories.AQUATIC)) continue;
                Budget budget = budgets.get(category);
                if (!budget.canSpawn(chunk.m_7697_().m_45588_())) continue;

                // The predicate adds the distance, budget and biome checks to vanilla's placement checks.
                NaturalSpawner.m_47038_(category, level, chunk, pos,
                        (type, candidate, entityChunk) -> !spawned[0]
                                && player.m_20275_(candidate.m_123341_() + 0.5D,
                                candidate.m_123342_(), candidate.m_123343_() + 0.5D) <= maxDistanceSq
                                && canSpawnWithinBudget(level, category, budget, potential, type, candidate)
                                && level.m_204166_(candidate).equals(biome),
                        (mob, entityChunk) -> {
                            // Refused spawns change nothing.
                            if (!mob.isAddedToWorld()) return;
                            accountSpawn(level, budget, potential, mob);
                            vacancy.spawned(mob, level.m_46467_());
                            spawned[0] = true;
                        });
                if (spawned[0]) break;
            }
        }
    }

    private static boolean canSpawnWithinBudget(ServerLevel level, MobCategory category, Budget budget,
                                                 PotentialCalculator potential, EntityType<?> type, BlockPos pos) {
        long chunk = ChunkPos.m_151388_(pos);
        if (type.m_20674_() != category || !budget.canSpawn(chunk)
                || !level.m_201916_(new ChunkPos(chunk))) return false;
        MobSpawnSettings.MobSpawnCost cost = level.m_204166_(pos).m_203334_().m_47518_().m_48345_(type);
        // A type without a spawn cost is always allowed; otherwise the potential change at pos
        // must stay within the cost's limit.
        return cost == null || potential.m_47195_(pos, cost.f_48386_()) <= cost.f_48385_();
    }

    private static void accountSpawn(ServerLevel level, Budget budget,
                                     PotentialCalculator potential, Mob mob) {
        // Mobs that were not added are not counted.
        if (!mob.isAddedToWorld()) return;
        budget.add(mob.m_146902_().m_45588_());
        MobSpawnSettings.MobSpawnCost cost = level.m_204166_(mob.m_20183_())
                .m_203334_().m_47518_().m_48345_(mob.m_6095_());
        if (cost != null) potential.m_47192_(mob.m_20183_(), cost.f_48386_());
    }

    /** Whether a mob counts towards the population caps; tamed MoC pets do not. */
    public static boolean countsTowardsPopulation(Mob mob) {
        // A mob counts only if it passes all three flag checks and is not a tamed MoC pet.
        return mob.m_6084_() && !mob.m_21532_() && !mob.m_8023_()
                && !(mob instanceof MoCTameablePet pet && pet.isMoCTamed());
    }

    /** Per-player and global spawn limits over the chunks near players. */
    public static final class Budget {
        private final int localLimit;
        private final int globalLimit;
        /**
         * Shared with spawnRegularly: packed chunk key to the players whose radius covers that
         * chunk.
         */
        private final Map<Long, List<UUID>> owners;
        private final Map<UUID, Integer> local = new HashMap<>();
        /**
         * Mobs counted in any candidate chunk, compared against globalLimit.
         */
        private int count;

        public Budget(int cap, Map<Long, List<UUID>> owners) {
            this.localLimit = cap;
            // Scales the cap by candidate chunks over 289. With cap 10 and 578 chunks the global
            // limit is 20; with 100 chunks it is 3, because integer division rounds down.
            this.globalLimit = (int) Math.min(Integer.MAX_VALUE, (long) cap * owners.size() / 289L);
            this.owners = owners;
        }

        public void add(long chunk) {
            List<UUID> players = owners.get(chunk);
            // Chunks away from all players are ignored and use no budget.
            if (players == null) return;
            ++count;
            // A mob in an overlap zone counts against every covering player's local limit.
            for (UUID player : players) local.merge(player, 1, Integer::sum);
        }

        public boolean canSpawn(long chunk) {
            List<UUID> players = owners.get(chunk);
            // Needs global room and at least one covering player below the cap; a chunk away from
            // all players always fails.
            return count < globalLimit && players != null && players.stream()
                    .anyMatch(player -> local.getOrDefault(player, 0) < localLimit);
        }
    }

    /**
     * Only static members; no instances.
     */
    private MoCPopulationManager() {
    }
}
