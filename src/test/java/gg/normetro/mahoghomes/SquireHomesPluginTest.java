/*
 * Checks the plugin's start and stop, its contract tracking from game messages, and the banked
 * plank count.
 */
package gg.normetro.mahoghomes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.mahoghomes.model.Home;
import gg.normetro.mahoghomes.overlay.HomesInfoBox;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.client.ui.overlay.OverlayManager;
import org.junit.jupiter.api.Test;

class SquireHomesPluginTest extends PluginTest {

    @Test
    void startsAndStopsAsTheClientDoes() throws Exception {
        OverlayManager overlays = get(OverlayManager.class);
        // startUp added the info box as the only overlay.
        assertEquals(1, overlays.getOverlays().size());
        assertTrue(overlays.getOverlays().get(0) instanceof HomesInfoBox);

        contract(Home.JESS);
        standIn.tick();
        // With a contract and no NPCs present, one tick walks to the home's location.
        assertEquals(List.of(Home.JESS.getLocation()), targets());

        // Unloading clears the tasks, so neither a tick nor a direct run adds an action.
        standIn.unload(plugin);
        place(0, 0, 0);
        standIn.tick();
        plugin.getManager().run();
        assertEquals(1, client.getActions().size());
        assertTrue(overlays.getOverlays().isEmpty());
    }

    @Test
    void followsTheContractFromTheGameMessages() {
        contract(Home.JESS);
        assertEquals(Home.JESS, plugin.getCurrentHome());

        var hotspot = object(1, "Drawers", 2614, 3291, 0, "Repair");
        place(2621, 3292, 0);
        standIn.tick();
        // Furniture left on floor 0 keeps the work unfinished.
        assertFalse(plugin.isWorkFinished());

        client.getObjects().remove(hotspot);
        standIn.tick();
        // Floor 0 is now empty, but floor 1 has not been seen.
        assertFalse(plugin.isWorkFinished());

        place(2621, 3292, 1);
        standIn.tick();
        // The home's area covers floor 1 too, so standing there with no furniture finishes the
        // work.
        assertTrue(plugin.isWorkFinished());

        // The paid message clears the home, and a new contract then starts with both floors not
        // done.
        message("You have completed 1,204 contracts with a total of 12,040 points.");
        assertNull(plugin.getCurrentHome());

        contract(Home.NORMAN);
        assertEquals(Home.NORMAN, plugin.getCurrentHome());
        assertFalse(plugin.isWorkFinished());
    }

    @Test
    void countsPlanksBankedOnlyWhileTheBankIsOpen() {
        client.getInventory().add(new Item(960));
        standIn.tick();

        client.getInventory().add(new Item(960));
        standIn.tick();
        // Two planks gained while the bank was closed count for nothing.
        assertEquals(0, plugin.getPlanksBanked());

        client.setBankOpen(true);
        client.getInventory().add(new Item(960));
        client.getInventory().add(new Item(960));
        client.getInventory().add(new Item(8778));
        standIn.tick();
        // The NOVICE plank does not have the configured BEGINNER id, so only 2 count.
        assertEquals(2, plugin.getPlanksBanked());

        client.getInventory().remove(0);
        standIn.tick();
        client.getInventory().add(new Item(960));
        standIn.tick();
        // The drop to 3 adds nothing; regaining one plank with the bank open adds 1, for a total
        // of 3.
        assertEquals(3, plugin.getPlanksBanked());
    }
}
