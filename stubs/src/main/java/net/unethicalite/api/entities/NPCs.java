// Stands in for the game client's API: finds NPCs on the player's floor, nearest to the player.
package net.unethicalite.api.entities;

import java.util.Arrays;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs {
    public static NPC getNearest(int... ids) {
        Client client = Static.getClient();
        return client.nearest(client.getNpcs(), client.getLocalPlayer().getWorldLocation(),
                npc -> Arrays.stream(ids).anyMatch(id -> id == npc.getId()));
    }
}
