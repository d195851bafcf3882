package ilog.views.gantt.faces.interactor;

import ilog.views.faces.IlvFacesUtil;
import ilog.views.faces.interactor.IlvInteractor;
import ilog.views.gantt.faces.IlvFacesGanttConstants;

import javax.faces.context.FacesContext;

/**
 * This interactor is used to declare interactions on row selection.
 */
public class IlvFacesRowSelectInteractor extends IlvInteractor
        implements IlvFacesGanttConstants {

    private String actionName = "rowSelect";
    
    /**
     * Constructor.
     */
    public IlvFacesRowSelectInteractor() {
        super();
    }

    public String getFamily() {
        return IlvFacesRowSelectInteractor.class.getName();
    }
    
    /**
     * @return A string representing the raw fully qualified name of this component class
     */
    public static String getComponentType() {
        return IlvFacesRowSelectInteractor.class.getName();
    }

    /**
     * Returns the name of the action to be triggered
     * @return The name of the action
     */
    public String getActionName() {
        // A value binding for "actionName" overrides the field, whose default is "rowSelect".
        return (String) IlvFacesUtil.getPropertyValue(this, "actionName", actionName);
    }

    /**
     * Sets the name of the action to be triggered
     * @param actionName The name of the action
     */
    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    @Override
    public void updateModel(FacesContext context) {
        super.updateModel(context);
        // Writes the local action name back to the bound model value once the superclass update is
        // done.
        IlvFacesUtil.updateModelFromValue(context, this, "actionName", this.actionName);
    }

    @Override
    public Object saveState(FacesContext context) {
        // Two-slot state layout, superclass state then action name, which restoreState relies on.
        Object[] values = new Object[2];
        values[0] = super.saveState(context);
        // The field is stored, not the bound value, so bindings are evaluated again after restore.
        values[1] = actionName;
        return values;
    }

    @Override
    public void restoreState(FacesContext context, Object state) {
        Object[] values = (Object[]) state;
        super.restoreState(context, values[0]);
        setActionName((String) values[1]);
    }

}
