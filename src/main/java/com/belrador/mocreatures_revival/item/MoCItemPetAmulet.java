/*
 * Moves a tamed pet into an amulet item and releases it again. Capture has two entry points: the
 * item's entity-interaction override and a highest-priority Forge listener. Both delegate to
 * capturePet, which checks the pet and its owner, then calls storePet to write the entity's saved
 * data plus display fields into a new stored-amulet stack that replaces the held one. Using a full
 * amulet rebuilds the entity from that saved data at the player, spawns it on the server and hands
 * back an empty amulet found by name. The tooltip reads the same nested tag.
 */
package com.belrador.mocreatures_revival.item;

import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.ModParticles;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityBigCat;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityHorse;

import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The annotation lets Forge find the static listener below, so capture can run before other
 * handlers of the same interaction event.
 */
@Mod.EventBusSubscriber(modid = "mo_creatures_revival")
public class MoCItemPetAmulet extends Item {

    /**
     * Every key except PET_TAG names a field inside the PET_TAG compound, which storePet writes
     * and the use and tooltip code read back.
     */
    private static final String PET_TAG = "MoCPet";
    private static final String ENTITY_ID_TAG = "EntityId";
    private static final String ENTITY_DATA_TAG = "EntityData";
    private static final String PET_TYPE_TAG = "PetType";
    private static final String PET_NAME_TAG = "PetName";
    private static final String PET_HEALTH_TAG = "PetHealth";
    private static final String PET_MAX_HEALTH_TAG = "PetMaxHealth";

    /**
     * When true this is the stored-pet variant: capturePet always passes, and release and the
     * extra tooltip lines only run for it.
     */
    private final boolean full;
    /**
     * Registry name looked up in ModItems.LEGACY_ITEMS to build the stack given back after
     * release, with "petamulet" as the fallback.
     */
    private final String emptyItemName;

    public MoCItemPetAmulet(Properties properties, boolean full) {
        this(properties, full, "petamulet");
    }

    public MoCItemPetAmulet(Properties properties, boolean full, String emptyItemName) {
        super(properties.m_41487_(1));
        this.full = full;
        this.emptyItemName = emptyItemName;
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return capturePet(stack, player, target, hand);
    }

    /**
     * Highest priority lets the amulet act before other listeners; only a result that satisfies
     * the check below cancels the event and becomes its result, and any other result leaves the
     * event to continue.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void capturePetBeforeEntityInteraction(PlayerInteractEvent.EntityInteract event) {
        ItemStack stack = event.getItemStack();
        // Every entity interaction reaches this listener, so it quietly returns for any item that
        // is not an amulet.
        if (!(stack.m_41720_() instanceof MoCItemPetAmulet amulet)) {
            return;
        }
        if (!(event.getTarget() instanceof LivingEntity target)) {
            return;
        }

        InteractionResult result = amulet.capturePet(stack, event.getEntity(), target, event.getHand());
        if (result.m_19077_()) {
            event.setCanceled(true);
            event.setCancellationResult(result);
        }
    }

    /**
     * Each refusal returns PASS so other handlers may still act, and FAIL comes only when the
     * entity type has no registry key. On the client side it returns once the checks pass, and the
     * state changes happen on the server.
     */
    public InteractionResult capturePet(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (full || !(target instanceof MoCTameablePet pet)) {
            return InteractionResult.PASS;
        }
        // Big cats that carry an amulet count as tamed even without the tamed flag.
        boolean legacyTamedBigCat = target instanceof MoCEntityBigCat bigCat && bigCat.hasAmulet();
        if (!pet.isMoCTamed() && !legacyTamedBigCat) {
            return InteractionResult.PASS;
        }
        // An unowned pet can be captured by anyone and gets the capturer as owner below; an owned
        // pet can be captured only by its owner.
        if (pet.getMoCOwnerId() != null && !pet.isMoCOwnedBy(player)) {
            return InteractionResult.PASS;
        }
        if (!target.m_6084_()) {
            return InteractionResult.PASS;
        }
        if (target.m_9236_().f_46443_) {
            return InteractionResult.m_19078_(true);
        }

        // Set before saving so the stored data carries the tamed flag and owner; for example, a
        // big cat admitted only by its amulet comes out flagged tamed.
        pet.setMoCTamed(true);
        if (pet.getMoCOwnerId() == null) {
            pet.setMoCOwnerId(player.m_20148_());
        }
        if (target.m_20160_()) {
            target.m_20153_();
        }
        if (target.m_20159_()) {
            target.m_8127_();
        }

        // A new stack is built instead of changing the held one, so if storing fails the player
        // still holds the empty amulet.
        ItemStack fullAmulet = new ItemStack(ModItems.PET_AMULET_STORED.get());
        if (!storePet(fullAmulet, target)) {
            return InteractionResult.FAIL;
        }

        target.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_12019_, SoundSource.PLAYERS, 0.8F, 1.25F);
        target.m_146870_();
        player.m_21008_(hand, fullAmulet);
        return InteractionResult.m_19078_(false);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!full) {
            return InteractionResultHolder.m_19098_(stack);
        }

        CompoundTag petTag = getPetTag(stack);
        if (petTag == null) {
            return InteractionResultHolder.m_19100_(stack);
        }

        if (!level.f_46443_) {
            // A malformed or unregistered id gives a null type; the player gets the empty-amulet
            // message and the pet data stays on the stack.
            ResourceLocation entityId = ResourceLocation.m_135820_(petTag.m_128461_(ENTITY_ID_TAG));
            EntityType<?> type = entityId == null ? null : ForgeRegistries.ENTITY_TYPES.getValue(entityId);
            if (type == null) {
                player.m_5661_(Component.m_237115_("msg.mo_creatures_revival.pet_amulet_empty"), true);
                return InteractionResultHolder.m_19100_(stack);
            }

            Entity entity = type.m_20615_(level);
            if (!(entity instanceof LivingEntity living)) {
                return InteractionResultHolder.m_19100_(stack);
            }

            CompoundTag entityData = petTag.m_128469_(ENTITY_DATA_TAG).m_6426_();
            entity.m_20258_(entityData);
            // Pos, Motion and Rotation were stripped when the pet was stored, so this call alone
            // decides where the released pet appears, with 0 as its last argument.
            living.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), 0.0F);
            // Re-applied after loading, so a pet saved without an owner becomes owned by whoever
            // releases it.
            if (living instanceof MoCTameablePet pet) {
                pet.setMoCTamed(true);
                if (pet.getMoCOwnerId() == null) {
                    pet.setMoCOwnerId(player.m_20148_());
                }
            }
            if (living instanceof Mob mob) {
                mob.m_21530_();
            }
            level.m_7967_(living);
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_12019_, SoundSource.PLAYERS, 0.8F, 0.8F);

            // The star particles are sent only for a horse for which isUnicornedMoC is true, and
            // only through a ServerLevel.
            if (living instanceof MoCEntityHorse horse && horse.isUnicornedMoC() && level instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(
                        ModParticles.STAR_FX.get(),
                        living.m_20185_(),
                        living.m_20186_() + living.m_20206_() * 0.55D,
                        living.m_20189_(),
                        24,
                        living.m_20205_() * 0.55D,
                        living.m_20206_() * 0.45D,
                        living.m_20205_() * 0.55D,
                        0.08D
                );
            }

            player.m_21008_(hand, emptyAmulet());
        }

        // Returns what is in the hand now: the empty amulet on the server, and the unchanged full
        // stack on the client, where nothing was swapped.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }

    /**
     * Writes the target's saved data and display fields into fullAmulet under PET_TAG, replacing
     * any pet stored there before. It returns false without touching the stack when the type has
     * no registry key. Name, type and health are copied so the tooltip can show them without
     * rebuilding the entity.
     */
    public static boolean storePet(ItemStack fullAmulet, LivingEntity target) {
        ResourceLocation entityId = ForgeRegistries.ENTITY_TYPES.getKey(target.m_6095_());
        if (entityId == null) {
            return false;
        }

        CompoundTag entityData = new CompoundTag();
        target.m_20240_(entityData);
        // Position, movement and leash state are not carried over to the released pet.
        entityData.m_128473_("Pos");
        entityData.m_128473_("Motion");
        entityData.m_128473_("Rotation");
        entityData.m_128473_("Leashed");
        entityData.m_128473_("Leash");

        CompoundTag petTag = new CompoundTag();
        petTag.m_128359_(ENTITY_ID_TAG, entityId.toString());
        petTag.m_128365_(ENTITY_DATA_TAG, entityData);
        petTag.m_128359_(PET_TYPE_TAG, target.m_6095_().m_20676_().getString());
        petTag.m_128359_(PET_NAME_TAG, target.m_5446_().getString());
        petTag.m_128350_(PET_HEALTH_TAG, target.m_21223_());
        petTag.m_128350_(PET_MAX_HEALTH_TAG, target.m_21233_());

        fullAmulet.m_41784_().m_128365_(PET_TAG, petTag);
        return true;
    }

    /**
     * Falls back to the "petamulet" entry, then to ItemStack.f_41583_, so release still replaces
     * the hand when neither name has a present registry entry.
     */
    private ItemStack emptyAmulet() {
        RegistryObject<Item> empty = ModItems.LEGACY_ITEMS.get(emptyItemName);
        if (empty == null || !empty.isPresent()) {
            empty = ModItems.LEGACY_ITEMS.get("petamulet");
        }
        return empty == null || !empty.isPresent() ? ItemStack.f_41583_ : new ItemStack(empty.get());
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        if (!full) {
            return;
        }

        CompoundTag petTag = getPetTag(stack);
        if (petTag == null) {
            tooltip.add(Component.m_237115_("tooltip.mo_creatures_revival.pet_amulet.empty").m_130940_(ChatFormatting.DARK_GRAY));
            return;
        }

        String petType = getPetType(petTag);
        String petName = petTag.m_128461_(PET_NAME_TAG);
        // An unnamed or blank name falls back to the type text, so the pet line is never empty
        // when a type is known.
        if (petName.isBlank()) {
            petName = petType;
        }

        tooltip.add(Component.m_237110_("tooltip.mo_creatures_revival.pet_amulet.pet", petName).m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237110_("tooltip.mo_creatures_revival.pet_amulet.type", petType).m_130940_(ChatFormatting.GRAY));
        if (petTag.m_128441_(PET_HEALTH_TAG) && petTag.m_128441_(PET_MAX_HEALTH_TAG)) {
            tooltip.add(Component.m_237110_(
                    "tooltip.mo_creatures_revival.pet_amulet.health",
                    formatHealth(petTag.m_128457_(PET_HEALTH_TAG)),
                    formatHealth(petTag.m_128457_(PET_MAX_HEALTH_TAG))
            ).m_130940_(ChatFormatting.GRAY));
        }
    }

    private CompoundTag getPetTag(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(PET_TAG)) {
            return null;
        }
        return tag.m_128469_(PET_TAG);
    }

    /**
     * Prefers the saved type text. Without it, EntityId is resolved through the registry to that
     * type's name, and if that fails the raw id string is shown.
     */
    private String getPetType(CompoundTag petTag) {
        String petType = petTag.m_128461_(PET_TYPE_TAG);
        if (!petType.isBlank()) {
            return petType;
        }

        ResourceLocation entityId = ResourceLocation.m_135820_(petTag.m_128461_(ENTITY_ID_TAG));
        EntityType<?> type = entityId == null ? null : ForgeRegistries.ENTITY_TYPES.getValue(entityId);
        return type == null ? petTag.m_128461_(ENTITY_ID_TAG) : type.m_20676_().getString();
    }

    /**
     * Whole values print without decimals and others with one decimal under Locale.ROOT, so the
     * separator is always a dot: 20.0 gives "20" and 3.14 gives "3.1".
     */
    private String formatHealth(float health) {
        if (health == (int) health) {
            return Integer.toString((int) health);
        }
        return String.format(Locale.ROOT, "%.1f", health);
    }
}
