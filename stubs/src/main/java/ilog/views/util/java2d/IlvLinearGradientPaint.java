// Stand-in for ilog.views.util.java2d.IlvLinearGradientPaint of the outside diagram library: a
// linear gradient whose end points may be given relative to the painted shape's bounds.
package ilog.views.util.java2d;

import java.awt.Color;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public class IlvLinearGradientPaint implements Paint {
    private final float x1, y1, x2, y2;
    private final float[] fractions;
    private final Color[] colors;
    private final boolean adapting;

    public IlvLinearGradientPaint(float x1, float y1, float x2, float y2, float[] fractions, Color[] colors, boolean adapting) {
        this.x1 = x1; this.y1 = y1; this.x2 = x2; this.y2 = y2;
        this.fractions = fractions; this.colors = colors; this.adapting = adapting;
    }
    public PaintContext createContext(ColorModel cm, Rectangle device, Rectangle2D user, AffineTransform xf, RenderingHints hints) {
        float ax = x1, ay = y1, bx = x2, by = y2;
        if (adapting) {
            float w = (float) user.getWidth(), h = (float) user.getHeight(), ox = (float) user.getX(), oy = (float) user.getY();
            ax = ox + x1 * w; ay = oy + y1 * h; bx = ox + x2 * w; by = oy + y2 * h;
        }
        if (ax == bx && ay == by) by += 1;
        return new LinearGradientPaint(ax, ay, bx, by, fractions, colors).createContext(cm, device, user, xf, hints);
    }
    public int getTransparency() {
        for (Color c : colors) if (c.getAlpha() != 255) return TRANSLUCENT;
        return OPAQUE;
    }
}
