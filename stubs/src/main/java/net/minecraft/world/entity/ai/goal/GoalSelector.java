// Stand-in of the host (Minecraft/Forge) for building and running the mod; not the real implementation.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.function.Predicate;

public class GoalSelector {
    public static final class Entry {
        public final int priority;
        public final Goal goal;
        public boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    private final List<Entry> entries = new ArrayList<>();
    private final EnumSet<Goal.Flag> disabled = EnumSet.noneOf(Goal.Flag.class);

    public GoalSelector() {
    }

    public void m_25352_(int priority, Goal goal) {
        this.entries.add(new Entry(priority, goal));
        // Sorting makes each pass try goals from the lowest priority number up, with equal ones in
        // insertion order; the real selector keeps plain insertion order.
        this.entries.sort((a, b) -> Integer.compare(a.priority, b.priority));
    }

    public void m_25363_(Goal goal) {
        this.m_262460_(g -> g == goal);
    }

    public void m_262460_(Predicate<Goal> filter) {
        for (Entry e : new ArrayList<>(this.entries)) {
            if (filter.test(e.goal)) {
                if (e.running) {
                    e.running = false;
                    e.goal.m_8041_();
                }
                this.entries.remove(e);
            }
        }
    }

    public List<Entry> m_148105_() {
        return this.entries;
    }

    public void m_25355_(Goal.Flag flag) {
        this.disabled.add(flag);
    }

    public void m_25374_(Goal.Flag flag) {
        this.disabled.remove(flag);
    }

    public void m_25360_(Goal.Flag flag, boolean enabled) {
        if (enabled) this.m_25374_(flag); else this.m_25355_(flag);
    }

    private boolean blocked(Entry e) {
        for (Goal.Flag f : e.goal.m_7684_()) if (this.disabled.contains(f)) return true;
        return false;
    }

    // One pass: stop goals that may not go on, start the ones that may, then tick the running ones.
    public void m_25373_() {
        List<Entry> snapshot = new ArrayList<>(this.entries);
        for (Entry e : snapshot) {
            if (e.running && (this.blocked(e) || !e.goal.m_8045_())) {
                e.running = false;
                e.goal.m_8041_();
            }
        }
        for (Entry e : snapshot) {
            if (e.running || this.blocked(e) || !this.entries.contains(e)) continue;
            List<Entry> clashing = new ArrayList<>();
            boolean free = true;
            for (Entry other : snapshot) {
                if (other == e || !other.running) continue;
                if (java.util.Collections.disjoint(other.goal.m_7684_(), e.goal.m_7684_())) continue;
                if (other.priority <= e.priority || !other.goal.m_6767_()) {
                    free = false;
                    break;
                }
                clashing.add(other);
            }
            if (!free || !e.goal.m_8036_()) continue;
            for (Entry other : clashing) {
                other.running = false;
                other.goal.m_8041_();
            }
            e.running = true;
            e.goal.m_8056_();
        }
        for (Entry e : snapshot) {
            if (e.running) e.goal.m_8037_();
        }
    }
}
