/*
 * Runs a hostile mob that alternates between a human form and a wolf form, with synced values for
 * the form, a hunched pose and a type from 1 to 4. Spawn setup picks the starting form, type and
 * health. Each server update may start a transformation when the form disagrees with the
 * `m_46461_` check. `tickTransforming` then advances it in random steps until `transform` flips
 * the form and resets health. In wolf form, a player's hit has its damage replaced by
 * `silverDamage`, which reads the held item. In human form the mob drops its target, never attacks
 * and has health capped at 15.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class MoCEntityWerewolf extends Monster {
    /**
     * A stored type of 0 means no type has been chosen yet. `selectType` tests for that value, and
     * `getWereType` reports it as 1.
     */
    private static final EntityDataAccessor<Boolean> IS_HUMAN = SynchedEntityData.m_135353_(MoCEntityWerewolf.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_HUNCHED = SynchedEntityData.m_135353_(MoCEntityWerewolf.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> WERE_TYPE = SynchedEntityData.m_135353_(MoCEntityWerewolf.class, EntityDataSerializers.f_135028_);

    /**
     * The transformation flag and step count live only on the server and are not written by
     * `m_7380_`, so reloading mid-transformation loses its progress.
     */
    private boolean transforming;
    private int transformCounter;
    /**
     * Advanced every update for type 4, or when `m_6060_` is true. `getTextureName` turns it into
     * an animation frame.
     */
    private int fireTextureCounter;

    public MoCEntityWerewolf(EntityType<? extends MoCEntityWerewolf> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 10;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(IS_HUMAN, true);
        this.f_19804_.m_135372_(IS_HUNCHED, false);
        this.f_19804_.m_135372_(WERE_TYPE, 0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(3, new LeapAtTargetGoal(this, 0.4F));
        this.f_21345_.m_25352_(7, new RandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        // The predicate tests this werewolf's own form, not the candidate, so no player is
        // targeted while it is human.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                target -> !this.isHumanForm()));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 40.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22281_, 2.0D)
                .m_22268_(Attributes.f_22282_, 0.0D)
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    /**
     * Spawn eggs always succeed; otherwise the regular monster spawn rules apply.
     */
    public static boolean canSpawn(EntityType<MoCEntityWerewolf> entityType,
                                   ServerLevelAccessor level,
                                   MobSpawnType mobSpawnType,
                                   BlockPos pos,
                                   RandomSource random) {
        return mobSpawnType == MobSpawnType.SPAWN_EGG || Monster.m_219013_(entityType, level, mobSpawnType, pos, random);
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  @Nullable SpawnGroupData spawnData, @Nullable CompoundTag tag) {
        SpawnGroupData result = super.m_6518_(level, difficulty, reason, spawnData, tag);
        // In the level matching `Level.f_46429_` it starts as a type 4 wolf with 40 health;
        // elsewhere it rolls a type and starts human with 15. The form is set before health
        // because `m_21153_` caps health at 15 in human form.
        if (level.m_6018_().m_46472_() == Level.f_46429_) {
            this.setWereType(4);
            this.setHumanForm(false);
            this.m_21153_(40.0F);
        } else {
            this.selectType();
            this.setHumanForm(true);
            this.m_21153_(15.0F);
        }
        return result;
    }

    private void selectType() {
        // Keeps a type that is already set instead of rolling a new one.
        if (this.f_19804_.m_135370_(WERE_TYPE) != 0) return;
        // The roll is 0 to 99. Rolls 0–28 give type 1 (29%), 29–56 give type 2 (28%), 57–85 give
        // type 3 (29%) and 86–99 give type 4 (14%).
        int roll = this.f_19796_.m_188503_(100);
        if (roll <= 28) this.setWereType(1);
        else if (roll <= 56) this.setWereType(2);
        else if (roll <= 85) this.setWereType(3);
        else this.setWereType(4);
    }

    public boolean isHumanForm() {
        return this.f_19804_.m_135370_(IS_HUMAN);
    }

    public void setHumanForm(boolean humanForm) {
        this.f_19804_.m_135381_(IS_HUMAN, humanForm);
        // Every form change also resets the movement speed base.
        updateFormAttributes();
    }

    public boolean isTransforming() {
        return this.transforming;
    }

    public boolean isHunched() {
        return this.f_19804_.m_135370_(IS_HUNCHED);
    }

    public int getWereType() {
        int type = this.f_19804_.m_135370_(WERE_TYPE);
        // An unset werewolf renders and behaves as type 1.
        return type == 0 ? 1 : type;
    }

    public void setWereType(int type) {
        // Clamps to the range 1 to 4, so 7 becomes 4 and 0 becomes 1.
        this.f_19804_.m_135381_(WERE_TYPE, Mth.m_14045_(type, 1, 4));
    }

    public String getTextureName(float partialTick) {
        if (this.isHumanForm()) {
            return "wereblank.png";
        }
        if (this.getWereType() == 4) {
            // Changes frame every 10 counter steps: counts 0–9 give frame 1, 10–19 give frame 2,
            // 20–29 give frame 3, and 30 starts frame 1 again.
            int frame = (this.fireTextureCounter / 10) % 3 + 1;
            return "wolffire" + frame + ".png";
        }
        return switch (this.getWereType()) {
            case 1 -> "wolfblack.png";
            case 2 -> "wolfbrown.png";
            case 3 -> "wolftimber.png";
            default -> "wolfbrown.png";
        };
    }

    public String getHumanTextureName() {
        return switch (this.getWereType()) {
            case 1 -> "weredude.png";
            case 2 -> "werehuman.png";
            case 3 -> "wereoldie.png";
            case 4 -> "werewoman.png";
            default -> "wereoldie.png";
        };
    }

    @Override
    public void m_21153_(float health) {
        // In human form a request for 40 stores 15, so callers must switch form before raising
        // health.
        super.m_21153_(this.isHumanForm() ? Math.min(health, 15.0F) : health);
    }

    @Override
    public boolean m_7327_(Entity target) {
        // A human-form werewolf clears its target and reports a failed attack.
        if (this.isHumanForm()) {
            this.m_6710_(null);
            return false;
        }
        if (this.getWereType() == 4) {
            target.m_20254_(10);
        }
        return super.m_7327_(target);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        Entity attacker = source.m_7639_();
        // Only applies in wolf form, when the source entity is a player holding something in the
        // main hand. The incoming amount is then replaced outright, not scaled; an empty hand
        // keeps the original amount.
        if (!this.isHumanForm() && attacker instanceof Player player) {
            ItemStack stack = player.m_21205_();
            if (!stack.m_41619_()) {
                amount = silverDamage(stack, amount);
            }
        }
        return super.m_6469_(source, amount);
    }

    private float silverDamage(ItemStack stack, float fallback) {
        Item item = stack.m_41720_();
        // The mod's silver sword always deals a flat 10.
        if (item == ModItems.SILVERSWORD.get()) {
            return 10.0F;
        }

        // Matches on substrings of the lowercased registry id, so any item whose id contains
        // "silver" or "gold" counts.
        String id = String.valueOf(ForgeRegistries.ITEMS.getKey(item)).toLowerCase();
        boolean silver = id.contains("silver");
        boolean gold = id.contains("gold") || id.contains("golden");

        // Sword damage uses `m_43299_`. A silver sword deals max(10, 3×value), so a value of 4
        // gives 12. A gold sword deals max(8, value+6). Any other sword deals only 1.
        if (item instanceof SwordItem sword) {
            if (silver) return Math.max(10.0F, sword.m_43299_() * 3.0F);
            if (gold || sword.m_43314_() == Tiers.GOLD) return Math.max(8.0F, sword.m_43299_() + 6.0F);
            return 1.0F;
        }
        // Other tiered items use the tier's `m_6631_`. Silver gives max(6, 3×value), gold gives
        // max(5, value+4), and anything else gives 1.
        if (item instanceof TieredItem tiered) {
            if (silver) return Math.max(6.0F, tiered.m_43314_().m_6631_() * 3.0F);
            if (gold || tiered.m_43314_() == Tiers.GOLD) return Math.max(5.0F, tiered.m_43314_().m_6631_() + 4.0F);
            return 1.0F;
        }

        // Items without a tier deal 6 if silver, 4 if gold and 1 otherwise. The fallback applies
        // only to an empty stack.
        if (silver) return 6.0F;
        if (gold) return 4.0F;
        return stack.m_41619_() ? fallback : 1.0F;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // This runs on both sides before the client return, so the fire texture animates on
        // clients.
        if (this.getWereType() == 4 || this.m_6060_()) {
            this.fireTextureCounter++;
        }
        // Everything below is decided on the server only.
        if (this.m_9236_().f_46443_) return;

        boolean shouldBeWolf = !this.m_9236_().m_46461_();
        // A transformation starts only when none is running and the form mismatches the target
        // form. It then has a 1 in 250 chance per update.
        if (!this.transforming && shouldBeWolf == this.isHumanForm() && this.f_19796_.m_188503_(250) == 0) {
            this.transforming = true;
            this.transformCounter = 0;
        }

        // A human-form werewolf drops any target on every update.
        if (this.isHumanForm() && this.m_5448_() != null) {
            this.m_6710_(null);
        }
        if (this.m_5448_() != null && !this.isHumanForm()) {
            // It is hunched only in wolf form, when `m_20280_` to its target exceeds 12.
            this.f_19804_.m_135381_(IS_HUNCHED, this.m_20280_(this.m_5448_()) > 12.0D);
        } else {
            this.f_19804_.m_135381_(IS_HUNCHED, false);
        }
        tickTransforming();
    }

    private void tickTransforming() {
        if (!this.transforming) return;
        // Each update advances with a 1 in 3 chance, so the 31 steps take about 93 updates on
        // average.
        if (this.f_19796_.m_188503_(3) != 0) return;

        // Shake the body back and forth while slowly rising, taking small damage each other step
        this.transformCounter++;
        // Even steps rise by count/30 (step 2 gives 2/30, step 30 gives 1.0), for a total rise of
        // 240/30 = 8. Each even step also deals 1 damage, 15 in all, through `m_6469_`. The source
        // has no player attacker, so `silverDamage` is skipped. Odd steps undo the 0.3 sideways
        // shift.
        if (this.transformCounter % 2 == 0) {
            this.m_6034_(this.m_20185_() + 0.3D, this.m_20186_() + (this.transformCounter / 30.0D), this.m_20189_());
            this.m_6469_(this.m_269291_().m_269425_(), 1.0F);
        } else {
            this.m_6034_(this.m_20185_() - 0.3D, this.m_20186_(), this.m_20189_());
        }

        // Plays once, at step 10.
        if (this.transformCounter == 10) {
            this.m_5496_(legacySound("weretransform", SoundEvents.f_12620_), 1.0F, 1.0F);
        }
        // Step 31 is the first count above 30 and ends the transformation.
        if (this.transformCounter > 30) {
            transform();
        }
    }

    private void transform() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            for (int i = 0; i < 30; i++) {
                // Spreads 30 particles across the bounding box: up to half the width either side
                // on x and z, and from the feet to the full height on y.
                double x = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * this.m_20205_();
                double y = this.m_20186_() + this.f_19796_.m_188500_() * this.m_20206_();
                double z = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * this.m_20205_();
                serverLevel.m_8767_(ParticleTypes.f_123759_, x, y, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
            }
        }
        // The form is flipped before health is set, so a new wolf gets an uncapped 40 and a new
        // human gets 15.
        this.setHumanForm(!this.isHumanForm());
        this.m_21153_(this.isHumanForm() ? 15.0F : 40.0F);
        this.transformCounter = 0;
        this.transforming = false;
    }

    @Override
    public boolean m_5825_() {
        // Type 4 always returns true; other types defer to the parent.
        return this.getWereType() == 4 || super.m_5825_();
    }

    private void updateFormAttributes() {
        // Skipped when the entity has no such attribute. The wolf base is 0.5, and the human base
        // of 0.25 matches the attribute default.
        if (this.m_21051_(Attributes.f_22279_) != null) {
            this.m_21051_(Attributes.f_22279_).m_22100_(this.isHumanForm() ? 0.25D : 0.5D);
        }
    }

    @Override
    protected SoundEvent m_5592_() {
        return this.isHumanForm() ? legacySound("werehumandying", SoundEvents.f_12322_)
                : legacySound("werewolfdying", SoundEvents.f_12618_);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        if (this.isHumanForm()) {
            // Transformation self-damage makes no hurt sound in human form, but it does in wolf
            // form.
            return this.transforming ? null : legacySound("werehumanhurt", SoundEvents.f_12323_);
        }
        return legacySound("werewolfhurt", SoundEvents.f_12621_);
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        // No ambient sound in either form.
        return null;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        // Two extra rolls are added on top of the parent drops. In human form, rolls 5–11 give
        // `Items.f_42398_` (7 in 12). In wolf form, rolls 0 and 11 give `Items.f_42436_` (2 in
        // 12).
        for (int i = 0; i < 2; i++) {
            this.m_19983_(new ItemStack(randomDropItem()));
        }
    }

    private Item randomDropItem() {
        int roll = this.f_19796_.m_188503_(12);
        if (this.isHumanForm()) {
            return switch (roll) {
                case 0 -> Items.f_42421_;
                case 1 -> Items.f_42423_;
                case 2 -> Items.f_42420_;
                case 3 -> Items.f_42424_;
                case 4 -> Items.f_42422_;
                default -> Items.f_42398_;
            };
        }
        return switch (roll) {
            case 0 -> Items.f_42436_;
            case 1 -> Items.f_42426_;
            case 2 -> Items.f_42427_;
            case 3 -> Items.f_42428_;
            case 4 -> Items.f_42425_;
            case 5 -> Items.f_42384_;
            case 6 -> Items.f_42385_;
            case 7 -> Items.f_42386_;
            case 8 -> Items.f_42383_;
            case 9 -> Items.f_42429_;
            case 10 -> Items.f_42387_;
            default -> Items.f_42436_;
        };
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128379_("HumanForm", this.isHumanForm());
        compound.m_128379_("Hunched", this.isHunched());
        // Saved through `getWereType`, so an unset type is written as 1.
        compound.m_128405_("WereType", this.getWereType());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        // The form is read before the parent load, so the loaded health is capped by the saved form.
        if (compound.m_128441_("HumanForm")) this.setHumanForm(compound.m_128471_("HumanForm"));
        super.m_7378_(compound);
        // Goes through `setWereType`, so an out-of-range saved value is clamped.
        if (compound.m_128441_("WereType")) this.setWereType(compound.m_128451_("WereType"));
        // Setting the form again after the parent load reruns `updateFormAttributes`, so the speed
        // base matches the saved form whatever the parent load restored.
        if (compound.m_128441_("HumanForm")) this.setHumanForm(compound.m_128471_("HumanForm"));
        if (compound.m_128441_("Hunched")) this.f_19804_.m_135381_(IS_HUNCHED, compound.m_128471_("Hunched"));
    }

    private static SoundEvent legacySound(String id, SoundEvent fallback) {
        // Falls back to the given vanilla event when `ModSounds` has no entry for the id.
        SoundEvent sound = ModSounds.get(id);
        return sound == null ? fallback : sound;
    }
}
