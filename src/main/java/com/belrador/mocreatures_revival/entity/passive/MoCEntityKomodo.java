/*
 * A komodo dragon mob that can be saddled and ridden, with its rideable, tamed, owner, age and
 * adult state kept in synced entity data and copied to and from save tags. Server ticks advance
 * growth through tickMoCGrowth and now and then start a sit that lasts up to 150 ticks. Client
 * ticks run only the tail, tongue and mouth counters, which attacks, damage and sounds also
 * restart. Targeting of small animals and non-creative players is gated on being untamed and older
 * than 70, and a tamed komodo drops any target it is given. Interaction heals with raw rat or
 * turkey, fits a saddle, or mounts an empty-handed player.
 */
package com.belrador.mocreatures_revival.entity.passive;

import com.belrador.mocreatures_revival.MoCCraftedSaddleEvents;
import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.belrador.mocreatures_revival.entity.MoCSaddledPet;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.OpenPetNameScreenPacket;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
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
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class MoCEntityKomodo extends Animal implements MoCSaddledPet, MoCGradualGrowth {

	/**
	 * Five synced keys for this class, read by the getters below and written by the setters, which
	 * the save and load methods go through.
	 */
	private static final EntityDataAccessor<Boolean> RIDEABLE = SynchedEntityData.m_135353_(
			MoCEntityKomodo.class,
			EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Boolean> TAMED = SynchedEntityData.m_135353_(
			MoCEntityKomodo.class,
			EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Optional<UUID>> OWNER = SynchedEntityData.m_135353_(
			MoCEntityKomodo.class,
			EntityDataSerializers.f_135041_);
	private static final EntityDataAccessor<Integer> MOC_AGE = SynchedEntityData.m_135353_(
			MoCEntityKomodo.class,
			EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Boolean> MOC_ADULT = SynchedEntityData.m_135353_(
			MoCEntityKomodo.class,
			EntityDataSerializers.f_135035_);
	/**
	 * Animation counters where 0 means idle and a positive value climbs each client tick until it
	 * passes its limit (tail 60, mouth 30, tongue 20) and resets to 0.
	 */
	public int tailCounter;
	public int tongueCounter;
	public int mouthCounter;
	/**
	 * A plain server-side field, not saved: nonzero means sitting, counting up from 1.
	 */
	private int sitCounter;

	public MoCEntityKomodo(EntityType<? extends MoCEntityKomodo> type, Level level) {
		super(type, level);
		m_274367_(1.0F);
		// Sets f_21364_ to a random value from 1 to 3.
		f_21364_=1+f_19796_.m_188503_(3);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		f_19804_.m_135372_(RIDEABLE, false);
		f_19804_.m_135372_(TAMED, false);
		f_19804_.m_135372_(OWNER, Optional.empty());
		// Defaults are age 90 and adult; m_6518_ replaces both for every spawn reason except a
		// spawn egg.
		f_19804_.m_135372_(MOC_AGE, 90);
		f_19804_.m_135372_(MOC_ADULT, true);
	}

	@Override
	protected void m_8099_() {
		this.f_21345_.m_25352_(0, new FloatGoal(this));
		this.f_21345_.m_25352_(2, new PanicGoal(this, 1.1D));
		this.f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.0D, true));
		this.f_21345_.m_25352_(7, new RandomStrollGoal(this, 0.9D));
		this.f_21345_.m_25352_(9, new LookAtPlayerGoal(this, Player.class, 8.0F));
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
		// Only small animals are hunted: both m_20205_ and m_20206_ at most 1.0, never another
		// komodo, and only while untamed and older than 70.
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Animal.class, 10, true, false, animal ->
				!isMoCTamed() && isNotScared() && !(animal instanceof MoCEntityKomodo)
						&& animal.m_20205_() <= 1.0F && animal.m_20206_() <= 1.0F));
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Player.class, true, this::shouldAttackPlayer));
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Animal.m_21183_()
				.m_22268_(Attributes.f_22276_, 20.0D)
				.m_22268_(Attributes.f_22281_, 2.0D)
				.m_22268_(Attributes.f_22282_, 0.0D)
				.m_22268_(Attributes.f_22279_, 0.18D)
				.m_22268_(Attributes.f_22277_, 16.0D)
				.m_22268_(Attributes.f_22284_, 2.0D);
	}

	public static boolean canSpawn(EntityType<MoCEntityKomodo> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
		// Since && binds tighter than ||, a spawn egg skips every check; otherwise difficulty must
		// not be peaceful, the block below must pass m_60643_, and the MOTION_BLOCKING_NO_LEAVES
		// height at pos must not be above pos.
		return reason == MobSpawnType.SPAWN_EGG
				|| level.m_46791_() != Difficulty.PEACEFUL
				&& level.m_8055_(pos.m_7495_()).m_60643_(level, pos.m_7495_(), type)
				&& level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos).m_123342_() <= pos.m_123342_();
	}

	@Nullable
	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
								  MobSpawnType reason, @Nullable SpawnGroupData spawnData,
								  @Nullable CompoundTag tag) {
		if (reason != MobSpawnType.SPAWN_EGG) {
			// m_188503_(120 - 69) gives 0 to 50, so ages run 70 to 120; adult is set only on
			// exactly 120, about 1 chance in 51.
			setMoCAge(70 + f_19796_.m_188503_(getMoCMaxAge() - 69));
			setMoCAdult(getMoCAge() >= getMoCMaxAge());
		}
		return super.m_6518_(level, difficulty, reason, spawnData, tag);
	}

	@Override
	public void m_8107_() {
		super.m_8107_();
		if (!this.m_9236_().f_46443_) {
			tickMoCGrowth(f_19796_);
			// Being m_20160_ ends a sit at once; otherwise the counter rises each tick and clears
			// once it passes 150, so a sit lasts about 150 ticks.
			if (sitCounter > 0 && (m_20160_() || ++sitCounter > 150)) {
				sitCounter = 0;
			}
			// A 1 in 500 roll per tick starts a sit only when not m_20069_, not m_20160_ and not
			// already sitting.
			if (!m_20069_() && !m_20160_() && sitCounter == 0 && f_19796_.m_188503_(500) == 0) {
				sit();
			}
		} else {
			tickClientAnimation();
		}
	}

	private void tickClientAnimation() {
		// Once started, the tail runs until the counter passes 60; the 1 in 100 roll below can
		// restart it at 1 mid-swing, and the tongue works the same way with a limit of 20.
		if (tailCounter > 0 && ++tailCounter > 60) {
			tailCounter = 0;
		}
		if (f_19796_.m_188503_(100) == 0) {
			tailCounter = 1;
		}
		if (f_19796_.m_188503_(100) == 0) {
			tongueCounter = 1;
		}
		if (mouthCounter > 0 && ++mouthCounter > 30) {
			mouthCounter = 0;
		}
		if (tongueCounter > 0 && ++tongueCounter > 20) {
			tongueCounter = 0;
		}
	}

	private void sit() {
		sitCounter = 1;
		m_21573_().m_26573_();
	}

	public boolean getIsSitting() {
		return sitCounter != 0;
	}

	public boolean getIsRideable() {
		return f_19804_.m_135370_(RIDEABLE);
	}

	public void setRideable(boolean value) {
		f_19804_.m_135381_(RIDEABLE, value);
	}

	// Rider input (MoCRiderControls): a saddled komodo jumps from the ground.
	public boolean canJump() {
		return getIsRideable();
	}

	/**
	 * power is ignored; a jump happens only while m_20096_ is true.
	 */
	public void onPlayerJump(int power) {
		if (m_20096_()) m_6135_();
	}

	@Override
	public boolean m_7327_(Entity target) {
		mouthCounter = 1;
		boolean hurt = super.m_7327_(target);
		// On hard difficulty a landed hit is followed by clearing the target's f_19802_ and
		// dealing another 1.0 damage from this mob.
		if (hurt && this.m_9236_().m_46791_() == Difficulty.HARD) {
			target.f_19802_ = 0;
			target.m_6469_(this.m_269291_().m_269333_(this), 1.0F);
		}
		// The f_19614_ effect, 120 ticks at amplifier 0, is applied to any living target whether
		// or not the hit landed.
		if (target instanceof LivingEntity living) {
			living.m_147207_(new MobEffectInstance(MobEffects.f_19614_, 120, 0), this);
		}
		return hurt;
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		boolean hurt = super.m_6469_(source, amount);
		if (hurt) {
			this.mouthCounter = 1;
			Entity attacker = source.m_7639_();
			// Retaliation skips self-damage and, once tamed, player attackers; m_6710_ below also
			// drops any target while tamed.
			if (attacker instanceof LivingEntity living
					&& attacker != this
					&& (!(attacker instanceof Player) || !isMoCTamed())) {
				this.m_6710_(living);
			}
		}
		return hurt;
	}

	@Override
	public InteractionResult m_6071_(Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		// Heal food always ends the interaction, but it heals 4.0 and is eaten only on the server
		// when tamed and below m_21233_; creative players keep the item.
		if (this.isHealFood(stack)) {
			if (!this.m_9236_().f_46443_ && isMoCTamed() && m_21223_() < m_21233_()) {
				this.m_5634_(4.0F);
				playEatingSound();
				if (!player.m_150110_().f_35937_) {
					stack.m_41774_(1);
				}
			}
			return InteractionResult.m_19078_(this.m_9236_().f_46443_);
		} else if (isSaddle(stack) && isMoCTamed() && isMoCAdult() && !getIsRideable()) {
			if (!this.m_9236_().f_46443_) {
				setRideable(true);
				MoCCraftedSaddleEvents.markCraftedSaddle(this, MoCCraftedSaddleEvents.isCraftedSaddle(stack));
				if (!player.m_150110_().f_35937_) {
					stack.m_41774_(1);
				}
			}
			return InteractionResult.m_19078_(this.m_9236_().f_46443_);
		} else if (stack.m_41619_() && getIsRideable() && isMoCTamed() && isMoCAdult() && !m_20160_()) {
			if (!this.m_9236_().f_46443_ && player.m_20329_(this)) {
				player.m_146922_(m_146908_());
				player.m_146926_(m_146909_());
			}
			return InteractionResult.m_19078_(this.m_9236_().f_46443_);
		}
		return super.m_6071_(player, hand);
	}

	private boolean isHealFood(ItemStack stack) {
		return stack.m_150930_(ModItems.RATRAW.get())
				|| stack.m_150930_(ModItems.TURKEYRAW.get());
	}

	private boolean isSaddle(ItemStack stack) {
		// The legacy horsesaddle counts only if that key is registered; the containsKey test runs
		// first, so get is never called for a missing key.
		return stack.m_150930_(Items.f_42450_)
				|| ModItems.LEGACY_ITEMS.containsKey("horsesaddle")
				&& stack.m_150930_(ModItems.LEGACY_ITEMS.get("horsesaddle").get());
	}

	private void tameFor(Player player) {
		setMoCTamed(true);
		setMoCOwnerId(player.m_20148_());
		m_21530_();
		// Sets tamed and owner, calls m_21530_, broadcasts entity event 18, and sends a server
		// player a naming screen with the default name "Komodo Dragon".
		this.m_9236_().m_7605_(this, (byte) 18);
		if (player instanceof ServerPlayer serverPlayer) {
			ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
					new OpenPetNameScreenPacket(this.m_19879_(), "Komodo Dragon"));
		}
	}

	private void playEatingSound() {
		SoundEvent sound = ModSounds.get("eating");
		// Falls back to a vanilla sound when no "eating" sound is registered.
		this.m_5496_(sound == null ? SoundEvents.f_11912_ : sound, 1.0F, 1.0F);
	}

	private boolean shouldAttackPlayer(LivingEntity entity) {
		return !isMoCTamed() && isNotScared()
				&& entity instanceof Player player
				&& !player.m_7500_();
	}

	@Override
	public void m_6710_(@Nullable LivingEntity target) {
		// While tamed, any non-null target is replaced by null; null passes through either way.
		if (isMoCTamed() && target != null) {
			super.m_6710_(null);
		} else {
			super.m_6710_(target);
		}
	}

	public boolean isNotScared() {
		// Strictly over 70, so a spawn rolled at 70 or a baby set to 50 neither hunts nor attacks
		// players until it grows.
		return getMoCAge() > 70;
	}

	@Override
	protected SoundEvent m_7515_() {
		// Each of these three sound lookups also restarts the mouth animation.
		this.mouthCounter = 1;
		return getSound("snakehiss", SoundEvents.f_11789_);
	}

	@Override
	protected SoundEvent m_7975_(DamageSource source) {
		this.mouthCounter = 1;
		return getSound("snakehurt", SoundEvents.f_12434_);
	}

	@Override
	protected SoundEvent m_5592_() {
		this.mouthCounter = 1;
		return getSound("snakedying", SoundEvents.f_12433_);
	}

	@Override
	public int m_8100_() {
		return 500;
	}

	/**
	 * Uses the mod sound under id when registered, else the given vanilla fallback.
	 */
	private static SoundEvent getSound(String id, SoundEvent fallback) {
		SoundEvent sound = ModSounds.get(id);
		return sound == null ? fallback : sound;
	}

	@Override
	protected void m_7355_(BlockPos pos, BlockState state) {
		// Steps make a sound only while m_20069_ is true; on dry ground they are silent.
		if (this.m_20069_()) {
			this.m_5496_(SoundEvents.f_12279_, 0.25F, 1.0F);
		}
	}

	@Override
	protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
		super.m_7472_(source, looting, recentlyHit);
		// The saddle drops first, then the crafted mark and rideable flag are cleared.
		if (getIsRideable()) {
			this.m_19983_(MoCCraftedSaddleEvents.saddleDropFor(this));
			MoCCraftedSaddleEvents.markCraftedSaddle(this, false);
			setRideable(false);
		}
		// Reptile hide drops on a coin flip, only when that legacy item is registered.
		if (ModItems.LEGACY_ITEMS.containsKey("reptilehide") && f_19796_.m_188499_()) {
			this.m_19983_(new ItemStack(ModItems.LEGACY_ITEMS.get("reptilehide").get()));
		}
		// Eggs need an adult and a kill by a player or by a Wolf whose m_21824_ is true, then a
		// 25% roll; the count is 1 or 2.
		if (isMoCAdult() && getMoCSizeFactor() >= 1.0F && wasKilledByPlayerOrTamedWolf(source)
				&& f_19796_.m_188501_() < 0.25F) {
			this.m_19983_(new ItemStack(ModItems.KOMODO_MOCEGG.get(), 1 + f_19796_.m_188503_(2)));
		}
	}

	private boolean wasKilledByPlayerOrTamedWolf(DamageSource source) {
		Entity attacker = source.m_7639_();
		return attacker instanceof Player
				|| attacker instanceof Wolf wolf && wolf.m_21824_();
	}

	@Override
	public int m_213860_() {
		// Returns a random value from 1 to 3.
		return 1 + this.f_19796_.m_188503_(3);
	}

	@Override
	public boolean m_6094_() {
		return !this.m_20160_();
	}

	@Override
	public boolean m_5829_() {
		return !this.m_20160_();
	}

	@Override
	public boolean m_6162_() {
		return false;
	}

	@Nullable
	@Override
	public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
		return null;
	}

	@Override
	public float getMoCSizeFactor() {
		// Adults are 1.2; otherwise age times 0.01 clamped to 0.30 to 1.2, so age 50 gives 0.5 and
		// age 20 gives 0.30.
		return isMoCAdult() ? 1.2F : Mth.m_14036_(this.getMoCAge() * 0.01F, 0.30F, 1.2F);
	}

	@Override
	public int getMoCMaxAge() {
		return 120;
	}

	@Override
	public int getMoCAge() {
		return f_19804_.m_135370_(MOC_AGE);
	}

	@Override
	public void setMoCAge(int age) {
		// Age is clamped to 1 to 120; reaching 120 sets adult, but a lower age never clears the
		// flag.
		int clamped = Mth.m_14045_(age, 1, getMoCMaxAge());
		f_19804_.m_135381_(MOC_AGE, clamped);
		if (clamped >= getMoCMaxAge()) {
			setMoCAdult(true);
		}
	}

	/**
	 * Adult is cleared before setting age 50, which stays below 120, so the flag stays false;
	 * m_21153_ is then given the m_21233_ value.
	 */
	public void setMoCBaby() {
		setMoCAdult(false);
		setMoCAge(50);
		m_21153_(m_21233_());
	}

	@Override
	public boolean isMoCAdult() {
		return f_19804_.m_135370_(MOC_ADULT);
	}

	@Override
	public void setMoCAdult(boolean adult) {
		f_19804_.m_135381_(MOC_ADULT, adult);
	}

	@Override
	public boolean isMoCTamed() {
		return f_19804_.m_135370_(TAMED);
	}

	@Override
	public void setMoCTamed(boolean tamed) {
		f_19804_.m_135381_(TAMED, tamed);
	}

	@Nullable
	@Override
	public UUID getMoCOwnerId() {
		return f_19804_.m_135370_(OWNER).orElse(null);
	}

	@Override
	public void setMoCOwnerId(@Nullable UUID ownerId) {
		f_19804_.m_135381_(OWNER, Optional.ofNullable(ownerId));
	}

	@Override
	public double m_6048_() {
		// Adults add 0.15 to m_20206_ here.
		return isMoCAdult() ? m_20206_() + 0.15D : m_20206_();
	}

	@Override
	protected float m_6431_(Pose pose, EntityDimensions dimensions) {
		// Uses 0.70 of the height when neither sitting nor m_20160_, else 0.365.
		return (!getIsSitting() && !m_20160_()) ? dimensions.f_20378_ * 0.70F : dimensions.f_20378_ * 0.365F;
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128379_("Saddle", getIsRideable());
		tag.m_128379_("MoCTamed", isMoCTamed());
		tag.m_128405_("MoCAge", getMoCAge());
		tag.m_128379_("MoCAdult", isMoCAdult());
		UUID ownerId = getMoCOwnerId();
		if (ownerId != null) {
			// The owner is written only when set, so loading sees no key and stores an empty
			// owner.
			tag.m_128362_("MoCOwner", ownerId);
		}
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		// Missing boolean keys read as false.
		setRideable(tag.m_128471_("Saddle"));
		setMoCTamed(tag.m_128471_("MoCTamed"));
		// A missing age keeps the current value; either way it goes through setMoCAge, so the
		// clamp and adult rule apply.
		setMoCAge(tag.m_128441_("MoCAge") ? tag.m_128451_("MoCAge") : getMoCAge());
		// Adult if the saved flag says so or the age is already 120.
		setMoCAdult(tag.m_128471_("MoCAdult") || getMoCAge() >= getMoCMaxAge());
		setMoCOwnerId(tag.m_128403_("MoCOwner") ? tag.m_128342_("MoCOwner") : null);
	}

	@Override
	public ItemStack m_142340_() {
		// Returns one komodo dragon spawn egg.
		Item item = ModItems.KOMODO_DRAGON_SPAWN_EGG.get();
		return new ItemStack(item);
	}
}
