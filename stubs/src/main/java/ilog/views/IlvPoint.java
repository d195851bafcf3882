// Stand-in for ilog.views.IlvPoint of the outside diagram library: a float point.
package ilog.views;

import java.awt.geom.Point2D;

public class IlvPoint extends Point2D.Float {
    public IlvPoint() { }
    public IlvPoint(float x, float y) { super(x, y); }
    public IlvPoint(double x, double y) { super((float) x, (float) y); }
    public IlvPoint(IlvPoint p) { super(p.x, p.y); }
    public void move(float x, float y) { this.x = x; this.y = y; }
}
