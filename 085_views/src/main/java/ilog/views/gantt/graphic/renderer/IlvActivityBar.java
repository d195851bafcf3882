package ilog.views.gantt.graphic.renderer;

import ilog.views.IlvPoint;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;
import ilog.views.gantt.event.ActivityEvent;
import ilog.views.gantt.graphic.IlvActivityGraphic;
import ilog.views.gantt.property.IlvActivityNameProperty;
import ilog.views.gantt.property.IlvProperty;
import ilog.views.gantt.property.IlvStringProperty;
import ilog.views.util.swing.IlvSwingUtil;
import ilog.views.util.text.IlvDateFormatFactory;

import java.awt.Graphics;
import java.text.DateFormat;
import java.util.Date;
import java.util.EventObject;

/**
 * A renderer that draws an activity as a bar and can display a label
 * on it.
 * <p>
 * Use {@link #setLabel setLabel} to set a default label, or
 * {@link #setDisplayedProperty setDisplayedProperty} to display the value
 * of an activity property.
 */
public class IlvActivityBar extends IlvBasicActivityBar {
    private static final DateFormat dateTimeFormat =
        IlvDateFormatFactory.getDateTimeInstance();

    private String label = null;
    /**
     * By default the activity name is shown; when the property is null the fixed label is shown
     * instead.
     */
    private IlvStringProperty displayedProperty =
        new IlvActivityNameProperty();
    private DateFormat toolTipDateFormat = dateTimeFormat;

    /**
     * Sets the label displayed by the bar.
     */
    private void applyLabel(String label) {
        super.setLabel(label);
    }

    /**
     * Sets a default label for the bar.
     * This label will be used if {@link #setDisplayedProperty} is set to
     * <code>null</code>.
     * @param label The new label.
     * @see #getLabel
     */
    public void setLabel(String label) {
        this.label = label;
        // The stored label is shown only while no property is set; otherwise draw replaces it with
        // the property value.
        if (getDisplayedProperty() == null) {
            applyLabel(label);
        }
    }

    /**
     * Returns the default label of the bar.
     * @see #setLabel
     * @return The default label.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets a String property which value is read and displayed
     * to render this label.
     * @param displayedProperty The property, or <code>null</code> to display
     *  the default label.
     * @see #getDisplayedProperty
     */
    public void setDisplayedProperty(IlvStringProperty displayedProperty) {
        this.displayedProperty = displayedProperty;
        if (displayedProperty == null) {
            applyLabel(label);
        }
    }

    /**
     * Returns the String property which value is read and displayed
     * to render this label.
     * @see #setDisplayedProperty
     * @return The property.
     */
    public IlvStringProperty getDisplayedProperty() {
        return displayedProperty;
    }

    /**
     * Gets the <TT>DateFormat</TT> used to format activity start or end time
     * when displaying a tool tip.
     * @return The <TT>toolTipDateFormat</TT>.
     * @see #setToolTipDateFormat
     * @see #getToolTipStartText
     * @see #getToolTipEndText
     */
    public DateFormat getToolTipDateFormat() {
        return toolTipDateFormat;
    }

    /**
     * Sets the <TT>DateFormat</TT> to format activity start or end time
     * when displaying a tool tip.
     * @param toolTipDateFormat The <TT>toolTipDateFormat</TT>.
     * @see #getToolTipDateFormat
     * @see #getToolTipStartText
     * @see #getToolTipEndText
     */
    public void setToolTipDateFormat(DateFormat toolTipDateFormat) {
        this.toolTipDateFormat = toolTipDateFormat;
    }

    /**
     * Draws the bar.
     * @param g The graphics context.
     * @param ag An activity graphic.
     * @param transformer A transformer.
     */
    public void draw(Graphics g,
                     IlvActivityGraphic ag,
                     IlvTransformer transformer) {
        IlvStringProperty label = getDisplayedProperty();
        // The label is refreshed from the property on each draw, so it follows model changes
        // without a separate update.
        if (label != null) {
            applyLabel(label.getValue(ag.getActivity()));
        }
        super.draw(g, ag, transformer);
    }

    /**
     * Checks if the graphic must be redrawn.
     * @param ag An activity graphic.
     * @param event An event.
     * @return <tt>true</tt> if the graphic must be redrawn because of
     *  this event.
     */
    public boolean isRedrawNeeded(IlvActivityGraphic ag,
                                  ActivityEvent event){
        if (super.isRedrawNeeded(ag, event)) {
            return true;
        }
        IlvProperty label = getDisplayedProperty();
        // A redraw is also needed when the displayed property changes.
        return label != null && label.isPropertyChangedEvent(event);
    }

    /**
     * Returns the start tool tip text for the given graphic.
     * @param ag An activity graphic.
     * @param pos A mouse position.
     * @param transformer A transformer.
     * @see #setToolTipDateFormat
     * @see #getToolTipDateFormat
     * @see #getToolTipText
     * @return The start tool tip text for the given graphic.
     */
    protected String getToolTipStartText(IlvActivityGraphic ag,
                                         IlvPoint pos,
                                         IlvTransformer transformer) {
        Date time = getStartTime(ag);
        String text = toolTipDateFormat.format(time);
        // With HTML tooltips the activity name is shown above the time on two lines.
        if (IlvSwingUtil.isHTMLToolTipsSupported()) {
            return IlvSwingUtil.createMultiLineToolTipText(
                    new String[]{getToolTipCenterText(ag, pos, transformer),
                                 text},
                    2);

        }
        return text;
    }

    /**
     * Returns the end tool tip text for the given graphic.
     * @param ag An activity graphic.
     * @param pos A mouse position.
     * @param transformer A transformer.
     * @see #setToolTipDateFormat
     * @see #getToolTipDateFormat
     * @see #getToolTipText
     * @return The end tool tip text for the given graphic.
     */
    protected String getToolTipEndText(IlvActivityGraphic ag,
                                       IlvPoint pos,
                                       IlvTransformer transformer) {
        Date time = getEndTime(ag);
        String text = toolTipDateFormat.format(time);
        if (IlvSwingUtil.isHTMLToolTipsSupported()) {
            return IlvSwingUtil.createMultiLineToolTipText(
                    new String[]{getToolTipCenterText(ag, pos, transformer),
                                 text},
                    2);
        }
        return text;
    }

    /**
     * Returns the text to be displayed in the tool tip depending on the
     * position. Start or end texts are handled by the methods
     * {@link #getToolTipStartText getToolTipStartText} and
     * {@link #getToolTipEndText getToolTipEndText}.
     * All other texts are treated by this method. The default implementation
     * returns only the name of the activity.
     * Override this method when you want to display a different tool tip text
     * depending on the position.
     * @param ag An activity graphic.
     * @param pos A mouse position.
     * @param transformer A transformer.
     * @return The tool tip text.
     * @see #getToolTipText(IlvActivityGraphic, IlvPoint, IlvTransformer)
     */
    protected String getToolTipCenterText(IlvActivityGraphic ag,
                                          IlvPoint pos,
                                          IlvTransformer transformer) {
        return ag.getActivity().getName();
    }

    /**
     * Returns the tool tip text for the given graphic.
     * The default implementation returns the text returned by
     * {@link #getToolTipCenterText getToolTipCenterText} when the cursor
     * pointer is in the center of the bar.
     * It returns the text returned by
     * {@link #getToolTipStartText getToolTipStartText} when the cursor pointer
     * is near the start of the bar, and by the method
     * {@link #getToolTipEndText getToolTipEndText} when near its end.
     * @param ag An activity graphic.
     * @param pos A mouse position.
     * @param transformer A transformer.
     * @return The tool tip text for the given graphic.
     */
    public String getToolTipText(IlvActivityGraphic ag,
                                 IlvPoint pos,
                                 IlvTransformer transformer) {
        IlvRect bounds = getBounds(ag, transformer);
        // The tolerance is 20% of the width, kept between 1 and 40 pixels, and is 0 for bars up to
        // 4 wide; a width of 100 gives 20 and a width of 300 gives 40.
        int tolerance = (bounds.width > 4) ?
            Math.min(40, Math.max(1, (int) (0.2 * bounds.width))) : 0;

        String text = null;
        // Start is tested first, so on narrow bars where both ends are within tolerance the start
        // text wins.
        if (Math.abs(pos.x - bounds.x) <= tolerance) {
            text = getToolTipStartText(ag, pos, transformer);
        } else if (Math.abs(pos.x - (bounds.x+bounds.width)) <= tolerance) {
            text = getToolTipEndText(ag, pos, transformer);
        } else {
            text = getToolTipCenterText(ag, pos, transformer);
        }

        // A null text from a subclass falls back to the superclass tooltip.
        if (text == null) {
            text = super.getToolTipText(ag, pos, transformer);
        }

        return text;
    }
}
