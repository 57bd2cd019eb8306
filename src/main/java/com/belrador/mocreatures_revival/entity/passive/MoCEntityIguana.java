/*
 * Defines a small, harmless lizard mob built on the komodo base, which comes in four skin
 * variants. The variant is a synced integer. It is chosen from the spawn biome during spawn
 * finalization, checked by the setter, saved to and restored from NBT, and mapped to a texture
 * file name. Feeding is the main interaction: on the server it tames the mob for the feeder, asks
 * that player's client to open a naming screen, heals the mob and uses up the item. Riding,
 * breeding offspring and dealing damage are all turned off through overrides.
 */
package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.OpenPetNameScreenPacket;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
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
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class MoCEntityIguana extends MoCEntityKomodo {

    /**
     * Synced entity data, so clients see the variant that the server chose and getTextureName
     * picks the matching skin.
     */
    private static final EntityDataAccessor<Integer> IGUANA_TYPE = SynchedEntityData.m_135353_(
            MoCEntityIguana.class, EntityDataSerializers.f_135028_);
    /**
     * The variant codes run contiguously from 1 to 4, and the random fallback in typeForBiome
     * relies on that.
     */
    public static final int TYPE_JUNGLE = 1;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_NORMAL_2 = 3;
    public static final int TYPE_DESSERT = 4;

    public MoCEntityIguana(EntityType<? extends MoCEntityIguana> type, Level level) {
        super(type, level);
        this.f_21364_ = 1;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the default variant. Any later call to setIguanaType depends on this
        // registration having happened first.
        this.f_19804_.m_135372_(IGUANA_TYPE, TYPE_NORMAL);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take priority, so floating beats panicking, and both beat strolling and
        // looking. The parent's registerGoals is not called, so only these four goals exist and
        // none of them attacks.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new PanicGoal(this, 1.15D));
        this.f_21345_.m_25352_(7, new RandomStrollGoal(this, 0.9D));
        this.f_21345_.m_25352_(9, new LookAtPlayerGoal(this, Player.class, 8.0F));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21183_()
                .m_22268_(Attributes.f_22276_, 16.0D)
                .m_22268_(Attributes.f_22281_, 0.0D)
                .m_22268_(Attributes.f_22279_, 0.18D)
                .m_22268_(Attributes.f_22277_, 12.0D)
                .m_22268_(Attributes.f_22284_, 1.0D);
    }

    public static boolean canIguanaSpawn(EntityType<MoCEntityIguana> type, LevelAccessor level,
                                         MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Spawn eggs always succeed. Natural spawns need a valid block below, and the surface
        // height at the column must be at or below the spawn Y, so nothing non-leaf may block the
        // space overhead.
        return spawnType == MobSpawnType.SPAWN_EGG || (
                level.m_8055_(pos.m_7495_()).m_60643_(level, pos.m_7495_(), type)
                && level.m_5452_(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos).m_123342_() <= pos.m_123342_());
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                  MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData,
                                  @Nullable CompoundTag tag) {
        // The variant is set before the parent finishes spawning. Entities loaded from disk skip
        // this method and take their variant from NBT instead.
        setIguanaType(typeForBiome(level));
        return super.m_6518_(level, difficulty, spawnType, spawnGroupData, tag);
    }

    // Picks the variant from the biome at the spawn position; unknown biomes get a random one.
    private int typeForBiome(ServerLevelAccessor level) {
        // Uses the mob's current block position, so the mob must already be placed when spawning
        // is finalized.
        var biomeKey = level.m_204166_(m_20183_());
        if (biomeKey.m_203565_(Biomes.f_48222_) || biomeKey.m_203565_(Biomes.f_186769_) || biomeKey.m_203565_(Biomes.f_48197_)) {
            return TYPE_JUNGLE;
        }
        if (biomeKey.m_203565_(Biomes.f_48203_) || biomeKey.m_203565_(Biomes.f_48159_) || biomeKey.m_203565_(Biomes.f_186760_)) {
            return TYPE_DESSERT;
        }
        if (biomeKey.m_203565_(Biomes.f_48207_) || biomeKey.m_203565_(Biomes.f_220595_) || biomeKey.m_203565_(Biomes.f_48208_)) {
            // This group of biomes splits evenly between the two normal skins.
            return f_19796_.m_188499_() ? TYPE_NORMAL : TYPE_NORMAL_2;
        }
        // A random value from 0 to 3 is added to 1, giving any of the four variants. For example,
        // 3 gives 4, the desert skin.
        return TYPE_JUNGLE + f_19796_.m_188503_(4);
    }

    public int getIguanaType() {
        return f_19804_.m_135370_(IGUANA_TYPE);
    }

    public void setIguanaType(int type) {
        // Out-of-range input falls back to the normal variant. For example, 0 or 7 is stored as 2.
        f_19804_.m_135381_(IGUANA_TYPE, switch (type) {
            case TYPE_JUNGLE, TYPE_NORMAL, TYPE_NORMAL_2, TYPE_DESSERT -> type;
            default -> TYPE_NORMAL;
        });
    }

    public String getTextureName() {
        return switch (getIguanaType()) {
            case TYPE_JUNGLE -> "iguana_jungle.png";
            case TYPE_NORMAL_2 -> "iguana_normal2.png";
            case TYPE_DESSERT -> "iguana_dessert.png";
            // The default case covers TYPE_NORMAL as well as any unexpected value.
            default -> "iguana_normal.png";
        };
    }

    // Only opens the mouth; iguanas never deal damage.
    @Override
    public boolean m_7327_(Entity target) {
        this.mouthCounter = 1;
        // Returning false tells callers that no hit landed.
        return false;
    }

    @Override
    public boolean getIsRideable() {
        return false;
    }

    @Override
    public void setRideable(boolean rideable) {
        // Always passes false, so the parent's rideable state cannot be switched on even when a
        // caller asks for true.
        super.setRideable(false);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        if (hurt) {
            // Drops any current target once damage actually lands, leaving the panic goal to drive
            // the reaction. Blocked or ignored hits keep the target.
            m_6710_(null);
        }
        return hurt;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        boolean isFood = isIguanaFood(stack);
        if (isFood) {
            // Taming, healing and item use happen only on the server. The client just reports the
            // result.
            if (!this.m_9236_().f_46443_) {
                // The naming packet is sent only on the first taming. Feeding an already tamed
                // iguana only heals it, plays the sound and uses the item.
                if (!isMoCTamed()) {
                    tameFor(player);
                    if (player instanceof ServerPlayer serverPlayer) {
                        ModNetworking.CHANNEL.send(
                                PacketDistributor.PLAYER.with(() -> serverPlayer),
                                new OpenPetNameScreenPacket(m_19879_(), "Iguana"));
                    }
                }
                // Heals up to 4 points. At full health the food is still eaten.
                if (m_21223_() < m_21233_()) {
                    m_5634_(4.0F);
                }
                playEatingSound();
                // Players with instant-build abilities keep their item.
                if (!player.m_150110_().f_35937_) stack.m_41774_(1);
            }
            // Gives success on the client and consume on the server, so both sides agree that the
            // interaction was handled.
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }
        // Only these two item types reach the parent's interaction. Every other non-food item
        // passes.
        if (stack.m_150930_(Items.f_42656_)
                || stack.m_150930_(Items.f_42655_)) {
            return super.m_6071_(player, hand);
        }
        return InteractionResult.PASS;
    }

    private boolean isIguanaFood(ItemStack stack) {
        return stack.m_150930_(Items.f_42575_)
                || stack.m_150930_(Items.f_42028_)
                || stack.m_150930_(Items.f_42410_)
                || stack.m_150930_(Items.f_41899_)
                || stack.m_150930_(Items.f_220178_)
                || stack.m_150930_(Items.f_41910_);
    }

    private void tameFor(Player player) {
        setMoCTamed(true);
        setMoCOwnerId(player.m_20148_());
        // Marks the mob as persistent, so a tamed pet is not despawned.
        m_21530_();
        // Entity event 7 shows the taming hearts on clients.
        this.m_9236_().m_7605_(this, (byte) 7);
    }

    private void playEatingSound() {
        var sound = ModSounds.get("eating");
        // Falls back to a vanilla sound when the mod sound lookup returns null.
        m_5496_(sound != null ? sound : SoundEvents.f_11912_, 1.0F, 1.0F);
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        // The key is checked first, so a missing registry entry just means no hide is dropped.
        if (ModItems.LEGACY_ITEMS.containsKey("reptilehide")) {
            m_19983_(new ItemStack(ModItems.LEGACY_ITEMS.get("reptilehide").get()));
        }
        // An egg drops on a random half of deaths, independent of the hide.
        if (f_19796_.m_188499_()) {
            m_19983_(new ItemStack(ModItems.IGUANA_MOCEGG.get()));
        }
    }

    @Override
    public int m_213860_() {
        return 1;
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        // Returning null means breeding yields no offspring.
        return null;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("IguanaType", getIguanaType());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing key gives the normal variant, and stored values outside 1 to 4 are corrected
        // by the setter.
        setIguanaType(tag.m_128441_("IguanaType") ? tag.m_128451_("IguanaType") : TYPE_NORMAL);
    }

    @Override
    public ItemStack m_142340_() {
        // Picking the mob gives its spawn egg.
        var item = ModItems.IGUANA_SPAWN_EGG.get();
        return new ItemStack(item);
    }
}
