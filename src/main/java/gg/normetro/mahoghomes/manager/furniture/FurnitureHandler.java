/*
 * Two hooks around using a furniture object: readiness before, completion after.
 */
package gg.normetro.mahoghomes.manager.furniture;

import gg.normetro.mahoghomes.model.Home;

import net.runelite.api.TileObject;

public interface FurnitureHandler {

    boolean preInteract(TileObject gameTile, Home home);

    boolean postInteract(TileObject gameTile);
}
