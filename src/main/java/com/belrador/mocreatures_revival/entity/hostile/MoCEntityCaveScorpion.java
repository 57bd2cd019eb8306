/*
 * A MoCEntityScorpion variant that reports type 2, uses textures with the prefix scorpion_cave,
 * and takes the legacy item keyed scorpstingcave as its sting item.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import com.belrador.mocreatures_revival.ModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class MoCEntityCaveScorpion extends MoCEntityScorpion {
    public MoCEntityCaveScorpion(EntityType<? extends MoCEntityCaveScorpion> type, Level level) {
        super(type, level);
    }

    @Override
    public int getScorpionType() {
        return 2;
    }

    @Override
    public String getTextureName(boolean saddled) {
        // For example, saddled gives scorpion_cave_saddled.png and unsaddled gives
        // scorpion_cave.png.
        return "scorpion_cave" + (saddled ? "_saddled" : "") + ".png";
    }

    @Override
    public Item getStingItem() {
        return ModItems.LEGACY_ITEMS.get("scorpstingcave").get();
    }
}
