package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.OpenPetNameScreenPacket;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

public class MoCEntityZebra extends Horse implements MoCTameablePet, MoCGradualGrowth {
    private static final EntityDataAccessor<Integer> MOC_AGE = SynchedEntityData.m_135353_(MoCEntityZebra.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> MOC_ADULT = SynchedEntityData.m_135353_(MoCEntityZebra.class, EntityDataSerializers.f_135035_);

    private boolean eatenPumpkin;
    private int gestationTime;

    /** Shuffle counter for the zebra-specific jukebox record. */
    public int shuffleCounter;
    /** Wing flap counter; the zebra has no wings, so it is reset every tick. */
    public int wingFlapCounter;
    /** Mouth animation counter; started when hurt or eating. */
    public int mouthCounter;
    /** Stand animation counter; counts up once started. */
    public int standCounter;
    /** Tail animation counter; randomly swishes the tail. */
    public int tailCounter;

    public MoCEntityZebra(EntityType<? extends MoCEntityZebra> type, Level level) {
        super((EntityType<? extends Horse>) type, level);
        this.m_274367_(1.0F);
    }

    /**
     * Creates the attribute defaults used by this horse-family creature type.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Horse.m_30627_();
    }

    /**
     * Decides whether the zebra can naturally spawn based on biome and animal spawn rules.
     *
     * @param type   spawning entity type
     * @param level  level where spawning occurs
     * @param reason reason the spawning code is checking validity
     * @param pos    spawn position
     * @param random random source supplied by spawning code
     * @return true when the spawn is allowed
     */
    public static boolean canSpawn(EntityType<MoCEntityZebra> type, LevelAccessor level,
                                   MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Spawn eggs skip both the biome test and the animal spawn rules.
        if (reason == MobSpawnType.SPAWN_EGG) {
            return true;
        }
        // Natural spawns need one of these three biomes and must also pass the generic animal
        // check.
        boolean savanna = level.m_204166_(pos).m_203565_(Biomes.f_48157_)
                || level.m_204166_(pos).m_203565_(Biomes.f_48158_)
                || level.m_204166_(pos).m_203565_(Biomes.f_186768_);
        return savanna && Animal.m_218104_(type, level, reason, pos, random);
    }

    /**
     * Configures the creature's AI goals, dropping the vanilla tempt and breed goals.
     */
    @Override
    protected void m_8099_() {
        super.m_8099_();
        // The tempt and breed goals are dropped, and 431/439 refuse vanilla food and mating.
        // Breeding therefore happens only through the sugar lump and tickMoCBreeding.
        this.f_21345_.m_262460_(goal -> goal instanceof TemptGoal || goal instanceof BreedGoal);
    }

    /**
     * Defines synchronized entity data used by the creature.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The defaults are applied unclamped. A zebra without saved MoC data starts as an adult
        // aged 100 until 176 or setMoCAge adjusts it.
        this.f_19804_.m_135372_(MOC_AGE, 100);
        this.f_19804_.m_135372_(MOC_ADULT, true);
    }

    /**
     * Runs vanilla natural spawn setup for this creature.
     *
     * @param level         server level accessor used by Minecraft's spawning code
     * @param difficulty    local difficulty for the spawn position
     * @param reason        reason this mob is being spawned
     * @param spawnData     existing group spawn data, when supplied by the spawner
     * @param tag           spawn data tag from command/spawner data, when present
     * @return spawn data used by Minecraft's spawning system
     */
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                  MobSpawnType reason, @Nullable SpawnGroupData spawnData,
                                  @Nullable CompoundTag tag) {
        SpawnGroupData data = super.m_6518_(level, difficulty, reason, spawnData, tag);
        return data;
    }

    /**
     * Saves zebra breeding and age state alongside vanilla horse-family NBT data.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("MoCEatenPumpkin", eatenPumpkin);
        tag.m_128405_("MoCGestationTime", gestationTime);
        tag.m_128405_("MoCAge", getMoCAge());
        tag.m_128379_("MoCAdult", isMoCAdult());
    }

    /**
     * Restores zebra breeding and age state from NBT after loading.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Missing keys read as false and 0, so older data starts with no pending breeding.
        eatenPumpkin = tag.m_128471_("MoCEatenPumpkin");
        gestationTime = tag.m_128451_("MoCGestationTime");
        // Without a MoCAge key, the age keeps its current synced value.
        if (tag.m_128441_("MoCAge")) {
            setMoCAge(tag.m_128451_("MoCAge"));
        }
        if (tag.m_128441_("MoCAdult")) {
            boolean savedAdult = tag.m_128471_("MoCAdult");
            // A saved non-adult whose saved MoCAge is 50 or more still loads as adult. Since
            // setMoCAdult(true) then raises the age to getMoCMaxAge(), such a zebra also jumps to
            // full age.
            if (!savedAdult && tag.m_128441_("MoCAge") && tag.m_128451_("MoCAge") >= 50) {
                savedAdult = true;
            }
            setMoCAdult(savedAdult);
        } else {
            // Data with no MoCAdult key counts as adult only when the age already reached
            // getMoCMaxAge().
            setMoCAdult(getMoCAge() >= getMoCMaxAge());
        }
        // The inherited m_146762_ is called directly with 0, so the override below does not remap
        // the value. The MoC age fields alone then decide growth.
        super.m_146762_(0);
    }

    /**
     * Runs breeding and growth logic on the server every tick.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        // Breeding and growth run only on the server; their synced age and adult values reach
        // clients through entity data.
        if (!m_9236_().f_46443_) {
            tickMoCBreeding();
            tickMoCGrowth(f_19796_);
        }
    }

    /**
     * Updates legacy animation counters for wings, mouth, tail, and music reactions.
     */
    @Override
    public void m_8107_() {
        super.m_8107_();
        tickMoCAnimationCounters();
        // This runs on both sides, so each side starts its own tail swish about once every 200
        // ticks.
        if (f_19796_.m_188503_(200) == 0) {
            tailCounter = 1;
        }
    }

    /**
     * Handles right-click mob interactions such as taming, food, music, and ownership.
     *
     * @param player player interacting with the mob
     * @param hand   hand used for the interaction
     * @return interaction result describing whether the click was handled
     */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_()) {
            // Untamed zebras never reach the inherited interaction; an empty hand only returns a
            // sided success.
            return m_30614_() ? super.m_6071_(player, hand) : InteractionResult.m_19078_(m_9236_().f_46443_);
        }
        // Taming runs only on the server. The client still returns the sided result, so the click
        // is consumed on both sides.
        if (!m_30614_() && isMoCTamingFood(stack)) {
            if (!m_9236_().f_46443_) {
                shrinkUnlessCreative(player, stack);
                m_30649_(m_7555_());
                m_21153_(m_21233_());
                playMoCEatingSound();
                tameMoCWithName(player);
            }
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }
        // The whole held stack is cleared, even in creative mode and for stacks above one. Exactly
        // one zebra record is dropped, with a 20-tick pickup delay.
        if (m_30614_() && stack.m_41720_() instanceof RecordItem && !isZebraRecord(stack)) {
            if (!m_9236_().f_46443_) {
                player.m_21008_(hand, ItemStack.f_41583_);
                ItemStack zebraRecord = new ItemStack(ModItems.LEGACY_ITEMS.get("recordshuffle").get());
                m_19983_(zebraRecord).m_32010_(20);
                playMoCEatingSound();
            }
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }
        // Sugar lumps are accepted when untamed too, but they start breeding only for a tamed
        // adult.
        if (isSugarLump(stack)) {
            if (!m_9236_().f_46443_) {
                if (m_30614_() && isMoCAdult()) {
                    beginMoCBreeding();
                }
                // Adds 25 but never exceeds m_7555_(). For example, with a cap of 100, a value of
                // 90 becomes 100.
                m_30649_(Math.min(m_7555_(), m_30624_() + 25));
                m_5634_(10.0F);
                shrinkUnlessCreative(player, stack);
                playMoCEatingSound();
            }
            return InteractionResult.m_19078_(m_9236_().f_46443_);
        }
        return m_30614_() ? super.m_6071_(player, hand) : InteractionResult.m_19078_(m_9236_().f_46443_);
    }

    /**
     * Checks whether the held item can tame this creature.
     *
     * @param stack held item to evaluate
     * @return true when the item is valid tamer food
     */
    private static boolean isMoCTamingFood(ItemStack stack) {
        return stack.m_150930_(Items.f_42436_);
    }

    /**
     * Tames the creature with the supplied player as owner and opens the naming screen.
     */
    private void tameMoCWithName(Player player) {
        m_30586_(player.m_20148_());
        m_30651_(true);
        m_21530_();
        m_9236_().m_7605_(this, (byte) 7);
        // The naming screen is sent only when the taming player is a ServerPlayer.
        if (player instanceof ServerPlayer serverPlayer) {
            ModNetworking.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new OpenPetNameScreenPacket(m_19879_(), "Zebra")
            );
        }
    }

    /**
     * Reports whether this creature is tamed.
     *
     * @return true when the creature is tamed
     */
    @Override
    public boolean isMoCTamed() {
        return m_30614_();
    }

    /**
     * Updates the tamed flag used by the MoC* interface.
     *
     * @param tamed new tamed state
     */
    @Override
    public void setMoCTamed(boolean tamed) {
        m_30651_(tamed);
    }

    /**
     * Returns the UUID of the owning player for MoC pet-management screens.
     */
    @Override
    public UUID getMoCOwnerId() {
        return m_21805_();
    }

    /**
     * Stores the owning player's UUID used by MoC pet-management screens.
     *
     * @param ownerId new owner UUID
     */
    @Override
    public void setMoCOwnerId(java.util.UUID ownerId) {
        m_30586_(ownerId);
    }

    /**
     * Reports whether this creature has enough state to attempt legacy breeding.
     *
     * @return true when the creature is ready to breed
     */
    public boolean readyForMoCBreeding() {
        // Breeding needs all of these: tamed, sugar lump eaten, MoC adult, plus the two further
        // entity checks. Losing any one stops hearts and the mate search on the next tick.
        return m_30614_() && eatenPumpkin && isMoCAdult()
                && !m_20160_() && !m_20159_();
    }

    /**
     * Clears the creature's stored breeding state after ending a breeding attempt.
     */
    public void resetMoCBreeding() {
        eatenPumpkin = false;
        gestationTime = 0;
    }

    /**
     * Flags the creature as ready to attempt breeding after it receives the required treat.
     */
    private void beginMoCBreeding() {
        eatenPumpkin = true;
        gestationTime = 0;
        m_9236_().m_7605_(this, (byte) 18);
    }

    /**
     * Plays breeding-ready heart particles periodically on the server.
     */
    private void showMoCBreedingHearts() {
        // While ready, the hearts event is re-sent every 10 ticks.
        if (f_19797_ % 10 == 0) {
            m_9236_().m_7605_(this, (byte) 18);
        }
    }

    /**
     * Shows breeding hearts and searches for a horse or donkey mate to produce a hybrid.
     */
    private void tickMoCBreeding() {
        if (!readyForMoCBreeding()) {
            return;
        }
        showMoCBreedingHearts();
        // The search box grows by 16 blocks on both horizontal axes and by 4 vertically, so mates
        // can be found well beyond the 9.0 approach threshold.
        AABB mateBox = m_20191_().m_82377_(16.0, 4.0, 16.0);
        for (Entity entity : m_9236_().m_6249_(this, mateBox, this::isMoCMateCandidate)) {
            // Candidates with a smaller entity id are skipped, so this zebra only pursues partners
            // whose id is equal to or larger than its own.
            if (m_19879_() > entity.m_19879_()) {
                continue;
            }
            // A candidate that is not ready returns rather than continues. One unready horse or
            // donkey ends the whole search for this tick, even when another ready partner is in
            // the box.
            if (entity instanceof MoCEntityHorse horse && !horse.readyForMoCBreeding()) {
                return;
            }
            if (entity instanceof MoCEntityDonkey donkey && !donkey.readyForMoCBreeding()) {
                return;
            }
            // Beyond the 9.0 threshold the zebra paths toward the mate at speed 1.0 and waits.
            // Gestation only advances once the pair is within range.
            if (m_20280_(entity) > 9.0) {
                m_21573_().m_5624_(entity, 1.0);
                return;
            }
            // Gestation is not reset between candidates, and there is no return below the
            // threshold. Two ready partners in range each add one per tick, so the 61st increment
            // can arrive in about 31 ticks instead of 61.
            gestationTime++;
            if (gestationTime > 60) {
                spawnHybridBaby(entity);
                return;
            }
        }
    }

    /**
     * Checks if another entity is allowed to be a breeding partner for this creature.
     *
     * @param entity nearby entity to inspect
     * @return true when the entity is a compatible breeding partner
     */
    private boolean isMoCMateCandidate(Entity entity) {
        return entity != this
                && (entity instanceof MoCEntityHorse || entity instanceof MoCEntityDonkey);
    }

    /**
     * Spawns the zorse or zonkey hybrid baby from a completed breeding cycle.
     *
     * @param mate breeding partner that decides the hybrid type
     */
    private void spawnHybridBaby(Entity mate) {
        // The cast requires WILD_HORSE to create a MoCEntityHorse; any other type fails here.
        MoCEntityHorse baby = (MoCEntityHorse) ModEntities.WILD_HORSE.get().m_20615_(m_9236_());
        if (baby == null) {
            return;
        }
        // The value 67 is used for a donkey mate and 61 otherwise. Line 422 derives the default
        // name from the same value, so the two must change together.
        int babyType = mate instanceof MoCEntityDonkey ? 67 : 61;
        // Both parents are reset only after the baby is created. If creation returns null at 401,
        // gestation stays above 60 and the spawn is retried every tick.
        resetMoCBreeding();
        if (mate instanceof MoCEntityHorse horse) {
            horse.resetMoCBreeding();
        }
        if (mate instanceof MoCEntityDonkey donkey) {
            donkey.resetMoCBreeding();
        }
        baby.m_7678_(m_20185_(), m_20186_(), m_20189_(), m_146908_(), 0.0F);
        baby.setMoCBabyAge();
        baby.setTypeMoC(babyType);
        UUID owner = m_21805_();
        // A baby is tamed to the zebra's owner only when one exists. Wild zebras produce untamed
        // babies, and 474 then opens no naming screen.
        if (owner != null) {
            baby.m_30586_(owner);
            baby.m_30651_(true);
            baby.m_21530_();
        }
        m_9236_().m_7967_(baby);
        openBabyNameScreen(baby, babyType == 67 ? "Zonky" : "Zorse");
        m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_11971_, m_5720_(), 1.0F, 1.0F);
    }

    /**
     * No item counts as vanilla breeding food for zebras.
     */
    @Override
    public boolean m_6898_(ItemStack stack) {
        return false;
    }

    /**
     * Zebras never breed through vanilla mating.
     */
    @Override
    public boolean m_7848_(Animal otherAnimal) {
        return false;
    }

    /**
     * Creates a horse-family baby when vanilla asks for offspring.
     *
     * @param level  server level where the parent exists
     * @param mate   mate used for the spawn
     * @return newly created baby, or null when vanilla could not create one
     */
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob mate) {
        // Reached only if something outside the disabled vanilla mating asks for offspring; the
        // baby then gets type 60.
        MoCEntityHorse baby = (MoCEntityHorse) ModEntities.WILD_HORSE.get().m_20615_(level);
        if (baby == null) {
            return null;
        }
        baby.setMoCBabyAge();
        baby.setTypeMoC(60);
        UUID owner = m_21805_();
        if (owner != null) {
            baby.m_30586_(owner);
            baby.m_30651_(true);
            baby.m_21530_();
        }
        return baby;
    }

    /**
     * Opens the baby naming screen for the owner, when the owner is online.
     *
     * @param baby        newly-created baby entity
     * @param defaultName default name shown in the naming dialog
     */
    private void openBabyNameScreen(Entity baby, String defaultName) {
        UUID owner = m_21805_();
        // Nothing is sent on the client or when there is no owner. An owner who is offline also
        // gets no screen.
        if (owner == null || m_9236_().f_46443_) {
            return;
        }
        ServerPlayer ownerPlayer = m_9236_().m_7654_().m_6846_().m_11259_(owner);
        if (ownerPlayer != null) {
            ModNetworking.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> ownerPlayer),
                    new OpenPetNameScreenPacket(baby.m_19879_(), defaultName)
            );
        }
    }

    /**
     * Consumes one item unless the player is in creative mode.
     *
     * @param player player whose inventory should be reduced
     * @param stack  item stack associated with the consumed item
     */
    private static void shrinkUnlessCreative(Player player, ItemStack stack) {
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
    }

    /**
     * A missing or unregistered LEGACY_ITEMS entry makes this false, so no item counts as a sugar
     * lump.
     */
    private static boolean isSugarLump(ItemStack stack) {
        RegistryObject<Item> sugarLump = ModItems.LEGACY_ITEMS.get("sugarlump");
        return sugarLump != null && sugarLump.isPresent() && stack.m_150930_(sugarLump.get());
    }

    /**
     * Checks whether the supplied stack is the zebra-only music record.
     */
    private static boolean isZebraRecord(ItemStack stack) {
        // The same guard as isSugarLump: an absent entry means no stack, including an empty
        // jukebox slot, ever matches.
        RegistryObject<Item> record = ModItems.LEGACY_ITEMS.get("recordshuffle");
        return record != null && record.isPresent() && stack.m_150930_(record.get());
    }

    @Override
    public int getMoCAge() { return f_19804_.m_135370_(MOC_AGE); }

    /**
     * Ages are clamped to the range getMoCMinAge() (1) through getMoCMaxAge(). Passing 0 stores 1.
     */
    @Override
    public void setMoCAge(int age) { f_19804_.m_135381_(MOC_AGE, Mth.m_14045_(age, getMoCMinAge(), getMoCMaxAge())); }

    @Override
    public boolean isMoCAdult() { return f_19804_.m_135370_(MOC_ADULT); }

    @Override
    public void setMoCAdult(boolean adult) {
        f_19804_.m_135381_(MOC_ADULT, adult);
        if (adult) {
            // Setting adult forces full age; clearing it leaves the stored age untouched.
            setMoCAge(getMoCMaxAge());
        }
        super.m_146762_(0);
    }

    @Override
    public int getMoCMinAge() { return 1; }

    /**
     * Always reports an adult so vanilla horse logic does not override MoC age.
     *
     * @return always false so vanilla horse heuristics do not override MoC age
     */
    @Override
    public boolean m_6162_() {
        return false;
    }

    /**
     * Maps the vanilla baby flag onto MoC ageing.
     *
     * @param baby true to set baby age, false to set adult age
     */
    @Override
    public void m_6863_(boolean baby) {
        if (baby) {
            setMoCBabyAge();
        } else {
            setMoCAdult(true);
        }
        super.m_146762_(0);
    }

    @Override
    public void m_146762_(int age) {
        // Mapping of the incoming value: any negative value and exactly 1 give baby age, other
        // positives give adult, and 0 leaves the MoC state unchanged. For example, -24000 and 1
        // give baby, 6000 gives adult. The inherited setter always receives 0 afterwards.
        if (age >= 0 && age != 1) {
            if (age > 0) {
                setMoCAdult(true);
            }
        } else {
            setMoCBabyAge();
        }
        super.m_146762_(0);
    }

    @Override
    protected SoundEvent m_7515_() { return legacySound("zebragrunt", SoundEvents.f_11971_); }

    @Override
    protected SoundEvent m_7975_(DamageSource source) { mouthCounter = 1; return legacySound("zebrahurt", SoundEvents.f_11978_); }

    @Override
    protected SoundEvent m_5592_() { return legacySound("zebrahurt", SoundEvents.f_11975_); }

    /**
     * Resolves a MoCreatures sound by legacy name and falls back only to its matching vanilla sound.
     *
     * @param id       registry path in the MoCreatures sounds namespace
     * @param fallback vanilla sound used when no MoCreatures sound is found
     * @return MoCreatures sound event when available, otherwise the supplied fallback
     */
    private static SoundEvent legacySound(String id, SoundEvent fallback) {
        SoundEvent sound = ModSounds.get(id);
        return sound == null ? fallback : sound;
    }

    /**
     * Plays the original eating sound with a slightly randomized pitch.
     */
    private void playMoCEatingSound() {
        // The difference of two uniform floats lies between -1 and 1, so the pitch falls between
        // 0.8 and 1.2.
        m_5496_(legacySound("eating", SoundEvents.f_11912_), 1.0F, 1.0F + (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F);
        mouthCounter = 1;
    }

    // Events 10 and 11 start and stop the shuffle on the client.
    @Override
    public void m_7822_(byte id) {
        if (id == 10 || id == 11) {
            shuffleCounter = id == 10 ? 1 : 0;
        } else {
            super.m_7822_(id);
        }
    }

    /**
     * Ticks mouth, wing, tail, stand, and music-shuffle counters.
     */
    private void tickMoCAnimationCounters() {
        // A shuffle starts only on the server, for a tamed zebra, with a 1-in-50 chance per tick,
        // while none is running and a jukebox holding the zebra record is near.
        if (!m_9236_().f_46443_ && m_30614_() && f_19796_.m_188503_(50) == 0 && shuffleCounter == 0 && nearMusicBox()) {
            shuffleCounter = 1;
            m_9236_().m_7605_(this, (byte) 10);
        }
        if (shuffleCounter > 0) {
            shuffleCounter++;
            if (m_9236_() instanceof ServerLevel serverLevel && shuffleCounter % 20 == 0) {
                // The spawn point is offset by up to one width either side of the centre
                // horizontally, and 0.5 up to 0.5 plus the height vertically.
                serverLevel.m_8767_(ParticleTypes.f_123758_,
                        m_20185_() + f_19796_.m_188501_() * m_20205_() * 2.0F - m_20205_(),
                        m_20186_() + 0.5D + f_19796_.m_188501_() * m_20206_(),
                        m_20189_() + f_19796_.m_188501_() * m_20205_() * 2.0F - m_20205_(),
                        0,
                        f_19796_.m_188583_() * 0.5D,
                        f_19796_.m_188583_() * -0.1D,
                        f_19796_.m_188583_() * 0.02D,
                        1.0D);
            }
            // While shuffling, the jukebox scan repeats every server tick, and the counter drops
            // to 0 as soon as the record is out of range.
            if (!m_9236_().f_46443_ && !nearMusicBox()) {
                shuffleCounter = 0;
                m_9236_().m_7605_(this, (byte) 11);
            }
        }
        // Each counter runs from 1 until it passes its limit, so the mouth animates for 30 ticks,
        // the stand for 20 and the tail for 8.
        if (mouthCounter > 0 && ++mouthCounter > 30) {
            mouthCounter = 0;
        }
        if (standCounter > 0 && ++standCounter > 20) {
            standCounter = 0;
        }
        if (tailCounter > 0 && ++tailCounter > 8) {
            tailCounter = 0;
        }
        wingFlapCounter = 0;
    }

    /**
     * Searches nearby jukeboxes for the zebra-specific legacy record.
     */
    private boolean nearMusicBox() {
        if (m_9236_().f_46443_) {
            return false;
        }
        int range = 6;
        BlockPos base = m_20183_();
        // Range 6 covers a cube of 13 blocks per axis, or 2197 positions per scan.
        for (int x = -range; x <= range; x++) {
            for (int y = -range; y <= range; y++) {
                for (int z = -range; z <= range; z++) {
                    BlockPos pos = base.m_7918_(x, y, z);
                    if (m_9236_().m_8055_(pos).m_60734_() instanceof JukeboxBlock) {
                        BlockEntity blockEntity = m_9236_().m_7702_(pos);
                        if (blockEntity instanceof JukeboxBlockEntity jukebox && isZebraRecord(jukebox.m_272036_())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
}
