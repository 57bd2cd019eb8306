/*
 * Makes a pet version of the scorpion with a variant type from 1 to 5, a tamed flag and an
 * optional owner, all kept in synced entity data and saved to the entity tag. Right-clicking a
 * young, untamed one tames it and asks the player's client to open a naming screen. After that,
 * only the owner can heal it with rat meat, change it with essences, collect an egg from it or
 * ride it. A type change runs as a timed effect: startTransform arms a counter, m_8107_ advances
 * it each call and commits the new type at the end, and getTextureName flickers to the target
 * texture while the counter runs.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModSounds;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.OpenPetNameScreenPacket;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;

public class MoCEntityPetScorpion extends MoCEntityScorpion implements MoCTameablePet {

    /**
     * Holds the variant; textureNameForType maps 2 to cave, 3 to fire, 4 to frost, 5 to undead and
     * any other value to dirt.
     */
    private static final EntityDataAccessor<Integer> SCORPION_TYPE = SynchedEntityData.m_135353_(MoCEntityPetScorpion.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> TAMED = SynchedEntityData.m_135353_(MoCEntityPetScorpion.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Optional<UUID>> OWNER = SynchedEntityData.m_135353_(MoCEntityPetScorpion.class, EntityDataSerializers.f_135041_);

    /**
     * transformType is the type being switched to and transformCounter counts calls of a running
     * change; a counter of 0 means no change is running.
     */
    private int transformType;
    private int transformCounter;

    public MoCEntityPetScorpion(EntityType<? extends MoCEntityPetScorpion> type, Level level) {
        super(type, level);
    }

    /**
     * Every scorpion starts as type 1, untamed and with no owner; m_7378_ replaces these when the
     * saved tag has them.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(SCORPION_TYPE, 1);
        this.f_19804_.m_135372_(TAMED, false);
        this.f_19804_.m_135372_(OWNER, Optional.empty());
    }

    @Override
    public int getScorpionType() {
        return this.f_19804_.m_135370_(SCORPION_TYPE);
    }

    /**
     * Clamps into 1..5, so 0 is stored as 1 and 7 as 5.
     */
    public void setScorpionType(int type) {
        this.f_19804_.m_135381_(SCORPION_TYPE, Math.max(1, Math.min(5, type)));
    }

    /**
     * Shows the target type only past count 60 and only on multiples of 3 (63, 66 … 99), so the
     * pet flickers between its old and new look until m_8107_ commits the change.
     */
    @Override
    public String getTextureName(boolean saddled) {
        // Transform animation texture blinking
        if (this.transformCounter > 0 && this.transformType > 0 && this.transformCounter > 60 && this.transformCounter % 3 == 0) {
            return textureNameForType(this.transformType, saddled);
        }
        return textureNameForType(getScorpionType(), saddled);
    }

    private static String textureNameForType(int type, boolean saddled) {
        return switch (type) {
            case 2 -> "scorpion_cave" + (saddled ? "_saddled" : "") + ".png";
            case 3 -> "scorpion_fire" + (saddled ? "_saddled" : "") + ".png";
            case 4 -> "scorpion_frost" + (saddled ? "_saddled" : "") + ".png";
            case 5 -> "scorpion_undead" + (saddled ? "_saddled" : "") + ".png";
            default -> "scorpion_dirt" + (saddled ? "_saddled" : "") + ".png";
        };
    }

    /**
     * Never targets another pet scorpion, and once tamed never targets a player; other cases go to
     * the parent's rule.
     */
    @Override
    public boolean m_6779_(LivingEntity target) {
        if (target instanceof MoCEntityPetScorpion) {
            return false;
        }
        if (this.isMoCTamed() && target instanceof Player) {
            return false;
        }
        return super.m_6779_(target);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // A young untamed scorpion is tamed by whoever clicks it first, whatever they hold; the
        // changes run only when f_46443_ is false, and that same flag picks the returned result.
        if (!this.isMoCTamed() && !this.getIsAdult()) {
            if (!this.m_9236_().f_46443_) {
                this.setMoCTamed(true);
                this.setMoCOwnerId(player.m_20148_());
                this.m_21530_();
                if (player instanceof ServerPlayer sp) {
                    // Only a ServerPlayer is sent the naming packet, which carries this entity's
                    // id and the default name "Scorpion".
                    ModNetworking.CHANNEL.send(
                            PacketDistributor.PLAYER.with(() -> sp),
                            new OpenPetNameScreenPacket(this.m_19879_(), "Scorpion"));
                }
            }
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // For the owner, actions are tried in order: rat meat heals 6 but only while below max
        // health, then essences, then mounting; the first match returns, and anything else falls
        // to the parent's handling.
        if (this.isMoCTamed() && this.isMoCOwnedBy(player)) {
            // Feed rat to heal
            if (isRatFood(stack) && this.m_21223_() < this.m_21233_()) {
                if (!this.m_9236_().f_46443_) {
                    this.m_5634_(6.0F);
                    this.m_5496_(SoundEvents.f_11912_, 0.6F, 1.0F);
                }
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }

            // Essence-based transformations (costs the essence item + gives a bottle back)
            if (this.transformCounter <= 0 && !stack.m_41619_()) {
                // Essences act only with a non-empty hand and no change running; fire and undead
                // start a change unless the pet already has that type, in which case the click
                // falls through.
                if (stack.m_150930_((Item) ModItems.LEGACY_ITEMS.get("essencefire").get()) && this.getScorpionType() != 3) {
                    consumeEssence(player, stack);
                    startTransform(3);
                    return InteractionResult.m_19078_(this.m_9236_().f_46443_);
                }
                if (stack.m_150930_((Item) ModItems.LEGACY_ITEMS.get("essenceundead").get()) && this.getScorpionType() != 5) {
                    consumeEssence(player, stack);
                    startTransform(5);
                    return InteractionResult.m_19078_(this.m_9236_().f_46443_);
                }
                // Darkness has no type check: each use drops an egg for the current type, with
                // EggType 40 plus the type (type 3 gives 43), and heals the pet to full.
                if (stack.m_150930_((Item) ModItems.LEGACY_ITEMS.get("essencedarkness").get())) {
                    consumeEssence(player, stack);
                    if (!this.m_9236_().f_46443_) {
                        ItemStack egg = ModItems.getMoCEggStack(
                                ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "petscorpion"),
                                getScorpionType());
                        CompoundTag eggTag = new CompoundTag();
                        eggTag.m_128359_("EntityId", ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", "petscorpion").toString());
                        eggTag.m_128405_("SubType", getScorpionType());
                        eggTag.m_128405_("EggType", 40 + getScorpionType());
                        egg.m_41784_().m_128365_("MoCEgg", eggTag);
                        this.m_19983_(egg);
                        this.m_5634_(this.m_21233_());
                    }
                    return InteractionResult.m_19078_(this.m_9236_().f_46443_);
                }
            }

            // Mount
            if (this.getIsSaddled() && this.getIsAdult() && !this.m_20160_() && stack.m_41619_()) {
                // Riding needs a saddle, an adult, no current rider and an empty hand.
                if (!this.m_9236_().f_46443_) {
                    player.m_20329_(this);
                }
                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            }
        }

        // Covers strangers, a tamed adult clicked by a stranger, and owner clicks that matched
        // nothing above.
        return super.m_6071_(player, hand);
    }

    private boolean isRatFood(ItemStack stack) {
        return stack.m_150930_((Item) ModItems.LEGACY_ITEMS.get("ratraw").get())
                || stack.m_150930_((Item) ModItems.LEGACY_ITEMS.get("ratcooked").get());
    }

    /**
     * When the player's f_35937_ ability flag is set, nothing is used up and no bottle is given.
     */
    private void consumeEssence(Player player, ItemStack stack) {
        if (player.m_150110_().f_35937_) {
            return;
        }
        stack.m_41774_(1);
        ItemStack bottle = new ItemStack(Items.f_42590_);
        // The empty bottle goes to the inventory if it fits, otherwise it is dropped at the
        // player.
        if (!player.m_150109_().m_36054_(bottle)) {
            player.m_36176_(bottle, false);
        }
    }

    private void startTransform(int type) {
        this.transformType = type;
        // Starting at 1 makes the counter non-zero, which both blocks further essences and lets
        // m_8107_ advance it.
        this.transformCounter = 1;
        if (!this.m_9236_().f_46443_) {
            this.m_5496_(ModSounds.get("transform"), 0.8F, 1.0F);
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // From 1 the counter reaches 101 after 100 calls; the target type is then applied through
        // the clamp and both fields reset, so a new essence can be used.
        if (this.transformCounter > 0) {
            this.transformCounter++;
            if (this.transformCounter > 100) {
                setScorpionType(this.transformType);
                this.transformType = 0;
                this.transformCounter = 0;
            }
        }
    }

    // Tamed pets never attack players
    @Override
    public boolean m_7327_(Entity target) {
        // Matches m_6779_: a tamed pet's hits on any player are refused, not only on its owner.
        if (this.isMoCTamed() && target instanceof Player) {
            return false;
        }
        return super.m_7327_(target);
    }

    @Override
    protected void m_6475_(DamageSource source, float amount) {
        LivingEntity attacker = null;
        // A source with no living entity leaves attacker null, so that damage always reaches the
        // parent.
        if (source.m_7639_() instanceof LivingEntity le) {
            attacker = le;
        }
        // Damage dealt by the owner is ignored
        if (attacker instanceof Player pl && this.isMoCOwnedBy(pl)) {
            return;
        }
        super.m_6475_(source, amount);
    }

    @Override
    public boolean isMoCTamed() {
        return this.f_19804_.m_135370_(TAMED);
    }

    @Override
    public void setMoCTamed(boolean tamed) {
        this.f_19804_.m_135381_(TAMED, tamed);
    }

    @Nullable
    @Override
    public UUID getMoCOwnerId() {
        // An empty Optional is returned as null, and setMoCOwnerId turns null back into empty.
        return this.f_19804_.m_135370_(OWNER).orElse(null);
    }

    @Override
    public void setMoCOwnerId(@Nullable UUID ownerId) {
        this.f_19804_.m_135381_(OWNER, Optional.ofNullable(ownerId));
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // The owner key is written only when there is one, so an ownerless pet saves no Owner
        // entry.
        super.m_7380_(tag);
        tag.m_128405_("ScorpionType", this.getScorpionType());
        tag.m_128379_("Tamed", this.isMoCTamed());
        UUID owner = this.getMoCOwnerId();
        if (owner != null) {
            tag.m_128362_("Owner", owner);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing ScorpionType key keeps the current type; a present one still goes through the
        // 1..5 clamp.
        if (tag.m_128441_("ScorpionType")) {
            this.setScorpionType(tag.m_128451_("ScorpionType"));
        }
        this.setMoCTamed(tag.m_128471_("Tamed"));
        if (tag.m_128403_("Owner")) {
            this.setMoCOwnerId(tag.m_128342_("Owner"));
        }
    }
}
