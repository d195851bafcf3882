package ilog.views.gantt.scale;

import ilog.views.util.text.IlvDateFormatFactory;
import ilog.views.util.time.IlvTimeIncrementPolicy;
import ilog.views.util.time.IlvTimeIterator;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.text.Format;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The base class of time scale rows.
 */
public abstract class IlvBasicTimeScaleRow extends IlvTimeScaleRow {

    // The padding to add to each side of a text label
    private static final int LABEL_PADDING = 3;

    // The distance between the bottom of the text row and the top of a tick.
    private static final int TICK_GAP = 1;

    // The gap for the tick leading date.
    private static final int LEADING_TICK_EXTRA = 5;

    /**
     * A constant that can be used as value for the textPosition parameter of the setTextPosition method.
     * This constant means that the text should be aligned on the left side of the time interval.
     * @see #setTextPosition(int)
     */
    public static final int LEFT = 1;

    /**
     * A constant that can be used as value for the textPosition parameter of the setTextPosition method.
     * This constant means that the text should be aligned on the right side of the time interval.
     * @see #setTextPosition(int)
     */
    public static final int RIGHT = 2;

    /**
     * A constant that can be used as value for the textPosition parameter of the setTextPosition method.
     * This constant means that the text should be centered in the time interval.
     * @see #setTextPosition(int)
     */
    public static final int CENTER = 3;

    /**
     * A constant that can be used as value for the textPosition parameter of the setTextPosition method.
     * This constant means that the text should be centered on the tick that starts the time interval,
     * with the tick drawn below the text.
     * @see #setTextPosition(int)
     */
    public static final int LEADING_TICK = 4;

    // The color for ticks in the time scale.
    private Color tickColor;

    // The color for text in the time scale.
    private Color textColor;

    // The font for text in the time scale.
    private Font textFont;

    // The position of the text inside the row.
    private int textPosition;

    // Vertical placement of the text: 0 centered, 1 near the top, 3 near the bottom.
    private int verticalAlignment;

    /**
     * The default pattern shows the year only; subclasses or callers set a finer one.
     */
    private String formatString = "yyyy"; //$NON-NLS-1$

    private String additionalString = "... "; //$NON-NLS-1$

    private Format dateFormat;

    private int intervalMinWidth;

    private Locale locale;

    private TimeZone timeZone;

    private int height;
    
    private boolean overlappingLabelAllowed;

    /**
     * Labels from the previous paint, keyed by date, so they are reused instead of being formatted
     * again. Reset whenever the format, locale or time zone changes.
     */
    private Map<Date,String> dateTextCache;

    // Time increment policy.
    private IlvTimeIncrementPolicy timeIncrementPolicy = createTimeIncrementPolicy();

    // Per-paint state:

    private transient Rectangle clipRect;

    /**
     * These per-paint fields are set just before each paintTick or paintText call, so the
     * overridable three- and four-argument variants can read them.
     */
    private transient FontMetrics fontMetrics;

    private transient int textBaseline;

    /**
     * Constructor.
     */
    public IlvBasicTimeScaleRow() {
        // Non-property

        setTextPosition(LEFT);

        // Property-like

        // height = -1 -> auto height
        this.height = -1;
        // intervalMinWidth = -1 -> no minwidth filter
        this.intervalMinWidth = -1;
    }

    /**
     * Sets the color for ticks in the time scale.  Note that if a tick color is set, it will override
     * any foreground color set for the time scale.
     */
    public void setTickColor(Color tickColor) {
        this.tickColor = tickColor;
    }

    /**
     * Returns the color for ticks in the time scale.
     */
    public Color getTickColor() {
        // An explicit tick color wins, then the scale's foreground; null if the row is not
        // attached to a scale.
        if (this.tickColor != null)
            return this.tickColor;

        if (super.owningScale != null)
            return super.owningScale.getForeground();

        return null;
    }

    /**
     * Sets the color for text in the time scale.  Note that if a text color is set, it will override
     * any foreground color set for the time scale.
     */
    public void setTextColor(Color textColor) {
        this.textColor = textColor;
    }

    /**
     * Returns the color for text in the time scale.
     */
    public Color getTextColor() {
        if (this.textColor != null)
            return this.textColor;

        if (super.owningScale != null)
            return super.owningScale.getForeground();

        return null;
    }

    /**
     * Sets the font for text in the time scale.  Note that if a text font is set, it will override
     * any font set for the time scale.
     */
    public void setTextFont(Font textFont) {
        this.textFont = textFont;

        if (super.owningScale != null && isVisible()) {
            super.owningScale.revalidate();
            super.owningScale.repaint();
        }
    }

    /**
     * Returns the font for text in the time scale.
     */
    public Font getTextFont() {
        if (this.textFont != null)
            return this.textFont;

        if (super.owningScale != null)
            return super.owningScale.getFont();

        return null;
    }

    /**
     * Sets the position of the text in each interval.
     * @param textPosition Possible values are LEFT, CENTER, RIGHT and LEADING_TICK
     * @see #LEFT
     * @see #RIGHT
     * @see #CENTER
     * @see #LEADING_TICK
     */
    public void setTextPosition(int textPosition) {
        this.textPosition = textPosition;

        // Update vertical alignment parameters
        if (textPosition == LEADING_TICK) {
            // Leading-tick labels sit near the top, leaving room below for the tick.
            verticalAlignment = 1;
        }
        else {
            verticalAlignment = 0;
        }

        if (super.owningScale != null && isVisible()) {
            super.owningScale.revalidate();
            super.owningScale.repaint();
        }
    }

    /**
     * Returns the position of the text in each interval.
     * @return Possible values are LEFT, CENTER, RIGHT and LEADING_TICK
     * @see #LEFT
     * @see #RIGHT
     * @see #CENTER
     * @see #LEADING_TICK
     */
    public int getTextPosition() {
        return this.textPosition;
    }

    /**
     * @return Returns the additional string.
     */
    public String getAdditionalString() {
      return additionalString;
    }

    /**
    * @param additionalString The additional string to set.
    */
    public void setAdditionalString(String additionalString) {
      this.additionalString = additionalString;
    }

    /**
     * Sets the minimum visible time interval length  in this row.
     * Time scale values corresponding to smaller time interval are not painted.
     * @param minWidth The minimum width, or -1 if no minimum filter is to be applied.
     */
    public void setIntervalMinWidth(int minWidth) {
        this.intervalMinWidth = minWidth;
    }

    /**
     * Returns the minimum visible time interval length  in this row.
     * Time scale values corresponding to smaller time interval are not painted.
     * @return The minimum width, or -1 if no minimum filter is to be applied.
     */
    public int getIntervalMinWidth() {
        return this.intervalMinWidth;
    }

    /**
     * Returns the row height.
     *
     * @return int the row height
     */
    public int getHeight() {
        return height;
    }

    /**
     * Sets the row height.
     *
     * @param height the row height. If the height is <code>-1</code>, the height
     *      is automatically computed from the font height and the current row
     *      position.
     */
    public void setHeight(int height) {
        if (height < -1) {
            throw new IllegalArgumentException("row height must be >= -1");
        }
        this.height = height;
        if (super.owningScale != null && isVisible()) {
            super.owningScale.revalidate();
            super.owningScale.repaint();
        }
    }

    /**
     * Gets the preferred row height.
     */
    public int getPreferredHeight() {
        // An explicit height wins. Example of the automatic height: ascent 12 + descent 3 + 2 =
        // 17, plus 5 more for LEADING_TICK; 0 when there is no font.
        if (height != -1) {
            return height;
        }

        int textHeight = getTextHeight();

        if (textHeight != 0) {
            textHeight += 2;

            if (getTextPosition() == LEADING_TICK) {
                textHeight += LEADING_TICK_EXTRA;
            }
        }

        return textHeight;
    }

    private int getTextHeight() {
        int textHeight = 0;
        Font textFont = getTextFont();
        if (textFont != null) {
            // Assumes an owning scale exists whenever a font is found; a font set on a detached
            // row would cause a NullPointerException here.
            FontMetrics fontMetrics = super.owningScale.getFontMetrics(textFont);
            textHeight = fontMetrics.getAscent() + fontMetrics.getDescent();
        }
        return textHeight;
    }

    /**
     * Returns whether this row displays labels that can overlap a tick for the following time interval.
     * @see #setOverlappingLabelAllowed
     * @return isOverlappingLabelAllowed
     */
    public boolean isOverlappingLabelAllowed() {
        return overlappingLabelAllowed;
    }
    
    /**
     * Determines whether a label can overlap the tick of the following time interval.<br/>
     * By default, overlapping labels are not allowed,
     * but setting the following property to true will instruct the row to draw them regardless of their length.
     * @param overlappingLabelAllowed The property value.
     */
    public void setOverlappingLabelAllowed(boolean overlappingLabelAllowed) {
        this.overlappingLabelAllowed = overlappingLabelAllowed;
    }

    /**
     * Compute the y coordinate where to draw the current row text.
     * @param metrics the font metrics
     * @param rowStartY the row start y
     * @param rowEndY the row end y
     */
    private int computeTextBaseline(FontMetrics metrics, int rowStartY, int rowEndY) {
        int ascent = metrics.getAscent();
        int descent = metrics.getDescent();
        int yPos = 0;

        switch (verticalAlignment) {
        case 0:
            // vertically centered
            yPos = rowStartY + ascent + (rowEndY - rowStartY - (ascent + descent)) / 2;
            break;
        case 1:
            // near the top of the row
            yPos = Math.min(rowStartY + 1 + ascent, rowEndY - descent);
            break;
        case 3:
            // near the bottom of the row
            yPos = Math.max(rowEndY - 1 - descent, rowStartY + ascent);
            break;
        default:
            assert false;
            break;
        }

        return yPos;
    }

    protected void paint(Graphics g, Rectangle clipRect, IlvTimeScale.PaintContext context) {
        int rowStartY = clipRect.y;
        int rowEndY = rowStartY + clipRect.height;
        int clipMaxX = clipRect.x + clipRect.width;

        final Shape oldClip = g.getClip();
        g.clipRect(clipRect.x, rowStartY, clipRect.width, clipRect.height);

        // Set text font
        Font font = context.getFont();
        if (font == null) {
            font = getTextFont();
        }
        g.setFont(font);
        
        // print labels only when there is enough height
        FontMetrics fm = g.getFontMetrics();

        int labelHeight = fm.getAscent() + fm.getDescent();

        int textBaseline = computeTextBaseline(fm, rowStartY, rowEndY);

        // Check if DateFormat create is needed
        Locale currentLocale = super.owningScale.getLocale();
        TimeZone currentTimeZone = super.owningScale.getTimeZone();
        // Locale or time zone changes on the scale are detected lazily here, and they drop both
        // the format and the label cache.
        if (!currentLocale.equals(locale) || !currentTimeZone.equals(timeZone)) {
            locale = currentLocale;
            timeZone = currentTimeZone;
            resetDateFormat();
        }

        // Create date format on demand
        if (dateFormat == null) {
            createDateFormat();
        }

        // Labels are drawn only when the row is strictly taller than the font's ascent plus
        // descent; ticks are drawn regardless.
        boolean paintText = clipRect.height > labelHeight;

        Date startTime = context.getVisibleTime();
        TimeIterator it = new TimeIterator(startTime, dateTextCache);
        Date time = it.next();

        Point p1 = new Point(clipRect.x, rowStartY);
        Point p2 = new Point(clipRect.x + it.getLocation(context),
                        rowEndY);

        // When the visible start is not on a unit boundary, the partial first interval is labelled
        // with the prefix plus the exact start date.
        if (!time.equals(startTime) && paintText) {
            paintText(g,additionalString + computeDateText(startTime),p1,p2,clipRect,fm,textBaseline);
        }

        int intervalWidth = p2.x - p1.x;
        // Each pass ticks the interval that is closing, advances, then labels the new interval; a
        // zero or negative width skips both the tick and the label.
        while (p1.x < clipMaxX) {

            // Paint the tick for the interval that is ending; skip the point
            // at left of visible area.
            if (intervalWidth > 0 && p2.x <= clipMaxX) {
                paintTick(g, p2, clipRect.height,fm,textBaseline);
            }
            String label = it.getLabel();
            it.next();
            p1.setLocation(p2.x, rowStartY);
            p2.setLocation(clipRect.x + it.getLocation(context),
                           rowEndY);
            intervalWidth = p2.x - p1.x;

            if (paintText && intervalWidth > 0
                && (intervalMinWidth < 0 || intervalMinWidth < p2.x - p1.x)) {
                paintText(g,label,p1,p2,clipRect,fm,textBaseline);
            }
        }

        // Replaces the cache with only the labels seen in this paint, so the cache does not grow
        // as the view scrolls.
        dateTextCache = it.getTextCache();

        g.setClip(oldClip);
    }

    protected void paintRow(Graphics g, Rectangle clipRect) {
        paint(g, clipRect, super.owningScale.getPaintContext());
    }

    protected void paintTick(Graphics g, Point location, int rowHeight, FontMetrics fm, int textBaseline) {
        this.fontMetrics = fm;
        this.textBaseline = textBaseline;
        paintTick(g,location,rowHeight);
    }
    /**
     * Paints a tick at the given location.
     * May be overridden to customize the tick appearance.
     *
     * @param g The graphics context.
     * @param location The tick location.
     * @param rowHeight The row height.
     */
    protected void paintTick(Graphics g, Point location, int rowHeight) {
        g.setColor(getTickColor());
        
        int tickStartY;

        if (textPosition == LEADING_TICK) {
            // Tick starts just below the text baseline
            tickStartY = Math.min(textBaseline + fontMetrics.getDescent() + TICK_GAP, location.y);
        }
        else {
            // Tick starts above the row bottom.
            tickStartY = location.y - rowHeight;
        }

        g.drawLine(location.x, location.y, location.x, tickStartY);
    }

    protected void paintText(Graphics g, String text,
            Point p1, Point p2, Rectangle clipRect,FontMetrics fm, int textBaseline) {
        this.clipRect = clipRect;
        this.fontMetrics = fm;
        this.textBaseline = textBaseline;
        paintText(g,p1,p2,text);
    }

    /**
     * Paints a text inside the time interval represented by the given point.
     * May be overridden to customize the appearance of text in the time scale row.
     *
     * @param g The graphics context.
     * @param p1 The left point of the time interval to paint.
     * @param p2 The right point of the time interval to paint.
     * @param text The text to paint.
     */
    protected void paintText(Graphics g, Point p1, Point p2, String text) {
        // The right edge is clipped to the visible area, so labels in the last interval are placed
        // inside the view.
        int p2x = Math.min(p2.x, clipRect.x + clipRect.width);

        int textWidth = fontMetrics.stringWidth(text);
        int textPosition = getTextPosition();
        int textStartX = 0;

        switch (textPosition) {
        case LEFT:
            // leave LABEL_PADDING px at the left of the text
            textStartX = p1.x + LABEL_PADDING;
            break;
        case RIGHT:
            // leave LABEL_PADDING px at the right of the text
            textStartX = Math.max(p2x - LABEL_PADDING - textWidth, p1.x + LABEL_PADDING);
            break;
        case CENTER:
            textStartX = p1.x + Math.max(((p2x - p1.x) - textWidth) / 2, LABEL_PADDING);
            break;
        case LEADING_TICK:
            // Centered on the tick at p1, but never closer than the padding to x = 0.
            textStartX = Math.max(p1.x - textWidth / 2, LABEL_PADDING);
            break;
        default:
            assert false;
            break;
        }
        
        if (!isOverlappingLabelAllowed()) {
            // Only draw the text label if it does not exceed over the right border
            // or if it overlaps the next tick label (except for the last interval painted).
            // In that case do not draw the label.
            if (textPosition != LEADING_TICK) {
                if (textStartX + textWidth + LABEL_PADDING > p2x) {
                    return;
                }
            } else {
                // For a leading tick whose next tick is visible, half the text width is kept free
                // before that tick for the next label.
                if (p2.x <= p2x) {
                    if (textStartX + textWidth + LABEL_PADDING > p2x-textWidth/2) {
                        return;
                    }
                } else {
                    if (textStartX + textWidth + LABEL_PADDING > p2x) {
                        return;
                    }
                }
            }
        }
        
        g.setColor(getTextColor());
        g.drawString(text, textStartX, textBaseline);
    }
    
    /**
     * Package-private hooks, visible to the iterator and to other rows in the package.
     */
    Calendar getCalendar() {
        return super.owningScale.getCalendar();
    }

    Calendar getCalendarFor(Date time) {
        return super.owningScale.getCalendar(time);
    }

    /**
     * Return the current date format.
     * @return the current date format.
     */
    public Format getDateFormat() {
        return dateFormat;
    }

    private void resetDateFormat() {
        dateFormat = null;
        invalidateDateTextCache();
    }

    private void createDateFormat() {
        dateFormat = IlvDateFormatFactory.getInstance(formatString,locale,timeZone);
    }

    /**
     * Sets the string used to format dates in this <code>IlvTimeScale</code> object.
     */
    public void setFormatString(String formatString) {
        this.formatString = formatString;

        resetDateFormat();

        if (super.owningScale != null && isVisible()) {
            super.owningScale.repaint();
        }
    }

    /**
     * Returns the string used to format dates in this <code>IlvTimeScale</code> object.
     */
    public String getFormatString() {
        return this.formatString;
    }

    /**
     * Invalidate all the cached text when something that might affect text content is updated.
     */
    protected void invalidateDateTextCache() {
        dateTextCache = null;
    }

    /**
     * Computes the date text for a given date.
     * This method is meant to be overriden by users who need to implement their own date formatting methods.
     *
     * @param time The <code>Date</code> to be formatted.
     * @return The formatted {@link java.lang.String}.
     */
    protected String computeDateText(Date time) {
        return getDateFormat().format(time);
    }

    /**
     * Creates the time increment policy for this time scale row.
     * This policy determines how date increment to the next date when drawing the time scale.
     */
    protected abstract IlvTimeIncrementPolicy createTimeIncrementPolicy();

    /**
     * Returns the time increment policy for this time scale row.
     * This policy determines how date increment to the next date when drawing the time scale.
     */
    public IlvTimeIncrementPolicy getTimeIncrementPolicy() {
        return timeIncrementPolicy;
    }

    public Date previousUnitTime(Date time) {
        // Returns the start of the time unit that contains the given time.
        Calendar calendar = getCalendarFor(time);

        getTimeIncrementPolicy().floorTime(calendar);
        return calendar.getTime();
    }

    public Date nextUnitTime(Date time) {
        Date previousUnitTime = previousUnitTime(time);
        // A time already on a unit boundary is returned unchanged; any other time moves to the
        // next boundary.
        if (!time.equals(previousUnitTime)) {
            return incrementTime(previousUnitTime);
        } else {
            return previousUnitTime;
        }
    }

    /**
     * Increments the date passed in parameter by the proper increment for the policy implemented by this object.
     *
     * @param time the date to increment.
     * @return the incremented date.
     */
    protected Date incrementTime(Date time) {

        Calendar calendar = getCalendarFor(time);

        getTimeIncrementPolicy().incrementTime(calendar);
        return calendar.getTime();

    }

    private class TimeIterator extends IlvTimeIterator {
        private Date current;
        private Map<Date, String> textCache = new HashMap<Date, String>();
        private Map<Date, String> textOverrides;

        TimeIterator(Date next, Map<Date, String> textOverrides) {
            super(IlvBasicTimeScaleRow.this.getTimeIncrementPolicy(), IlvBasicTimeScaleRow.this.getCalendarFor(next));
            this.textOverrides = textOverrides;
        }

        /**
         * Order of lookup: labels from this paint, then the previous paint's labels, then
         * computeDateText.
         */
        String getLabel() {
            String text = textCache.get(current);
            if (text == null) {
                if (textOverrides != null) {
                    text = textOverrides.get(current);
                    if (text == null) {
                        text = IlvBasicTimeScaleRow.this.computeDateText(current);
                    }
                }
                else {
                    text = IlvBasicTimeScaleRow.this.computeDateText(current);
                }
                textCache.put(current, text);
            }
            return text;
        }

        Map<Date, String> getTextCache() {
            return textCache;
        }

        /**
         * Uses the scale's own location mapping; paint uses the paint-context version instead.
         */
        int getRowLocation() {
            return IlvBasicTimeScaleRow.super.owningScale.getLocation(current);
        }

        int getLocation(IlvTimeScale.PaintContext paintContext) {
            return paintContext.getLocation(current);
        }

        public Date next() {
            current = super.next();
            return current;
        }
    }

}
