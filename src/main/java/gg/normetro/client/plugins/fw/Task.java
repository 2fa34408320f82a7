/*
 * A unit of work for TaskManager: run reports whether it acted, and sleep requests skipped calls.
 */
package gg.normetro.client.plugins.fw;

public abstract class Task {
    int sleepTicks;

    public abstract boolean run();

    protected void sleep(int ticks) {
        sleepTicks = ticks;
    }
}
