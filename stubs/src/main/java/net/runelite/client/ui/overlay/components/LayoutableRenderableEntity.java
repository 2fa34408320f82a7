// Stands in for the game client's API: a part of a panel, drawn as one line of text.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

public interface LayoutableRenderableEntity {
    String getText();

    Color getColor();
}
