// Stands in for the game client's API: a walk is recorded on the client and puts the player on its tile at once.
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class Movement {
    public static void walkTo(WorldPoint point) {
        Static.getClient().record("walk", point, null);
        Players.getLocal().setWorldLocation(point);
    }

    public static void walkTo(Locatable target) {
        walkTo(target.getWorldLocation());
    }

    public static boolean shouldWalk() {
        return !Players.getLocal().isMoving();
    }
}
