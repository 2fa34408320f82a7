/*
 * Keeps tasks in descending priority and, on each run call, tries them in turn until a blocking
 * task acts, a task sleeps or the list ends. A sleep of n ticks makes the next n run calls return
 * at once. currentTask holds the name of the last task that acted and starts as None.
 */
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;

public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private int sleepTicks;

    @Getter
    private String currentTask = "None";

    public void add(Task... added) {
        tasks.addAll(Arrays.asList(added));
        // Negated priority sorts the highest first, and the stable sort keeps add order among
        // equal priorities.
        tasks.sort(Comparator.comparingInt(task -> -descriptor(task).priority()));
    }

    public void clear() {
        tasks.clear();
    }

    public void run() {
        if (sleepTicks > 0) {
            sleepTicks--;
            return;
        }

        for (Task task : tasks) {
            boolean ran = task.run();
            sleepTicks = task.sleepTicks;
            task.sleepTicks = 0;

            if (ran) {
                currentTask = descriptor(task).name();

                if (descriptor(task).blocking()) {
                    return;
                }
            }

            // A task that sleeps makes the manager wait from now on
            if (sleepTicks > 0) {
                return;
            }
        }
    }

    private static TaskDescriptor descriptor(Task task) {
        return task.getClass().getAnnotation(TaskDescriptor.class);
    }
}
