/*
 * Declares the mod's blocks on a DeferredRegister under mo_creatures_revival, in two sets: native
 * lair and rope blocks held in public fields, and legacy lair blocks that registerLegacyBlock also
 * records by name in LEGACY_BLOCKS. Each block is built by a supplier, so nothing is constructed
 * when the class loads; the blocks exist only after register hands BLOCKS to the mod event bus and
 * the registry event fires. The static block runs after BLOCKS and LEGACY_BLOCKS are initialised
 * and depends on both. Each lair's stairs read that lair's planks through a supplier, which ties
 * those entries together.
 */
package com.belrador.mocreatures_revival;

import com.belrador.mocreatures_revival.block.MoCBlockTallWyvernGrass;
import com.belrador.mocreatures_revival.block.MoCBlockWyvernGrass;
import com.belrador.mocreatures_revival.block.MoCLairFlammableBlocks;
import com.belrador.mocreatures_revival.block.MoCLairSaplingBlock;
import com.belrador.mocreatures_revival.block.MoCLairWoodShapes;
import com.belrador.mocreatures_revival.block.RopeBlock;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.GrassBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.TallGrassBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Blocos do mod, organizados em dois grupos:
 *
 *   1) Blocos nativos (lairs Wyvern/Ogre e corda).
 *
 *   2) Blocos legados — registrados sob `mo_creatures_revival:` e guardados em
 *      LEGACY_BLOCKS.
 */
public class ModBlocks {
    /**
     * Queues each block under the MODID namespace; the RegistryObjects in this class resolve only
     * after register(bus) has run and the bus has fired the block registry event.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, MoCreaturesRevival.MODID);

    /**
     * Keyed by registry path; the LinkedHashMap keeps insertion order, so iteration follows the
     * registerLegacyBlock calls in the static block, starting with ogre_lair_planks.
     */
    public static final Map<String, RegistryObject<Block>> LEGACY_BLOCKS = new LinkedHashMap<>();

    /**
     * Called only inside block suppliers, so Blocks.f_50493_ is read when the block is built
     * during registration, not when this class loads.
     */
    private static BlockBehaviour.Properties dirtProps() {
        return BlockBehaviour.Properties.m_60926_(Blocks.f_50493_);
    }
    private static BlockBehaviour.Properties grassProps() {
        return BlockBehaviour.Properties.m_60926_(Blocks.f_50440_);
    }

    /**
     * Registers the block and stores the same RegistryObject under the same name, so a map key
     * always equals the registry path; a repeated name would replace the earlier map entry.
     */
    private static RegistryObject<Block> registerLegacyBlock(String name,
                                                             Supplier<? extends Block> block) {
        RegistryObject<Block> registryObject = BLOCKS.register(name, block);
        LEGACY_BLOCKS.put(name, registryObject);
        return registryObject;
    }

    // --- Blocos nativos (lairs Wyvern/Ogre) ---
    public static final RegistryObject<Block> DIRT_WYVERN = BLOCKS.register(
            "dirt_wyvern_lair", () -> new Block(dirtProps()));

    /**
     * Native entries like this one go straight to BLOCKS and are not in LEGACY_BLOCKS, so code
     * that iterates that map does not see them.
     */
    public static final RegistryObject<Block> WYVERN_GRASS = BLOCKS.register(
            "wyvern_grass",
            () -> new MoCBlockWyvernGrass(grassProps()));

    public static final RegistryObject<Block> DIRT_OGRE = BLOCKS.register(
            "dirt_ogre_lair", () -> new Block(dirtProps()));

    public static final RegistryObject<Block> OGRE_GRASS = BLOCKS.register(
            "ogre_grass",
            () -> new GrassBlock(grassProps()));

    /**
     * Unlike leaves_ogre_lair in the static block, which uses MoCLairFlammableBlocks.Leaves, this
     * solid variant is a plain LeavesBlock.
     */
    public static final RegistryObject<Block> LEAVES_OGRE_LAIR_SOLID = BLOCKS.register(
            "leaves_ogre_lair_solid",
            () -> new LeavesBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50050_)));

    public static final RegistryObject<Block> LEAVES_WYVERN_LAIR_SOLID = BLOCKS.register(
            "leaves_wyvern_lair_solid",
            () -> new LeavesBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50050_)));

    // --- Bloco de corda ---
    public static final RegistryObject<Block> ROPE_BLOCK = BLOCKS.register(
            "rope_block",
            () -> new RopeBlock(
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50155_).m_60955_()));

    // ==================================================================
    // Blocos legados MoCreatures — registrados como
    // `mo_creatures_revival:<legacy>`. O remapeamento tolerante em
    // ModLegacyRemapper converte IDs antigos (`mocreatures_legacy:` ou
    // `mocreatures:`) em tempo de carregamento do mundo.
    // ==================================================================
    static {
        // Kept in a local because ogre_lair_stairs needs it; the path must stay equal to the
        // target that ModLegacyRemapper gives ogre_woodplank, or saved worlds using that old id
        // stop remapping.
        RegistryObject<Block> ogrePlanks = registerLegacyBlock(
                "ogre_lair_planks", () -> new MoCLairFlammableBlocks.Planks(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)));
        RegistryObject<Block> wyvernPlanks = registerLegacyBlock(
                "wyvern_lair_planks", () -> new MoCLairFlammableBlocks.Planks(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)));
        // The return value is dropped; this block is reached only through LEGACY_BLOCKS or by its
        // id.
        registerLegacyBlock(
                "tall_grass_ogre_lair", () -> new TallGrassBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50359_)));
        registerLegacyBlock(
                "tall_grass_wyvern_lair", () -> new MoCBlockTallWyvernGrass(BlockBehaviour.Properties.m_60926_(Blocks.f_50359_)));
        registerLegacyBlock(
                "leaves_ogre_lair", () -> new MoCLairFlammableBlocks.Leaves(BlockBehaviour.Properties.m_60926_(Blocks.f_50050_)));
        registerLegacyBlock(
                "leaves_wyvern_lair", () -> new MoCLairFlammableBlocks.Leaves(BlockBehaviour.Properties.m_60926_(Blocks.f_50050_)));
        registerLegacyBlock(
                "ogre_lair_log", () -> new MoCLairFlammableBlocks.Log(BlockBehaviour.Properties.m_60926_(Blocks.f_49999_)));
        registerLegacyBlock(
                "wyvern_lair_log", () -> new MoCLairFlammableBlocks.Log(BlockBehaviour.Properties.m_60926_(Blocks.f_49999_)));
        registerLegacyBlock(
                "rock_ogre_lair", () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_)));
        registerLegacyBlock(
                "rock_wyvern_lair", () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_)));
        // Saplings and wood shapes of both lairs; the names are the ones MoCCreativeInventory
        // lists. The stairs take their base state from the planks of the same lair.
        registerLegacyBlock(
                "wyvern_sapling", () -> new MoCLairSaplingBlock(false, BlockBehaviour.Properties.m_60926_(Blocks.f_50746_)));
        // Both saplings share one class and one property source; the boolean is all that tells
        // this one from wyvern_sapling.
        registerLegacyBlock(
                "ogre_sapling", () -> new MoCLairSaplingBlock(true, BlockBehaviour.Properties.m_60926_(Blocks.f_50746_)));
        // The inner supplier calls wyvernPlanks.get() only when Stairs invokes it, not while this
        // entry is queued, so the planks need not exist yet at this point.
        registerLegacyBlock(
                "wyvern_lair_stairs", () -> new MoCLairWoodShapes.Stairs(() -> wyvernPlanks.get().m_49966_(), BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)));
        registerLegacyBlock(
                "wyvern_lair_slab", () -> new MoCLairWoodShapes.Slab(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)));
        registerLegacyBlock(
                "wyvern_lair_fence", () -> new MoCLairWoodShapes.Fence(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)));
        registerLegacyBlock(
                "ogre_lair_stairs", () -> new MoCLairWoodShapes.Stairs(() -> ogrePlanks.get().m_49966_(), BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)));
        registerLegacyBlock(
                "ogre_lair_slab", () -> new MoCLairWoodShapes.Slab(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)));
        registerLegacyBlock(
                "ogre_lair_fence", () -> new MoCLairWoodShapes.Fence(BlockBehaviour.Properties.m_60926_(Blocks.f_50705_)));
    }

    /**
     * Needs the mod event bus, which the mod constructor passes; without this call none of the
     * blocks here is registered.
     */
    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
    }
}
