/*
 * Checks the info box lines with and without the sack setting, and its per-hour rate.
 */
package gg.normetro.mahoghomes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.mahoghomes.model.Home;
import gg.normetro.mahoghomes.model.PlankSack;
import gg.normetro.mahoghomes.overlay.HomesInfoBox;

import java.awt.image.BufferedImage;
import java.time.Duration;
import java.time.Instant;
import java.util.List;

import net.runelite.api.Item;
import org.junit.jupiter.api.Test;

class HomesInfoBoxTest extends PluginTest {

    /**
     * Renders onto an off-screen 300 by 200 image so the panel builds its lines, then copies them.
     */
    List<String> render() {
        HomesInfoBox infoBox = get(HomesInfoBox.class);
        infoBox.render(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB).createGraphics());
        return List.copyOf(infoBox.getPanelComponent().getLines());
    }

    @Test
    void showsTheSackOnlyWithItsSettingAndTheHomeTitleCased() {
        List<String> lines = render();
        // Without the sack setting there are seven lines; turning the setting on adds one.
        assertEquals(7, lines.size());
        assertTrue(lines.get(3).endsWith(" None"));
        assertTrue(lines.get(4).endsWith(" false"));
        assertTrue(lines.stream().noneMatch(line -> line.endsWith("Jess")));

        config("sack", true);
        get(PlankSack.class).add(0, 8);
        contract(Home.JESS);
        client.setBankOpen(true);
        client.getInventory().add(new Item(960));
        standIn.tick();
        lines = render();
        assertEquals(8, lines.size());
        assertTrue(lines.get(4).endsWith(" true"));
        assertTrue(lines.get(5).endsWith(" 7"));
        assertTrue(lines.get(6).endsWith(" Jess"));
        // One BEGINNER plank appeared while the bank was open, so one plank counts as banked.
        assertTrue(lines.get(7).endsWith(" 1"));
    }

    @Test
    void givesAnAmountPerHourSinceTheStart() throws Exception {
        Thread.sleep(20);
        // Elapsed time is read before and after the call to bound the rate, and the 20 ms sleep
        // keeps both readings above zero.
        long shortest = Duration.between(plugin.getStarted(), Instant.now()).toMillis();
        long perHour = get(HomesInfoBox.class).getPerHour(100);
        long longest = Duration.between(plugin.getStarted(), Instant.now()).toMillis();
        // 360,000,000 is 100 times the 3,600,000 ms in an hour; the minus one allows for integer
        // rounding down.
        assertTrue(perHour <= 360_000_000 / shortest && perHour >= 360_000_000 / longest - 1, String.valueOf(perHour));
    }
}
