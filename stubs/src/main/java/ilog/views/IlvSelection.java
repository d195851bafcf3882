// Stand-in for ilog.views.IlvSelection of the outside diagram library: the mark drawn around a
// selected graphic.
package ilog.views;

import java.awt.Color;
import java.awt.Graphics;

public class IlvSelection extends IlvGraphic {
    private final IlvGraphic object;

    public IlvSelection(IlvGraphic object) { this.object = object; }
    public IlvGraphic getObject() { return object; }
    public void draw(Graphics g, IlvTransformer t) {
        IlvRect r = object.boundingBox(t);
        g.setColor(Color.BLUE);
        g.drawRect(r.xFloor() - 1, r.yFloor() - 1, r.widthFloor() + 2, r.heightFloor() + 2);
    }
    public IlvRect boundingBox(IlvTransformer t) { IlvRect r = object.boundingBox(t); r.expand(2); return r; }
    public IlvGraphic copy() { return new IlvSelection(object); }
    public void applyTransform(IlvTransformer t) { }
}
