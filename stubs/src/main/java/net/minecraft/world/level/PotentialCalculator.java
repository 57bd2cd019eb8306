// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;

/** Charges kept at positions; the potential at a point sums charge / distance. */
public class PotentialCalculator {
    private final List<double[]> charges = new ArrayList<>();
    public void m_47192_(BlockPos pos, double charge) { if (charge != 0.0D) charges.add(new double[] {pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), charge}); }
    public double m_47195_(BlockPos pos, double charge) {
        if (charge == 0.0D) return 0.0D;
        double sum = 0.0D;
        for (double[] c : charges) {
            double dx = c[0] - pos.m_123341_(), dy = c[1] - pos.m_123342_(), dz = c[2] - pos.m_123343_();
            double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
            sum += d == 0 ? Double.POSITIVE_INFINITY : c[3] / d;
        }
        return sum * charge;
    }
}
