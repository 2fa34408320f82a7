// Stands in for the game client's API: a rectangle of tiles on one floor.
package net.runelite.api.coords;

import lombok.RequiredArgsConstructor;
import net.runelite.api.Locatable;

@RequiredArgsConstructor
public class WorldArea {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final int plane;

    public boolean contains2D(WorldPoint point) {
        return point.getX() >= x && point.getX() < x + width && point.getY() >= y && point.getY() < y + height;
    }

    public boolean contains(Locatable thing) {
        return thing.getPlane() == plane && contains2D(thing.getWorldLocation());
    }

    public WorldPoint getCenter() {
        return new WorldPoint(x + width / 2, y + height / 2, plane);
    }
}
