// Stands in for the game client's API: the bank, open or not, read from the client.
package net.unethicalite.api.items;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Bank {
    public static boolean isOpen() {
        return Static.getClient().isBankOpen();
    }

    public static class Inventory {
        public static Item getFirst(int... ids) {
            return isOpen() ? net.unethicalite.api.items.Inventory.getFirst(ids) : null;
        }
    }
}
