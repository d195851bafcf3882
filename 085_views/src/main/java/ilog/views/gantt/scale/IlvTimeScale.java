package ilog.views.gantt.scale;

import ilog.views.gantt.IlvDuration;
import ilog.views.gantt.IlvTimeInterval;
import ilog.views.gantt.IlvTimeScrollSupport;
import ilog.views.gantt.IlvTimeScrollable;
import ilog.views.gantt.event.TimeScrollListener;
import ilog.views.gantt.graphic.IlvTimeConverter;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.IllegalComponentStateException;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.OverlayLayout;

/**
 * A time scale is the component that may be used 
 * together with {@link ilog.views.gantt.IlvGanttGrapher} to provide 
 * some time information on a chart.
 * @see ilog.views.gantt.scale.IlvTimeScaleRow
 * @see ilog.views.gantt.IlvGanttGrapher
 */
public class IlvTimeScale
    extends JComponent
    implements IlvTimeScrollable
{
    /**
     * Returns the immutable <code>IlvTimeScale.PaintContext</code> of this
     * time scale, creating it on first use.
     *
     * @return The immutable <code>IlvTimeScale.PaintContext</code> of this
     * time scale.
     */
    public PaintContext getPaintContext() {
        // Created lazily and then reused, so every caller shares one context that follows the
        // scale's own scrolling support.
        if (paintContext == null) {
            paintContext = new ImmutablePaintContext(this);
        }
        return paintContext;
    }

    /**
     * Creates a {@link PaintContext} given the current date of the scale, 
     * a duration, that chooses how much units are displayed on the scale, and
     * the rectangle corresponding to the visible part of the scale.
     * @param date A date.
     * @param duration A duration.
     * @param rect A paint rectangle.
     * @return the created {@link PaintContext}.
     */
    public PaintContext createPaintContext(Date date,
                                           IlvDuration duration, 
                                           Rectangle rect) {
        // The resulting context is independent of the scale's scrolling: its own scroll support is
        // seeded from the given date, duration and bounds.
        return new PaintContext(this, date, duration, rect.x, rect.width);
    }

    /**
     * Callback method invoked when the UI of this object changes (for example,
     * after a look and feel was changed).
     */
    public void updateUI() {
        super.updateUI();
        // Takes the table-header colours and font so the scale matches header styling under the
        // current look and feel.
        LookAndFeel.installColorsAndFont(this, "TableHeader.background",
                                         "TableHeader.foreground",
                                         "TableHeader.font");
    }

    /**
     * Returns false for a row already in the list, so addRow never inserts duplicates; placeholder
     * rows stay invisible.
     */
    private boolean attachRow(IlvTimeScaleRow row) {
        if (!rows.contains(row)) {
            row.setTimeScale(this);
            if (!(row instanceof FakeInvisibleRow))
                row.setVisible(true);
            return true;
        }
        return false;
    }
    /**
     * Only rows present in the list are detached; the visibility change is applied after the scale
     * reference is cleared.
     */
    private boolean detachRow(IlvTimeScaleRow row) {
        if (rows.contains(row)) {
            row.setTimeScale(null);
            row.setVisible(false);
            return true;
        }
        return false;
    }

    /**
     * Adds a row to this time scale.
     * @param row The row to add to the time scale.
     */
    public void addRow(IlvTimeScaleRow row) {
        if (attachRow(row))
            rows.add(row);
    }

    /**
     * Removes a row from this time scale.
     * @param row The row to remove from the time scale.
     */
    public void removeRow(IlvTimeScaleRow row) {
        if (detachRow(row))
            rows.remove(row);
    }

    /**
     * Returns the row located in the <code>index</code> position. The very 
     * first row of the scale is located in the 0 position.
     * @param index The index of the row to access.
     * @return the row located in the <code>index</code> position.
     */
    public IlvTimeScaleRow getRow(int index) { 
        // Throws IndexOutOfBoundsException for an index outside 0..getTotalRowSize()-1.
        return (IlvTimeScaleRow)rows.get(index); 
    }
    /**
     * Sets the row <code>row</code> to be located on the scale at 
     * index<code>index</code >. Note that unvisible empty rows are added
     * between the last row of the scale and <code>index</code>if index is 
     * greater than the total number of scale rows. The very first row of the 
     * scale is located in the 0 position.
     * @param index The index of the row to modify.
     * @param row The row to set.
     */
    public void setRow(int index, IlvTimeScaleRow row) {
        // Pads with invisible zero-height placeholders up to index, so rows.set below has a slot;
        // e.g. with 2 rows and index 4, three placeholders fill slots 2..4.
        if (index >= getTotalRowSize()) {
            for (int i = getTotalRowSize();
                 i <= index; i++)
                addRow(new FakeInvisibleRow());
        }
        // The previous occupant is detached before the new row is attached, so it loses its scale
        // link and is hidden.
        detachRow(getRow(index));
        // The attachRow result is ignored here; a row already in the list is not reattached, yet
        // is still stored at this index.
        attachRow(row);
        rows.set(index, row);
    }
    /**
     * Returns the array containing all the rows of the scale. The very 
     * first row of the scale is located at index 0.
     * @return the array containing all the rows of the scale.
     */
    public IlvTimeScaleRow[] getRow() {
        IlvTimeScaleRow[] result =
            new IlvTimeScaleRow[rows.size()];
        rows.toArray(result);
        return result;
    }
    /**
     * Returns the total number of rows belonging to the scale.
     * @return the total number of rows belonging to the scale.
     */
    public int getTotalRowSize() { 
        return rows.size(); 
    }

    /**
     * Changes the rows of the scale.
     * @param rowsArray The array of the rows.
     * @see IlvTimeScale#getRow()
     */
    public void setRow(IlvTimeScaleRow[] rowsArray) {
        // Every current row is detached before the list is cleared, so old rows lose their scale
        // link and are hidden.
        for (Iterator iter = rows.iterator(); iter.hasNext();)
            detachRow((IlvTimeScaleRow)iter.next());
        rows.clear();
        for (int i = 0; i < rowsArray.length; i++)
            addRow(rowsArray[i]);
    }

    /**
     * Returns the visible row displayed at the given vertical position, or
     * <code>null</code> if there is none.
     * @param y The vertical position in the view of the scale.
     * @return the row displayed at this position, or <code>null</code>.
     */
    public IlvTimeScaleRow getTimeScaleRow(int y) {
        Insets insets = getInsets();
        int height = getHeight() - insets.bottom - insets.top;
        // The vertical range check is done before the layout walk; positions in the insets return
        // null.
        if (y >= insets.top && y <= height + insets.top) {
            int preferredHeight = 0;
            int visibleCount = 0;
            for (Iterator iter = rows.iterator(); iter.hasNext();) {
                IlvTimeScaleRow row = (IlvTimeScaleRow)iter.next();
                if (row.isVisible()) {
                    preferredHeight += row.getPreferredHeight();
                    visibleCount++;
                }
            }
            // Same layout as in paint: the remaining height is spread over
            // the visible rows
            int curY = insets.top;
            int visible = 0;
            int rowBottom = 0;
            Iterator iter = rows.iterator();
            // Mirrors the layout of paint: each visible row gets its preferred height plus an
            // equal share of the spare height, accumulated so integer rounding never drifts. With
            // height 100, preferred 60 and 2 rows, the spare 40 gives 20 each.
            while (iter.hasNext() && rowBottom < height + insets.top) {
                IlvTimeScaleRow row = (IlvTimeScaleRow)iter.next();
                if (row.isVisible()) {
                    visible++;
                    curY += row.getPreferredHeight();
                    // Cumulative share visible*(spare)/visibleCount; visibleCount is at least 1
                    // here because this row is visible.
                    rowBottom = curY + visible * (height - preferredHeight) /
                        visibleCount;
                    if (y < rowBottom)
                        return row;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Computes the time instant associated with the location in the view. 
     * @param loc The location in the view of the scale.
     * @return the time instant associated with the location in the view. 
     */
    public Date getTime(int loc) {
        return scrollSupport.getTime(loc);
    }

    /**
     * Computes the corresponding location in the view of the time 
     * scale.
     * @param date The date.
     * @return the corresponding location in the view of the time 
     * scale.
     */
    public int getLocation(Date date) {
        return scrollSupport.getLocation(date);
    }

    /**
     * Shows the row <code>row</code> if it belongs to the scale.
     * @param row The {@link IlvTimeScaleRow} to show.
     */
    public void showRow(IlvTimeScaleRow row) {
        if(rows.contains(row) && !row.isVisible()) row.setVisible(true);
    }

    /**
     * Hides the row <code>row</code> if it belongs to the scale.
     * @param row The {@link IlvTimeScaleRow} to hide.
     */
    public void hideRow(IlvTimeScaleRow row) {
        if(rows.contains(row) && row.isVisible()) row.setVisible(false);
    }

    /**
     * Paints the component.
     * Overridden to paint the rows.
     */
    protected void paintComponent(Graphics g) {
        paintRows(g);
    }

    /**
     * Paints all the rows of the component.
     */
    protected void paintRows(Graphics g) {
        // Uses the shared context, so painting follows the scale's live scrolling state.
        PaintContext paintContext = getPaintContext();
        Rectangle clipRect =
            new Rectangle(0,0,getWidth(),getHeight());
        // Visibility is adjusted before layout so the rows hidden or shown by the policy are
        // reflected in this paint.
        adjustRowsVisibility(g, paintContext);
        paint(g, clipRect, paintContext);
    }

    /**
     * Paints this part of the scale.
     * @param g The graphics context in which to paint.
     * @param area The rectangle area in which to paint.
     * @param pc The paint context.
     */
    public void paint(Graphics g,
                      Rectangle area,
                      PaintContext pc) {
        if (isOpaque()) {
            g.setColor(getBackground());
            g.fillRect(area.x, area.y, area.width, area.height);
            g.setColor(getForeground());
        }
        Insets insets = getInsets();
        // Insets are removed from the painting area; the clip restricts row drawing to the inner
        // rectangle and is restored afterwards.
        final int width = area.width -
            insets.left - insets.right;
        final int height = area.height -
            (insets.top + insets.bottom);
        final int xbase = area.x + insets.left;
        final int ybase = area.y + insets.top;
        Shape clip = g.getClip();
        g.clipRect(xbase,ybase,width,height);
        // First, compute the total preferred height and the number of
        // visible rows
        int preferredHeight = 0;
        int visibleCount = 0;
        for (Iterator iter = rows.iterator(); iter.hasNext();) {
            IlvTimeScaleRow curRow = (IlvTimeScaleRow)iter.next();
            if (curRow.isVisible()) {
                preferredHeight += curRow.getPreferredHeight();
                visibleCount++;
            }
        }
        // Then, the remaining height is spread over the visible rows
        int curY = ybase;
        // The rectangle of the current row
        Rectangle row = new Rectangle(xbase,
                                      ybase,
                                      width,
                                      0);
        int visible = 0;
        for (int i = 0; i < rows.size ()
                 && row.height < height; i++) {
            IlvTimeScaleRow curRow =
                (IlvTimeScaleRow)rows.get(i);
            if(!curRow.isVisible()) continue;
            visible++;
            curY += curRow.getPreferredHeight();
            // The new row starts where the previous one ended; its height is the cumulative bottom
            // minus that start.
            row.setBounds(xbase,
                          row.y + row.height,
                          width,
                          curY + visible * (height - preferredHeight)/
                          visibleCount - row.y - row.height);
            // Rows outside the clip are skipped for painting but still advance the layout.
            if (!row.intersects (g.getClipBounds()))
                continue;
            curRow.paint(g, row, pc);
            g.setColor(getForeground());
            // With a border, the first visible row has no top separator, since the border already
            // draws that edge.
            if (visible != 1 || getBorder() == null) {
                paintSeparator(g, xbase, row.y, width);
            }
        }
        // Without a border a closing line is drawn at the bottom edge of the last laid-out row.
        if (getBorder() == null) {
            paintSeparator(g, xbase, row.y + row.height - 1, width);
        }
        g.setClip(clip);
        // The selection is drawn in XOR mode after restoring the clip, so drawing it again erases
        // it; paint mode is restored afterwards.
        if (selectionShown) {
            g.setColor(getBackground());
            g.setXORMode(getForeground());
            mouseInteractor.drawSelection(g);
            g.setPaintMode();
            g.setColor(getForeground());
        }
    }


    /**
     * Defines the new geometry of the receiver.
     */
    public void setBounds(int x, int y, int width, int height) {
        int oldWidth = getWidth();
        super.setBounds(x, y, width, height);
        Insets insets = getInsets();
        // The scrolling view starts after the left inset, kept in sync on every bounds change.
        if (insets.left != scrollSupport.getViewStart())
            scrollSupport.setViewStart(insets.left);
        // The view width is updated only when the width changes, excluding the horizontal insets.
        if (width != oldWidth) {
            scrollSupport.setViewWidth(width - insets.left - insets.right, true);
        }
    }

    /**
     * Changes the integer zoom flag.
     * When this flag is on (by default), it is not possible to zoom in the time
     * scale so that a single pixel takes a non integer number of units
     * (milliseconds, seconds, ...). Otherwise, this constraint can be relaxed.
     * @param v The new flag.
     */
    public void setIntegerZoomAllowed(boolean v) { 
        integerZoomAllowed = v; 
    }
    /**
     * Returns the integer zoom flag.
     * When this flag is on (by default), it is not possible to zoom in the time
     * scale so that a single pixel takes a non integer number of units
     * (milliseconds, seconds, ...). Otherwise, this constraint can be relaxed.
     * @return the integer zoom flag.
     */
    public boolean isIntegerZoomAllowed() { 
        return integerZoomAllowed; 
    }

    /**
     * Changes the flag that activates/deactivates displaying zoom controls.
     * @param v The zoom flag.
     */
    public void setZoomAllowed(boolean v) { 
        zoomAllowed = v; 
    }

    /**
     * Returns the flag that activates/deactivates displaying zoom controls.
     * @return the flag.
     */
    public boolean isZoomAllowed() { 
        return zoomAllowed; 
    }

    /**
     * Changes the flag that activates/deactivates translating controls.
     * @param v the flag.
     */
    public void setTranslationAllowed(boolean v) { 
        translationAllowed = v; 
    }

    /**
     * Returns the flag that activates/deactivates translating controls.
     * @return the flag.
     */
    public boolean isTranslationAllowed() { 
        return translationAllowed; 
    }

    /**
     * Changes whether translation should be immediately drawn while you are
     * translating the time scale.
     * @param v The new opaque translation flag.
     */
    public void setOpaqueTranslation(boolean v) { 
        opaqueTranslation = v; 
    }
    /**
     * Controls whether translation should be immediately drawn while you are
     * translating the time scale.
     * @return the opaque translation flag.
     */
    public boolean isOpaqueTranslation() { 
        return opaqueTranslation; 
    }

    /**
     * Returns the preferred size of this time scale. It is computed as the sum 
     * of the preferred sizes of all the scale row.
     * @return the preferred size of this time scale.
     */
    public Dimension getPreferredSize() {
        int height = 0;
        for (Iterator iter = rows.iterator(); iter.hasNext();) {
            IlvTimeScaleRow row = (IlvTimeScaleRow)iter.next();
            if (row.isVisible())
                height += row.getPreferredHeight();
        }
        // Falls back to a width of 640 before the component has been laid out.
        return new Dimension(getWidth() != 0 ? getWidth() : 640,
                             height + getInsets().top + getInsets().bottom);
    }

    /**
     * Draw a separator between two rows of the scale, or under the last row.
     * @param g The graphics context used for painting.
     * @param x The x position.
     * @param y The y position.
     * @param width The width.
     */
    public void paintSeparator(Graphics g, int x, int y, int width) {
        g.drawLine(x, y, x + width, y);
    }
    /**
     * Returns the time convertor used to convert from a time instant to pixels.
     * @return the time convertor used to convert from a time instant to pixels.
     */
    public IlvTimeConverter getTimeConverter() {
        return scrollSupport.getTimeConverter(); 
    }
    /**
     * Changes the time convertor used to convert from a time instant to pixels.
     * @param timeConverter The new time convertor
     */
    public void setTimeConverter(IlvTimeConverter timeConverter) {
        scrollSupport.setTimeConverter(timeConverter);
    }

    /**
     * Returns this time scale visibility policy.
     * @return this time scale visibility policy.
     */
    public IlvTimeScaleVisibilityPolicy getVisibilityPolicy() {
        return visibilityPolicy;
    }


    /**
     * Changes the time scale visibility policy.
     * @param visibilityPolicy The new policy.
     */
    public void setVisibilityPolicy(IlvTimeScaleVisibilityPolicy 
                                    visibilityPolicy) {
        this.visibilityPolicy = visibilityPolicy;
        // Adjusts rows at once; getGraphics() may return null when the component is not
        // displayable.
        if (this.visibilityPolicy != null)
            this.visibilityPolicy.adjustRows(getGraphics(), getPaintContext());
    }

    /**
     * Returns <code>true</code> if the visibility of the scale row was
     * already been asjusted.
     * @return <code>true</code> if the visibility of the scale row was
     * already been asjusted.
     * @see #setVisibilityAdjusted
     */
    public boolean isVisibilityAdjusted() {
        return visibilityAdjusted;
    }

    /**
     * Changes the <code>visibilityAdjusted</code> flag of this component.
     * The visibility adjusted flag is automatically set to true (i.e., visibility
     * adjusted) when this component asks the time scale visibility policy to
     * adjust the visibility of the rows of the scale.
     * <p>This method can be used to tell the scale that the visibility of the
     * scale rows have already been adjusted (by calling 
     * {@link IlvTimeScaleVisibilityPolicy#adjustRows} directly for instance)
     * so that it does not need to do it when repainting.
     * @see #isVisibilityAdjusted
     */
    public void setVisibilityAdjusted(boolean f) {
        visibilityAdjusted = f;
    }

    /**
     * Adjusts the visibility of the scale rows if the necessary conditions
     * are verified: a visibility policy has been set and the visibility has 
     * not already been adusted.
     * @param g The graphics object.
     * @param pc The paint context.
     */
    protected void adjustRowsVisibility(Graphics g, PaintContext pc) {
        // Adjustment runs once until the visible duration or interval changes, which resets the
        // flag in TimeScrollSupport.
        if (visibilityPolicy != null && !isVisibilityAdjusted()) {
            visibilityPolicy.adjustRows(g, pc);
            visibilityAdjusted = true;
        }
    }



    /**
     * Returns the calendar used to display this time scale.
     * @return the calendar used to display this time scale. 
     */
    public Calendar getCalendar() {
        return calendar;
    }

    /**
     * Returns the calendar used to display this time scale and set
     * to <code>date</code>.
     * @param date The date.
     * @return the calendar used to display 
     * this time scale and set to <code>date</code>.
     */
    public Calendar getCalendar(Date date) {
        // Returns a shared calendar that is changed on every call; callers must read it before
        // calling again.
        dateCalendar.setTime(date);
        return dateCalendar;
    }

    /**
     * Sets the time zone used to display the time scale.
     * @param timeZone A time zone.
     */
    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
        computeCalendar();
    }

    /**
     * Returns the time zone used to display the time scale.
     * @return the time zone used to display the time scale.
     */
    public TimeZone getTimeZone() {
        // A null zone means the JVM default zone is used at each call.
        return (timeZone == null) ? TimeZone.getDefault() : timeZone;
    }

    /**
     * Sets the locale, including the calendar.
     * @param l The locale to be used.
     */
    public void setLocale(Locale l) {
        super.setLocale(l);
        computeCalendar();
    }

    /**
     * Computes the calendar used to display this time scale with the
     * correct time zone and locale.
     */
    public void computeCalendar() {
        // getLocale throws IllegalComponentStateException when no locale is set and there is no
        // parent to inherit one from; the calendar then uses the default locale.
        try {
            calendar = Calendar.getInstance(getTimeZone(), getLocale());
        } catch (IllegalComponentStateException e) {
            calendar = Calendar.getInstance(getTimeZone());
        }
        // A separate clone so getCalendar(Date) never moves the main calendar.
        this.dateCalendar = (Calendar)calendar.clone();
    }

    public boolean isConstantZoomFactorOnWidthChange() {
        return scrollSupport.isConstantZoomFactorOnWidthChange();
    }

    public void setConstantZoomFactorOnWidthChange(boolean constantZoomFactorOnWidthChange) {
        scrollSupport.setConstantZoomFactorOnWidthChange(constantZoomFactorOnWidthChange);
    }

    public Date getMinVisibleTime() {
        return scrollSupport.getMinVisibleTime();
    }

    public void setMinVisibleTime(Date minVisibleTime) {
        scrollSupport.setMinVisibleTime(minVisibleTime);
    }

    public Date getMaxVisibleTime() {
        return scrollSupport.getMaxVisibleTime();
    }

    public void setMaxVisibleTime(Date maxVisibleTime) {
        scrollSupport.setMaxVisibleTime(maxVisibleTime);
    }

    public IlvDuration getMinVisibleDuration() {
        return scrollSupport.getMinVisibleDuration();
    }

    public void setMinVisibleDuration(IlvDuration minVisibleDuration) {
        scrollSupport.setMinVisibleDuration(minVisibleDuration);
    }

    public Date getVisibleTime() {
        return scrollSupport.getVisibleTime();
    }

    public void setVisibleTime(Date visibleTime) {
        scrollSupport.setVisibleTime(visibleTime);
    }

    public IlvDuration getVisibleDuration() {
        return scrollSupport.getVisibleDuration();
    }

    public void setVisibleDuration(IlvDuration visibleDuration) {
        scrollSupport.setVisibleDuration(visibleDuration);
    }

    public IlvTimeInterval getVisibleInterval() {
        return scrollSupport.getVisibleInterval();
    }

    public void setVisibleInterval(Date time, IlvDuration duration) {
        scrollSupport.setVisibleInterval(time, duration);
    }

    public void addTimeScrollListener(TimeScrollListener listener) {
        scrollSupport.addTimeScrollListener(listener);
    }

    public void removeTimeScrollListener(TimeScrollListener listener) {
        scrollSupport.removeTimeScrollListener(listener);
    }

    /**
     * Internal: the time zone used to display the time scale.
     */
    private TimeZone timeZone = null;

    /**
     * Internal: the support class that handles the scrolling functionalities of
     * the time scale.
     */
    class TimeScrollSupport extends IlvTimeScrollSupport {
        TimeScrollSupport(IlvTimeScrollable owner) {
            super(owner);
        }

        /**
         * Repaints only when the component is valid.
         */
        protected void startTimeChanged(Date oldStartTime, Date newStartTime) {
            if (IlvTimeScale.this.isValid())
                IlvTimeScale.this.repaint();
        }

        protected void durationChanged(IlvDuration oldDuration, IlvDuration newDuration) {
            // Changing the duration may change which rows fit, so the visibility policy must run
            // again on the next paint.
            visibilityAdjusted = false;
            if (IlvTimeScale.this.isValid())
                IlvTimeScale.this.repaint();
        }

        protected void timeIntervalChanged(Date oldStartTime,
                                           IlvDuration oldDuration,
                                           Date newStartTime,
                                           IlvDuration newDuration) {
            visibilityAdjusted = false;
            if (IlvTimeScale.this.isValid())
                IlvTimeScale.this.repaint();
        }

        protected void timeConverterChanged(IlvTimeConverter oldTimeConverter,
                                            IlvTimeConverter newTimeConverter) {
            if (IlvTimeScale.this.isValid()){
                IlvTimeScale.this.repaint();
            }
        }
    }

    /**
     * Internal: the support class that handles the scrolling functionalities of
     * the time scale.
     */
    private TimeScrollSupport scrollSupport;

    /**
     * Internal: the calendar used to display the time scale.
     */
    private Calendar calendar = null;

    /**
     * Internal: the calendar that is set to a given date by
     * {@link #getCalendar(Date)}.
     */
    private Calendar dateCalendar = null;

    /**
     * Internal: the list of all the rows of the time scale.
     */
    private ArrayList<IlvTimeScaleRow> rows = new ArrayList<>();

    /**
     * Internal: The object responsible for receiving and acting upon 
     * interactive events made by the mouse.
     */
    private IlvDefaultScaleMouseInteractor mouseInteractor = null;

    /**
     * Is a selection currently shown ?
     */
    boolean selectionShown = false;

    /**
     * Internal: the integer zoom flag.
     */
    private boolean integerZoomAllowed = true;
    /**
     * Internal: the zoom display flag.
     */
    private boolean zoomAllowed = true;
    /**
     * Internal: the translate display flag.
     */
    private boolean translationAllowed = true;
    /**
     * Internal: the opaque translation flag.
     */
    private boolean opaqueTranslation = true;

    private IlvTimeScaleVisibilityPolicy visibilityPolicy;
    private transient boolean visibilityAdjusted = false;

    private PaintContext paintContext;

    /**
     * Constructs a new <code>IlvTimeScale</code> object.
     */
    public IlvTimeScale() { 
        this(null);
    }

    /**
     * Constructs a new <code>IlvTimeScale</code> object with the given time 
     * scale visibility policy.
     * @param visibilityPolicy The time scale visibility policy.
     */
    public IlvTimeScale(IlvTimeScaleVisibilityPolicy visibilityPolicy) { 
        // The scroll support is created first; computeCalendar and later setters depend on it and
        // on the calendar.
        scrollSupport = new TimeScrollSupport(this);
        setLayout(new OverlayLayout(this));
        // Instantiate with the default locale
        computeCalendar();
        mouseInteractor = new IlvDefaultScaleMouseInteractor(this);
        this.visibilityPolicy = visibilityPolicy;
        // Installs colours and font last, after the fields used by painting are ready.
        updateUI();
    }


    /**
     * This inner class is used to compute times given some locations and 
     * conversely. In the case of the time scale, this corresponds to the 
     * conversion between time and pixels in view coordinates.
     *
     * @see ilog.views.gantt.scale.IlvTimeScaleRow
     */
    public static class PaintContext {

        /**
         * Constructs a new <code>IlvTimeScale.PaintContext</code> with the 
         * given information.
         * @param scale The time scale to represent.
         * @param date The date to represent in the paint context
         * @param duration The duration represented by this paint context.
         * @param startX The lower boundary of the time scale, in view 
         * coordinates.
         * @param width The width of the time scale, in view coordinates.
         * @param font The font of the time scale to represent by this context.
         */
        public PaintContext(IlvTimeScale scale,
                            Date date,
                            IlvDuration duration,
                            int startX,
                            int width,
                            Font font) {
            this.timeScale = scale;
            this.font = font;
            this.calendar = scale.getCalendar();
            this.scrollSupport = new IlvTimeScrollSupport();
            // The copy keeps its zoom factor fixed; its view bounds are set after the interval so
            // they do not rescale the interval.
            this.scrollSupport.setConstantZoomFactorOnWidthChange(false);
            this.scrollSupport.setTimeConverter(scale.getTimeConverter());
            this.scrollSupport.setVisibleInterval(date, duration);
            this.scrollSupport.setViewStart(startX);
            this.scrollSupport.setViewWidth(width);
        }

        /**
         * Constructs a new <code>IlvTimeScale.PaintContext</code> with the 
         * given information. The font is not set.
         * @param scale The time scale to represent.
         * @param date The date to represent in the paint context
         * @param duration The duration represented by this paint context.
         * @param startX The lower boundary of the time scale, in view 
         * coordinates.
         * @param width The width of the time scale, in view coordinates.
         */
        public PaintContext(IlvTimeScale scale,
                            Date date,
                            IlvDuration duration,
                            int startX,
                            int width ) {
            this(scale, date, duration, startX, width, null);
        }

        /**
         * Constructs a new <code>IlvTimeScale.PaintContext</code> by copying
         * another one.
         * @param o The other paint context.
         */
        public PaintContext(PaintContext o) {
            this.timeScale = o.timeScale;
            this.calendar = o.calendar;
            // The scroll support is copied rather than shared, so scrolling the copy leaves the
            // original untouched; the calendar is shared.
            this.scrollSupport =
                new IlvTimeScrollSupport(o.scrollSupport);
            this.font = o.font;
        }

        /**
         * Internal constructor of a context that shares the scrolling
         * support of the time scale.
         */
        PaintContext(IlvTimeScale scale) {
            // Shares the scale's scroll support, so this context always reflects the scale's live
            // state.
            timeScale = scale;
            calendar = scale.getCalendar();
            scrollSupport = scale.scrollSupport;
        }


        /**
         * Returns the visual translation offset for this context.
         * @return the visual translation offset for this context.
         */
        public double getXTranslation() { 
            return scrollSupport.getOffset();
        }

        /**
         * Returns the zoom factor for this context.
         * @return the zoom factor for this context.
         */
        public double getXZoomFactor() { 
            return scrollSupport.getZoomFactor();
        }

        /**
         * Returns the visible time instant of this context.
         * @return the visible time instant of this context.
         */
        public Date getVisibleTime() { 
            return scrollSupport.getVisibleTime(); 
        }
        /**
         * Changes the visible time instant of this context.
         * @param top The new value of the top of this context.
         */
        public void setVisibleTime(Date top) { 
            scrollSupport.setVisibleTime(top); 
        }
        /**
         * Returns the visible duration of this context.
         * @return the visible duration of this context.
         */
        public IlvDuration getVisibleDuration() { 
            return scrollSupport.getVisibleDuration();
        }
        /**
         * Changes the visible duration of this context.
         * @param duration the new duration.
         */
        public void setVisibleDuration(IlvDuration duration) { 
            scrollSupport.setVisibleDuration(duration);
        }

        /**
         * Returns the font used by the scale.
         * @return the font used by the scale.
         */
        public Font getFont() {
            return font;
        }
        /**
         * Changes the font of this paint context.
         * @param newFont The new font.
         */
        public void setFont(Font newFont) {
            font = newFont; 
        }

        /**
         * Returns the corresponding x pixel position in view coordinates of a 
         * time instant, for this paint context.
         * @param date A date.
         * @return the corresponding x pixel position in view coordinates of a 
         * time instant, for this paint context.
         */
        public int getLocation(Date date) {
            return scrollSupport.getLocation(date);
        }

        /**
         * Returns the corresponding time instant representing a x pixel 
         * position in view coordinates, for this paint context.
         * @param loc The x location.
         * @return the corresponding time instant representing a x pixel 
         * position in view coordinates, for this paint context.
         */
        public Date getTime(int loc) {
            return scrollSupport.getTime(loc);
        }

        /**
         * Computes the visible time of this context scrolled from the given
         * old x offset to the given new x offset.
         * @param oldX The old x offset.
         * @param newX The new x offset.
         * @return the visible time after the scroll.
         */
        public Date computeVisibleTimeScroll(int oldX, int newX) {
            return scrollSupport.computeVisibleTimeScroll(oldX, newX);
        }

        /**
         * Utility method that returns the horizontal size corresponding to 
         * the specified interval.
         */
        public int getSizeOf(int interval) {
            // Measured from a fixed reference date, 1 February 1999; the calendar is shared with
            // the scale, so this call moves its time.
            calendar.set(1999, Calendar.FEBRUARY, 1, 0, 0, 0);
            java.util.Date d0 = calendar.getTime();
            calendar.add(interval, 1);
            return getLocation(calendar.getTime()) - getLocation(d0);
        }

        /**
         * Returns the horizontal space associated with one year.
         * @return the horizontal space associated with one year.
         */
        public int getYearSize() {
            return getSizeOf(Calendar.YEAR);
        }

        /**
         * Returns the horizontal space associated with one quarter of year.
         * @return the horizontal space associated with one quarter of year.
         */
        public int getQuarterSize() {
            // A quarter is taken as a fourth of the year width, rounded down.
            return getSizeOf(Calendar.YEAR)/4;
        }

        /**
         * Returns the horizontal space associated with one month.
         * @return the horizontal space associated with one month.
         */
        public int getMonthSize() {
            return getSizeOf(Calendar.MONTH);
        }

        /**
         * Returns the horizontal space associated with one week.
         * @return the horizontal space associated with one week.
         */
        public int getWeekSize() {
            return getSizeOf(Calendar.WEEK_OF_YEAR);
        }

        /**
         * Returns the horizontal space associated with one day.
         * @return the horizontal space associated with one day.
         */
        public int getDaySize() {
            return getSizeOf(Calendar.DAY_OF_MONTH);
        }

        /**
         * Returns the horizontal space associated with one hour.
         * @return the horizontal space associated with one hour.
         */
        public int getHourSize() {
            return getSizeOf(Calendar.HOUR);
        }

        /**
         * Returns the horizontal space associated with one minute.
         * @return the horizontal space associated with one minute.
         */
        public int getMinuteSize() {
            return getSizeOf(Calendar.MINUTE);
        }

        /**
         * Returns the time scale associated with this context.
         * @return the time scale associated with this context.
         */
        public IlvTimeScale getTimeScale() {
            return timeScale;
        }
        /**
         * Reference on the time scale associated with this context.
         */
        IlvTimeScale timeScale;
        /**
         * The font used to paint the time scale.
         */
        Font font;
        /** 
         * The Calendar used by the time scale.
         */
        Calendar calendar;

        /**
         * The scrolling support that is used to compute the association 
         * between times and locations.
         */
        IlvTimeScrollSupport scrollSupport;
    }

    /**
     * The shared context must not change the scale's visible interval, so its setters throw
     * UnsupportedOperationException.
     */
    private class ImmutablePaintContext extends PaintContext {

        ImmutablePaintContext(IlvTimeScale scale) {
            super(scale);
        }

        public void setVisibleTime(Date top) {
            throw new UnsupportedOperationException();
        }

        public void setVisibleDuration(IlvDuration d) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Invisible placeholder row used to fill the gap when a row is set
     * beyond the current number of rows.
     */
    class FakeInvisibleRow extends IlvTimeScaleRow
    {
        /**
         * Placeholders are hidden and zero height, so they take no space in layout or in the
         * preferred size.
         */
        public FakeInvisibleRow() {
            setVisible(false);
        }
        public Date previousUnitTime(Date time) {
            return null;
        }
        public int getPreferredHeight() {
            return 0;
        }
        public Date nextUnitTime(Date time) {
            return null;
        }
        protected void paint(Graphics g,
                             Rectangle area,
                             IlvTimeScale.PaintContext pc) {}
        protected void paintRow(Graphics g, Rectangle row) {}
    }
}
