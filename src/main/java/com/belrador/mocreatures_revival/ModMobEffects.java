package com.belrador.mocreatures_revival;

import com.belrador.mocreatures_revival.effect.FragranceMobEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holder for mob effects. FRAGRANCE has the id mo_creatures_revival:fragrance.
 */
public final class ModMobEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
        DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, MoCreaturesRevival.MODID);

    /**
     * The constructor reference is the supplier, so the effect is built at registration, not at
     * class load.
     */
    public static final RegistryObject<MobEffect> FRAGRANCE = MOB_EFFECTS.register(
        "fragrance",
        FragranceMobEffect::new
    );

    private ModMobEffects() {
    }

    public static void register(IEventBus bus) {
        MOB_EFFECTS.register(bus);
    }
}
