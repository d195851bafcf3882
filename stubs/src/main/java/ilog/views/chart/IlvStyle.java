// Stand-in for ilog.views.chart.IlvStyle of the outside chart library: an unchangeable stroke and
// paint set; the setters return a new style.
package ilog.views.chart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Stroke;

public class IlvStyle {
    private final Stroke stroke;
    private final Paint strokePaint, fillPaint;

    public IlvStyle() { this(new BasicStroke(1f), Color.BLACK, Color.LIGHT_GRAY); }
    public IlvStyle(Stroke stroke, Paint strokePaint, Paint fillPaint) {
        this.stroke = stroke; this.strokePaint = strokePaint; this.fillPaint = fillPaint;
    }
    public Stroke getStroke() { return stroke; }
    public Color getStrokeColor() { return strokePaint instanceof Color ? (Color) strokePaint : null; }
    public Color getFillColor() { return fillPaint instanceof Color ? (Color) fillPaint : null; }
    public IlvStyle setStroke(Stroke s) { return new IlvStyle(s, strokePaint, fillPaint); }
    public IlvStyle setStrokePaint(Paint p) { return new IlvStyle(stroke, p, fillPaint); }
    public IlvStyle setFillPaint(Paint p) { return new IlvStyle(stroke, strokePaint, p); }
}
