// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.util.random;

import java.util.List;
import java.util.Optional;
import net.minecraft.util.RandomSource;

public class WeightedRandomList<E extends WeightedEntry> {
    private final int totalWeight;
    private final List<E> items;

    WeightedRandomList(List<? extends E> items) {
        this.items = List.copyOf(items);
        // Sums in an int, so overflow passes silently, while Minecraft throws
        // IllegalArgumentException when weights sum past Integer.MAX_VALUE.
        this.totalWeight = this.items.stream().mapToInt(e -> e.m_142631_().m_146281_()).sum();
    }

    public static <E extends WeightedEntry> WeightedRandomList<E> m_146328_(List<E> items) { return new WeightedRandomList<>(items); }
    @SafeVarargs
    public static <E extends WeightedEntry> WeightedRandomList<E> m_146330_(E... items) { return new WeightedRandomList<>(List.of(items)); }
    public static <E extends WeightedEntry> WeightedRandomList<E> m_146332_() { return new WeightedRandomList<>(List.of()); }

    public boolean m_146337_() { return items.isEmpty(); }
    public List<E> m_146338_() { return items; }

    /** Picks an entry with chance proportional to its weight. */
    public Optional<E> m_216829_(RandomSource random) {
        if (totalWeight <= 0) return Optional.empty();
        int roll = random.m_188503_(totalWeight);
        for (E e : items) {
            roll -= e.m_142631_().m_146281_();
            if (roll < 0) return Optional.of(e);
        }
        return Optional.empty();
    }
}
