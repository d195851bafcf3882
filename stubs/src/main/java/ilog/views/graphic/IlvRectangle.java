// Stand-in for ilog.views.graphic.IlvRectangle of the outside diagram library.
package ilog.views.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvRect;

import java.awt.Shape;

public class IlvRectangle extends ShapeGraphic {
    public IlvRectangle(IlvRect r) { super(new IlvRect(r), true, false); }
    IlvRectangle(Shape s, boolean strokeOn, boolean fillOn) { super(s, strokeOn, fillOn); }
    public IlvGraphic copy() { return copyStyle(new IlvRectangle(shape, isStrokeOn(), isFillOn())); }
}
