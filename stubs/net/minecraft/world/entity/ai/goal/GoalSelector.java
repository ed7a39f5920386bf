// Stand-in for Minecraft's GoalSelector: each tick stops goals that cannot continue, starts usable
// goals whose flags are free (or held by an interruptable goal of a worse priority), then ticks the
// running ones.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    /** Stand-in only: every goal added, running or not. */
    public List<Goal> all() {
        return goals.stream().map(e -> e.goal).toList();
    }

    /** Stand-in only: the goals that are running now. */
    public List<Goal> running() {
        return goals.stream().filter(e -> e.running).map(e -> e.goal).toList();
    }

    public void m_25373_() {
        for (Entry e : goals) {
            if (e.running && !e.goal.m_8045_()) stop(e);
        }
        for (Entry e : goals) {
            if (e.running || !canTakeFlags(e) || !e.goal.m_8036_()) continue;
            for (Entry other : goals)
                if (other.running && other.goal.m_7684_().stream().anyMatch(e.goal.m_7684_()::contains)) stop(other);
            e.goal.m_8056_();
            e.running = true;
        }
        for (Entry e : goals) {
            if (e.running) e.goal.m_8037_();
        }
    }

    private boolean canTakeFlags(Entry e) {
        for (Entry other : goals) {
            if (!other.running || other.goal.m_7684_().stream().noneMatch(e.goal.m_7684_()::contains)) continue;
            if (!other.goal.m_6767_() || other.priority <= e.priority) return false;
        }
        return true;
    }

    private static void stop(Entry e) {
        e.goal.m_8041_();
        e.running = false;
    }

    private static class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
