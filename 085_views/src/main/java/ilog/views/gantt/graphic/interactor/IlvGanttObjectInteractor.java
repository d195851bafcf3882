package ilog.views.gantt.graphic.interactor;

import ilog.views.IlvGraphic;
import ilog.views.IlvManager;
import ilog.views.IlvObjectInteractor;
import ilog.views.IlvObjectInteractorContext;
import ilog.views.gantt.IlvGanttModel;
import ilog.views.gantt.graphic.IlvGanttSheet;

import java.awt.AWTEvent;
import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * The <code>IlvGanttObjectInteractor</code> class is the superclass
 * of all interactors that work on Gantt objects and use a Gantt
 * sheet rather than view-specific interactors.
 * <p>This class provides an accessor method for the Gantt sheet
 * to subclasses.  Interactors of this class type are used
 * in the Gantt sheet's manager; their {@link #processEvent}
 * processes event but also sets up the current Gantt sheet.
 * The <code>processEvent</code> method does not really process
 * events.  Subclasses must implement the {@link
 * #processEventImpl} method to do this.
 */
public abstract class IlvGanttObjectInteractor
    extends IlvObjectInteractor
{
    /**
     * The constructor.
     */
    protected IlvGanttObjectInteractor()
    {
        super();
    }
    
    /**
     * Returns the Gantt sheet on which this interactor operates.
     * <p>This method will only return a <code>non-null</code> value
     * after this interactor's <code>processEvent</code> method has
     * been called and before it returns.  Like a manager view,
     * a Gantt sheet provides useful information about the context
     * (dimension, visibility of a detail pane, etc.).
     * @return The Gantt sheet on which this interactor is working.
     */
    public final IlvGanttSheet getGanttSheet()
    {
        return _ganttSheet;
    }

    /**
     * Returns the Gantt model that corresponds to the Gantt sheet.
     * <p>This method will only return a <code>non-null</code> value
     * after this interactor's <code>processEvent</code> method has
     * been called and before it returns.
     * @return The Gantt model that corresponds to the current Gantt sheet.
     */
    public final IlvGanttModel getGanttModel()
    {
        // Returns null outside processEvent, because there is then no current sheet.
        IlvGanttSheet sheet = getGanttSheet();
        return (sheet != null) ? sheet.getGanttModel() : null;
    }

    /**
     * Processes the specified event.
     * <p>Subclasses must implement this method instead of
     * the {@link #processEvent} method.
     * @param obj The object on which the event operates.
     * @param event The event to process.
     * @param context Indicates (among other things) whether the event
     * occurred in the view coordinate system.
     * @return <code>true</code> if the interactor processed the event;
     * <code>false</code> otherwise.
     */
    protected abstract boolean processEventImpl(IlvGraphic obj,
                                                java.awt.AWTEvent event,
                                                IlvObjectInteractorContext context);
    
    // --------------------------------------------------------------
    // IlvObjectInteractor implementation
    // --------------------------------------------------------------

    /**
     * Processes the specified event.  This method sets up the current
     * Gantt sheet before calling {@link #processEventImpl}.
     * Calling this method is <b>not</b> recommended, because it is
     * called automatically in the Gantt sheet's manager.
     * @param obj The object on which the interactor should process the event.
     * @param event The event process.
     * @param context Information about the interactor's context.
     * @return <code>true</code> if the interactor processed the event;
     * <code>false</code> otherwise.
     */
    public final boolean processEvent(IlvGraphic obj,
                                      java.awt.AWTEvent event,
                                      IlvObjectInteractorContext context)
    {
        // The sheet is the context when the context is an IlvGanttSheet; otherwise obj's bag must
        // be an IlvManager whose first view is the IlvGanttSheet, and the sheet is taken from that view.
        _ganttSheet = (context instanceof IlvGanttSheet)
            ? (IlvGanttSheet)context
            : (IlvGanttSheet)((IlvManager)obj.getGraphicBag()).getViews().nextElement();
        // The finally block clears the sheet even if processEventImpl throws. getGanttSheet and
        // getGanttModel are therefore non-null only during this call.
        try
        {
            return processEventImpl(obj, event, context);
        }
        finally
        {
            _ganttSheet = null;
        }
    }
    
    private void readObject(ObjectInputStream in)
        throws IOException,
               ClassNotFoundException
    {
        in.defaultReadObject();
        // The field is transient; this keeps it null after deserialization, as between events.
        _ganttSheet = null;
    }
    
    private transient IlvGanttSheet _ganttSheet;

}
