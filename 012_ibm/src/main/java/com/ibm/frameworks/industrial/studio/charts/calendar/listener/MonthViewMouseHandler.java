/*
 * Turns mouse input on a month view into date hover and selection. Moving over a cell marks its
 * date as hovered and leaving clears it. A single left click selects the cell's date, and a double
 * left click fires "closeFrame". The wheel steps the selected date by months, or by years with
 * Ctrl held. Each cell date comes from the view's month panel, looked up by pointer position.
 */
package com.ibm.frameworks.industrial.studio.charts.calendar.listener;

import com.ibm.frameworks.industrial.studio.charts.calendar.MonthView;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.Calendar;

/**
 * The Mouse work listener of MonthView Panel.
 *
 */
public class MonthViewMouseHandler extends MouseAdapter implements MouseMotionListener, MouseWheelListener
{
    private MonthView monthView;

    public MonthViewMouseHandler(MonthView monthView)
    {
        super();
        this.monthView = monthView;
    }


    @Override
    public void mouseClicked(MouseEvent e)
    {
        if (e.getButton() == MouseEvent.BUTTON1)
        {
            if (e.getClickCount() == 1)
            {
                // Any exception while resolving the clicked cell is caught, so the selection keeps
                // its previous value.
                try
                {
                    Point point = e.getPoint();
                    Calendar calendar = monthView.getMonthPanel().getCellDate(point);
                    monthView.setSelectedCalendar(calendar);
                }
                catch (Exception e1)
                {

                }
            }
            else if (e.getClickCount() == 2)
            {
                monthView.firePropertyChange("closeFrame", false, true);
            }
        }
    }

    @Override
    public void mouseDragged(MouseEvent e)
    {
    }

    @Override
    public void mouseMoved(MouseEvent e)
    {
        // As with clicks, an exception here leaves the hovered date as it was.
        try
        {
            Point point = e.getPoint();
            Calendar calendar = monthView.getMonthPanel().getCellDate(point);
            monthView.setMoveOnCalendar(calendar);
        }
        catch (Exception e1)
        {

        }

    }

    @Override
    public void mouseExited(MouseEvent e)
    {
        monthView.setMoveOnCalendar(null);
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent e)
    {
        // Clears the hover mark before the selected date moves.
        monthView.setMoveOnCalendar(null);
        Calendar selectedCalendar = monthView.getSelectedCalendar();
        // With nothing selected, the wheel only clears the hover mark.
        if (selectedCalendar != null)
        {
            // The rotation is a signed notch count, and Calendar.add carries across boundaries.
            // From January, -1 without Ctrl gives December of the previous year, while -1 with
            // Ctrl keeps the month and lowers the year.
            int rotation = e.getWheelRotation();
            if (e.isControlDown())
            {
                selectedCalendar.add(Calendar.YEAR, rotation);
            }
            else
            {
                selectedCalendar.add(Calendar.MONTH, rotation);
            }
            monthView.setSelectedCalendar(selectedCalendar);
        }
    }
}
