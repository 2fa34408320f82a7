/*
 * Contract homes, each with the owner's npc id, a point to travel to, the area used for furniture
 * and floor checks, and the ids of its ladders or stairs.
 */
package gg.normetro.mahoghomes.model;

import lombok.Getter;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

@Getter
public enum Home {
    /**
     * WorldArea takes x, y, width, height and plane. JESS spans x 2611 to 2624 and y 3289 to 3296,
     * which holds its location 2621, 3292.
     */
    JESS(10413, new WorldPoint(2621, 3292, 0), new WorldArea(2611, 3289, 14, 8, 0), 16679),
    NOELLA(10414, new WorldPoint(2659, 3322, 0), new WorldArea(2652, 3316, 12, 12, 0), 16679, 16673),
    ROSS(10415, new WorldPoint(2613, 3316, 0), new WorldArea(2609, 3313, 11, 9, 0), 16679),
    LARRY(10417, new WorldPoint(3038, 3364, 0), new WorldArea(3033, 3360, 10, 9, 0), 24074),
    NORMAN(10418, new WorldPoint(3038, 3344, 0), new WorldArea(3034, 3341, 8, 8, 0), 16673),
    TAU(10419, new WorldPoint(3047, 3345, 0), new WorldArea(3043, 3340, 8, 10, 0), 24074),
    BARBARA(10420, new WorldPoint(1750, 3534, 0), new WorldArea(1746, 3531, 9, 8, 0), 11799),
    LEELA(10421, new WorldPoint(1785, 3592, 0), new WorldArea(1781, 3588, 9, 9, 0), 11799),
    MARIAH(10422, new WorldPoint(1766, 3621, 0), new WorldArea(1762, 3618, 9, 9, 0), 11799),
    BOB(10423, new WorldPoint(3238, 3486, 0), new WorldArea(3234, 3482, 9, 9, 0), 11799),
    JEFF(10424, new WorldPoint(3240, 3451, 0), new WorldArea(3235, 3448, 9, 9, 0), 11799),
    SARAH(10425, new WorldPoint(3235, 3383, 0), new WorldArea(3231, 3380, 9, 8, 0), 16679);

    private final int npcId;
    private final WorldPoint location;
    private final WorldArea area;
    private final int[] ladderIds;

    /**
     * Ladder ids are varargs, so NOELLA lists two and each other home lists one.
     */
    Home(int npcId, WorldPoint location, WorldArea area, int... ladderIds) {
        this.npcId = npcId;
        this.location = location;
        this.area = area;
        this.ladderIds = ladderIds;
    }
}
