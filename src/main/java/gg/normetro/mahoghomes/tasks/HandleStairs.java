/*
 * Changes floors on the way to the current furniture target. It does nothing when work is
 * finished, no home is set, the bank is open, movement isn't due, or the current furniture can
 * already be interacted with. Otherwise it hands the home's area to the furniture manager's
 * staircase handler.
 */
package gg.normetro.mahoghomes.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesPlugin;
import gg.normetro.mahoghomes.manager.FurnitureManager;

import javax.inject.Inject;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDescriptor(name = "Going up stairs")
public class HandleStairs extends Task {
    private final SquireHomesPlugin plugin;
    private final FurnitureManager furnitureManager;

    @Inject
    public HandleStairs(SquireHomesPlugin homesPlugin, FurnitureManager manager) {
        plugin = homesPlugin;
        furnitureManager = manager;
    }

    @Override
    public boolean run() {
        if (plugin.isWorkFinished() || plugin.getCurrentHome() == null || Bank.isOpen()) {
            return false;
        }

        if (!Movement.shouldWalk()) {
            return false;
        }

        var furniture = furnitureManager.getCurrentFurniture();

        // Already able to reach the furniture, no need to change floors
        if (furniture != null && Reachable.isInteractable(furniture)) {
            return false;
        }

        var staircaseHandler = furnitureManager.getStaircaseHandler();
        // The staircase handler's boolean is returned as this task's result, so the handler
        // decides whether this pass counts as having acted.
        return staircaseHandler.handle(plugin.getCurrentHome().getArea());
    }
}
