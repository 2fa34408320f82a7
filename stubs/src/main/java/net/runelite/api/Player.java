// Stands in for the game client's API: the local player, placed and moved by a run or a test.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Player implements Locatable {
    private WorldPoint worldLocation;
    private boolean moving;
    private boolean animating;

    public Player(WorldPoint worldLocation) {
        this.worldLocation = worldLocation;
    }
}
