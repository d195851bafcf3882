// Stand-in for ilog.views.IlvTransformer of the outside diagram library: an affine transform
// with the x11 x12 x21 x22 x0 y0 naming.
package ilog.views;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class IlvTransformer {
    private final AffineTransform at;

    public IlvTransformer() { at = new AffineTransform(); }
    public IlvTransformer(AffineTransform t) { at = new AffineTransform(t); }
    public IlvTransformer(IlvTransformer t) { at = new AffineTransform(t.at); }
    public IlvTransformer(IlvPoint translation) { at = AffineTransform.getTranslateInstance(translation.x, translation.y); }
    public static IlvTransformer computeTransformer(IlvRect from, IlvRect to, IlvTransformer t) {
        double sx = from.width == 0 ? 1 : to.width / from.width, sy = from.height == 0 ? 1 : to.height / from.height;
        IlvTransformer r = new IlvTransformer(sx, 0, 0, sy, to.x - from.x * sx, to.y - from.y * sy);
        if (t != null) t.at.setTransform(r.at);
        return r;
    }
    public IlvTransformer(double x11, double x12, double x21, double x22, double x0, double y0) {
        at = new AffineTransform(x11, x21, x12, x22, x0, y0);
    }
    public double getx11() { return at.getScaleX(); }
    public double getx12() { return at.getShearX(); }
    public double getx21() { return at.getShearY(); }
    public double getx22() { return at.getScaleY(); }
    public double getx0() { return at.getTranslateX(); }
    public double gety0() { return at.getTranslateY(); }
    public boolean isIdentity() { return at.isIdentity(); }
    public AffineTransform getAffineTransform() { return new AffineTransform(at); }
    public void compose(IlvTransformer t) { if (t != null) at.preConcatenate(t.at); }
    public void apply(IlvPoint p) { at.transform(p, p); }
    public void inverse(IlvPoint p) {
        try { at.inverseTransform(p, p); } catch (NoninvertibleTransformException e) { }
    }
    public void apply(IlvRect r) { set(r, at); }
    public void inverse(IlvRect r) {
        try { set(r, at.createInverse()); } catch (NoninvertibleTransformException e) { }
    }
    private static void set(IlvRect r, AffineTransform t) {
        Rectangle2D b = t.createTransformedShape(r).getBounds2D();
        r.setRect(b);
    }
    public Point2D apply(Point2D p) { return at.transform(p, null); }
}
