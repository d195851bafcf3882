// Stand-in for ilog.views.graphic.IlvLabel of the outside diagram library: a text at a point.
package ilog.views.graphic;

import ilog.views.IlvFontInterface;
import ilog.views.IlvGraphic;
import ilog.views.IlvLabelInterface;
import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

public class IlvLabel extends IlvGraphic implements IlvLabelInterface, IlvFontInterface {
    private final IlvPoint at;
    private String label;
    private Font font = new Font("Dialog", Font.PLAIN, 12);
    private Color foreground = Color.BLACK;
    private boolean antialiasing;

    public IlvLabel(IlvPoint at, String label) { this.at = new IlvPoint(at); this.label = label; }
    public String getLabel() { return label; }
    public void setLabel(String s) { label = s; }
    public Font getFont() { return font; }
    public void setFont(Font f) { font = f; }
    public Color getForeground() { return foreground; }
    public void setForeground(Color c) { foreground = c; }
    public boolean isAntialiasing() { return antialiasing; }
    public void setAntialiasing(boolean b) { antialiasing = b; }
    public IlvRect getLabelBBox(IlvTransformer t) { return boundingBox(t); }
    public IlvRect boundingBox(IlvTransformer t) {
        Rectangle2D b = font.getStringBounds(label == null ? "" : label, new FontRenderContext(null, antialiasing, false));
        IlvPoint p = new IlvPoint(at);
        if (t != null) t.apply(p);
        return new IlvRect(p.x - (float) b.getWidth() / 2, p.y - (float) b.getHeight() / 2, (float) b.getWidth(), (float) b.getHeight());
    }
    public void draw(Graphics g, IlvTransformer t) {
        Graphics2D g2 = (Graphics2D) g;
        if (antialiasing) g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        IlvRect r = boundingBox(t);
        g2.setFont(font);
        g2.setColor(foreground);
        g2.drawString(label == null ? "" : label, r.x, r.y + g2.getFontMetrics().getAscent());
    }
    /**
     * The copy keeps the font and color but drops the antialiasing flag, which the library's copy
     * carries over.
     */
    public IlvGraphic copy() { IlvLabel l = new IlvLabel(at, label); l.font = font; l.foreground = foreground; return l; }
    public void applyTransform(IlvTransformer t) { t.apply(at); }
}
