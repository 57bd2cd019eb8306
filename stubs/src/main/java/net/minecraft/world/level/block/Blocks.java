// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

/**
 * Vanilla blocks kept only in BY_NAME, with no game registry; many are plain Block where Minecraft
 * uses a dedicated class, so they lack that class's behaviour.
 */
public class Blocks {
    /** Every vanilla block below by its path ("stone"), in declaration order. */
    public static final Map<String, Block> BY_NAME = new LinkedHashMap<>();
    private static BlockBehaviour.Properties P() { return BlockBehaviour.Properties.m_284310_(); }
    /**
     * Sets name to the namespaced id and keys BY_NAME by the bare path; nothing enters a registry,
     * unlike Minecraft's Blocks, which registers each block.
     */
    private static <B extends Block> B reg(String name, B b) { b.name = "minecraft:" + name; BY_NAME.put(name, b); return b; }
    public static final Block f_50016_ = reg("air", new AirBlock(P().air()));
    public static final Block f_50069_ = reg("stone", new Block(P().m_60913_(1.5F, 6.0F)));
    public static final Block f_50122_ = reg("granite", new Block(P().m_60913_(1.5F, 6.0F)));
    public static final Block f_50334_ = reg("andesite", new Block(P().m_60913_(1.5F, 6.0F)));
    public static final Block f_50440_ = reg("grass_block", new GrassBlock(P().m_60978_(0.6F)));
    public static final Block f_50493_ = reg("dirt", new Block(P().m_60978_(0.5F)));
    public static final Block f_50546_ = reg("coarse_dirt", new Block(P().m_60978_(0.5F)));
    public static final Block f_50599_ = reg("podzol", new Block(P().m_60978_(0.5F)));
    public static final Block f_50652_ = reg("cobblestone", new Block(P().m_60913_(2.0F, 6.0F)));
    public static final Block f_50705_ = reg("oak_planks", new Block(P().m_60913_(2.0F, 3.0F)));
    public static final Block f_50741_ = reg("spruce_planks", new Block(P().m_60913_(2.0F, 3.0F)));
    public static final Block f_50742_ = reg("birch_planks", new Block(P().m_60913_(2.0F, 3.0F)));
    /**
     * A plain block, so unlike Minecraft's sapling it neither grows nor takes bone meal.
     */
    public static final Block f_50746_ = reg("oak_sapling", new Block(P().m_60910_().m_60966_()));
    public static final Block f_50752_ = reg("bedrock", new Block(P().m_60913_(-1.0F, 3600000.0F)));
    public static final Block f_49990_ = reg("water", new LiquidBlock(Fluids.f_76193_, P().liquid().m_60978_(100.0F)));
    public static final Block f_49991_ = reg("lava", new LiquidBlock(Fluids.f_76195_, P().liquid().m_60978_(100.0F).light(15)));
    /**
     * Sand and gravel are plain blocks here, so unlike Minecraft's falling blocks they stay in
     * place when unsupported.
     */
    public static final Block f_49992_ = reg("sand", new Block(P().m_60978_(0.5F)));
    public static final Block f_49994_ = reg("gravel", new Block(P().m_60978_(0.6F)));
    public static final Block f_49995_ = reg("gold_ore", new Block(P().m_60913_(3.0F, 3.0F)));
    public static final Block f_152467_ = reg("deepslate_gold_ore", new Block(P().m_60913_(4.5F, 3.0F)));
    public static final Block f_49996_ = reg("iron_ore", new Block(P().m_60913_(3.0F, 3.0F)));
    public static final Block f_152468_ = reg("deepslate_iron_ore", new Block(P().m_60913_(4.5F, 3.0F)));
    public static final Block f_49997_ = reg("coal_ore", new Block(P().m_60913_(3.0F, 3.0F)));
    public static final Block f_152469_ = reg("deepslate_coal_ore", new Block(P().m_60913_(4.5F, 3.0F)));
    public static final Block f_49999_ = reg("oak_log", new RotatedPillarBlock(P().m_60978_(2.0F)));
    public static final Block f_50050_ = reg("oak_leaves", new LeavesBlock(P().m_60978_(0.2F).m_60955_()));
    public static final Block f_50058_ = reg("glass", new Block(P().m_60978_(0.3F).m_60955_()));
    public static final Block f_50059_ = reg("lapis_ore", new Block(P().m_60913_(3.0F, 3.0F)));
    public static final Block f_152472_ = reg("deepslate_lapis_ore", new Block(P().m_60913_(4.5F, 3.0F)));
    public static final Block f_50060_ = reg("lapis_block", new Block(P().m_60913_(3.0F, 3.0F)));
    public static final Block f_50033_ = reg("cobweb", new Block(P().m_60910_().m_60978_(4.0F)));
    public static final Block f_50041_ = reg("white_wool", new Block(P().m_60978_(0.8F)));
    public static final Block f_50072_ = reg("brown_mushroom", new MushroomBlock(P().m_60910_().m_60966_().light(1)));
    public static final Block f_50073_ = reg("red_mushroom", new MushroomBlock(P().m_60910_().m_60966_()));
    public static final Block f_50074_ = reg("gold_block", new Block(P().m_60913_(3.0F, 6.0F)));
    public static final Block f_50075_ = reg("iron_block", new Block(P().m_60913_(5.0F, 6.0F)));
    public static final Block f_50076_ = reg("bricks", new Block(P().m_60913_(2.0F, 6.0F)));
    public static final Block f_50079_ = reg("mossy_cobblestone", new Block(P().m_60913_(2.0F, 6.0F)));
    public static final Block f_50080_ = reg("obsidian", new Block(P().m_60913_(50.0F, 1200.0F)));
    public static final Block f_50081_ = reg("torch", new Block(P().m_60910_().m_60966_().light(14)));
    public static final Block f_50082_ = reg("wall_torch", new Block(P().m_60910_().m_60966_().light(14)));
    /**
     * The paths fire_like, jukebox_like and powder_snow_like are not vanilla block ids, and these
     * are plain Block instances.
     */
    public static final Block f_50083_ = reg("fire_like", new Block(P().m_60910_().m_60966_().light(15).replaceable()));
    public static final Block f_50084_ = reg("fire", new FireBlock(P().m_60910_().m_60966_().light(15).replaceable()));
    public static final Block f_50089_ = reg("diamond_ore", new Block(P().m_60913_(3.0F, 3.0F)));
    public static final Block f_50090_ = reg("diamond_block", new Block(P().m_60913_(5.0F, 6.0F)));
    public static final Block f_50091_ = reg("crafting_table", new Block(P().m_60978_(2.5F)));
    public static final Block f_50094_ = reg("furnace", new Block(P().m_60978_(3.5F)));
    /**
     * A plain block, so unlike Minecraft's ice it neither melts nor leaves water when broken.
     */
    public static final Block f_50125_ = reg("ice", new Block(P().m_60978_(0.5F)));
    public static final Block f_50126_ = reg("snow_block", new Block(P().m_60978_(0.2F)));
    public static final Block f_50128_ = reg("clay", new Block(P().m_60978_(0.6F)));
    public static final Block f_50129_ = reg("jukebox_like", new Block(P().m_60913_(2.0F, 6.0F)));
    public static final Block f_50133_ = reg("pumpkin", new Block(P().m_60978_(1.0F)));
    public static final Block f_50134_ = reg("netherrack", new Block(P().m_60978_(0.4F)));
    public static final Block f_50141_ = reg("glowstone", new Block(P().m_60978_(0.3F).light(15)));
    public static final Block f_50144_ = reg("carved_pumpkin", new Block(P().m_60978_(1.0F)));
    public static final Block f_50155_ = reg("oak_fence", new FenceBlock(P().m_60913_(2.0F, 3.0F)));
    public static final Block f_50173_ = reg("emerald_ore", new Block(P().m_60913_(3.0F, 3.0F)));
    public static final Block f_152473_ = reg("deepslate_emerald_ore", new Block(P().m_60913_(4.5F, 3.0F)));
    public static final Block f_152474_ = reg("deepslate_diamond_ore", new Block(P().m_60913_(4.5F, 3.0F)));
    public static final Block f_50186_ = reg("jack_o_lantern", new Block(P().m_60978_(1.0F).light(15)));
    public static final Block f_50191_ = reg("vine", new VineBlock(P().m_60910_().m_60978_(0.2F).replaceable()));
    public static final Block f_50197_ = reg("mycelium", new Block(P().m_60978_(0.6F)));
    public static final Block f_50222_ = reg("stone_bricks", new Block(P().m_60913_(1.5F, 6.0F)));
    public static final Block f_50223_ = reg("mossy_stone_bricks", new Block(P().m_60913_(1.5F, 6.0F)));
    public static final Block f_50224_ = reg("cracked_stone_bricks", new Block(P().m_60913_(1.5F, 6.0F)));
    public static final Block f_50225_ = reg("chiseled_stone_bricks", new Block(P().m_60913_(1.5F, 6.0F)));
    public static final Block f_50264_ = reg("redstone_ore", new Block(P().m_60913_(3.0F, 3.0F)));
    public static final Block f_152479_ = reg("deepslate_redstone_ore", new Block(P().m_60913_(4.5F, 3.0F)));
    public static final Block f_50268_ = reg("emerald_block", new Block(P().m_60913_(5.0F, 6.0F)));
    public static final Block f_50282_ = reg("chiseled_quartz_block", new Block(P().m_60978_(0.8F)));
    public static final Block f_50283_ = reg("quartz_pillar", new RotatedPillarBlock(P().m_60978_(0.8F)));
    public static final Block f_50284_ = reg("quartz_stairs", new StairBlock((BlockState) null, P().m_60978_(0.8F)));
    public static final Block f_50333_ = reg("smooth_quartz_slab", new SlabBlock(P().m_60913_(2.0F, 6.0F)));
    public static final Block f_50354_ = reg("packed_ice", new Block(P().m_60978_(0.5F)));
    public static final Block f_50359_ = reg("grass", new TallGrassBlock(P().m_60910_().m_60966_().replaceable()));
    public static final Block f_50449_ = reg("blue_ice", new Block(P().m_60978_(2.8F)));
    public static final Block f_50568_ = reg("powder_snow_like", new Block(P().m_60978_(0.25F)));
    public static final Block f_50717_ = reg("beehive", new BeehiveBlock(P().m_60978_(0.6F)));
    public static final Block f_152505_ = reg("moss_block", new Block(P().m_60978_(0.1F)));
    static {
        // Only these tag memberships exist; every other block is in no block tag, unlike
        // Minecraft, whose tags come from data and hold many more blocks.
        net.minecraft.tags.TagKey.add(net.minecraft.tags.BlockTags.f_13035_, f_50050_);
        net.minecraft.tags.TagKey.add(net.minecraft.tags.BlockTags.f_13106_, f_49999_);
        net.minecraft.tags.TagKey.add(net.minecraft.tags.BlockTags.f_13039_, f_50155_);
        net.minecraft.tags.TagKey.add(net.minecraft.tags.BlockTags.f_13057_, f_50197_, f_50599_);
    }
}
