/*
 * Egg item that passes MoCEggItem the key "snake", the snake type, and 20 plus that type, so type
 * 3 gives 23.
 */
package com.belrador.mocreatures_revival.item;

import net.minecraft.world.item.Item;

public class SnakeMoCEggItem extends MoCEggItem {
    public SnakeMoCEggItem(Item.Properties properties, int snakeType) {
        super(properties, "snake", snakeType, 20 + snakeType);
    }
}
