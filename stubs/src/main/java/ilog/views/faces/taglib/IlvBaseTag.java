// Stand-in for ilog.views.faces.taglib.IlvBaseTag of the outside JSF components: the base of the
// tags of the components: sets a component's properties from tag attributes, a value binding for
// an attribute written #{...}.
package ilog.views.faces.taglib;

import ilog.views.faces.IlvFacesUtil;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

public abstract class IlvBaseTag {
    protected void setProperties(UIComponent component) { }
    // Sets a value binding if the value is one (true), else does nothing (false).
    protected boolean setVBProperty(UIComponent component, String name, String value) {
        if (!IlvFacesUtil.isValueBinding(value)) return false;
        component.setValueBinding(name, FacesContext.getCurrentInstance().getApplication().createValueBinding(value));
        return true;
    }
    protected void setProperty(UIComponent component, String name, String value) {
        if (value == null) return;
        if (!setVBProperty(component, name, value)) component.getAttributes().put(name, value);
    }
}
