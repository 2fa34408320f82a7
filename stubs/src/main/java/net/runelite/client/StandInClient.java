// Stands in for the game client's part in starting a plug-in: it loads the plug-in as the client does, and main plays a short scene with it.
package net.runelite.client;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.mahoghomes.SquireHomesPlugin;
import gg.normetro.mahoghomes.manager.FurnitureManager;
import gg.normetro.mahoghomes.model.Home;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import lombok.Getter;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.client.Static;

public class StandInClient {
    @Getter
    private final Client client = new Client();
    private final EventBus eventBus = new EventBus();
    private final Injector injector;

    // The injector of the plug-in loaded last
    @Getter
    private Injector pluginInjector;

    public StandInClient() {
        Static.setClient(client);
        injector = Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(ConfigManager.class).toInstance(new ConfigManager());
            binder.bind(OverlayManager.class).toInstance(new OverlayManager());
        });
    }

    public <T extends Plugin> T load(Class<T> pluginClass) throws Exception {
        T plugin = pluginClass.getDeclaredConstructor().newInstance();
        pluginInjector = injector.createChildInjector(binder -> {
            binder.bind(pluginClass).toInstance(plugin);
            binder.install(plugin);
        });
        // Registers the plug-in before startUp and unregisters it after shutDown, unlike
        // RuneLite's plug-in manager, which registers only after startUp returns and unregisters
        // before calling shutDown.
        eventBus.register(plugin);
        plugin.startUp();
        return plugin;
    }

    public void unload(Plugin plugin) throws Exception {
        plugin.shutDown();
        eventBus.unregister(plugin);
    }

    public void post(Object event) {
        eventBus.post(event);
    }

    /**
     * A tick happens only when this is called, not every 0.6 seconds as in the game client.
     */
    public void tick() {
        client.setTickCount(client.getTickCount() + 1);
        eventBus.post(new GameTick());
    }

    public static void main(String[] args) throws Exception {
        StandInClient standIn = new StandInClient();
        Client client = standIn.getClient();
        SquireHomesPlugin plugin = standIn.load(SquireHomesPlugin.class);

        Home home = Home.JESS;
        client.setGameState(GameState.LOGGED_IN);
        client.setLocalPlayer(new Player(new WorldPoint(2600, 3292, 0)));
        client.getNpcs().add(new NPC(home.getNpcId(), home.getLocation()));
        client.getObjects().add(new TileObject(15403, "Drawers", new WorldPoint(2614, 3291, 0), "Repair"));
        client.getObjects().add(new TileObject(15405, "Table", new WorldPoint(2618, 3294, 0), "Build"));
        // The staircase goes by its hidden name, as the staircase handler looks for it
        client.getObjects().add(new TileObject(16671, null, new WorldPoint(2612, 3295, 0), "Climb-up"));
        standIn.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "Please go see Jess in East Ardougne for your next contract."));

        for (int tick = 1; tick <= 12; tick++) {
            int done = client.getActions().size();
            standIn.tick();
            List<Client.Action> actions = client.getActions().subList(done, client.getActions().size());
            System.out.println("tick " + tick + " | task: " + plugin.getManager().getCurrentTask() + " | did: " + actions);
            // The game would turn a hotspot that was acted on into finished furniture
            actions.forEach(action -> client.getObjects().removeIf(object -> object == action.target() && object.hasAction(FurnitureManager.FURNITURE_ACTION_PREDICATE)));
        }

        OverlayPanel overlay = (OverlayPanel) standIn.getPluginInjector().getInstance(OverlayManager.class).getOverlays().get(0);
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(40, 40, 40));
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        Dimension size = overlay.render(graphics);
        graphics.dispose();
        ImageIO.write(image.getSubimage(0, 0, Math.min(size.width, 400), Math.min(size.height, 300)), "png", new File("overlay.png"));
        System.out.println("overlay.png:");
        overlay.getPanelComponent().getLines().forEach(System.out::println);

        standIn.unload(plugin);
    }
}
