package gg.normetro.mahoghomes.tasks.furniture;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesPlugin;
import gg.normetro.mahoghomes.manager.FurnitureManager;
import gg.normetro.mahoghomes.manager.furniture.FurnitureHandler;
import gg.normetro.mahoghomes.model.Home;

import net.runelite.api.GameState;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.movement.Movement;

/**
 * The Furniture task.
 * <p>
 * A task for interacting with the current furniture inside the current home.
 *
 * @see Task
 * @see TaskDescriptor
 */
@TaskDescriptor(name = "Handling furniture", priority = 5, blocking = true)
public class FurnitureTask extends Task {

    private final FurnitureManager furnitureManager;

    protected final SquireHomesPlugin plugin;

    /**
     * Instantiates a new Furniture task.
     *
     * @param squireHomesPlugin the plugin
     * @param furnitureManager the furniture manager
     */
    @Inject
    public FurnitureTask(final SquireHomesPlugin squireHomesPlugin, final FurnitureManager furnitureManager) {
        plugin = squireHomesPlugin;
        this.furnitureManager = furnitureManager;
    }

    /**
     * Executes the task once.
     * <p>
     * Returns false if the game is not logged in, if the work is finished, if there is no current home,
     * if the player is not inside the current home's area, or if there is no current furniture on the
     * player's plane.
     *
     * @return whether the task handled this tick
     */
    @Override
    public boolean run() {

        if (Game.getState() != GameState.LOGGED_IN)
            return false;

        Home home = plugin.getCurrentHome();
        Player user = Players.getLocal();

        if (!plugin.isWorkFinished() && home != null && user != null && home.getArea().contains2D(user.getWorldLocation())) {

            // Still busy moving; keep this task active without acting
            if (!Movement.shouldWalk())
                return true;

            TileObject furniture = furnitureManager.getCurrentFurniture();

            if (furniture == null || furniture.getPlane() != user.getPlane())
                return false;

            FurnitureHandler furnitureHandler = furnitureManager.getFurnitureHandler();

            if (!furnitureHandler.preInteract(furniture, home))
                return true;

            furniture.interact(FurnitureManager.FURNITURE_ACTION_PREDICATE);

            return furnitureHandler.postInteract(furniture);
        }

        return false;
    }
}
