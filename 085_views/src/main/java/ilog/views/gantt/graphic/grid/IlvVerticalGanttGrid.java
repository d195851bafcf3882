/*
 * Draws vertical lines at time-division boundaries across the painted area. getGridShapes maps the
 * clip rectangle back to user space, turns its left and right edges into dates through the time
 * converter, steps between them with the current increment policy, and maps each date back to an x
 * position for a line spanning the clip height. The increment policy is chosen from the
 * transformer's horizontal scale and cached with that scale, so it is rebuilt only when the zoom
 * changes; draw relies on getGridShapes for that update.
 */
package ilog.views.gantt.graphic.grid;

import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;
import ilog.views.gantt.IlvTimeScrollUtil;
import ilog.views.gantt.graphic.IlvTimeConverter;
import ilog.views.util.time.IlvTimeIncrementPolicy;
import ilog.views.util.time.IlvTimeIterator;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * This class defines the style for a Vertical Gantt grid.
 * It consists of vertical lines separating the various time divisions used in the chart.
 */
public class IlvVerticalGanttGrid
    extends IlvAbstractGanttGrid
{

    /**
     * Cloned on each getGridShapes call, so setting the min and max times never alters this stored
     * calendar.
     */
    private Calendar calendar = Calendar.getInstance();
    private transient IlvTimeIncrementPolicy incrementPolicy;
    /**
     * Starts at a value that differs from 1, the scale used when there is no transformer, so the
     * first update picks a policy.
     */
    private transient double scale = Double.MIN_VALUE;

    /**
     * Constructs an Vertical IlvGanttGrid.
     */
    public IlvVerticalGanttGrid()
    {
        // Day is the policy the scale-1 branch of updateIncrementPolicy would choose.
        incrementPolicy = new IlvTimeIncrementPolicy.Day();
        setForeground(Color.lightGray);
    }

    @Override
    public void draw(Graphics graphics, IlvGanttGridContext context)
    {
        Graphics2D g2d = (Graphics2D)graphics;
        g2d.setPaint(getForeground());
        g2d.setStroke(new BasicStroke());
        Shape[] shapes = getGridShapes(graphics, false, context);
        for (Shape shape : shapes) g2d.draw(shape);
    }

    // inherit doc
    @Override
    public Shape[] getGridShapes(Graphics g, boolean reduced, IlvGanttGridContext context)
    {
        Rectangle bbox = g.getClipBounds();
        IlvTransformer xf = context.getTransformer();
        // Must run before the iterator is built, because it also refreshes incrementPolicy for
        // this transformer.
        IlvRect clip = getClipRectangle(g, xf);
        IlvTimeConverter tc = context.getTimeConverter();
        Calendar min =(Calendar)calendar.clone();
        // clip.x is in user units, which the converter turns into the first date of the visible
        // range.
        min.setTime(tc.getTime(clip.x));
        Calendar max =(Calendar)calendar.clone();
        max.setTime(tc.getTime(clip.x + clip.width));

        ArrayList shapes = new ArrayList();
        // Line ends stay in device coordinates, taken straight from the clip bounds, so each line
        // covers the full painted height.
        IlvPoint org = new IlvPoint(0, bbox.y);
        IlvPoint end = new IlvPoint(0, bbox.y + bbox.height);
        for(IlvTimeIterator iter =
                new IlvTimeIterator(incrementPolicy, min, max); iter.hasNext();) {
            // Maps each boundary date back to a device x position through both the converter and
            // the transformer.
            org.x = IlvTimeScrollUtil.getPosition(iter.next(), tc, xf);
            end.x = org.x;
            shapes.add(new Line2D.Float(org.x, org.y, end.x, end.y));
        }

        Shape[] result = new Shape[shapes.size()];
        shapes.toArray(result);
        return result;
    }

    // update scale and increment policy to be optimally rendered.
    // Also returns the clipping rectangle in user space
    private IlvRect getClipRectangle(Graphics g, IlvTransformer xf)
    {
        updateIncrementPolicy(xf);
        Rectangle bbox = g.getClipBounds();
        IlvRect result =
            new IlvRect(bbox.x, bbox.y, bbox.width, bbox.height);
        if (xf != null) {
            // Converts device pixels into the user units the time converter expects.
            xf.inverse(result);
        }
        return result;
    }

    private void updateIncrementPolicy(IlvTransformer xf)
    {
        double currentScale = 1;
        if (xf != null) {
            // x11 is the horizontal scale factor; for example 500 falls into the 480 branch below
            // and gives 5-minute steps, while 0.5 falls into the 1/7 branch and gives weekly
            // steps.
            currentScale = xf.getx11();
        }
        // Exact equality check, so an unchanged zoom keeps the current policy instance.
        if(currentScale == scale) {
            return;
        }

        scale = currentScale;
        // Thresholds decrease from branch to branch and the first match wins, so finer divisions
        // are used at larger scales.
        if(scale >= 9600) {
            incrementPolicy = new IlvTimeIncrementPolicy.Second();
            ((IlvTimeIncrementPolicy.Second)incrementPolicy).setSecondStep(15);
        } else if(scale >= 2400) {
            incrementPolicy = new IlvTimeIncrementPolicy.Minute();
        } else if(scale >= 480) {
            incrementPolicy = new IlvTimeIncrementPolicy.Minute();
            ((IlvTimeIncrementPolicy.Minute)incrementPolicy).setMinuteStep(5);
        } else if(scale >= 160) {
            incrementPolicy = new IlvTimeIncrementPolicy.Minute();
            ((IlvTimeIncrementPolicy.Minute)incrementPolicy).setMinuteStep(15);
        } else if(scale >= 40) {
            incrementPolicy = new IlvTimeIncrementPolicy.Hour();
        } else if(scale >= 10) {
            incrementPolicy = new IlvTimeIncrementPolicy.Hour();
            ((IlvTimeIncrementPolicy.Hour)incrementPolicy).setHourStep(4);
        } else if(scale >= 1) {
            incrementPolicy = new IlvTimeIncrementPolicy.Day();
        } else if(scale >= (1 / 7d)) {
            incrementPolicy = new IlvTimeIncrementPolicy.Week();
        } else if(scale >= (1 / 30d)) {
            incrementPolicy = new IlvTimeIncrementPolicy.Month();
        } else if(scale >= (1 / 360d)) {
            incrementPolicy = new IlvTimeIncrementPolicy.Year();
        } else if(scale >= (2 / 3600d)) {
            incrementPolicy = new IlvTimeIncrementPolicy.Year();
            ((IlvTimeIncrementPolicy.Year)incrementPolicy).setYearStep(5);
        } else if(scale >= (1 / 3600d)) {
            incrementPolicy = new IlvTimeIncrementPolicy.Year();
            ((IlvTimeIncrementPolicy.Year)incrementPolicy).setYearStep(10);
        } else if(scale >= (0.2 / 3600d)) {
            incrementPolicy = new IlvTimeIncrementPolicy.Year();
            ((IlvTimeIncrementPolicy.Year)incrementPolicy).setYearStep(50);
        } else {
            // Any scale under 0.2/3600, including zero or a negative value, ends in 100-year
            // steps.
            incrementPolicy = new IlvTimeIncrementPolicy.Year();
            ((IlvTimeIncrementPolicy.Year)incrementPolicy).setYearStep(100);
        }
    }

    /**
     * Sets the calendar used to compute the time divisions.
     */
    public void setCalendar(Calendar calendar)
    {
        // The new calendar takes effect on the next repaint, since getGridShapes clones it each
        // time.
        this.calendar = calendar;
    }

    /**
     * Returns the calendar used to compute the time divisions.
     */
    public Calendar getCalendar()
    {
        return calendar;
    }

    private void readObject(ObjectInputStream in)
        throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        // The transient fields are not restored by defaultReadObject, so they get the same
        // starting values as in the constructor, forcing a fresh policy choice on the first
        // repaint.
        incrementPolicy = new IlvTimeIncrementPolicy.Day();
        scale = Double.MIN_VALUE;
    }

}
