/*
 * Declares seven particle types under MODID on a DeferredRegister, each a SimpleParticleType built
 * with false. The class has no register method, so the mod constructor hands PARTICLE_TYPES to the
 * mod event bus itself; until that happens the RegistryObjects are empty.
 */
package com.belrador.mocreatures_revival;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
        DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, MoCreaturesRevival.MODID);

    /**
     * All types take the same constructor flag. Their ids are the paths under MODID, e.g.
     * mo_creatures_revival:undead_fx.
     */
    public static final RegistryObject<SimpleParticleType> UNDEAD_FX = PARTICLE_TYPES.register(
        "undead_fx",
        () -> new SimpleParticleType(false)
    );

    /**
     * Each type is built in its own supplier, so every RegistryObject holds a separate instance
     * even though all of them take the same constructor argument.
     */
    public static final RegistryObject<SimpleParticleType> TELEPORT_FX = PARTICLE_TYPES.register(
        "teleport_fx",
        () -> new SimpleParticleType(false)
    );

    public static final RegistryObject<SimpleParticleType> STAR_FX = PARTICLE_TYPES.register(
        "star_fx",
        () -> new SimpleParticleType(false)
    );

    public static final RegistryObject<SimpleParticleType> VANISH_FX = PARTICLE_TYPES.register(
        "vanish_fx",
        () -> new SimpleParticleType(false)
    );

    public static final RegistryObject<SimpleParticleType> VACUUM_FX = PARTICLE_TYPES.register(
        "vacuum_fx",
        () -> new SimpleParticleType(false)
    );

    /**
     * The shell of the magic staff bolt, one type per staff.
     */
    public static final RegistryObject<SimpleParticleType> STAFF_GOLD_FX = PARTICLE_TYPES.register(
        "staff_gold_fx",
        () -> new SimpleParticleType(false)
    );

    public static final RegistryObject<SimpleParticleType> STAFF_DIAMOND_FX = PARTICLE_TYPES.register(
        "staff_diamond_fx",
        () -> new SimpleParticleType(false)
    );

    /**
     * Holds only static fields; never instantiated.
     */
    private ModParticles() {
    }
}
