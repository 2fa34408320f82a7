/*
 * Checks TaskManager's ordering, blocking and sleeping with recording tasks whose results and
 * sleeps each step sets.
 */
package gg.normetro.client.plugins.fw;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TaskManagerTest {
    final List<String> ran = new ArrayList<>();

    /**
     * Logs its class name on each run, then requests sleepFor ticks and returns result.
     */
    abstract class Recording extends Task {
        boolean result = true;
        int sleepFor;

        @Override
        public boolean run() {
            ran.add(getClass().getSimpleName());
            sleep(sleepFor);
            return result;
        }
    }

    @TaskDescriptor(name = "Blocking", priority = 10, blocking = true)
    class Blocking extends Recording {
    }

    @TaskDescriptor(name = "First", priority = 5)
    class First extends Recording {
    }

    @TaskDescriptor(name = "Second", priority = 5)
    class Second extends Recording {
    }

    @TaskDescriptor(name = "Last")
    class Last extends Recording {
    }

    @Test
    void runsByPriorityUntilABlockingTaskOrASleep() {
        Blocking blocking = new Blocking();
        First first = new First();
        Second second = new Second();
        TaskManager manager = new TaskManager();
        // Added out of order. Sorting gives Blocking (10), then First and Second (5, in add
        // order), then Last (0).
        manager.add(new Last(), first, second, blocking);
        assertEquals("None", manager.getCurrentTask());

        blocking.result = false;
        second.result = false;
        // Nothing blocks, so all four run. Second returns false, so Last, the last task to act,
        // becomes current.
        manager.run();
        assertEquals(List.of("Blocking", "First", "Second", "Last"), ran);
        assertEquals("Last", manager.getCurrentTask());

        blocking.result = true;
        // Blocking acts, so the run stops after it.
        manager.run();
        assertEquals("Blocking", manager.getCurrentTask());

        blocking.result = false;
        first.sleepFor = 2;
        ran.clear();
        // First acts and sleeps 2. The next two runs return at once, and the fourth run tries all
        // the tasks again.
        manager.run();
        first.sleepFor = 0;
        manager.run();
        manager.run();
        assertEquals(List.of("Blocking", "First"), ran);
        assertEquals("First", manager.getCurrentTask());
        manager.run();
        assertEquals(List.of("Blocking", "First", "Blocking", "First", "Second", "Last"), ran);
    }
}
