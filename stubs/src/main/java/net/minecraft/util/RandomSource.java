// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.util;

import java.util.Random;

/** Random numbers backed by java.util.Random. */
public interface RandomSource {
    static RandomSource m_216327_() { return new JavaRandom(new Random()); }
    static RandomSource m_216335_(long seed) { return new JavaRandom(new Random(seed)); }
    static RandomSource m_216343_() { return m_216327_(); }

    RandomSource m_213769_();
    void m_188584_(long seed);
    int m_188502_();
    int m_188503_(int bound);
    long m_188505_();
    boolean m_188499_();
    float m_188501_();
    double m_188500_();
    double m_188583_();

    default int m_216332_(int min, int max) { return min + m_188503_(max - min + 1); }
    default int m_216339_(int min, int max) { return min + m_188503_(max - min); }
    default double m_216328_(double center, double spread) { return center + spread * (m_188500_() - m_188500_()); }
    default void m_190110_(int n) { for (int i = 0; i < n; i++) m_188502_(); }

    /**
     * Backed by java.util.Random, which allows calls from several threads, while Minecraft's
     * default source reports concurrent use as an error.
     */
    final class JavaRandom implements RandomSource {
        private final Random random;

        JavaRandom(Random random) { this.random = random; }

        @Override public RandomSource m_213769_() { return new JavaRandom(new Random(random.nextLong())); }
        @Override public void m_188584_(long seed) { random.setSeed(seed); }
        @Override public int m_188502_() { return random.nextInt(); }
        @Override public int m_188503_(int bound) {
            if (bound <= 0) throw new IllegalArgumentException("Bound must be positive");
            return random.nextInt(bound);
        }
        @Override public long m_188505_() { return random.nextLong(); }
        @Override public boolean m_188499_() { return random.nextBoolean(); }
        @Override public float m_188501_() { return random.nextFloat(); }
        @Override public double m_188500_() { return random.nextDouble(); }
        @Override public double m_188583_() { return random.nextGaussian(); }
    }
}
