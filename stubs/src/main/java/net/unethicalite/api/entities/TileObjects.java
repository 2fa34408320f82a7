// Stands in for the game client's API: finds objects on the player's floor, nearest to the player or to a tile.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObjects {
    public static TileObject getNearest(WorldPoint from, Predicate<TileObject> filter) {
        Client client = Static.getClient();
        return client.nearest(client.getObjects(), from, filter);
    }

    public static TileObject getNearest(int... ids) {
        return query().filter(object -> Arrays.stream(ids).anyMatch(id -> id == object.getId())).results().nearest();
    }

    public static TileObject getNearest(String... names) {
        return query().names(names).results().nearest();
    }

    public static Query query() {
        return new Query();
    }

    public static class Query {
        private Predicate<TileObject> filter = object -> true;

        public Query names(String... names) {
            return filter(object -> Arrays.asList(names).contains(object.getName()));
        }

        public Query filter(Predicate<TileObject> predicate) {
            filter = filter.and(predicate);
            return this;
        }

        /**
         * Gives back this same query, not a separate result list as the client library does, so
         * nearest() applies every filter added so far.
         */
        public Query results() {
            return this;
        }

        public TileObject nearest() {
            return getNearest(Players.getLocal().getWorldLocation(), filter);
        }
    }
}
