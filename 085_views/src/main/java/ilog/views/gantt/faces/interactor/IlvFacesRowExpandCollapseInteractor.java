package ilog.views.gantt.faces.interactor;

import ilog.views.faces.IlvFacesUtil;
import ilog.views.faces.interactor.IlvInteractor;
import ilog.views.gantt.faces.IlvFacesGanttConstants;

import javax.faces.context.FacesContext;

/**
 * This class is used to declare interactions with the IlvFacesGantt 
 * component on expanding and collapsing rows.
 */
public class IlvFacesRowExpandCollapseInteractor extends IlvInteractor
    implements IlvFacesGanttConstants{

    private String actionName = "rowExpandCollapse";
    
    /**
     * Constructor.
     */
    public IlvFacesRowExpandCollapseInteractor() {
        super();
    }
    
    public String getFamily() {
        return IlvFacesRowExpandCollapseInteractor.class.getName();
    }
    
    /**
     * Returns the component type to use to create an instance of this class.
     * @return A string representing the raw fully qualified name 
     * of this class.
     */
    public static String getComponentType() {
        return IlvFacesRowExpandCollapseInteractor.class.getName();
    }
    
    /**
     * Returns the name of the action to be triggered.
     * @return The name of the action.
     */
    public String getActionName() {
        // A value binding for "actionName" takes precedence over the field, which defaults to
        // "rowExpandCollapse".
        return (String) IlvFacesUtil.getPropertyValue(this, "actionName",
                                                      actionName);
    }
        
    /**
     * Sets the name of the action to be triggered.
     * @param actionName The name of the action.
     */
    public void setActionName(String actionName) {
        this.actionName = actionName;
    }
    
    @Override
    public void updateModel(FacesContext context) {
        super.updateModel(context);
        // Pushes the local action name back into the model through its value binding, after the
        // superclass has updated its own values.
        IlvFacesUtil.updateModelFromValue(context, this,
                                          "actionName", this.actionName);
    }

    @Override
    public Object saveState(FacesContext context) {
        // The state is a two-slot array: slot 0 holds the superclass state and slot 1 the raw
        // action name; restoreState must read the same layout.
        Object[] values = new Object[2];
        values[0] = super.saveState(context);
        // The field is saved rather than getActionName(), so a value coming from a value binding
        // is not frozen into the saved state.
        values[1] = actionName;
        return values;
    }

    @Override
    public void restoreState(FacesContext context, Object state) {
        Object[] values = (Object[])state;
        super.restoreState(context, values[0]);
        setActionName((String)values[1]);
    }

}
