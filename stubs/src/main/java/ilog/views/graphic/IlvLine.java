// Stand-in for ilog.views.graphic.IlvLine of the outside diagram library.
package ilog.views.graphic;

import ilog.views.IlvGraphic;

import java.awt.Shape;
import java.awt.geom.Line2D;

public class IlvLine extends ShapeGraphic {
    public IlvLine(float x1, float y1, float x2, float y2) { super(new Line2D.Float(x1, y1, x2, y2), true, false); }
    private IlvLine(Shape s) { super(s, true, false); }
    public IlvGraphic copy() { return copyStyle(new IlvLine(shape)); }
}
