// Stands in for the game client's API: a panel's title line.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.util.Objects;

import lombok.Builder;
import lombok.Getter;

@Builder
public class TitleComponent implements LayoutableRenderableEntity {
    private final String text;
    @Getter
    private final Color color;

    @Override
    public String getText() {
        return Objects.toString(text, "");
    }
}
