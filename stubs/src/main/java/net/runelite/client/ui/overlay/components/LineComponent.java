// Stands in for the game client's API: a panel line with a left and a right text.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.util.Objects;

import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity {
    private final String left;
    private final String right;

    @Override
    public String getText() {
        return Objects.toString(left, "") + " " + Objects.toString(right, "");
    }

    @Override
    public Color getColor() {
        return Color.WHITE;
    }
}
