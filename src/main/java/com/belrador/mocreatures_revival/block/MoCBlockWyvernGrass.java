package com.belrador.mocreatures_revival.block;

import net.minecraft.world.level.block.GrassBlock;

/**
 * The wyvern lair's grass. Its own class lets the lair's plants, saplings and surface search tell
 * it from vanilla grass; otherwise it behaves as grass.
 */
public class MoCBlockWyvernGrass extends GrassBlock {
    public MoCBlockWyvernGrass(Properties properties) {
        super(properties);
    }
}
