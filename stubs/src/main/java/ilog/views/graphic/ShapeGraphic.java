// Part of the stand-in for the outside diagram library's graphic package: the common drawing of
// its shape graphics (a shape filled and stroked in two colors).
package ilog.views.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

abstract class ShapeGraphic extends IlvGraphic {
    Shape shape;
    Color foreground = Color.BLACK, background = Color.LIGHT_GRAY;
    boolean fillOn, strokeOn = true;
    float lineWidth = 1f;

    ShapeGraphic(Shape shape, boolean strokeOn, boolean fillOn) { this.shape = shape; this.strokeOn = strokeOn; this.fillOn = fillOn; }
    <T extends ShapeGraphic> T copyStyle(T g) {
        g.foreground = foreground; g.background = background; g.fillOn = fillOn; g.strokeOn = strokeOn; g.lineWidth = lineWidth;
        return g;
    }
    public Shape getShape() { return shape; }
    public Color getForeground() { return foreground; }
    public void setForeground(Color c) { foreground = c; }
    public Color getBackground() { return background; }
    public void setBackground(Color c) { background = c; }
    public boolean isFillOn() { return fillOn; }
    public void setFillOn(boolean b) { fillOn = b; }
    public boolean isStrokeOn() { return strokeOn; }
    public void setStrokeOn(boolean b) { strokeOn = b; }
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float w) { lineWidth = w; }
    Shape transformed(IlvTransformer t) {
        return t == null ? shape : t.getAffineTransform().createTransformedShape(shape);
    }
    public void draw(Graphics g, IlvTransformer t) {
        Graphics2D g2 = (Graphics2D) g;
        Shape s = transformed(t);
        if (fillOn) { g2.setColor(background); g2.fill(s); }
        if (strokeOn) { g2.setColor(foreground); g2.setStroke(new BasicStroke(lineWidth)); g2.draw(s); }
    }
    public IlvRect boundingBox(IlvTransformer t) {
        java.awt.geom.Rectangle2D b = transformed(t).getBounds2D();
        return new IlvRect((float) b.getX(), (float) b.getY(), (float) b.getWidth(), (float) b.getHeight());
    }
    public void applyTransform(IlvTransformer t) {
        AffineTransform a = t.getAffineTransform();
        shape = a.createTransformedShape(shape);
    }
}
