// Stands in for the game client's API: an inventory item; an interaction is recorded on the client.
package net.runelite.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.unethicalite.client.Static;

@Getter
@RequiredArgsConstructor
public class Item {
    private final int id;

    public void interact(String action) {
        Static.getClient().record("interact", this, action);
    }

    @Override
    public String toString() {
        return "item " + id;
    }
}
