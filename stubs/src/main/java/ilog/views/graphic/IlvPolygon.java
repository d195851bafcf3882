// Stand-in for ilog.views.graphic.IlvPolygon of the outside diagram library.
package ilog.views.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;

import java.awt.Shape;
import java.awt.geom.Path2D;

public class IlvPolygon extends ShapeGraphic {
    public IlvPolygon(IlvPoint[] points) { super(path(points, true), true, false); }
    private IlvPolygon(Shape s) { super(s, true, false); }
    static Path2D path(IlvPoint[] p, boolean close) {
        Path2D.Float path = new Path2D.Float();
        for (int i = 0; i < p.length; i++) if (i == 0) path.moveTo(p[i].x, p[i].y); else path.lineTo(p[i].x, p[i].y);
        if (close) path.closePath();
        return path;
    }
    public IlvGraphic copy() { return copyStyle(new IlvPolygon(shape)); }
}
