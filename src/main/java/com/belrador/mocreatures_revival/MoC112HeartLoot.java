/*
 * Chooses the item dropped by certain horse types, ostrich variants and the fire ogre. Each public
 * method makes its own rare roll against RARE_DROP_PERCENT, picks an Item from that roll and the
 * type number, then hands it to quantity for a count. Hearts and ostrich meat are looked up by
 * name in ModItems.LEGACY_ITEMS.
 */
package com.belrador.mocreatures_revival;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class MoC112HeartLoot {
    /**
     * The rare flag in each drop method is true when m_188503_(100) returns a value below this.
     */
    public static final int RARE_DROP_PERCENT = 25;

    private MoC112HeartLoot() {
    }

    /**
     * True for exactly the types that horse() can turn into a heart; type 26 is left out.
     */
    public static boolean isHeartHorse(int horseType) {
        return horseType == 23 || horseType == 24 || horseType == 25
                || horseType == 32 || horseType == 38;
    }

    public static ItemStack horse(Mob mob, int horseType, int looting) {
        // The roll is taken before the type checks, so every call uses one roll even when the type
        // ignores it.
        boolean rare = mob.m_217043_().m_188503_(100) < RARE_DROP_PERCENT;
        // Kept for types matched by no branch, and for types 32 and 38 when the roll is not rare.
        Item item = Items.f_42454_;
        if (horseType == 23 || horseType == 24 || horseType == 25) {
            item = rare ? item("heartundead") : Items.f_42583_;
        } else if (horseType == 32 && rare) {
            item = item("heartdarkness");
        } else if (horseType == 38 && rare && mob.m_9236_().m_6042_().f_63857_()) {
            item = item("heartfire");
        } else if (horseType == 26) {
            item = Items.f_42500_;
        }
        return quantity(mob, item, looting);
    }

    public static ItemStack ostrich(Mob mob, int mixedType, int looting) {
        boolean rare = mob.m_217043_().m_188503_(100) < RARE_DROP_PERCENT;
        // Types 5 and 6 keep this unless rare; type 7 always replaces it.
        Item item = item("ostrichraw");
        if (mixedType == 5 && rare) {
            item = item("heartfire");
        } else if (mixedType == 6 && rare) {
            item = item("heartdarkness");
        } else if (mixedType == 7) {
            item = rare ? item("heartundead") : Items.f_42583_;
        }
        return quantity(mob, item, looting);
    }

    public static ItemStack fireOgre(Mob mob, int looting) {
        boolean rare = mob.m_217043_().m_188503_(100) < RARE_DROP_PERCENT;
        return quantity(mob, rare ? item("heartfire") : Items.f_41852_, looting);
    }

    private static Item item(String name) {
        return ModItems.LEGACY_ITEMS.get(name).get();
    }

    private static ItemStack quantity(Mob mob, Item item, int looting) {
        // With looting 0 only m_188503_(3) counts; with looting 2 a second roll, m_188503_(3), is
        // added.
        int amount = mob.m_217043_().m_188503_(3)
                + (looting > 0 ? mob.m_217043_().m_188503_(looting + 1) : 0);
        return new ItemStack(item, amount);
    }
}
