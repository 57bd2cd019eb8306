/*
 * Maps a horse type number to fixed health, jump and speed values, and applies them to rider input
 * and jumps. The tables are step functions over ranges of type. input scales the player's f_20900_
 * (halved) and f_20902_ by speed into x and z. jump replaces only the vertical motion with
 * jumpImpulse, marks the mount as jumping and fires the Forge living-jump hook.
 */
package com.belrador.mocreatures_revival.entity;

import com.belrador.mocreatures_revival.entity.passive.MoCEntityDonkey;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityHorse;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityMule;
import com.belrador.mocreatures_revival.entity.passive.MoCEntityZebra;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;

public final class MoCHorseMovement {
    private MoCHorseMovement() {}

    /**
     * Non-flying horses and every zebra, donkey or mule use the fixed jump; a flying horse and any
     * other entity return false.
     */
    public static boolean usesFixedGroundJump(Entity entity) {
        return entity instanceof MoCEntityHorse horse
                ? !horse.isFlyerMoC()
                : entity instanceof MoCEntityZebra
                || entity instanceof MoCEntityDonkey
                || entity instanceof MoCEntityMule;
    }

    /**
     * Types below 6 give 25, 6–10 give 30, 11–15 give 35, 16–20 give 40, 21–29 give 35, 30–40 give
     * 50, 41–59 give 40, and 60 and above give 30.
     */
    public static double maxHealth(int type) {
        if (type < 6) return 25.0;
        if (type < 11) return 30.0;
        if (type < 16) return 35.0;
        if (type < 21) return 40.0;
        if (type < 30) return 35.0;
        if (type <= 40) return 50.0;
        return type < 60 ? 40.0 : 30.0;
    }

    public static double jumpImpulse(int type) {
        double velocity;
        if (type < 6) velocity = 0.35;
        else if (type < 11) velocity = 0.4;
        else if (type < 16) velocity = 0.45;
        else if (type < 21) velocity = 0.5;
        else if (type < 26) velocity = 0.45;
        else if (type < 30) velocity = 0.5;
        else if (type < 40) velocity = 0.55;
        else velocity = type < 60 ? 0.6 : 0.4;
        // The table value is doubled, e.g. type 12 gives 0.45 * 2 = 0.9, and types 40–59 give 1.2.
        return velocity * 2.0;
    }

    public static double speed(int type) {
        if (type < 6) return 0.9;
        if (type < 11) return 1.0;
        if (type < 16) return 1.1;
        if (type < 21) return 1.2;
        if (type < 26) return 0.8;
        if (type < 30) return 1.0;
        // Type 30 matches no range and falls through to the last line, giving 0.8, as do 62–64; 65
        // gives 0.7 and above 65 gives 0.9.
        if (type > 30 && type < 40) return 1.2;
        if (type >= 40 && type < 60) return 1.3;
        if (type == 60 || type == 61) return 1.1;
        if (type == 65) return 0.7;
        return type > 65 ? 0.9 : 0.8;
    }

    public static Vec3 input(Player player, int type) {
        double forwardSpeed = speed(type);
        // Example: type 3 has speed 0.9, so field values 1 and 1 give (0.45, 0, 0.9).
        return new Vec3(player.f_20900_ * 0.5 * forwardSpeed, 0.0, player.f_20902_ * forwardSpeed);
    }

    public static void jump(MoCAbstractHorse entity, int type) {
        Vec3 motion = entity.m_20184_();
        entity.m_20334_(motion.f_82479_, jumpImpulse(type), motion.f_82481_);
        entity.setIsJumping(true);
        entity.f_19812_ = true;
        ForgeHooks.onLivingJump(entity);
    }
}
