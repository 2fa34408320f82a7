/*
 * Walks the logged-in player to the current home whenever they stand outside its area. It heads
 * for the home's NPC when one with the home's NPC id is found nearby, and for the home's stored
 * location otherwise.
 */
package gg.normetro.mahoghomes.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesPlugin;
import gg.normetro.mahoghomes.model.Home;

import javax.inject.Inject;

import net.runelite.api.GameState;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(name = "Traveling To House", priority = 10, blocking = true)
public class TravelToHouse extends Task {
    private final SquireHomesPlugin plugin;

    @Inject
    public TravelToHouse(SquireHomesPlugin homesPlugin) {
        plugin = homesPlugin;
    }

    @Override
    public boolean run() {
        if (Game.getState() != GameState.LOGGED_IN || Bank.isOpen()) {
            return false;
        }

        Home house = plugin.getCurrentHome();

        if (house == null) {
            return false;
        }

        Player player = Players.getLocal();
        WorldArea houseArea = house.getArea();

        // There is nothing to do if there is no local player or the player is already inside the
        // area; the area check is 2D, so the floor plane is ignored.
        if (player == null || houseArea.contains2D(player.getWorldLocation())) {
            return false;
        }

        if (!Movement.shouldWalk()) {
            return false;
        }

        var npc = NPCs.getNearest(house.getNpcId());
        // The live NPC position is preferred, and the stored home location is the fallback when no
        // matching NPC is found.
        WorldPoint location = (npc == null) ? house.getLocation() : npc.getWorldLocation();

        Movement.walkTo(location);
        // Returning true after issuing the walk reports that this task acted on this pass.
        return true;
    }
}
