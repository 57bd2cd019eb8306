/*
 * An undead scorpion that keeps all the base scorpion behaviour and changes only a few values. Its
 * type code of 5 sends the base class to its own sting effects and loot branch, and bars it from
 * carrying babies. It also supplies its own texture, sting item and mob type.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import com.belrador.mocreatures_revival.ModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class MoCEntityUndeadScorpion extends MoCEntityScorpion {

    public MoCEntityUndeadScorpion(EntityType<? extends MoCEntityUndeadScorpion> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public int getScorpionType() {
        // Type 5 makes canCarryBabies false, so this scorpion never releases pet babies on death.
        return 5;
    }

    @Override
    public String getTextureName(boolean saddled) {
        return "scorpion_undead" + (saddled ? "_saddled" : "") + ".png";
    }

    @Override
    public Item getStingItem() {
        return (Item)ModItems.LEGACY_ITEMS.get("scorpstingundead").get();
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21641_;
    }
}
