/*
 * Provides a plain wandering mob whose three sound overrides pick a sound by the entity type's
 * registry key. Each override passes a column index and a vanilla fallback to getLegacySound. That
 * method finds the species' row in SOUND_IDS and resolves the chosen id through ModSounds,
 * returning the fallback at any failed step. Two static builders give attribute sets, one general
 * and one with larger values for the final big golem. Instances hold no state beyond the
 * superclass.
 */
package com.belrador.mocreatures_revival.entity;

import com.belrador.mocreatures_revival.ModSounds;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class LegacyMoCMob extends PathfinderMob {
    /**
     * Keyed by the string that m_135815_ gives for the entity type's registry key. Each array
     * holds the ids for index 0, 1 and 2, used by m_7515_, m_7975_ and m_5592_ in that order.
     * Several species share one row, such as all ogres, and bee, cricket and turkey reuse their
     * index-1 id at index 2. Map.ofEntries makes the map unmodifiable and throws at class load on
     * a duplicate key, so a new species needs a key not yet listed.
     */
    private static final Map<String, String[]> SOUND_IDS = Map.ofEntries(
            Map.entry("bear", new String[]{"beargrunt", "bearhurt", "beardeath"}),
            Map.entry("blackbear", new String[]{"beargrunt", "bearhurt", "beardeath"}),
            Map.entry("grizzlybear", new String[]{"beargrunt", "bearhurt", "beardeath"}),
            Map.entry("wildpolarbear", new String[]{"beargrunt", "bearhurt", "beardeath"}),
            Map.entry("pandabear", new String[]{"beargrunt", "bearhurt", "beardeath"}),
            Map.entry("bird", new String[]{"birdblue", "birdhurt", "birddying"}),
            Map.entry("bee", new String[]{"bee", "beehurt", "beehurt"}),
            Map.entry("boar", new String[]{"piggrunt", "pighurt", "pigdying"}),
            Map.entry("bunny", new String[]{"rabbitlift", "rabbithurt", "rabbitdeath"}),
            Map.entry("cricket", new String[]{"cricketambient", "crickethurt", "crickethurt"}),
            Map.entry("crocodile", new String[]{"crocgrunt", "crochurt", "crocdying"}),
            Map.entry("deer", new String[]{"deerfgrunt", "deerhurt", "deerdying"}),
            Map.entry("dolphin", new String[]{"dolphin", "dolphinhurt", "dolphindying"}),
            Map.entry("duck", new String[]{"duck", "duckhurt", "duckdying"}),
            Map.entry("elephant", new String[]{"elephantgrunt", "elephanthurt", "elephantdying"}),
            Map.entry("ent", new String[]{"entgrunt", "enthurt", "entdying"}),
            Map.entry("fox", new String[]{"foxcall", "foxhurt", "foxdying"}),
            Map.entry("goat", new String[]{"goatgrunt", "goathurt", "goatdying"}),
            Map.entry("biggolem", new String[]{"golemgrunt", "golemhurt", "golemdying"}),
            Map.entry("finalbiggolem", new String[]{"golemgrunt", "golemhurt", "golemdying"}),
            Map.entry("minigolem", new String[]{"golemgrunt", "golemhurt", "golemdying"}),
            Map.entry("hellrat", new String[]{"hellratgrunt", "hellrathurt", "hellratdying"}),
            Map.entry("kitty", new String[]{"kittygrunt", "kittyhurt", "kittydying"}),
            Map.entry("leoger", new String[]{"liongrunt", "lionhurt", "liondeath"}),
            Map.entry("lion", new String[]{"liongrunt", "lionhurt", "liondeath"}),
            Map.entry("leopard", new String[]{"liongrunt", "lionhurt", "liondeath"}),
            Map.entry("liard", new String[]{"liongrunt", "lionhurt", "liondeath"}),
            Map.entry("liger", new String[]{"liongrunt", "lionhurt", "liondeath"}),
            Map.entry("lither", new String[]{"liongrunt", "lionhurt", "liondeath"}),
            Map.entry("panthard", new String[]{"liongrunt", "lionhurt", "liondeath"}),
            Map.entry("panther", new String[]{"liongrunt", "lionhurt", "liondeath"}),
            Map.entry("panthger", new String[]{"liongrunt", "lionhurt", "liondeath"}),
            Map.entry("pinkpanther", new String[]{"liongrunt", "lionhurt", "liondeath"}),
            Map.entry("tiger", new String[]{"liongrunt", "lionhurt", "liondeath"}),
            Map.entry("mole", new String[]{"micegrunt", "micehurt", "micedying"}),
            Map.entry("mouse", new String[]{"micegrunt", "micehurt", "micedying"}),
            Map.entry("ogre", new String[]{"ogre", "ogrehurt", "ogredying"}),
            Map.entry("caveogre", new String[]{"ogre", "ogrehurt", "ogredying"}),
            Map.entry("fireogre", new String[]{"ogre", "ogrehurt", "ogredying"}),
            Map.entry("greenogre", new String[]{"ogre", "ogrehurt", "ogredying"}),
            Map.entry("ostrich", new String[]{"ostrichgrunt", "ostrichhurt", "ostrichdying"}),
            Map.entry("raccoon", new String[]{"raccoongrunt", "raccoonhurt", "raccoondying"}),
            Map.entry("rat", new String[]{"ratgrunt", "rathurt", "ratdying"}),
            Map.entry("snake", new String[]{"snakehiss", "snakehurt", "snakedying"}),
            Map.entry("turkey", new String[]{"turkey", "turkeyhurt", "turkeyhurt"}),
            Map.entry("turtle", new String[]{"turtlegrunt", "turtlehurt", "turtledying"}),
            Map.entry("werewolf", new String[]{"werewolfgrunt", "werewolfhurt", "werewolfdying"}),
            Map.entry("wwolf", new String[]{"wolfgrunt", "wolfhurt", "wolfdeath"}),
            Map.entry("wraith", new String[]{"wraith", "wraithhurt", "wraithdying"}),
            Map.entry("flamewraith", new String[]{"wraith", "wraithhurt", "wraithdying"}),
            Map.entry("wyvern", new String[]{"wyverngrunt", "wyvernhurt", "wyverndying"}),
            Map.entry("wildhorse", new String[]{"horsegrunt", "horsehurt", "horsedying"})
    );

    public LegacyMoCMob(EntityType<? extends LegacyMoCMob> type, Level level) {
        super(type, level);
    }

    /**
     * Starts from the builder PathfinderMob.m_21552_ returns and overrides five attribute values.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.24)
                .m_22268_(Attributes.f_22277_, 24.0)
                .m_22268_(Attributes.f_22281_, 2.0)
                .m_22268_(Attributes.f_22282_, 0.0);
    }

    /**
     * Same base builder, with the first, third and fourth values raised (20 to 200, 24 to 32, 2 to
     * 10) and the second lowered from 0.24 to 0.22. It also sets two attributes that the general
     * builder does not set.
     */
    public static AttributeSupplier.Builder createFinalBigGolemAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 200.0)
                .m_22268_(Attributes.f_22279_, 0.22)
                .m_22268_(Attributes.f_22277_, 32.0)
                .m_22268_(Attributes.f_22281_, 10.0)
                .m_22268_(Attributes.f_22282_, 0.0)
                .m_22268_(Attributes.f_22284_, 18.0)
                .m_22268_(Attributes.f_22278_, 0.85);
    }

    /**
     * FloatGoal gets priority 0 and the stroll and look goals 5, 6 and 7; strolling uses a speed
     * modifier of 1.0 and player-watching a range of 8.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Override
    protected SoundEvent m_7515_() {
        return getLegacySound(0, SoundEvents.f_11830_);
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        // The damage source plays no part in the choice, so every kind of damage gives the same
        // sound.
        return getLegacySound(1, SoundEvents.f_11832_);
    }

    @Override
    protected SoundEvent m_5592_() {
        // For bee, cricket and turkey this resolves to the same id as index 1.
        return getLegacySound(2, SoundEvents.f_11831_);
    }

    /**
     * Example: a type whose key yields "lion", with index 2, reads the row {"liongrunt",
     * "lionhurt", "liondeath"} and picks "liondeath". It returns ModSounds.get("liondeath") when
     * that is non-null. A key string with no row, such as "cow", gets the fallback.
     */
    private SoundEvent getLegacySound(int index, SoundEvent fallback) {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this.m_6095_());
        if (key == null) {
            return fallback;
        }

        String[] sounds = SOUND_IDS.get(key.m_135815_());
        // All rows shown hold three ids, so indexes 0 to 2 always pass the length check.
        if (sounds == null || index >= sounds.length) {
            return fallback;
        }

        // ModSounds.get may yield null; the fallback keeps the override from returning null.
        SoundEvent sound = ModSounds.get(sounds[index]);
        return sound == null ? fallback : sound;
    }
}
