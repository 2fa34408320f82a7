// Stands in for the game client's API: the game world that the plug-in reads, kept in memory, and what the plug-in did in it.
package net.runelite.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

/**
 * Unlike RuneLite, where Client is an interface backed by the live game, this is a plain class
 * holding state that tests set.
 */
@Getter
@Setter
public class Client {
    public enum DialogType {
        NPC, PLAYER, OTHER
    }

    public record Action(String kind, Object target, String option) {
    }

    private GameState gameState = GameState.LOGIN_SCREEN;
    private int tickCount;
    private Player localPlayer;
    private boolean bankOpen;
    private DialogType dialog;
    private final List<NPC> npcs = new ArrayList<>();
    private final List<TileObject> objects = new ArrayList<>();
    private final List<Item> inventory = new ArrayList<>();
    private final Set<Locatable> shutOff = Collections.newSetFromMap(new IdentityHashMap<>());
    private final List<Action> actions = new ArrayList<>();

    public void record(String kind, Object target, String option) {
        actions.add(new Action(kind, target, option));
    }

    public <T extends Locatable> T nearest(List<T> things, WorldPoint from, Predicate<? super T> filter) {
        return things.stream()
                .filter(thing -> thing.getPlane() == localPlayer.getPlane())
                .filter(filter)
                .min(Comparator.comparingInt(thing -> thing.getWorldLocation().distanceTo(from)))
                .orElse(null);
    }
}
