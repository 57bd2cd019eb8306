/*
 * Resolves items from another mod's namespace by registry id at call time, so each method falls
 * back or returns the f_41583_ stack when those items are absent. shouldDropHorseMeat gates
 * horseMeatDrop, and isRawHorseMeat uses the same raw id.
 */
package com.belrador.mocreatures_revival;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public final class MoCLotsOfFoodCompat {
    private static final ResourceLocation BASS = new ResourceLocation("lotsoffoodrev", "bass");
    private static final ResourceLocation RAW_HORSE = new ResourceLocation("lotsoffoodrev", "raw_horse");
    private static final ResourceLocation COOKED_HORSE = new ResourceLocation("lotsoffoodrev", "cooked_horse");

    private MoCLotsOfFoodCompat() {
    }

    public static ItemStack bassOrVanillaCod() {
        Item bass = ForgeRegistries.ITEMS.getValue(BASS);
        // The Items.f_42526_ fallback means a real stack is always returned, even without the bass
        // item.
        return new ItemStack(bass == null || bass == Items.f_41852_ ? Items.f_42526_ : bass);
    }

    public static ItemStack horseMeatDrop(int horseType, boolean burning, int looting, RandomSource random) {
        if (!shouldDropHorseMeat(horseType)) {
            return ItemStack.f_41583_;
        }

        // The burning flag picks the cooked id over the raw one; each has its own absence check
        // below.
        Item meat = ForgeRegistries.ITEMS.getValue(burning ? COOKED_HORSE : RAW_HORSE);
        if (meat == null || meat == Items.f_41852_) {
            return ItemStack.f_41583_;
        }

        // Count starts at 1 plus a draw bounded by 3. Looting 2 adds a second draw bounded by 3.
        int count = 1 + random.m_188503_(3);
        if (looting > 0) {
            count += random.m_188503_(looting + 1);
        }
        return new ItemStack(meat, count);
    }

    public static boolean isRawHorseMeat(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        Item raw = ForgeRegistries.ITEMS.getValue(RAW_HORSE);
        return raw != null && raw != Items.f_41852_ && stack.m_150930_(raw);
    }

    public static boolean shouldDropHorseMeat(int horseType) {
        // Types 23 to 28 exit early. True results come only from 1 to 20, 32, 36, 38 to 40, 48 to
        // 61, 65 and 66, so zero and negatives give false.
        if (horseType >= 23 && horseType <= 28) {
            return false;
        }
        return horseType == 32 || horseType == 36 || horseType == 38 || horseType == 39 || horseType == 40
            || horseType >= 48 && horseType < 60
            || horseType > 0 && horseType < 21
            || horseType == 60 || horseType == 61 || horseType == 65 || horseType == 66;
    }
}
