/*
 * Copies the DHTML hierarchy chart view's tag attributes onto a JSF component. Each setter stores
 * the raw attribute string, and setProperties later applies all of them to the component after the
 * superclass has applied its own. The interval and the three flags go through setVBProperty first.
 * When that returns false, the string is converted to an Integer or Boolean and put straight into
 * the component's attribute map. The message and handler attributes are passed to setProperty
 * unconverted.
 */
package ilog.views.gantt.faces.dhtml.taglib;

import ilog.views.faces.taglib.IlvBaseTag;
import ilog.views.gantt.faces.dhtml.IlvFacesDHTMLGanttConstants;

import javax.faces.component.UIComponent;

/**
 * Base tag for subclasses of IlvFacesDHTMLHierarchyChartView.
 */
public abstract class IlvFacesDHTMLHierarchyChartViewTag
    extends IlvFacesHierarchyChartViewTag
    implements IlvFacesDHTMLGanttConstants {

    /**
     * Whether the component is resizable.
     */
    private String resizable;

    /**
     * The update interval.
     */
    private String updateInterval;
    
    /**
     * The error message.
     */
    private String errorMessage;
    
    /**
     * Whether the auto update mode is accessible to the user.
     */
    private String autoUpdateCapabilities;
    
    /**
     * The column resize message.
     */
    private String columnResizeMessage;
    
    /**
     * Whether the component is editable.
     */
    private String editable;
    
    /**
     * The handler called before the session expires.
     */
    private String beforeSessionExpirationHandler;

    @Override
    protected void setProperties(UIComponent component) {
        // The inherited attributes are applied first, so the values below are set after them.
        super.setProperties(component);
        
        // If setVBProperty returns false, the string is parsed as a decimal integer, so "500"
        // becomes Integer 500. A null or non-numeric value makes the Integer constructor throw
        // NumberFormatException.
        if (!setVBProperty(component, "updateInterval", getUpdateInterval())) 
            component.getAttributes().put("updateInterval", 
                new Integer(getUpdateInterval()));
        // Both message attributes are passed as plain strings, with no type conversion.
        setProperty(component, "columnResizeMessage", getColumnResizeMessage());
        setProperty(component, "errorMessage", getErrorMessage());
        // The fallback gives true only for "true" in any case, such as "TRUE". Null, "yes" or "1"
        // give false.
        if (!setVBProperty(component, "autoUpdateCapabilities", getAutoUpdateCapabilities())) 
            component.getAttributes().put("autoUpdateCapabilities", 
                Boolean.valueOf(getAutoUpdateCapabilities()));
        // Uses the same Boolean fallback as autoUpdateCapabilities, so an unset attribute is
        // stored as false.
        if (!setVBProperty(component, "resizable", getResizable())) 
            component.getAttributes().put("resizable", 
                Boolean.valueOf(getResizable()));
        if (!setVBProperty(component, "editable", getEditable())) 
            component.getAttributes().put("editable", 
                Boolean.valueOf(getEditable()));
        // The handler is passed through as a string; this component code does not check its
        // content.
        setProperty(component, "beforeSessionExpirationHandler", 
            getBeforeSessionExpirationHandler());
    }
    
    /**
     * The getters return the unparsed strings; conversion happens only in setProperties.
     */
    public String getUpdateInterval() {
        return updateInterval;
    }

    public void setUpdateInterval(String updateInterval) {
        this.updateInterval = updateInterval;
    }
    
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getAutoUpdateCapabilities() {
        return autoUpdateCapabilities;
    }

    public void setAutoUpdateCapabilities(String autoUpdateCapabilities) {
        this.autoUpdateCapabilities = autoUpdateCapabilities;
    }

    public String getColumnResizeMessage() {
        return columnResizeMessage;
    }

    public void setColumnResizeMessage(String columnResizeMessage) {
        this.columnResizeMessage = columnResizeMessage;
    }

    public String getResizable() {
        return resizable;
    }

    public void setResizable(String resizable) {
        this.resizable = resizable;
    }

    public String getEditable() {
        return editable;
    }

    public void setEditable(String editable) {
        this.editable = editable;
    }

    public String getBeforeSessionExpirationHandler() {
        return beforeSessionExpirationHandler;
    }

    public void setBeforeSessionExpirationHandler(String beforeSessionExpirationHandler) {
        this.beforeSessionExpirationHandler = beforeSessionExpirationHandler;
    }

}
