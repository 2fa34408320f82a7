// Stands in for the game client's API: the open dialog, read from the client; a key or an answer is recorded on it.
package net.unethicalite.api.widgets;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.unethicalite.client.Static;

public class Dialog {
    public static boolean isOpen() {
        return Static.getClient().getDialog() != null;
    }

    public static boolean canContinue() {
        return isOpen();
    }

    public static boolean canContinueNPC() {
        return Static.getClient().getDialog() == Client.DialogType.NPC;
    }

    public static boolean canContinuePlayer() {
        return Static.getClient().getDialog() == Client.DialogType.PLAYER;
    }

    public static void continueSpace() {
        Static.getClient().record("key", "space", null);
    }

    public static void invokeDialog(DialogOption... options) {
        Static.getClient().record("dialog", List.of(options), null);
    }
}
