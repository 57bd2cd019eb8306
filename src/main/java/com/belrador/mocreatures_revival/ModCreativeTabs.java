/*
 * Registers one creative tab under MODID. Its contents lambda adds eight native items first, then
 * every legacy block item, then every legacy spawn egg, and finally the legacy items that remain
 * after the names in HIDDEN_LEGACY_ITEMS and both fairy amulets are skipped.
 */
package com.belrador.mocreatures_revival;

import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, MoCreaturesRevival.MODID);

    /**
     * Matched against the keys of ModItems.LEGACY_ITEMS, so a name here keeps that item out of the
     * tab but leaves it registered.
     */
    private static final Set<String> HIDDEN_LEGACY_ITEMS = Set.of(
        "fxstar",
        "fxundead",
        "fxundead2",
        "fxvanish"
    );

    /**
     * The suppliers and the (params, output) lambda read ModItems only when they run, so the items
     * must be registered by then; each m_246326_ call adds one tab entry.
     */
    public static final RegistryObject<CreativeModeTab> MO_TAB = TABS.register("mo_creatures_tab",
        () -> CreativeModeTab.builder()
                .m_257941_(Component.m_237113_("Mo Creatures Revival"))
            .m_257737_(() -> new ItemStack(ModItems.AMULETFAIRYFULL.get()))
            .m_257501_((params, output) -> {
                output.m_246326_(ModItems.AMULETFAIRY.get());
                output.m_246326_(ModItems.AMULETFAIRYFULL.get());
                output.m_246326_(ModItems.ROPE.get());
                output.m_246326_(ModItems.ULTRA_PERFUME.get());
                output.m_246326_(ModItems.DIRT_WYVERN.get());
                output.m_246326_(ModItems.WYVERN_GRASS.get());
                output.m_246326_(ModItems.DIRT_OGRE.get());
                output.m_246326_(ModItems.OGRE_GRASS.get());

                // Tab order follows each map's iteration order, after the eight native entries
                // above.
                ModItems.LEGACY_BLOCK_ITEMS.values().forEach(item -> output.m_246326_(item.get()));
                ModItems.LEGACY_SPAWN_EGGS.values().forEach(item -> output.m_246326_(item.get()));

                ModItems.LEGACY_ITEMS.forEach((name, item) -> {
                    // The two fairy amulets are also legacy items and were added above; the tab
                    // rejects the same stack twice.
                    if (!HIDDEN_LEGACY_ITEMS.contains(name) && item != ModItems.AMULETFAIRY && item != ModItems.AMULETFAIRYFULL) {
                        output.m_246326_(item.get());
                    }
                });
            })
            .m_257652_()
    );

    public static void register(IEventBus bus) {
        TABS.register(bus);
    }
}
