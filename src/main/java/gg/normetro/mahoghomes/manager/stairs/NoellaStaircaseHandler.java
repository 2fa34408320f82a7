/*
 * Overrides handle to ignore the given area and alternate between two named objects, starting with
 * the first and switching only after a climb made while the object was in reach. It does nothing
 * while the local player is moving or animating, and it rate-limits swaps by game tick so quick
 * repeated calls do not flip the choice back. The climbing itself is done by the inherited climb.
 */
package gg.normetro.mahoghomes.manager.stairs;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

public class NoellaStaircaseHandler extends DefaultStaircaseHandler {

    private static final String[] strings;

    static {
        strings = new String[2];
        strings[0] = decryptDes("", "");
        strings[1] = decryptDes("", "");
    }

    // Decrypts Base64 DES ciphertext with the first 8 bytes of the digest of the given key.
    private static String decryptDes(String ciphertext, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True selects the first stored name, false the second.
     */
    private boolean ladder = true;
    /**
     * Tick of the last switch, starting at 0.
     */
    private int lastSwap;

    @Override
    public boolean handle(WorldArea area) {
        final Player local = Players.getLocal();
        if (local.isMoving() || local.isAnimating()) {
            return false;
        }

        final int tick = Static.getClient().getTickCount();
        final TileObject object = TileObjects.getNearest(ladder ? strings[0] : strings[1]);
        // Checked before climbing because climb also returns true when it only walks, and only a
        // real interaction should count toward a swap.
        final boolean climbing = object != null && Reachable.isInteractable(object);
        // Alternate between the two objects after a successful climb, at most once every few ticks
        if (climb(object) && climbing && tick - lastSwap > 2) {
            lastSwap = tick;
            ladder = !ladder;
        }

        // Unlike the parent, this returns true even when no object was found.
        return true;
    }
}
