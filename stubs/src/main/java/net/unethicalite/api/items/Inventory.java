// Stands in for the game client's API: the player's inventory of 28 slots, read from the client.
package net.unethicalite.api.items;

import java.util.Arrays;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory {
    public static Item getFirst(int... ids) {
        return Static.getClient().getInventory().stream()
                .filter(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()))
                .findFirst()
                .orElse(null);
    }

    public static int getCount(int id) {
        return (int) Static.getClient().getInventory().stream().filter(item -> item.getId() == id).count();
    }

    public static int getFreeSlots() {
        return 28 - Static.getClient().getInventory().size();
    }
}
