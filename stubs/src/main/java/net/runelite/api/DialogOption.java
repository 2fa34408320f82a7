// Stands in for the game client's API: the answers that a dialog can be given.
package net.runelite.api;

public enum DialogOption {
    PLAYER_CONTINUE, NPC_CONTINUE, CHAT_OPTION_ONE
}
