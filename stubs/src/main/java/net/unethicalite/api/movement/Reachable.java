// Stands in for the game client's API: with no collision map, what stands on the player's floor can be reached unless the world shuts it off.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.Locatable;
import net.unethicalite.client.Static;

public class Reachable {
    public static boolean isInteractable(Locatable target) {
        Client client = Static.getClient();
        return target.getPlane() == client.getLocalPlayer().getPlane() && !client.getShutOff().contains(target);
    }
}
