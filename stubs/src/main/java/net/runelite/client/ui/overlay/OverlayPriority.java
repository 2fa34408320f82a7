// Stands in for the game client's API: which overlay is drawn first.
package net.runelite.client.ui.overlay;

public enum OverlayPriority {
    LOW
}
