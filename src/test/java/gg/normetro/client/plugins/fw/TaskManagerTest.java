package gg.normetro.client.plugins.fw;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TaskManagerTest {
    static final List<String> ran = new ArrayList<>();
    static boolean blockingRuns;
    static int sleepFor;

    @TaskDescriptor(name = "Blocking", priority = 10, blocking = true)
    static class Blocking extends Task {
        @Override
        public boolean run() {
            ran.add("Blocking");
            return blockingRuns;
        }
    }

    @TaskDescriptor(name = "First", priority = 5)
    static class First extends Task {
        @Override
        public boolean run() {
            ran.add("First");
            sleep(sleepFor);
            return true;
        }
    }

    @TaskDescriptor(name = "Second", priority = 5)
    static class Second extends Task {
        @Override
        public boolean run() {
            ran.add("Second");
            return false;
        }
    }

    @TaskDescriptor(name = "Last")
    static class Last extends Task {
        @Override
        public boolean run() {
            ran.add("Last");
            return true;
        }
    }

    @Test
    void runsByPriorityUntilABlockingTaskOrASleep() {
        ran.clear();
        TaskManager manager = new TaskManager();
        manager.add(new Last(), new First(), new Second(), new Blocking());
        assertEquals("None", manager.getCurrentTask());

        blockingRuns = false;
        manager.run();
        assertEquals(List.of("Blocking", "First", "Second", "Last"), ran);
        assertEquals("Last", manager.getCurrentTask());

        blockingRuns = true;
        manager.run();
        assertEquals("Blocking", manager.getCurrentTask());

        blockingRuns = false;
        sleepFor = 2;
        ran.clear();
        manager.run();
        sleepFor = 0;
        manager.run();
        manager.run();
        assertEquals(List.of("Blocking", "First"), ran);
        assertEquals("First", manager.getCurrentTask());
        manager.run();
        assertEquals(List.of("Blocking", "First", "Blocking", "First", "Second", "Last"), ran);
    }
}
