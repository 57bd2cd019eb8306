/*
 * Runs on each movement-input update of the local player and reads the jump and dive keys while
 * the player rides a supported mount. MoCRiderControls decides, from the current key, its previous
 * state and a remount flag, whether to act. When it does, the action is applied locally at once
 * and sent to the server.
 */
package com.belrador.mocreatures_revival.client;

import com.belrador.mocreatures_revival.entity.MoCRiderControls;
import com.belrador.mocreatures_revival.network.ModNetworking;
import com.belrador.mocreatures_revival.network.MountControlPacket;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Client-side mount-control input: forwards jump and dive input to the
 *  server while riding a supported mount, and clears the jump input so
 *  vanilla jumping does not apply. */
@Mod.EventBusSubscriber(modid = "mo_creatures_revival", value = Dist.CLIENT)
public final class MoCMountRideEvents {
    /**
     * The three fields carry state from one update to the next. All three are cleared whenever the
     * player is not on a supported mount.
     */
    private static UUID mountId;
    private static boolean jumpHeld;
    private static boolean diveHeld;

    @SubscribeEvent
    public static void input(MovementInputUpdateEvent event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null || event.getEntity() != player) {
            return;
        }
        Entity mount = player.m_20202_();
        if (!MoCRiderControls.supports(mount)) {
            mountId = null;
            jumpHeld = false;
            diveHeld = false;
            return;
        }
        // This is also true on the first update after mounting, because mountId is still null
        // then.
        boolean remounted = !mount.m_20148_().equals(mountId);
        boolean jump = event.getInput().f_108572_;
        boolean dive = MoCRayRideEvents.isDiveDown();
        if (MoCRiderControls.shouldSendInput(mount, jump, jumpHeld, remounted)) {
            // false stands for jump and true for dive, in both the local call and the packet.
            MoCRiderControls.apply(player, false);
            ModNetworking.CHANNEL.sendToServer(new MountControlPacket(false));
        }
        if (MoCRiderControls.shouldSendInput(mount, dive, diveHeld, remounted)) {
            MoCRiderControls.apply(player, true);
            ModNetworking.CHANNEL.sendToServer(new MountControlPacket(true));
        }
        // These are stored after both checks, so the next update compares against this frame's
        // keys.
        jumpHeld = jump;
        diveHeld = dive;
        mountId = mount.m_20148_();
        // Jump is cleared only after it was read above, so the mount still receives the key.
        event.getInput().f_108572_ = false;
    }

}
