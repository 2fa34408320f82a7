/*
 * Finds the nearest tile object inside the given world area whose name matches one of two stored
 * names, then either interacts with it using the first action that starts with a stored prefix, or
 * walks toward it when it cannot be interacted with from where the player stands. The three stored
 * strings are built once in the static initializer, so handle and climb rely on that array being
 * filled before any instance is used. handle returns climb's result, which is false only when no
 * matching object was found.
 */
package gg.normetro.mahoghomes.manager.stairs;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

public class DefaultStaircaseHandler implements StaircaseHandler {

    /**
     * Indices 0 and 1 are the object names matched in handle, and index 2 is the action prefix
     * used in climb.
     */
    private static final String[] strings;

    static {
        strings = new String[3];
        strings[0] = xorDecode("", "");
        strings[1] = decryptBlowfish("", "");
        strings[2] = xorDecode("", "");
    }

    // Base64-decodes the message and XORs each char with the repeating key.
    private static String xorDecode(String message, String encodingKey) {
        message = new String(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        char[] keyChars = encodingKey.toCharArray();
        int keyIndex = 0;
        char[] messageChars = message.toCharArray();
        for (int i = 0, j = messageChars.length; i < j; i++, keyIndex++) {
            // The key index wraps with modulo, so a key shorter than the message is reused from
            // its start.
            sb.append((char) (messageChars[i] ^ keyChars[keyIndex % keyChars.length]));
        }
        return String.valueOf(sb);
    }

    // Decrypts Base64 Blowfish ciphertext with a key derived from the digest of the given key.
    private static String decryptBlowfish(String ciphertext, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure leaves null in the array slot instead of stopping class initialisation.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean handle(WorldArea area) {
        final TileObject object = TileObjects.query()
                .names(strings[0], strings[1])
                .filter(obj -> area.contains2D(obj.getWorldLocation()))
                .results()
                .nearest();
        // nearest() can give null when nothing matched, and climb reports that as false.
        return this.climb(object);
    }

    protected boolean climb(final TileObject object) {
        if (object == null) {
            return false;
        }
        if (Reachable.isInteractable(object)) {
            object.interact(action -> action.startsWith(strings[2]));
        } else {
            Movement.walkTo(object);
        }
        // True for both an interaction and a walk, so callers cannot tell them apart.
        return true;
    }
}
