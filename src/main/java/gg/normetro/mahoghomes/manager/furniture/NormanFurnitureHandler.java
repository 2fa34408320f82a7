/*
 * Adds a ground-floor rule to the default handler. For objects on plane 0, the player is first
 * walked into a fixed 6 by 6 area, and only once inside does the default reachability logic run.
 */
package gg.normetro.mahoghomes.manager.furniture;

import gg.normetro.mahoghomes.model.Home;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

public class NormanFurnitureHandler extends DefaultFurnitureHandler {
    private static final WorldArea NORMAN_DOWNSTAIRS;
    private static int[] constants2;

    static {
        NormanFurnitureHandler.constants2 = new int[4];
        NormanFurnitureHandler.constants2[0] = 0;
        NormanFurnitureHandler.constants2[1] = 3035;
        NormanFurnitureHandler.constants2[2] = 3342;
        NormanFurnitureHandler.constants2[3] = 6;
        // WorldArea(x, y, width, height, plane): the area starts at 3035, 3342 and spans six tiles
        // each way on plane 0.
        NORMAN_DOWNSTAIRS = new WorldArea(NormanFurnitureHandler.constants2[1], NormanFurnitureHandler.constants2[2], NormanFurnitureHandler.constants2[3], NormanFurnitureHandler.constants2[3], NormanFurnitureHandler.constants2[0]);
    }

    @Override
    public boolean preInteract(final TileObject tileObject, final Home home) {
        if (tileObject.getPlane() == 0 && !NORMAN_DOWNSTAIRS.contains(Players.getLocal())) {
            Movement.walkTo(NORMAN_DOWNSTAIRS.getCenter());
            // Returns false (entry 0) because the target was not tried on this pass.
            return NormanFurnitureHandler.constants2[0] != 0;
        }
        return super.preInteract(tileObject, home);
    }
}
