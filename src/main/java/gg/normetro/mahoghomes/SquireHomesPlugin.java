/*
 * Tracks the current contract and drives the tasks on each game tick. Game messages set or clear
 * the home. Each tick records per floor whether furniture remains in the home's area, adds plank
 * gains seen while the bank is open, and then runs the TaskManager. Tasks read this state through
 * the getters and isWorkFinished.
 */
package gg.normetro.mahoghomes;

import com.google.inject.Injector;
import com.google.inject.Provides;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.mahoghomes.manager.FurnitureManager;
import gg.normetro.mahoghomes.model.Home;
import gg.normetro.mahoghomes.model.PlankSack;
import gg.normetro.mahoghomes.overlay.HomesInfoBox;
import gg.normetro.mahoghomes.tasks.CheckSack;
import gg.normetro.mahoghomes.tasks.CompleteTask;
import gg.normetro.mahoghomes.tasks.DialogSpacebar;
import gg.normetro.mahoghomes.tasks.EmptySack;
import gg.normetro.mahoghomes.tasks.HandleStairs;
import gg.normetro.mahoghomes.tasks.TravelToHouse;
import gg.normetro.mahoghomes.tasks.furniture.FurnitureTask;

import java.time.Instant;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import lombok.Getter;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Player;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.util.Text;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@PluginDescriptor(name = "Squire Homes")
public class SquireHomesPlugin extends Plugin {
    /**
     * Takes the single word after "go see"; onChatMessage compares it with Home names, ignoring
     * case.
     */
    private static final Pattern CONTRACT_PATTERN = Pattern.compile("go see (\\w+)");
    /**
     * Finding this message ends the contract and clears the home.
     */
    private static final Pattern PAID_PATTERN = Pattern.compile("You have completed [\\d,]+ contracts with a total of [\\d,]+ points\\.");

    @Inject
    private Injector injector;

    @Inject
    private EventBus eventBus;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private PlankSack plankSack;

    @Inject
    private FurnitureManager furnitureManager;

    @Inject
    private HomesInfoBox homesInfoBox;

    @Getter
    @Inject
    private SquireHomesConfig config;

    @Getter
    private final TaskManager manager = new TaskManager();

    @Getter
    private Instant started;

    @Getter
    private Home currentHome;

    @Getter
    private int planksBanked;

    // Whether floors 0 and 1 of the current home showed no furniture
    private final boolean[] floorsDone = new boolean[2];
    /**
     * Plank count at the previous tick, so only growth between ticks counts as banked.
     */
    private int lastPlanks;

    @Provides
    SquireHomesConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireHomesConfig.class);
    }

    @Override
    public void startUp() {
        started = Instant.now();
        plankSack.init();
        eventBus.register(plankSack);
        overlayManager.add(homesInfoBox);
        // TaskManager sorts these by priority; only tasks of equal priority keep this order.
        manager.add(injector.getInstance(CheckSack.class), injector.getInstance(EmptySack.class),
                injector.getInstance(DialogSpacebar.class), injector.getInstance(CompleteTask.class),
                injector.getInstance(TravelToHouse.class), injector.getInstance(FurnitureTask.class),
                injector.getInstance(HandleStairs.class));
    }

    @Override
    public void shutDown() {
        manager.clear();
        overlayManager.remove(homesInfoBox);
        eventBus.unregister(plankSack);
    }

    /**
     * True once floor 0 and floor 1 were each last seen empty of furniture while the player stood
     * in the home's area.
     */
    public boolean isWorkFinished() {
        return floorsDone[0] && floorsDone[1];
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if (event.getType() != ChatMessageType.GAMEMESSAGE) {
            return;
        }

        String message = Text.removeTags(event.getMessage());
        Matcher contract = CONTRACT_PATTERN.matcher(message);

        // Uses find, not matches, so the name may sit inside a longer sentence once tags are
        // stripped.
        if (contract.find()) {
            for (Home home : Home.values()) {
                if (home.name().equalsIgnoreCase(contract.group(1))) {
                    startContract(home);
                }
            }
        } else if (PAID_PATTERN.matcher(message).find()) {
            // A null home makes FurnitureManager report no furniture, and the tick then skips its
            // floor checks.
            startContract(null);
        }
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        Player player = Players.getLocal();

        // A plane below 2 keeps the index inside floorsDone. contains2D ignores the plane, so the
        // area, set on plane 0, also covers floor 1.
        if (currentHome != null && player != null && player.getPlane() < 2
                && currentHome.getArea().contains2D(player.getWorldLocation())) {
            // Rewritten on every tick, so furniture that shows up again on a floor turns that
            // floor back to not done.
            floorsDone[player.getPlane()] = furnitureManager.getCurrentFurniture() == null;
        }

        int planks = Inventory.getCount(config.contract().getPlankId());

        // Example: 1 plank last tick and 3 now with the bank open adds 2. Drops, and gains while
        // the bank is closed, add nothing.
        if (Bank.isOpen() && planks > lastPlanks) {
            planksBanked += planks - lastPlanks;
        }

        lastPlanks = planks;
        // Runs after the state updates, so the tasks see this tick's floors and counts.
        manager.run();
    }

    /**
     * Each new contract, and the end of one, starts both floors as not done.
     */
    private void startContract(Home home) {
        currentHome = home;
        floorsDone[0] = false;
        floorsDone[1] = false;
    }
}
