/*
 * Replaces a wild mob with a different random animal at the same spot. transform draws random
 * candidates from animalTypes() that match whether the source is in water, and passes each to
 * tryTransform until one succeeds. tryTransform builds and adds the replacement, carries over
 * state, moves the leash, drops everything the source held or stored, and finally discards the
 * source. isDomesticated and isFurniture rule out pets, owned mobs and placed objects. The
 * candidate list is built once from the entity registry and cached.
 */
package com.belrador.mocreatures_revival;

import com.belrador.mocreatures_revival.entity.MoCGradualGrowth;
import com.belrador.mocreatures_revival.entity.MoCTameablePet;
import com.belrador.mocreatures_revival.entity.MoCUltraPets;
import com.belrador.mocreatures_revival.entity.item.MoCEntityFishBowl;
import com.belrador.mocreatures_revival.entity.item.MoCEntityKittyBed;
import com.belrador.mocreatures_revival.entity.item.MoCEntityLitterBox;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ambient.AmbientCreature;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.npc.InventoryCarrier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.registries.ForgeRegistries;

public final class MoCStaffPolymorph {
    /**
     * Null until the first call to animalTypes(); after that the same list is always returned.
     */
    private static List<EntityType<?>> animalTypes;

    private MoCStaffPolymorph() { }

    /** Whether the type's spawn category is an aquatic one. */
    public static boolean aquatic(EntityType<?> type) {
        // Covers the mod's own AQUATIC category as well as the vanilla water categories.
        MobCategory c = type.m_20674_();
        return c == MoCSpawnCategories.AQUATIC || c == MobCategory.WATER_AMBIENT || c == MobCategory.WATER_CREATURE
            || c == MobCategory.UNDERGROUND_WATER_CREATURE || c == MobCategory.AXOLOTLS;
    }

    public static List<EntityType<?>> animalTypes() {
        if (animalTypes == null) {
            List<EntityType<?>> types = new ArrayList<>();
            for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
                ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(type);
                var c = type.m_20674_();
                // A candidate must come from the minecraft or mo_creatures_revival namespace, must
                // not have the path "ent", and must be in a creature, ambient, fauna, insect or
                // aquatic category.
                if (id != null && (id.m_135827_().equals("minecraft") || id.m_135827_().equals("mo_creatures_revival"))
                    && !id.m_135815_().equals("ent")
                    && (c == MobCategory.CREATURE || c == MobCategory.AMBIENT || c == MoCSpawnCategories.FAUNA
                    || c == MoCSpawnCategories.INSECTS || aquatic(type))) {
                    types.add(type);
                }
            }
            // Sorted by id for a stable order.
            types.sort(Comparator.comparing(t -> EntityType.m_20613_(t).toString()));
            // Sorting by the full id string, for example "minecraft:cow" before
            // "mo_creatures_revival:…", keeps random index picks repeatable for the same random
            // state. The copy is immutable.
            animalTypes = List.copyOf(types);
        }
        return animalTypes;
    }

    public static boolean isDomesticated(Mob mob) {
        // Any single sign of taming or ownership is enough: ultra-taming, MoC taming, vanilla
        // taming, a tamed horse, or an owner id.
        return MoCUltraPets.isUltraTamed(mob) || mob instanceof MoCTameablePet mocPet && mocPet.isMoCTamed()
            || mob instanceof TamableAnimal vanillaPet && vanillaPet.m_21824_()
            || mob instanceof AbstractHorse horse && horse.m_30614_()
            || mob instanceof OwnableEntity owned && owned.m_21805_() != null;
    }

    public static boolean isFurniture(Mob mob) {
        return mob instanceof MoCEntityFishBowl
            || mob instanceof MoCEntityKittyBed
            || mob instanceof MoCEntityLitterBox;
    }

    /** Turns the mob into a random animal living in the same medium (water or land); null if none fits. */
    public static Mob transform(Mob source) {
        // Transformation works only on the server, on a living mob that is not domesticated, not
        // furniture and not tagged as a boss.
        if (!(source.m_9236_() instanceof ServerLevel) || !source.m_6084_() || isDomesticated(source)
            || isFurniture(source) || source.m_6095_().m_204039_(Tags.EntityTypes.BOSSES)) {
            return null;
        }
        // Works on a mutable copy, because the cached list is immutable. Each try removes its
        // candidate, so the loop ends after at most one pass over the list.
        List<EntityType<?>> candidates = new ArrayList<>(animalTypes());
        while (!candidates.isEmpty()) {
            EntityType<?> type = candidates.remove(source.m_217043_().m_188503_(candidates.size()));
            // A mob in water only gets aquatic candidates, and a mob on land only gets land ones.
            // Example: a cow standing in water can become a fish but not a pig.
            if (aquatic(type) != source.m_20069_()) {
                continue;
            }
            // A failed attempt, such as blocked space or a refused spawn, moves on to the next
            // candidate.
            Mob result = tryTransform(source, type);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    public static Mob tryTransform(Mob source, EntityType<?> type) {
        // Repeats transform's guards because this method is public. It also rejects removed
        // sources, the source's own type, and types outside the candidate list.
        if (!(source.m_9236_() instanceof ServerLevel level) || !source.m_6084_() || source.m_213877_()
            || isDomesticated(source) || isFurniture(source) || source.m_6095_() == type
            || source.m_6095_().m_204039_(Tags.EntityTypes.BOSSES)
            || !animalTypes().contains(type)) {
            return null;
        }
        // Types whose instance is not a Mob cannot replace the source.
        if (!(type.m_20615_(level) instanceof Mob replacement)) {
            return null;
        }
        // Only animals, water animals and ambient creatures qualify.
        boolean docile = replacement instanceof Animal
            || replacement instanceof WaterAnimal
            || replacement instanceof AmbientCreature;
        if (!docile) {
            return null;
        }
        replacement.m_7678_(source.m_20185_(), source.m_20186_(), source.m_20189_(), source.m_146908_(), source.m_146909_());
        // Finishes spawn setup as a conversion, using the difficulty at the source's position.
        replacement.m_6518_(level, level.m_6436_(source.m_20183_()),
            MobSpawnType.CONVERSION, null, null);
        // MoC growers are judged by their adult flag and other mobs by the vanilla baby state, so
        // a MoC baby turns into a baby.
        boolean baby = source instanceof MoCGradualGrowth growth ? !growth.isMoCAdult() : source.m_6162_();
        if (replacement instanceof AgeableMob ageable) {
            ageable.m_6863_(baby);
        }
        // MoC replacements also get an explicit age: the baby age, or the maximum age together
        // with the adult flag.
        if (replacement instanceof MoCGradualGrowth growth) {
            if (baby) growth.setMoCBabyAge();
            else {
                growth.setMoCAge(growth.getMoCMaxAge());
                growth.setMoCAdult(true);
            }
        }
        // The replacement must not collide with blocks at the source's position.
        if (level.m_186434_(replacement, replacement.m_20191_()).iterator().hasNext()) return null;
        // Carry over name, persistence, AI state, sound, invulnerability and health ratio.
        replacement.m_6593_(source.m_7770_());
        replacement.m_20340_(source.m_20151_());
        replacement.m_21557_(source.m_21525_());
        replacement.m_20225_(source.m_20067_());
        replacement.m_20331_(source.m_20147_());
        // Keeps the health fraction. Example: a source at 5 of 10 health becomes a replacement at
        // 10 of 20. The floor of 1 keeps the replacement alive.
        replacement.m_21153_(Math.max(1.0F,
            replacement.m_21233_() * source.m_21223_() / source.m_21233_()));
        // The replacement is marked persistent whatever the source's state.
        replacement.m_21530_();
        // If the level refuses the new entity, the source has not yet been changed and stays as it
        // was.
        if (!level.m_7967_(replacement)) return null;
        // Move the leash from the source to the replacement.
        Entity leashHolder = source.m_21524_();
        // The leash is detached from the source without dropping a lead item, then attached to the
        // replacement.
        if (leashHolder != null) {
            source.m_21455_(true, false);
            replacement.m_21463_(leashHolder, true);
        }

        // Each equipped stack is dropped as a copy and its slot then cleared, so the later NBT
        // pass does not drop it a second time.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = source.m_6844_(slot);
            if (!stack.m_41619_()) {
                source.m_19983_(stack.m_41777_());
                source.m_8061_(slot, ItemStack.f_41583_);
            }
        }
        // Drop everything the source carries before it is discarded.
        source.getCapability(ForgeCapabilities.ITEM_HANDLER)
            .ifPresent(handler -> {
                // Empties every slot of the source's item handler into the world.
                for (int i = 0; i < handler.getSlots(); i++) {
                    var stack = handler.extractItem(i, Integer.MAX_VALUE, false);
                    if (!stack.m_41619_()) source.m_19983_(stack);
                }
            });
        // Inventory carriers drop their container contents at the source's block position.
        if (source instanceof InventoryCarrier carrier) {
            Containers.m_19002_(level, source.m_20183_(), carrier.m_35311_());
        }
        // Saves the source to NBT and reads the inventory lists kept under these keys. Only
        // compound entries are read, and each becomes a dropped stack.
        var state = new CompoundTag();
        source.m_20240_(state);
        for (String key : new String[] {"Items", "MoCChestItems", "ElephantItems", "OstrichItems"}) {
            // 10 = compound tag type
            for (Tag t : state.m_128437_(key, 10)) {
                var stack = ItemStack.m_41712_((CompoundTag) t);
                if (!stack.m_41619_()) source.m_19983_(stack);
            }
        }
        // A missing key reads as an empty compound, which gives an empty stack that is skipped.
        for (String key : new String[] {"SaddleItem", "ArmorItem", "DecorItem"}) {
            var stack = ItemStack.m_41712_(state.m_128469_(key));
            if (!stack.m_41619_()) source.m_19983_(stack);
        }
        // Riders are ejected and the source dismounts before it is discarded, so no passenger is
        // removed along with it.
        source.m_20153_();
        source.m_8127_();
        source.m_146870_();
        return replacement;
    }
}
