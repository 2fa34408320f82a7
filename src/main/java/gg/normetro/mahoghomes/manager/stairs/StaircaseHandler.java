/*
 * A per-home way of using stairs, given the home's area; FurnitureManager picks which one to use.
 */
package gg.normetro.mahoghomes.manager.stairs;

import net.runelite.api.coords.WorldArea;

public interface StaircaseHandler {

    boolean handle(WorldArea area);
}
