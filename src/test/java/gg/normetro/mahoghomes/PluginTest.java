/*
 * Its helpers let tests set config, post game messages, move the player, add NPCs and objects, and
 * read back the recorded actions.
 */
package gg.normetro.mahoghomes;

import gg.normetro.mahoghomes.model.Home;

import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.util.Text;
import net.runelite.client.StandInClient;
import net.runelite.client.config.ConfigManager;
import org.junit.jupiter.api.BeforeEach;

/**
 * Loads the plug-in into the stand-in client, as the client does, with a logged-in player.
 */
abstract class PluginTest {
    StandInClient standIn;
    Client client;
    SquireHomesPlugin plugin;

    @BeforeEach
    void load() throws Exception {
        standIn = new StandInClient();
        client = standIn.getClient();
        plugin = standIn.load(SquireHomesPlugin.class);
        client.setGameState(GameState.LOGGED_IN);
        // The start point lies outside every Home area, so no floor check runs until a test places
        // the player.
        client.setLocalPlayer(new Player(new WorldPoint(0, 0, 0)));
    }

    <T> T get(Class<T> type) {
        // Uses the plugin's injector, so singletons such as FurnitureManager are the same ones the
        // plugin holds.
        return standIn.getPluginInjector().getInstance(type);
    }

    /**
     * Keys must match the keyName values in SquireHomesConfig, such as sack or contract.
     */
    void config(String key, Object value) {
        get(ConfigManager.class).setConfiguration("squirehomes", key, value);
    }

    void message(String text) {
        standIn.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, text));
    }

    void contract(Home home) {
        // Shaped so that CONTRACT_PATTERN finds "go see" and the title-cased name once tags are
        // stripped; the plugin matches the name ignoring case.
        message("<col=ef1020>Please could you go see " + Text.titleCase(home) + ", they need some work done.</col>");
    }

    void place(int x, int y, int plane) {
        client.getLocalPlayer().setWorldLocation(new WorldPoint(x, y, plane));
    }

    /**
     * Objects with a Repair, Build or Remove action count as furniture for FurnitureManager.
     */
    TileObject object(int id, String name, int x, int y, int plane, String... actions) {
        TileObject object = new TileObject(id, name, new WorldPoint(x, y, plane), actions);
        client.getObjects().add(object);
        return object;
    }

    NPC npc(int id, WorldPoint location) {
        NPC npc = new NPC(id, location);
        client.getNpcs().add(npc);
        return npc;
    }

    // What the plug-in acted on or walked to, in order
    List<Object> targets() {
        return client.getActions().stream().map(Client.Action::target).collect(Collectors.toList());
    }
}
