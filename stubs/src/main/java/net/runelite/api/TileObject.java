// Stands in for the game client's API: an object of the world with its actions; an interaction is recorded on the client.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import lombok.Getter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObject implements Locatable {
    @Getter
    private final int id;
    @Getter
    private final String name;
    @Getter
    private final WorldPoint worldLocation;
    private final List<String> actions;

    public TileObject(int id, String name, WorldPoint worldLocation, String... actions) {
        this.id = id;
        this.name = name;
        this.worldLocation = worldLocation;
        this.actions = Arrays.asList(actions);
    }

    public boolean hasAction(Predicate<String> filter) {
        return actions.stream().filter(Objects::nonNull).anyMatch(filter);
    }

    /**
     * Ignores the floor, unlike RuneLite's WorldPoint.distanceTo, which gives Integer.MAX_VALUE
     * for points on different planes.
     */
    public int distanceTo(WorldPoint point) {
        return worldLocation.distanceTo(point);
    }

    public void interact(String action) {
        Static.getClient().record("interact", this, action);
    }

    public void interact(Predicate<String> filter) {
        actions.stream().filter(Objects::nonNull).filter(filter).findFirst().ifPresent(this::interact);
    }

    @Override
    public String toString() {
        return "object " + id + " at " + worldLocation;
    }
}
