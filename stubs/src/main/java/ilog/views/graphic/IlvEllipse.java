// Stand-in for ilog.views.graphic.IlvEllipse of the outside diagram library.
package ilog.views.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvRect;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;

public class IlvEllipse extends ShapeGraphic {
    public IlvEllipse(IlvRect r) { this(r, true, false); }
    public IlvEllipse(IlvRect r, boolean strokeOn, boolean fillOn) { super(new Ellipse2D.Float(r.x, r.y, r.width, r.height), strokeOn, fillOn); }
    private IlvEllipse(Shape s) { super(s, true, false); }
    public IlvGraphic copy() { return copyStyle(new IlvEllipse(shape)); }
}
