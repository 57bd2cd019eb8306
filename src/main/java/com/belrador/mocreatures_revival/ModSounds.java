/*
 * Registers sound events on two DeferredRegisters. A long list of names goes under the separate
 * namespace mocreatures and is recorded by name in LEGACY_SOUNDS, while two sounds go under MODID
 * and are held in fields. The static block queues the legacy names when the class loads; register
 * then attaches both registers to the mod event bus, after which get can resolve a name to its
 * SoundEvent. Lookups go through the map, so get finds only names queued by registerSound.
 */
package com.belrador.mocreatures_revival;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    /**
     * Used both as the DeferredRegister namespace and in each event's ResourceLocation, so a sound
     * queued as name ends up with the id mocreatures:name.
     */
    public static final String SOUND_NAMESPACE = "mocreatures";

    /**
     * Holds only the sounds queued by registerSound; the two MODID sounds below are on
     * MOD_SOUND_EVENTS.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
        DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, SOUND_NAMESPACE);

    /**
     * A second register is needed because each DeferredRegister registers under the single
     * namespace it was created with.
     */
    public static final DeferredRegister<SoundEvent> MOD_SOUND_EVENTS =
        DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MoCreaturesRevival.MODID);

    /**
     * Insertion order follows the calls in the static block; a name passed twice would keep only
     * the later RegistryObject in the map.
     */
    public static final Map<String, RegistryObject<SoundEvent>> LEGACY_SOUNDS = new LinkedHashMap<>();

    /**
     * Not entered in LEGACY_SOUNDS, so get("perfume_sound") never returns this event; callers
     * reach it through this field.
     */
    public static final RegistryObject<SoundEvent> PERFUME_SOUND = MOD_SOUND_EVENTS.register(
        "perfume_sound",
        () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MoCreaturesRevival.MODID, "perfume_sound"))
    );
    /**
     * Also reachable only through this field; its id is mo_creatures_revival:egg_cracking.
     */
    public static final RegistryObject<SoundEvent> EGG_CRACKING = MOD_SOUND_EVENTS.register(
        "egg_cracking",
        () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(MoCreaturesRevival.MODID, "egg_cracking"))
    );

    static {
        // These calls rely on SOUND_EVENTS and LEGACY_SOUNDS being set already, which holds
        // because their declarations come first; moving this block above them would make
        // registerSound hit null fields.
        registerSound("appear");
        registerSound("appearmagic");
        registerSound("armoroff");
        registerSound("armorput");
        registerSound("beardeath");
        registerSound("beargrunt");
        registerSound("bearhurt");
        registerSound("bee");
        registerSound("beehurt");
        registerSound("beeupset");
        registerSound("birdblack");
        registerSound("birdblue");
        registerSound("birdgreen");
        registerSound("birdred");
        registerSound("birdwhite");
        registerSound("birdyellow");
        registerSound("cricketambient");
        registerSound("cricketfly");
        registerSound("cricketchirp");
        registerSound("crickethurt");
        registerSound("crocdying");
        registerSound("crocgrunt");
        registerSound("crochurt");
        registerSound("crocjawsnap");
        registerSound("crocresting");
        registerSound("crocroll");
        registerSound("cub");
        registerSound("cubdying");
        registerSound("cubgrunt");
        registerSound("cubhurt");
        registerSound("deerbgrunt");
        registerSound("deerdying");
        registerSound("deerfgrunt");
        registerSound("deerhurt");
        registerSound("destroy");
        registerSound("dolphin");
        registerSound("dolphindying");
        registerSound("dolphinhurt");
        registerSound("dolphinupset");
        registerSound("donkeydying");
        registerSound("donkeygrunt");
        registerSound("donkeyhurt");
        registerSound("dragonfly");
        registerSound("dragonflyhurt");
        registerSound("drinking");
        registerSound("duck");
        registerSound("duckhurt");
        registerSound("duckplop");
        registerSound("eating");
        registerSound("elephantcalf");
        registerSound("elephantdying");
        registerSound("elephantgrunt");
        registerSound("elephanthurt");
        registerSound("fly");
        registerSound("flyhurt");
        registerSound("foxcall");
        registerSound("foxdying");
        registerSound("foxhurt");
        registerSound("goatdigg");
        registerSound("goatdying");
        registerSound("goateating");
        registerSound("goatfemale");
        registerSound("goatgrunt");
        registerSound("goathurt");
        registerSound("goatkid");
        registerSound("goatsmack");
        registerSound("golemattach");
        registerSound("golemdying");
        registerSound("golemexplode");
        registerSound("golemgrunt");
        registerSound("golemhurt");
        registerSound("golemshoot");
        registerSound("golemwalk");
        registerSound("hellratdying");
        registerSound("hellratgrunt");
        registerSound("hellrathurt");
        registerSound("horsedying");
        registerSound("horsedyingghost");
        registerSound("horsedyingundead");
        registerSound("horsegrunt");
        registerSound("horsegruntghost");
        registerSound("horsegruntundead");
        registerSound("horsehurt");
        registerSound("horsehurtghost");
        registerSound("horsehurtundead");
        registerSound("horsemad");
        registerSound("horsemadghost");
        registerSound("horsemadundead");
        registerSound("kittendying");
        registerSound("kittengrunt");
        registerSound("kittenhurt");
        registerSound("kittydying");
        registerSound("kittyeatingf");
        registerSound("kittyeatingm");
        registerSound("kittyfood");
        registerSound("kittygrunt");
        registerSound("kittyhurt");
        registerSound("kittypurr");
        registerSound("kittytrapped");
        registerSound("kittyupset");
        registerSound("liondeath");
        registerSound("liongrunt");
        registerSound("lionhurt");
        registerSound("micedying");
        registerSound("micegrunt");
        registerSound("micehurt");
        registerSound("ogre");
        registerSound("ogredying");
        registerSound("ogrehurt");
        registerSound("ostrichchick");
        registerSound("ostrichdying");
        registerSound("ostrichgrunt");
        registerSound("ostrichhurt");
        registerSound("pegasus");
        // Same path as PERFUME_SOUND but a different namespace, so two separate events exist:
        // mocreatures:perfume_sound queued here and mo_creatures_revival:perfume_sound in the
        // field.
        registerSound("perfume_sound");
        registerSound("pouringfood");
        registerSound("pouringmilk");
        registerSound("rabbitdeath");
        registerSound("rabbithurt");
        registerSound("rabbitland");
        registerSound("rabbitlift");
        registerSound("raccoondying");
        registerSound("raccoongrunt");
        registerSound("raccoonhurt");
        registerSound("ratdying");
        registerSound("ratdyinglegacy");
        registerSound("ratgrunt");
        registerSound("rathurt");
        registerSound("roping");
        registerSound("scorpionclaw");
        registerSound("scorpiondying");
        registerSound("scorpiongrunt");
        registerSound("scorpionhurt");
        registerSound("scorpionsting");
        registerSound("shuffling");
        registerSound("snakedying");
        registerSound("snakehiss");
        registerSound("snakehurt");
        registerSound("snakerattle");
        registerSound("snakesnap");
        registerSound("snakeswim");
        registerSound("snakeupset");
        registerSound("transform");
        registerSound("turkey");
        registerSound("turkeyhurt");
        registerSound("turtledying");
        registerSound("turtlehissing");
        registerSound("turtlehurt");
        registerSound("vanish");
        registerSound("werehumandying");
        registerSound("werehumanhurt");
        registerSound("werehumantransform");
        registerSound("weretransform");
        registerSound("werewolfdying");
        registerSound("werewolfgrunt");
        registerSound("werewolfhurt");
        registerSound("whip");
        registerSound("wingflap");
        registerSound("wolfdeath");
        registerSound("wolfgrunt");
        registerSound("wolfhurt");
        registerSound("wraith");
        registerSound("wraithdying");
        registerSound("wraithdyinglegacy");
        registerSound("wraithhurt");
        registerSound("wraithhurtlegacy");
        registerSound("wraithlegacy");
        registerSound("wyverndying");
        registerSound("wyverngrunt");
        registerSound("wyvernhurt");
        registerSound("wyvernpoisoning");
        registerSound("wyvernwingflap");
        registerSound("zebragrunt");
        registerSound("zebrahurt");
    }

    private ModSounds() {
    }

    /**
     * The supplier captures name, so each event is built at registration with the id
     * SOUND_NAMESPACE:name, matching the path given to SOUND_EVENTS.
     */
    private static void registerSound(String name) {
        LEGACY_SOUNDS.put(name, SOUND_EVENTS.register(
            name,
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(SOUND_NAMESPACE, name))
        ));
    }

    /**
     * Returns null both for a name never queued, such as get("egg_cracking"), and for one whose
     * RegistryObject is not yet present, for example before register has run; callers have to
     * handle null.
     */
    public static SoundEvent get(String name) {
        RegistryObject<SoundEvent> soundEvent = LEGACY_SOUNDS.get(name);
        return soundEvent != null && soundEvent.isPresent() ? soundEvent.get() : null;
    }

    /**
     * Both registers go on the same bus; leaving either one out drops all of its sounds.
     */
    public static void register(IEventBus bus) {
        SOUND_EVENTS.register(bus);
        MOD_SOUND_EVENTS.register(bus);
    }
}
