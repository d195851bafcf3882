/*
 * Paints the weekends as filled bands behind a vertical Gantt grid, then draws the inherited grid
 * on top. The draw method maps the clip area to a time range and steps back or forward to the
 * first Saturday that can touch it. It then walks forward one week at a time, handing each
 * Saturday-to-Monday band to drawWeekend. The beforeDrawWeekends method runs once before the loop,
 * so all bands share the color it sets.
 */
package ilog.views.gantt.graphic.grid;

import ilog.views.IlvGraphicUtil;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;
import ilog.views.gantt.graphic.IlvTimeConverter;
import ilog.views.util.IlvColorUtil;
import ilog.views.util.time.IlvCalendarUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Calendar;
import java.util.Date;

public class IlvWeekendGrid extends IlvVerticalGanttGrid
{
    public IlvWeekendGrid()
    {
        super();
        // When the transformer's x scale factor is below this, no weekends are drawn, which avoids
        // filling many very narrow bands.
        _minimumScale = 0.075;
        // Translucent by default (alpha 128), so the content drawn under the bands stays visible.
        _weekendColor = new Color(230, 230, 200, 128);
        _printWeekendsOpaque = false;
    }

    public Color getWeekendColor()
    {
        return _weekendColor;
    }

    public void setWeekendColor(Color weekendColor)
    {
        _weekendColor = weekendColor;
    }

    public boolean isWeekendDisplayed()
    {
        return _weekendDisplayed;
    }

    public void setWeekendDisplayed(boolean weekendDisplayed)
    {
        _weekendDisplayed = weekendDisplayed;
    }

    public boolean isPrintWeekendsOpaque() {  return _printWeekendsOpaque; }

    public void setPrintWeekendsOpaque(boolean isPrintWeekendsOpaque) {  _printWeekendsOpaque = isPrintWeekendsOpaque; }

    public void draw(Graphics g, IlvGanttGridContext context)
    {
        IlvTransformer t = context.getTransformer();
        // With no transformer, the scale is 1 and so is never below the minimum.
        double scale = 1;
        if(t != null)
            scale = t.getx11();
        if(_weekendDisplayed &&
           (scale >= _minimumScale))
        {
            IlvTimeConverter timeConverter = context.getTimeConverter();
            Rectangle clip = g.getClipBounds();
            // The clip starts in view coordinates; the inverse transform maps it to the
            // coordinates the time converter works in.
            IlvRect clipRect = new IlvRect(clip.x, clip.y, clip.width, clip.height);
            if(t != null)
                t.inverse(clipRect);
            Date min = timeConverter.getTime(clipRect.x);
            Date max = timeConverter.getTime(clipRect.x + clipRect.width);
            Calendar calendar = getCalendar();
            calendar.setTime(min);
            // Snaps to midnight so the band starts on a day boundary.
            IlvCalendarUtil.dayFloor(calendar);
            int dow = calendar.get(Calendar.DAY_OF_WEEK);
            // Finds the Saturday of the weekend at or after min. For Wednesday (4), it adds 7 - 4
            // = 3 days; for Sunday (1), it steps back one day; Saturday (7) is kept.
            if(dow == Calendar.SUNDAY)
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            else if(dow < Calendar.SATURDAY)
                calendar.add(Calendar.DAY_OF_MONTH, Calendar.SATURDAY - dow);
            // The clone starts two days later, at Monday midnight, and ends the band.
            Calendar end = (Calendar)calendar.clone();
            end.add(Calendar.DAY_OF_MONTH, 2);
            Date date = calendar.getTime();
            beforeDrawWeekends(g);
            IlvRect weekend = new IlvRect();
            // Both calendars move 7 days per pass, so each band covers exactly one Saturday and
            // Sunday.
            while(date.before(max))
            {
                double start = timeConverter.getUnits(date);
                double finish = timeConverter.getUnits(end.getTime());
                weekend.x = (float)start;
                weekend.y = clipRect.y;
                weekend.width = (float)(finish - start);
                weekend.height = clipRect.height;
                // The band is built in time units with the clip's full height, then mapped back to
                // view coordinates for painting.
                if(t != null)
                    t.apply(weekend);
                drawWeekend(g, context, weekend);
                calendar.add(Calendar.DAY_OF_MONTH, 7);
                end.add(Calendar.DAY_OF_MONTH, 7);
                date = calendar.getTime();
            }
        }
        // The inherited grid is drawn last, so its lines lie over the weekend fill.
        super.draw(g, context);
    }

    /**
     * Called by the {@link #draw(Graphics, IlvGanttGridContext) draw} method before drawing
     * the weekends.
     * <p>Sets the color to the value returned by {@link #getWeekendColor}.
     * @param g The graphics object.
     */
    protected void beforeDrawWeekends(Graphics g)
    {
        Color color = getWeekendColor();
        // Translucent colors are forced fully opaque only when the graphics object is printing and
        // opaque printing is on.
        if(IlvGraphicUtil.isPrinting(g) && 
           isPrintWeekendsOpaque() &&
           (color.getAlpha() < 255))
        {
            color = IlvColorUtil.setAlpha(color, 1.0f);
        }
        g.setColor(color);
    }

    /**
     * Called by the {@link #draw(Graphics, IlvGanttGridContext)} to draw a rectangle corresponding
     * to a weekend.
     * <p>Fills the rectangle.
     * @param g The graphics object.
     * @param context The grid draw context.
     * @param weekend The rectangle to draw.
     */
    protected void drawWeekend(Graphics g,
                               IlvGanttGridContext context,
                               IlvRect weekend)
    {
        // Coordinates are floored to whole pixels for fillRect.
        g.fillRect(weekend.xFloor(),
                   weekend.yFloor(),
                   weekend.widthFloor(),
                   weekend.heightFloor());
    }

    private Color _weekendColor;
    /**
     * Weekends are shown unless turned off.
     */
    private boolean _weekendDisplayed = true;
    private double _minimumScale;
    private boolean _printWeekendsOpaque;

}
