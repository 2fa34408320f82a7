/*
 * Runs each task on its own against world state set up by the test, and checks what the task
 * returns and the actions it records. Covers dialogs, travel, stairs, furniture choice for the
 * default, NORMAN and ROSS handlers, and handing in a finished contract.
 */
package gg.normetro.mahoghomes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.mahoghomes.manager.FurnitureManager;
import gg.normetro.mahoghomes.manager.stairs.NoellaStaircaseHandler;
import gg.normetro.mahoghomes.model.Home;
import gg.normetro.mahoghomes.tasks.CompleteTask;
import gg.normetro.mahoghomes.tasks.DialogSpacebar;
import gg.normetro.mahoghomes.tasks.HandleStairs;
import gg.normetro.mahoghomes.tasks.TravelToHouse;
import gg.normetro.mahoghomes.tasks.furniture.FurnitureTask;

import java.lang.reflect.Field;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.Test;

class TasksTest extends PluginTest {

    @Test
    void pressesSpaceOnlyInADialogOfNeitherTheNpcNorThePlayer() {
        DialogSpacebar spacebar = get(DialogSpacebar.class);
        // No dialog, an NPC dialog and a player dialog all leave the task idle.
        assertFalse(spacebar.run());
        client.setDialog(Client.DialogType.NPC);
        assertFalse(spacebar.run());
        client.setDialog(Client.DialogType.PLAYER);
        assertFalse(spacebar.run());

        client.setDialog(Client.DialogType.OTHER);
        // Any other dialog is answered with a recorded space key.
        assertTrue(spacebar.run());
        assertEquals(List.of("space"), targets());
    }

    @Test
    void walksToTheOwnerOrToTheHome() {
        TravelToHouse travel = get(TravelToHouse.class);
        contract(Home.JESS);
        var owner = npc(Home.JESS.getNpcId(), new WorldPoint(2615, 3293, 0));
        place(2600, 3292, 0);
        // With the owner in view, the task walks to the owner and reports acting. Calling it again
        // at once returns false and records nothing.
        assertTrue(travel.run());
        assertFalse(travel.run());

        client.getNpcs().remove(owner);
        place(2600, 3292, 0);
        client.getLocalPlayer().setMoving(true);
        // With no owner, a moving player makes the task wait; once the player is still, it walks
        // to the home's location.
        assertFalse(travel.run());
        client.getLocalPlayer().setMoving(false);
        assertTrue(travel.run());
        assertEquals(List.of(owner.getWorldLocation(), Home.JESS.getLocation()), targets());
    }

    @Test
    void climbsWhenTheFurnitureIsNotOnThisFloorOrOutOfReach() {
        HandleStairs stairs = get(HandleStairs.class);
        contract(Home.JESS);
        place(2621, 3292, 0);
        // There are two staircases: this one at 2612, 3295 and another at 2625, 3292, which is
        // closer to the player.
        var staircase = object(16671, null, 2612, 3295, 0, "Climb-up");
        object(16671, null, 2625, 3292, 0, "Climb-up");
        var hotspot = object(1, "Drawers", 2614, 3291, 0, "Repair");
        // Furniture within reach on this floor means no climbing.
        assertFalse(stairs.run());

        client.getShutOff().add(hotspot);
        // With the hotspot unreachable, the task climbs, choosing the farther staircase.
        assertTrue(stairs.run());
        client.getObjects().remove(hotspot);
        client.getShutOff().add(staircase);
        // With no furniture left and the staircase unreachable, it walks to the staircase's
        // location instead.
        assertTrue(stairs.run());
        assertEquals(List.of(staircase, staircase.getWorldLocation()), targets());
    }

    @Test
    void alternatesNoellasStairsAtMostOnceEveryFewTicks() throws Exception {
        HandleStairs stairs = get(HandleStairs.class);
        contract(Home.NOELLA);
        place(2659, 3322, 0);
        var staircase = object(16671, null, 2655, 3320, 0, "Climb-up");
        // The private ladder flag is read by reflection from the handler the manager holds, which
        // stays the same instance across calls.
        Field ladder = NoellaStaircaseHandler.class.getDeclaredField("ladder");
        ladder.setAccessible(true);
        Object handler = get(FurnitureManager.class).getStaircaseHandler();

        client.getLocalPlayer().setAnimating(true);
        // An animating player makes the stairs task wait.
        assertFalse(stairs.run());
        client.getLocalPlayer().setAnimating(false);

        client.setTickCount(3);
        // The climbs at ticks 3 and 5 leave the flag false, the one at tick 6 turns it true, and
        // all three act on the staircase.
        assertTrue(stairs.run());
        assertFalse((boolean) ladder.get(handler));
        client.setTickCount(5);
        assertTrue(stairs.run());
        assertFalse((boolean) ladder.get(handler));
        client.setTickCount(6);
        assertTrue(stairs.run());
        assertTrue((boolean) ladder.get(handler));
        assertEquals(List.of(staircase, staircase, staircase), targets());

        // Only walking towards it is no climb
        client.getShutOff().add(staircase);
        client.setTickCount(10);
        // At tick 10 the flag stays true, and the fourth action is a walk.
        assertTrue(stairs.run());
        assertTrue((boolean) ladder.get(handler));
        assertEquals("walk", client.getActions().get(3).kind());
    }

    @Test
    void actsOnTheNearestFurniture() {
        FurnitureTask furniture = get(FurnitureTask.class);
        contract(Home.JESS);
        place(2621, 3292, 0);
        object(1, "Drawers", 2614, 3291, 0, "Repair");
        var table = object(2, "Table", 2618, 3294, 0, "Examine", "Build");

        client.getLocalPlayer().setMoving(true);
        // A moving player makes the task report acting without adding any action.
        assertTrue(furniture.run());
        assertTrue(client.getActions().isEmpty());

        client.getLocalPlayer().setMoving(false);
        // The table is nearer than the drawers, and its Build option is used, skipping Examine.
        assertTrue(furniture.run());
        assertEquals(List.of(new Client.Action("interact", table, "Build")), client.getActions());
    }

    @Test
    void walksIntoNormansDownstairsFirst() {
        FurnitureTask furniture = get(FurnitureTask.class);
        contract(Home.NORMAN);
        place(3041, 3348, 0);
        var hotspot = object(1, "Chair", 3036, 3343, 0, "Repair");

        // The first run walks to 3038, 3345 inside the house, and the second acts on the chair.
        assertTrue(furniture.run());
        assertTrue(furniture.run());
        assertEquals(List.of(new WorldPoint(3038, 3345, 0), hotspot), targets());
    }

    @Test
    void opensRossDownstairsFirst() {
        FurnitureTask furniture = get(FurnitureTask.class);
        contract(Home.ROSS);
        place(2619, 3321, 0);
        object(1, "Bed", 2612, 3316, 0, "Remove");
        var door = object(40178, "Door", 2618, 3319, 0, "Open");

        // The first run opens the door rather than acting on the bed.
        assertTrue(furniture.run());
        assertEquals(List.of(door), targets());
    }

    @Test
    void handsTheContractInOnceBothFloorsAreDone() {
        contract(Home.JESS);
        place(2621, 3292, 0);
        // Standing on floor 0 and then floor 1 with no furniture finishes the work.
        standIn.tick();
        assertFalse(plugin.isWorkFinished());
        place(2621, 3292, 1);
        standIn.tick();
        assertTrue(plugin.isWorkFinished());

        var ladder = object(Home.JESS.getLadderIds()[0], null, 2615, 3290, 1, "Climb-down");
        client.getActions().clear();
        // Four ticks climb down the home's ladder once, and a fifth tick climbs again.
        for (int tick = 0; tick < 4; tick++) {
            standIn.tick();
        }
        assertEquals(List.of(ladder), targets());
        standIn.tick();
        assertEquals(List.of(ladder, ladder), targets());

        client.getActions().clear();
        place(2621, 3292, 0);
        var owner = npc(Home.JESS.getNpcId(), Home.JESS.getLocation());
        CompleteTask complete = get(CompleteTask.class);
        // CompleteTask first acts on the owner, then walks to the owner's location when the owner
        // is unreachable. In an NPC dialog it picks an option sequence, which is recorded as one
        // target.
        assertTrue(complete.run());
        client.getShutOff().add(owner);
        assertTrue(complete.run());
        client.setDialog(Client.DialogType.NPC);
        assertTrue(complete.run());
        assertEquals(List.of(owner, owner.getWorldLocation(), List.of(DialogOption.PLAYER_CONTINUE,
                DialogOption.NPC_CONTINUE, DialogOption.CHAT_OPTION_ONE, DialogOption.PLAYER_CONTINUE)), targets());
    }
}
