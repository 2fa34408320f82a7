/*
 * Checks the plank sack's four counts and the tasks that check and empty it. Each test runs these
 * directly against a client whose inventory already holds the sack item.
 */
package gg.normetro.mahoghomes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.mahoghomes.model.Contract;
import gg.normetro.mahoghomes.model.PlankSack;
import gg.normetro.mahoghomes.tasks.CheckSack;
import gg.normetro.mahoghomes.tasks.EmptySack;

import java.util.List;

import net.runelite.api.Item;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlankSackTest extends PluginTest {
    PlankSack sack;
    Item sackItem = new Item(24882);

    @BeforeEach
    void sack() {
        sack = get(PlankSack.class);
        client.getInventory().add(sackItem);
    }

    // Sets the four counts; a first add takes each count from unknown to 0
    void fill(int normal, int oak, int teak, int mahogany) {
        int[] counts = {normal, oak, teak, mahogany};
        for (int id = 0; id < 4; id++) {
            sack.add(id, 1);
            sack.add(id, counts[id]);
        }
    }

    @Test
    void keepsCountsInsideTheSack() {
        // A new sack knows no count, and getPlanks reports -1 for each.
        assertFalse(sack.known());
        assertEquals(-1, sack.getPlanks(Contract.EXPERT));

        sack.add(0, 1);
        sack.add(1, 1);
        sack.add(2, 1);
        // The sack is known only after all four counts have been added.
        assertFalse(sack.known());
        sack.add(3, 1);
        assertTrue(sack.known());

        sack.add(1, 40);
        sack.add(2, 27);
        sack.remove(3, 5);
        sack.remove(7, 5);
        // Adding 40 to a zero count gives 28, so counts stop at 28. Removing 5 from zero leaves 0,
        // and an id past the four changes nothing.
        assertEquals(List.of(0, 28, 27, 0), List.of(sack.getPlanks(Contract.BEGINNER), sack.getPlanks(Contract.NOVICE),
                sack.getPlanks(Contract.ADEPT), sack.getPlanks(Contract.EXPERT)));
        assertTrue(sack.isFull(Contract.NOVICE));
        assertFalse(sack.isFull(Contract.ADEPT));

        // init makes every count unknown again.
        sack.init();
        assertFalse(sack.known());
    }

    @Test
    void findsTheSackInTheInventoryAndInTheBank() {
        assertSame(sackItem, sack.getItem());
        assertNull(sack.getBankItem());

        // getBankItem finds the sack only while the bank is open.
        client.setBankOpen(true);
        assertSame(sackItem, sack.getBankItem());
    }

    @Test
    void checksTheSackWhileItsCountsAreUnknown() {
        CheckSack check = get(CheckSack.class);
        // Idle while the sack setting is off. With the setting on and the counts unknown, the task
        // acts on the sack.
        assertFalse(check.run());

        config("sack", true);
        assertTrue(check.run());
        assertEquals(List.of(sackItem), targets());

        fill(0, 0, 0, 0);
        // Once all the counts are known, checking stops and adds no action.
        assertFalse(check.run());
        assertEquals(1, client.getActions().size());
    }

    @Test
    void emptiesTheSackIntoTenFreeSlots() {
        config("sack", true);
        // The sack plus 17 items leave ten free slots, so ten of the twelve planks come out and
        // two remain.
        fill(12, 0, 0, 0);
        for (int i = 0; i < 17; i++) {
            client.getInventory().add(new Item(1511));
        }

        assertTrue(get(EmptySack.class).run());
        assertEquals(List.of(sackItem), targets());
        assertEquals(2, sack.getPlanks(Contract.BEGINNER));
    }

    @Test
    void leavesTheSackAloneWhenItCannotBeEmptied() {
        EmptySack empty = get(EmptySack.class);
        fill(12, 0, 0, 0);
        assertFalse(empty.run());

        config("sack", true);
        sack.init();
        // Only one count is set, so the sack is not known and emptying is refused.
        sack.add(0, 13);
        assertFalse(empty.run());

        fill(12, 0, 0, 0);
        // Moving or animating also blocks emptying.
        client.getLocalPlayer().setMoving(true);
        assertFalse(empty.run());
        client.getLocalPlayer().setMoving(false);
        client.getLocalPlayer().setAnimating(true);
        assertFalse(empty.run());
        client.getLocalPlayer().setAnimating(false);

        // The NOVICE count is zero here, so there is nothing of that tier to take out.
        config("contract", Contract.NOVICE);
        assertFalse(empty.run());
        config("contract", Contract.BEGINNER);

        for (int i = 0; i < 18; i++) {
            client.getInventory().add(new Item(1511));
        }
        // The sack plus 18 items leave nine free slots, which is refused with no action. One item
        // fewer leaves ten, and emptying succeeds.
        assertFalse(empty.run());
        assertTrue(client.getActions().isEmpty());

        client.getInventory().remove(1);
        assertTrue(empty.run());
    }
}
