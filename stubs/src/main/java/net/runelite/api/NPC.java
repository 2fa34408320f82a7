// Stands in for the game client's API: a non-player character of the world; an interaction is recorded on the client.
package net.runelite.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@RequiredArgsConstructor
public class NPC implements Locatable {
    private final int id;
    private final WorldPoint worldLocation;

    public void interact(String action) {
        Static.getClient().record("interact", this, action);
    }

    @Override
    public String toString() {
        return "NPC " + id + " at " + worldLocation;
    }
}
