/*
 * Extends the default handler for a home whose ground floor needs a separate route. When the
 * target is on plane 0 and the player is outside a fixed 7 by 4 area, it interacts with the
 * nearest object of one id using a decrypted action string instead of walking, then returns false.
 * Static setup fills constants3, decrypts that action into strings2 and builds the area; in every
 * other case the default logic applies.
 */
package gg.normetro.mahoghomes.manager.furniture;

import gg.normetro.mahoghomes.model.Home;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

public class RossFurnitureHandler extends DefaultFurnitureHandler {
    private static final WorldArea ROSS_DOWNSTAIRS;
    /**
     * Entry 0 is 1 (array sizes). Entry 1 is 0 (index, plane and false). Entry 2 is an object id.
     * Entries 3 and 4 are the area corner, and entries 5 and 6 its width and height of 7 and 4.
     * Entry 7 is the key length of 8, and entry 8 is cipher mode 2.
     */
    private static int[] constants3;
    private static String[] strings2;

    static {
        RossFurnitureHandler.constants3 = new int[9];
        RossFurnitureHandler.constants3[0] = " ".length();
        RossFurnitureHandler.constants3[1] = 0;
        RossFurnitureHandler.constants3[2] = 40178;
        RossFurnitureHandler.constants3[3] = 2611;
        RossFurnitureHandler.constants3[4] = 3315;
        RossFurnitureHandler.constants3[5] = 7;
        RossFurnitureHandler.constants3[6] = 4;
        RossFurnitureHandler.constants3[7] = 8;
        RossFurnitureHandler.constants3[8] = "  ".length();
        // Runs after the table is filled, since decryptDes2 reads entries 7 and 8, and before the
        // area is built.
        initStrings2();
        ROSS_DOWNSTAIRS = new WorldArea(RossFurnitureHandler.constants3[3], RossFurnitureHandler.constants3[4], RossFurnitureHandler.constants3[5], RossFurnitureHandler.constants3[6], RossFurnitureHandler.constants3[1]);
    }

    private static void initStrings2() {
        RossFurnitureHandler.strings2 = new String[RossFurnitureHandler.constants3[0]];
        strings2[RossFurnitureHandler.constants3[1]] = decryptDes2("", "");
    }

    /**
     * Same routine as the default handler's DES helper but reads this class's table; returns null
     * on any error.
     */
    private static String decryptDes2(final String s, final String s2) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), RossFurnitureHandler.constants3[7]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(RossFurnitureHandler.constants3[8], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean preInteract(final TileObject tileObject, final Home home) {
        if (tileObject.getPlane() == 0 && !RossFurnitureHandler.ROSS_DOWNSTAIRS.contains(Players.getLocal())) {
            // Single-element id array holding 40178 for the nearest-object lookup.
            final int[] ids = new int[RossFurnitureHandler.constants3[0]];
            ids[RossFurnitureHandler.constants3[1]] = RossFurnitureHandler.constants3[2];
            final TileObject nearest = TileObjects.getNearest(ids);
            if (nearest != null) {
                // If no such object is found, nothing happens and false is still returned.
                nearest.interact(RossFurnitureHandler.strings2[RossFurnitureHandler.constants3[1]]);
            }
            return RossFurnitureHandler.constants3[1] != 0;
        }
        // Inside the area or on an upper plane, the default handling decides.
        return super.preInteract(tileObject, home);
    }
}
