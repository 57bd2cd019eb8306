/*
 * An item that captures creatures into its stack data and releases them again, in two forms chosen
 * by the full flag. An empty net used on a trappable creature builds a FISHNETFULL stack through
 * createFullNet, hands it over through consumeAndGive, and removes the creature. A full net used
 * in the air on a ServerLevel rebuilds the creature from the stored type id and data in front of
 * the player. It may then send a pet-naming packet and replaces the net with a single empty
 * FISHNET. The tooltip shows the stored name and type id. The three tag keys are shared by the
 * writer, the reader and the tooltip.
 */
package com.belrador.mocreatures_revival.item;

import com.belrador.mocreatures_revival.ModItems;
import com.belrador.mocreatures_revival.entity.MoCPetNames;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.entity.ambient.MoCEntityCrab;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityDolphin;
import com.belrador.mocreatures_revival.entity.aquatic.MoCEntityRay;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.OpenPetNameScreenPacket;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class MoCItemFishNet extends Item {
    /**
     * Tag keys written in createFullNet and read by the release path and by the tooltip; renaming
     * one breaks nets already saved with the old key.
     */
    private static final String ENTITY_TYPE = "EntityType";
    private static final String ENTITY_DATA = "EntityData";
    private static final String DISPLAY_NAME = "DisplayName";

    /**
     * Picks the value passed to m_41487_ in the constructor (1 for full nets, 16 for empty ones)
     * and which of the use paths is active.
     */
    private final boolean full;

    public MoCItemFishNet(Properties properties, boolean full) {
        super(properties.m_41487_(full ? 1 : 16));
        this.full = full;
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (full || !canTrap(target)) {
            return InteractionResult.PASS;
        }
        if (!player.m_9236_().f_46443_) {
            // The full net is built before the target is removed, so its data is saved while the
            // creature still exists.
            ItemStack fullNet = createFullNet(target, player);
            consumeAndGive(player, hand, stack, fullNet);
            target.m_5496_(SoundEvents.f_11938_, 0.8F, 1.2F);
            target.m_146870_();
        }
        return InteractionResult.m_19078_(player.m_9236_().f_46443_);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!full) {
            return InteractionResultHolder.m_19098_(stack);
        }
        // On any non-server level the method returns the flag-based result without spawning;
        // release happens only on a ServerLevel.
        if (!(level instanceof ServerLevel serverLevel)) {
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }
        CompoundTag tag = stack.m_41783_();
        // A missing tag or either missing key fails the use, and the full net stays in hand.
        if (tag == null || !tag.m_128441_(ENTITY_TYPE) || !tag.m_128441_(ENTITY_DATA)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // The stored string is parsed back into an entity type; an unknown id fails the use and
        // keeps the net.
        Optional<EntityType<?>> type = EntityType.m_20632_(tag.m_128461_(ENTITY_TYPE));
        if (type.isEmpty()) {
            return InteractionResultHolder.m_19100_(stack);
        }

        Entity entity = type.get().m_20615_(serverLevel);
        if (!(entity instanceof LivingEntity living)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // UUID, Pos, Motion and Rotation are stripped before loading, so the stored values do not
        // override the new entity's identity or the position set just below.
        CompoundTag entityData = tag.m_128469_(ENTITY_DATA).m_6426_();
        entityData.m_128473_("UUID");
        entityData.m_128473_("Pos");
        entityData.m_128473_("Motion");
        entityData.m_128473_("Rotation");
        living.m_20258_(entityData);
        // The entity is placed 1.2 blocks along the player's facing, at the player's feet height.
        // At yaw 0 the offset is x 0, z +1.2; at yaw 90 it is x −1.2, z about 0.
        double x = player.m_20185_() - Math.sin(Math.toRadians(player.m_146908_())) * 1.2D;
        double z = player.m_20189_() + Math.cos(Math.toRadians(player.m_146908_())) * 1.2D;
        living.m_7678_(x, player.m_20186_(), z, player.m_146908_(), 0F);
        serverLevel.m_7967_(living);
        living.m_5496_(SoundEvents.f_11938_, 0.8F, 1.0F);
        maybeOpenNameScreen(player, living);
        // The full net is replaced by one empty net even when the player's ability flag is set, so
        // a full net is always used up on release.
        player.m_21008_(hand, new ItemStack(ModItems.FISHNET.get()));
        return InteractionResultHolder.m_19090_(player.m_21120_(hand));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (!full) {
            return;
        }
        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return;
        }
        if (tag.m_128441_(DISPLAY_NAME)) {
            tooltip.add(Component.m_237113_(tag.m_128461_(DISPLAY_NAME)).m_130940_(ChatFormatting.AQUA));
        }
        if (tag.m_128441_(ENTITY_TYPE)) {
            tooltip.add(Component.m_237113_(tag.m_128461_(ENTITY_TYPE)).m_130940_(ChatFormatting.DARK_AQUA));
        }
    }

    /**
     * Both conditions must hold: the entity is one of the four listed kinds, and its registry id
     * exists with namespace mo_creatures_revival. An AbstractFish registered under any other
     * namespace is refused.
     */
    private static boolean canTrap(LivingEntity entity) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        return (entity instanceof AbstractFish
                || entity instanceof MoCEntityCrab
                || entity instanceof MoCEntityRay
                || entity instanceof MoCEntityDolphin)
                && id != null
                && "mo_creatures_revival".equals(id.m_135827_());
    }

    /**
     * The type key is written only when the registry id is known; without it a later release fails
     * and the net stays full. A MoCTameablePet is tamed to the capturing player and, as a Mob, has
     * m_21530_ called before its data is saved, so these changes travel with it. The display name
     * is taken as a plain string at capture time.
     */
    private static ItemStack createFullNet(LivingEntity entity, Player player) {
        ItemStack fullNet = new ItemStack(ModItems.FISHNETFULL.get());
        CompoundTag tag = new CompoundTag();
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        if (id != null) {
            tag.m_128359_(ENTITY_TYPE, id.toString());
        }
        if (entity instanceof MoCTameablePet pet) {
            pet.setMoCTamed(true);
            pet.setMoCOwnerId(player.m_20148_());
            if (entity instanceof Mob mob) {
                mob.m_21530_();
            }
        }
        tag.m_128359_(DISPLAY_NAME, entity.m_5446_().getString());
        tag.m_128365_(ENTITY_DATA, entity.m_20240_(new CompoundTag()));
        fullNet.m_41751_(tag);
        return fullNet;
    }

    /**
     * The packet is sent only to a ServerPlayer, only for a tamed MoCTameablePet owned by that
     * player, and only when m_8077_ is false. It carries the entity id, an empty string,
     * MoCPetNames.defaultName and true.
     */
    private static void maybeOpenNameScreen(Player player, LivingEntity entity) {
        if (!(player instanceof ServerPlayer serverPlayer)
                || !(entity instanceof MoCTameablePet pet)
                || !pet.isMoCTamed()
                || !pet.isMoCOwnedBy(player)
                || entity.m_8077_()) {
            return;
        }
        ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                new OpenPetNameScreenPacket(entity.m_19879_(), "", MoCPetNames.defaultName(entity), true));
    }

    /**
     * With ability flag f_35937_ set, the empty net is kept and the full net goes to the
     * inventory. A stack of exactly one empty net is replaced in the hand. A larger stack loses
     * one net and the full net goes to the inventory.
     */
    private static void consumeAndGive(Player player, InteractionHand hand, ItemStack emptyNet, ItemStack fullNet) {
        if (player.m_150110_().f_35937_) {
            player.m_150109_().m_150079_(fullNet);
            return;
        }
        if (emptyNet.m_41613_() == 1) {
            player.m_21008_(hand, fullNet);
            return;
        }
        emptyNet.m_41774_(1);
        player.m_150109_().m_150079_(fullNet);
    }
}
