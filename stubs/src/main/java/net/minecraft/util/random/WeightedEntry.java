// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.util.random;

public interface WeightedEntry {
    Weight m_142631_();

    class IntrusiveBase implements WeightedEntry {
        private final Weight weight;

        public IntrusiveBase(int weight) { this.weight = Weight.m_146282_(weight); }
        public IntrusiveBase(Weight weight) { this.weight = weight; }

        @Override public Weight m_142631_() { return weight; }
    }
}
