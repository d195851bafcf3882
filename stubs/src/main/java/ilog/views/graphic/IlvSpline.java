// Stand-in for ilog.views.graphic.IlvSpline of the outside diagram library: drawn through its
// points.
package ilog.views.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;

import java.awt.Shape;

public class IlvSpline extends ShapeGraphic {
    /**
     * Straight segments join the points, not the library's smooth curve.
     */
    public IlvSpline(IlvPoint[] points) { super(IlvPolygon.path(points, false), true, false); }
    private IlvSpline(Shape s) { super(s, true, false); }
    public IlvGraphic copy() { return copyStyle(new IlvSpline(shape)); }
}
