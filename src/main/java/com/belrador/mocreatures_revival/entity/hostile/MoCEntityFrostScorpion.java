/*
 * A MoCEntityScorpion variant that reports type 4, uses textures with the prefix scorpion_frost,
 * and takes the legacy item keyed scorpstingfrost as its sting item.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import com.belrador.mocreatures_revival.ModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class MoCEntityFrostScorpion extends MoCEntityScorpion {
    public MoCEntityFrostScorpion(EntityType<? extends MoCEntityFrostScorpion> type, Level level) {
        super(type, level);
    }

    @Override
    public int getScorpionType() {
        return 4;
    }

    @Override
    public String getTextureName(boolean saddled) {
        // For example, saddled gives scorpion_frost_saddled.png and unsaddled gives
        // scorpion_frost.png.
        return "scorpion_frost" + (saddled ? "_saddled" : "") + ".png";
    }

    @Override
    public Item getStingItem() {
        return ModItems.LEGACY_ITEMS.get("scorpstingfrost").get();
    }
}
