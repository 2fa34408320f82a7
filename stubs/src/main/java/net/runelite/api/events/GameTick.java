// Stands in for the game client's API: the event posted once each game tick.
package net.runelite.api.events;

public class GameTick {
}
