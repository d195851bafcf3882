/*
 * Paints a timed activity as a filled, outlined box in a calendar cell, labelled with the activity
 * name and with an optional clock icon at an end that falls inside a day. Both constructors go
 * through initialize, which sets every style property through the setters, reads the label font
 * from the calendarview resource bundle and loads the clock image. draw then combines these fields
 * with the start and end boundary codes (0, 1 or 2, as classified by IlvCalendarViewUtil) to
 * choose which box edges and icons to paint. The tooltip is the activity name.
 */
package ilog.views.gantt.swing.calendarview;

import ilog.views.gantt.IlvActivity;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.util.IlvColorUtil;
import ilog.views.util.IlvImageUtil;
import ilog.views.util.IlvResourceUtil;
import ilog.views.util.java2d.IlvLinearGradientPaint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.io.IOException;
import java.util.Calendar;
import java.util.ResourceBundle;
import java.util.logging.Logger;

public class IlvDefaultActivityCalendarRenderer
    implements IlvActivityCalendarRenderer {

    private static final int defaultLabelMargin = 5;

    private static final Color defaultFillColor = new Color(255, 200, 200);

    private static final Color defaultSelectionColor = new Color(212, 181, 181);

    /**
     * Loaded relative to this class; if loading fails, the renderer keeps working without a clock
     * icon.
     */
    private static final String clockImagePath = "images/clock.gif";

    private Paint fillPaint;

    private Paint selectionFillPaint;

    private Paint strokePaint;

    private Paint selectionStrokePaint;

    private Stroke stroke;

    private Font labelFont;

    private Paint labelPaint;

    private int labelMargin;

    private Image clockImage;

    /**
     * Height divided by width of the clock image; draw uses it to scale the icon width from its
     * clamped height, and it is 1 when there is no image.
     */
    private float clockImageAspectRatio;

    public IlvDefaultActivityCalendarRenderer(Paint fillPaint,
                                              Paint strokePaint) {
        initialize(fillPaint, strokePaint);
    }

    public IlvDefaultActivityCalendarRenderer() {
        // The default fill is a gradient paint built from the two default colors at fractions 0.1
        // and 0.9, with a black outline.
        float[] fractions = new float[]{0.1f, 0.9f};
        Color[] colors = new Color[]{defaultFillColor, defaultSelectionColor};
        initialize(new IlvLinearGradientPaint(
                       0f, 0f, 0f, 1f,
                       fractions, colors,
                       true
                   ),
                   Color.black);
    }

    private void initialize(Paint fillPaint, Paint strokePaint) {
        ResourceBundle b =
            IlvResourceUtil.getBundle(
                "resources.calendarview",
                IlvDefaultActivityCalendarRenderer.class);
        setFillPaint(fillPaint);
        setStrokePaint(strokePaint);
        setStroke(new BasicStroke());
        // The bundle value is parsed by Font.decode, so it must be a font description in the form
        // that method reads.
        setLabelFont(Font.decode(b.getString("MonthView.Activity.Font")));
        setLabelPaint(Color.black);
        setLabelMargin(defaultLabelMargin);
        setSelectionFillPaint(IlvColorUtil.getColor("lightgoldenrodyellow"));
        setSelectionStrokePaint(Color.red);
        // A failed load is not fatal: the image is set to null and a warning is logged, after
        // which draw paints no icons and does not narrow the label margins.
        try {
            setClockImage(
                IlvImageUtil.getImageFromFile(IlvDefaultActivityCalendarRenderer.class,
                                              clockImagePath));
        } catch (IOException exception) {
            setClockImage(null);
            Logger.getLogger(IlvCalendarViewUtil.packageName).
                warning("Error loading image " + clockImagePath);
        }
    }

    static IlvDefaultActivityCalendarRenderer createDefaultRenderer() {
        return new IlvDefaultActivityCalendarRenderer();
    }

    /**
     * Plain green fill with a black outline, used in place of the default gradient.
     */
    static IlvDefaultActivityCalendarRenderer createHighlightRenderer() {
        return new IlvDefaultActivityCalendarRenderer(Color.green, Color.black);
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

    public Paint  getSelectionStrokePaint() {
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
        // Null is refused because draw sets this font unconditionally, whereas fill and stroke
        // paints may be null to skip that part of the drawing.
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

    public Image getClockImage() {
        return clockImage;
    }

    /**
     * Recomputes the aspect ratio so that draw keeps the icon proportions; for example, a 16x12
     * image gives 0.75.
     */
    public void setClockImage(Image clockImage) {
        this.clockImage = clockImage;
        if (this.clockImage != null) {
            this.clockImageAspectRatio =
                (float)this.clockImage.getHeight(null) /
                    (float)this.clockImage.getWidth(null);
        } else this.clockImageAspectRatio = 1f;
    }

    /**
     * Everything is drawn relative to the cell by translating the graphics to bounds.x, bounds.y,
     * and the translation is reversed before returning.
     */
    public void draw(Graphics    g,
                     IlvActivity activity,
                     boolean     selected,
                     Rectangle   bounds,
                     ComponentOrientation orientation,
                     int              startBoundary,
                     int              endBoundary) {
        boolean leftToRight = orientation.isLeftToRight();
        Graphics2D g2d = (Graphics2D)g;
        g2d.translate(bounds.x, bounds.y);
        int imageHeight = 0;
        int imageWidth = 0;
        boolean imageDrawn = false;
        if (clockImage != null) {
            // The icon height leaves 3 px of the box free, and the width follows from the aspect
            // ratio: for a box 12 high and a 16x16 image, both height and width become 9.
            imageHeight = Math.min(bounds.height - 3, clockImage.getHeight(null));
            imageWidth = Math.round(imageHeight / clockImageAspectRatio);
        }
        Paint paint = selected ? getSelectionFillPaint() : getFillPaint();
        if (paint != null) {
            // The fill is inset by one pixel so that the outline drawn at 0 stays visible.
            Rectangle rect =
                new Rectangle(1, 1, bounds.width - 1, bounds.height - 1);
            g2d.setPaint(paint);
            g2d.fill(rect);
        }
        paint = selected ? getSelectionStrokePaint() : getStrokePaint();
        if (paint != null && stroke != null) {
            g2d.setPaint(paint);
            g2d.setStroke(stroke);
            // Boundary 0 means the activity extends beyond the displayed interval
            if (startBoundary != 0 &&
                endBoundary != 0) {
                // Both ends lie inside the interval, so a closed box is drawn; clock icons are
                // only painted in the other branch, so such an activity shows none.
                g2d.draw(new Rectangle(0, 0, bounds.width, bounds.height));
            } else {
                // At least one end runs past the interval, so the box stays open there: the top
                // and bottom edges are always drawn, and a vertical edge only where the boundary
                // is not 0.
                g2d.draw(new Line2D.Float(0, 0, bounds.width, 0));
                g2d.draw(new Line2D.Float(0, bounds.height, bounds.width, bounds.height));
                // In right-to-left orientation the activity start is on the right, so the two
                // codes are swapped to map onto the left and right edges.
                int startL2R  = leftToRight ? startBoundary : endBoundary;
                int endL2R  = leftToRight ? endBoundary : startBoundary;
                if (startL2R != 0) {
                    g2d.draw(new Line2D.Float(0, 0, 0, bounds.height));
                }
                // Boundary 2 means the activity starts or ends within a day
                if (startL2R == 2 && clockImage != null) {
                    g2d.drawImage(clockImage, 2, 2, imageWidth, imageHeight, null);
                    imageDrawn = true;
                }
                if (endL2R != 0) {
                    g2d.draw(new Line2D.Float(bounds.width, 0,
                                                                   bounds.width, bounds.height));
                }
                if (endL2R == 2 && clockImage != null) {
                    g2d.drawImage(clockImage, bounds.width - imageWidth - 1, 2, imageWidth, imageHeight, null);
                    imageDrawn = true;
                }
            }
        }

        g2d.setPaint(labelPaint);
        g2d.setFont(labelFont);
        FontMetrics fm = g2d.getFontMetrics();
        int ascent = fm.getAscent();
        if (bounds.height > ascent) {
            int leftMargin = labelMargin;
            int rightMargin = bounds.width - labelMargin;
            if (imageDrawn) {
                // Both margins shrink by the icon width plus 2 px whenever any icon was drawn,
                // even on one side only; for example, width 100, margin 5 and icon 9 leave 16 to
                // 84, which is 68 px for the label.
                leftMargin += imageWidth + 2; 
                rightMargin -= imageWidth + 2;
            }
            int availableLabelSpace = Math.max(rightMargin - leftMargin, 0);
            String name = activity.getName().trim();
            String label = IlvMonthPanel.computeDisplayedLabel(name, fm, availableLabelSpace);
            int labelWidth = fm.stringWidth(label);
            // A name that comes back unchanged is centred in the box; a shortened one is aligned
            // to the leading margin for the orientation.
            if (label.equals(name)) {
                // Using the ascent as the baseline puts the text against the top of the box.
                g2d.drawString(label, (bounds.width - labelWidth) / 2, ascent);
            } else if (leftToRight) {
                g2d.drawString(label, leftMargin, ascent);
            } else {
                g2d.drawString(label, rightMargin - labelWidth, ascent);
            }
        }
        g2d.translate(-bounds.x, -bounds.y);
    }

    public String getToolTipText(IlvActivity activity,
                                 IlvGanttModel model,
                                 Calendar calendar,
                                 MouseEvent event) {
        return activity.getName();
    }
}
