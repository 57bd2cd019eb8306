package com.belrador.mocreatures_revival;

import com.belrador.mocreatures_revival.effect.FragranceMobEffect;
import com.belrador.mocreatures_revival.effect.ScorpionFreezeMobEffect;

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
    /**
     * The stronger fragrance: same effect class, its own id, so the two can be told apart.
     */
    public static final RegistryObject<MobEffect> ULTRA_FRAGRANCE = MOB_EFFECTS.register(
        "ultra_fragrance",
        FragranceMobEffect::new
    );
    /**
     * Two ids share the freeze class: removing one keeps the freeze while the other still runs.
     */
    public static final RegistryObject<MobEffect> SCORPION_FREEZE = MOB_EFFECTS.register(
        "scorpion_freeze",
        ScorpionFreezeMobEffect::new
    );
    public static final RegistryObject<MobEffect> MANTICORE_FREEZE = MOB_EFFECTS.register(
        "manticore_freeze",
        ScorpionFreezeMobEffect::new
    );

    private ModMobEffects() {
    }

    public static void register(IEventBus bus) {
        MOB_EFFECTS.register(bus);
    }
}
