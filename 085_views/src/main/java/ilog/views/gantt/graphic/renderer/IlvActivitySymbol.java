package ilog.views.gantt.graphic.renderer;

import ilog.views.IlvPoint;
import ilog.views.IlvTransformer;
import ilog.views.gantt.graphic.IlvActivityGraphic;
import ilog.views.util.swing.IlvSwingUtil;
import ilog.views.util.text.IlvDateFormatFactory;

import java.text.DateFormat;
import java.util.Date;

import javax.swing.SwingConstants;

/**
 * Symbol renderer whose tool tip shows the activity name and the time at the aligned end of the
 * bar.
 */
public class IlvActivitySymbol
    extends IlvBasicActivitySymbol
{
    /**
     * One shared default format; instances keep a reference to it until a setter replaces it.
     */
    private static final DateFormat defaultDateFormat =
        IlvDateFormatFactory.getDateTimeInstance();

    private DateFormat toolTipDateFormat = defaultDateFormat;

    public IlvActivitySymbol()
    {
    }
    
    /**
     * Gets the format used in the tool tip text to display the bar time.
     * The default value is <code>IlvDateFormatFactory.getDateTimeInstance()</code>.
     * @see #getToolTipText(IlvActivityGraphic, IlvPoint,
     *                     IlvTransformer)
     */
    public DateFormat getToolTipDateFormat()
    {
        return toolTipDateFormat;
    }

    /**
     * Sets the format used in the tool tip text to display the bar time.
     * @see #getToolTipText(IlvActivityGraphic, IlvPoint,
     *                     IlvTransformer)
     */
    public void setToolTipDateFormat(DateFormat toolTipDateFormat)
    {
        this.toolTipDateFormat = toolTipDateFormat;
    }

    protected String getToolTipTextDescriptionPart(IlvActivityGraphic gr)
    {
        return gr.getActivity().getName();
    }

    public String getToolTipText(IlvActivityGraphic gr,
                                 IlvPoint point,
                                 IlvTransformer t)
    {
        // The tool tip shows the same time the symbol is placed on: start for START alignment, end
        // otherwise.
        Date date = getAlignment() == IlvBasicActivitySymbol.START
            ? getStartTime(gr)
            : getEndTime(gr);

        String timeInfo = toolTipDateFormat.format(date);
        if (timeInfo != null) {
            // When HTML tool tips are available, the name and the time go on two left-aligned
            // lines; otherwise only the time is shown.
            if (IlvSwingUtil.isHTMLToolTipsSupported()) {
                return IlvSwingUtil.createMultiLineToolTipText(new String[] {
                    getToolTipTextDescriptionPart(gr), timeInfo
                }, SwingConstants.LEFT);
            }
            return timeInfo;
        }
        else {
            // Falls back to the renderer's plain tool tip text when the formatter yields null.
            return getToolTipText();
        }
    }
}
