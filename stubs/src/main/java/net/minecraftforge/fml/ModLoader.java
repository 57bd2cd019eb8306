// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraftforge.fml;

import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.loading.ClientModLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.GameData;

/**
 * Loads a mod as FML does: constructs its @Mod class, puts its @Mod.EventBusSubscriber classes on their
 * buses, loads the COMMON (and on the client CLIENT) configs, fires the registry events, the attribute and
 * spawn placement events, and on the client the client registration events. Once per mod class and JVM.
 */
public final class ModLoader {
    private static final String SUBSCRIBER = "net/minecraftforge/fml/common/Mod$EventBusSubscriber";
    private static final Map<Class<?>, Object> LOADED = new HashMap<>();

    private ModLoader() {}

    public static synchronized Object load(Class<?> modClass, Dist dist) {
        // Each mod class is constructed and its events fired only on the first call, and later
        // calls return that instance whatever dist they pass. FML instead runs every discovered
        // mod through its loading stages once per launch.
        Object done = LOADED.get(modClass);
        if (done != null) return done;
        FMLEnvironment.dist = dist;
        String modId = modClass.getAnnotation(Mod.class).value();
        ModList.get().addMod(modId);
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId);
        IEventBus modBus = context.getModEventBus();
        Object mod = construct(modClass, context);
        for (Class<?> cls : findSubscribers(modClass)) {
            Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !(sub.modid().isEmpty() || sub.modid().equals(modId)) || !Arrays.asList(sub.value()).contains(dist)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(cls);
        }
        ConfigTracker.loadConfigs(ModConfig.Type.COMMON);
        if (dist == Dist.CLIENT) ConfigTracker.loadConfigs(ModConfig.Type.CLIENT);
        GameData.fireRegisterEvents(modBus);
        modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.FORGE_SUPPLIERS));
        modBus.post(new SpawnPlacementRegisterEvent());
        if (dist == Dist.CLIENT) ClientModLoader.load(modBus);
        LOADED.put(modClass, mod);
        return mod;
    }

    private static Object construct(Class<?> modClass, FMLJavaModLoadingContext context) {
        try {
            for (Constructor<?> c : modClass.getConstructors()) {
                if (c.getParameterCount() == 1 && c.getParameterTypes()[0] == FMLJavaModLoadingContext.class) return c.newInstance(context);
            }
            return modClass.getConstructor().newInstance();
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new IllegalStateException("The mod's constructor failed: " + modClass.getName(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't construct " + modClass.getName(), e);
        }
    }

    /** Classes of the mod's file (directory or jar) whose class file names the subscriber annotation, loaded without init. */
    private static List<Class<?>> findSubscribers(Class<?> modClass) {
        List<Class<?>> out = new ArrayList<>();
        try {
            Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (FileSystem jar = Files.isDirectory(root) ? null : FileSystems.newFileSystem(root, (ClassLoader) null)) {
                Path base = jar == null ? root : jar.getPath("/");
                List<Path> files;
                try (Stream<Path> walk = Files.walk(base)) { files = walk.filter(p -> p.toString().endsWith(".class")).sorted().toList(); }
                for (Path file : files) {
                    // Subscriber classes are picked by searching the raw class-file bytes for the
                    // annotation's internal name. FML instead reads the annotation data it
                    // collected while scanning the mod file.
                    if (!new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains(SUBSCRIBER)) continue;
                    String name = base.relativize(file).toString().replace('\\', '/').replace('/', '.');
                    out.add(Class.forName(name.substring(0, name.length() - 6), false, modClass.getClassLoader()));
                }
            }
        } catch (java.io.IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("Can't scan the mod's classes", e);
        }
        return out;
    }
}
