/*
 * An egg item that, used on a block face on the server, spawns a MOC_EGG entity configured with an
 * entity id, sub type, egg type and child data. The constructor fixes defaults under the
 * mo_creatures_revival namespace. A MoCEgg compound in the stack's tag overrides them, so one item
 * can carry another creature's egg. One egg is taken from the stack unless a player is present
 * with f_35937_ set.
 */
package com.belrador.mocreatures_revival.item;

import com.belrador.mocreatures_revival.ModEntities;
import com.belrador.mocreatures_revival.entity.item.MoCEntityEgg;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;

public class MoCEggItem extends Item {
    private final ResourceLocation entityId;
    private final int subType;
    private final int eggType;

    public MoCEggItem(Properties properties, String entityId, int subType, int eggType) {
        super(properties.m_41487_(16));
        // The given string is only a path; the namespace is always mo_creatures_revival.
        this.entityId = ResourceLocation.fromNamespaceAndPath("mo_creatures_revival", entityId);
        this.subType = subType;
        this.eggType = eggType;
    }

    public int getEggType() {
        return eggType;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        if (!(context.m_43725_() instanceof ServerLevel level)) {
            // The client returns SUCCESS without changing anything; only the server spawns the
            // egg.
            return InteractionResult.SUCCESS;
        }

        // The egg goes into the block next to the clicked face, not into the clicked block.
        BlockPos placePos = context.m_8083_().m_121945_(context.m_43719_());
        ItemStack stack = context.m_43722_();
        ResourceLocation actualEntityId = entityId;
        int actualSubType = subType;
        int actualEggType = eggType;
        CompoundTag childData = new CompoundTag();

        var tag = stack.m_41783_();
        if (tag != null && tag.m_128441_("MoCEgg")) {
            var eggTag = tag.m_128469_("MoCEgg");
            // A missing EntityId, or one that m_135820_ turns into null, keeps the item's own id.
            var storedId = ResourceLocation.m_135820_(eggTag.m_128461_("EntityId"));
            if (storedId != null) {
                actualEntityId = storedId;
            }
            // These three are read without checks, so a MoCEgg compound lacking them yields what
            // m_128451_ and m_128469_ give for absent keys, not the item defaults.
            actualSubType = eggTag.m_128451_("SubType");
            actualEggType = eggTag.m_128451_("EggType");
            childData = eggTag.m_128469_("ChildData");
        }

        MoCEntityEgg egg = ModEntities.MOC_EGG.get().m_20615_(level);

        if (egg == null) {
            return InteractionResult.FAIL;
        }

        egg.configure(actualEntityId, actualSubType, actualEggType, childData);
        // The egg is centred on the block horizontally, with the context's m_7074_ as its first
        // angle.
        egg.m_7678_(placePos.m_123341_() + 0.5D, placePos.m_123342_(), placePos.m_123343_() + 0.5D, context.m_7074_(), 0.0F);
        level.m_7967_(egg);

        Player player = context.m_43723_();
        // With no player in the context, one egg is still taken.
        if (player == null || !player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }

        return InteractionResult.CONSUME;
    }
}
