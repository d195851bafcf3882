/*
 * Maps mouse activity over a day view to hours. Moving sets the hovered hour and leaving resets it
 * to -1. A single left click selects the hour under the pointer, and a double left click fires a
 * "closeFrame" property change from the view. Each hour comes from the view's vertical hour scale,
 * converted from the pointer's y coordinate.
 */
package com.ibm.frameworks.industrial.studio.charts.calendar.listener;

import com.ibm.frameworks.industrial.studio.charts.calendar.DayView;
import com.ibm.frameworks.industrial.studio.charts.calendar.VerticalHourScale;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

public class DayViewMouseHandler extends MouseAdapter implements MouseMotionListener
{

    private DayView dayView;
    private VerticalHourScale hourScale;

    public DayViewMouseHandler(DayView dayView)
    {
        super();
        this.dayView = dayView;
        // The scale is fetched once here, so every later y-to-hour conversion uses this same
        // instance.
        this.hourScale = dayView.getHourScale();
    }

    public void mouseMoved(MouseEvent e)
    {
        int moveOnHour = getHour(e.getPoint());
        dayView.setMoveOnHour(moveOnHour);
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
        if (e.getButton() == MouseEvent.BUTTON1)
        {
            if (e.getClickCount() == 1)
            {
                int selectedHour = getHour(e.getPoint());
                // A -1 hour is skipped, so the previous selection stays in place.
                if (selectedHour != -1)
                {
                    dayView.setSelectedHour(selectedHour);
                }
            }
            else if (e.getClickCount() == 2)
            {
                dayView.firePropertyChange("closeFrame", false, true);
            }
        }
    }

    private int getHour(Point p)
    {
        // Floors the fractional hour the scale returns, so a y value that maps to 9.75 gives hour
        // 9.
        return (int) Math.floor(hourScale.getHourOfDay(p.y));
    }

    @Override
    public void mouseDragged(MouseEvent e)
    {
    }

    @Override
    public void mouseExited(MouseEvent e)
    {
        // -1 is the same no-hour value the click handler ignores, so no hour stays marked as
        // hovered once the pointer has left.
        dayView.setMoveOnHour(-1);
    }

}
