/*
 * Paints a milestone as a small symbol (circle, square, triangle or diamond) at the leading edge
 * of its cell, followed by its name, with an optional highlight band behind both. Both
 * constructors call initialize, which sets the diamond symbol and every paint, stroke, font and
 * margin through the setters, reading the label font from the calendarview resource bundle. draw
 * first works out the symbol square and the label position, then paints the highlight, then the
 * symbol through the overridable createSymbolShape, and finally the label. It reads style through
 * the getters, so subclass overrides take effect. The tooltip is the activity name.
 */
package ilog.views.gantt.swing.calendarview;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.util.IlvColorUtil;
import ilog.views.util.IlvResourceUtil;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.Calendar;
import java.util.ResourceBundle;

public class IlvDefaultMilestoneCalendarRenderer
    implements IlvMilestoneCalendarRenderer {

    /**
     * These are the symbol codes setSymbol accepts; any other value is rejected there.
     */
    public static final int MILESTONE_CIRCLE = 1;

    public static final int MILESTONE_SQUARE = 2;

    public static final int MILESTONE_TRIANGLE = 3;

    public static final int MILESTONE_DIAMOND = 4;

    private static final int defaultLabelMargin = 5;

    private int symbol;

    private Paint fillPaint;

    private Paint selectionFillPaint;

    private Paint strokePaint;

    private Paint selectionStrokePaint;

    private Stroke stroke;

    private Font labelFont;

    private Paint labelPaint;

    private int labelMargin;

    public IlvDefaultMilestoneCalendarRenderer(Paint fillPaint,
                                               Paint strokePaint)
    {
        initialize(fillPaint, strokePaint);
    }

    public IlvDefaultMilestoneCalendarRenderer() {
        // The default style is an orange fill with a black outline.
        initialize(Color.orange, Color.black);
    }

    private void initialize(Paint fillPaint, Paint strokePaint) {
        ResourceBundle b =
            IlvResourceUtil.getBundle(
                "resources.calendarview",
                IlvDefaultMilestoneCalendarRenderer.class);
        setSymbol(MILESTONE_DIAMOND);
        setFillPaint(fillPaint);
        setStrokePaint(strokePaint);
        setStroke(new BasicStroke());
        setSelectionFillPaint(IlvColorUtil.getColor("lightgoldenrodyellow"));
        setSelectionStrokePaint(Color.red);
        setLabelFont(Font.decode(b.getString("MonthView.Activity.Font")));
        setLabelPaint(Color.black);
        setLabelMargin(defaultLabelMargin);
    }

    static IlvDefaultMilestoneCalendarRenderer createDefaultRenderer() {
        return new IlvDefaultMilestoneCalendarRenderer();
    }

    public int getSymbol() {
        return symbol;
    }

    public void setSymbol(int symbol) {
        // Only the four codes pass; createSymbolShape treats anything other than circle, triangle
        // or square as a diamond.
        if (symbol != MILESTONE_CIRCLE &&
            symbol != MILESTONE_DIAMOND &&
            symbol != MILESTONE_SQUARE &&
            symbol != MILESTONE_TRIANGLE)
            throw new IllegalArgumentException("Symbol must be circle, diamond, " +
                                               "square, or triangle");
        this.symbol = symbol;
    }

    public Paint getFillPaint() {
        return fillPaint;
    }

    public void setFillPaint(Paint fillPaint) {
        this.fillPaint = fillPaint;
    }

    public Paint getSelectionFillPaint() {
        return selectionFillPaint;
    }

    public void setSelectionFillPaint(Paint selectionFillPaint) {
        this.selectionFillPaint = selectionFillPaint;
    }

    public Paint getStrokePaint() {
        return strokePaint;
    }

    public void setStrokePaint(Paint strokePaint) {
        this.strokePaint = strokePaint;
    }

    public Paint getSelectionStrokePaint() {
        return selectionStrokePaint;
    }

    public void setSelectionStrokePaint(Paint selectionStrokePaint) {
        this.selectionStrokePaint = selectionStrokePaint;
    }

    public Stroke getStroke() {
        return stroke;
    }

    public void setStroke(Stroke stroke) {
        this.stroke = stroke;
    }

    public Font getLabelFont() {
        return labelFont;
    }

    public void setLabelFont(Font labelFont) {
        // Null is refused because draw sets this font and measures the label with it
        // unconditionally.
        if (labelFont == null)
            throw new IllegalArgumentException("Font cannot be null");
        this.labelFont = labelFont;
    }

    public Paint getLabelPaint() {
        return labelPaint;
    }

    public void setLabelPaint(Paint labelPaint) {
        if (labelPaint == null)
            throw new IllegalArgumentException("Paint cannot be null");
        this.labelPaint = labelPaint;
    }

    public int getLabelMargin() {
        return labelMargin;
    }

    public void setLabelMargin(int labelMargin) {
        this.labelMargin = labelMargin;
    }

    /**
     * Builds the outline that fits the given box, using the box's own coordinates; draw passes a
     * box at the origin and translates the graphics instead. For a 14x14 box the triangle apex is
     * at (7,0), and the diamond points are (7,0), (14,7), (7,14) and (0,7).
     */
    protected Shape createSymbolShape(Rectangle2D.Float bounds) {
        float w = bounds.width / 2;
        switch(getSymbol()) {
            case MILESTONE_CIRCLE:
                {
                    // Circle
                    return new Ellipse2D.Float(bounds.x, bounds.y,
                                               bounds.width, bounds.height);
                }
            case MILESTONE_TRIANGLE:
                {
                    // Triangle
                    GeneralPath path = new GeneralPath();
                    path.moveTo(bounds.x + w, bounds.y);
                    path.lineTo(bounds.x + bounds.width, bounds.y + bounds.height);
                    path.lineTo(bounds.x, bounds.y + bounds.height);
                    path.closePath();
                    return path;
                }
            // The square case returns the passed rectangle object itself rather than a new shape.
            case MILESTONE_SQUARE:
                {
                    // Square
                    return bounds;
                }
            default:
                {
                    // Diamond
                    float h = bounds.height / 2;
                    GeneralPath path = new GeneralPath();
                    path.moveTo(bounds.x + w, bounds.y);
                    path.lineTo(bounds.x + bounds.width, bounds.y + h);
                    path.lineTo(bounds.x + w, bounds.y + bounds.height);
                    path.lineTo(bounds.x, bounds.y + h);
                    path.closePath();
                    return path;
                }
        }
    }

    public void draw(Graphics    g,
                     IlvActivity activity,
                     boolean     selected,
                     Rectangle   bounds,
                     Color       highlight,
                     ComponentOrientation orientation) {
        boolean leftToRight = orientation.isLeftToRight();
        Graphics2D g2d = (Graphics2D)g;
        // Round the symbol width down to an even number
        int symbolWidth = 2 * (bounds.height / 2);
        // Symbol position
        int symbolXPosition =
            leftToRight ? bounds.x
                        : bounds.x + bounds.width - symbolWidth;
        // The symbol is laid out at the origin; the graphics is translated to symbolXPosition and
        // bounds.y just before painting it.
        Rectangle2D.Float r =
            new Rectangle2D.Float(0, 0, symbolWidth, symbolWidth);

        Font labelFont = getLabelFont();
        int labelMargin = getLabelMargin();
        g2d.setFont(labelFont);
        FontMetrics fm = g2d.getFontMetrics();

        String label = null;
        int labelWidth = 0;
        int labelXPosition = 0;
        int ascent = fm.getAscent();
        // The label is computed only when the cell is at least as tall as the font ascent;
        // otherwise it stays null, which also suppresses the highlight and the text.
        if (bounds.height >= ascent) {
            // Horizontal space available for the label text
            int availableLabelSpace =
                bounds.width - symbolWidth - 2 * labelMargin;
            // For example, width 100, a 14 px symbol and margin 5 give 76 px; the trimmed name is
            // passed to computeDisplayedLabel with that width, and the returned text is what gets
            // measured.
            label = activity.getName().trim();
            label =
                IlvMonthPanel.computeDisplayedLabel(label, fm, availableLabelSpace);
            labelWidth = fm.stringWidth(label);

            // In right-to-left orientation the symbol sits at the right edge (x + 86 in the
            // example above), and the label ends one margin before it, so where the label starts
            // depends on its width.
            labelXPosition = leftToRight
                             ?
                             bounds.x + symbolWidth + labelMargin
                             :
                             symbolXPosition - labelMargin - labelWidth;
        }

        // Draw highlight
        if (highlight != null && label != null) {
            // The band covers the symbol, the label and both margins; in right-to-left orientation
            // it starts one margin left of the label, so it ends exactly at the cell's right edge.
            int highlightWidth = symbolWidth + labelWidth + 2 * labelMargin;
            int highlightXPosition = leftToRight
                                    ? bounds.x
                                    : labelXPosition - labelMargin;
            g2d.setColor(highlight);
            g2d.fillRect(highlightXPosition, bounds.y, highlightWidth, bounds.height);
        }

        g2d.translate(symbolXPosition, bounds.y);
        // The translation is undone in finally, so an exception from an overridden
        // createSymbolShape or from painting still leaves the caller's graphics untranslated.
        try {
            Shape shape = createSymbolShape(r);
            Paint paint = selected ? getSelectionFillPaint() : getFillPaint();
            if (paint != null) {
                g2d.setPaint(paint);
                g2d.fill(shape);
            }

            paint = selected ? getSelectionStrokePaint() : getStrokePaint();
            if (paint != null && getStroke() != null) {
                g2d.setPaint(paint);
                g2d.setStroke(getStroke());
                g2d.draw(shape);
            }
        } finally {
            g2d.translate(-symbolXPosition, -bounds.y);
        }

        if (label != null) {
            // The label is centred vertically: a cell 15 high with ascent 11 gives vspace 2 and a
            // baseline at y + 13.
            int vspace = (bounds.height - ascent) / 2;
            g2d.setPaint(getLabelPaint());
            g2d.drawString(label, labelXPosition, bounds.y + vspace + ascent);
        }
    }

    public String getToolTipText(IlvActivity activity,
                                 IlvGanttModel model,
                                 Calendar calendar,
                                 MouseEvent event) {
        return activity.getName();
    }
}
