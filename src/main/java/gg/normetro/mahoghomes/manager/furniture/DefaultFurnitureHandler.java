/*
 * Decides, before a furniture object is used, whether the player can act on it now or must first
 * move closer. Static setup fills a small int table and then decrypts three strings into a shared
 * array. preInteract reads both tables: it returns true when the object is interactable on the
 * player's plane, and otherwise either uses a nearby matching object inside the home or walks
 * toward the target, then returns false. postInteract always returns true.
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
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

public class DefaultFurnitureHandler implements FurnitureHandler {
    /**
     * Shared index and value table. Entry 0 computes to 0 and entry 1 to 1; they act as false and
     * true. Entry 2 is the search distance of 10, entry 3 is 2 (the cipher mode and a strings
     * index), entry 4 is the strings array size of 3, and entry 5 is the DES key length of 8.
     */
    private static int[] constants;
    private static String[] strings;

    static {
        DefaultFurnitureHandler.constants = new int[6];
        DefaultFurnitureHandler.constants[0] = (1 & ~(" ".length()));
        DefaultFurnitureHandler.constants[1] = " ".length();
        DefaultFurnitureHandler.constants[2] = 10;
        DefaultFurnitureHandler.constants[3] = "  ".length();
        DefaultFurnitureHandler.constants[4] = "   ".length();
        DefaultFurnitureHandler.constants[5] = 8;
        // This must run after the table is filled, because initStrings and both decrypt helpers
        // index into it.
        initStrings();
    }

    /**
     * Base64-decodes the first argument and decrypts it with a key hashed from the second. Any
     * failure prints the stack trace and returns null, which leaves that strings entry null.
     */
    private static String decryptAes(final String s, final String s2) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(DefaultFurnitureHandler.constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        DefaultFurnitureHandler.strings = new String[DefaultFurnitureHandler.constants[4]];
        DefaultFurnitureHandler.strings[DefaultFurnitureHandler.constants[0]] = decryptAes("", "");
        DefaultFurnitureHandler.strings[DefaultFurnitureHandler.constants[1]] = decryptAes("", "");
        DefaultFurnitureHandler.strings[DefaultFurnitureHandler.constants[3]] = decryptDes("", "");
    }

    @Override
    public boolean preInteract(final TileObject tileObject, final Home home) {
        // The object is already usable from the player's own plane, so the caller can interact
        // right away.
        if (Reachable.isInteractable(tileObject) && tileObject.getPlane() == Players.getLocal().getPlane()) {
            return DefaultFurnitureHandler.constants[1] != 0;
        }
        final WorldPoint worldLocation = tileObject.getWorldLocation();
        // Nearby reachable object inside the home that can be used to get to the target
        final TileObject nearest = TileObjects.getNearest(worldLocation, tileObject2 -> (tileObject2.hasAction(action -> DefaultFurnitureHandler.strings[DefaultFurnitureHandler.constants[1]].equals(action)) && home.getArea().contains2D(tileObject2.getWorldLocation()) && tileObject2.distanceTo(worldLocation) < DefaultFurnitureHandler.constants[2] && tileObject2.getName().toLowerCase().contains(DefaultFurnitureHandler.strings[DefaultFurnitureHandler.constants[3]]) && Reachable.isInteractable(tileObject2)) ? (DefaultFurnitureHandler.constants[1] != 0) : (DefaultFurnitureHandler.constants[0] != 0));
        // A helper object must offer the action in slot 1, lie inside the home's area, be under 10
        // tiles from the target, contain slot 2 in its lowercased name, and be interactable. If
        // one is found, it is used with the slot 0 action; otherwise the player walks toward the
        // target.
        if (nearest != null) {
            nearest.interact(DefaultFurnitureHandler.strings[DefaultFurnitureHandler.constants[0]]);
        }
        else {
            Movement.walkTo(worldLocation);
        }
        // False means the target was not yet usable and only movement or a helper interaction was
        // started.
        return DefaultFurnitureHandler.constants[0] != 0;
    }

    @Override
    public boolean postInteract(final TileObject tileObject) {
        // No step is needed after the interaction, so this always reports done.
        return DefaultFurnitureHandler.constants[1] != 0;
    }

    private static String decryptDes(final String s, final String s2) {
        try {
            // The digest is cut to 8 bytes, the key length that DES requires.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), DefaultFurnitureHandler.constants[5]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(DefaultFurnitureHandler.constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
