// Stand-in for ilog.views.IlvLinkImage of the outside diagram library: a straight link between
// two graphics.
package ilog.views;

import java.awt.Color;
import java.awt.Graphics;

public class IlvLinkImage extends IlvGraphic {
    private IlvGraphic from, to;
    private boolean oriented;
    private Color foreground = Color.BLACK;

    public IlvLinkImage(IlvGraphic from, IlvGraphic to, boolean oriented) {
        this.from = from; this.to = to; this.oriented = oriented;
    }
    public IlvGraphic getFrom() { return from; }
    public IlvGraphic getTo() { return to; }
    public void setFrom(IlvGraphic g) { from = g; }
    public void setTo(IlvGraphic g) { to = g; }
    public boolean isOriented() { return oriented; }
    public Color getForeground() { return foreground; }
    public void setForeground(Color c) { foreground = c; }
    public int getPointsCardinal() { return 2; }
    public boolean allowsPointInsertion() { return false; }
    public boolean allowsPointRemoval() { return false; }
    public void getConnectionPoints(IlvPoint src, IlvPoint dst, IlvTransformer t) {
        IlvRect a = from.boundingBox(t), b = to.boundingBox(t);
        src.move((float) a.getCenterX(), (float) a.getCenterY());
        dst.move((float) b.getCenterX(), (float) b.getCenterY());
    }
    public IlvPoint getPointAt(int index, IlvTransformer t) { return getLinkPoints(t)[index]; }
    public IlvPoint[] getLinkPoints(IlvTransformer t) {
        IlvPoint a = new IlvPoint(), b = new IlvPoint();
        getConnectionPoints(a, b, t);
        return new IlvPoint[] {a, b};
    }
    /**
     * Draws only a straight line in the foreground colour, with no arrowhead even when the link is
     * oriented and no line width, whereas the real library draws an arrow at the destination of an
     * oriented link.
     */
    public void draw(Graphics g, IlvTransformer t) {
        IlvPoint[] p = getLinkPoints(t);
        g.setColor(foreground);
        for (int i = 1; i < p.length; i++) g.drawLine((int) p[i - 1].x, (int) p[i - 1].y, (int) p[i].x, (int) p[i].y);
    }
    public IlvRect boundingBox(IlvTransformer t) {
        IlvPoint[] p = getLinkPoints(t);
        IlvRect r = new IlvRect(p[0].x, p[0].y, 0, 0);
        for (IlvPoint q : p) r.add(q);
        return r;
    }
    public IlvGraphic copy() { return new IlvLinkImage(from, to, oriented); }
    public void applyTransform(IlvTransformer t) { }
}
