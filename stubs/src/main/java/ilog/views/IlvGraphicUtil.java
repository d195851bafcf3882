// Stand-in for ilog.views.IlvGraphicUtil of the outside diagram library: drawing helpers.
package ilog.views;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.PrintGraphics;
import java.awt.geom.Path2D;
import java.awt.print.PrinterGraphics;

public final class IlvGraphicUtil {
    private IlvGraphicUtil() { }

    public static boolean isPrinting(Graphics g) {
        return g instanceof PrintGraphics || g instanceof PrinterGraphics;
    }

    public static void DrawPolyline(Graphics g, IlvPoint[] pts, int count, float lineWidth, int endCap,
                                    int lineJoin, float[] lineStyle, IlvTransformer t) {
        Path2D.Float path = new Path2D.Float();
        for (int i = 0; i < count; i++) {
            IlvPoint p = new IlvPoint(pts[i]);
            if (t != null) t.apply(p);
            if (i == 0) path.moveTo(p.x, p.y); else path.lineTo(p.x, p.y);
        }
        Graphics2D g2 = (Graphics2D) g;
        g2.setStroke(new BasicStroke(lineWidth, endCap, lineJoin, 10f, lineStyle, 0f));
        g2.draw(path);
    }
}
