// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;
    private final float effectiveDifficulty;

    public DifficultyInstance(Difficulty base, long dayTime, long inhabitedTime, float moonBrightness) {
        this.base = base;
        this.effectiveDifficulty = compute(base, dayTime, inhabitedTime, moonBrightness);
    }

    /** A plain rise with the day count, the time spent in the chunk and the moon. */
    private static float compute(Difficulty base, long dayTime, long inhabitedTime, float moonBrightness) {
        if (base == Difficulty.PEACEFUL) return 0.0F;
        float days = Math.min(Math.max((dayTime - 72000.0F) / 1440000.0F, 0.0F), 1.0F) * 0.25F;
        float chunk = Math.min(Math.max(inhabitedTime / 3600000.0F, 0.0F), 1.0F) * (base == Difficulty.HARD ? 1.0F : 0.75F);
        chunk += Math.min(Math.max(moonBrightness * 0.25F, 0.0F), days);
        if (base == Difficulty.EASY) chunk *= 0.5F;
        return base.m_19028_() * (0.75F + days + chunk);
    }

    public Difficulty m_19048_() { return base; }
    public float m_19056_() { return effectiveDifficulty; }
    public boolean m_19049_() { return effectiveDifficulty >= Difficulty.HARD.ordinal(); }
    public boolean m_19052_(float value) { return effectiveDifficulty > value; }
    public float m_19057_() {
        if (effectiveDifficulty < 2.0F) return 0.0F;
        return effectiveDifficulty > 4.0F ? 1.0F : (effectiveDifficulty - 2.0F) / 2.0F;
    }
}
