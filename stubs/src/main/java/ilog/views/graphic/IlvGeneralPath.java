// Stand-in for ilog.views.graphic.IlvGeneralPath of the outside diagram library: any shape.
package ilog.views.graphic;

import ilog.views.IlvGraphic;

import java.awt.Shape;

public class IlvGeneralPath extends ShapeGraphic {
    public IlvGeneralPath(Shape shape) { super(shape, true, true); }
    public IlvGraphic copy() { return copyStyle(new IlvGeneralPath(shape)); }
}
