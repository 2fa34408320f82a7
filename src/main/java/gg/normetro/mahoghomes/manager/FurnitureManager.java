/*
 * Finds the current home's pending furniture and picks the furniture and stair handlers by home.
 * The plugin's current home drives every answer. Handlers are built once per manager, so any state
 * they keep lasts across calls and contracts.
 */
package gg.normetro.mahoghomes.manager;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.mahoghomes.SquireHomesPlugin;
import gg.normetro.mahoghomes.manager.furniture.DefaultFurnitureHandler;
import gg.normetro.mahoghomes.manager.furniture.FurnitureHandler;
import gg.normetro.mahoghomes.manager.furniture.NormanFurnitureHandler;
import gg.normetro.mahoghomes.manager.furniture.RossFurnitureHandler;
import gg.normetro.mahoghomes.manager.stairs.DefaultStaircaseHandler;
import gg.normetro.mahoghomes.manager.stairs.NoellaStaircaseHandler;
import gg.normetro.mahoghomes.manager.stairs.StaircaseHandler;
import gg.normetro.mahoghomes.model.Home;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@Singleton
public class FurnitureManager {
    /**
     * An object counts as furniture when any of its actions is Repair, Build or Remove.
     */
    public static final Predicate<String> FURNITURE_ACTION_PREDICATE = Arrays.asList("Repair", "Build", "Remove")::contains;

    private final SquireHomesPlugin plugin;
    private final FurnitureHandler defaultFurnitureHandler = new DefaultFurnitureHandler();
    private final FurnitureHandler normanFurnitureHandler = new NormanFurnitureHandler();
    private final FurnitureHandler rossFurnitureHandler = new RossFurnitureHandler();
    private final StaircaseHandler defaultStaircaseHandler = new DefaultStaircaseHandler();
    private final StaircaseHandler noellaStaircaseHandler = new NoellaStaircaseHandler();

    @Inject
    public FurnitureManager(SquireHomesPlugin homesPlugin) {
        plugin = homesPlugin;
    }

    /**
     * Gives the nearest object inside the home's area with a furniture action. It gives null when
     * there is no home or no match, and the plugin's floor check treats null as a finished floor.
     */
    public TileObject getCurrentFurniture() {
        Home home = plugin.getCurrentHome();

        if (home == null) {
            return null;
        }

        return TileObjects.query()
                .filter(obj -> obj.hasAction(FURNITURE_ACTION_PREDICATE) && home.getArea().contains2D(obj.getWorldLocation()))
                .results()
                .nearest();
    }

    public FurnitureHandler getFurnitureHandler() {
        // NORMAN and ROSS get their own handlers; every other home, and no home, gets the default.
        if (plugin.getCurrentHome() == Home.NORMAN) {
            return normanFurnitureHandler;
        }

        if (plugin.getCurrentHome() == Home.ROSS) {
            return rossFurnitureHandler;
        }

        return defaultFurnitureHandler;
    }

    public StaircaseHandler getStaircaseHandler() {
        // Only NOELLA uses a separate staircase handler.
        return plugin.getCurrentHome() == Home.NOELLA ? noellaStaircaseHandler : defaultStaircaseHandler;
    }
}
