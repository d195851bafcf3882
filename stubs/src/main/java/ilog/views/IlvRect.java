// Stand-in for ilog.views.IlvRect of the outside diagram library: a float rectangle.
package ilog.views;

import java.awt.geom.Rectangle2D;

public class IlvRect extends Rectangle2D.Float {
    public IlvRect() { }
    public IlvRect(float x, float y, float w, float h) { super(x, y, w, h); }
    public IlvRect(IlvRect r) { super(r.x, r.y, r.width, r.height); }
    public void reshape(float x, float y, float w, float h) { setRect(x, y, w, h); }
    public void expand(float d) { x -= d; y -= d; width += 2 * d; height += 2 * d; }
    public void floor() { reshape(xFloor(), yFloor(), widthFloor(), heightFloor()); }
    public int xFloor() { return (int) Math.floor(x); }
    public int yFloor() { return (int) Math.floor(y); }
    public int widthFloor() { return (int) Math.floor(width); }
    public int heightFloor() { return (int) Math.floor(height); }
}
