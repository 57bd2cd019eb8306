/*
 * A MoCEntityScorpion variant that reports type 3. It uses textures with the prefix scorpion_fire
 * and takes the legacy item keyed scorpstingnether as its sting item. Its m_5825_ always returns
 * true.
 */
package com.belrador.mocreatures_revival.entity.hostile;

import com.belrador.mocreatures_revival.ModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class MoCEntityFireScorpion extends MoCEntityScorpion {
    public MoCEntityFireScorpion(EntityType<? extends MoCEntityFireScorpion> type, Level level) {
        super(type, level);
        m_5825_();
    }

    @Override
    public int getScorpionType() {
        return 3;
    }

    @Override
    public String getTextureName(boolean saddled) {
        return "scorpion_fire" + (saddled ? "_saddled" : "") + ".png";
    }

    @Override
    public Item getStingItem() {
        // The lookup is by string key on each call, so this key has to stay in step with the
        // entries in ModItems.LEGACY_ITEMS.
        return ModItems.LEGACY_ITEMS.get("scorpstingnether").get();
    }

    @Override
    public boolean m_5825_() {
        return true;
    }
}
