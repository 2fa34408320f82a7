// Stands in for the game client's API: draws its parts one line each and keeps the lines it drew last.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class PanelComponent {
    @Getter
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    @Getter
    private final List<String> lines = new ArrayList<>();
    @Setter
    private Rectangle border = new Rectangle();
    @Setter
    private Dimension preferredSize = new Dimension();

    /**
     * Draws each part as one plain text line, with no background or gaps as RuneLite's panel has,
     * and keeps those texts for reading back.
     */
    public Dimension render(Graphics2D graphics) {
        lines.clear();
        FontMetrics metrics = graphics.getFontMetrics();
        int width = preferredSize.width;
        int y = border.y;
        for (LayoutableRenderableEntity child : children) {
            String text = child.getText();
            y += metrics.getHeight();
            graphics.setColor(child.getColor());
            graphics.drawString(text, border.x, y);
            lines.add(text);
            width = Math.max(width, border.x + metrics.stringWidth(text) + border.width);
        }
        return new Dimension(width, Math.max(preferredSize.height, y + border.height));
    }
}
