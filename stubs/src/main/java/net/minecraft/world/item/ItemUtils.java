// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;

public class ItemUtils {
    /** Hands back the filled result: used stack shrinks and the result goes to the player (or replaces the stack). */
    public static ItemStack m_41817_(ItemStack used, Player player, ItemStack result, boolean keepWhenCreative) {
        boolean creative = player.m_150110_().f_35937_;
        if (keepWhenCreative && creative) {
            if (!player.m_150109_().m_36063_(result)) player.m_150109_().m_36054_(result);
            return used;
        }
        if (!creative) used.m_41774_(1);
        if (used.m_41619_()) return result;
        if (!player.m_150109_().m_36054_(result)) player.m_36176_(result, false);
        return used;
    }
}
