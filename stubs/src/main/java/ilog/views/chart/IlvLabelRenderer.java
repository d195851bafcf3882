// Stand-in for ilog.views.chart.IlvLabelRenderer of the outside chart library: how a label is
// drawn.
package ilog.views.chart;

import java.awt.Color;
import java.awt.Font;

public class IlvLabelRenderer {
    private Color color = Color.BLACK, background;
    private Font font = new Font("Dialog", Font.PLAIN, 12);
    private boolean opaque;

    public Color getColor() { return color; }
    public void setColor(Color c) { color = c; }
    public Color getBackground() { return background; }
    public void setBackground(Color c) { background = c; }
    public Font getFont() { return font; }
    public void setFont(Font f) { font = f; }
    public boolean isOpaque() { return opaque; }
    public void setOpaque(boolean b) { opaque = b; }
}
