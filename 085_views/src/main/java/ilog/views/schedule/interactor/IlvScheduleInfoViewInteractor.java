package ilog.views.schedule.interactor;

import ilog.views.chart.IlvDisplayPoint;
import ilog.views.chart.interactor.IlvChartInfoViewInteractor;
import ilog.views.util.text.IlvDateFormatFactory;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.UIManager;

/**
 * A bean interactor used to display the data of a schedule chart when the
 * mouse is over a data point.
 * Overrides the <code>IlvChartInfoViewInteractor</code> to display the
 * start date, end date and value of the highlighted point. The tooltip is
 * shown just above the highlighted point.
 */
public class IlvScheduleInfoViewInteractor
    extends IlvChartInfoViewInteractor
{
    // The tag used to set the font in the tooltip.
    private String toolTipFontTag;
    // The date format used to display the start and end date of the
    // values being displayed.
    private DateFormat dateFormat;

    /**
     * Creates a new <code>IlvScheduleInfoViewInteractor</code> instance.
     */
    public IlvScheduleInfoViewInteractor()
    {
	// The date format is created once per interactor and reused for every tooltip.
	dateFormat = IlvDateFormatFactory.getDateTimeInstance();
	// Pick on the data set which contains the highlighted point
	setPickingMode(1);
    }

    /**
     * Computes the tag that is used to set the font of the tooltip.
     */
    protected String getToolTipFontTag()
    {		 
	// The font tag is built once from the look-and-feel tooltip font and cached.
	if (toolTipFontTag == null) {
	    Font font = UIManager.getFont("ToolTip.font");
	    toolTipFontTag = "<font face=\"" + font.getName() 
		+ "\" size=\"-1\">";
	}
	return toolTipFontTag; 
    }
    
    protected String getInfoText(IlvDisplayPoint point)
    {
	String caption = point.getDataSet().getName();
	StringBuffer str = new StringBuffer("<html>");
	str.append(getToolTipFontTag());
	if (caption != null) {
	    str.append("<p align=\"center\">");
	    str.append("<b>");
	    str.append(caption);
	    str.append("</b>");
	}
	str.append("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");
	str.append("<tr><td>");
	str.append(getToolTipFontTag()).append("<b>From:</b></font>");
	str.append("</td>");
	str.append("<td>" + getToolTipFontTag());
	str.append(dateFormat.format(new Date((long) point.getXData())) + "</font>");
	str.append("</td></tr>");
	// The end date is the x of the following point, since each point starts a step that lasts
	// until the next one; the last point of its data set has no end date.
	double value;
	int next = point.getIndex() + 1;
	if (next < point.getDataSet().getDataCount()) {
	    str.append("<tr>");
	    value = point.getDataSet().getXData(next);
	    str.append("<td>" + getToolTipFontTag());
	    str.append("<b>To:</b></font>");
	    str.append("</td>");
	    str.append("<td>" + getToolTipFontTag());
	    str.append(dateFormat.format(new Date((long) value)) + "</font>");
	    str.append("</td></tr>");
	}
	str.append("<tr>");
	value = point.getYData();
	str.append("<td>" + getToolTipFontTag());
	str.append("<b>Value:</b></font>");
	str.append("</td>");
	str.append("<td>" + getToolTipFontTag());
	// The value is truncated to an integer for display.
	str.append((int)value + "</font>");
	str.append("</td></tr>");
	str.append("</table>");
	return str.toString();
    }   

    /**
     * Overridden to show the tooltip just above the highlighted point.
     */ 
    protected Point computePosition(Dimension size,
                                    int cursorcX,
                                    int cursorcY)
    {
	// The y is set eight pixels above the highlighted point instead of at the cursor.
	return super.computePosition(size, cursorcX, 
	    (int)(getHighlightedPoint().getYCoord()) - 8);
    }
}
